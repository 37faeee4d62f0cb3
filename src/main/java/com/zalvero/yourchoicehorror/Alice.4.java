package com.zalvero.yourchoicehorror;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.HashMap;

/**
 * Activity for one story with chapter scoreboards. Coins, luck, points, tips and high scores
 * persist in the "MyPrefsFile" preferences, and high-score keys are built from strCurrentVolume.
 */
public class Alice extends AppCompatActivity implements RewardedVideoAdListener {
    Boolean bRewardAllowed;
    boolean showAdMobAds;
    int dCool = 0;
    int dLife;
    private FirebaseAnalytics mFirebaseAnalytics;
    int dDeaths_ch2;
    int dDeaths_ch3;
    int dDeaths_ch4;

    String strCurrentVolume;

    int rew_points;

    boolean bShowTotals;

    /**
     * The chapter 2 to 4 scoreboards use only Cool (x30) and Life (x10); stats 3 and 4 are passed
     * with showStat false so their rows are hidden.
     */
    public void ShowStatsCH2() {

        closeAllUI();

        LinearLayout layScoreBoard = (LinearLayout)findViewById(R.id.layScoreBoard);
        layScoreBoard.setVisibility(View.VISIBLE);

        // Worked example: Cool 10 x 30 = 300 plus Life 3 x 10 = 30 gives 330, which is below 350
        // but at least 280, so the second title is shown.
        ScoreBoard2 level1 = new ScoreBoard2("DAAANG! Top Rank! Nice choices!", 350, true);
        ScoreBoard2 level2 = new ScoreBoard2("Scourge to Demonkind", 280, true);
        ScoreBoard2 level3 = new ScoreBoard2("Not Just a Pretty Face", 200, true);
        ScoreBoard2 level4 = new ScoreBoard2("Barely Alive", 50, true);
        ScoreBoard2 level5 = new ScoreBoard2("Alice of DumbAssland", 0, true);

        ShowScoreBoard(
                new ScoringStat("Cool", dCool, 30, true),
                new ScoringStat("Life", dLife, 10, true),
                new ScoringStat("", 0, 0, false),
                new ScoringStat("", 0, 0, false),
                level1, level2, level3, level4, level5,
                "End of the chapter! Well played.",
                dDeaths_ch2,
                true);
    }

    public void ShowStatsCH3() {

        closeAllUI();

        LinearLayout layScoreBoard = (LinearLayout)findViewById(R.id.layScoreBoard);
        layScoreBoard.setVisibility(View.VISIBLE);

        ScoreBoard2 level1 = new ScoreBoard2("DAAANG! Top Rank! Nice choices!", 380, true);
        ScoreBoard2 level2 = new ScoreBoard2("Scourge to Demonkind", 280, true);
        ScoreBoard2 level3 = new ScoreBoard2("Not Just a Pretty Face", 150, true);
        ScoreBoard2 level4 = new ScoreBoard2("Barely Alive", 50, true);
        ScoreBoard2 level5 = new ScoreBoard2("Alice of DumbAssland", 0, true);

        ShowScoreBoard(
                new ScoringStat("Cool", dCool, 30, true),
                new ScoringStat("Life", dLife, 10, true),
                new ScoringStat("", 0, 0, false),
                new ScoringStat("", 0, 0, false),
                level1, level2, level3, level4, level5,
                "End of the chapter! Well played.",
                dDeaths_ch3,
                true);
    }


    public void ShowStatsCH4() {

        closeAllUI();

        LinearLayout layScoreBoard = (LinearLayout)findViewById(R.id.layScoreBoard);
        layScoreBoard.setVisibility(View.VISIBLE);

        ScoreBoard2 level1 = new ScoreBoard2("DAAANG! Top Rank! Nice choices!", 580, true);
        ScoreBoard2 level2 = new ScoreBoard2("Cooler Than Most Princesses", 450, true);
        ScoreBoard2 level3 = new ScoreBoard2("Not Bad", 300, true);
        ScoreBoard2 level4 = new ScoreBoard2("Klutzy Elephant", 100, true);
        ScoreBoard2 level5 = new ScoreBoard2("Snow Brown Pile of Poo", 0, true);

        ShowScoreBoard(
                new ScoringStat("Cool", dCool, 30, true),
                new ScoringStat("Life", dLife, 10, true),
                new ScoringStat("", 0, 0, false),
                new ScoringStat("", 0, 0, false),
                level1, level2, level3, level4, level5,
                "End of the chapter! Well played.",
                dDeaths_ch4,
                true);
    }


