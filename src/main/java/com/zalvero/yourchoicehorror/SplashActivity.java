/*
 * Startup screen that shows a random intro image and a loading dialog that cannot be cancelled.
 * After 300 ms it opens the activity for the universe saved under lastUniverse and finishes
 * itself. The delay runs through a Handler posted from onCreate, and onDestroy cancels the dialog
 * when the screen is torn down.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import java.util.Random;

public class SplashActivity extends Activity{
    ProgressDialog dialog;
    /**
     * Same preferences file that the settings and contents screens use.
     */
    public static final String PREFS_NAME = "MyPrefsFile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.splash_screen);

       ImageView iv = (ImageView)findViewById(R.id.image);
        // Placeholder only: randInt(1, 18) returns 1 through 18, and every one of those values has
        // a branch below, so this image is always replaced.
        iv.setImageResource(R.drawable.wsv2_intro); // first

        int nLoadRand = randInt(1, 18);
        if (nLoadRand == 1) {
            iv.setImageResource(R.drawable.zhv1_intro);
        } else if (nLoadRand == 2) {
            iv.setImageResource(R.drawable.zhv2_intro);
        } else if (nLoadRand == 3) {
            iv.setImageResource(R.drawable.zhv3_intro);
        } else if (nLoadRand == 4) {
            iv.setImageResource(R.drawable.zhv4_intro);
        } else if (nLoadRand == 5) {
            iv.setImageResource(R.drawable.zhv5_intro);
        } else if (nLoadRand == 6) {
            iv.setImageResource(R.drawable.zhv6_intro);
        } else if (nLoadRand == 7) {
            iv.setImageResource(R.drawable.zhv7_intro);
        } else if (nLoadRand == 8) {
            iv.setImageResource(R.drawable.wsv1_intro);
        } else if (nLoadRand == 9) {
            iv.setImageResource(R.drawable.wsv2_intro);
        } else if (nLoadRand == 10) {
            iv.setImageResource(R.drawable.wsv3_intro);
        } else if (nLoadRand == 11) {
            iv.setImageResource(R.drawable.wsv4_intro);
        } else if (nLoadRand == 12) {
            iv.setImageResource(R.drawable.wsv5_intro);
        } else if (nLoadRand == 13) {
            iv.setImageResource(R.drawable.wsv6_intro);
        } else if (nLoadRand == 14) {
            iv.setImageResource(R.drawable.wsv7_intro);
        } else if (nLoadRand == 15) {
            iv.setImageResource(R.drawable.dcv1_intro);
        } else if (nLoadRand == 16) {
            iv.setImageResource(R.drawable.dcv2_intro);
        } else if (nLoadRand == 17) {
            iv.setImageResource(R.drawable.dcv3_intro);
        } else if (nLoadRand == 18) {
            iv.setImageResource(R.drawable.dcv4_intro);
        }

        // setCancelable(false) stops back presses or outside taps from dismissing the dialog
        // during the delay.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setInverseBackgroundForced(false);
        dialog.show();

       new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
            // Open the universe the user was in last time
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, 0);
            // Matched by substring in the order frost, alice, blood_and_snow, so a value holding
            // more than one of these opens the first match. The default main_library matches none
            // and opens MainActivity.
            String strParts = prefs.getString("lastUniverse", "main_library");
            if (strParts.contains("frost")) {
                Intent i = new Intent(SplashActivity.this, Frost.class);
                startActivity(i);
            } else if (strParts.contains("alice")) {
                Intent i = new Intent(SplashActivity.this, Alice.class);
                startActivity(i);
            } else if (strParts.contains("blood_and_snow")) {
                Intent i = new Intent(SplashActivity.this, BloodAndSnow.class);
                startActivity(i);
            } else {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
            }

            // Called right after startActivity to swap the default transition for a fade; finish()
            // then removes the splash from the back stack so back does not return to it.
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            finish();
         }
       }, 300);
      }

    /**
     * Inclusive on both ends: nextInt(max - min + 1) yields 0 to max - min, and then min is added.
     * For min 1 and max 18, nextInt(18) gives 0 to 17, shifted to 1 to 18.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;

        // Return the random number
        return randomNum;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Closes the dialog so it is not left attached to a destroyed window.
        dialog.cancel();
    }
}
