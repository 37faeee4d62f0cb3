/*
 * Shows the player's achievements on a profile screen. Coins, luck, the current volume and each
 * reward's unlock flag come from shared preferences, while each reward's title, description,
 * points, coins, luck, art and hidden flag come from an XML asset. onCreate fills the header and
 * totals, then calls showRewards(false) to list the current volume's rewards followed by the
 * common ones. The toggle button handler first hides every reward banner it knows of, then calls
 * showRewards with the other scope. Lookup and display share state through fields: the parsed
 * document, the rew_ values of the last reward looked up, running counters, and the keys already
 * shown, which showRewards resets on each pass.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvero.yourchoicehorror.shared.reward_arrays;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ProfileScreen extends Activity
{
	/**
	 * Name of the shared preferences file that every read and write in this screen uses.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	MediaPlayer mp_sound_effect;
	/**
	 * Written to "onResumeResponse" on each showRewards pass. Nothing in this class assigns it
	 * again, so it stays "cancel".
	 */
	String result="cancel";
	private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled by openXMLRewards, which parses the asset again on every displayReward and
     * visibilityGone call. It stays null until a parse succeeds.
     */
    Document rewards_doc;
    String REWARDS_XML_FILE_NAME="rewards.xml";
    /**
     * The rew_ fields hold the values of the reward most recently passed to RewardLookup. A field
     * whose element is absent for a reward keeps the previous reward's value, except rew_hidden,
     * which RewardLookup resets to "no".
     */
    String rew_title="";
    String rew_desc="";
    String rew_points="";
    String rew_coins="";
    String rew_luck="";
    String rew_art="";
    String rew_hidden="no";
    String strCurrentVolume="";
    /**
     * iTotalA counts rewards listed and iTotalADone counts the unlocked ones; the points pair sums
     * the same way. showRewards zeroes all four before each pass.
     */
    int iTotalA=0;
    int iTotalADone=0;
    int iTotalPoints=0;
    int iTotalPointsDone=0;
    /**
     * Reward keys already displayed in the current pass. A key that appears in both a volume array
     * and the common array is therefore shown and counted once.
     */
    List<String> exceptionList = new ArrayList<String>();
    String strCurrentVolumeTitle="Current Volume";
    /**
     * True while only the current chapter is listed; showHideEntireList flips it after each
     * switch.
     */
    boolean bFocusedView=true;
	
	public void onCreate(Bundle savedInstanceSaved)
	{
		super.onCreate(savedInstanceSaved);
		setContentView(R.layout.profile_screen);

		//Get the firebase analytics instance
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		//Get our stored data:

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		// Falls back to "Current Volume" when no title has been stored, so the header reads
		// "Current Volume Achievements:".
		strCurrentVolumeTitle= settings.getString("currentVolumeTitle","Current Volume");

		TextView achievement_header = (TextView) findViewById(R.id.achievement_header);
		achievement_header.setText(strCurrentVolumeTitle+" Achievements:");

		//Send the volume status to analytics:
		strCurrentVolume = settings.getString("currentVolume", "wcv1");
		// Reports which volume the player was in when the screen opened, under the key
		// "strVolume".
		Bundle eventparams = new Bundle();
		eventparams.putString("strVolume", strCurrentVolume);
		mFirebaseAnalytics.logEvent("AchievementsVisible", eventparams);

		int iCurrentCoins = settings.getInt("coins",0);
		TextView txtTotalProfileCoins;
		txtTotalProfileCoins=findViewById(R.id.txtTotalProfileCoins);
		// The leading space separates the number from the label beside it in the layout.
		txtTotalProfileCoins.setText(" "+iCurrentCoins);
		int iCurrentLuck = settings.getInt("luck",0);
		TextView txtTotalProfileLuck;
		txtTotalProfileLuck=findViewById(R.id.txtTotalProfileLuck);
		txtTotalProfileLuck.setText(" "+iCurrentLuck);

		// The screen always opens in the chapter-only view, matching bFocusedView's initial true.
		showRewards(false);

	}

	public  void  showRewards(boolean  bAllXMLPassedIn)
	{
		// Without this clear, a second pass would skip every reward shown in the first pass and
		// leave the counters at zero.
		exceptionList.clear();

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);

		strCurrentVolume = settings.getString("currentVolume", "wcv1");

		iTotalA=0;
		iTotalADone=0;
		iTotalPoints=0;
		iTotalPointsDone=0;

		// Reapplies the stored fullscreen choice on every pass; the default is fullscreen.
		Boolean bFull = settings.getBoolean("bFullScreen", true);
		if (bFull) setFullscreen(true);
		else setFullscreen(false);


		//Store the result for the calling screen to read on resume
		settings.edit().putString("onResumeResponse", result).apply();

		TextView txtTotalProfileScore;
		txtTotalProfileScore=findViewById(R.id.txtTotalProfileScore);
		TextView achievement_ratio;
		achievement_ratio = (TextView)findViewById(R.id.achievement_ratio);

		TextView txtContextMsg=findViewById(R.id.txtContextMsg);
		TextView level=findViewById(R.id.level);

		LinearLayout pointsLayout=findViewById(R.id.pointsLayout);

		String strRatioString=" Achievements Completed of this Chapter";

		// True lists the whole series of the current book; false lists only the current volume.
		// Both lists are then followed by the common rewards.
		if (bAllXMLPassedIn)
		{
			//This will list the rewards of the entire series.

			if (ReturnCurrentBook()==1)
			{
				// ReturnCurrentBook returns 1 for any volume not starting with "dcv" or "wsv", so
				// a volume such as "mm1" lands in this branch too.
				displayReward(reward_arrays.returnZHV1());
				displayReward(reward_arrays.returnZHV2());
				displayReward(reward_arrays.returnZHV3());
				displayReward(reward_arrays.returnZHV4());
				displayReward(reward_arrays.returnZHV5());
				displayReward(reward_arrays.returnZHV6());
				displayReward(reward_arrays.returnZHV7());
				displayReward(reward_arrays.returnZHV8());
				displayReward(reward_arrays.returnZHV9());
				displayReward(reward_arrays.returnZHV10());
				strRatioString=" Achievements Complete for the Entire Zombie High Series!";
			}
			else if (ReturnCurrentBook()==2)
			{
				displayReward(reward_arrays.returnDCV1());
				displayReward(reward_arrays.returnDCV2());
				displayReward(reward_arrays.returnDCV3());
				displayReward(reward_arrays.returnDCV4());
				strRatioString=" Achievements Complete for the Entire Detective's Choice Series!";
			}
			else if (ReturnCurrentBook()==3)
			{
				displayReward(reward_arrays.returnWSV1());
				displayReward(reward_arrays.returnWSV2());
				displayReward(reward_arrays.returnWSV3());
				displayReward(reward_arrays.returnWSV4());
				displayReward(reward_arrays.returnWSV5());
				displayReward(reward_arrays.returnWSV6());
				displayReward(reward_arrays.returnWSV7());
				displayReward(reward_arrays.returnWSV8());
				strRatioString=" Achievements Complete for the Entire Witch Choice Series!";
			}



			//All these rewards are for all the series.
			displayReward(reward_arrays.returnArrayCommonRewards());

			//Make sure you can see the total points and levels, since that is achievement based:
			txtTotalProfileScore.setVisibility(View.VISIBLE);
			// The series view shows the point total and level text and hides the context message.
			// The else branch does the reverse.
			level.setVisibility(View.VISIBLE);
			pointsLayout.setVisibility(View.VISIBLE);
			txtContextMsg.setVisibility(View.GONE);



		}
		else
		{
			// Matches the stored volume key case-insensitively. A key matching none of these
			// branches lists only the common rewards.
			if (strCurrentVolume.equalsIgnoreCase("zhv1"))
				displayReward(reward_arrays.returnZHV1());
			else if (strCurrentVolume.equalsIgnoreCase("zhv2"))
				displayReward(reward_arrays.returnZHV2());
			else if (strCurrentVolume.equalsIgnoreCase("zhv3"))
				displayReward(reward_arrays.returnZHV3());
			else if (strCurrentVolume.equalsIgnoreCase("zhv4"))
				displayReward(reward_arrays.returnZHV4());
			else if (strCurrentVolume.equalsIgnoreCase("zhv5"))
				displayReward(reward_arrays.returnZHV5());
			else if (strCurrentVolume.equalsIgnoreCase("zhv6"))
				displayReward(reward_arrays.returnZHV6());
			else if (strCurrentVolume.equalsIgnoreCase("zhv7"))
				displayReward(reward_arrays.returnZHV7());
			else if (strCurrentVolume.equalsIgnoreCase("zhv8"))
				displayReward(reward_arrays.returnZHV8());
			else if (strCurrentVolume.equalsIgnoreCase("zhv9"))
				displayReward(reward_arrays.returnZHV9());
			else if (strCurrentVolume.equalsIgnoreCase("zhv10"))
				displayReward(reward_arrays.returnZHV10());

			else if (strCurrentVolume.equalsIgnoreCase("wsv1"))
				displayReward(reward_arrays.returnWSV1());
			else if (strCurrentVolume.equalsIgnoreCase("wsv2"))
				displayReward(reward_arrays.returnWSV2());
			else if (strCurrentVolume.equalsIgnoreCase("wsv3"))
				displayReward(reward_arrays.returnWSV3());
			else if (strCurrentVolume.equalsIgnoreCase("wsv4"))
				displayReward(reward_arrays.returnWSV4());
			else if (strCurrentVolume.equalsIgnoreCase("wsv5"))
				displayReward(reward_arrays.returnWSV5());
			else if (strCurrentVolume.equalsIgnoreCase("wsv6"))
				displayReward(reward_arrays.returnWSV6());
			else if (strCurrentVolume.equalsIgnoreCase("wsv7"))
				displayReward(reward_arrays.returnWSV7());
			else if (strCurrentVolume.equalsIgnoreCase("wsv8"))
				displayReward(reward_arrays.returnWSV8());

			else if (strCurrentVolume.equalsIgnoreCase("dcv1"))
				displayReward(reward_arrays.returnDCV1());
			else if (strCurrentVolume.equalsIgnoreCase("dcv2"))
				displayReward(reward_arrays.returnDCV2());
			else if (strCurrentVolume.equalsIgnoreCase("dcv3"))
				displayReward(reward_arrays.returnDCV3());
			else if (strCurrentVolume.equalsIgnoreCase("dcv4"))
				displayReward(reward_arrays.returnDCV4());

			else if (strCurrentVolume.equalsIgnoreCase("mm1"))
				displayReward(reward_arrays.returnMM1());




			// Runs after the volume array, so any common reward already listed there is skipped
			// through exceptionList.
			displayReward(reward_arrays.returnArrayCommonRewards());

			//Make sure the total points and levels are not visible, since that is achievement based:
			txtTotalProfileScore.setVisibility(View.GONE);
			level.setVisibility(View.GONE);
			pointsLayout.setVisibility(View.GONE);
			txtContextMsg.setVisibility(View.VISIBLE);


		}

		// For example, 3 unlocked of 12 listed gives "3/12 Achievements Completed of this
		// Chapter".
		String strRatio=Integer.toString(iTotalADone)+"/"+Integer.toString(iTotalA)+strRatioString;
		achievement_ratio.setText(strRatio);


		double currentPoints=(double)iTotalPointsDone;
		double totalPossiblePoints =(double)iTotalPoints;
		// For example, 45 of 120 points gives 0.375, then 37.5, which Math.round makes 38, showing
		// " 45 / 120 (38%)". With no points listed, 0.0/0.0 is NaN and Math.round gives 0.
		double calcPercent=currentPoints/totalPossiblePoints;
		double calcPercentRounded=Math.round(calcPercent * 100);
		txtTotalProfileScore.setText(" "+Integer.toString(iTotalPointsDone)+" / "+Integer.toString(iTotalPoints)+" ("+(int)calcPercentRounded+"%)");

		// ReturnLevel reads the same point counters, so it must run after all displayReward calls.
		level.setText(ReturnLevel());


	}

	/**
	 * Hides the "<key>_top" banner of each key in the array. Every key must have that id in the
	 * layout, because getIdentifier returns 0 for an unknown name and findViewById then yields
	 * null.
	 */
	public void visibilityGone(String[] arrayRewards)
	{
		openXMLRewards();

		String strReward="";

		for (int a=0; a<arrayRewards.length; a++)
		{
			//Get the reward values from XML
			strReward=arrayRewards[a];
			RewardLookup(strReward);

			// The view id is built from the reward key plus "_top"; for a key "abc" the layout
			// must declare an id named abc_top.
			int resID = this.getResources().getIdentifier(strReward+"_top", "id", this.getPackageName());
			LinearLayout rewardTop=findViewById(resID);
			rewardTop.setVisibility(View.GONE);

		}
	}

	/**
	 * Lists each key not yet shown in this pass. It fills that reward's banner from the XML, adds
	 * its points to the totals, and shows the unlocked art or a crossed-out image with the
	 * matching counters.
	 */
	public void displayReward(String[] arrayRewards)
	{
		String strReward="";

		//Let's see if we can loop through all the rewards given in the array list
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);

		// Parses the asset again for each array. If parsing fails, rewards_doc keeps the earlier
		// document or stays null.
		openXMLRewards();

		for (int a=0; a<arrayRewards.length; a++)
		{
			strReward=arrayRewards[a];
			//Skip rewards that have already been shown, so none is counted twice.
			if (!exceptionList.contains(strReward))
			{

				// The key is recorded before lookup, so a later array holding the same key skips
				// it even if this lookup throws.
				exceptionList.add(strReward);
				// Every listed reward counts toward the total, locked or not.
				iTotalA++;

				//Get the reward values from XML
				RewardLookup(strReward);

				//First, display the information banner:
				int resID = this.getResources().getIdentifier(strReward+"_top", "id", this.getPackageName());
				// The banner is made visible here because showHideEntireList may have hidden it
				// before this pass.
				LinearLayout rewardTop=findViewById(resID);
				rewardTop.setVisibility(View.VISIBLE);


				//set the contents of the information banner for the title, description, and points:
				resID = this.getResources().getIdentifier(strReward+"_title", "id", this.getPackageName());
				TextView title=findViewById(resID);
				title.setText(rew_title);

				resID = this.getResources().getIdentifier(strReward+"_desc", "id", this.getPackageName());
				TextView desc=findViewById(resID);
				desc.setText(rew_desc);

				resID = this.getResources().getIdentifier(strReward+"_points", "id", this.getPackageName());
				TextView points=findViewById(resID);
				// For example, points 10, coins 5 and luck 1 show "10 Points, 5 Coins, 1 Luck.".
				String strRewPoints = rew_points+" Points, "+rew_coins+" Coins, "+rew_luck+" Luck.";
				points.setText(strRewPoints);

				// The points text must be a plain integer, or Integer.parseInt throws
				// NumberFormatException and the rest of the list is not drawn.
				iTotalPoints=iTotalPoints+Integer.parseInt(rew_points);

				//Set whether it's done or not.
				ImageView imgUnlockedAchievement=findViewById(this.getResources().getIdentifier(strReward, "id", this.getPackageName()));
				// Each reward's unlock flag is a boolean preference stored under the reward key
				// itself, false when never set.
				if ((settings.getBoolean(strReward,false)))
				{
					iTotalADone++;
					// Unlocked art is the drawable named "a_" plus the reward's art value, so art
					// "skull" needs a drawable a_skull.
					int idImage = this.getResources().getIdentifier("a_"+rew_art, "drawable", this.getPackageName());
					imgUnlockedAchievement.setImageResource(idImage);
					iTotalPointsDone=iTotalPointsDone+Integer.parseInt(rew_points);

				}
				else
				{
					// Locked rewards show crossed_out and add nothing to the done counters, though
					// their points still count in the possible total.
					int idImage = this.getResources().getIdentifier("crossed_out", "drawable", this.getPackageName());
					imgUnlockedAchievement.setImageResource(idImage);

					//Check to see if it's a hidden achievement:
					if (rew_hidden.equalsIgnoreCase("yes"))
					{
						//display as hidden achievement instead of right achievement.
						title.setText("Hidden Achievement!");
						// Only locked hidden rewards are masked; once unlocked, the real title and
						// description from the XML stay.
						desc.setText("Not telling. Unlock to find out. :)");
					}


				}

			}
		}
	}

	/**
	 * Button handler toggling between chapter and series views. All banners are hidden first
	 * because displayReward only ever makes banners visible, so banners from the previous view
	 * would otherwise remain.
	 */
	public void showHideEntireList(View view)
	{

		// Covers every volume array plus MM1 and the common rewards, whichever view is active, so
		// each key listed here needs a "_top" id in the layout.
		visibilityGone(reward_arrays.returnZHV1());
		visibilityGone(reward_arrays.returnZHV2());
		visibilityGone(reward_arrays.returnZHV3());
		visibilityGone(reward_arrays.returnZHV4());
		visibilityGone(reward_arrays.returnZHV5());
		visibilityGone(reward_arrays.returnZHV6());
		visibilityGone(reward_arrays.returnZHV7());
		visibilityGone(reward_arrays.returnZHV8());
		visibilityGone(reward_arrays.returnZHV9());
		visibilityGone(reward_arrays.returnZHV10());

		visibilityGone(reward_arrays.returnDCV1());
		visibilityGone(reward_arrays.returnDCV2());
		visibilityGone(reward_arrays.returnDCV3());
		visibilityGone(reward_arrays.returnDCV4());

		visibilityGone(reward_arrays.returnWSV1());
		visibilityGone(reward_arrays.returnWSV2());
		visibilityGone(reward_arrays.returnWSV3());
		visibilityGone(reward_arrays.returnWSV4());
		visibilityGone(reward_arrays.returnWSV5());
		visibilityGone(reward_arrays.returnWSV6());
		visibilityGone(reward_arrays.returnWSV7());
		visibilityGone(reward_arrays.returnWSV8());

		visibilityGone(reward_arrays.returnMM1());

		visibilityGone(reward_arrays.returnArrayCommonRewards());


		ScrollView sv=findViewById(R.id.scrollView1); // Stores the Scrollview's reference to variable sv.
		TextView achievement_header = (TextView) findViewById(R.id.achievement_header);
		Button btnShowAll=(Button) findViewById(R.id.btnShowHideRewards);

		// In the chapter view, switch to the whole series; otherwise switch back to the current
		// chapter. Each direction logs its own analytics event.
		if (bFocusedView)
		{
			//Send the volume status to analytics:
			Bundle eventparams = new Bundle();
			eventparams.putString("strVolume", strCurrentVolume);
			mFirebaseAnalytics.logEvent("AchievementsPressedAllButton", eventparams);

			//Show entire series achievements.
			achievement_header.setText("Series Achievements:");
			btnShowAll.setText("See Only Achievements in Current Chapter");

			// showRewards reads only its argument, not bFocusedView, so flipping the flag
			// afterwards does not affect this pass.
			showRewards(true);
			bFocusedView=false;
		}
		else
		{
			Bundle eventparams = new Bundle();
			eventparams.putString("strVolume", strCurrentVolume);
			mFirebaseAnalytics.logEvent("AchievementsPressedFocusedButton", eventparams);

			//Show only achievements in the current chapter. (focused)
			achievement_header.setText(strCurrentVolumeTitle+" Achievements:");
			btnShowAll.setText("See ENTIRE Achievement List");

			showRewards(false);
			bFocusedView=true;
		}

		// Returns the list to the top after its contents change.
		sv.scrollTo(0, 0);


	}


	//Need this as a simple alert message in a dialog to popup and let people know things.
	public void SimpleAlertNotification(String strTitle, String strMessage)
	{

		AlertDialog.Builder adb=new AlertDialog.Builder(this);
		adb.setTitle(strTitle);
		adb.setMessage(strMessage);
		adb.setIcon(R.drawable.tiny_icon);
		// The dialog cannot be dismissed by back or an outside tap; only the OK button closes it.
		adb.setCancelable(false);
		// The listener does nothing, and AlertDialog dismisses itself when a button is pressed.
		adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			} });
		adb.show();


	}

	/**
	 * Close button handler: plays the click sound, if sound is on, before finishing the activity.
	 */
	public void endActivity(View view)
	{
		StartSoundEffect("button");
		finish();

	}


	/**
	 * Finds every element named after the reward key anywhere in the document and copies its
	 * nested values into the rew_ fields. Only rew_hidden is reset first, so a missing hidden
	 * element means not hidden, while other missing elements keep stale values.
	 */
	public void RewardLookup(String strReward)
	{

		rew_hidden="no";

		NodeList nodeList = rewards_doc.getElementsByTagName(strReward);
		ParseRewardsXML(nodeList);

	}


	/**
	 * Walks the node list depth-first. Any element named title, desc, points, coins, luck, art or
	 * hidden, at any depth, sets the matching field, with a case-insensitive name match. A later
	 * match overwrites an earlier one, so if a key's element appears twice, the last one wins.
	 */
	public void ParseRewardsXML(NodeList nodeList)
	{

		if(nodeList != null) {

			for(int i=0; i<nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if(node.getNodeType() == Node.ELEMENT_NODE) {

					if(node.getNodeName().equalsIgnoreCase("title")) {
						rew_title=node.getTextContent();
					}
					else if(node.getNodeName().equalsIgnoreCase("desc")) {
						rew_desc=node.getTextContent();
					}
					else if(node.getNodeName().equalsIgnoreCase("points")) {
						rew_points=node.getTextContent();
					}
					else if(node.getNodeName().equalsIgnoreCase("coins")) {
						rew_coins=node.getTextContent();
					}
					else if(node.getNodeName().equalsIgnoreCase("luck")) {
						rew_luck=node.getTextContent();
					}
					else if(node.getNodeName().equalsIgnoreCase("art")) {
						rew_art=node.getTextContent();
					}
					else if(node.getNodeName().equalsIgnoreCase("hidden")) {
						rew_hidden=node.getTextContent();
					}


				}

				// Recurses into every node with children, so nested reward elements and their text
				// are reached whatever their depth.
				if(node.hasChildNodes()) {
					ParseRewardsXML(node.getChildNodes());
				}


			}
		}
	}

	/**
	 * Validation is off, so the asset is parsed without checking any DTD. Each failure only prints
	 * a stack trace, leaving rewards_doc as it was.
	 */
	private void openXMLRewards()
	{//open the rewards XML file from the assets

		try  {
			DocumentBuilderFactory documentBuilderFactory  = DocumentBuilderFactory.newInstance();
			documentBuilderFactory.setValidating(false);
			DocumentBuilder documentBuilder=documentBuilderFactory.newDocumentBuilder();

			InputStream stream = getApplicationContext().getAssets().open(REWARDS_XML_FILE_NAME);
			InputSource inputSource = new InputSource(stream);

			rewards_doc = documentBuilder.parse(inputSource);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Sets or clears only the FLAG_FULLSCREEN bit and keeps every other window flag as it was.
	 */
	private void setFullscreen(boolean bFullscreenPassedIn)
	{
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		if (bFullscreenPassedIn) {
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
			attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		getWindow().setAttributes(attrs);

	}

	/**
	 * Maps the volume prefix to a series number: "zhv" and anything unrecognised give 1, "dcv"
	 * gives 2, "wsv" gives 3.
	 */
	public int ReturnCurrentBook()
	{
		int iCurrentBook=1;
		if (strCurrentVolume.startsWith("zhv")) {

			iCurrentBook=1;
		}
		else if (strCurrentVolume.startsWith("dcv")) {

			iCurrentBook=2;
		}
		else if (strCurrentVolume.startsWith("wsv")) {

			iCurrentBook=3;
		}


		return iCurrentBook;
	}

	/**
	 * Picks a message by the fraction of points earned, in descending 10% bands checked with >=.
	 * For example, 45 of 120 is 0.375, which first passes the .3 test. Exactly 1 hits the top
	 * message. When no points exist the fraction is NaN, every comparison is false, and "Baby
	 * beginner." is returned.
	 */
	public String ReturnLevel()
	{
		double currentPoints=(double)iTotalPointsDone;
		double totalPossiblePoints =(double)iTotalPoints;
		double calcPercent=currentPoints/totalPossiblePoints;


		String strLevel="";

		if (calcPercent==1)
			strLevel="Perfect! Really? Did you cheat or something? Send mail to contact@studio.example";
		else if (calcPercent>=.9)
			strLevel="Wowsa, you're in the top 10% possible! Killin' it!";
		else if (calcPercent>=.8)
			strLevel="Very respectable. You've got some 'sweet moves' as some humans would say. This software is impressed!";
		else if (calcPercent>=.7 )
			strLevel="Nice work, grasshopper. You likely have brains or determination (probably both).";
		else if (calcPercent>=.6 )
			strLevel="Above 60%+? You're officially better than most people. Remember to gloat... But not too much because you can still do better.";
		else if (calcPercent>=.5 )
			strLevel="Ah, yes, about the midpoint between dismal and awesome. Do not stop now! The demons are coming!";
		else if (calcPercent>=.4 )
			strLevel="You are now on the path to glory!";
		else if (calcPercent>=.3 )
			strLevel="Signs of life have been detected by this software. 81.34% probability you are NOT doing this by accident.";
		else if (calcPercent>=.2 )
			strLevel="Progress! Still, a toddler mashing buttons could do this much.";
		else if (calcPercent>=.1 )
			strLevel="At least you have done something... However, this software is unimpressed.";
		else if (calcPercent>=0 )
			strLevel="I see you're just starting off. Hello, baby human!";
		else
			strLevel="Baby beginner.";



		return strLevel;
	}


	/**
	 * Plays a short sound by name when the "bVolumeOn" preference is true, its default. Any
	 * previous player is released first so only one is held at a time. Unrecognised names play the
	 * click sound.
	 */
	private void StartSoundEffect(String sound)
	{
		// Skip sound effects if the user has turned them off.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		Boolean bVolumeOn = settings.getBoolean("bVolumeOn", true);

		if (bVolumeOn)
		{
			//Check in case there is a previously started sound effect
			// if there is, release it and call it null.
			if (mp_sound_effect!=null)
			{
				mp_sound_effect.release();
				mp_sound_effect=null;
			}

			//Load the sound that's passed in:
			if (sound.equalsIgnoreCase("button"))
			{
				mp_sound_effect=MediaPlayer.create(ProfileScreen.this,R.raw.click_sound);
			}
			else if (sound.equalsIgnoreCase("achievement_small"))
			{
				mp_sound_effect=MediaPlayer.create(ProfileScreen.this,R.raw.achievement_small);
			}
			else if (sound.equalsIgnoreCase("achievement_large"))
			{
				mp_sound_effect=MediaPlayer.create(ProfileScreen.this,R.raw.achievement_large);
			}
			else if (sound.equalsIgnoreCase("coins"))
			{
				mp_sound_effect=MediaPlayer.create(ProfileScreen.this,R.raw.coins);
			}
			else //Default is just the button click sound
			{
				mp_sound_effect=MediaPlayer.create(ProfileScreen.this,R.raw.click_sound);
			}

			// The completion listener releases the player after playback; the field still refers
			// to it until the next call replaces it.
			mp_sound_effect.start();

			//Release the player once the sound has finished.
			mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
		}
	}

}
