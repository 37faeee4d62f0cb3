/*
 * Shows a reward summary built from intent extras: a title, a description, an image and the
 * points, coins and luck earned, plus an optional multiplier. Current totals are read from
 * MyPrefsFile for display only; this screen never adds the reward to them. Premium users see no
 * coin row, and when their luck reward is below 1 they see an extra bonus-luck line. Leaving
 * stores an onResumeResponse of "reward", or "go_to_wc_series" through goToSeries, for the caller
 * to act on.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RewardScreen extends Activity {

    public static final String PREFS_NAME = "MyPrefsFile";

	/**
	 * Written as onResumeResponse by endActivity so the caller knows the reward screen was closed
	 * normally.
	 */
	String result = "reward";
    String rew_title = "none";
    String rew_desc = "none";

    MediaPlayer mp_sound_effect;


    @Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reward_screen);

        SharedPreferences myPrefs = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        // Totals as stored by the caller before this screen opened; they appear in parentheses and
        // are never changed here.
        int iPoints = myPrefs.getInt("points", 0);
        int iCoins = myPrefs.getInt("coins", 0);
        int iLuck = myPrefs.getInt("luck", 0);


        Intent game_intent = getIntent();
        rew_title = game_intent.getStringExtra("rew_title");
        rew_desc = game_intent.getStringExtra("rew_desc");

        int iRewardPoints = game_intent.getIntExtra("rew_points", 0);
        int iRewardCoins = game_intent.getIntExtra("rew_coins", 0);
        int iRewardLuck = game_intent.getIntExtra("rew_luck", 0);
        // Drawable id for the reward image; a missing extra gives 0.
        int iResID = game_intent.getIntExtra("resID", 0);
        // A missing extra means 1, which leaves coins and luck unmultiplied; only values above 1
        // show the multiplication.
        int iRewardModifier = game_intent.getIntExtra("iRewardModifier", 1);

        // Defaults to true, so totals appear unless the caller turns them off.
        boolean bShowTotal = game_intent.getBooleanExtra("bShowTotals", true);

        ImageView ivRewImage = (ImageView)findViewById(R.id.rew_image);
        ivRewImage.setImageResource(iResID);

        TextView tvTitle = (TextView)findViewById(R.id.rew_title);
        tvTitle.setText(rew_title);

        TextView tvDesc = (TextView)findViewById(R.id.rew_desc);
        tvDesc.setText(rew_desc);

        TextView tvPoints = (TextView)findViewById(R.id.txtPoints);
        if(bShowTotal) {
            // For example, 10 reward points with 250 stored gives "+ 10 (250 total)".
            tvPoints.setText("+ " + iRewardPoints + " (" + iPoints + " total)");
        } else {
            tvPoints.setText("+ " + iRewardPoints);
        }

        // check for premium to hide coins
        if(myPrefs.getBoolean("premium", false)){
            // user is premium and they don't make coins
            findViewById(R.id.coin_container).setVisibility(View.GONE);
        } else {
            // non-premium users still get coins
            TextView tvCoins = (TextView)findViewById(R.id.txtCoins);
            if(iRewardModifier > 1){
                if(bShowTotal) {
                    // For example, 5 coins, a modifier of 3 and 40 stored gives "+ 5 x 3 = 15
                    // (40)".
                    tvCoins.setText("+ " + iRewardCoins + " x " + iRewardModifier + " = " + iRewardCoins * iRewardModifier + " (" + iCoins + ")");
                } else {
                    tvCoins.setText("+ " + iRewardCoins + " x " + iRewardModifier + " = " + iRewardCoins * iRewardModifier);
                }
            } else {
                if(bShowTotal) {
                    tvCoins.setText("+ " + iRewardCoins + " (" + iCoins + " total)");
                } else {
                    tvCoins.setText("+ " + iRewardCoins);
                }

            } // end if(iRewardModifier > 1)
        }

        TextView tvLuck = (TextView)findViewById(R.id.txtLuck);
        TextView tvLuck2 = (TextView)findViewById(R.id.txtLuck2);
        // Hidden by default; only the premium branch below shows it.
        tvLuck2.setVisibility(View.GONE);
        if(iRewardModifier > 1) {
            if(bShowTotal) {
                // Same format as coins: 2 luck, a modifier of 4 and 9 stored gives "+ 2 x 4 = 8
                // (9)".
                tvLuck.setText("+ " + iRewardLuck + " x " + iRewardModifier + " = " + iRewardModifier * iRewardLuck + " (" + iLuck + ")");
            } else {
                tvLuck.setText("+ " + iRewardLuck + " x " + iRewardModifier + " = " + iRewardModifier * iRewardLuck);
            }
        } else {
            if(bShowTotal) {
                tvLuck.setText("+ " + iRewardLuck + " (" + iLuck + " total)");
            } else {
                tvLuck.setText("+ " + iRewardLuck);
            }
        }

        if(myPrefs.getBoolean("premium", false)){
            // Applies when the luck reward is 0 or negative; larger rewards keep the text set
            // above.
            if(iRewardLuck < 1){
                tvLuck2.setVisibility(View.VISIBLE);

                // Replaces any multiplied or total text with the bare reward, so 0 luck shows "+
                // 0" and the total moves to the bonus line.
                tvLuck.setText("+ " + iRewardLuck);
                if(bShowTotal) {

                    // The bonus of 1 is display text only; this screen does not add it to the
                    // stored luck.
                    tvLuck2.setText("Premium Bonus Luck: 1 (" + iLuck + ")");
                } else {

                    tvLuck2.setText("Premium Bonus Luck: 1");
                }
            }
        }



		
	} // end onCreate
	


	/**
	 * Stores "reward" as the response before closing.
	 */
	public void endActivity(View v) {

        StartSoundEffect("button");

        SharedPreferences myPrefs = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        myPrefs.edit().putString("onResumeResponse", result).apply();

		finish(); // this will close the activity
	}

    /**
     * Stores "go_to_wc_series" instead of "reward", so the caller can branch on it after the
     * screen closes.
     */
    public void goToSeries(View v) {

        StartSoundEffect("button");

        SharedPreferences myPrefs = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        myPrefs.edit().putString("onResumeResponse", "go_to_wc_series").apply();

        finish(); // this will close the activity
    }


    /**
     * Plays a short clip unless bVolumeOn is false; it releases the previous player first and
     * falls back to the click sound for unknown names.
     */
    private void StartSoundEffect(String strSound) {

        SharedPreferences myPrefs = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Boolean bVolume = myPrefs.getBoolean("bVolumeOn", true);

        if(!bVolume) return;

        // release played audio
        if(mp_sound_effect != null) {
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
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        }
        mp_sound_effect.start();
        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }

}
