/*
 * A menu for going back in the story: start the volume over, load the last checkpoint, or return
 * to the last choice for 1 luck. On creation it records "cancel" under the onResumeResponse
 * preference, so leaving any way other than confirming a dialog leaves that value. Each action
 * button stores its code in result and opens a yes/no dialog; only "yes" copies result into
 * onResumeResponse and finishes. The luck total is read from preferences in both onCreate and
 * onResume, and while it is below 1 the last-choice button is disabled and the store button is
 * shown.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class GoBackScreen extends Activity {
    /**
     * One player is kept at a time; StartSoundEffect releases the previous one before it creates
     * the next.
     */
    MediaPlayer mp_sound_effect;

    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Holds the action code picked by the last button; it reaches preferences only through the
     * positive button of startOverConfirm.
     */
    String result = "cancel";
    /**
     * Copy of the "luck" preference, refreshed in onCreate and again in onResume.
     */
    int luck = 0;

    String strLuckMsg = "Luck is for spending. There are many ways to earn luck such as visiting often and tons of achievements.";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.go_back_screen);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // A missing "bFullScreen" key counts as true, so the screen is fullscreen by default.
        if (settings.getBoolean("bFullScreen", true)) {
            setFullscreen(true);
        } else {
            setFullscreen(false);
        }

        // Writing "cancel" first means endActivity, the back key, or a "no" in the dialog all
        // leave "cancel" recorded.
        settings.edit().putString("onResumeResponse", result).apply();

        luck = settings.getInt("luck", 0);
        TextView txtTotalProfileLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtTotalProfileLuck.setText(" " + luck);

        // Zero or negative luck, e.g. 0, disables going back a choice and reveals the store button
        // so luck can be bought.
        if (luck < 1) {
            Button lastChoiceButton = (Button) findViewById(R.id.go_back_choice_button);
            lastChoiceButton.setEnabled(false);

            Button openStoreButton = (Button) findViewById(R.id.open_store_button);
            openStoreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs again on return from StoreScreen, so a luck total changed there is shown and the
     * last-choice button is enabled again once luck is 1 or more.
     */
    protected void onResume() {
        super.onResume();

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        luck = settings.getInt("luck", 0);
        TextView txtTotalProfileLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtTotalProfileLuck.setText(" " + luck);

        if (luck < 1) {
            Button lastChoiceButton = (Button) findViewById(R.id.go_back_choice_button);
            lastChoiceButton.setEnabled(false);

            Button openStoreButton = (Button) findViewById(R.id.open_store_button);
            openStoreButton.setVisibility(View.VISIBLE);
        } else {
            Button lastChoiceButton = (Button) findViewById(R.id.go_back_choice_button);
            lastChoiceButton.setEnabled(true);
        }
    }

    /**
     * Closes without touching preferences, so the "cancel" written in onCreate stands.
     */
    public void endActivity(View view) {
        StartSoundEffect("button");
        finish();
    }

    public void OpenStoreScreen(View view) {
        StartSoundEffect("button");
        Intent StoreScreenIntent = new Intent(this, StoreScreen.class);
        startActivity(StoreScreenIntent);
    }

    /**
     * result is set before the dialog opens because the dialog's listener reads the field when
     * "yes" is pressed.
     */
    public void startOver(View view) {
        StartSoundEffect("button");
        result = "start_over";
        startOverConfirm("Start volume over from the beginning?", "Sometimes this is necessary when critical stats are too low from a checkpoint. And sometimes you just want a fresh start.");
    }

    public void loadLastCheckpoint(View view) {
        StartSoundEffect("button");
        result = "load_last_checkpoint";
        startOverConfirm("Load last checkpoint?", "Are you sure you want to load your last checkpoint for this book?");
    }

    /**
     * The 1-luck cost appears only in the dialog text; this class writes "LastChoice" and changes
     * no luck value.
     */
    public void loadLastChoice(View view) {
        StartSoundEffect("button");

        result = "LastChoice";

        startOverConfirm("Go back to your last choice?", "This costs 1 luck. " + strLuckMsg);
    }

    /**
     * "Yes" writes whatever result holds at that moment and closes the screen; "No" has no
     * listener and only dismisses, leaving onResumeResponse unchanged while result keeps the code
     * until the next button overwrites it.
     */
    public void startOverConfirm(String strTitle, String strMsg) {
        new AlertDialog.Builder(this)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                        settings.edit().putString("onResumeResponse", result).apply();
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * The dialog cannot be cancelled by back or outside taps; its OK handler is empty, so the tap
     * only dismisses it.
     */
    public void SimpleAlertNotification(String strTitle, String strDesc) {
        new AlertDialog.Builder(this)
                .setTitle(strTitle)
                .setMessage(strDesc)
                .setIcon(R.drawable.tiny_icon)
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        }).show();
    }

    /**
     * Sets or clears only the FLAG_FULLSCREEN bit with OR and AND-NOT, keeping the window's other
     * flags, then writes the attributes back so the change takes effect.
     */
    private void setFullscreen(boolean fullscreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullscreen)
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        else
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    private void StartSoundEffect(String strFX) {

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Sound is on when "bVolumeOn" is missing; when it is false the method returns before any
        // player is created.
        if (!settings.getBoolean("bVolumeOn", true)) {
            return;
        }

        if (mp_sound_effect != null) {
            mp_sound_effect.release();
            mp_sound_effect = null;
        }

        // Names match case-insensitively, so "Button" plays the click; any unknown name also falls
        // back to the click sound.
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

        // The listener releases the player when playback ends.
        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }

}
