/*
 * Shows a premium upgrade offer and runs the in-app billing purchase for it. onCreate first stores
 * "cancel" as onResumeResponse in MyPrefsFile, then picks a sale layout from a stored premium flag
 * and an impression counter, and starts IabHelper setup in the background. Once setup succeeds, it
 * registers a purchases-updated receiver and queries inventory. Each upgrade button disables the
 * buttons and launches a purchase flow with its own product id and request code. The result comes
 * back through onActivityResult to the helper, which calls mPurchaseFinishedListener; a premium
 * purchase stores the premium flags and finishes. onDestroy unregisters the receiver and sets
 * mHelper to null, and every listener checks that null to stop late callbacks.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvero.yourchoicehorror.util.IabBroadcastReceiver;
import com.zalvero.yourchoicehorror.util.IabHelper;
import com.zalvero.yourchoicehorror.util.IabResult;
import com.zalvero.yourchoicehorror.util.Inventory;
import com.zalvero.yourchoicehorror.util.Purchase;
import com.flurry.android.FlurryAgent;

/**
 * Implements IabBroadcastListener so the receiver created after billing setup can call
 * receivedBroadcast when purchases change.
 */
public class PromoScreen extends Activity implements IabBroadcastReceiver.IabBroadcastListener {

    public static final String PREFS_NAME = "MyPrefsFile";

    /**
     * Value the caller later reads from onResumeResponse; it starts as "cancel" so that leaving
     * without buying reports a cancel, and the purchase listener switches it to "premium".
     */
    String strActivityResult="cancel";

    /**
     * Created and registered only inside the successful setup callback, so it stays null when
     * setup fails; onDestroy relies on that null check.
     */
    IabBroadcastReceiver mBroadcastReceiver;

    private static final String TAG = "com.yourchoicehorror.medievalfantasy";

    // The helper object
    IabHelper mHelper;

    // Product SKUs
    static final String SKU_buy_luck_1 = "buy_luck_1";
    static final String SKU_buy_luck_2 = "buy_luck_2";
    static final String SKU_buy_luck_3 = "buy_luck_3";

    static final String SKU_buy_coins_1 = "buy_coins_1";
    static final String SKU_buy_coins_2 = "buy_coins_2";
    static final String SKU_buy_coins_3 = "buy_coins_3";

    static final String SKU_remove_ads = "destroy_ads";

    static final String SKU_library_key = "library_key";

    final int iCoins_1 = 5;
    final int iCoins_2 = 18;
    final int iCoins_3 = 70;
    final int iLuck_1 = 5;
    final int iLuck_2 = 18;
    final int iLuck_3 = 75;

    /**
     * Not assigned in this class; the dialogs in SimpleAlertNotification are built and shown
     * without being kept.
     */
    AlertDialog alert;

    String strFrom = "";
    /**
     * Compared case-insensitively by verifyDeveloperPayload against the payload a purchase
     * carries.
     */
    String strPayload ="";

