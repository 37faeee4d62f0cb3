/*
 * Shows the luck and coin totals stored in the "MyPrefsFile" preferences and sells packs through
 * IabHelper. buyPack starts a purchase flow, and the store's answer comes back through
 * onActivityResult to the helper. The purchase listener then consumes the pack, and the consume
 * listener adds the pack's amount to the stored total and redraws the totals. onCreate writes
 * "cancel" as the response before anything else, and only watchVideo and spreadWord replace it
 * before finishing. The helper is created and set up in onCreate and let go in onDestroy.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalvero.yourchoicehorror.util.IabHelper;
import com.zalvero.yourchoicehorror.util.IabResult;
import com.zalvero.yourchoicehorror.util.Purchase;

/**
 * The store: shows the player's luck and coins and sells the luck and coin packs. When the caller
 * allows a reward, it also offers the rewarded video and, once, spreading the word; those choices
 * go back to the caller through the "onResumeResponse" preference.
 */
public class StoreScreen extends Activity {

    /**
     * BoosterScreenTest reads and writes this same file name for the luck totals.
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * The response last written to "onResumeResponse"; it starts as "cancel".
     */
    String result = "cancel";
    /**
     * At most one player is kept here, and it is released before the next sound is created.
     */
    MediaPlayer mp_sound_effect;
    /**
     * Set to null in onDestroy, which makes both billing listeners return without doing anything.
     */
    IabHelper mHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_screen);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        setFullscreen(settings.getBoolean("bFullScreen", true));
        // Clears any answer left by an earlier screen, so backing out of the store reads as
        // "cancel".
        settings.edit().putString("onResumeResponse", result).apply();
        ShowTotals();

        // Without the bRewardAllowed extra, both reward buttons keep the visibility the layout
        // gives them.
        if (getIntent().getBooleanExtra("bRewardAllowed", false)) {
            findViewById(R.id.btnWatchVideo).setVisibility(View.VISIBLE);
            if (!settings.getBoolean("bHideSpreadWord", false))
                findViewById(R.id.btnSpreadWord).setVisibility(View.VISIBLE);
        }

        // The base64 public key that IabHelper uses to check each purchase's signature.
        mHelper = new IabHelper(this, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiagKNAYDJsb0SImy5myHGLM1Z92HL7EDUdnGU6TVT9+sNzM6OCpabl8eU8mgya/GJCk/YHgXy49AKLfIIa/J1kDPbcjqcHZ3d18P3DKFjJt3cHKYnk3GM6zN3GcMdPBJYcqwcIkU7E5DVHsmtK8CB5U/s/z3NVLsXEH8E+s6qyFRA1gKq3W1YBzHOQGlTEKr3oCwzUhW3B79/88eNbhjxfTvY0YS1ijQ/LJY5sOBDVYTHUAjo9w4X5TSYygu7jS7eK5oIfU6vcbFeZScNUw0eYSRcd53hB9aXYVaJzxXw3YPUx+8tUBFEbS7n3Hkx5itYk4ekVwxYNfXpTaTEOJx0wIDAQAB");
        // The setup result is not used here. If billing is unavailable, the helper has no service,
        // and buyPack then ends in the "Purchase Failed" alert.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
            }
        });
    }

    public void ShowTotals() {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        TextView txtLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtLuck.setText(" " + settings.getInt("luck", 0));
        TextView txtCoins = (TextView) findViewById(R.id.txtTotalProfileCoins);
        txtCoins.setText(" " + settings.getInt("coins", 0));
    }

    // A pack button's tag is its SKU.
    public void buyPack(View v) {
        StartSoundEffect("button");
        try {
            // The request code 10001 is stored by the helper, and handleActivityResult compares it
            // with the code that comes back. The exception means a purchase or consume is still
            // running.
            mHelper.launchPurchaseFlow(this, (String) v.getTag(), 10001, mPurchaseFinishedListener, "");
        } catch (IabHelper.IabAsyncInProgressException e) {
            SimpleAlertNotification("Store busy", "Another purchase is in progress. Please try again.", "tiny_icon");
        }
    }

    public void watchVideo(View v) {
        endWithResponse("video_store");
    }

    // Offered once: after this the button stays hidden.
    public void spreadWord(View v) {
        // The flag is saved before finishing, so the button stays hidden the next time the store
        // opens with a reward allowed.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putBoolean("bHideSpreadWord", true).apply();
        endWithResponse("spread_word");
    }

    /**
     * The response is written before finish(), so the caller can read it when it resumes.
     */
    private void endWithResponse(String response) {
        StartSoundEffect("button");
        result = response;
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putString("onResumeResponse", result).apply();
        finish();
    }

    /**
     * Leaves "cancel" as the response that onCreate wrote.
     */
    public void endActivity(View v) {
        StartSoundEffect("button");
        finish();
    }

    // A bought pack is consumed before it is credited, so it can be bought again.
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // The activity was destroyed while the purchase was pending.
            if (mHelper == null) return;
            if (result.isFailure()) {
                SimpleAlertNotification("Purchase Failed", "Your purchase failed: " + result.getMessage(), "tiny_icon");
                return;
            }
            try {
                // Credit happens only in the consume listener, so a pack that fails to consume
                // adds nothing.
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                SimpleAlertNotification("Error", "Error consuming. Another async operation in progress.", "tiny_icon");
            }
        }
    };

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // A failed consume leaves the totals untouched and shows no alert.
            if (mHelper == null || result.isFailure()) return;
            String sku = purchase.getSku();
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            int luck = settings.getInt("luck", 0);
            int coins = settings.getInt("coins", 0);
            // Only one total changes. For example, with luck 4, the first luck pack stores 4 +
            // Alice.iLuck_1. An unknown SKU writes both totals back unchanged.
            if (sku.equals(Alice.SKU_buy_luck_1)) luck += Alice.iLuck_1;
            else if (sku.equals(Alice.SKU_buy_luck_2)) luck += Alice.iLuck_2;
            else if (sku.equals(Alice.SKU_buy_luck_3)) luck += Alice.iLuck_3;
            else if (sku.equals(Alice.SKU_buy_coins_1)) coins += Alice.iCoins_1;
            else if (sku.equals(Alice.SKU_buy_coins_2)) coins += Alice.iCoins_2;
            else if (sku.equals(Alice.SKU_buy_coins_3)) coins += Alice.iCoins_3;
            settings.edit().putInt("luck", luck).putInt("coins", coins).apply();
            StartSoundEffect("coins");
            ShowTotals();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper claims only the result of its own pending purchase; any other result goes to
        // the default handling.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the helper is disposed and nulled, billing callbacks that arrive later do nothing.
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }

    public void SimpleAlertNotification(String strTitle, String strMessage, String strIcon) {
        // The icon is looked up by drawable name, and OK only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(strTitle)
                .setMessage(strMessage)
                .setIcon(getResources().getIdentifier(strIcon, "drawable", getPackageName()))
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }

    private void setFullscreen(boolean enable) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Sets or clears only the fullscreen bit and keeps the other window flags.
        if (enable)
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        else
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    private void StartSoundEffect(String strSound) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // When "bVolumeOn" is false, no player is created at all.
        if (!settings.getBoolean("bVolumeOn", true)) return;

        // The previous player is released first, so only one sound plays at a time.
        if (mp_sound_effect != null) {
            mp_sound_effect.release();
            mp_sound_effect = null;
        }
        // "coins" plays the coin sound; every other name plays the click.
        if (strSound.equalsIgnoreCase("coins"))
            mp_sound_effect = MediaPlayer.create(this, R.raw.coins);
        else
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        mp_sound_effect.start();
        // The player frees itself when the sound ends.
        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }
}