    /**
     * This chapter has no score; only the closing screen is shown.
     */
    public void ShowStatsCH5() {

        // no high score for this

        ShowCutSceneEnd("End of the chapter!");
    }

    /**
     * Shows only the message, hides the score table and grants the volume-done reward.
     */
    public void ShowCutSceneEnd(String strCutSceneStats) {
        closeAllUI();

        LinearLayout layScoreBoard = (LinearLayout)findViewById(R.id.layScoreBoard);
        layScoreBoard.setVisibility(View.VISIBLE);

        String strMyEndCutScene = strCutSceneStats + "\n";

        TextView txtScoreBoardMsg = (TextView)findViewById(R.id.txtScoreBoardMsg);
        txtScoreBoardMsg.setText(strMyEndCutScene);

        LinearLayout layScoreBoard2 = (LinearLayout)findViewById(R.id.layScoreBoard2);
        layScoreBoard2.setVisibility(View.GONE);

        ShowNextButton(true);

        CheckReward(strCurrentVolume + "_alice_done");

        ScrollView scrollView = (ScrollView)findViewById(R.id.scrollView1);
        scrollView.scrollTo(0, 0);
    }

    // CORE FUNCTIONS

    private void ShowNextButton (boolean bNextStuff) {
        // The button always ends up visible when asked for; nothing is hidden when false is
        // passed.
        if (bNextStuff) {
            Button button_next_volume = (Button)findViewById(R.id.button_next_volume);
            button_next_volume.setVisibility(View.GONE);
            button_next_volume.setVisibility(View.VISIBLE);
        }
    }


    private void UpdateScoreboard() {

        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        int points = settings.getInt("points", 0);
        int coins = settings.getInt("coins", 0);
        int luck = settings.getInt("luck", 0);

        TextView txtSCPoints = (TextView)findViewById(R.id.txtSCPoints);
        txtSCPoints.setText(" " + points + "  total");

        // Premium players have the coin container hidden, and their coin count is not written.
        if (settings.getBoolean("premium", false)) {

            findViewById(R.id.sb_coin_container).setVisibility(View.GONE);

        } else {

            TextView txtSBCoins = (TextView) findViewById(R.id.txtSBCoins);
            txtSBCoins.setText(" " + coins + "  total");

        }

        TextView txtSBLuck = (TextView)findViewById(R.id.txtSBLuck);
        txtSBLuck.setText(" " + luck + "  total");

    }

