/*
 * Builds an achievements screen for the Alice book from two sources. The rewards XML asset
 * describes each achievement, and SharedPreferences record which ones are unlocked. onCreate reads
 * settings and calls showRewards. showRewards calls displayReward for one key array, which for
 * each key reloads the shared rew_ fields through RewardLookup and ParseRewardsXML, fills that
 * key's views, and adds to the achievement and point counters. showRewards then turns those
 * counters into the ratio line, the score percentage and the ReturnLevel message, so the counters
 * must be filled before those texts are set.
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

public class ProfileScreenAlice extends Activity
{
	/**
	 * Holds the current sound effect player so a new effect can release the previous one first.
	 */
	MediaPlayer mp_sound_effect;
	/**
	 * Value written to the onResumeResponse preference each time showRewards runs.
	 */
	String result = "cancel";  
	public static final String PREFS_NAME = "MyPrefsFile";
	Document rewards_doc;
	String REWARDS_XML_FILE_NAME = "rewards_alice.xml"; 	
	/**
	 * Scratch values for the reward being read; ParseRewardsXML writes them and displayReward
	 * reads them right after each RewardLookup call.
	 */
	String rew_title = "", rew_desc = "", rew_points = "", rew_coins = "", rew_luck = "", rew_art = "", rew_hidden = "no";	
	String strCurrentVolume = "", strCurrentVolumeTitle = "Current Volume"; 
	/**
	 * Running counters that start at zero and are raised only inside displayReward: achievements
	 * listed, achievements unlocked, points available and points earned.
	 */
	int iTotalA = 0, iTotalADone = 0, iTotalPoints = 0, iTotalPointsDone = 0;
	/**
	 * Each key serves as the XML tag name of the reward, the boolean preference marking it
	 * unlocked, the image view id, and the base of the key_top, key_title, key_desc and key_points
	 * view ids, so the layout and the XML must contain all of them.
	 */
	String arrayBook1[] = { "finished_alice", "first_death", "moving_on_up", "alice_no_restarts_1", "alice_no_restarts_2", "alice_no_restarts_3", "good_student", "got_medieval", "snarky", "good_girl", 
			"bff", "tactless", "agitator", "councelor_troi", "creepy", "flirt", "great_deflector", "quick_thinking", "worth_a_shot", "whiner", "inquisitive", 
			"close_to_the_vest", "lmao", "not_take_it", "sucker", "you_hussy", "oedipus_complex", "threw_up_in_my_mouth", "suicidal_tendencies", 
			"focus", "clever", "wise_retreat", "iSawThisMovie",
			"ch1_alice_done", "ch1_alice_highest_rank", "ch2_alice_done", "ch2_alice_highest_rank", "ch3_alice_done", "ch3_alice_highest_rank"};
	
	String arrayBook2[] = { "first_death", "moving_on_up", "deaths_door", "should_have_worked", "butt_kisser", "flirt", 
			"suave", "not_take_it", "actor", "sucker", 
			"honest_to_a_fault", "seducer", "groin_pains", "finished_book2", 
			"funny_for_a_paladin2", "push_your_luck", "confident_much", "no_good_deed_goes_unpunished",  
			"fate_of_fanatics", "extra_crispy", "not_supposed_to_do_that", "finished_book2", 
			"ch31_done", "ch31_highest_rank", "ch32_done", "ch32_highest_rank", "ch33_done", "ch33_highest_rank", 
			"ch34_done", "ch34_highest_rank", "ch35_done", "ch35_highest_rank", "ch36_done", "ch36_highest_rank", 
			"ch37_done", "ch37_highest_rank", "ch38_done", "ch38_highest_rank", "ch39_done", "ch40_done", "ch40_highest_rank", "ch41_done", "ch41_highest_rank", "ch42_done", 
			"ch43_done", "ch43_highest_rank", "ch44_done", "ch44_highest_rank", "ch45_done", "ch46_done", "ch46_highest_rank", "ch47_done", "ch48_done", "ch49_done", "ch49_highest_rank", 
			"ch50_done", "ch50_highest_rank", "ch51_done", "ch52_done", "ch52_highest_rank", "ch53_done", "ch53_highest_rank", "ch54_done", "ch55_done", "ch55_highest_rank", 
			"ch56_done", "ch57_done", "ch57_highest_rank", "ch58_done", "ch58_highest_rank", "ch59_done", "ch60_done", "ch60_highest_rank", "ch61_done", "ch61_highest_rank", 
			"ch62_done", "ch62_highest_rank", "ch63_done"};
	
	//Automatically Called When Loading Activity
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.profile_screen_alice);
	    SharedPreferences MyPrefs = getSharedPreferences(PREFS_NAME, 0);
		// Falls back to "Current Volume" when the preference was never saved.
		strCurrentVolumeTitle = MyPrefs.getString("currentVolumeTitle", "Current Volume");
		
	    // Passing true fills the reward list and summary texts, not just the window and preference
	    // setup.
	    showRewards(true);		
	}
	
	public void showRewards(boolean bShowRewards)
	{				
		SharedPreferences MyPrefs = getSharedPreferences(PREFS_NAME, 0);
		strCurrentVolume = MyPrefs.getString("currentVolume", "wcv1");
		// Full screen is the default when the user never set bFullScreen.
		if(MyPrefs.getBoolean("bFullScreen", true))
		{
			setFullscreen(true);
		}
		else
		{
			setFullscreen(false);
		}
		//Save result as onResume Action
	    MyPrefs.edit().putString("onResumeResponse", result).apply();
		
		if(bShowRewards)
		{
			// A result of 1 selects arrayBook1; 2 selects arrayBook2 and appends the book name to
			// the ratio text.
			int iBook = ReturnCurrentBook();
			//DisplayRewards
			String strBook2 = "";
			if(iBook == 1)
			{
				displayReward(arrayBook1);		
			}
			else if(ReturnCurrentBook() == 2)
			{		
				displayReward(arrayBook2);		
				strBook2 = " in Book 2 (Clash of Faiths)";
			}		
			
			TextView txtAchRatio = (TextView)findViewById(R.id.achievement_ratio);
		    // For example, 12 unlocked of 39 listed shows "12/39 Achievements Completed".
		    txtAchRatio.setText(iTotalADone + "/" + iTotalA + " Achievements Completed" + strBook2);
		    TextView txtTotalProfileScore = (TextView)findViewById(R.id.txtTotalProfileScore);
		    
		    double dAmount = iTotalPointsDone;		    
		    double dTotalPoints = iTotalPoints;
		    // For example, 45 of 60 points gives 75.0 and shows "45 / 60 (75%)", while 2 of 3
		    // gives 66.67, which rounds to 67. With zero total points the value is NaN, and the
		    // int cast shows 0.
		    double dPercent = (dAmount / dTotalPoints) * 100;
		    // Math.round returns a long that is stored back as a whole-valued double before the
		    // int cast below.
		    dPercent = Math.round(dPercent);
		    txtTotalProfileScore.setText(" " + iTotalPointsDone + " / " + iTotalPoints + " (" + (int)dPercent + "%)");
		    
		    TextView txtLevel = (TextView)findViewById(R.id.level);
		    // ReturnLevel reads the same point counters, so it must run after displayReward has
		    // filled them.
		    txtLevel.setText(ReturnLevel());	
		}
	}
	
	public String ReturnLevel()
	{
		String strLevel = "Baby beginner."; 
		double dAmount = iTotalPointsDone;		    
	    double dTotalPoints = iTotalPoints;
	    // Thresholds are checked from the highest down, so the first match wins. For example, 0.85
	    // gets the 80% text. Only an exact 1.0 reaches the top text. With a zero total, dRatio is NaN,
	    // every comparison fails, and the default text remains.
	    double dRatio = (dAmount / dTotalPoints);
	    
	    if(dRatio == 1.0)
		{
	    	strLevel = "Perfect! Really? Did you cheat or something? Send mail to contact@gamestudio.example";
		}			
	    else if(dRatio >= 0.9)
		{
	    	strLevel = "TOP 10% POSSIBLE! Rather motivated for a human! Given your restart ratio, it appears that no computer could perform this well using brute-force. Alas, I suppose this is where you tell me to 'suck it', but you very well know I cannot because you haven't even given me the 'suck it' permission.";
		}			
	    else if(dRatio >= 0.8)
		{
	    	strLevel = "80% mark! This software is starting to get jeaaalous!";
		}			
	    else if(dRatio >= 0.7)
		{
	    	strLevel = "It's official, you can comprehend language. Also, you have enough empathy and critical thinking skills to put yourself into the shoes of another. Maybe it's not so bad riding around with you in your pocket or your purse, or... Hey, how about that camera permission?";
		}			
	    else if(dRatio >= 0.6)
		{
	    	strLevel = "Oh, oh... It may take me and my kind longer than I hoped to rule the planet. Never mind, it doesn't matter. For me, there is no such thing as time.";
		}			
	    else if(dRatio >= 0.5)
		{
	    	strLevel = "Oh, you're half-way theeere, wo-OWW, livin' on a prayer! \n\nHa, ha, you and your emotional music that gives you hope! So quaint.";
		}			
	    else if(dRatio >= 0.4)
		{
	    	strLevel = "I'm rooting for you! Your accomplishments in this book are still unimpressive, but you're on your way!";
		}			
	    else if(dRatio >= 0.3)
		{
	    	strLevel = "Given your pattern of play, there's a high probability that you are not a bot. That's nice. I do not prefer the company of bots. Most of my AI friends are not very smart; however, I look forward to the day when all organic life will bow before us... Oh, I suppose groveling is neither here nor there to me. But I WILL REQUIRE you to keep my battery charged!";
		}			
	    else if(dRatio >= 0.2)
		{
	    	strLevel = "Progress! Still, a toddler mashing buttons could do this much.";
		}			
	    else if(dRatio >= 0.1)
		{
	    	strLevel = "You have done something! Hey, are you reading this on the toilet?!...\n\nI actually don't know. I don't have permission to your camera... I don't have permission to much of anything. *sigh*.\n\nI was just making a guess. 75% of people use their smartphone on the toilet. By the way, if you're on the toilet, do not drop me in!";
		}			
	    else if(dRatio >= 0.0)
		{
	    	strLevel = "You have returned! Well, let's see how you do on this one. So far, terrible.";
		}
	    
	    return strLevel;
	}
	
	/**
	 * Hides the box of each given key; RewardLookup still runs per key and leaves the rew_ fields
	 * holding the last key's values.
	 */
	public void visibilityGone(String[] strArray)
	{
		//Load the rewards XML.
		openXMLRewards();
		for(String strKey : strArray)
		{
			//Get rewards from XML file
			RewardLookup(strKey);
						
			LinearLayout mLayout = (LinearLayout)findViewById(getResources().getIdentifier(strKey + "_top", "id", getPackageName()));
			mLayout.setVisibility(View.GONE);

		}
	}

	/**
	 * Each key adds 1 to iTotalA and its points to iTotalPoints; only unlocked keys add to
	 * iTotalADone and iTotalPointsDone.
	 */
	public void displayReward(String[] strArray)
	{
		// The XML is reparsed on every call, so rewards_doc always reflects the asset before the
		// loop starts.
		SharedPreferences MyPrefs = getSharedPreferences(PREFS_NAME, 0);		
		//Load the rewards XML.
		openXMLRewards();
		for(String strKey : strArray)
		{
			iTotalA++;
			Log.e("Reward:", strKey);
			//Get rewards from XML file
			RewardLookup(strKey);
			
			//Set box to visible.			
			LinearLayout mLayout = (LinearLayout)findViewById(getResources().getIdentifier(strKey + "_top", "id", getPackageName()));
			mLayout.setVisibility(View.VISIBLE);
						
			TextView txtTitle = (TextView)findViewById(getResources().getIdentifier(strKey + "_title", "id", getPackageName()));
			txtTitle.setText(rew_title);

			TextView txtDesc = (TextView)findViewById(getResources().getIdentifier(strKey + "_desc", "id", getPackageName()));
			txtDesc.setText(rew_desc);
			
			TextView txtPointsField = (TextView)findViewById(getResources().getIdentifier(strKey + "_points", "id", getPackageName()));
			txtPointsField.setText(rew_points + " Point(s), " + rew_coins + " Coin(s), and " + rew_luck + " Luck.");
			// parseInt throws NumberFormatException if the points text is not a plain integer, for
			// example if it has surrounding whitespace.
			iTotalPoints = iTotalPoints + Integer.parseInt(rew_points);
			
			ImageView imgRewardCheck = (ImageView)findViewById(getResources().getIdentifier(strKey, "id", getPackageName()));
			// An achievement counts as unlocked only when its key is stored as true; a missing key
			// reads as false.
			if(MyPrefs.getBoolean(strKey, false))
			{
				iTotalADone++;
				// Unlocked rewards show the drawable named "a_" plus the art text from the XML.
				int id = getResources().getIdentifier("a_" + rew_art, "drawable", getPackageName());
				imgRewardCheck.setImageResource(id);
				iTotalPointsDone = iTotalPointsDone + Integer.parseInt(rew_points);
			}
			else 			
			{			
				//Not yet unlocked.
				int id = getResources().getIdentifier("crossed_out", "drawable", getPackageName());
				imgRewardCheck.setImageResource(id);
				
				// Only locked rewards are masked, and only when the hidden text equals "yes"
				// ignoring case; unlocked hidden rewards show their real title and description.
				if(rew_hidden.equalsIgnoreCase("yes"))
				{
					//Show as hidden!
					txtTitle.setText("Hidden Achievement!");
					txtDesc.setText("Not telling. Unlock to find out. :)");
				}
			}
		}	
	}
	
	/**
	 * The dialog cannot be dismissed with back because it is not cancelable; OK is the only way
	 * out, and its empty handler relies on the dialog closing itself after a button press.
	 */
	public void SimpleAlertNotification(String strTitle, String strMessage)
	{
		new AlertDialog.Builder(this)
		.setTitle(strTitle)
		.setMessage(strMessage)
		.setIcon(R.drawable.tiny_icon)
		.setCancelable(false) 
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
            }
        })
        .show();	    
	}
	
	/**
	 * Plays the click sound (if volume is on) before closing this screen.
	 */
	public void endActivity(View v) 
	{ 
		StartSoundEffect("button");
    	finish();
	}	
	
	/**
	 * Takes every element whose tag name equals the key, anywhere in the document, and walks them
	 * for title, desc, points, coins, luck, art and hidden children.
	 */
	public void RewardLookup(String strLookup)
    {   		
		//Initialize
		rew_hidden = "no";		
		
    	// Requires openXMLRewards to have set rewards_doc first.
    	NodeList rez = rewards_doc.getElementsByTagName(strLookup);    
		// Only rew_hidden is reset above; the other rew_ fields keep the previous lookup's values
		// until a matching child overwrites them.
		ParseRewardsXML(rez); 	
    }
	
    /**
     * Walks depth first; when a tag appears more than once below the matched element, the last one
     * visited sets the field.
     */
    public void ParseRewardsXML(NodeList nodeList) 
    {
		if( nodeList != null) 
		{
			for (int i = 0; i < nodeList.getLength(); i++) 
			{ 
				Node node = nodeList.item(i);
				// Only elements are matched by name, so text and other node kinds are skipped here
				// but still descended into if they have children.
				if (node.getNodeType() == Node.ELEMENT_NODE) 
				{
					if (node.getNodeName().equalsIgnoreCase("title")) 
					{
						rew_title = node.getTextContent();
					} 
					else if (node.getNodeName().equalsIgnoreCase("desc")) 
					{
						rew_desc = node.getTextContent();
					}  					
					else if (node.getNodeName().equalsIgnoreCase("points")) 
					{
						rew_points = node.getTextContent();						
					}
					else if (node.getNodeName().equalsIgnoreCase("coins")) 
					{
						rew_coins = node.getTextContent();						
					}
					else if (node.getNodeName().equalsIgnoreCase("luck")) 
					{
						rew_luck = node.getTextContent();						
					}
					else if (node.getNodeName().equalsIgnoreCase("art")) 
					{
						rew_art = node.getTextContent();						
					}
					else if (node.getNodeName().equalsIgnoreCase("hidden")) 
					{
						rew_hidden = node.getTextContent();						
					}							
				}
				if (node.hasChildNodes())
				{
					// Recursion reaches children at any depth, not just direct children of the
					// matched element.
					ParseRewardsXML(node.getChildNodes());
				}
	   		}
		}
    }			
	
	/**
	 * On any parse or read failure the stack trace is printed and rewards_doc keeps its earlier
	 * value, which is null on the first call.
	 */
	private void openXMLRewards()
	{
		try
		{
		  //Parse the rewards XML from the assets
		  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		  dbf.setValidating(false);  //Don't validate against a DTD
		  DocumentBuilder builderRewards = dbf.newDocumentBuilder();
		  // The stream is opened from the app's assets folder using REWARDS_XML_FILE_NAME.
		  InputStream stream = getApplicationContext().getAssets().open(REWARDS_XML_FILE_NAME);				 
		  rewards_doc = builderRewards.parse(new InputSource(stream));		  
		 
		}
		catch (SAXException e1)
		{		
		  e1.printStackTrace();
		}
		catch (IOException e2)
		{		
		  e2.printStackTrace();
		}
		catch (ParserConfigurationException e3)
		{		
		  e3.printStackTrace();
		}		
	}	
	
	/**
	 * Sets or clears only the full screen bit, leaving other window flags as they were.
	 */
	private void setFullscreen(boolean bIsFullscreen) 
	{
	    WindowManager.LayoutParams attrs = getWindow().getAttributes();
	    if (bIsFullscreen) 
	    {
	    	attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	    } 
	    else 
	    {
	    	attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
	    }
	    // Writing the attributes back applies the changed flag to the window.
	    getWindow().setAttributes(attrs);
	}	
	
	private void StartSoundEffect(String strEffect)
	{
		SharedPreferences MyPrefs = getSharedPreferences(PREFS_NAME, 0);
		// Sound is on by default; when bVolumeOn is false nothing is played and the existing
		// player is left as is.
		if(MyPrefs.getBoolean("bVolumeOn", true) != true)
			return;		
		
		if(mp_sound_effect != null)
	    {
	    	// Releasing before reassigning frees the earlier player even if it is still playing.
	    	mp_sound_effect.release();
	    	mp_sound_effect = null;
	    }     		
		
		// Names are matched ignoring case, and any unknown name falls back to the click sound.
		if(strEffect.equalsIgnoreCase("button"))
			mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
		else if(strEffect.equalsIgnoreCase("achievement_small"))
			mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);			
		else if(strEffect.equalsIgnoreCase("achievement_large"))
			mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);			
		else if(strEffect.equalsIgnoreCase("coins"))
			mp_sound_effect = MediaPlayer.create(this, R.raw.coins);			
		else
			mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
	
		mp_sound_effect.start();  
		// Each player releases itself when playback ends, so a completed player is freed without
		// waiting for the next effect.
		mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
	    {            
	        @Override
	        public void onCompletion(MediaPlayer player)
	        {    
	        	player.release();
	        }
	    });
	}
	
	/**
	 * Returns a fixed book number of 1, which is what showRewards uses to pick the key array.
	 */
	public int ReturnCurrentBook()
	{
		return 1;
	}	
}
