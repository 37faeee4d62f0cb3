package com.zalvero.yourchoicehorror;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Activity for the Alice story that shows the saved high score, rank and title for each part, and
 * also acts as the listener for rewarded video ad events.
 */
public class Alice extends AppCompatActivity implements RewardedVideoAdListener{

    //Method for setting the text views for all of the high scores, ranks, and titles
    public void SetHighScores(){
        // All scores are read from the private "MyPrefsFile" preferences file. Whatever code saves
        // scores must use this same file name and the exact key spellings below, or every part
        // will read as having no score.
        SharedPreferences sharedPref = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        // Views are looked up on every call, so this method must run after the layout holding all
        // of these ids has been set. findViewById returns null for an id that isn't in the current
        // layout, and the setText calls below would then throw a NullPointerException.
        TextView ch1Heading = (TextView) findViewById(R.id.ch1Heading);
        TextView ch1HS = (TextView) findViewById(R.id.ch1HighScore);
        TextView ch1Rank = (TextView) findViewById(R.id.ch1Rank);
        TextView ch1Title = (TextView) findViewById(R.id.ch1Title);
        // The key is the prefix joined to the part name, so part 1 reads "highScoreAlicech1". -999
        // is the value returned when no score is stored. A score saved as exactly -999 looks the
        // same as a missing one. If a value of another type is stored under this key, getInt
        // throws a ClassCastException.
        int ch1HighScore = sharedPref.getInt("highScoreAlice" + "ch1", -999);
        // When part 1 has no saved score, its three views keep whatever text the layout gave them,
        // because nothing is written here.
        if(ch1HighScore!=-999) {
            ch1HS.setText("High score: " + String.valueOf(ch1HighScore));
            // Rank is stored as a string, not a number, under its own key. If a score exists but
            // the rank key is missing, the view shows "Rank: N/A".
            ch1Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch1", "N/A"));
            // For part 1 the title is shown as stored, with no "Title: " prefix. It falls back to
            // "N/A" if the title key is missing.
            ch1Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch1", "N/A"));
        }

        TextView ch2Heading = (TextView) findViewById(R.id.ch2Heading);
        TextView ch2HS = (TextView) findViewById(R.id.ch2HighScore);
        TextView ch2Rank = (TextView) findViewById(R.id.ch2Rank);
        TextView ch2Title = (TextView) findViewById(R.id.ch2Title);
        // Part 2 follows the part 1 pattern, but it also sets its heading and a placeholder first.
        int ch2HighScore = sharedPref.getInt("highScoreAlice" + "ch2", -999);
        // The heading and the "None" text are set before the check. The placeholder therefore
        // shows whenever part 2 has no saved score, and a saved score replaces it just below.
        ch2Heading.setText("Part 2");
        ch2HS.setText("High score: None");
        ch2HighScore = sharedPref.getInt("highScoreAlice" + "ch2", -999);
        // Reached only when a part 2 score is stored. The rank and title views stay as laid out
        // until then.
        if(ch2HighScore!=-999) {
            ch2HS.setText("High score: " + String.valueOf(ch2HighScore));
            ch2Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch2", "N/A"));
            // Part 2 adds a "Title: " prefix that parts 1 and 4 onward do not. Changing one style
            // without the other makes the list show titles in two formats.
            ch2Title.setText("Title: " + sharedPref.getString("highScoreTitleAlice" + "ch2", "N/A"));
        }

        TextView ch3Heading = (TextView) findViewById(R.id.ch3Heading);
        TextView ch3HS = (TextView) findViewById(R.id.ch3HighScore);
        TextView ch3Rank = (TextView) findViewById(R.id.ch3Rank);
        TextView ch3Title = (TextView) findViewById(R.id.ch3Title);
        int ch3HighScore = sharedPref.getInt("highScoreAlice" + "ch3", -999);
        // Part 3 uses the same steps as part 2: the heading and "High score: None" are always
        // written, then replaced only when a score is stored.
        ch3Heading.setText("Part 3");
        ch3HS.setText("High score: None");
        ch3HighScore = sharedPref.getInt("highScoreAlice" + "ch3", -999);
        if(ch3HighScore!=-999) {
            ch3HS.setText("High score: " + String.valueOf(ch3HighScore));
            ch3Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch3", "N/A"));
            // Titles for part 3 are prefixed with "Title: ", the same as part 2.
            ch3Title.setText("Title: " + sharedPref.getString("highScoreTitleAlice" + "ch3", "N/A"));
        }

        // From part 4 onward, no heading view is looked up or set, so each heading's text comes
        // only from the layout. Views are written only when a score exists.
        TextView ch4HS = (TextView) findViewById(R.id.ch4HighScore);
        TextView ch4Rank = (TextView) findViewById(R.id.ch4Rank);
        TextView ch4Title = (TextView) findViewById(R.id.ch4Title);
        // The key is "highScoreAlicech4". Every later part follows this pattern up to
        // "highScoreAlicech64".
        int ch4HighScore = sharedPref.getInt("highScoreAlice" + "ch4", -999);
        if(ch4HighScore!=-999) {
            ch4HS.setText("High score: " + String.valueOf(ch4HighScore));
            ch4Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch4", "N/A"));
            // From here on, titles are shown without a prefix, the same as part 1.
            ch4Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch4", "N/A"));
        }

        // Each part's block reads only its own three keys and writes only its own three views.
        // Blocks can be reordered or removed without affecting one another.
        TextView ch5HS = (TextView) findViewById(R.id.ch5HighScore);
        TextView ch5Rank = (TextView) findViewById(R.id.ch5Rank);
        TextView ch5Title = (TextView) findViewById(R.id.ch5Title);
        int ch5HighScore = sharedPref.getInt("highScoreAlice" + "ch5", -999);
        if(ch5HighScore!=-999) {
            ch5HS.setText("High score: " + String.valueOf(ch5HighScore));
            ch5Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch5", "N/A"));
            ch5Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch5", "N/A"));
        }

        TextView ch6HS = (TextView) findViewById(R.id.ch6HighScore);
        TextView ch6Rank = (TextView) findViewById(R.id.ch6Rank);
        TextView ch6Title = (TextView) findViewById(R.id.ch6Title);
        int ch6HighScore = sharedPref.getInt("highScoreAlice" + "ch6", -999);
        if(ch6HighScore!=-999) {
            ch6HS.setText("High score: " + String.valueOf(ch6HighScore));
            ch6Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch6", "N/A"));
            ch6Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch6", "N/A"));
        }

        TextView ch7HS = (TextView) findViewById(R.id.ch7HighScore);
        TextView ch7Rank = (TextView) findViewById(R.id.ch7Rank);
        TextView ch7Title = (TextView) findViewById(R.id.ch7Title);
        int ch7HighScore = sharedPref.getInt("highScoreAlice" + "ch7", -999);
        if(ch7HighScore!=-999) {
            ch7HS.setText("High score: " + String.valueOf(ch7HighScore));
            ch7Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch7", "N/A"));
            ch7Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch7", "N/A"));
        }

        TextView ch8HS = (TextView) findViewById(R.id.ch8HighScore);
        TextView ch8Rank = (TextView) findViewById(R.id.ch8Rank);
        TextView ch8Title = (TextView) findViewById(R.id.ch8Title);
        int ch8HighScore = sharedPref.getInt("highScoreAlice" + "ch8", -999);
        if(ch8HighScore!=-999) {
            ch8HS.setText("High score: " + String.valueOf(ch8HighScore));
            ch8Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch8", "N/A"));
            ch8Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch8", "N/A"));
        }

        TextView ch9HS = (TextView) findViewById(R.id.ch9HighScore);
        TextView ch9Rank = (TextView) findViewById(R.id.ch9Rank);
        TextView ch9Title = (TextView) findViewById(R.id.ch9Title);
        int ch9HighScore = sharedPref.getInt("highScoreAlice" + "ch9", -999);
        if(ch9HighScore!=-999) {
            ch9HS.setText("High score: " + String.valueOf(ch9HighScore));
            ch9Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch9", "N/A"));
            ch9Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch9", "N/A"));
        }

        TextView ch10HS = (TextView) findViewById(R.id.ch10HighScore);
        TextView ch10Rank = (TextView) findViewById(R.id.ch10Rank);
        TextView ch10Title = (TextView) findViewById(R.id.ch10Title);
        // Keys are not zero-padded. Part 10 reads "highScoreAlicech10", which is a different key
        // from "highScoreAlicech1" because preference keys must match exactly.
        int ch10HighScore = sharedPref.getInt("highScoreAlice" + "ch10", -999);
        if(ch10HighScore!=-999) {
            ch10HS.setText("High score: " + String.valueOf(ch10HighScore));
            ch10Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch10", "N/A"));
            ch10Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch10", "N/A"));
        }
        TextView ch11HS = (TextView) findViewById(R.id.ch11HighScore);
        TextView ch11Rank = (TextView) findViewById(R.id.ch11Rank);
        TextView ch11Title = (TextView) findViewById(R.id.ch11Title);
        int ch11HighScore = sharedPref.getInt("highScoreAlice" + "ch11", -999);
        if(ch11HighScore!=-999) {
            ch11HS.setText("High score: " + String.valueOf(ch11HighScore));
            ch11Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch11", "N/A"));
            ch11Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch11", "N/A"));
        }
        TextView ch12HS = (TextView) findViewById(R.id.ch12HighScore);
        TextView ch12Rank = (TextView) findViewById(R.id.ch12Rank);
        TextView ch12Title = (TextView) findViewById(R.id.ch12Title);
        int ch12HighScore = sharedPref.getInt("highScoreAlice" + "ch12", -999);
        if(ch12HighScore!=-999) {
            ch12HS.setText("High score: " + String.valueOf(ch12HighScore));
            ch12Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch12", "N/A"));
            ch12Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch12", "N/A"));
        }
        TextView ch13HS = (TextView) findViewById(R.id.ch13HighScore);
        TextView ch13Rank = (TextView) findViewById(R.id.ch13Rank);
        TextView ch13Title = (TextView) findViewById(R.id.ch13Title);
        int ch13HighScore = sharedPref.getInt("highScoreAlice" + "ch13", -999);
        if(ch13HighScore!=-999) {
            ch13HS.setText("High score: " + String.valueOf(ch13HighScore));
            ch13Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch13", "N/A"));
            ch13Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch13", "N/A"));
        }
        TextView ch14HS = (TextView) findViewById(R.id.ch14HighScore);
        TextView ch14Rank = (TextView) findViewById(R.id.ch14Rank);
        TextView ch14Title = (TextView) findViewById(R.id.ch14Title);
        int ch14HighScore = sharedPref.getInt("highScoreAlice" + "ch14", -999);
        if(ch14HighScore!=-999) {
            ch14HS.setText("High score: " + String.valueOf(ch14HighScore));
            ch14Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch14", "N/A"));
            ch14Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch14", "N/A"));
        }
        TextView ch15HS = (TextView) findViewById(R.id.ch15HighScore);
        TextView ch15Rank = (TextView) findViewById(R.id.ch15Rank);
        TextView ch15Title = (TextView) findViewById(R.id.ch15Title);
        int ch15HighScore = sharedPref.getInt("highScoreAlice" + "ch15", -999);
        if(ch15HighScore!=-999) {
            ch15HS.setText("High score: " + String.valueOf(ch15HighScore));
            ch15Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch15", "N/A"));
            ch15Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch15", "N/A"));
        }
        TextView ch16HS = (TextView) findViewById(R.id.ch16HighScore);
        TextView ch16Rank = (TextView) findViewById(R.id.ch16Rank);
        TextView ch16Title = (TextView) findViewById(R.id.ch16Title);
        int ch16HighScore = sharedPref.getInt("highScoreAlice" + "ch16", -999);
        if(ch16HighScore!=-999) {
            ch16HS.setText("High score: " + String.valueOf(ch16HighScore));
            ch16Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch16", "N/A"));
            ch16Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch16", "N/A"));
        }
        TextView ch17HS = (TextView) findViewById(R.id.ch17HighScore);
        TextView ch17Rank = (TextView) findViewById(R.id.ch17Rank);
        TextView ch17Title = (TextView) findViewById(R.id.ch17Title);
        int ch17HighScore = sharedPref.getInt("highScoreAlice" + "ch17", -999);
        if(ch17HighScore!=-999) {
            ch17HS.setText("High score: " + String.valueOf(ch17HighScore));
            ch17Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch17", "N/A"));
            ch17Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch17", "N/A"));
        }
        TextView ch18HS = (TextView) findViewById(R.id.ch18HighScore);
        TextView ch18Rank = (TextView) findViewById(R.id.ch18Rank);
        TextView ch18Title = (TextView) findViewById(R.id.ch18Title);
        int ch18HighScore = sharedPref.getInt("highScoreAlice" + "ch18", -999);
        if(ch18HighScore!=-999) {
            ch18HS.setText("High score: " + String.valueOf(ch18HighScore));
            ch18Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch18", "N/A"));
            ch18Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch18", "N/A"));
        }
        TextView ch19HS = (TextView) findViewById(R.id.ch19HighScore);
        TextView ch19Rank = (TextView) findViewById(R.id.ch19Rank);
        TextView ch19Title = (TextView) findViewById(R.id.ch19Title);
        int ch19HighScore = sharedPref.getInt("highScoreAlice" + "ch19", -999);
        if(ch19HighScore!=-999) {
            ch19HS.setText("High score: " + String.valueOf(ch19HighScore));
            ch19Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch19", "N/A"));
            ch19Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch19", "N/A"));
        }
        TextView ch20HS = (TextView) findViewById(R.id.ch20HighScore);
        TextView ch20Rank = (TextView) findViewById(R.id.ch20Rank);
        TextView ch20Title = (TextView) findViewById(R.id.ch20Title);
        int ch20HighScore = sharedPref.getInt("highScoreAlice" + "ch20", -999);
        if(ch20HighScore!=-999) {
            ch20HS.setText("High score: " + String.valueOf(ch20HighScore));
            ch20Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch20", "N/A"));
            ch20Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch20", "N/A"));
        }
        TextView ch21HS = (TextView) findViewById(R.id.ch21HighScore);
        TextView ch21Rank = (TextView) findViewById(R.id.ch21Rank);
        TextView ch21Title = (TextView) findViewById(R.id.ch21Title);
        int ch21HighScore = sharedPref.getInt("highScoreAlice" + "ch21", -999);
        if(ch21HighScore!=-999) {
            ch21HS.setText("High score: " + String.valueOf(ch21HighScore));
            ch21Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch21", "N/A"));
            ch21Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch21", "N/A"));
        }
        TextView ch22HS = (TextView) findViewById(R.id.ch22HighScore);
        TextView ch22Rank = (TextView) findViewById(R.id.ch22Rank);
        TextView ch22Title = (TextView) findViewById(R.id.ch22Title);
        int ch22HighScore = sharedPref.getInt("highScoreAlice" + "ch22", -999);
        if(ch22HighScore!=-999) {
            ch22HS.setText("High score: " + String.valueOf(ch22HighScore));
            ch22Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch22", "N/A"));
            ch22Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch22", "N/A"));
        }
        TextView ch23HS = (TextView) findViewById(R.id.ch23HighScore);
        TextView ch23Rank = (TextView) findViewById(R.id.ch23Rank);
        TextView ch23Title = (TextView) findViewById(R.id.ch23Title);
        int ch23HighScore = sharedPref.getInt("highScoreAlice" + "ch23", -999);
        if(ch23HighScore!=-999) {
            ch23HS.setText("High score: " + String.valueOf(ch23HighScore));
            ch23Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch23", "N/A"));
            ch23Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch23", "N/A"));
        }
        TextView ch24HS = (TextView) findViewById(R.id.ch24HighScore);
        TextView ch24Rank = (TextView) findViewById(R.id.ch24Rank);
        TextView ch24Title = (TextView) findViewById(R.id.ch24Title);
        int ch24HighScore = sharedPref.getInt("highScoreAlice" + "ch24", -999);
        if(ch24HighScore!=-999) {
            ch24HS.setText("High score: " + String.valueOf(ch24HighScore));
            ch24Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch24", "N/A"));
            ch24Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch24", "N/A"));
        }
        TextView ch25HS = (TextView) findViewById(R.id.ch25HighScore);
        TextView ch25Rank = (TextView) findViewById(R.id.ch25Rank);
        TextView ch25Title = (TextView) findViewById(R.id.ch25Title);
        int ch25HighScore = sharedPref.getInt("highScoreAlice" + "ch25", -999);
        if(ch25HighScore!=-999) {
            ch25HS.setText("High score: " + String.valueOf(ch25HighScore));
            ch25Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch25", "N/A"));
            ch25Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch25", "N/A"));
        }
        TextView ch26HS = (TextView) findViewById(R.id.ch26HighScore);
        TextView ch26Rank = (TextView) findViewById(R.id.ch26Rank);
        TextView ch26Title = (TextView) findViewById(R.id.ch26Title);
        int ch26HighScore = sharedPref.getInt("highScoreAlice" + "ch26", -999);
        if(ch26HighScore!=-999) {
            ch26HS.setText("High score: " + String.valueOf(ch26HighScore));
            ch26Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch26", "N/A"));
            ch26Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch26", "N/A"));
        }
        TextView ch27HS = (TextView) findViewById(R.id.ch27HighScore);
        TextView ch27Rank = (TextView) findViewById(R.id.ch27Rank);
        TextView ch27Title = (TextView) findViewById(R.id.ch27Title);
        int ch27HighScore = sharedPref.getInt("highScoreAlice" + "ch27", -999);
        if(ch27HighScore!=-999) {
            ch27HS.setText("High score: " + String.valueOf(ch27HighScore));
            ch27Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch27", "N/A"));
            ch27Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch27", "N/A"));
        }
        TextView ch28HS = (TextView) findViewById(R.id.ch28HighScore);
        TextView ch28Rank = (TextView) findViewById(R.id.ch28Rank);
        TextView ch28Title = (TextView) findViewById(R.id.ch28Title);
        int ch28HighScore = sharedPref.getInt("highScoreAlice" + "ch28", -999);
        if(ch28HighScore!=-999) {
            ch28HS.setText("High score: " + String.valueOf(ch28HighScore));
            ch28Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch28", "N/A"));
            ch28Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch28", "N/A"));
        }
        TextView ch29HS = (TextView) findViewById(R.id.ch29HighScore);
        TextView ch29Rank = (TextView) findViewById(R.id.ch29Rank);
        TextView ch29Title = (TextView) findViewById(R.id.ch29Title);
        int ch29HighScore = sharedPref.getInt("highScoreAlice" + "ch29", -999);
        if(ch29HighScore!=-999) {
            ch29HS.setText("High score: " + String.valueOf(ch29HighScore));
            ch29Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch29", "N/A"));
            ch29Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch29", "N/A"));
        }
        TextView ch30HS = (TextView) findViewById(R.id.ch30HighScore);
        TextView ch30Rank = (TextView) findViewById(R.id.ch30Rank);
        TextView ch30Title = (TextView) findViewById(R.id.ch30Title);
        int ch30HighScore = sharedPref.getInt("highScoreAlice" + "ch30", -999);
        if(ch30HighScore!=-999) {
            ch30HS.setText("High score: " + String.valueOf(ch30HighScore));
            ch30Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch30", "N/A"));
            ch30Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch30", "N/A"));
        }
        TextView ch31HS = (TextView) findViewById(R.id.ch31HighScore);
        TextView ch31Rank = (TextView) findViewById(R.id.ch31Rank);
        TextView ch31Title = (TextView) findViewById(R.id.ch31Title);
        int ch31HighScore = sharedPref.getInt("highScoreAlice" + "ch31", -999);
        if(ch31HighScore!=-999) {
            ch31HS.setText("High score: " + String.valueOf(ch31HighScore));
            ch31Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch31", "N/A"));
            ch31Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch31", "N/A"));
        }
        TextView ch32HS = (TextView) findViewById(R.id.ch32HighScore);
        TextView ch32Rank = (TextView) findViewById(R.id.ch32Rank);
        TextView ch32Title = (TextView) findViewById(R.id.ch32Title);
        int ch32HighScore = sharedPref.getInt("highScoreAlice" + "ch32", -999);
        if(ch32HighScore!=-999) {
            ch32HS.setText("High score: " + String.valueOf(ch32HighScore));
            ch32Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch32", "N/A"));
            ch32Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch32", "N/A"));
        }
        TextView ch33HS = (TextView) findViewById(R.id.ch33HighScore);
        TextView ch33Rank = (TextView) findViewById(R.id.ch33Rank);
        TextView ch33Title = (TextView) findViewById(R.id.ch33Title);
        int ch33HighScore = sharedPref.getInt("highScoreAlice" + "ch33", -999);
        if(ch33HighScore!=-999) {
            ch33HS.setText("High score: " + String.valueOf(ch33HighScore));
            ch33Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch33", "N/A"));
            ch33Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch33", "N/A"));
        }
        TextView ch34HS = (TextView) findViewById(R.id.ch34HighScore);
        TextView ch34Rank = (TextView) findViewById(R.id.ch34Rank);
        TextView ch34Title = (TextView) findViewById(R.id.ch34Title);
        int ch34HighScore = sharedPref.getInt("highScoreAlice" + "ch34", -999);
        if(ch34HighScore!=-999) {
            ch34HS.setText("High score: " + String.valueOf(ch34HighScore));
            ch34Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch34", "N/A"));
            ch34Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch34", "N/A"));
        }
        TextView ch35HS = (TextView) findViewById(R.id.ch35HighScore);
        TextView ch35Rank = (TextView) findViewById(R.id.ch35Rank);
        TextView ch35Title = (TextView) findViewById(R.id.ch35Title);
        // The local variable here has a different name from the other blocks, but the key still
        // follows the pattern ("highScoreAlicech35"). Renaming the variable does not touch stored
        // data.
        int ch35dHighScore = sharedPref.getInt("highScoreAlice" + "ch35", -999);
        if(ch35dHighScore!=-999) {
            ch35HS.setText("High score: " + String.valueOf(ch35dHighScore));
            ch35Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch35", "N/A"));
            ch35Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch35", "N/A"));
        }
        TextView ch36HS = (TextView) findViewById(R.id.ch36HighScore);
        TextView ch36Rank = (TextView) findViewById(R.id.ch36Rank);
        TextView ch36Title = (TextView) findViewById(R.id.ch36Title);
        int ch36HighScore = sharedPref.getInt("highScoreAlice" + "ch36", -999);
        if(ch36HighScore!=-999) {
            ch36HS.setText("High score: " + String.valueOf(ch36HighScore));
            ch36Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch36", "N/A"));
            ch36Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch36", "N/A"));
        }
        TextView ch37HS = (TextView) findViewById(R.id.ch37HighScore);
        TextView ch37Rank = (TextView) findViewById(R.id.ch37Rank);
        TextView ch37Title = (TextView) findViewById(R.id.ch37Title);
        int ch37HighScore = sharedPref.getInt("highScoreAlice" + "ch37", -999);
        if(ch37HighScore!=-999) {
            ch37HS.setText("High score: " + String.valueOf(ch37HighScore));
            ch37Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch37", "N/A"));
            ch37Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch37", "N/A"));
        }
        TextView ch38HS = (TextView) findViewById(R.id.ch38HighScore);
        TextView ch38Rank = (TextView) findViewById(R.id.ch38Rank);
        TextView ch38Title = (TextView) findViewById(R.id.ch38Title);
        int ch38HighScore = sharedPref.getInt("highScoreAlice" + "ch38", -999);
        if(ch38HighScore!=-999) {
            ch38HS.setText("High score: " + String.valueOf(ch38HighScore));
            ch38Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch38", "N/A"));
            ch38Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch38", "N/A"));
        }
        TextView ch39HS = (TextView) findViewById(R.id.ch39HighScore);
        TextView ch39Rank = (TextView) findViewById(R.id.ch39Rank);
        TextView ch39Title = (TextView) findViewById(R.id.ch39Title);
        int ch39HighScore = sharedPref.getInt("highScoreAlice" + "ch39", -999);
        if(ch39HighScore!=-999) {
            ch39HS.setText("High score: " + String.valueOf(ch39HighScore));
            ch39Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch39", "N/A"));
            ch39Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch39", "N/A"));
        }
        TextView ch40HS = (TextView) findViewById(R.id.ch40HighScore);
        TextView ch40Rank = (TextView) findViewById(R.id.ch40Rank);
        TextView ch40Title = (TextView) findViewById(R.id.ch40Title);
        int ch40HighScore = sharedPref.getInt("highScoreAlice" + "ch40", -999);
        if(ch40HighScore!=-999) {
            ch40HS.setText("High score: " + String.valueOf(ch40HighScore));
            ch40Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch40", "N/A"));
            ch40Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch40", "N/A"));
        }
        TextView ch41HS = (TextView) findViewById(R.id.ch41HighScore);
        TextView ch41Rank = (TextView) findViewById(R.id.ch41Rank);
        TextView ch41Title = (TextView) findViewById(R.id.ch41Title);
        int ch41HighScore = sharedPref.getInt("highScoreAlice" + "ch41", -999);
        if(ch41HighScore!=-999) {
            ch41HS.setText("High score: " + String.valueOf(ch41HighScore));
            ch41Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch41", "N/A"));
            ch41Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch41", "N/A"));
        }
        TextView ch42HS = (TextView) findViewById(R.id.ch42HighScore);
        TextView ch42Rank = (TextView) findViewById(R.id.ch42Rank);
        TextView ch42Title = (TextView) findViewById(R.id.ch42Title);
        int ch42HighScore = sharedPref.getInt("highScoreAlice" + "ch42", -999);
        if(ch42HighScore!=-999) {
            ch42HS.setText("High score: " + String.valueOf(ch42HighScore));
            ch42Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch42", "N/A"));
            ch42Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch42", "N/A"));
        }
        TextView ch43HS = (TextView) findViewById(R.id.ch43HighScore);
        TextView ch43Rank = (TextView) findViewById(R.id.ch43Rank);
        TextView ch43Title = (TextView) findViewById(R.id.ch43Title);
        int ch43HighScore = sharedPref.getInt("highScoreAlice" + "ch43", -999);
        if(ch43HighScore!=-999) {
            ch43HS.setText("High score: " + String.valueOf(ch43HighScore));
            ch43Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch43", "N/A"));
            ch43Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch43", "N/A"));
        }
        TextView ch44HS = (TextView) findViewById(R.id.ch44HighScore);
        TextView ch44Rank = (TextView) findViewById(R.id.ch44Rank);
        TextView ch44Title = (TextView) findViewById(R.id.ch44Title);
        int ch44HighScore = sharedPref.getInt("highScoreAlice" + "ch44", -999);
        if(ch44HighScore!=-999) {
            ch44HS.setText("High score: " + String.valueOf(ch44HighScore));
            ch44Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch44", "N/A"));
            ch44Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch44", "N/A"));
        }
        TextView ch45HS = (TextView) findViewById(R.id.ch45HighScore);
        TextView ch45Rank = (TextView) findViewById(R.id.ch45Rank);
        TextView ch45Title = (TextView) findViewById(R.id.ch45Title);
        int ch45HighScore = sharedPref.getInt("highScoreAlice" + "ch45", -999);
        if(ch45HighScore!=-999) {
            ch45HS.setText("High score: " + String.valueOf(ch45HighScore));
            ch45Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch45", "N/A"));
            ch45Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch45", "N/A"));
        }
        TextView ch46HS = (TextView) findViewById(R.id.ch46HighScore);
        TextView ch46Rank = (TextView) findViewById(R.id.ch46Rank);
        TextView ch46Title = (TextView) findViewById(R.id.ch46Title);
        int ch46HighScore = sharedPref.getInt("highScoreAlice" + "ch46", -999);
        if(ch46HighScore!=-999) {
            ch46HS.setText("High score: " + String.valueOf(ch46HighScore));
            ch46Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch46", "N/A"));
            ch46Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch46", "N/A"));
        }
        TextView ch47HS = (TextView) findViewById(R.id.ch47HighScore);
        TextView ch47Rank = (TextView) findViewById(R.id.ch47Rank);
        TextView ch47Title = (TextView) findViewById(R.id.ch47Title);
        int ch47HighScore = sharedPref.getInt("highScoreAlice" + "ch47", -999);
        if(ch47HighScore!=-999) {
            ch47HS.setText("High score: " + String.valueOf(ch47HighScore));
            ch47Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch47", "N/A"));
            ch47Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch47", "N/A"));
        }
        TextView ch48HS = (TextView) findViewById(R.id.ch48HighScore);
        TextView ch48Rank = (TextView) findViewById(R.id.ch48Rank);
        TextView ch48Title = (TextView) findViewById(R.id.ch48Title);
        int ch48HighScore = sharedPref.getInt("highScoreAlice" + "ch48", -999);
        if(ch48HighScore!=-999) {
            ch48HS.setText("High score: " + String.valueOf(ch48HighScore));
            ch48Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch48", "N/A"));
            ch48Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch48", "N/A"));
        }
        TextView ch49HS = (TextView) findViewById(R.id.ch49HighScore);
        TextView ch49Rank = (TextView) findViewById(R.id.ch49Rank);
        TextView ch49Title = (TextView) findViewById(R.id.ch49Title);
        int ch49HighScore = sharedPref.getInt("highScoreAlice" + "ch49", -999);
        if(ch49HighScore!=-999) {
            ch49HS.setText("High score: " + String.valueOf(ch49HighScore));
            ch49Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch49", "N/A"));
            ch49Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch49", "N/A"));
        }
        TextView ch50HS = (TextView) findViewById(R.id.ch50HighScore);
        TextView ch50Rank = (TextView) findViewById(R.id.ch50Rank);
        TextView ch50Title = (TextView) findViewById(R.id.ch50Title);
        int ch50HighScore = sharedPref.getInt("highScoreAlice" + "ch50", -999);
        if(ch50HighScore!=-999) {
            ch50HS.setText("High score: " + String.valueOf(ch50HighScore));
            ch50Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch50", "N/A"));
            ch50Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch50", "N/A"));
        }
        TextView ch51HS = (TextView) findViewById(R.id.ch51HighScore);
        TextView ch51Rank = (TextView) findViewById(R.id.ch51Rank);
        TextView ch51Title = (TextView) findViewById(R.id.ch51Title);
        int ch51HighScore = sharedPref.getInt("highScoreAlice" + "ch51", -999);
        if(ch51HighScore!=-999) {
            ch51HS.setText("High score: " + String.valueOf(ch51HighScore));
            ch51Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch51", "N/A"));
            ch51Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch51", "N/A"));
        }
        TextView ch52HS = (TextView) findViewById(R.id.ch52HighScore);
        TextView ch52Rank = (TextView) findViewById(R.id.ch52Rank);
        TextView ch52Title = (TextView) findViewById(R.id.ch52Title);
        int ch52HighScore = sharedPref.getInt("highScoreAlice" + "ch52", -999);
        if(ch52HighScore!=-999) {
            ch52HS.setText("High score: " + String.valueOf(ch52HighScore));
            ch52Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch52", "N/A"));
            ch52Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch52", "N/A"));
        }
        TextView ch53HS = (TextView) findViewById(R.id.ch53HighScore);
        TextView ch53Rank = (TextView) findViewById(R.id.ch53Rank);
        TextView ch53Title = (TextView) findViewById(R.id.ch53Title);
        int ch53HighScore = sharedPref.getInt("highScoreAlice" + "ch53", -999);
        if(ch53HighScore!=-999) {
            ch53HS.setText("High score: " + String.valueOf(ch53HighScore));
            ch53Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch53", "N/A"));
            ch53Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch53", "N/A"));
        }
        TextView ch54HS = (TextView) findViewById(R.id.ch54HighScore);
        TextView ch54Rank = (TextView) findViewById(R.id.ch54Rank);
        TextView ch54Title = (TextView) findViewById(R.id.ch54Title);
        int ch54HighScore = sharedPref.getInt("highScoreAlice" + "ch54", -999);
        if(ch54HighScore!=-999) {
            ch54HS.setText("High score: " + String.valueOf(ch54HighScore));
            ch54Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch54", "N/A"));
            ch54Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch54", "N/A"));
        }
        TextView ch55HS = (TextView) findViewById(R.id.ch55HighScore);
        TextView ch55Rank = (TextView) findViewById(R.id.ch55Rank);
        TextView ch55Title = (TextView) findViewById(R.id.ch55Title);
        int ch55HighScore = sharedPref.getInt("highScoreAlice" + "ch55", -999);
        if(ch55HighScore!=-999) {
            ch55HS.setText("High score: " + String.valueOf(ch55HighScore));
            ch55Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch55", "N/A"));
            ch55Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch55", "N/A"));
        }
        TextView ch56HS = (TextView) findViewById(R.id.ch56HighScore);
        TextView ch56Rank = (TextView) findViewById(R.id.ch56Rank);
        TextView ch56Title = (TextView) findViewById(R.id.ch56Title);
        int ch56HighScore = sharedPref.getInt("highScoreAlice" + "ch56", -999);
        if(ch56HighScore!=-999) {
            ch56HS.setText("High score: " + String.valueOf(ch56HighScore));
            ch56Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch56", "N/A"));
            ch56Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch56", "N/A"));
        }
        TextView ch57HS = (TextView) findViewById(R.id.ch57HighScore);
        TextView ch57Rank = (TextView) findViewById(R.id.ch57Rank);
        TextView ch57Title = (TextView) findViewById(R.id.ch57Title);
        int ch57HighScore = sharedPref.getInt("highScoreAlice" + "ch57", -999);
        if(ch57HighScore!=-999) {
            ch57HS.setText("High score: " + String.valueOf(ch57HighScore));
            ch57Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch57", "N/A"));
            ch57Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch57", "N/A"));
        }
        TextView ch58HS = (TextView) findViewById(R.id.ch58HighScore);
        TextView ch58Rank = (TextView) findViewById(R.id.ch58Rank);
        TextView ch58Title = (TextView) findViewById(R.id.ch58Title);
        int ch58HighScore = sharedPref.getInt("highScoreAlice" + "ch58", -999);
        if(ch58HighScore!=-999) {
            ch58HS.setText("High score: " + String.valueOf(ch58HighScore));
            ch58Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch58", "N/A"));
            ch58Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch58", "N/A"));
        }
        TextView ch59HS = (TextView) findViewById(R.id.ch59HighScore);
        TextView ch59Rank = (TextView) findViewById(R.id.ch59Rank);
        TextView ch59Title = (TextView) findViewById(R.id.ch59Title);
        int ch59HighScore = sharedPref.getInt("highScoreAlice" + "ch59", -999);
        if(ch59HighScore!=-999) {
            ch59HS.setText("High score: " + String.valueOf(ch59HighScore));
            ch59Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch59", "N/A"));
            ch59Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch59", "N/A"));
        }
        TextView ch60HS = (TextView) findViewById(R.id.ch60HighScore);
        TextView ch60Rank = (TextView) findViewById(R.id.ch60Rank);
        TextView ch60Title = (TextView) findViewById(R.id.ch60Title);
        int ch60HighScore = sharedPref.getInt("highScoreAlice" + "ch60", -999);
        if(ch60HighScore!=-999) {
            ch60HS.setText("High score: " + String.valueOf(ch60HighScore));
            ch60Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch60", "N/A"));
            ch60Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch60", "N/A"));
        }
        TextView ch61HS = (TextView) findViewById(R.id.ch61HighScore);
        TextView ch61Rank = (TextView) findViewById(R.id.ch61Rank);
        TextView ch61Title = (TextView) findViewById(R.id.ch61Title);
        int ch61HighScore = sharedPref.getInt("highScoreAlice" + "ch61", -999);
        if(ch61HighScore!=-999) {
            ch61HS.setText("High score: " + String.valueOf(ch61HighScore));
            ch61Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch61", "N/A"));
            ch61Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch61", "N/A"));
        }
        TextView ch62HS = (TextView) findViewById(R.id.ch62HighScore);
        TextView ch62Rank = (TextView) findViewById(R.id.ch62Rank);
        TextView ch62Title = (TextView) findViewById(R.id.ch62Title);
        int ch62HighScore = sharedPref.getInt("highScoreAlice" + "ch62", -999);
        if(ch62HighScore!=-999) {
            ch62HS.setText("High score: " + String.valueOf(ch62HighScore));
            ch62Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch62", "N/A"));
            ch62Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch62", "N/A"));
        }
        TextView ch63HS = (TextView) findViewById(R.id.ch63HighScore);
        TextView ch63Rank = (TextView) findViewById(R.id.ch63Rank);
        TextView ch63Title = (TextView) findViewById(R.id.ch63Title);
        int ch63HighScore = sharedPref.getInt("highScoreAlice" + "ch63", -999);
        if(ch63HighScore!=-999) {
            ch63HS.setText("High score: " + String.valueOf(ch63HighScore));
            ch63Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch63", "N/A"));
            ch63Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch63", "N/A"));
        }
        TextView ch64HS = (TextView) findViewById(R.id.ch64HighScore);
        TextView ch64Rank = (TextView) findViewById(R.id.ch64Rank);
        TextView ch64Title = (TextView) findViewById(R.id.ch64Title);
        // Part 64 is the last one read. Adding a part needs new view ids with matching names in
        // the layout, plus keys saved under the same prefixes.
        int ch64HighScore = sharedPref.getInt("highScoreAlice" + "ch64", -999);
        if(ch64HighScore!=-999) {
            ch64HS.setText("High score: " + String.valueOf(ch64HighScore));
            ch64Rank.setText("Rank: " + sharedPref.getString("highScoreRankAlice" + "ch64", "N/A"));
            ch64Title.setText(sharedPref.getString("highScoreTitleAlice" + "ch64", "N/A"));
        }
    }
}
