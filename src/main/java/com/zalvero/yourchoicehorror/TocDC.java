/*
 * Contents screen for the dc series. A volume tap starts MainActivity with the button's tag under
 * selectedVolumeFromTOC, and other buttons open the top-level contents, open the store or close
 * the screen. The settings field is filled in onCreate, before any click handler can run, and
 * StartSoundEffect reads the volume flag from it.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

public class TocDC extends Activity {
    public static final String PREFS_NAME = "MyPrefsFile";
    MediaPlayer mp_sound_effect;
    SharedPreferences settings;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        // Get settings
        settings = getSharedPreferences(PREFS_NAME, 0);

        // Below call sets the GUI from your UI.xml layout file
        setContentView(R.layout.toc_dc);
    } // onCreate()

    /**
     * Layout click handler; it delegates to the no-argument overload so the same navigation can
     * also be called from code.
     */
    public void OpenMainLibrary(View v) {
        StartSoundEffect("button");
        OpenMainLibrary();
    }

    public void OpenMainLibrary() {
        // Starts TocMain on top of this screen without finishing it, so back returns here.
        Intent i = new Intent(this, TocMain.class);
        startActivity(i);
    } // OpenMainLibrary()


    public void PlayVolume(View v) {
        StartSoundEffect("button");
        // The tag set in the layout names the volume; a view without a tag passes null as the
        // extra.
        String mTag = (String) v.getTag();

        Intent mainscreen = new Intent(TocDC.this, MainActivity.class);
        // Set values
        mainscreen.putExtra("selectedVolumeFromTOC", mTag);
        // Start main activity
        startActivity(mainscreen);
    } // PlayVolume()


    /**
     * Closes the screen without a sound.
     */
    public void endActivity(View v) {
        finish();
    } // endActivity()

    public void OpenStoreScreen(View v) {
        Intent i = new Intent(this, StoreScreen.class);
        startActivity(i);
    }

    /**
     * Every button request returns here before anything else, so the button calls in this class
     * play no sound; only other names reach the player code.
     */
    private void StartSoundEffect(String strSound) {

        // Don't play this sound, we use whoosh sound when transition between universes
        if (strSound.equalsIgnoreCase("button")) {
            return;
        }

        // Any exception while creating or configuring the player is swallowed, so a sound failure
        // never interrupts navigation.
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
                mp_sound_effect = MediaPlayer.create(TocDC.this, R.raw.click_sound);

            } else if (strSound.equalsIgnoreCase("whoosh")) {
                mp_sound_effect = MediaPlayer.create(TocDC.this, R.raw.whoosh);

            } else if (strSound.equalsIgnoreCase("achievement_small")) {
                mp_sound_effect = MediaPlayer.create(TocDC.this, R.raw.achievement_small);

            } else if (strSound.equalsIgnoreCase("achievement_large")) {
                mp_sound_effect = MediaPlayer.create(TocDC.this, R.raw.achievement_large);

            } else if (strSound.equalsIgnoreCase("coins")) {
                mp_sound_effect = MediaPlayer.create(TocDC.this, R.raw.coins);

            } else if (strSound.equalsIgnoreCase("unicorn_sound")) {
                mp_sound_effect = MediaPlayer.create(TocDC.this, R.raw.unicorn_sound);

            } else { // Default (click sound)
                mp_sound_effect = MediaPlayer.create(TocDC.this, R.raw.click_sound);
            }

            // Starting is left to the prepared callback, which has its own catch so a failed start
            // is dropped too.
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
                    mediaPlayer.release();
                }
            });

        } catch (Exception e) {
            // For some reason there was a problem for example activity is not visible anymore, do nothing.
        }
    } // StartSoundEffect()

}
