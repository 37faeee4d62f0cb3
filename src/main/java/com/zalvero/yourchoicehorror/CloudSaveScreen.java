/*
 * Lets the player back up game progress to a Firestore "saves" collection, keyed by an email
 * address typed on this screen. A save tap runs addItem, which checks connectivity and the email,
 * then calls BuildDataString to flatten many SharedPreferences entries into one comma-separated
 * tagged string. It then looks for a document whose uniqueName equals the trimmed email and either
 * adds a new document or overwrites strData on the first match. All steps share the settings
 * preferences loaded in onCreate, which must run first; on success the email is stored there and a
 * newsletter prompt may follow.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.http.NextServiceFilterCallback;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilter;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterRequest;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;
import com.microsoft.windowsazure.mobileservices.table.MobileServiceTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Activity for cloud saving; saveProgress and endActivity take a View, the signature Android uses
 * for click handlers.
 */
public class CloudSaveScreen extends Activity  {
	
	/**
	 * Name of the shared preferences file; onCreate and StartSoundEffect both open this name, so
	 * they see the same values.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * Game state read by BuildDataString; it also receives the saved email, the subscription flag
	 * and the install number. It is null until onCreate runs.
	 */
	public SharedPreferences settings;
	private MobileServiceTable<SavedGame> mSavedGameTable;
	/**
	 * Hidden in onCreate; only ProgressFilter makes it visible and hides it again.
	 */
	private ProgressBar mProgressBar;
	/**
	 * Supplies the email used both as the Firestore lookup key and as the value stored under
	 * user_email; the text is always trimmed before use.
	 */
	private EditText mTextUniqueName;

