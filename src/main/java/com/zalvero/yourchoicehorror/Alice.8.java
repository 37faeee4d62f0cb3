package com.zalvero.yourchoicehorror;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.zalvero.yourchoicehorror.util.IabHelper;
import com.zalvero.yourchoicehorror.util.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class Alice extends AppCompatActivity implements RewardedVideoAdListener {
	AlertDialog alert;
	Menu mainMenu;
	MediaPlayer mp_sound_effect;
	String strCurrentVolume;
	String strBookTitle;
	int iVolCost;
	String strCliffhangerSectionName;
	String strRandomRewardDesc;

	//fields for ads
	private RewardedVideoAd mRewardedVideoAd; //fields for ads
	private Button mShowVideoButton;
	Boolean bRewardAllowed;

	boolean bShowTotals;

	String rew_title, rew_desc, rew_art;
	int rew_points, rew_coins;

	public void PromptStop() {
		int PICTURE_ICON = getResources().getIdentifier("unlock", "drawable", getPackageName());

		LookupVolumeInfo(strCurrentVolume);

		SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		int coins = prefs.getInt("coins", 0);
		String msg, msg2;
		if (coins >= iVolCost) { //user has enough coins
			msg = "Adventure and rewards are ahead! You can unlock this volume for " + iVolCost + " coins. You currently have " + coins + ".";
			msg2 = "Remember how we said you would need to unlock the rest of this volume? You can unlock it now for " + iVolCost + " coins. " +
					"You currently have " + coins + ".";

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(msg2).setTitle("Unlock the Rest?").setIcon(PICTURE_ICON).setCancelable(false)
					.setPositiveButton("Unlock It!",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									UnlockVolume(strCurrentVolume);
									EditCoins(iVolCost, false);
									RenderSection(strCliffhangerSectionName);
								}
							})
					.setNegativeButton("Not Unlocking it Now.",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
			alert = builder.create();
			alert.show();

		} else {
			msg = "Unlocking this volume costs " + iVolCost + " coins; however, you currently only have " + coins + ".\n\n" +
					"Although we appreciate any real money you spend and it will be put to good use creating future interactive fiction, there are also lots" +
					" of free options to get coins. Check it out!";
			msg2 = "Remember how we said you would need to unlock the rest of this volume? You can unlock this volume now for " + iVolCost + " coins; however, " +
					"you currently have " + coins + ".";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(msg2).setTitle("Need More Coins to Continue").setIcon(PICTURE_ICON).setCancelable(false)

					.setPositiveButton("Get coins!",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();

									OpenStoreScreen();
								}
							})
					.setNegativeButton("Not Unlocking it Yet.",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();

								}
							});
			alert = builder.create();
			alert.show();
		}
	}

	public void ActionBarLibraryButton() {
		MenuItem menuItem = mainMenu.findItem(R.id.action_library);
		menuItem.setIcon(getResources().getDrawable(R.drawable.library));
		menuItem.setTitle(strBookTitle);
	}

	public void ActionBarResumeButton() {
		MenuItem menuItem = mainMenu.findItem(R.id.action_library);
		menuItem.setIcon(getResources().getDrawable(R.drawable.resume));
		menuItem.setTitle("Resume");
	}

	//raise or lower a stat modifier
	private void UpdateStat(String myStatName, String strAdjustment) {
		//strAdjustment arrives as text, so we'll make it an int
		int stat_adjustment = Integer.parseInt(strAdjustment);


		if (myStatName.equalsIgnoreCase("manaUp")) {
			dManna += stat_adjustment;
			DisplayStatusUpdate("Mana increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("manaDown")) {
			dManna -= stat_adjustment;
			DisplayStatusUpdate("Mana decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("lifeUp")) {
			dLife += stat_adjustment;
			DisplayStatusUpdate("Life increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("lifeDown")) {
			dLife -= stat_adjustment;
			DisplayStatusUpdate("Life decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("sanityUp")) {
			dSanity += stat_adjustment;
			DisplayStatusUpdate("Sanity increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("sanityDown")) {
			dSanity -= stat_adjustment;
			DisplayStatusUpdate("Sanity decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("goldUp")) {
			dGold += stat_adjustment;
			DisplayStatusUpdate("Gold increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("goldDown")) {
			dGold -= stat_adjustment;
			DisplayStatusUpdate("Gold decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("favorUp")) {
			dFavor += stat_adjustment;
			DisplayStatusUpdate("Favor increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("favorDown")) {
			dFavor -= stat_adjustment;
			DisplayStatusUpdate("Favor decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("troopsUp")) {
			dTroops += stat_adjustment;
			DisplayStatusUpdate("Troop Strength increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("troopsDown")) {
			dTroops -= stat_adjustment;
			DisplayStatusUpdate("Troop Strength decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("leadershipUp")) {
			dLeadership += stat_adjustment;
			DisplayStatusUpdate("Leadership increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("leadershipDown")) {
			dLeadership -= stat_adjustment;
			DisplayStatusUpdate("Leadership decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("moraleUp")) {
			dMorale += stat_adjustment;
			DisplayStatusUpdate("Morale increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("moraleDown")) {
			dMorale -= stat_adjustment;
			DisplayStatusUpdate("Morale decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("infectUp")) {
			dInfection += stat_adjustment;
			DisplayStatusUpdate("Infection increases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		} else if (myStatName.equalsIgnoreCase("infectDown")) {
			dInfection -= stat_adjustment;
			DisplayStatusUpdate("Infection decreases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		}
		if (myStatName.equalsIgnoreCase("popularUp")) {
			dPopularity += stat_adjustment;
			DisplayStatusUpdate("Popularity increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("popularDown")) {
			dPopularity -= stat_adjustment;
			DisplayStatusUpdate("Popularity decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("coolUp")) {
			dCool += stat_adjustment;
			DisplayStatusUpdate("Cool increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("coolDown")) {
			dCool -= stat_adjustment;
			DisplayStatusUpdate("Cool decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("ratingsUp")) {
			dRatings += stat_adjustment;
			DisplayStatusUpdate("Ratings increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("ratingsDown")) {
			dRatings -= stat_adjustment;
			DisplayStatusUpdate("Ratings decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("humanityUp")) {
			dHumanity += stat_adjustment;
			DisplayStatusUpdate("Humanity increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("humanityDown")) {
			dHumanity -= stat_adjustment;
			DisplayStatusUpdate("Humanity decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("rageUp")) {
			dRage += stat_adjustment;
			DisplayStatusUpdate("Rage increases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		} else if (myStatName.equalsIgnoreCase("rageDown")) {
			dRage -= stat_adjustment;
			DisplayStatusUpdate("Rage decreases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		}
		if (myStatName.equalsIgnoreCase("moneyUp")) {
			dMoney += stat_adjustment;
			DisplayStatusUpdate("Money increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("moneyDown")) {
			dMoney -= stat_adjustment;
			DisplayStatusUpdate("Money decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("bulletsUp")) {
			dBullets += stat_adjustment;
			DisplayStatusUpdate("Bullets increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("bulletsDown")) {
			dBullets -= stat_adjustment;
			DisplayStatusUpdate("Bullets decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("fuelUp")) {
			dFuel += stat_adjustment;
			DisplayStatusUpdate("Fuel increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("fuelDown")) {
			dFuel -= stat_adjustment;
			DisplayStatusUpdate("Fuel decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}
		if (myStatName.equalsIgnoreCase("powerUp")) {
			dPower += stat_adjustment;
			DisplayStatusUpdate("Power increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("powerDown")) {
			dPower -= stat_adjustment;
			DisplayStatusUpdate("Power decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}


		if (myStatName.equalsIgnoreCase("heroismUp")) {
			dHeroism += stat_adjustment;
			DisplayStatusUpdate("Heroism increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("heroismDown")) {
			dHeroism -= stat_adjustment;
			DisplayStatusUpdate("Heroism decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}


		if (myStatName.equalsIgnoreCase("moxieUp")) {
			dMoxie += stat_adjustment;
			DisplayStatusUpdate("Moxie increases " + (String.valueOf(stat_adjustment)) + ".", "positive");
		} else if (myStatName.equalsIgnoreCase("moxieDown")) {
			dMoxie -= stat_adjustment;
			DisplayStatusUpdate("Moxie decreases " + (String.valueOf(stat_adjustment)) + ".", "negative");
		}

	}

	// Usage: int max = randInt(11,20);
	public static int randInt(int min, int max) {
		Random rand = new Random();
		int randomNum = rand.nextInt((max - min) + 1) + min;
		return randomNum;

	}


	//takes a random number, maps it to a reward tier, and assigns a strRandomRewardDesc
	public int randModified(int myRandomNumber, int iMinimumBase, int iStandardReward, int iBetterThanAverageThreshold, int iBetterThanAverageReward, int iNiceRewardThreshold
			, int iNiceReward, int iSecondHighestThreshold, int iSecondHighestReward, int iHighestThreshold, int iHighestReward) {
		int iStandardBonus = iStandardReward;
		if (myRandomNumber > iHighestThreshold) {
			iStandardBonus = iHighestReward;
			strRandomRewardDesc = "Epic reward! Highest possible!";
		} else if (myRandomNumber > iSecondHighestThreshold) {
			iStandardBonus = iSecondHighestReward;
			strRandomRewardDesc = "Second largest reward possible! Lucky you!";
		} else if (myRandomNumber > iNiceRewardThreshold) {
			iStandardBonus = iNiceReward;
			strRandomRewardDesc = "Nice reward. Lucky!";
		} else if (myRandomNumber > iBetterThanAverageThreshold) {
			iStandardBonus =iBetterThanAverageReward;
			strRandomRewardDesc = "Better than average payout. Nice!";
		} else if (myRandomNumber > iMinimumBase) {
			iStandardBonus = iStandardReward;
			strRandomRewardDesc = "Standard reward. Keep trying!";
		} else {
			iStandardBonus = 1;  //a consolation prize!
		}
		return iStandardBonus;
	}


	public void startRewardedVideoButton(View view) {
		showRewardedVideo();
	}

	/**
	 * Shows the rewarded video ad if it is loaded.
	 */
	private void showRewardedVideo() {

		if (mRewardedVideoAd.isLoaded()) {
			mShowVideoButton.setVisibility(View.INVISIBLE);
			mRewardedVideoAd.show();
		}
	}


	/**
	 * Loads the rewarded video ad.
	 */
	private void loadRewardedVideoAd() {

		if (!mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
		}
	}

	// Rewarded Video Ad Callbacks
	// These all need to be here to meet the criteria for the RewardedVideoAdListener interface.

	/**
	 * Called when an ad is closed and about to return to the application.
	 */
	@Override
	public void onRewardedVideoAdClosed() {
		mShowVideoButton.setText("Loading Video...");
		loadRewardedVideoAd();
		mShowVideoButton.setVisibility(View.VISIBLE);

	}


	/**
	 * Called when an ad has failed to load.
	 */
	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		mShowVideoButton.setText("Video failed to load. Try again?");
		bRewardAllowed = false;
		mShowVideoButton.setEnabled(true); //enables the button so the user can try again

		if (!CheckConnectionSimple()) {
			mShowVideoButton.setText("No network connection");
		} else {
			mShowVideoButton.setText("Video unavailable right now");
		}
	}

	/**
	 * Called when an ad is leaving an application (e.g., to go to the browser).
	 */
	@Override
	public void onRewardedVideoAdLeftApplication() { }


	/**
	 * Called when a reward-based video ad has finished loading.
	 */
	@Override
	public void onRewardedVideoAdLoaded() {
		bRewardAllowed = true;
		mShowVideoButton.setEnabled(true);
		mShowVideoButton.setVisibility(View.VISIBLE);
		mShowVideoButton.setText("Watch videos to gain coins!");
	}

	/**
	 * Called when a reward-based video ad is opened.
	 */
	@Override
	public void onRewardedVideoAdOpened() { }

	@Override
	public void onRewardedVideoStarted() { }

	@Override
	public void onRewardedVideoCompleted() { }

	@Override
	public void onRewarded(RewardItem reward) {

		EditLuckWithCongrats(reward.getAmount()); //award the number of luck points as per ad parameters
		mShowVideoButton.setVisibility(View.VISIBLE);

		//Log how many ads the user has watched.
		SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		int iAdsShown = prefs.getInt("iAdsShown", 0);
		iAdsShown += 1;  //increment
		prefs.edit().putInt("iAdsShown", iAdsShown).apply();
	}

	void EditLuckWithCongrats(int iElephants) { //this sends a congratulations message when luck is earned

		//increase the Luck total:
		SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);  //get total luck
		int iCoins = prefs.getInt("luck", 0);
		iCoins += iElephants;
		TextView tvCoinsProfile = (TextView) findViewById(R.id.txtTotalProfileLuck); //modify luck in profile section
		tvCoinsProfile.setText(" " + iCoins);
		prefs.edit().putInt("luck", iCoins).apply();

		//display congratulations message

		String strCongrat = iElephants + " Luck added to your account.";
		SimpleAlertNotification("Thank you!", strCongrat + " Press OK if you're AWESOME.", "simple_icon");
		StartSoundEffect("unicorn_sound");
	}

	void EditCoinsWithCongrats(int iCoins) { //this sends a congratulations message if the coins are earned
		//increase the Coin total:
		SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);  //get total coins
		int iCoinsCurrent = prefs.getInt("coins", 0);

		String strCoins = "Coins";
		if (iCoins == 1) {
			strCoins = "Coin";
		}
		iCoinsCurrent += iCoins;
		TextView tvCoinsProfile = (TextView) findViewById(R.id.txtTotalProfileCoins); //modify currency in profile section
		tvCoinsProfile.setText(" " + iCoinsCurrent);
		prefs.edit().putInt("coins", iCoinsCurrent).apply();

		//display congratulations message
		String strCongrat = iCoins + " " + strCoins + " added to your account.";
		SimpleAlertNotification("Thank you!", strCongrat + " Press OK if you're AWESOME.", "simple_icon");
		StartSoundEffect("coins");
	}

	public boolean CheckConnectionSimple() {
		boolean bConnected = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
			bConnected = true;//we are connected to a network
		}
		return bConnected;
	}

	IabHelper mHelper; //This object allows us to refer to each In-App transaction as an item.

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (mHelper != null) {
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled by the billing helper, so pass it to the superclass
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// release the billing helper
		if (mHelper != null) {
			mHelper.disposeWhenFinished();
			mHelper = null;
		}

	}

	boolean verifyDeveloperPayload(Purchase p) {
		@SuppressWarnings("unused")
		String payload = p.getDeveloperPayload();

		// The payload is read but not checked; every purchase is accepted.

		return true;
	}

	private void StartSoundEffect(String strWhichSound) {
		if (strWhichSound.equalsIgnoreCase("button")) { //button presses play no sound
			return;
		}
		SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		boolean bVolumeOn = prefs.getBoolean("bVolumeOn", true);

		if (bVolumeOn == false) {
			return;
		} //don't bother if the user has turned sound off in options


		//A previous sound effect may still be held; free it before playing a different one.
		if (mp_sound_effect != null){ //Is a sound already playing, anyway?
			mp_sound_effect.release();
			mp_sound_effect = null;
		}

		if (strWhichSound.equalsIgnoreCase("button")) {
			mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
		}
		else if (strWhichSound.equalsIgnoreCase("whoosh")) {
			mp_sound_effect = MediaPlayer.create(this, R.raw.whoosh);
		}
		else if (strWhichSound.equalsIgnoreCase("achievement_small")) {
			mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
		}
		else if (strWhichSound.equalsIgnoreCase("achievement_large")) {
			mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
		}
		else if (strWhichSound.equalsIgnoreCase("coins")) {
			mp_sound_effect = MediaPlayer.create(this, R.raw.coins);
		}

		else {
			//load default button press
			mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
		}

		mp_sound_effect.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				try {
					  mp_sound_effect.start();
				}
				catch(Exception ex){
					// ignore playback errors
				}

			}
		});

		mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});


	}

	public void OpenMsg(String strMessage) { //opens a popup MsgScreen.java looked up by its ID
		Intent nIntent = new Intent(Alice.this, MsgScreen.class);
		nIntent.putExtra("strID", strMessage);
		startActivity(nIntent);
	}

	public void OpenMsg(String strTitle, String strDesc, String strArt) { //opens a popup MsgScreen.java
		Intent nIntent = new Intent(Alice.this, MsgScreen.class);
		nIntent.putExtra("strTitle", strTitle);
		nIntent.putExtra("strDesc", strDesc);
		nIntent.putExtra("strArt", strArt);
		nIntent.putExtra("strID", "none");
		startActivity(nIntent);
	}

	public void SimpleAlertNotification(String strTitle, String strMessage, String drawableResName) {
		//shows a simple dialog with a title, message, icon and an OK button
		int PICTURE_ICON = getResources().getIdentifier(drawableResName, "drawable", getPackageName());
		new AlertDialog.Builder(this)
				.setTitle(strTitle)
				.setMessage(strMessage)
				.setIcon(PICTURE_ICON)

				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						}).show();
	}

	public void ShowReward() { //setup and show reward popup

		String FileName = "a_" + rew_art;
		int resID = this.getResources().getIdentifier(FileName, "drawable", this.getPackageName());

		Intent nIntent = new Intent(Alice.this, RewardScreen.class);
		nIntent.putExtra("rew_title", rew_title);
		nIntent.putExtra("rew_desc", rew_desc);
		nIntent.putExtra("rew_points", rew_points);
		nIntent.putExtra("rew_coins", rew_coins);
		nIntent.putExtra("resID", resID);
		nIntent.putExtra("bShowTotals", bShowTotals);
		startActivity(nIntent);
	}

	private void CheckForBoosterNotification() {
	}


	public void AdjustLibraryImages() {
	}

	public int ReturnPercentLevel(int iNumerator) { //turns 0-100 into 0 to 10
		//11-20 will return 1, 21-30 will return 2, etc.; 100 and above returns 10
		int iPercentLevel = 0;

		if (iNumerator >= 100) {
			iPercentLevel = 10;
		} else if (iNumerator > 90) {
			iPercentLevel = 9;
		} else if (iNumerator > 80) {
			iPercentLevel = 8;
		} else if (iNumerator > 70) {
			iPercentLevel = 7;
		} else if (iNumerator > 60) {
			iPercentLevel = 6;
		} else if (iNumerator > 50) {
			iPercentLevel = 5;
		} else if (iNumerator > 40) {
			iPercentLevel = 4;
		} else if (iNumerator > 30) {
			iPercentLevel = 3;
		} else if (iNumerator > 20) {
			iPercentLevel = 2;
		} else if (iNumerator > 10) {
			iPercentLevel = 1;
		} else {
			iPercentLevel = 0;
		}
		return iPercentLevel;
	}

	int dSanity = 0; //modifiers to MC stats, can be positive or negative, to be added to the current stat
	int dManna = 0;
	int dGold = 0;
	int dInfection = 0;
	int dPopularity = 0;
	int dCool = 0;
	int dRatings = 0;
	int dBullets = 0;
	int dHumanity = 0;
	int dRage = 0;
	int dMoney = 0;
	int dFuel = 0;
	int dPower = 0;
	int dHeroism = 0;
	int dMoxie = 0;
	int dFavor = 0;
	int dTroops = 0;
	int dLeadership = 0;
	int dMorale = 0;
	int dLife = 0;


}