    private void ShowScoreBoard(ScoringStat objScoringStat1, ScoringStat objScoringStat2, ScoringStat objScoringStat3, ScoringStat objScoringStat4, ScoreBoard2 objScoreBoardLevel1, ScoreBoard2 objScoreBoardLevel2, ScoreBoard2 objScoreBoardLevel3, ScoreBoard2 objScoreBoardLevel4, ScoreBoard2 objScoreBoardLevel5, String strScoreMsg, int iTotalDeaths, boolean bShowNext) {

        int iFinalScore = 0;

        // bShowTotals stays false while the board is being filled and becomes true only at the
        // very end.
        bShowTotals = false;

        UpdateScoreboard();

        Button button_start_over = (Button)findViewById(R.id.button_start_over);
        button_start_over.setBackgroundColor(Color.DKGRAY);

        LinearLayout layScoreBoard = (LinearLayout)findViewById(R.id.layScoreBoard);

        if (objScoringStat1.showStat) {

            TableRow rowFirstScore = (TableRow) layScoreBoard.findViewById(R.id.rowFirstScore);
            TextView txtFirstScore = (TextView) layScoreBoard.findViewById(R.id.txtFirstScore);
            TextView txtFirstScoreMult = (TextView) layScoreBoard.findViewById(R.id.txtFirstScoreMult);
            TextView txtFirstScoreTotal = (TextView) layScoreBoard.findViewById(R.id.txtFirstScoreTotal);
            TextView txtFirstScoreTitle = (TextView) layScoreBoard.findViewById(R.id.txtFirstScoreTitle);

            txtFirstScoreMult.setText("x " + String.valueOf(objScoringStat1.multiplier));
            txtFirstScore.setText(String.valueOf(objScoringStat1.value));
            // The final score is the sum of value times multiplier over the shown stats only; a
            // stat with showStat false adds nothing even if it has a value.
            int firstScore = (objScoringStat1.value * objScoringStat1.multiplier);
            iFinalScore = iFinalScore + firstScore;
            txtFirstScoreTotal.setText(String.valueOf(firstScore));
            txtFirstScoreTitle.setText(objScoringStat1.name);
            rowFirstScore.setVisibility(View.VISIBLE);
        } else {
            TableRow rowFirstScore = (TableRow) layScoreBoard.findViewById(R.id.rowFirstScore);
            rowFirstScore.setVisibility(View.GONE);
        }

        if (objScoringStat2.showStat) {

            TableRow rowSecondScore = (TableRow) layScoreBoard.findViewById(R.id.rowSecondScore);
            TextView txtSecondScore = (TextView) layScoreBoard.findViewById(R.id.txtSecondScore);
            TextView txtSecondScoreMult = (TextView) layScoreBoard.findViewById(R.id.txtSecondScoreMult);
            TextView txtSecondScoreTotal = (TextView) layScoreBoard.findViewById(R.id.txtSecondScoreTotal);
            TextView txtSecondScoreTitle = (TextView) layScoreBoard.findViewById(R.id.txtSecondScoreTitle);

            txtSecondScoreMult.setText("x " + String.valueOf(objScoringStat2.multiplier));
            txtSecondScore.setText(String.valueOf(objScoringStat2.value));
            int secondScore = (objScoringStat2.value * objScoringStat2.multiplier);
            iFinalScore = iFinalScore + secondScore;
            txtSecondScoreTotal.setText(String.valueOf(secondScore));
            txtSecondScoreTitle.setText(objScoringStat2.name);

            rowSecondScore.setVisibility(View.VISIBLE);

        } else {

            TableRow rowSecondScore = (TableRow) layScoreBoard.findViewById(R.id.rowSecondScore);
            rowSecondScore.setVisibility(View.GONE);
        }


        if (objScoringStat3.showStat) {

            TableRow rowThirdScore = (TableRow) layScoreBoard.findViewById(R.id.rowThirdScore);
            TextView txtThirdScore = (TextView) layScoreBoard.findViewById(R.id.txtThirdScore);
            TextView txtThirdScoreMult = (TextView) layScoreBoard.findViewById(R.id.txtThirdScoreMult);
            TextView txtThirdScoreTotal = (TextView) layScoreBoard.findViewById(R.id.txtThirdScoreTotal);
            TextView txtThirdScoreTitle = (TextView) layScoreBoard.findViewById(R.id.txtThirdScoreTitle);

            txtThirdScoreMult.setText("x " + String.valueOf(objScoringStat3.multiplier));
            txtThirdScore.setText(String.valueOf(objScoringStat3.value));
            int thirdScore = (objScoringStat3.value * objScoringStat3.multiplier);
            iFinalScore = iFinalScore + thirdScore;
            txtThirdScoreTotal.setText(String.valueOf(thirdScore));
            txtThirdScoreTitle.setText(objScoringStat3.name);

            rowThirdScore.setVisibility(View.VISIBLE);

        } else {

            TableRow rowThirdScore = (TableRow) layScoreBoard.findViewById(R.id.rowThirdScore);
            rowThirdScore.setVisibility(View.GONE);
        }


        if (objScoringStat4.showStat) {

            TableRow rowFourthScore = (TableRow) layScoreBoard.findViewById(R.id.rowFourthScore);
            TextView txtFourthScore = (TextView) layScoreBoard.findViewById(R.id.txtFourthScore);
            TextView txtFourthScoreMult = (TextView) layScoreBoard.findViewById(R.id.txtFourthScoreMult);
            TextView txtFourthScoreTotal = (TextView) layScoreBoard.findViewById(R.id.txtFourthScoreTotal);
            TextView txtFourthScoreTitle = (TextView) layScoreBoard.findViewById(R.id.txtFourthScoreTitle);

            txtFourthScoreMult.setText("x " + String.valueOf(objScoringStat4.multiplier));
            txtFourthScore.setText(String.valueOf(objScoringStat4.value));
            int fourthScore = (objScoringStat4.value * objScoringStat4.multiplier);
            iFinalScore = iFinalScore + fourthScore;
            txtFourthScoreTotal.setText(String.valueOf(fourthScore));
            txtFourthScoreTitle.setText(objScoringStat4.name);

            rowFourthScore.setVisibility(View.VISIBLE);

        } else {

            TableRow rowFourthScore = (TableRow) layScoreBoard.findViewById(R.id.rowFourthScore);
            rowFourthScore.setVisibility(View.GONE);
        }

        TextView txtFinalTotal = (TextView)layScoreBoard.findViewById(R.id.txtFinalTotal);
        txtFinalTotal.setText(String.valueOf(iFinalScore));

        TextView txtLevel1 = (TextView)layScoreBoard.findViewById(R.id.txtLevel1);
        TextView txtLevel1Score = (TextView)layScoreBoard.findViewById(R.id.txtLevel1Score);
        TextView txtLevel2 = (TextView)layScoreBoard.findViewById(R.id.txtLevel2);
        TextView txtLevel2Score = (TextView)layScoreBoard.findViewById(R.id.txtLevel2Score);
        TextView txtLevel3 = (TextView)layScoreBoard.findViewById(R.id.txtLevel3);
        TextView txtLevel3Score = (TextView)layScoreBoard.findViewById(R.id.txtLevel3Score);
        TextView txtLevel4 = (TextView)layScoreBoard.findViewById(R.id.txtLevel4);
        TextView txtLevel4Score = (TextView)layScoreBoard.findViewById(R.id.txtLevel4Score);
        TextView txtLevel5 = (TextView)layScoreBoard.findViewById(R.id.txtLevel5);
        TextView txtLevel5Score = (TextView)layScoreBoard.findViewById(R.id.txtLevel5Score);

        txtLevel1.setText(objScoreBoardLevel1.title);
        txtLevel1Score.setText(String.valueOf(objScoreBoardLevel1.minValue) + "+");
        txtLevel2.setText(objScoreBoardLevel2.title);
        txtLevel2Score.setText(String.valueOf(objScoreBoardLevel2.minValue) + "+");
        txtLevel3.setText(objScoreBoardLevel3.title);
        txtLevel3Score.setText(String.valueOf(objScoreBoardLevel3.minValue) + "+");
        txtLevel4.setText(objScoreBoardLevel4.title);
        txtLevel4Score.setText(String.valueOf(objScoreBoardLevel4.minValue) + "+");
        txtLevel5.setText(objScoreBoardLevel5.title);
        // Level 5 shows no threshold of its own; its label is built from level 4's minValue, so
        // level 5's minValue only matters for ordering.
        txtLevel5Score.setText("< " + String.valueOf(objScoreBoardLevel4.minValue));

        // Every row is reset to transparent before one is highlighted, so a highlight from an
        // earlier call does not remain on another row.
        TableRow row1 = (TableRow)layScoreBoard.findViewById(R.id.row1);
        row1.setBackgroundColor(Color.TRANSPARENT);
        TableRow row2 = (TableRow)layScoreBoard.findViewById(R.id.row2);
        row2.setBackgroundColor(Color.TRANSPARENT);
        TableRow row3 = (TableRow)layScoreBoard.findViewById(R.id.row3);
        row3.setBackgroundColor(Color.TRANSPARENT);

        // Rows 3 to 5 are only ever hidden here, never set visible.
        if (!objScoreBoardLevel3.show) {
            row3.setVisibility(View.GONE);
        }

        TableRow row4 = (TableRow)layScoreBoard.findViewById(R.id.row4);
        if (!objScoreBoardLevel4.show) {
            row4.setVisibility(View.GONE);
        }

        row4.setBackgroundColor(Color.TRANSPARENT);

        TableRow row5 = (TableRow)layScoreBoard.findViewById(R.id.row5);
        if (!objScoreBoardLevel5.show) {
            row5.setVisibility(View.GONE);
        }

        row5.setBackgroundColor(Color.TRANSPARENT);

        String strFinalRank = "";
        String strFinalRankColor = "";
        TableRow rowRank = null;

        // Ranks are tested from the top threshold down, so levels 1 to 5 must be passed in falling
        // minValue order. Level 5 has no test and takes every score below level 4, negatives
        // included, so rowRank is never null when it is coloured below.
        if (iFinalScore >= objScoreBoardLevel1.minValue) {

            rowRank = (TableRow)layScoreBoard.findViewById(R.id.row1);
            strFinalRank = objScoreBoardLevel1.title;
            // CheckAndSaveHighScore finds a top rank by looking for this exact text with contains,
            // so the two must be changed together.
            strFinalRankColor = "Highest rank!";

        } else {

            if (iFinalScore >= objScoreBoardLevel2.minValue) {

                rowRank = (TableRow)layScoreBoard.findViewById(R.id.row2);
                strFinalRank = objScoreBoardLevel2.title;
                strFinalRankColor = "2nd";

            } else {

                if (iFinalScore >= objScoreBoardLevel3.minValue) {

                    rowRank = (TableRow)layScoreBoard.findViewById(R.id.row3);
                    strFinalRank = objScoreBoardLevel3.title;
                    strFinalRankColor = "3rd";

                } else {

                    if (iFinalScore >= objScoreBoardLevel4.minValue) {

                        rowRank = (TableRow)layScoreBoard.findViewById(R.id.row4);
                        strFinalRank = objScoreBoardLevel4.title;
                        strFinalRankColor = "4th";

                    } else {

                        rowRank = (TableRow)layScoreBoard.findViewById(R.id.row5);
                        strFinalRank = objScoreBoardLevel5.title;
                        strFinalRankColor = "5th";
                    }
                }
            }
        }

        rowRank.setBackgroundColor(0xFF007711);


        String strScoreMsg2 = strScoreMsg + " Your total score is " + String.valueOf(iFinalScore) + " earning you the rank of...";

        TextView txtScoreBoardMsg = (TextView)findViewById(R.id.txtScoreBoardMsg);
        txtScoreBoardMsg.setText(strScoreMsg2);

        TextView txtRankTitle = (TextView)findViewById(R.id.txtRankTitle);
        txtRankTitle.setText(strFinalRank);

        TextView txtDeathsMessage = (TextView)findViewById(R.id.txtDeathsMessage);
        String strDeathsMsg = "Total deaths playing this chapter: " + iTotalDeaths;
        // Zero deaths get their own message instead of a count.
        strDeathsMsg = iTotalDeaths == 0 ? "No deaths for this chapter!" : strDeathsMsg;
        txtDeathsMessage.setText(strDeathsMsg);

        if (bShowNext) {
            ShowNextButton(true);
        }

        CheckAndSaveHighScore(iFinalScore, strFinalRankColor, strFinalRank);

        // Once ratings have been shown, the rating plug and its button are hidden.
        if (RatingsHaveBeenShown()) {
            TextView txtStatMsgEndShamelessPlug = (TextView)layScoreBoard.findViewById(R.id.txtStatMsgEndShamelessPlug);
            txtStatMsgEndShamelessPlug.setVisibility(View.GONE);

            Button button_prompt_for_rating = (Button)layScoreBoard.findViewById(R.id.button_prompt_for_rating);
            button_prompt_for_rating.setVisibility(View.GONE);
        }

        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);

