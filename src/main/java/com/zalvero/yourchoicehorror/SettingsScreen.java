/*
 * Settings screen that lets the player toggle sound, full screen, video reminders and the reading
 * theme, each stored in the preferences file named by PREFS_NAME. onCreate reads every stored
 * value, with defaults of on for sound, reminders and full screen and black for the theme. It sets
 * each button's icon and label to offer the opposite action and applies the stored full-screen
 * state to the window. Each click handler reads the current value, writes its inverse with
 * apply(), relabels its button and enables the save button. Sound effects go through
 * StartSoundEffect, which checks the volume flag on every call, so a change made by ChangeSound
 * takes effect on the very next tap.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class SettingsScreen extends Activity {
    /**
     * Preferences file name; SplashActivity and TocDC open the same file under the same name, so
     * values written here are read there.
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Value written under onResumeResponse each time this screen is created.
     */
    String result = "settings_change";
    /**
     * Current sound-effect player; StartSoundEffect releases it before creating the next one, so
     * overlapping taps do not keep several players alive.
     */
    MediaPlayer mp_sound_effect;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        // Below call sets the GUI from your UI.xml layout file
        setContentView(R.layout.settings_screen);

        // Get settings
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, 0);

        // Create a value with the result so that we know to save or save/exit the settings activity
        final SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process already see the new value; the toggle handlers below rely
        // on this too.
        settings.edit().putString("onResumeResponse", result).apply();

        // Set value for sound
        if (prefs.getBoolean("bVolumeOn", true)) {
            // With sound on, which is also the default when the key is missing, the button shows
            // the sound_off icon: labels offer the action rather than show the state.
            Button mButton = (Button) findViewById(R.id.btnSound);
            mButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sound_off, 0, 0, 0);
            mButton.setText("Turn sound off");
        } else {
            Button mButton = (Button) findViewById(R.id.btnSound);
            mButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sound_on, 0, 0, 0);
            mButton.setText("Turn sound on");
        }

        // Setting for video reminders
        if (prefs.getBoolean("bShowVideoReminders", true)) {
            // Reminders default to on, and then the re-enable button is hidden; it only appears
            // once reminders have been switched off.
            Button mButton = (Button) findViewById(R.id.btnVideoRemindersOn);
            mButton.setVisibility(View.GONE);
        } else {
            Button mButton = (Button) findViewById(R.id.btnVideoRemindersOn);
            mButton.setVisibility(View.VISIBLE);
        }

        // Set value for full screen
        if (prefs.getBoolean("bFullScreen", true)) {
            Button mButton = (Button) findViewById(R.id.btnFullScreen);
            mButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.full_screen_exit, 0, 0, 0);
            mButton.setText("Exit full screen");
            // Applied here as well as in ChangeFullScreen so the window matches the stored flag
            // from the moment the screen opens.
            setFullscreen(true);
        } else {
            Button mButton = (Button) findViewById(R.id.btnFullScreen);
            mButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.full_screen, 0, 0, 0);
            mButton.setText("Go to full screen");
            setFullscreen(false);
        }

        // Set value for theme
        String strTheme = prefs.getString("strTheme", "black");

        // The comparison ignores case, and any stored value other than black is treated as the
        // white theme.
        if (strTheme.equalsIgnoreCase("black")) {
            Button mButton = (Button) findViewById(R.id.btnTheme);
            mButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.text_white_background, 0, 0, 0);
            mButton.setText("Read using white background");
        } else {
            Button mButton = (Button) findViewById(R.id.btnTheme);
            mButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.text_black_background, 0, 0, 0);
            mButton.setText("Read using black background");
        }

    }

    /**
     * Tapping while sound is on stores false and relabels the button to Turn sound on. The tap
     * sound plays after saving, so turning sound off is silent, because StartSoundEffect then sees
     * false and returns, while turning it on plays the click.
     */
    public void ChangeSound(View v) {
        // Get the SharedPreferences object for this app
        final SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);

        if (settings.getBoolean("bVolumeOn", true)) {
            // Save the setting for sound
            settings.edit().putBoolean("bVolumeOn", false).apply();

            // Change button
            Button mButton = (Button) findViewById(R.id.btnSound);
            mButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sound_on, 0, 0, 0);
            mButton.setText("Turn sound on");
        } else {
            // Save the setting for sound
            settings.edit().putBoolean("bVolumeOn", true).apply();

            // Change button
            Button mButton = (Button) findViewById(R.id.btnSound);
            mButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sound_off, 0, 0, 0);
            mButton.setText("Turn sound off");
        }

        // Any change enables the save button; nothing in this class disables it again.
        Button saveButton = (Button) findViewById(R.id.btnSave);
        saveButton.setEnabled(true);

        StartSoundEffect("button"); // tap
    } // ChangeSound

    public void ChangeFullScreen(View v) {
        final SharedPreferences  settings = getSharedPreferences(PREFS_NAME, 0);

        // Toggles the stored flag and the window flag together so the window and preferences stay
        // in step; unlike the other handlers it plays no tap sound.
        if (settings.getBoolean("bFullScreen", true)) {
            // Save the setting for full screen
            settings.edit().putBoolean("bFullScreen", false).apply();

            // Change button
            Button mButton = (Button) findViewById(R.id.btnFullScreen);
            mButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.full_screen, 0, 0, 0);
            mButton.setText("Full screen");
            setFullscreen(false);
        } else {
            // Save the setting for full screen
            settings.edit().putBoolean("bFullScreen", true).apply();

            // Change button
            Button mButton = (Button) findViewById(R.id.btnFullScreen);
            mButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.full_screen_exit, 0, 0, 0);
            mButton.setText("Exit full screen");
            setFullscreen(true);
        }

        Button saveButton = (Button) findViewById(R.id.btnSave);
        saveButton.setEnabled(true);
    } // ChangeFullScreen

    public void turnRemindersOn(View v) {
        final SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);

        // A missing key counts as on, so the first tap on a fresh install stores false and shows
        // the Off text.
        if (!settings.getBoolean("bShowVideoReminders", true)) {
            // Save the setting for reminders
            settings.edit().putBoolean("bShowVideoReminders", true).apply();

            // Change button
            Button mButton = (Button) findViewById(R.id.btnVideoRemindersOn);
            mButton.setText("Video Reminders On! Turn them off again?");
        } else {
            // Save the setting for reminders
            settings.edit().putBoolean("bShowVideoReminders", false).apply();

            // Change button
            Button mButton = (Button) findViewById(R.id.btnVideoRemindersOn);
            mButton.setText("Video Reminders Off! Turn them on again?");
        }

        Button saveButton = (Button) findViewById(R.id.btnSave);
        saveButton.setEnabled(true);
    } // turnRemindersOn

    public void ChangeReadingTheme(View v) {

        // Get the SharedPreferences object for this app
        final SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        // Read fresh from preferences on every tap rather than taken from onCreate, so repeated
        // taps alternate black, white, black.
        String strTheme = settings.getString("strTheme", "black");

        if (strTheme.equalsIgnoreCase("black")) {
            // Save the setting for theme
            settings.edit().putString("strTheme", "white").apply();

            // Change button
            Button mButton = (Button) findViewById(R.id.btnTheme);
            mButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.text_black_background, 0, 0, 0);
            mButton.setText("Read using dark background");
        } else {
            // Save the setting for theme
            settings.edit().putString("strTheme", "black").apply();

            // Change button
            Button mButton = (Button) findViewById(R.id.btnTheme);
            mButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.text_white_background, 0, 0, 0);
            mButton.setText("Read using white background");
        }

        Button saveButton = (Button) findViewById(R.id.btnSave);
        saveButton.setEnabled(true);
        StartSoundEffect("button"); // tap
    } // ChangeReadingTheme()

    /**
     * Edits only the FLAG_FULLSCREEN bit of the current window attributes: OR sets it, AND with
     * its complement clears it, and every other flag is kept. setAttributes is what makes the
     * window apply the changed flags.
     */
    private void setFullscreen(boolean fullscreen)
    {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if(fullscreen)
        {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        else
        {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setAttributes(attrs);
    } // setFullscreen()

    /**
     * Plays the tap if sound is on, then closes the screen and returns to whatever started it.
     */
    public void endActivity(View v) {
        StartSoundEffect("button");
        finish();
    } // endActivity()


    /**
     * Sound names are matched ignoring case, and an unknown name falls back to the click sound.
     * When volume is off it returns before touching the current player.
     */
    private void StartSoundEffect(String strSound) {
        // Get settings
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, 0);
        if (!prefs.getBoolean("bVolumeOn", true)) {
            // Sound effects turned off, do nothing
            return;
        }

        // Releasing the previous player first frees it even if it has not finished playing.
        if (mp_sound_effect != null) {
            mp_sound_effect.release();
            mp_sound_effect = null;
        }

        if (strSound.equalsIgnoreCase("button")) {
            mp_sound_effect = MediaPlayer.create(SettingsScreen.this, R.raw.click_sound);
        } else if (strSound.equalsIgnoreCase("achievement_small")) {
            mp_sound_effect = MediaPlayer.create(SettingsScreen.this, R.raw.achievement_small);
        } else if (strSound.equalsIgnoreCase("achievement_large")) {
            mp_sound_effect = MediaPlayer.create(SettingsScreen.this, R.raw.achievement_large);
        } else if (strSound.equalsIgnoreCase("coins")) {
            mp_sound_effect = MediaPlayer.create(SettingsScreen.this, R.raw.coins);
        } else { // Default
            mp_sound_effect = MediaPlayer.create(SettingsScreen.this, R.raw.click_sound);
        }

        mp_sound_effect.start();

        // Release sound
        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
    } // StartSoundEffect()

}
