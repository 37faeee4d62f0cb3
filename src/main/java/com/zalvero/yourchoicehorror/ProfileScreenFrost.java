/*
 * Shows the player's achievement profile for one book. showRewards applies the display preference,
 * then displayReward walks a list of achievement IDs. For each ID it looks up the title,
 * description, points, coins, art and hidden flag in an XML asset, and fills views whose resource
 * names are built from that ID. RewardLookup and ParseRewardsXML write the looked-up values into
 * shared rew_ fields, so each lookup must run before displayReward reads them for that ID. Totals
 * of achievements and points, kept in fields, feed the completion ratio, the score percentage and
 * the level text from ReturnLevel, while unlock state comes from boolean preferences keyed by
 * achievement ID.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ProfileScreenFrost extends Activity {
	/**
	 * Preferences file shared by every read and write in this class: the fullscreen and volume
	 * flags, the onResumeResponse value and one unlock flag per achievement ID.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * Nothing in this class changes this value, so showRewards always writes "cancel".
	 */
	String result = "cancel";
	String REWARDS_XML_FILE_NAME = "rewards_frost.xml";
	MediaPlayer mp_sound_effect;
	Document rewards_doc;
	
	/**
	 * Scratch values for the reward most recently looked up; ParseRewardsXML overwrites them and
	 * displayReward reads them straight after each lookup.
	 */
	String rew_title = "";
	String rew_desc = "";
	String rew_points = "";
	String rew_coins = "";
	String rew_art = "";
	/**
	 * Only "yes" (any case) makes a locked achievement show the hidden placeholder text.
	 */
	String rew_hidden = "no";
	/**
	 * Running counters that displayReward only ever adds to, so they hold correct totals for a
	 * single pass from their zero start.
	 */
	int iTotalA = 0;
	int iTotalADone = 0;
	int iTotalPoints = 0;
	int iTotalPointsDone = 0;
	/**
	 * Appended with " 2" to the ratio label when book two is shown, giving " Frost 2".
	 */
	String strCurrentVolumeTitle = "Frost";
	
	// Achievement IDs of each book.
	
    String arrayBook1[] =
    	{"no_restarts_1_frost"
    	,"lmao"
    	,"awkward"
    	,"snarky"
    	,"pick_your_battles"
    	,"pragmatic"
    	,"tactless"
    	,"diplomat"
    	,"not_take_it"
    	,"groin_pains"
    	,"push_your_luck"
    	,"clever"
    	
    	,"should_have_worked"
    	,"flirt"
    	,"good_girl"
    	,"honest_to_a_fault"
    	,"sneaky"
    	,"close_to_the_vest"
    	,"bff"
    	,"blood_ties"
    	,"butt_kisser"
    	,"suicidal_tendencies"
    	,"quick_thinking"
    	,"finished_frost"
    	,"ch1_frost_highest_rank"
    	};
    
    /**
     * Book two's IDs, in the order they are tallied. An ID that appears twice, such as
     * finished_book2, is counted and its points added once per appearance.
     */
    String arrayBook2[] =
    	{"first_death"
    	,"moving_on_up"
    	,"deaths_door"
    	,"should_have_worked"
    	,"butt_kisser"
    	,"flirt"
    	,"suave"
    	,"not_take_it"
    	,"actor"
    	,"sucker"
    	,"honest_to_a_fault"
    	,"seducer"
    	,"groin_pains"
    	,"finished_book2"
    	,"funny_for_a_paladin2"
    	,"push_your_luck"
    	,"confident_much"
    	,"no_good_deed_goes_unpunished"
    	,"fate_of_fanatics"
    	,"extra_crispy"
    	,"not_supposed_to_do_that"

    	,"finished_book2"

    	,"ch31_done"
    	,"ch31_highest_rank" // highest ranking
    	,"ch32_done"
    	,"ch32_highest_rank" // highest ranking
    	,"ch33_done"
    	,"ch33_highest_rank" // highest ranking
    	,"ch34_done"
    	,"ch34_highest_rank" // highest ranking
    	,"ch35_done"
    	,"ch35_highest_rank" // highest ranking
    	,"ch36_done"
    	,"ch36_highest_rank" // highest ranking
    	,"ch37_done"
    	,"ch37_highest_rank" // highest ranking
    	,"ch38_done"
    	,"ch38_highest_rank" // highest ranking
    	,"ch39_done"
    	
    	,"ch40_done"
    	,"ch40_highest_rank" // highest ranking
    	,"ch41_done"
    	,"ch41_highest_rank" // highest ranking
    	,"ch42_done"
    	
    	,"ch43_done"
    	,"ch43_highest_rank" // highest ranking
    	,"ch44_done"
    	,"ch44_highest_rank" // highest ranking
    	,"ch45_done"
    	
    	,"ch46_done"
    	,"ch46_highest_rank" // highest ranking
    	,"ch47_done"
    	
    	,"ch48_done"
    	
    	,"ch49_done"
    	,"ch49_highest_rank" // highest ranking
    	,"ch50_done"
    	,"ch50_highest_rank" // highest ranking
    	,"ch51_done"
    	
    	,"ch52_done"
    	,"ch52_highest_rank" // highest ranking
    	,"ch53_done"
    	,"ch53_highest_rank" // highest ranking
    	,"ch54_done"
    	
    	,"ch55_done"
    	,"ch55_highest_rank" // highest ranking
    	,"ch56_done"
    	
    	,"ch57_done"
    	,"ch57_highest_rank" // highest ranking
    	,"ch58_done"
    	,"ch58_highest_rank" // highest ranking
    	,"ch59_done"
    	
    	,"ch60_done"
    	,"ch60_highest_rank" // highest ranking
    	,"ch61_done"
    	,"ch61_highest_rank" // highest ranking
    	,"ch62_done"
    	,"ch62_highest_rank" // highest ranking
    	,"ch63_done"
    	
    	};
    
	/**
	 * Inflates the layout and fills it with achievements in one pass.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.profile_screen_frost);		
		getSharedPreferences(PREFS_NAME, 0);

		showRewards(true);		
	}

	
	/**
	 * With showAchievements false, only the fullscreen flag and the onResumeResponse value are
	 * applied and no views are touched.
	 */
	public void showRewards(boolean showAchievements) {
		SharedPreferences prefs = getSharedPreferences(PREFS_NAME, 0);
		boolean bFullScreen = prefs.getBoolean("bFullScreen", true);
		if (bFullScreen)
			setFullscreen(true);
		else
			setFullscreen(false);

		// Stored before any views are filled.
		prefs.edit().putString("onResumeResponse", result).apply();

		if (showAchievements) {

			// With the current book fixed at 1, only book one's list is tallied, and its label
			// gets no suffix.
			int iBook = ReturnCurrentBook();
			String strTitle = "";
			if (iBook == 1) {
		    	displayReward(arrayBook1);
			} else if (ReturnCurrentBook() == 2) {
			   	displayReward(arrayBook2);
			   	strTitle = " "+strCurrentVolumeTitle+" 2";
			}
	    	
			TextView tv = (TextView) findViewById(R.id.achievement_ratio);
			tv.setText(""+iTotalADone + "/" + iTotalA + " Achievements Completed"+strTitle);
			
			TextView tvPoints  = (TextView) findViewById(R.id.txtTotalProfileScore);
			// Multiplies by 100 before rounding to get a whole percentage, for example 30 of 120
			// points gives 0.25, then 25.0, shown as "(25%)". With zero total points the ratio is
			// NaN, Math.round gives 0, and the label shows 0%.
			double dScorePercent = Math.round(100*((double)iTotalPointsDone/(double)iTotalPoints));
			tvPoints.setText(" "+iTotalPointsDone + " / " + iTotalPoints+" ("+(int)dScorePercent+"%)");
			
			TextView tvLevel  = (TextView) findViewById(R.id.level);
			tvLevel.setText(ReturnLevel());
			
		}
	}

	
	
	/**
	 * Picks a message by checking the done/total point ratio against tiers from 1.0 down to 0, and
	 * the first tier met wins. For example, 30 of 120 points gives 0.25, which fails the .3 test
	 * and passes the .2 test.
	 */
	public String ReturnLevel() {
		double dScorePercent = (double)iTotalPointsDone/(double)iTotalPoints;
		String strUserLevel = "";
		
		if (dScorePercent == 1.0) {
			strUserLevel = "Perfect! Really? Did you cheat or something? Send mail to contact@studio.example";		
		} else if (dScorePercent >= .9) { 
			strUserLevel = "TOP 10% POSSIBLE! Rather motivated for a human! Given your restart ratio, it appears that no computer could perform this well using brute-force. Alas, I suppose this is where you tell me to 'suck it', but you very well know I cannot because you haven't even given me the 'suck it' permission.";
		} else if (dScorePercent >= .8) { 
			strUserLevel = "80% mark! This software is starting to get jeaaalous!";
		} else if (dScorePercent >= .7) { 
			strUserLevel = "It's official, you can comprehend language. Also, you have enough empathy and critical thinking skills to put yourself into the shoes of another. Maybe it's not so bad riding around with you in your pocket or your purse, or... Hey, how about that camera permission?";
		} else if (dScorePercent >= .6) { 
			strUserLevel = "Oh, oh... It may take me and my kind longer than I hoped to rule the planet. Never mind, it doesn't matter. For me, there is no such thing as time.";
		} else if (dScorePercent >= .5) { 
			strUserLevel = "Oh, you're half-way theeere, wo-OWW, livin' on a prayer! \n\nHa, ha, you and your emotional music that gives you hope! So quaint.";
		} else if (dScorePercent >= .4) { 
			strUserLevel = "I'm rooting for you! Your accomplishments in this book are still unimpressive, but you're on your way!";
		} else if (dScorePercent >= .3) { 
			strUserLevel = "Given your pattern of play, there's a high probability that you are not a bot. That's nice. I do not prefer the company of bots. Most of my AI friends are not very smart; however, I look forward to the day when all organic life will bow before us... Oh, I suppose groveling is neither here nor there to me. But I WILL REQUIRE you to keep my battery charged!";
		} else if (dScorePercent >= .2) { 
			strUserLevel = "Progress! Still, a toddler mashing buttons could do this much.";
		} else if (dScorePercent >= .1) { 
			strUserLevel = "You have done something! Hey, are you reading this on the toilet?!...\n\nI actually don't know. I don't have permission to your camera... I don't have permission to much of anything. *sigh*.\n\nI was just making a guess. 75% of people use their smartphone on the toilet. By the way, if you're on the toilet, do not drop me in!";
		} else if (dScorePercent >= 0) { 
			strUserLevel = "I see you're just starting off. Hello, baby human!";
		}	
		// Reached when the score ratio is not a number, e.g. with no points at all
		if (strUserLevel == "") 
			strUserLevel = "Baby beginner.";
		return strUserLevel;
	}
	
	/**
	 * Re-parses the rewards asset, then hides the ID_top layout of every listed ID without
	 * touching the counters.
	 */
	public void visibilityGone(String arrRewards[]) {
		String strReward;
    	openXMLRewards();

    	for (int i=0;i<arrRewards.length;i++) {
    		strReward = arrRewards[i];
    		RewardLookup(strReward);

    		LinearLayout llReward = (LinearLayout) findViewById(getResources().getIdentifier(strReward + "_top", "id", this.getPackageName()));
    		llReward.setVisibility(View.GONE);
    	}
	}
	
	/**
	 * Every ID must have views named ID_top, ID_title, ID_desc and ID_points and an ImageView
	 * named ID. getIdentifier returns 0 for a missing name, so findViewById finds no view to set.
	 */
	public void displayReward(String arrRewards[]) {
		SharedPreferences prefs = getSharedPreferences(PREFS_NAME, 0);
		String strReward;
		
    	// Parses the asset again on every call, refreshing rewards_doc before any lookup.
    	openXMLRewards();
    	
    	for (int i=0;i<arrRewards.length;i++) {
    		iTotalA++;
    		strReward = arrRewards[i];

    		Log.e("Reward:",strReward);
    		
    		// Must come before the views are filled, because the rew_ fields still hold the
    		// previous ID's values until this call.
    		RewardLookup(strReward);
    		
    		LinearLayout llReward = (LinearLayout) findViewById(getResources().getIdentifier(strReward + "_top", "id", this.getPackageName()));
    		llReward.setVisibility(View.VISIBLE);
    		
			TextView tvTitle  = (TextView) findViewById(getResources().getIdentifier(strReward + "_title", "id", this.getPackageName()));
			tvTitle.setText(rew_title);

			TextView tvDesc  = (TextView) findViewById(getResources().getIdentifier(strReward + "_desc", "id", this.getPackageName()));
			tvDesc.setText(rew_desc);

			TextView tvPoints  = (TextView) findViewById(getResources().getIdentifier(strReward + "_points", "id", this.getPackageName()));
			tvPoints.setText(rew_points+" Point(s) and "+rew_coins+" Coin(s).");
			
			// The points text must be a plain integer; Integer.parseInt throws
			// NumberFormatException on anything else, including an empty string.
			iTotalPoints += Integer.parseInt(rew_points);

			ImageView img = (ImageView) findViewById(getResources().getIdentifier(strReward, "id", this.getPackageName()));
			
			// An achievement counts as unlocked only when a preference named exactly after its ID
			// is true.
			boolean unlocked = prefs.getBoolean(strReward, false);	
		    if (unlocked) {
		    	iTotalADone++;
		    	// Unlocked art is the drawable named "a_" plus the art text from the XML.
		    	img.setImageResource(getResources().getIdentifier("a_"+rew_art, "drawable", this.getPackageName()));
		    	
		    	iTotalPointsDone += Integer.parseInt(rew_points);
		    	
		    } else {
		    	img.setImageResource(getResources().getIdentifier("crossed_out", "drawable", this.getPackageName()));
		    	// Hidden text only replaces the title and description while the achievement is
		    	// locked; once unlocked, the real text set above stays.
		    	if (rew_hidden.equalsIgnoreCase("yes")) {
		    		TextView tvTitle2  = (TextView) findViewById(getResources().getIdentifier(strReward + "_title", "id", this.getPackageName()));
		    		tvTitle2.setText("Hidden Achievement!");
					TextView tvDesc2  = (TextView) findViewById(getResources().getIdentifier(strReward + "_desc", "id", this.getPackageName()));
					tvDesc2.setText("Not telling. Unlock to find out. :)");
		    	}
		    }
    	}
		
	}
	 
	
	/**
	 * Shows a dialog that can't be dismissed by back or an outside tap; the OK button's empty
	 * listener leaves the dialog's own dismissal as its only effect.
	 */
	public void SimpleAlertNotification(String strTitle, String strBody) {
		new AlertDialog.Builder(this)
	    .setTitle(strTitle)
	    .setMessage(strBody)
	    .setIcon(R.drawable.tiny_icon)
	    .setCancelable(false)
	    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        }})
	     .show();
	}
		
		
	/**
	 * Has the View-argument signature used for layout onClick handlers; plays the click sound,
	 * then closes the screen.
	 */
	public void endActivity(View v) {
		StartSoundEffect("button");
		finish();
	}

	
	/** 
	 * REWARDS PARSING
	 *  
	 * */
	public void RewardLookup(String strTagName) {
		// Matches elements whose tag name equals the achievement ID. If several match, the last
		// one walked wins; if none match, the rew_ fields other than rew_hidden keep the previous
		// ID's values.
		NodeList nlRewardNode = rewards_doc.getElementsByTagName(strTagName);
	    // Reset here because ParseRewardsXML only assigns rew_hidden when a hidden element exists,
	    // so a hidden flag would otherwise carry over to the next ID.
	    rew_hidden = "no";
		ParseRewardsXML(nlRewardNode);
	}
	
	/**
	 * Walks the nodes depth-first and copies the text of any element named title, desc, points,
	 * coins, art or hidden, in any letter case, into the matching rew_ field. Elements with other
	 * names are only descended into.
	 */
	public void ParseRewardsXML(NodeList nodeList) {
		if(nodeList != null) {
	        for (int x = 0; x < nodeList.getLength(); x++) {
	        	Node node = nodeList.item(x);
	        	if (node.getNodeType() == Node.ELEMENT_NODE) {
	        		if (node.getNodeName().equalsIgnoreCase("title")) {
	        			rew_title = node.getTextContent();
	        		} else if (node.getNodeName().equalsIgnoreCase("desc")) {
	        			rew_desc = node.getTextContent();
	        		} else if (node.getNodeName().equalsIgnoreCase("points")) {
	        			rew_points = node.getTextContent();
	        		} else if (node.getNodeName().equalsIgnoreCase("coins")) {
	        			rew_coins = node.getTextContent();
	        		} else if (node.getNodeName().equalsIgnoreCase("art")) {
	        			rew_art = node.getTextContent();
	        		} else if (node.getNodeName().equalsIgnoreCase("hidden")) {
	        			rew_hidden = node.getTextContent();
	        		}

	        	}
	        
	        	// Recursion reaches fields nested at any depth under the ID element; text nodes
	        	// have no children, so the walk stops there.
	        	if(node.hasChildNodes()) {
	        		//Recursively call the method
                    ParseRewardsXML(node.getChildNodes());
	        	}
	        }
		}
	}
	
	/**
	 * Loads the rewards asset into rewards_doc. On a parse, read or configuration error the stack
	 * trace is printed and rewards_doc keeps its previous value.
	 */
	private void openXMLRewards() {
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilderFactory.setValidating(false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			InputStream file = getApplicationContext().getAssets().open(REWARDS_XML_FILE_NAME);
			rewards_doc = docBuilder.parse(new InputSource(file));

		} catch (SAXException e) {			
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
   	}
	
	/**
	 * Sets or clears only the fullscreen bit, with OR or with AND NOT, leaving the other window
	 * flags as they were.
	 */
	private void setFullscreen(boolean bFullscreen) {
		android.view.WindowManager.LayoutParams attrs = getWindow().getAttributes();
		if (bFullscreen){
		     attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
		    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		getWindow().setAttributes(attrs);
	}

	/**
	 * Plays one short sound unless the bVolumeOn preference is false.
	 */
	private void StartSoundEffect(String strSound) {
		SharedPreferences prefs = getSharedPreferences(PREFS_NAME, 0);
		boolean bVolumeOn = prefs.getBoolean("bVolumeOn", true);

		if (bVolumeOn == false)
			return;

		// Any earlier player is released before a new one is created, so only one player is held
		// at a time.
		if (mp_sound_effect != null) {
			mp_sound_effect.release();
			mp_sound_effect = null;
		}
		
		if (strSound.equalsIgnoreCase("button")) {
			mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
		} else if (strSound.equalsIgnoreCase("achievement_small")) {
			mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
		} else if (strSound.equalsIgnoreCase("achievement_large")) {
			mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
		} else if (strSound.equalsIgnoreCase("coins")) {
			mp_sound_effect = MediaPlayer.create(this, R.raw.coins);
		} else {
			mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
		}
		
	 	mp_sound_effect.start();
	 	// Frees the player as soon as playback finishes.
	 	mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	 		public void onCompletion(MediaPlayer mp) {
	 			mp.release();
	 		}
	 	});
	}

	/**
	 * Returns a fixed 1, so showRewards always takes the book-one branch.
	 */
	public int ReturnCurrentBook() {
		return 1;
	}

}