        final Button buttonWatchVideo = (Button)findViewById(R.id.button_watch_video);

        // bRewardAllowed is a Boolean object and is unboxed here, so it must be set before this
        // method runs. When false, the button's visibility is left as it was; only its text and
        // enabled state change.
        if (bRewardAllowed) {
            buttonWatchVideo.setVisibility(View.VISIBLE);
            buttonWatchVideo.setText("Videos are available for luck!");
            buttonWatchVideo.setEnabled(true);
        } else {
            buttonWatchVideo.setText("No rewarded video. Try tomorrow.");
            buttonWatchVideo.setEnabled(false);
        }

        HashMap<String, String> eventValues = new HashMap<>();
        eventValues.put(strCurrentVolume, String.valueOf(iFinalScore));
        eventValues.put(strCurrentVolume, String.valueOf(settings.getInt("coins", 0)));
        eventValues.put(strCurrentVolume, String.valueOf(settings.getInt("luck", 0)));

        // Incremented on every call, so replaying a chapter counts again.
        Integer iTotalBooksFinished = settings.getInt("iTotalBooksFinished", 0);
        iTotalBooksFinished = iTotalBooksFinished + 1;
        settings.edit().putInt("iTotalBooksFinished", iTotalBooksFinished).apply();

        ScrollView scrollView = (ScrollView)findViewById(R.id.scrollView1);
        scrollView.scrollTo(0, 0);

