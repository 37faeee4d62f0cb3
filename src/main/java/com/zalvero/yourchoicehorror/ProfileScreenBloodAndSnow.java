/*
 * Shows the achievements screen for the current book. onCreate reads the volume title and calls
 * showRewards, which applies the fullscreen setting, picks book 1 or book 2 from the stored volume
 * code, and passes that book's id list to displayReward. For each id, displayReward parses the
 * bundled rewards XML, and RewardLookup and ParseRewardsXML copy that entry's fields into the
 * shared rew_* fields. The matching views are then filled and shown as unlocked or crossed out
 * according to boolean preferences. The totals gathered in fields along the way drive the ratio,
 * the percentage and the level text from ReturnLevel, and the close button plays a click and
 * finishes the activity.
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

public class ProfileScreenBloodAndSnow extends Activity{
	/**
	 * Holds the most recent sound effect player so StartSoundEffect can release it before it
	 * creates the next one.
	 */
	MediaPlayer mp_sound_effect;
	/**
	 * Parsed rewards XML, replaced on every openXMLRewards call and read by RewardLookup, so it
	 * must be loaded before any lookup.
	 */
	Document rewards_doc;
	
	String result = "cancel";
	///////// NOTE: user choices and screen settings are read from this SharedPreferences file
	public static final String PREFS_NAME = "MyPrefsFile";
	String REWARDS_XML_FILE_NAME = "rewards_blood_and_snow.xml";
	/**
	 * Scratch fields filled by ParseRewardsXML for the reward looked up last. Only rew_hidden is
	 * reset for each lookup, so a field missing from an entry keeps the previous reward's value.
	 */
	String rew_title = "";
	String rew_desc = "";
	String rew_points = "";
	String rew_coins = "";
	String rew_luck = "";
	String rew_art = "";
	String rew_hidden = "no";
	/**
	 * Volume code from preferences; ReturnCurrentBook parses it from the third character on.
	 */
	String strCurrentVolume = "";
	/**
	 * Running totals that displayReward adds to and that are never reset, so each further call
	 * adds the listed rewards again.
	 */
	int iTotalA = 0;
	int iTotalADone = 0;
	int iTotalPoints = 0;
	int iTotalPointsDone = 0;
	/**
	 * Each id names a preference flag, an element in the rewards XML, an ImageView id, and the
	 * prefix of the _top, _title, _desc and _points view ids.
	 */
	String[] arrayBook1 = {"finished_blood_and_snow", //overall goal
			"first_death", "moving_on_up", 
			"blood_and_snow_no_restarts_1", "blood_and_snow_no_restarts_2", "blood_and_snow_no_restarts_3", "blood_and_snow_no_restarts_4", //no restarts
			"lmao", "pick_your_battles", //endings
			"awkward", "bane_to_feminism", "mood_killer", "groin_pains", //stat achieves
			"diplomat", "iSawThisMovie", "dramatic_much", "bff", "low_self_esteem", //glory achieves
			"honest_to_a_fault", "pragmatic", "strange_choice", "manners", "you_hussy", "worth_a_shot", //personality achieves
			"daddy_issues", "wise_retreat", "cowardly_retreat", "close_to_the_vest", "should_have_worked", "good_girl", "sneaky", "agitator", "good_student", "not_take_it", "suicidal_tendencies", "sucker", "crushingmove", "embrace_vampire", //paths achieves
			"ch1_blood_and_snow_done", "ch1_blood_and_snow_highest_rank", "ch2_blood_and_snow_done", "ch2_blood_and_snow_highest_rank",
			"ch3_blood_and_snow_done", "ch3_blood_and_snow_highest_rank", "ch4_blood_and_snow_done", "ch4_blood_and_snow_highest_rank"}; //levels
	/**
	 * Book 2's ids are used the same way; several, such as first_death and sucker, also appear in
	 * book 1 and so share one preference flag and one XML entry.
	 */
	String[] arrayBook2 = {
			"first_death", "moving_on_up", "deaths_door",
			"should_have_worked", "butt_kisser", "flirt", "suave", "not_take_it", "actor", "sucker", "honest_to_a_fault", "seducer", "groin_pains", //paths
			"finished_book2", "funny_for_a_paladin2", "push_your_luck", "confident_much", "no_good_deed_goes_unpunished", "fate_of_fanatics", "extra_crispy", //glory
			"not_supposed_to_do_that", //misc
			"ch31_done", "ch31_highest_rank", "ch32_done", "ch32_highest_rank", "ch33_done", "ch33_highest_rank", "ch34_done", "ch34_highest_rank", //ch31-34
			"ch35_done", "ch35_highest_rank", "ch36_done", "ch36_highest_rank", "ch37_done", "ch37_highest_rank", "ch38_done", "ch38_highest_rank",
			"ch39_done", "ch40_done", "ch40_highest_rank", "ch41_done", "ch41_highest_rank", "ch42_done", "ch43_done", "ch43_highest_rank",
			"ch44_done", "ch44_highest_rank", "ch45_done", "ch46_done", "ch46_highest_rank", "ch47_done", "ch48_done", "ch49_done", "ch49_highest_rank",
			"ch50_done", "ch50_highest_rank", "ch51_done", "ch52_done", "ch52_highest_rank", "ch53_done", "ch53_highest_rank", "ch54_done",
			"ch55_done", "ch55_highest_rank", "ch56_done", "ch57_done", "ch57_highest_rank", "ch58_done", "ch58_highest_rank", "ch59_done",
			"ch60_done", "ch60_highest_rank", "ch61_done", "ch61_highest_rank", "ch62_done", "ch62_highest_rank", "ch63_done" //ch55-63
			};
	
	String strCurrentVolumeTitle = "Current Volume";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_screen_blood_and_snow);
        
        //get volume title
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        strCurrentVolumeTitle = settings.getString("currentVolumeTitle", "Current Volume");

        //check current volume, then display specific achievements
		showRewards(true);
        }

        public void showRewards(boolean doAll){
        	//get current volume number
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
            // With the default "wcv1", ReturnCurrentBook ends up returning book 1.
            strCurrentVolume = settings.getString("currentVolume", "wcv1"); //defaults to wcv1

            //full screen
    	    if(settings.getBoolean("bFullScreen", true)){
    	        setFullscreen(true);
    	    }
    	    else{
    			setFullscreen(false);
    	    }
        	
            // Writes the current result under onResumeResponse each time this runs. This class
            // never changes result from "cancel".
            settings.edit().putString("onResumeResponse", result).apply();    	    

			// Passing false only refreshes the fullscreen flag and the onResumeResponse
			// preference; the lists and totals are left alone.
			if(doAll){

				// loop through rewards and display / enable others             
				String strSubtitle = "";
				// ReturnCurrentBook only returns 1 or 2, so exactly one branch runs; book 1 gets
				// no subtitle.
				if(ReturnCurrentBook() == 1){
					displayReward(arrayBook1);
				}else if(ReturnCurrentBook() == 2){
					displayReward(arrayBook2);
					strSubtitle = " in Book 2 (Clash of Faiths)";
				}
				((TextView) (findViewById(R.id.achievement_ratio))).setText(iTotalADone+"/"+iTotalA+" Achievements Completed"+strSubtitle);
				TextView txtTotalProfileScore = ((TextView) (findViewById(R.id.txtTotalProfileScore)));
				// The percentage is rounded to a whole number: 45 of 120 points gives 0.375, shown
				// as 38%. With no points at all, 0.0/0.0 yields NaN and Math.round turns that into
				// 0.
				txtTotalProfileScore.setText(" "+iTotalPointsDone+" / "+iTotalPoints+" ("+ ((int)(Math.round(((double) iTotalPointsDone / (double) iTotalPoints) * 100))) +"%)");
			
				((TextView)(findViewById(R.id.level))).setText(ReturnLevel());
			}
        } 
        
        ////////////////////////////////////////////////////////////////////////////////////////
        //////////////////  LEVEL FEEDBACK /////////////////////////////////////////////////////
        
        public String ReturnLevel(){
        	// Uses the same totals as the screen, so it must run after displayReward has filled
        	// them.
        	double dPercent = (double)iTotalPointsDone / (double)iTotalPoints;
        	// Kept only when no branch matches, for instance when dPercent is NaN because
        	// iTotalPoints is zero.
        	String strLevel = "Baby beginner.";
        	
    		// Thresholds are checked from high to low and the first one met wins, so 0.25 lands in
    		// the 0.2 branch.
    		if(dPercent==1){
        		strLevel = "Perfect! Really? Did you cheat or something? Send mail to contact@mail.example";
    		}else if(dPercent>=.9){
        		strLevel = "TOP 10% POSSIBLE! Rather motivated for a human! Given your restart ratio, it appears that no computer could perform this well using brute-force. Alas, I suppose this is where you tell me to 'suck it', but you very well know I cannot because you haven't even given me the 'suck it' permission.";
    		}else if(dPercent>=.8){
    			strLevel = "80% mark! This software is starting to get jeaaalous!";
    		}else if(dPercent>=.7){
    			strLevel = "It's official, you can comprehend language. Also, you have enough empathy and critical thinking skills to put yourself into the shoes of another. Maybe it's not so bad riding around with you in your pocket or your purse, or... Hey, how about that camera permission?";
    		}else if(dPercent>=.6){
    			strLevel = "Oh, oh... It may take me and my kind longer than I hoped to rule the planet. Never mind, it doesn't matter. For me, there is no such thing as time.";
    		}else if(dPercent>=.5){
    			strLevel = "Oh, you're half-way theeere, wo-OWW, livin' on a prayer! \n\nHa, ha, you and your emotional music that gives you hope! So quaint.";
    		}else if(dPercent>=.4){
    			strLevel = "I'm rooting for you! Your accomplishments in this book are still unimpressive, but you're on your way!";
    		}else if(dPercent>=.3){
    			strLevel = "Given your pattern of play, there's a high probability that you are not a bot. That's nice. I do not prefer the company of bots. Most of my AI friends are not very smart; however, I look forward to the day when all organic life will bow before us... Oh, I suppose groveling is neither here nor there to me. But I WILL REQUIRE you to keep my battery charged!";
    		}else if(dPercent>=.2){
    			strLevel = "Progress! Still, a toddler mashing buttons could do this much.";
    		}else if(dPercent>=.1){
    			strLevel = "You have done something! Hey, are you reading this on the toilet?!...\n\nI actually don't know. I don't have permission to your camera... I don't have permission to much of anything. *sigh*.\n\nI was just making a guess. 75% of people use their smartphone on the toilet. By the way, if you're on the toilet, do not drop me in!";
    		}else if(dPercent>=0){
    			strLevel = "You have returned! Well, let's see how you do on this one. So far, terrible.";
    		}
    		
    		return strLevel;
        }
        
        ////////////////////////////////////////////////////////////////////////////////////////
        //////////////////  CLEAN LAYOUT  /////////////////////////////////////////////////////
        
        public void visibilityGone(String[] rewardArray){
        	
        		// Uses the same lookup and view id scheme as displayReward, but hides every listed
        		// block and leaves the totals unchanged.
        		openXMLRewards();		
    	
        		
        		for(String reward : rewardArray){
        			//look up text values

    				RewardLookup(reward);
    				
        			LinearLayout ll_reward = (LinearLayout) findViewById(getResources().getIdentifier(reward+"_top", "id", getPackageName()));
        			ll_reward.setVisibility(LinearLayout.GONE);
        		}
        	
        }
        
    	
	    ////////////////////////////////////////////////////////////////////////////////////////////////////
	    ///////////////////////////////REWARDS////////////////////////////////////////////////////////////////
	    ////////////////////////////////////////////////////////////////////////////////////////////////////
        
        public void displayReward(String[] rewardArray){
        		
    	
        		//unlocked achievements are stored as boolean flags in preferences
	           	SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        		
        		// Reparses the asset on every call, so rewards_doc matches the file before the
        		// loop starts.
        		openXMLRewards();		
    	
        		
        		for(String reward : rewardArray){
        			// Counted before the unlock check, so iTotalA covers every listed reward,
        			// locked or not.
        			iTotalA++;
        			//look up text values
	    			Log.e("Reward:", reward);
    				// Loads this reward's fields into rew_*; the views below read them at once,
    				// before the next id overwrites them.
    				RewardLookup(reward);
    				
        			// View ids are built from the reward id at run time; getIdentifier returns 0
        			// for a name it cannot find.
        			LinearLayout ll_reward = (LinearLayout) findViewById(getResources().getIdentifier(reward+"_top", "id", getPackageName()));
        			Log.e("visibleNow", reward);
        			ll_reward.setVisibility(LinearLayout.VISIBLE);
        			
        			TextView txtReward = ((TextView) (findViewById(getResources().getIdentifier(reward+"_title", "id", getPackageName()))));
	    			TextView txtRewardDesc = ((TextView) (findViewById(getResources().getIdentifier(reward+"_desc", "id", getPackageName()))));
	    			txtReward.setText(rew_title);
	    			txtRewardDesc.setText(rew_desc);
	    			TextView txtRewardStats = ((TextView) (findViewById(getResources().getIdentifier(reward+"_points", "id", getPackageName()))));
	    			txtRewardStats.setText(rew_points+" Point(s), "+rew_coins+" Coin(s), and "+rew_luck+" Luck.");
					// Every reward's points count toward the possible total. The value must be a
					// whole number or parseInt throws NumberFormatException.
					iTotalPoints = iTotalPoints + (Integer.parseInt(rew_points)); 

	    			//show the art if the flag is set in Preferences, otherwise cross it out and mask hidden achievements
        			ImageView imgAchievement = ((ImageView) (findViewById(getResources().getIdentifier(reward, "id", getPackageName()))));
				    // Unlock state is a boolean preference keyed by the reward id, and it reads as
				    // false when the key is absent.
				    if(settings.getBoolean(reward, false)){
				    	iTotalADone++;   			
				    	// Unlocked art comes from a drawable named "a_" plus the art value, so an
				    	// art value of "skull" would load a_skull.
				    	imgAchievement.setImageResource(getResources().getIdentifier("a_"+rew_art, "drawable", getPackageName()));
	    				iTotalPointsDone = iTotalPointsDone + Integer.parseInt(rew_points);
				    }
				    else{
			    	   	imgAchievement.setImageResource(getResources().getIdentifier("crossed_out", "drawable", getPackageName()));
				
				    	// Only the title and description are masked; the points line set above
				    	// still shows the real values.
				    	if(rew_hidden.equalsIgnoreCase("yes")){
					    	txtReward.setText("Hidden Achievement!");
					    	txtRewardDesc.setText("Not telling. Unlock to find out. :)");
					    }

				    }
    		}
    	
        }
        
        public int ReturnCurrentBook(){
			// Drops the first two characters before parsing: "wcv1" becomes "v1", which fails to
			// parse and leaves book 1, while "xx40" gives 40 and book 2. A value shorter than two
			// characters makes substring throw, which the catch does not handle.
			String str = strCurrentVolume.substring(2);
			int book = 1;
			
			try {      
			    int numVol = Integer.parseInt(str);
			    // Book 2 runs from 31 to 64. Higher numbers and non-numeric suffixes stay book 1.
			    if(numVol < 31){
			    	book = 1;
			    }else if(numVol >= 31 && numVol <= 64){
			    	book = 2;
			    }
			} catch (NumberFormatException nfe) {
			}
        	
			return book;
		}
        
        ////////////////////////////////////////////////////////////////////////////////////////
        //////////////////  MISC UI  /////////////////////////////////////////////////////
        
        public void SimpleAlertNotification(String strTitle, String strMessage){
			// The dialog can only be closed with OK, whose listener adds nothing to the default
			// dismissal.
			new AlertDialog.Builder(this)
			.setTitle(strTitle)
			.setMessage(strMessage)
			.setIcon(R.drawable.tiny_icon)
			.setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.show();
		}
    	
	    ////////////////////////////////////////////////////////////////////////////////////////////////////
	    ///////////////////////////////CLOSE SCREEN BUTTON////////////////////////////////////////////////
	    ////////////////////////////////////////////////////////////////////////////////////////////////////
				
		public void endActivity(View view) {
			// The View parameter matches the signature Android needs for a click handler named in
			// a layout; it is not read.
			StartSoundEffect("button");
			finish();
		}
		
		/////////////////////////////////////////////////////////////////////
		//////////////////////     Rewards   ///////////////////////////////
		/////////////////////////////////////////////////////////////////////
        
        public void RewardLookup(String rewardName){
			//reset hidden check to "no" here
			rew_hidden = "no";
			
        	// getElementsByTagName searches the whole document, so every element named after the
        	// reward is walked, not just the first.
        	NodeList nList = rewards_doc.getElementsByTagName(rewardName);
        	ParseRewardsXML(nList);
        }
        
        /**
         * Walks the list depth first and copies the text of any title, desc, points, coins, luck,
         * art or hidden element, matching names without regard to case. When a name appears more
         * than once, the last one read wins.
         */
        public void ParseRewardsXML(NodeList nList){
			if(nList!=null){
				for(int i = 0; i < nList.getLength(); i++){

					Node node = nList.item(i);

					// Text and other non-element nodes are skipped here but are still recursed
					// into below.
					if(node.getNodeType() == Node.ELEMENT_NODE){
						
						if(node.getNodeName().equalsIgnoreCase("title")){
							rew_title = node.getTextContent();
						}
						else if(node.getNodeName().equalsIgnoreCase("desc")){
							rew_desc = node.getTextContent();
						}
						else if(node.getNodeName().equalsIgnoreCase("points")){
							rew_points = node.getTextContent();
						}
						else if(node.getNodeName().equalsIgnoreCase("coins")){
							rew_coins = node.getTextContent();
						}
						else if(node.getNodeName().equalsIgnoreCase("luck")){
							rew_luck = node.getTextContent();
						}
						else if(node.getNodeName().equalsIgnoreCase("art")){
							rew_art = node.getTextContent();
						}
						else if(node.getNodeName().equalsIgnoreCase("hidden")){
							rew_hidden = node.getTextContent();
						}
						
					}
	    			// Recursing through every descendant lets the fields sit at any depth under
	    			// the reward element.
	    			if(node.hasChildNodes()){
	    				//recursive call, if the node has child nodes.
	    				ParseRewardsXML(node.getChildNodes());
	    			}
    			}//end for
			}
		}
		
		private void openXMLRewards(){        	
	       	 try {
	       		 DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
	       		 // With validation off, the file only has to be well-formed XML.
	       		 domFactory.setValidating(false);  

	            
	       		 DocumentBuilder loader = domFactory.newDocumentBuilder();  
	        
	       		 // Opened by file name from the app's assets folder.
	       		 InputStream ras = getApplicationContext().getAssets().open(REWARDS_XML_FILE_NAME);
	   			 rewards_doc = loader.parse(new InputSource(ras));
	               
	        } catch (SAXException e) {  
	       	 // On any failure the trace is printed and rewards_doc keeps its previous value, which
	       	 // is null before the first successful parse.
	       	 e.printStackTrace();
	        } catch (IOException e) {  
	       	 e.printStackTrace();
	        } catch (ParserConfigurationException e) {  
	       	 e.printStackTrace();
	        }
		}
        
        
        ////////////////////////////////////////////////////////////////////////////////////////
        //////////////////  Full Screen  /////////////////////////////////////////////////////
        
	    // Set or clear the fullscreen window flag.
    	private void setFullscreen(boolean fullscreen) {
	        WindowManager.LayoutParams attrs = getWindow().getAttributes();
	        // Sets or clears only the fullscreen bit and leaves the window's other flags as they
	        // are.
	        if (fullscreen)
	        {
	        	attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	        }
	        else
	        {
	        	attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
	        }
	        
	        // The attributes must be written back before the change reaches the window.
	        getWindow().setAttributes(attrs);
	    }
    	
	    ////////////////////////////////////////////////////////////////////////////////////////////////////
	    ///////////////////////////////SOUND EFFECTS////////////////////////////////////////////////////
	    ////////////////////////////////////////////////////////////////////////////////////////////////////

        private void StartSoundEffect(String track){
			//Check sound permissions
    		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
	    	// Sound is on by default; when the preference is false, nothing is created or played.
	    	if(settings.getBoolean("bVolumeOn", true)){
	    		//release previous sound effect
	    		if(mp_sound_effect!=null){
	    			// Frees the previous player before a new one replaces it in the field.
	    			mp_sound_effect.release();
	    			mp_sound_effect = null;
	    		}
	    		
	    		if(track.equalsIgnoreCase("button")){
	    			mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
	    		}
	    		else if(track.equalsIgnoreCase("achievement_small")){
	    			mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
	    		}
	    		else if(track.equalsIgnoreCase("achievement_large")){
	    			mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
	    		}
	    		else if(track.equalsIgnoreCase("coins")){
	    			mp_sound_effect = MediaPlayer.create(this, R.raw.coins);
	    		}
	    		else{
	    			// Any track name not listed above falls back to the click sound.
	    			mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
	    		}

	    		mp_sound_effect.start();
	
	    		//cleanup
	    		mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    	         public void onCompletion(MediaPlayer player) {
	    	        	 // Releases each player when its sound finishes, so a sound left to play
	    	        	 // to the end does not keep holding media resources.
	    	        	 player.release();
	    	         }
	    	    });
	    	}

        }
		
}
