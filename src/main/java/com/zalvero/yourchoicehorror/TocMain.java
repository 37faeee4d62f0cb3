package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

/**
 * Top-level contents screen. Each series tap leads to that series' contents screen.
 */
public class TocMain extends Activity {
    public static final String PREFS_NAME = "MyPrefsFile";
    MediaPlayer mp_sound_effect;
    SharedPreferences settings;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        // Below call sets the GUI from your UI.xml layout file
        setContentView(R.layout.toc_main);

    // Get settings
    settings = getSharedPreferences(PREFS_NAME, 0);

    } // onCreate()

    /**
     * The tag names the series ("zh", "ws" or "dc"), whose contents screen opens.
     */
    public void PlayVolume(View v) {
    StartSoundEffect("button");
    String mTag = (String) v.getTag();
        // Open TOC activity
        OpenTOC(mTag);
    } // PlayVolume()

    public void OpenTOC(String mTag){
    // Starts the series' screen without finishing this one, so back returns here.
    Class<?> toc = mTag.equalsIgnoreCase("zh") ? TocZH.class : mTag.equalsIgnoreCase("ws") ? TocWS.class : TocDC.class;
    Intent mainscreen = new Intent(TocMain.this, toc);
        // Start TOC activity
        startActivity(mainscreen);
    } // OpenTOC()

    public void endActivity(View v) {
    finish();
} // endActivity()

    public void OpenStoreScreen(View v) {
        Intent i = new Intent(this, StoreScreen.class);
        startActivity(i);
    }

    /**
     * "button" returns at once, so taps are silent. Other sounds honour bVolumeOn and replace any
     * earlier player.
     */
    private void StartSoundEffect(String strSound) {

        // Don't play this sound, we use whoosh sound when transition between universes
    if (strSound.equalsIgnoreCase("button")) {
            return;
        }

        // Swallows failures such as a null player from MediaPlayer.create, so no sound ever
        // crashes the screen.
        try {
        if (!settings.getBoolean("bVolumeOn", true)) {
                // Sound effects turned off, do nothing
            return;
        }

        if (mp_sound_effect != null) {
                mp_sound_effect.release();
                mp_sound_effect = null;
            }

            if (strSound.equalsIgnoreCase("button")) {
                mp_sound_effect = MediaPlayer.create(TocMain.this, R.raw.click_sound);

        } else if (strSound.equalsIgnoreCase("whoosh")) {
                mp_sound_effect = MediaPlayer.create(TocMain.this, R.raw.whoosh);

        } else if (strSound.equalsIgnoreCase("achievement_small")) {
        mp_sound_effect = MediaPlayer.create(TocMain.this, R.raw.achievement_small);

    } else if (strSound.equalsIgnoreCase("achievement_large")) {
        mp_sound_effect = MediaPlayer.create(TocMain.this, R.raw.achievement_large);

    } else if (strSound.equalsIgnoreCase("coins")) {
                mp_sound_effect = MediaPlayer.create(TocMain.this, R.raw.coins);

            } else if (strSound.equalsIgnoreCase("unicorn_sound")) {
    mp_sound_effect = MediaPlayer.create(TocMain.this, R.raw.unicorn_sound);

} else { // Default (click sound)
                mp_sound_effect = MediaPlayer.create(TocMain.this, R.raw.click_sound);
    }

    mp_sound_effect.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
    mp_sound_effect.start();
} catch (Exception e) {
    // Do nothing
}
    }
            });


            // Release sound
            mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Frees the player once playback ends.
        mediaPlayer.release();
    }
            });

} catch (Exception e) {
        // For some reason there was a problem for example activity is not visible anymore, do nothing.
    }
}

    }
