/*
 * Shows the end of a series and offers an unfinished book, named by the "strTitle" and "strPromo"
 * intent extras. On creation it records "settings_change" under onResumeResponse, so a plain close
 * reports that. The play button instead records "go_to_newest_book" and stores the promo code
 * under "unreadBook" before finishing.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class NewsScreen extends Activity {
    MediaPlayer mp_sound_effect;
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Written to onResumeResponse as soon as the screen is created.
     */
    String result = "settings_change";
    String strPromo = "none";
    String strTitle = "none";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_screen);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putString("onResumeResponse", result).apply();

        // Both extras are expected: strPromo is searched with contains, and strTitle is built into
        // the text and button label.
        strPromo = getIntent().getStringExtra("strPromo");
        strTitle = getIntent().getStringExtra("strTitle");

        TextView topText = (TextView) findViewById(R.id.topText);
        topText.setText("You are at the end of this series for now, but more chapters are on the way. Stay tuned for updates. Note that you haven't yet completed " + strTitle + ". Would you like to play it?");

        // Any promo code containing "paladins", e.g. "paladins_2", replaces the text with a longer
        // version that adds a sentence about the series.
        if (strPromo.contains("paladins")) {
            topText.setText("You are at the end of this series for now, but more chapters are on the way. Stay tuned for updates. Note that you haven't yet completed " + strTitle + ". The " +
                    strTitle + " is a series of full-sized gamenovels set in the Universe of Dezrel. Would you like to play it?");
        }

        Button promoBtn = (Button) findViewById(R.id.promoBtn);
        promoBtn.setText("Play " + strTitle + " now!");
    }

    /**
     * Leaves the "settings_change" value written in onCreate.
     */
    public void endActivity(View view) {
        StartSoundEffect("button");
        finish();
    }

    public void goToBook(View view) {
        StartSoundEffect("button");

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The action code and the book to open go into two separate apply calls on the same
        // preference file, both made before finish.
        settings.edit().putString("onResumeResponse", "go_to_newest_book").apply();

        settings.edit().putString("unreadBook", strPromo).apply();

        finish();
    }

    /**
     * Returns at once when "bVolumeOn" is false; otherwise it replaces any earlier player with the
     * named clip, or the click for unknown names, and releases it on completion.
     */
    private void StartSoundEffect(String strFX) {

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        if (!settings.getBoolean("bVolumeOn", true)) {
            return;
        }

        if (mp_sound_effect != null) {
            mp_sound_effect.release();
            mp_sound_effect = null;
        }

        if (strFX.equalsIgnoreCase("button")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        } else if (strFX.equalsIgnoreCase("achievement_small")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
        } else if (strFX.equalsIgnoreCase("achievement_large")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
        } else if (strFX.equalsIgnoreCase("coins")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.coins);
        } else {
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        }

        mp_sound_effect.start();

        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }
}