        bShowTotals = true;
    }

    private String getTip() {

        String strMsg = "";
        String strTip = "nothing";

        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        Integer iTip = settings.getInt("iTip", 1);

        // Only tips 1 to 3 have text. iTip goes up by one on every call with no wrap, so after the
        // third call the message stays "Tip: nothing".
        switch (iTip) {
            case 1: {
                strTip = "Tap the screen to hide/show the menu banner at the top. It's nice to read with a full screen!";
                break;
            }
            case 2: {
                strTip = "When you make choices, think about what's in the character's best interest, not yours. What do they want? Given their personality and abilities, will this choice work?";
                break;
            }
            case 3: {
                strTip = "Want to try a white background with black text? Tired of sound? Go to 'Settings' in the main menu.";
                break;
            }
        }

        strMsg = "Tip: " + strTip;
        iTip++;
        settings.edit().putInt("iTip", iTip).apply();

        return strMsg;
    }

    private void CheckFinalStats() {

        // Only an exact Life of 1 counts; 0 or 2 earn nothing.
        if (dLife == 1) {
            CheckReward("deaths_door");
        }
    }

    // PERSISTENCE EXTERNAL
    private void CheckAndSaveHighScore(int iFinalScore, String strFinalRankColor, String strFinalRank) {
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        // -999 means no high score was saved for this volume yet. The test is strict, so an equal
        // score is not saved and earns nothing.
        int iOldHighScore = settings.getInt("highScoreAlice" + strCurrentVolume, -999);
        if (iFinalScore > iOldHighScore) {

            // moving_on_up is only given when an earlier score existed and was beaten, never on a
            // first finish.
            if (iOldHighScore != -999) {
                CheckReward("moving_on_up");
            }

            if (strFinalRankColor.contains("Highest rank!")) {

                Boolean bHighestRank = settings.getBoolean(strCurrentVolume + "_highest_rank", false);

                // The highest-rank and no-restart rewards are skipped while the stored flag for
                // this volume is true.
                if (!bHighestRank) {
                    CheckReward(strCurrentVolume + "_highest_rank");

                    int iRestarts = settings.getInt(strCurrentVolume + "_restarts", 0);
                    if (iRestarts == 0) {
                        CheckReward("no_restarts_1");
                        CheckReward("no_restarts_2");
                        CheckReward("no_restarts_3");
                    }
                }
            }

            // Title, rank text and score are written in three separate edits under keys ending in
            // the volume name.
            settings.edit().putString("highScoreTitleAlice" + strCurrentVolume, strFinalRank).apply();
            settings.edit().putString("highScoreRankAlice" + strCurrentVolume, strFinalRankColor).apply();
            settings.edit().putInt("highScoreAlice" + strCurrentVolume, iFinalScore).apply();
            TextView txtStatHighScore = (TextView) findViewById(R.id.txtStatHighScore);
            txtStatHighScore.setVisibility(View.VISIBLE);
            txtStatHighScore.setText("New high score!");
        }
        // Called with the old score on every finish, whether or not a new high score was saved;
        // only -999 triggers the first-finish work.
        EditScoreVolumeComplete(iOldHighScore);
    }

    public void EditScoreVolumeComplete (int iHighScoreToCheck) {

        // -999 means no high score was saved yet, so this volume is finished for the first time
        if (iHighScoreToCheck == -999) {

            CheckReward(strCurrentVolume + "_alice_done");
            SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
            Bundle params = new Bundle();
            int iEndingCoins = settings.getInt("coins", 0);
            params.putInt("ending_coins", iEndingCoins);
            int iEndingLuck = settings.getInt("luck", 0);
            params.putInt("ending_luck", iEndingLuck);

            params.putInt("ending_score", iHighScoreToCheck);

            mFirebaseAnalytics.logEvent(strCurrentVolume + "_alice_first_done", params);
        }
    }




    // PERSISTENCE INTERNAL
    void EditPoints(int iRewardPoints, boolean bAddOrSubstract) {

        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        String strPointsName = "points";
        // Book 2 keeps its points under its own key.
        if (ReturnCurrentBook() == 2) {
            strPointsName = "points2";
        }
        int currPoints = settings.getInt(strPointsName, 0);
        // There is no lower bound; subtracting more than is stored leaves a negative total.
        currPoints = (bAddOrSubstract) ? currPoints + iRewardPoints : currPoints - iRewardPoints;
        settings.edit().putInt(strPointsName, currPoints).apply();

    }


    void EditCoins(int iRewardCoins, boolean bAddOrSubstract) {

        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        int currCoins = settings.getInt("coins", 0);
        currCoins = (bAddOrSubstract) ? currCoins + iRewardCoins : currCoins - iRewardCoins;
        settings.edit().putInt("coins", currCoins).apply();

        StartSoundEffect("coins");
    }


    public void RemoveAds() {

        showAdMobAds = false;

    }



    public void ConvertCoinsToLuck() {

        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        int currCoins = settings.getInt("coins", 0);

        // With zero or negative coins nothing is changed and only the alert is shown.
        if (currCoins > 0) {

            int currLuck = settings.getInt("luck", 0);
            // Example: 12 coins and 5 luck give 17 luck, and coins are then set to 0.
            int newLuck = currLuck + currCoins;

            settings.edit().putInt("luck", newLuck).apply();
            settings.edit().putInt("coins", 0).apply();

            SimpleAlertNotification("Converted your Coins to Luck!", "Now that you have upgraded, you have no use for coins. We added your " + currCoins + " Coins to your existing " + currLuck + " Luck for a new total of " + newLuck + " Luck!", "tiny_icon");
            StartSoundEffect("unicorn_sound");

        } else {

            SimpleAlertNotification("No coins to convert!", "We wanted to convert your coins to luck, but you didn't have any coins to convert. ):", "tiny_icon");

        }

    }


    void EditLuck(int iRewardLuck, boolean bAddOrSubstract) {

        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        int currLuck = settings.getInt("luck", 0);
        currLuck = (bAddOrSubstract) ? currLuck + iRewardLuck : currLuck - iRewardLuck;
        settings.edit().putInt("luck", currLuck).apply();
    }



}
