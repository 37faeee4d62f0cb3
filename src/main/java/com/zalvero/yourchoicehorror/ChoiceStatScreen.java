/*
 * Shows how choices were split, read from the "peoplesChoices" preference in MyPrefsFile. onCreate
 * binds six rows, each a label, a percentage text and a progress bar in a container. It then
 * parses the stored string and fills one row per choice in order, with a total line below, or an
 * error line if parsing fails. The click handlers write an onResumeResponse value to the same
 * preferences and finish, and all three play a click through StartSoundEffect, which honours
 * bVolumeOn and keeps at most one player in mp_sound_effect.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class ChoiceStatScreen extends Activity {

    public static final String PREFS_NAME = "MyPrefsFile";
    SharedPreferences settings;

    MediaPlayer mp_sound_effect;

    final String MSGS_XML_FILE_NAME = "msgs.xml";
    Document msgs_doc;
    /**
     * Written to onResumeResponse by endActivity; nothing in this class changes it from "info".
     */
    String result = "info";

    String strID = "none";
    TextView txtRew_title;

    TextView choice_0;
    TextView choice_1;
    TextView choice_2;
    TextView choice_3;
    TextView choice_4;
    TextView choice_5;
    TextView txtTotal;

    TextView percent_0;
    TextView percent_1;
    TextView percent_2;
    TextView percent_3;
    TextView percent_4;
    TextView percent_5;

    ProgressBar percentBar0;
    ProgressBar percentBar1;
    ProgressBar percentBar2;
    ProgressBar percentBar3;
    ProgressBar percentBar4;
    ProgressBar percentBar5;

    LinearLayout cointainerPercent_0;
    LinearLayout cointainerPercent_1;
    LinearLayout cointainerPercent_2;
    LinearLayout cointainerPercent_3;
    LinearLayout cointainerPercent_4;
    LinearLayout cointainerPercent_5;

    String msg_title = "";
    String msg_desc = "";
    String msg_art = "";

    ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_stat_screen);

        // Mode 0 is MODE_PRIVATE, matching the MODE_PRIVATE reopen in the handlers.
        settings = getSharedPreferences(PREFS_NAME, 0);

        imageView = (ImageView) findViewById(R.id.msg_image);
        txtRew_title = (TextView) findViewById(R.id.msg_title);

        choice_0 = (TextView) findViewById(R.id.choice_0);
        choice_1 = (TextView) findViewById(R.id.choice_1);
        choice_2 = (TextView) findViewById(R.id.choice_2);
        choice_3 = (TextView) findViewById(R.id.choice_3);
        choice_4 = (TextView) findViewById(R.id.choice_4);
        choice_5 = (TextView) findViewById(R.id.choice_5);
        txtTotal = (TextView) findViewById(R.id.txtTotal);

        cointainerPercent_0 = (LinearLayout) findViewById(R.id.cointainer_0);
        cointainerPercent_1 = (LinearLayout) findViewById(R.id.cointainer_1);
        cointainerPercent_2 = (LinearLayout) findViewById(R.id.cointainer_2);
        cointainerPercent_3 = (LinearLayout) findViewById(R.id.cointainer_3);
        cointainerPercent_4 = (LinearLayout) findViewById(R.id.cointainer_4);
        cointainerPercent_5 = (LinearLayout) findViewById(R.id.cointainer_5);

        percent_0 = (TextView) findViewById(R.id.percent_0);
        percent_1 = (TextView) findViewById(R.id.percent_1);
        percent_2 = (TextView) findViewById(R.id.percent_2);
        percent_3 = (TextView) findViewById(R.id.percent_3);
        percent_4 = (TextView) findViewById(R.id.percent_4);
        percent_5 = (TextView) findViewById(R.id.percent_5);

        percentBar0 = (ProgressBar) findViewById(R.id.percentBar0);
        percentBar1 = (ProgressBar) findViewById(R.id.percentBar1);
        percentBar2 = (ProgressBar) findViewById(R.id.percentBar2);
        percentBar3 = (ProgressBar) findViewById(R.id.percentBar3);
        percentBar4 = (ProgressBar) findViewById(R.id.percentBar4);
        percentBar5 = (ProgressBar) findViewById(R.id.percentBar5);

        //stored as "choice#amount" pairs separated by "@"
        String strChoices = settings.getString("peoplesChoices", "none");
        // The format is "label#amount@label#amount". The default "none" splits into one part with
        // no "#", so it leads to the error message; a string of only "@" splits into zero parts,
        // which the else branch below handles.
        String[] pairOfChoices = strChoices.split("@");

        ArrayList<String> choicesList = new ArrayList<String>();
        ArrayList<Integer> amountsList = new ArrayList<Integer>();
        Boolean bHasChoices = true;

        int intTotal = 0;
        if(pairOfChoices.length > 0)
        {
            for (String choice : pairOfChoices)
            {
                // Only parts[0] and parts[1] are used, so "A#3#x" counts as label A with amount 3.
                String[] parts = choice.split("#");
                if (parts.length > 1)
                {
                    choicesList.add(parts[0]);
                    int amount = Integer.parseInt(parts[1]);
                    amountsList.add(amount);
                    intTotal += amount;
                }
                else
                {
                    // One malformed pair marks the whole set as failed, even if earlier pairs
                    // parsed; the partly filled lists are then not shown.
                    bHasChoices = false;
                    break;
                }
            }
        }
        else
            bHasChoices = false;

        if(choicesList.isEmpty())
            bHasChoices = false;

        if(bHasChoices == true)
        {
            // i tracks the row index alongside the enhanced loop and also indexes amountsList,
            // which was filled in the same order as choicesList.
            int i = 0;
            for(String strChoice : choicesList)
            {
                // Each share is amount / total * 100, rounded: amounts 3 and 1 give 75% and 25%,
                // while three amounts of 1 give 33% each, so the shown values can sum to 99. If
                // every amount is 0, 0/0.0 is NaN and Math.round turns it into 0.
                double dblPercent = ((amountsList.get(i))/((double)intTotal))*100.0;
                int intPercent = (int) Math.round(dblPercent);

                // Only indexes 0 to 5 have rows; a seventh choice or later gets none, yet its
                // amount is still in intTotal and so in every percentage shown.
                if(i == 0)
                {
                    choice_0.setText(strChoice);
                    percent_0.setText(String.valueOf(intPercent) + "%");
                    percentBar0.setProgress(intPercent);
                    // Containers are made visible only for rows that received a choice.
                    cointainerPercent_0.setVisibility(View.VISIBLE);
                }
                else if (i == 1)
                {
                    choice_1.setText(strChoice);
                    percent_1.setText(String.valueOf(intPercent) + "%");
                    percentBar1.setProgress(intPercent);
                    cointainerPercent_1.setVisibility(View.VISIBLE);
                }
                else if (i == 2)
                {
                    choice_2.setText(strChoice);
                    percent_2.setText(String.valueOf(intPercent) + "%");
                    percentBar2.setProgress(intPercent);
                    cointainerPercent_2.setVisibility(View.VISIBLE);
                }
                else if (i == 3)
                {
                    choice_3.setText(strChoice);
                    percent_3.setText(String.valueOf(intPercent) + "%");
                    percentBar3.setProgress(intPercent);
                    cointainerPercent_3.setVisibility(View.VISIBLE);
                }
                else if (i == 4)
                {
                    choice_4.setText(strChoice);
                    percent_4.setText(String.valueOf(intPercent) + "%");
                    percentBar4.setProgress(intPercent);
                    cointainerPercent_4.setVisibility(View.VISIBLE);
                }
                else if (i == 5)
                {
                    choice_5.setText(strChoice);
                    percent_5.setText(String.valueOf(intPercent) + "%");
                    percentBar5.setProgress(intPercent);
                    cointainerPercent_5.setVisibility(View.VISIBLE);
                }
                i = i + 1;
            }
            // The total is the sum of amounts, not the number of pairs: "A#3@B#1" shows 4.
            txtTotal.setText(String.valueOf(intTotal) + " total choices recorded.");
        }  //end if(bHasChoices == true)
        else
            txtTotal.setText("Something went wrong with retrieving the stats. Perhaps you need a faster connection?");
    }

    public void endActivity(View view)
    {
        StartSoundEffect("button");

        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // screen in this process reading onResumeResponse right after finish sees the value.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        settings.edit().putString("onResumeResponse", result).apply();
        finish();
    }

    public void goToSeries(View view)
    {
        StartSoundEffect("button");

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Same handoff as endActivity, but with the fixed value "go_to_wc_series" instead of
        // result.
        settings.edit().putString("onResumeResponse", "go_to_wc_series").apply();
        finish();
    }

    public void openHyperlink(String url)
    {
        StartSoundEffect("button");

        // ACTION_VIEW lets the system pick the app that handles the URL's scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Plays one of four bundled clips chosen by name, or nothing when bVolumeOn is false.
     */
    private void StartSoundEffect(String effect)
    {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        // A missing key counts as on.
        boolean bVolumeOn = settings.getBoolean("bVolumeOn", true);                              //check for if Volume is on or off!
        if(bVolumeOn == false)
            return;

        if(mp_sound_effect != null)                                                              //release() method of MediaPlayer helps us in releasing resources attached to this player
        {
            // Releasing the previous player first means rapid taps keep one MediaPlayer alive
            // instead of one per tap.
            mp_sound_effect.release();
            mp_sound_effect = null;
        }
        // Unknown effect names fall back to the click sound; the matching ignores case.
        if(effect.equalsIgnoreCase("button"))
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        else if(effect.equalsIgnoreCase("achievement_small"))
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
        else if(effect.equalsIgnoreCase("achievement_large"))
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
        else if(effect.equalsIgnoreCase("coins"))
            mp_sound_effect = MediaPlayer.create(this, R.raw.coins);
        else
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);

        mp_sound_effect.start();

        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {    //release the player once playback ends
            @Override
            public void onCompletion(MediaPlayer mp1) {
                mp1.release();
            }
        });
    }
}