    /**
     * Keeps the most recent sound player so the next StartSoundEffect call can release it before
     * creating another.
     */
    MediaPlayer mp_sound_effect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.promo_screen);

        SharedPreferences myPrefs = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Written before anything else, so closing through endActivity or the back button leaves
        // "cancel" as the stored response for the caller.
        myPrefs.edit().putString("onResumeResponse", strActivityResult).apply();

        Intent game_intent2 = getIntent();
        // A missing extra counts as false, so only callers that pass bSaleAllowed=true let the
        // impression counter run.
        Boolean saleAllowed = game_intent2.getBooleanExtra("bSaleAllowed", false);

        Boolean full_screen = true;
        // When the bFullScreen key is absent, the default of true applies, so fullscreen is on
        // unless the preference was saved as false.
        if (myPrefs.getBoolean("bFullScreen", full_screen)) {
            full_screen = true;
        } else {
            full_screen = false;
        }

        setFullscreen(full_screen);

        // A user flagged premium_medieval always gets the Sale3 layout, and in that case the
        // impression counter is neither read nor advanced.
        if(myPrefs.getBoolean("premium_medieval", false)){
            Sale3();
        } else if (saleAllowed) {

            int iImpressions = myPrefs.getInt("iSaleImpressions", 0);
            iImpressions++;
            // The counter is incremented before the test, so stored 4 becomes 5 and shows Sale1, 6
            // keeps the default layout, 7 shows Sale1 again, 8 and above show Sale2, and 1 to 4
            // keep the default.
            if(iImpressions == 5 || iImpressions == 7) {
                Sale1();
            } else if (iImpressions > 7) {
                Sale2();
            }
            // Saved after the layout choice, so each allowed visit counts once, even past 7 when
            // Sale2 keeps showing.
            myPrefs.edit().putInt("iSaleImpressions", iImpressions).apply();

        }

        Button PromoBtn = (Button) findViewById(R.id.promoBtn);
        // Labels the default button even when a sale layout has already hidden it; this has no
        // visible effect in that case.
        PromoBtn.setText("Upgrade now! ($19.99)");

        String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiagKNAYDJsb0SImy5myHGLM1Z92HL7EDUdnGU6TVT9+sNzM6OCpabl8eU8mgya/GJCk/YHgXy49AKLfIIa/J1kDPbcjqcHZ3d18P3DKFjJt3cHKYnk3GM6zN3GcMdPBJYcqwcIkU7E5DVHsmtK8CB5U/s/z3NVLsXEH8E+s6qyFRA1gKq3W1YBzHOQGlTEKr3oCwzUhW3B79/88eNbhjxfTvY0YS1ijQ/LJY5sOBDVYTHUAjo9w4X5TSYygu7jS7eK5oIfU6vcbFeZScNUw0eYSRcd53hB9aXYVaJzxXw3YPUx+8tUBFEbS7n3Hkx5itYk4ekVwxYNfXpTaTEOJx0wIDAQAB";

        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            // Runs once asynchronous setup ends; on failure it returns early, leaving no receiver
            // and no inventory query.
            public void onIabSetupFinished(IabResult result) {

                if (!result.isSuccess()) {
                    return;
                }

                // The activity may have been destroyed while setup ran; onDestroy sets mHelper to
                // null, so this stops work on a disposed helper.
                if (mHelper == null) return;

                // Register for broadcast messages about updated purchases.
                mBroadcastReceiver = new IabBroadcastReceiver(PromoScreen.this);
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // Registered only after setup succeeds, so a purchase update can trigger
                // receivedBroadcast only once the helper can query.
                registerReceiver(mBroadcastReceiver, broadcastFilter);

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                try {
                    // The result goes to mGotInventoryListener, which only checks for disposal and
                    // reads nothing from the inventory.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    // The helper throws this when another asynchronous operation is still running;
                    // the user sees an alert and no inventory query is made.
                    SimpleAlertNotification("Error querying inventory.", "Another async operation in progress.", "low_self_esteem_icon");
                }
            }
        });

    } // end onCreate()


    // User clicked the "Upgrade to Premium" button.
    public void upgradeNoSale(View arg0) {

        // mHelper is null once onDestroy has run, so the toast replaces a purchase attempt.
        if(mHelper == null){
            msgPurchaseNotReady();
            return;
        }

        // Disables all four buttons, including Close, before the flow starts, so a second purchase
        // or a close can't start while the store dialog is pending.
        LockButtons();
        try {
            // Product id "premium" with request code 10001 and payload "sku_premium";
            // onActivityResult hands the code back to the helper, which matches it to this flow
            // and calls mPurchaseFinishedListener.
            mHelper.launchPurchaseFlow(this, "premium", 10001,
                    mPurchaseFinishedListener, "sku_premium");
        } catch (Exception e) {
            // Any exception from launching, including an async operation already in progress, ends
            // in the store-down toast.
            msgPurchaseNotReady();
            return;
        }
    }

    // User clicked the "Upgrade to Premium" button.
    public void upgradeSale1(View arg0) {

        if(mHelper == null){
            msgPurchaseNotReady();
            return;
        }

        LockButtons();
        try {
            // Product id "premium1" with request code 10002; the purchase listener treats it the
            // same as "premium".
            mHelper.launchPurchaseFlow(this, "premium1", 10002,
                    mPurchaseFinishedListener, "sku_premium1");
        } catch (Exception e) {
            msgPurchaseNotReady();
            return;
        }
    }

    // User clicked the "Upgrade to Premium" button.
    public void upgradeSale2(View arg0) {

        if(mHelper == null){
            msgPurchaseNotReady();
            return;
        }

        LockButtons();
        try {
            // Product id "premium2" with request code 10003; the purchase listener treats it the
            // same as "premium".
            mHelper.launchPurchaseFlow(this, "premium2", 10003,
                    mPurchaseFinishedListener, "sku_premium2");
        } catch (Exception e) {
            msgPurchaseNotReady();
            return;
        }
    }



    /**
     * Switches to the first sale layout: it uses the sale image, shows the sale_1 badge and the
     * sale text, hides the regular button and shows promoBtnSale1.
     */
    public void Sale1(){
        final ImageView promoImage = (ImageView) findViewById(R.id.promo_image);
        promoImage.setImageResource(R.drawable.premium_upgrade_small_sale);

        final ImageView saleIcon1 = (ImageView) findViewById(R.id.sale_1);
        saleIcon1.setVisibility(View.VISIBLE);

        final TextView topText = (TextView) findViewById(R.id.topText);
        topText.setText("A sale only comes around once in a while, so now\u2019s a great time to upgrade! With Premium get ALL CURRENT AND FUTURE CONTENT UNLOCKED with NO ADS. Since you'll no longer need Coins, all your existing Coins will be converted into Luck and future Luck will be easier to earn for free. Finally, you get the satisfaction of fueling our cause of 'Making reading addictive'!");

        final Button promoBtn = (Button) findViewById(R.id.promoBtn);
        promoBtn.setVisibility(View.GONE);

        final Button promoBtnSale1 = (Button) findViewById(R.id.promoBtnSale1);
        promoBtnSale1.setVisibility(View.VISIBLE);
    }

    /**
     * Second sale layout; it differs from Sale1 in using the sale_2 badge, different text and
     * promoBtnSale2 instead of promoBtnSale1.
     */
    public void Sale2(){
        final ImageView promoImage = (ImageView) findViewById(R.id.promo_image);
        promoImage.setImageResource(R.drawable.premium_upgrade_small_sale);

        final ImageView saleIcon1 = (ImageView) findViewById(R.id.sale_2);
        saleIcon1.setVisibility(View.VISIBLE);

        final TextView topText = (TextView) findViewById(R.id.topText);
        topText.setText("You NOW have a shot at the best deal possible. Get it now before it's gone! With Premium you get ALL CONTENT with NO ADS. Since you'll no longer need Coins, all your existing Coins will be converted into Luck and future Luck will be easier to earn for free. Finally, you get the satisfaction of fueling our cause of 'Making reading addictive'!");

        final Button promoBtn = (Button) findViewById(R.id.promoBtn);
        promoBtn.setVisibility(View.GONE);

        final Button promoBtnSale = (Button) findViewById(R.id.promoBtnSale2);
        promoBtnSale.setVisibility(View.VISIBLE);
    }

    /**
     * Layout for users flagged premium_medieval; it shows the same sale_2 badge and promoBtnSale2
     * as Sale2, with text about an earlier premium purchase.
     */
    public void Sale3(){
        final ImageView promoImage = (ImageView) findViewById(R.id.promo_image);
        promoImage.setImageResource(R.drawable.premium_upgrade_small_sale);

        final ImageView saleIcon1 = (ImageView) findViewById(R.id.sale_2);
        saleIcon1.setVisibility(View.VISIBLE);

        final TextView topText = (TextView) findViewById(R.id.topText);
        topText.setText("You have already upgraded to Premium in another package and as a thank you for your support, we want to offer you the best deal possible to upgrade this larger library (50% off). With Premium get ALL CURRENT AND FUTURE CONTENT UNLOCKED with NO ADS. Since you'll no longer need Coins, all your existing Coins will be converted into Luck and future Luck will be easier to earn for free.");

        final Button promoBtn = (Button) findViewById(R.id.promoBtn);
        promoBtn.setVisibility(View.GONE);

        final Button promoBtnSale = (Button) findViewById(R.id.promoBtnSale2);
        promoBtnSale.setVisibility(View.VISIBLE);
    }

    public void endActivity(View v) {
        StartSoundEffect("button");
        finish(); // this will close the activity
    }

    public void SimpleAlertNotification(String strTitle, String strMessage, String strIcon){

        // Resolves the icon from its name at runtime; Resources.getIdentifier returns 0 when no
        // drawable has that name.
        int iIcon = getResources().getIdentifier(strIcon, "drawable", getPackageName());

        new AlertDialog.Builder(this)
                .setTitle(strTitle)
                .setMessage(strMessage)
                .setIcon(iIcon)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // Left empty because the positive button closes the dialog by itself.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }


    /**
     * Used for every failure to reach the billing helper; it shows a long toast pinned to the top
     * and logs a Flurry event.
     */
    public void msgPurchaseNotReady() {
        CharSequence text = "Store connection down. Please try later.";
        int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(getApplicationContext(), text, duration);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();

        FlurryAgent.logEvent("Store: Store was down.");
    }



    /**
     * Lets the helper consume the result of its purchase flow; only results the helper doesn't
     * recognize go on to the default Activity handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Verifies the developer payload of a purchase.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        // Passes only when the purchase's developer payload equals strPayload, ignoring case.
        String payload = p.getDeveloperPayload();

        String strCompare = payload;
        String strLocalPayload = strPayload;

        if(strCompare.equalsIgnoreCase(strLocalPayload)){
            // you own this
            return true;
        } else {
            // this purchase did not go through
            return false;
        }
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        // The helper may still have work pending, so it is disposed when that work finishes, and
        // mHelper is set to null for the listeners to detect.
        super.onDestroy();

        if (mBroadcastReceiver != null) {
            // Skipped when billing setup failed, because the receiver is then never created or
            // registered.
            unregisterReceiver(mBroadcastReceiver);
        }
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            // Setting this to null is the signal the purchase, consume and inventory listeners
            // check before doing anything.
            mHelper = null;
        }
    }

    // Called when a purchase finishes
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Handles the end of every purchase flow launched here; success paths write preferences
        // and close the screen.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // On failure it logs to Flurry, shows an alert that suggests Restore Purchases, and
            // re-enables the buttons that LockButtons disabled.
            if (result.isFailure()) {
                FlurryAgent.logEvent("Store: Error purchasing: " + result);
                SimpleAlertNotification("Purchase Failed", "Your purchase failed. This might be because you already own the product. Try 'Restore Purchases' from the main menu.", "tiny_icon");

                UnlockButtons();
                return;
            }

            // Three separate checks cover "premium", "premium1" and "premium2" with identical
            // effects, so a sale purchase unlocks the same premium state as the full-price one.
            if (purchase.getSku().equals("premium")) {

                // bought the premium upgrade!
                strActivityResult = "premium";

                // Uses the literal file name, which matches PREFS_NAME, so the caller reads these
                // values from the same preferences.
                SharedPreferences myPrefs = PromoScreen.this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                // Overwrites the "cancel" written in onCreate so the caller learns the upgrade
                // succeeded.
                myPrefs.edit().putString("onResumeResponse", strActivityResult).apply();

                // Two flags are written: destroy_ads and premium, the same key RewardScreen checks
                // to hide coins.
                myPrefs.edit().putBoolean("destroy_ads", true).apply();
                myPrefs.edit().putBoolean("premium", true).apply();

                // Closes the screen right away after a successful purchase; the buttons are not
                // re-enabled.
                finish();

            } // end if ("Sku Upgrade")

            if (purchase.getSku().equals("premium1")) {

                // bought the premium upgrade!
                strActivityResult = "premium";

                SharedPreferences myPrefs = PromoScreen.this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                myPrefs.edit().putString("onResumeResponse", strActivityResult).apply();

                myPrefs.edit().putBoolean("destroy_ads", true).apply();
                myPrefs.edit().putBoolean("premium", true).apply();

                finish();

            } // end if ("Sku Upgrade")

            if (purchase.getSku().equals("premium2")) {

                // bought the premium upgrade!
                strActivityResult = "premium";

                SharedPreferences myPrefs = PromoScreen.this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                myPrefs.edit().putString("onResumeResponse", strActivityResult).apply();

                myPrefs.edit().putBoolean("destroy_ads", true).apply();
                myPrefs.edit().putBoolean("premium", true).apply();

                finish();

            } // end if ("Sku Upgrade")


        } // end onIabPurchaseFinished(IabResult result, Purchase purchase)
    }; // end OnIabPurchaseFinishedListener

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // On success it logs and re-enables the buttons; on failure it only logs the SKU and
        // leaves them disabled.
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isSuccess()) {

                FlurryAgent.logEvent("Store: Succeeded on purchase consumption");

                UnlockButtons();

            }
            else {
                FlurryAgent.logEvent("Store: Failed to consume it in OnConsumeFinishedListener" + purchase.getSku().toString());

            }
        }
    };

    /**
     * Disables the regular button, both sale buttons and Close, whichever of them are visible.
     */
    public void LockButtons(){
        Button PromoBtn = (Button) findViewById(R.id.promoBtn);
        Button PromoBtnSale1 = (Button) findViewById(R.id.promoBtnSale1);
        Button PromoBtnSale2 = (Button) findViewById(R.id.promoBtnSale2);
        Button CloseBtn = (Button) findViewById(R.id.btnClose);

        PromoBtn.setEnabled(false);
        PromoBtnSale1.setEnabled(false);
        PromoBtnSale2.setEnabled(false);
        CloseBtn.setEnabled(false);
    }

    /**
     * Re-enables the same four buttons that LockButtons disables.
     */
    public void UnlockButtons(){
        Button PromoBtn = (Button) findViewById(R.id.promoBtn);
        Button PromoBtnSale1 = (Button) findViewById(R.id.promoBtnSale1);
        Button PromoBtnSale2 = (Button) findViewById(R.id.promoBtnSale2);
        Button CloseBtn = (Button) findViewById(R.id.btnClose);

        PromoBtn.setEnabled(true);
        PromoBtnSale1.setEnabled(true);
        PromoBtnSale2.setEnabled(true);
        CloseBtn.setEnabled(true);
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Only checks whether the helper was disposed; it takes no action on the inventory it
        // receives.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;
        }
    };

    @Override
    public void receivedBroadcast() {
        // Received a broadcast notification that the inventory of items has changed
        try {
            // Re-queries the inventory when purchases change; if another async operation is
            // running, the exception is swallowed and no query happens.
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
        }
    }


    /**
     * Plays a short clip unless bVolumeOn is false, with true as the default when the key is
     * missing.
     */
    private void StartSoundEffect(String strSound) {

        SharedPreferences myPrefs = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Boolean bVolume = myPrefs.getBoolean("bVolumeOn", true);

        if(!bVolume) return;

        // release played audio
        if(mp_sound_effect != null) {
            // Frees the previous player before creating another, so repeated taps don't pile up
            // players.
            mp_sound_effect.release();
            mp_sound_effect = null;
        }

        if(strSound.equalsIgnoreCase("button")){
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        } else if(strSound.equalsIgnoreCase("achievement_small")){
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
        } else if(strSound.equalsIgnoreCase("achievement_large")){
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
        } else if(strSound.equalsIgnoreCase("coins")){
            mp_sound_effect = MediaPlayer.create(this, R.raw.coins);
        } else {
            // Any name not matched above falls back to the click sound.
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        }
        mp_sound_effect.start();
        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // Frees the player once its clip ends.
                mp.release();
            }
        });
    }

    // Toggles the fullscreen window flag
    private void setFullscreen(boolean enable) {
        // Sets or clears only the FLAG_FULLSCREEN bit in the window flags and leaves the other
        // flags untouched.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (enable) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The changed attributes take effect only once they are written back to the window.
        window.setAttributes(params);
    }




}