    /**
     * Points at the "saves" collection; it is set in onCreate and used to run the lookup query.
     */
    CollectionReference saveRef;
	private MobileServiceClient mClient;
	/**
	 * Keeps the last subscription dialog built by PromptForSubscription.
	 */
	AlertDialog alert;
	String result = "cancel";
	/**
	 * The single sound player kept alive at a time; StartSoundEffect releases it before replacing
	 * it.
	 */
	MediaPlayer mp_sound_effect;
	private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Obtained when the Activity object is constructed, before onCreate, so saveRef and the add
     * and update calls all go through this one instance.
     */
    FirebaseFirestore db = FirebaseFirestore.getInstance();

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cloud_save_screen);
		// Must be loaded before any save, because addItem and BuildDataString read it without
		// checking for null.
		settings = getSharedPreferences(PREFS_NAME, 0);

		mProgressBar = (ProgressBar) findViewById(R.id.loadingProgressBar);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        saveRef = db.collection("saves");

		// Stays hidden until a request passing through ProgressFilter shows it.
		mProgressBar.setVisibility(ProgressBar.GONE);
		mTextUniqueName = (EditText) findViewById(R.id.EditTextUniqueName);	
		String myString = settings.getString("user_email", "nothing");
		if (!myString.equalsIgnoreCase("nothing")){
			mTextUniqueName.setText(myString);
		}

	}

	/**
	 * Plays the click sound, if volume is on, before starting the save.
	 */
	public void saveProgress(View view){
        StartSoundEffect("button");
		addItem();
	}

    /**
     * Each check returns early, and nothing is sent when one fails. Task listeners registered
     * without an executor run on the main thread, which lets the callbacks below open dialogs
     * directly.
     */
    public void addItem(){
	    // When offline, CheckConnection has already shown its own alert, so the player sees this
	    // one as well.
	    if (!CheckConnection()) {
	        SimpleAlertNotification("Not Online", "Please check your internet connection. You need to be online to save progress.", "tiny_icon");
	        return;
        }
        // Trimming keeps stray spaces around the address from failing validation or creating a
        // different key.
        if (!isValidEmail(mTextUniqueName.getText().toString().trim())){
            SimpleAlertNotification("Invalid email", "Please check to make sure your email address is correct.", "warning");
            return;
        }
        // Built before the query, so the string reflects preferences at tap time. Because
        // BuildDataString also stores a fresh iUniqueInstall, that value changes even when the
        // lookup or write later fails.
        final String strData = BuildDataString();

        Query query =  saveRef.whereEqualTo("uniqueName", mTextUniqueName.getText().toString().trim())
                .limit(1);

        //Several saves may share the same name; only the first match is fetched to keep the transfer small.

        Log.e("QUERY: ",mTextUniqueName.getText().toString().trim() );

        // Runs once the lookup finishes; whether the result is empty decides between creating a
        // document and overwriting one.
        query.get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                // No save exists for this email yet, so the new document holds just the data
                // string and the email.
                if (queryDocumentSnapshots.isEmpty()) {
                    Map<String, Object> docData = new HashMap<>();
                    docData.put("strData", strData);
                    docData.put("uniqueName", mTextUniqueName.getText().toString().trim());

                    // add() lets Firestore generate the document ID, so later saves find this
                    // document only through its uniqueName field.
                    db.collection("saves")
                            .add(docData)
                            .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                                @Override
                                public void onSuccess(DocumentReference documentReference) {
                                    // Both alerts open back to back without waiting for the first
                                    // to be dismissed. The second explains that BuildDataString
                                    // folded coins into luck.
                                    SimpleAlertNotification("Successfully created ID and saved!", "You have saved your progress online. Remember the email address you used. You'll need it to retrieve this progress on another device or after uninstall.", "points_small");
                                    SimpleAlertNotification("Warning: Your coins have been converted to luck in save!", "Coins can't be saved or retrieved from the cloud; however, unlocked volumes can. If you plan to switch to a new device or use another install, we recommend that you spend your coins to unlock the volumes you want and then save again. Unspent coins are converted to luck.\n\nNote: If you just want to back up progress, go for it. Saving online has no effect on the coins for the install you're playing right now.", "warning");
                                    // Remembered so that onCreate pre-fills the address next time.
                                    settings.edit().putString("user_email", mTextUniqueName.getText().toString().trim()).apply();
                                    // Either "Yes" or "Don't ask again" in PromptForSubscription
                                    // sets bSubscribed. "Not now" leaves it unset, so the prompt
                                    // reappears after the next successful save.
                                    if (!settings.getBoolean("bSubscribed", false)) {
                                        PromptForSubscription();
                                    }

                                }
                            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Shows the exception text; the email is not stored and no prompt
                            // appears.
                            createAndShowDialog(e, "Error");
                            Log.e("Database", "Error adding document", e);
                        }
                    });
                    //document didn't exist, so a new one was added
                } else {
                    // With limit(1) the list holds at most one document. Its ID addresses it for
                    // an update that replaces only strData and leaves uniqueName as it was.
                    List<DocumentSnapshot> myListOfDocuments = queryDocumentSnapshots.getDocuments();
                    final DocumentReference mDR = db.collection("saves")
                            .document(myListOfDocuments.get(0).getId());

                    if ((mDR == null)) {
                        Log.e("DR is NULL", "NULL!");
                        return;
                    }

                    //we found a document, overwrite its data with the new save
                    mDR.update("strData", strData)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    // Same success path as the create branch: the same two alerts,
                                    // the stored email and the subscription check.
                                    SimpleAlertNotification("Successfully created ID and saved!", "You have saved your progress online. Remember the email address you used. You'll need it to retrieve this progress on another device or after uninstall.", "points_small");
                                    SimpleAlertNotification("Warning: Your coins have been converted to luck in save!", "Coins can't be saved or retrieved from the cloud; however, unlocked volumes can. If you plan to switch to a new device or use another install, we recommend that you spend your coins to unlock the volumes you want and then save again. Unspent coins are converted to luck.\n\nNote: If you just want to back up progress, go for it. Saving online has no effect on the coins for the install you're playing right now.", "warning");
                                    settings.edit().putString("user_email", mTextUniqueName.getText().toString().trim()).apply();
                                    if (!settings.getBoolean("bSubscribed", false)) {
                                        PromptForSubscription();
                                    }
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    // On failure the cloud copy keeps its previous strData, and
                                    // the email is not stored locally.
                                    createAndShowDialog(e, "Error");
                                    Log.e("NEW DATABASE", "Error updating document", e);
                                }
                            });


                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed lookup stops the save before any write, although the data string and
                // install number were already produced.
                createAndShowDialog(e, "Error");
            }
        });


    }

	/**
	 * Returns true only when an active network exists and is connected or connecting, so a network
	 * that is still connecting counts as online. When it returns false, it also shows its own
	 * alert.
	 */
	public boolean CheckConnection() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
		if (isConnected == false){
			SimpleAlertNotification("You need a connection","You appear to not be hooked up to wireless or have a connection to the internet at the moment. Please resolve and try again.","simple_icon");
		}
		return isConnected;

	}
	public final static boolean isValidEmail(CharSequence target) {
		if (TextUtils.isEmpty(target)) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}
	/**
	 * Opens a chooser of apps that can send a message of type message/rfc822, with recipient,
	 * subject and body pre-filled; the player still has to send it.
	 */
	public void SubscribeMail() {
		ShareCompat.IntentBuilder.from(this)
				.setType("message/rfc822")
				.addEmailTo("subscribe@studio.example")
				.setSubject("Subscribe to Example Studio")
				.setText("Please add me to the Example Studio mailing list so I can recieve notifications as new books come out.")
				.startChooser();
	}
	/**
	 * Each entry starts with a comma and a type tag: "i_" key:int, "s_" key:string, "b_" key for
	 * true booleans (false ones are omitted), and "z_" for the install number. With points 40,
	 * coins 10, luck 5 and defaults elsewhere, it begins
	 * ",i_points:40,i_luck:15,i_iAdBank:100,i_iTotalReadCounter:0,i_iPlayCounter:1". The result is
	 * never empty and always starts with a comma. The method also writes to settings.
	 */
	public String BuildDataString() {
		String strReturn = "";
		String strName = "";
		int iTemp;
		// -999 marks an absent key, so a value stored as exactly -999 is also left out.
		iTemp = settings.getInt("points", -999);
		//RETURN: Points
		if (iTemp != -999) {
			strReturn = strReturn + ",i_points:" + iTemp;			
		}
		//RETURN: BONUS DATA STARTS
		//coins are folded into luck, since coins themselves are not saved
		int iCoins = settings.getInt("coins", -999);
		// Coins 10 with luck 5 gives luck 15, and coins 10 with no luck gives 10. Without coins,
		// luck stays as stored, and with neither key no luck entry is written. Coins never get an
		// entry of their own.
		int iLuck = settings.getInt("luck", -999);
		if (iCoins != -999){
			iLuck = (iLuck == -999 ? 0 : iLuck) + iCoins;
		}
		if (iLuck != -999) {
			strReturn = strReturn + ",i_luck:" + iLuck;			
		}


		// Flags are written only when true, so an absent b_ entry stands for false.
		if (settings.getBoolean("bHideSpreadWord",false)) {
			strReturn = strReturn + ",b_bHideSpreadWord";			
		}
		
		if (settings.getBoolean("bShowAdPrompt",false)) {
			strReturn = strReturn + ",b_bShowAdPrompt";			
		}
		
		if (settings.getBoolean("bChoseAds",false)) {
			strReturn = strReturn + ",b_bChoseAds";			
		}
		
		if (settings.getBoolean("bShowBooster",false)) {
			strReturn = strReturn + ",b_bShowBooster";			
		}
		
		if (settings.getBoolean("bNotifyForBooster",false)) {
			strReturn = strReturn + ",b_bNotifyForBooster";			
		}
		
		if (settings.getBoolean("destroy_ads",false)) {
			strReturn = strReturn + ",b_destroy_ads";			
		}
		
		if (settings.getBoolean("premium",false)) {
			strReturn = strReturn + ",b_premium";			
		}
		
		// These three entries are always written, falling back to 100, 0 and 1 when unset.
		iTemp = settings.getInt("iAdBank", 100);
		strReturn = strReturn + ",i_iAdBank:" + iTemp;	
		
		iTemp = settings.getInt("iTotalReadCounter", 0);
		strReturn = strReturn + ",i_iTotalReadCounter:" + iTemp;	
		
		iTemp = settings.getInt("iPlayCounter", 1);
		strReturn = strReturn + ",i_iPlayCounter:" + iTemp;	

		// Each stat name is joined directly to each code name to form a key: "savedLife" + "wcv1"
		// gives "savedLifewcv1", written as ",i_savedLifewcv1:3" when 3 is stored.
		final String [] array_stats = {"savedLife","savedSanity","savedManna","savedMorale","savedLeadership","savedFavor","savedGold","savedInfection","savedPopularity","savedBullets","savedHumanity","savedMoxie","savedCool","savedMoney","savedRage","savedFuel","savedPower","savedSpecial1","savedHeroism"};
		final String [] array_code_names = {"wcv1","wcv2","wcv3","wcv4","wcv5","wcv6","acv0","acv1","acv2","acv3","acv4","acv5","rcv1","rcv2","rcv3","rcv4","rcv5","rcv6","rcv7","rcv8","rcv9","rcv10","rcv11","racv1","zhv1","zhv2","zhv3","zhv4","zhv5","zhv6","zhv7","zhv8","zhv9","zhv10","bbp1","bbp2","bhc","dcv1","dcv2","dcv3","dcv4","pcv1","ot0","ot1","ot2","ot3","ot4","ot5","scv1","wsv1","wsv2","wsv3","wsv4","wsv5","wsv6","wsv7","wsv8", "mm1", "jj1", "am1"};
		// The outer loop runs over code names and the inner one over stats, so entries are grouped
		// by code name in array order.
		for (int lstats = 0; lstats < array_code_names.length; lstats ++){
			for (int kstats = 0; kstats < array_stats.length; kstats ++) {
				//RETURN: Story Stats like Manna and Sanity and all that jazz.
				iTemp = settings.getInt(array_stats[kstats] + array_code_names[lstats], -999);
				if (iTemp != -999) {
					strReturn = strReturn + ",i_"  + array_stats[kstats] + array_code_names[lstats] + ":" + iTemp;			
				}
			}
		}
		for (int lstats = 0; lstats < array_code_names.length; lstats ++){
			//RETURN: Where they are in a style novel
			strName = settings.getString("savedBookmark" + array_code_names[lstats] ,"nothing");
			if (!strName.equalsIgnoreCase("nothing")) {
				strReturn = strReturn + ",s_savedBookmark" + array_code_names[lstats] + ":" + strName;			
			}			
		}

		for (int lstats = 0; lstats < array_code_names.length; lstats ++){
			//RETURN: Luck Available in the era
			iTemp = settings.getInt("iLuckAvailable" + array_code_names[lstats], -999);
			if (iTemp != -999) {
				strReturn = strReturn + ",i_iLuckAvailable" + array_code_names[lstats] + ":" + iTemp;			
			}			
		}

		for (int lstats = 0; lstats < array_code_names.length; lstats ++){
			//RETURN: Deaths in the era
			iTemp = settings.getInt("dDeaths_" + array_code_names[lstats].toUpperCase(), -999);
			if (iTemp != -999) {
				strReturn = strReturn + ",i_dDeaths_" + array_code_names[lstats].toUpperCase() + ":" + iTemp;			
			}			
		}
		for (int lstats = 0; lstats < array_code_names.length; lstats ++){
			//RETURN: High scores
			iTemp = settings.getInt("highScore"  + array_code_names[lstats], -999);
			if (iTemp != -999) {
				strReturn = strReturn + ",i_highScore" + array_code_names[lstats] + ":" + iTemp;			
			}			
		}

		for (int lstats = 0; lstats < array_code_names.length; lstats ++){
			//RETURN: Ranks
			strName = settings.getString("highScoreRank" + array_code_names[lstats], "nothing");
			if (!strName.equalsIgnoreCase("nothing")) {
				strReturn = strReturn + ",s_highScoreRank" + array_code_names[lstats] + ":" + strName;			
			}			
			strName = settings.getString("highScoreTitle" + array_code_names[lstats], "nothing");
			if (!strName.equalsIgnoreCase("nothing")) {
				strReturn = strReturn + ",s_highScoreTitle" + array_code_names[lstats] + ":" + strName;			
			}			
		}
		// A flat list of boolean keys, each emitted as ",b_" plus the key only when true. It
		// includes "_done" and "_highest_rank" flags for each code name.
		final String [] array_normal_achievements = {"first_death","breaking_bad","strange_choice","lmao","you_cad","adventurer","moving_on_up","untouchable","crushed_it","nine_lives","deaths_door","awkward","team_tommy","team_sven","got_medieval","clever","manners","suicidal_tendencies","honest_to_a_fault","crushingmove","sneaky","cowardly_retreat","seducer","bff","butt_kisser","groin_pains","agitator","poker_face","aoe_spell","diplomat","should_have_worked","super_crushing_move","become_vampire","actor","revenge","suave","nice_deduction","wise_retreat","fine_spellcaster","king_of_the_goblins","dragon_slayer","terrible_friend","become_zombie","strategist","whiner","quick_study","crowd_pleaser","sucker","flirt","clumsy_lover","cult_leader","humanitarian","bully","shot_down","low_self_esteem","become_werewolf","super_sleuth","pragmatic","brute_strength","not_take_it","what_would_golumn_do","terrible_choice","pick_your_battles","confident_much","reckless_cad","suffer_no_fools","blood_ties","dead_hero","know_thyself","hardened_pioneer","team_caleb","team_simon","worth_a_shot","blame_animal","push_your_luck","mace_thrower","street_fighter","passive_agressive","snarky","bad_reputation","bittersweet_ending","happy_ending_ws","nosey","burn_the_boats","independent_woman","focus","escalator","take_initiative","masochist","windfall","never_trust_a_demon","curious","monster_manual","honest_for_a_demon","pretty_nerdy_for_a_demon","mercyful_demon","know_your_audience","reasonable","quiet_happiness_ending","teacher_ending","restless_spirit","trust_but_confirm","respect_my_authority","a_terrible_ending","act_like_succubus","pleasure","greedy","puppet_master","flirting_failure","darkly_funny","fun_choice","go_for_it","rogue_style","like_a_movie","become_dragon","acv0_done","acv0_highest_rank","acv1_done","acv1_highest_rank","acv2_done","acv2_highest_rank","acv3_done","acv3_highest_rank","acv4_done","acv4_highest_rank","acv5_done","acv5_highest_rank","rcv1_done","rcv1_highest_rank","rcv2_done","rcv2_highest_rank","rcv3_done","rcv3_highest_rank","rcv4_done","rcv4_highest_rank","rcv5_done","rcv5_highest_rank","rcv6_done","rcv6_highest_rank","rcv7_done","rcv7_highest_rank","rcv8_done","rcv8_highest_rank","rcv9_done","rcv9_highest_rank","rcv10_done","rcv10_highest_rank","rcv11_done","rcv11_highest_rank","racv1_done","racv1_highest_rank","wcv1_done", "wcv1_highest_rank","wcv2_done","wcv2_highest_rank","wcv3_done","wcv3_highest_rank","wcv4_done","wcv4_highest_rank","wcv5_done","wcv5_highest_rank","wcv6_done","wcv6_highest_rank","zhv1_done","zhv1_highest_rank","zhv2_done","zhv2_highest_rank","zhv3_done","zhv3_highest_rank","zhv4_done","zhv4_highest_rank","zhv5_done","zhv5_highest_rank","zhv6_done","zhv6_highest_rank","zhv7_done","zhv7_highest_rank","zhv8_done","zhv8_highest_rank","zhv9_done","zhv9_highest_rank","zhv10_done","zhv10_highest_rank","bbp1_done","bbp1_highest_rank","bbp2_done","bbp2_highest_rank","bhc_done","bhc_highest_rank","dcv1_done","dcv1_highest_rank","dcv2_done","dcv2_highest_rank","dcv3_done","dcv3_highest_rank","dcv4_done","dcv4_highest_rank","pcv1_done","pcv1_highest_rank","ot0_done","ot0_highest_rank","ot1_done","ot1_highest_rank","ot2_done","ot2_highest_rank","ot3_done","ot3_highest_rank","ot4_done","ot4_highest_rank","ot5_done","ot5_highest_rank","scv1_done","scv1_highest_rank","wsv1_done","wsv1_highest_rank","wsv2_done","wsv2_highest_rank","wsv3_done","wsv3_highest_rank","wsv4_done","wsv4_highest_rank","wsv5_done","wsv5_highest_rank","wsv6_done","wsv6_highest_rank","wsv7_done","wsv7_highest_rank","wsv8_done","wsv8_highest_rank", "mm1_done", "mm1_highest_rank", "jj1_done", "jj1_highest_rank", "am1_done", "am1_highest_rank"};
		for (int lachieve = 0; lachieve < array_normal_achievements.length; lachieve ++){
			if (settings.getBoolean(array_normal_achievements[lachieve], false)) {
				strReturn = strReturn + ",b_" + array_normal_achievements[lachieve];
			}			
		}
		for (int temp = 0; temp < array_code_names.length; temp ++){
			// Purchase flags join "bPurchased_" with the code name, as in "bPurchased_acv0".
			if (settings.getBoolean("bPurchased_" + array_code_names[temp], false)) {
				strReturn = strReturn + ",b_bPurchased_" + array_code_names[temp];
			}			
		}
		iTemp = settings.getInt("iUniqueInstall", -999);
		//generate a new random install number
		iTemp = randInt(1, 1000000);
		settings.edit().putInt("iUniqueInstall", iTemp).apply();
		strReturn = strReturn + ",z_iUniqueInstall:" + iTemp;	

		return strReturn;
	}
	/**
	 * Both ends are inclusive. nextInt(max - min + 1) yields 0 to max - min, and then min is
	 * added; for 1 and 1000000 that is nextInt(1000000) plus 1, giving 1 to 1000000.
	 */
	public static int randInt(int min, int max) {
		// NOTE: Usually this should be a field rather than a method
		// variable so that it is not re-seeded every call.
		Random rand = new Random();
		int randomNum = rand.nextInt((max - min) + 1) + min;
		return randomNum;
	}
	/**
	 * Uses the exception's toString, so the dialog shows its class name followed by its message.
	 */
	private void createAndShowDialog(Exception exception, String title) {
		createAndShowDialog(exception.toString(), title);
	}

	/**
	 * No buttons are set, so closing the dialog relies on the builder's default cancelable
	 * behaviour.
	 */
	private void createAndShowDialog(String message, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(message);
		builder.setTitle(title);
		builder.create().show();
	}
	
	/**
	 * Plays the click sound and then finishes this Activity.
	 */
	public void endActivity(View view){
		StartSoundEffect("button");
		finish();
	}
	/**
	 * Three-choice dialog that can't be cancelled. Only "Yes" and "Don't ask again" set
	 * bSubscribed, which addItem checks before calling this.
	 */
	public void PromptForSubscription() {
		final String mesg = "Want to get notified when new games come out? You do this by sending us an auto-filled email that gives us permission and it only takes a few seconds.";
		final String title = "Subscribe to Newsletter";

		final String mIconName = "news_subscription";
		// The icon is looked up by drawable name at runtime rather than through an R constant.
		final int icon = getResources().getIdentifier(mIconName, "drawable", getPackageName());
		AlertDialog.Builder builder = new AlertDialog.Builder(CloudSaveScreen.this);
		builder.setMessage(mesg)
		.setTitle(title)
		.setIcon(icon)
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				// Dismisses the dialog before launching the chooser and the thank-you alert. The
				// flag is stored whether or not the email is actually sent.
				dialog.cancel();
				//launch email for subscribing
				SubscribeMail();
				//tell them what happened
				SimpleAlertNotification("Thank you!", "We'll only send you important stuff. :)", "tiny_icon");
				//don't ask again
				settings.edit().putBoolean("bSubscribed", true).apply();
			}

		})
		.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
			// Leaves bSubscribed unset, so the prompt shows again after the next successful save.
			public void onClick(DialogInterface dialog, int id) {
				//user doesn't want to subscribe
				dialog.cancel();
			}
		})
		.setNeutralButton("Don't ask again", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				//user doesn't want to subscribe and doesn't want to be asked again
				dialog.cancel();
				settings.edit().putBoolean("bSubscribed", true).apply();
			}
		});
		alert = builder.create();
		alert.show();
	}
	/**
	 * Alert that can't be cancelled, so OK is the only way out. Its icon is a drawable looked up
	 * by the name in strAlertImage. Each call opens its own dialog, so consecutive calls stack.
	 */
	public void SimpleAlertNotification(String strAlertTitle, String strAlertBody, String strAlertImage) {
		final int icon = getResources().getIdentifier(strAlertImage, "drawable", getPackageName());
		new AlertDialog.Builder(this).setTitle(strAlertTitle).setMessage(strAlertBody)
		.setIcon(icon)
		.setCancelable(false)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){
				//do nothing
			}
		}).show();
	}
	/**
	 * Plays a short sound unless bVolumeOn is false (it defaults to on). It re-reads the
	 * preferences itself rather than using settings.
	 */
	private void StartSoundEffect(String strNameOfSound) {
		boolean bSFXAllowed = false;
		SharedPreferences mySettings = getSharedPreferences(PREFS_NAME, 0);
		if (mySettings.getBoolean("bVolumeOn", true)) {
			bSFXAllowed = true;
		}
		if (!bSFXAllowed) {
			return;
		}
		// Only one player is kept, and releasing the previous one stops any sound still playing
		// before the new one starts.
		if (mp_sound_effect != null) {
			mp_sound_effect.release();
			mp_sound_effect = null;
		}

		//determine what sound to be making
		if (strNameOfSound.equalsIgnoreCase("button")){
			mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
		} else if (strNameOfSound.equalsIgnoreCase("achievement_small")){
			mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
		}else if (strNameOfSound.equalsIgnoreCase("achievement_large")){
			mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
		}else if (strNameOfSound.equalsIgnoreCase("coins")){
			mp_sound_effect = MediaPlayer.create(this, R.raw.coins);
		} else{
			mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
		}


		// The completion listener releases the player once the sound has ended.
		mp_sound_effect.start();
		// release the player once the sound has finished
		mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}
	/**
	 * The Progress filter displays a progress bar while a request is running
	 */
	private class ProgressFilter implements ServiceFilter {

		/**
		 * Shows the bar on the UI thread, then blocks on get() until the rest of the filter chain
		 * answers. The SettableFuture is therefore already complete when returned, holding either
		 * the response or the exception. The bar is hidden in both cases.
		 */
		@Override
		public ListenableFuture<ServiceFilterResponse> handleRequest(ServiceFilterRequest request, NextServiceFilterCallback nextServiceFilterCallback) {

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (mProgressBar != null) mProgressBar.setVisibility(ProgressBar.VISIBLE);
				}
			});

			final SettableFuture<ServiceFilterResponse> resultFuture = SettableFuture.create();

			// Send the request down the filter chain and wait for the result or the exception
			try {
				// get() blocks, so whichever thread calls the filter waits for the whole request.
				resultFuture.set(nextServiceFilterCallback.onNext(request).get());
			} catch (Exception exc) {
				// Any failure, including one thrown by get(), is stored in the future instead of
				// propagating, so the next line still hides the bar.
				resultFuture.setException(exc);
			}

			dismissProgressBar();
			return resultFuture;
		}

		/**
		 * Posted to the UI thread because handleRequest may run on another thread, and views must
		 * be changed on the main thread.
		 */
		private void dismissProgressBar() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (mProgressBar != null) mProgressBar.setVisibility(ProgressBar.GONE);
				}
			});
		}

	}
}
