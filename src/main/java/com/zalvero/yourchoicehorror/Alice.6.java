package com.zalvero.yourchoicehorror;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.HashMap;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Alice extends AppCompatActivity implements RewardedVideoAdListener {

        Document doc, rewards_doc;

        int dLife;
        int dMorale;
        int dFavor;
        int dTroops;
        int dLeadership;
        int dSanity;        //used for insanity
        int dManna;         //used for insanity and deaths
        int dGold;          //used for shopping
        int dInfection;     //used for choices affected by infection
        int dPopularity;    //used for choices affected by how people view you
        int dCool;          //used for choices affected by how people view you
        int dRatings;       //used for choices affected by how people view you
        int dBullets;       //used for choices high quality weapons
        int dHumanity;      //used for choices affected by how much humanity you are able to save
        int dRage;          //used for choices affected by how much willpower you have to control your rage
        int dMoney;         //used for choices you can only do if you have money
        int dFuel;          //used for choices you can only do if you have enough fuel
        int dPower;         //used for choices you can only make if you have enough brute force or power
        int dHeroism;       //used for choices affected by how much heroism you exercise or earn from people around you
        int dMoxie;         //used for choices affected by how much panache or pluck you have

        //volume stats (saved)
        int dDeaths_ch1, dDeaths_ch2, dDeaths_ch3, dDeaths_ch4;   //number of times died and restarted the volume
        //overall stats
        boolean bBegin, bCameFromDeath;
        int iReadCounter, iTotalReadCounter, iAdBank, iAdBankBasement;          //how often the player asked to see a new section, use this to wait on the ad loader

        String[] arrayCutScenes;
        boolean showAdMobAds, destroy_ads;
        int iRewardModifier;
        boolean bOnline, bShowAdPrompt;                     //if has internet connection
        int iChoicesSinceBack;
        boolean bNotifyForBooster, bShowBooster;
        String strNavOpen;
        String strCurrentVolume;

        //rewards
        String rew_title, rew_desc, rew_art;
        int rew_points, rew_coins, rew_luck;    //how many points, coins, and luck the player earns for the reward
        int rew_count;                          //how many times a people has to accomplish a thing before getting rewarded (default 0)

        //settings
        float fontSize;
        String buttonFontColor;
        int buttonBottomSpace;
        //volume info
        int iVolCost;
        String strStatGap;

        private void ShowDeathScene(String strDeathType)
        {
                SharedPreferences settings;
                settings = getSharedPreferences("MyPrefsFile", 0);

                //count this death for the current volume
                if (strCurrentVolume.equalsIgnoreCase("ch1"))
                {
                        dDeaths_ch1++;
                        settings.edit().putInt("dDeaths_Alice_ch1", dDeaths_ch1).apply();
                }
                else if (strCurrentVolume.equalsIgnoreCase("ch2"))
                {
                        dDeaths_ch2++;
                        settings.edit().putInt("dDeaths_Alice_ch2", dDeaths_ch2).apply();
                }
                else if (strCurrentVolume.equalsIgnoreCase("ch3"))
                {
                        dDeaths_ch3++;
                        settings.edit().putInt("dDeaths_Alice_ch3", dDeaths_ch3).apply();
                }
                else if (strCurrentVolume.equalsIgnoreCase("ch4"))
                {
                        dDeaths_ch4++;
                        settings.edit().putInt("dDeaths_Alice_ch4", dDeaths_ch4).apply();
                }

                //pick the death text, and whether to show the skulls image under it
                boolean bShowSkulls = true;
                // A death type that matches no branch leaves this empty and keeps the skulls
                // image, so only the break, image and Continue button appear.
                String strDeathText = "";
                if (strDeathType == "lifeZero")
                {
                        strDeathText = "Alas, you finally succumb to your wounds and collapse.";
                }
                else if (strDeathType == "niceDeath")
                {
                        strDeathText = "You ran out of life. Time to start over.";
                        bShowSkulls = false;
                }
                else if (strDeathType == "troopsDeath")
                {
                        strDeathText = "You don't have enough troops left to win this battle. You are doomed! Soon, you are overrun by the enemy.";
                }
                else if (strDeathType == "domination")
                {
                        strDeathText = "Alas, you feel your mind slipping away as the demon inside consumes you. And then there is nothing. Total obliteration, a fate worse than death.";
                }
                else if (strDeathType == "moraleDeath")
                {
                        strDeathText = "Alas, you're morale fortitude is gone and you can no longer resist the foul gravity of the Abyss pulling your soul, down, down into her eternal embrace.";
                }
                else if (strDeathType == "humanityDeath")
                {
                        strDeathText = "You feel your sense of will slipping away as the last remnants of your humanity is usurped by the virus. Now your choices are not your own. Everything you do is in the pursuit of fresh flesh.";
                }
                else if (strDeathType == "manaDeath")
                {
                        strDeathText = "Alas, your magical power is gone and you are no longer able to persist outside your native body. You try to return, but you haven't the energy to break out of the spiritual prison. You are now a prisoner here.";
                }
                else if (strDeathType == "rageDeath")
                {
                        strDeathText = "You feel your mind slipping away as your dark side consumes you. A fate worse than death.";
                        bShowSkulls = false;
                }
                else if (strDeathType == "insanity")
                {
                        strDeathText = "You feel your mind slipping away. A fate worse than death.";
                        bShowSkulls = false;
                }
                else if (strDeathType == "moneyDeath")
                {
                        strDeathText = "You've come to a part of your investigation where you need money and you're broke! There's a cost to doing business, espeically PI business, in this town. Hey, it's better than death, but you're still going to have to try again.";
                        bShowSkulls = false;
                }
                else if (strDeathType == "fuelDeath")
                {
                        strDeathText = "You have run out of fuel. You're as good as dead in deep space.";
                }
                else if (strDeathType == "infection")
                {
                        strDeathText = "You collapse to the ground and your body begins to convulse. The last thoughts through your head are 'I am infected... NO! NOT THAT!' And then there is only agonizing hunger.";
                }
                else if (strDeathType == "startOver")
                {
                        bShowSkulls = false;
                }

                LinearLayout layout = (LinearLayout) findViewById(R.id.layStoryContent);
                WriteText(strDeathText + "<br/>", layout, fontSize);
                if (bShowSkulls)
                {
                        layout.addView(ReturnScaledImage("skulls_and_smoke.jpg"));
                        WriteText(" ", layout, fontSize);
                }

                //continue button leads to the start over screen
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(-5, 0, 0, ReturnDP(buttonBottomSpace));
                Button btnContinue = new Button(this);
                btnContinue.setLayoutParams(params);
                // Death is counted for the current volume before any text is built, so it is
                // persisted even if the scene never finishes rendering. Only ch1 to ch4 have
                // counters; any other volume dies without a count.
                btnContinue.setText("Continue");
                btnContinue.setBackgroundColor(Color.DKGRAY);
                btnContinue.setTextColor(Color.parseColor(buttonFontColor));
                btnContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                StartSoundEffect("button");
                                iChoicesSinceBack++;
                                OpenStartOverScreen();
                        }
                });
                layout.addView(btnContinue);

                ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
                sv.scrollTo(0, 0);

                // This runs on every death, but CheckReward grants first_death only while its
                // preference flag is still unset.
                CheckReward("first_death");
        }

        //some choices are disallowed based on favor levels
        private boolean getChoiceButtonDisabled(Element e)
        {
                // Returns false as soon as any favorReq attribute is above dFavor, and true
                // otherwise, including for elements with no attributes. A favorReq that is not an
                // integer throws NumberFormatException.
                if (e.hasAttributes()) {

                        //get all attributes from this element and put in array
                        NamedNodeMap attr = e.getAttributes();
                        for (int i = 0 ; i < attr.getLength() ; i++)
                        {
                                Attr attribute = (Attr)attr.item(i);
                                String strAttrName = attribute.getNodeName();
                                String strAttrValue = attribute.getNodeValue();
                                if (strAttrName.equalsIgnoreCase("favorReq"))
                                {
                                        if (Integer.parseInt(strAttrValue) > dFavor) return false;
                                }
                        }
                }

                return true;

        }

        private boolean RatingsHaveBeenShown()      //ratings prompt is shown on checkpoints, but only the first time
        {
                SharedPreferences settings;
                settings = getSharedPreferences("MyPrefsFile", 0);
                String strShown = settings.getString("shown","false");

                // Only the exact value "false" (any case), or the missing key, means not shown;
                // any other stored string counts as shown.
                if (strShown.equalsIgnoreCase("false"))
                {
                        return false;
                }
                else
                {
                        return true;
                }
        }
        private void SetRatingShown()   //remember that the ratings prompt has been shown
        {
                SharedPreferences settings;
                settings = getSharedPreferences("MyPrefsFile", 0);
                settings.edit().putString("shown", "true").apply();
        }

        public void CheckReward(String strRewardID)
        {
                SharedPreferences settings;
                settings = getSharedPreferences("MyPrefsFile", 0);

                // The reward id doubles as the preference key. UnlockReward sets it only after a
                // grant, so a reward still short of its count, or with no XML entry, is checked
                // again on every call.
                boolean bPreviouslyUnlocked = settings.getBoolean(strRewardID, false);
                if (bPreviouslyUnlocked == false) {
                        UnlockReward(strRewardID);
                }
        }

        public void UnlockVolume(String strRewardID, String strRewardPoints) {
                SharedPreferences settings;
                settings = getSharedPreferences("MyPrefsFile", 0);

                settings.edit().putBoolean(strRewardID, true).apply();

                // Only book_2 starts playing ch31 straight away, and not when the points string
                // starts with "ad_". strRewardPoints must not be null.
                if (strRewardID.equalsIgnoreCase("book_2") && strRewardPoints.startsWith("ad_") == false)
                {
                        PlayVolumeFromLibrary("ch31");
                }
        }
        public void UnlockVolume(String strDestiny) {

                SharedPreferences settings;
                settings = getSharedPreferences("MyPrefsFile", 0);
                // The purchase flag and current volume are stored before StartGame, so a restart
                // resumes in this volume.
                settings.edit().putBoolean("bPurchased_"+strDestiny, true).apply();

                strCurrentVolume = strDestiny;
                settings.edit().putString("strCurrentVolumeAlice", strCurrentVolume ).apply();
                StartGame();

        }

        public boolean CheckCountedReward(String strReward, int iRewardCount)
        {
                boolean bRewardEarned = false;

                SharedPreferences settings;
                settings = getSharedPreferences("MyPrefsFile", 0);

                // The stored count is bumped and saved before the comparison, so each call counts
                // as one accomplishment. With rew_count 3 and nothing stored, calls one and two
                // save 1 and 2 and return false; the third saves 3 and returns true.
                iRewardCount++;
                settings.edit().putInt(strReward + "_count", iRewardCount).apply();

                // rew_count must already hold the parsed value for this reward. UnlockReward sets
                // it before calling.
                if (rew_count <= iRewardCount)
                {
                        bRewardEarned = true;
                }

                return bRewardEarned;
        }
        public void UnlockReward(String strRewardID) {

                org.w3c.dom.NodeList AwardsNodes;

                //open the XML file
                openXMLRewards();

                SharedPreferences settings;
                settings = getSharedPreferences("MyPrefsFile", 0);

                String tagName = strRewardID;
                // Every element with this tag name is parsed, and later matches overwrite earlier
                // ones. Only rew_count is reset first; the other rew_ fields keep the last
                // reward's values when this entry lacks that tag.
                AwardsNodes = rewards_doc.getElementsByTagName(tagName);

                //if this reward has a counter and if the count never got set, (never been initialized), then just assume a count of 0
                rew_count = 0;

                //REWARD HANDLING
                if (AwardsNodes.getLength()!=0)
                {

                    ParseRewardsXML(AwardsNodes);

                    //check the # times player has to accomplish this reward before they qualify it, or default to immediate reward (0)
                    if (rew_count > 0)
                    {
                        // Leaving here skips the grant and the unlocked flag, so a counted reward
                        // keeps accumulating until its count is reached.
                        if (CheckCountedReward(strRewardID, settings.getInt(strRewardID + "_count", 0)) == false) return;
                    }

                    //modify the reward based on the connection and ad settings
                    ModifyReward();
                    // The ad prompt overrides ModifyReward, so coins and luck are never doubled
                    // while it shows.
                    if (bShowAdPrompt == true) iRewardModifier = 1;

                    //points
                    EditPoints(rew_points, true);

                    //coins and luck
                    if (settings.getBoolean("premium", false)==true)
                    {
                        // Premium players get no coins. A luck value under 1 still gives exactly
                        // 1, unmultiplied; otherwise luck is scaled, e.g. rew_luck 3 with modifier
                        // 2 gives 6.
                        if (rew_luck < 1) EditLuck(1, true);
                        else EditLuck(rew_luck*iRewardModifier, true);
                    }
                    else {
                        // Example: rew_coins 5 with modifier 2 gives 10 coins; with modifier 1 it
                        // gives 5.
                        EditCoins(rew_coins*iRewardModifier, true);  //give coins only to non-premium users
                        EditLuck(rew_luck*iRewardModifier, true);
                    }

                    //sfx
                     if(rew_points > 4) StartSoundEffect("achievement_large");
                     else StartSoundEffect("achievement_small");

                    //LOG IT
                    settings.edit().putBoolean(strRewardID, true).apply();      //track this reward!!

                    //SHOW THE PLAYER
                    ShowReward();

                }
        }

        //alert the player whenever their percent level in this book changes
        public void CheckUberRank() {

                //Hardcasd for two books
                int iTotalPoints;
                // iPointsToward is always 0 here, so the percent comes from stored points only.
                int iPointsToward;
                int iPointsAlready;
                int iLastPercent;
                double dPercent;

                SharedPreferences settings;
                settings = getSharedPreferences("MyPrefsFile", 0);

                String strPointsPrefID = "points";
                String strLastPercentPrefID = "lastPercent";

                int iCurrentBook = ReturnCurrentBook();

                if (iCurrentBook == 1)
                {
                    iTotalPoints = 72;
                    iPointsToward = 0;
                    iPointsAlready = settings.getInt(strPointsPrefID, 0);
                    iLastPercent = settings.getInt(strLastPercentPrefID, 0);
                }
                else if (iCurrentBook == 2)
                {
                    iTotalPoints = 126;
                    iPointsToward = 0;
                    strPointsPrefID = "points2";
                    strLastPercentPrefID = "lastPercent2";
                    iPointsAlready = settings.getInt(strPointsPrefID, 0);
                    iLastPercent = settings.getInt(strLastPercentPrefID, 0);
                }
                else {  return;  }

                // Example: 36 of 72 points in book 1 gives 0.5, shown as 50%; 63 of 126 in book 2
                // gives the same.
                dPercent = (double)(iPointsAlready + iPointsToward) / (double)(iTotalPoints);
                dPercent = dPercent * 100;

                int iPercent = (int) (double) Math.round(dPercent);

                //if there's been a change in the ReturnPercentLevel
                if (ReturnPercentLevel(iLastPercent) != ReturnPercentLevel(iPercent)) {

                    String strMessage = "You have achieved: " + iPercent + "% of the points possible.";
                    String strPercentLevel = "\n\nFeedback so far: " + ReturnLevel(iPointsAlready + iPointsToward, iTotalPoints);
                    String strTitle = "Nice work!";
                    String strNotificationContent = strMessage + strPercentLevel;

                    // The icon uses rew_art from whichever reward was parsed last.
                    SimpleAlertNotification(strTitle, strNotificationContent, rew_art + "_icon");

                    if (iCurrentBook == 1) settings.edit().putInt(strLastPercentPrefID, iPercent).apply();
                    else if (iCurrentBook == 2) settings.edit().putInt(strLastPercentPrefID, iPercent).apply();

                }
        }

        public int ReturnCurrentBook() {

            //hardcoded for 2 book experiences
            String strBookNumber;
            // Drops the first two characters, e.g. "ch57" gives 57. A volume name shorter than two
            // characters throws here, outside the try.
            strBookNumber = strCurrentVolume.substring(2);

            int iCurrentBook = 1;
            int iSecondBookBeginning = 50;      //section number for where book 2 scenes begin
            int iSecondBookEnd = 64;
            try {
                int iBookNumber = Integer.parseInt(strBookNumber);      //convert from string to integer
                if (iBookNumber > iSecondBookBeginning - 1) {             //if we are past the last section of the first book, we are in the second book
                        // Only sections 50 to 64 map to book 2; "ch65" or a non-numeric suffix
                        // falls back to book 1.
                        if (iBookNumber >= iSecondBookBeginning && iBookNumber <= iSecondBookEnd)       //only sections within the second book's range count as book 2
                        {
                                iCurrentBook = 2;
                        }
                }
            } catch (NumberFormatException e) {}           //if the strBookNumber doesn't parseInt (string parsed to number)

            return iCurrentBook;
        }

        public String ReturnLevel(int iPoints, int iPointsPossible)
        {
            double dPoints = (double) iPoints;
            double dPointsPossible = (double) iPointsPossible;
            // Example: 63 of 72 points gives 0.875, which lands in the 80% band. A ratio above 1
            // falls into the top-10% band.
            double dPercentAchieved = dPoints / dPointsPossible;
            String strPercentAchievement = "";

            // Only an exact ratio of 1 reaches the perfect message.
            if (dPercentAchieved == 1)
            {
                    strPercentAchievement = "Perfect! Really? Did you cheat or something? Send mail to contact@mail.example";
            }
            else if (dPercentAchieved >= .9)
            {
                strPercentAchievement = "TOP 10% POSSIBLE! Rather motivated for a human! Given your restart ratio, it appears that no computer could perform this well using brute-force. Alas, I suppose this is where you tell me to 'suck it', but you very well know I cannot because you haven't even given me the 'suck it' permission.";
            }
            else if (dPercentAchieved >= .8)
            {
                strPercentAchievement = "80% mark! This software is starting to get jeaaalous!";
            }
            else if (dPercentAchieved >= .7)
            {
                strPercentAchievement = "It's official, you can comprehend language. Also, you have enough empathy and critical thinking skills to put yourself into the shoes of another. Maybe it's not so bad riding around with you in your pocket or your purse, or... Hey, how about that camera permission?";
            }
            else if (dPercentAchieved >= .6)
            {
                strPercentAchievement = "Oh, oh... It may take me and my kind longer than I hoped to rule the planet. Never mind, it doesn't matter. For me, there is no such thing as time.";
            }
            else if (dPercentAchieved >= .5)
            {
                strPercentAchievement = "Oh, you're half-way theeere, wo-OWW, livin' on a prayer! \n\nHa, ha, you and your emotional music that gives you hope! So quaint.";
            }
            else if (dPercentAchieved >= .4)
            {
                strPercentAchievement = "I'm rooting for you! Your accomplishments in this book are still unimpressive, but you're on your way!";
            }
            else if (dPercentAchieved >= .3)
            {
                strPercentAchievement = "Given your pattern of play, there's a high probability that you are not a bot. That's nice. I do not prefer the company of bots. Most of my AI friends are not very smart; however, I look forward to the day when all organic life will bow before us... Oh, I suppose groveling is neither here nor there to me. But I WILL REQUIRE you to keep my battery charged!";
            }
            else if (dPercentAchieved >= .2)
            {
                strPercentAchievement = "Progress! Still, a toddler mashing buttons could do this much.";
            }
            else if (dPercentAchieved >= .1)
            {
                strPercentAchievement = "You have done something! Hey, are you reading this on the toilet?!...\n\nI actually don't know. I don't have permission to your camera... I don't have permission to much of anything. *sigh*.\n\nI was just making a guess. 75% of people use their smartphone on the toilet. By the way, if you're on the toilet, do not drop me in!";
            }
            else if (dPercentAchieved >= 0)
            {
                strPercentAchievement = "You have returned! Well, let's see how you do on this one. So far, terrible.";
            }
            else
            {
                strPercentAchievement = "Baby beginner.";
            }

            return strPercentAchievement;
        }

        public void ModifyReward()
        {
                if (bOnline == true || destroy_ads == true)
                {
                        // Coin and luck rewards are doubled while online or when ads are
                        // destroyed; otherwise they are left as is.
                        iRewardModifier = 2;
                }
                else iRewardModifier = 1;
        }

        public void ParseRewardsXML(org.w3c.dom.NodeList NodeArray) {

            if (NodeArray != null) {

                for (int k = 0 ; k < NodeArray.getLength(); k++) {

                    org.w3c.dom.Node tempNode = NodeArray.item(k);          //get a node from the list

                    // Matching is case-insensitive on tag names at any depth below the list,
                    // because children are walked recursively. A later match overwrites an earlier
                    // one.
                    if (tempNode.getNodeType() == Node.ELEMENT_NODE) {

                        if (tempNode.getNodeName().equalsIgnoreCase("title"))
                        {
                            rew_title = tempNode.getTextContent();
                        } else if (tempNode.getNodeName().equalsIgnoreCase("desc"))
                        {
                            rew_desc = tempNode.getTextContent();
                        } else if (tempNode.getNodeName().equalsIgnoreCase("points"))
                        {
                            // Numeric tags must hold plain integers; other text throws
                            // NumberFormatException and aborts the parse.
                            rew_points = Integer.parseInt(tempNode.getTextContent());
                        } else if (tempNode.getNodeName().equalsIgnoreCase("coins"))
                        {
                            rew_coins = Integer.parseInt(tempNode.getTextContent());
                        } else if (tempNode.getNodeName().equalsIgnoreCase("luck"))
                        {
                            rew_luck = Integer.parseInt(tempNode.getTextContent());
                        }
                        else if (tempNode.getNodeName().equalsIgnoreCase("art"))
                        {
                            rew_art = tempNode.getTextContent();                      }
                        else if (tempNode.getNodeName().equalsIgnoreCase("count"))
                        {
                            rew_count = Integer.parseInt(tempNode.getTextContent());
                        }

                        }

                    //DRILL DOWN INTO THE CHILDREN OF THIS AS WELL
                    if (tempNode.hasChildNodes())
                    {
                        ParseRewardsXML(tempNode.getChildNodes());
                    }
                }
            }
        }

        public void ParseVolumeInfoXML(org.w3c.dom.NodeList NodeArray) {

            if (NodeArray != null) {

                for (int k = 0 ; k < NodeArray.getLength(); k++) {

                    org.w3c.dom.Node tempNode = NodeArray.item(k);          //get a node from the list

                    if (tempNode.getNodeType() == Node.ELEMENT_NODE) {

                        // iVolCost is left unchanged when no cost tag exists; with several, the
                        // deepest or last one wins.
                        if (tempNode.getNodeName().equalsIgnoreCase("cost"))
                        {
                            iVolCost = Integer.parseInt(tempNode.getTextContent());
                        }

                    }

                    //DRILL DOWN INTO THE CHILDREN OF THIS AS WELL
                    if (tempNode.hasChildNodes())
                    {
                        ParseVolumeInfoXML(tempNode.getChildNodes());
                    }
                }
            }
        }

        public void BoosterNotification()
        {
                // The notify flag is cleared and the show flag set, in memory and in preferences,
                // so this alert appears only once.
                bNotifyForBooster = false;

                SharedPreferences settings;
                settings = getSharedPreferences("MyPrefsFile", 0);
                settings.edit().putBoolean("bNotifyForBooster", false).apply();

                bShowBooster = true;
                settings.edit().putBoolean("bShowBooster", true).apply();

                String strNotificationTitle = "Stat Booster Available!";

                String strMessage = "You can spend luck points to improve your stats and possibly save your life or increase your score.";
                strMessage = strMessage + "\n\nYou will now find an option to 'Boost Survival Stats' at the bottom of your choices.";
                String strIconName = "simple_icon";

                SimpleAlertNotification(strNotificationTitle,strMessage,strIconName);

        }

        private void RenderSection(String strTargetSection)
        {

            NodeList nodes;

            strNavOpen = "reading";

            //retrieve all the children nodes of this tag name
            String tagName = strTargetSection;
            // Only the first element with this tag is rendered.
            nodes = doc.getElementsByTagName(tagName);

            //retrieve the first node from the list (WE JUST WANT THIS SECTION)
            final Element e = (Element) nodes.item(0);

            // Returning here, before any view is cleared, leaves the previous section on screen.
            if (e == null)
            {
                SimpleToastMsg("Whoops, the " + strTargetSection + " section " + strCurrentVolume + " didn't render. Please try again.");
                return;
            }

            CheckForBoosterNotification();

            HashMap hashLastChoices = new HashMap();
            hashLastChoices.put(strCurrentVolume, strTargetSection);

            //remove choice selections from page if there are some from the last choice screen
            LinearLayout ll = (LinearLayout) findViewById(R.id.txtChange);
            ll.removeAllViews();

            LinearLayout layout = (LinearLayout) findViewById(R.id.layStoryContent);

            //wipe "story" text and choice selections from screen
            layout.removeAllViews();

            NamedNodeMap choiceAttr = e.getAttributes();        //look for all attributes of this element type;
            for (int j = 0 ; j < choiceAttr.getLength() ; j++)
            { //loop through all attributes of this element
                Attr choiceAttribute = (Attr)choiceAttr.item(j);
                String strChoiceAttrName = choiceAttribute.getNodeName();

                if (strChoiceAttrName.equalsIgnoreCase("checkPoint")) {
                    // A checkpoint reached right after a death is neither saved again nor used to
                    // prompt for a rating.
                    if (bCameFromDeath == false) {
                        DisplayStatusUpdate("Checkpoint reached. Good job!", "checkpoint");
                        saveGame(strTargetSection, "CP");

                        if (RatingsHaveBeenShown()==false) {
                            PromptForRating();
                        }
                    }
                }
                else if (strChoiceAttrName.equalsIgnoreCase("hideStats"))
                {
                }
            }

            //BEFORE READING NEW SECTION, UPDATE ANY STAT CHANGES
            boolean bChoiceHad70ptmover = false;        //this check is required to display the "show menu" toast on the initial playthrough
            // Stat changes from the section's attributes are skipped only for the first section
            // rendered after bBegin is set.
            if (bBegin == false) {

                for (int j = 0 ; j < choiceAttr.getLength() ; j++)
                { //loop through all attributes of this element
                    // This becomes true for any section with at least one attribute, so the menu
                    // tip below only shows on sections without attributes.
                    bChoiceHad70ptmover = true;
                    Attr choiceAttribute = (Attr)choiceAttr.item(j);
                    String strChoiceAttrName = choiceAttribute.getNodeName();
                    String strChoiceAttrValue = choiceAttribute.getNodeValue();

                    if (strChoiceAttrName.equalsIgnoreCase("reward"))
                    {
                        CheckReward(strChoiceAttrValue);
                    }
                       else if (strChoiceAttrName.equalsIgnoreCase("hideStats"))
                    {
                        LinearLayout tv5 = (LinearLayout) findViewById(R.id.layStats);
                        tv5.setVisibility(View.GONE);
                    }
                    else if (strChoiceAttrName.equalsIgnoreCase("showStats"))
                    {
                        LinearLayout tv5 = (LinearLayout) findViewById(R.id.layStats);
                        tv5.setVisibility(View.VISIBLE);
                    }
                   else  {                     UpdateStat(strChoiceAttrName, strChoiceAttrValue);                    }
                }

                CopyCurrentChoiceToLastChoice();
            }
            else bBegin = false;    //this is turned here to prevent stat reductions on first section

            // Stats are applied before display and before saveGame, so the saved state already
            // includes this section's changes.
            ChangeStatDisplay();    //show updated stat numbers

            saveGame(strTargetSection, "");

            printSectionContent(nodes, strTargetSection);

            SharedPreferences settings;
            settings = getSharedPreferences("MyPrefsFile", 0);
            boolean bNotifyForMenu = settings.getBoolean("notify_menu", true);
            // The tip needs more than 10 sections read in total and is shown only once, since the
            // flag is cleared right after.
            if (bNotifyForMenu == true && iTotalReadCounter > 10 && bChoiceHad70ptmover == false) {
                //toast to notify users how to show the menu
                Context context = getApplicationContext();
                CharSequence text = "Tip: Tap screen to hide/show menu.";
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(context, text, duration);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
                settings.edit().putBoolean("notify_menu", false).apply();
            }

            ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
            sv.scrollTo(0, 0);

            CheckConnectionAndTakeAction();

            //INCREMENT THE AD COUNTER
            iReadCounter++;
            iTotalReadCounter++;

            // The bank grows while ads show or are destroyed; otherwise it shrinks by one per
            // section but never below iAdBankBasement.
            if (showAdMobAds == true || destroy_ads == true) iAdBank++;     //increment if ads are showing or ads are destroyed
            else if (iAdBank > iAdBankBasement) iAdBank--;                  //otherwise, keep the banks tapped out as low as possible

            for (String arrayCutScene : arrayCutScenes) {
                // This runs after the section's showStats attribute, so cut-scene volumes keep
                // stats hidden regardless.
                if (strCurrentVolume.equalsIgnoreCase(arrayCutScene)) {
                    ((LinearLayout) findViewById(R.id.layStats)).setVisibility(View.GONE);
                }
            }

            // Cleared last so only the first section rendered after a death skips checkpoint
            // handling.
            bCameFromDeath = false;

        }

    private void DisplayStatusUpdate(String str, String strGoodorBad) {
        LinearLayout ll = (LinearLayout) findViewById(R.id.txtChange);
        TextView txtStatusChangeUpdate = new TextView(this);

        String strText, strColor;
        strColor = "green";
        strText = str;
        // Only "negative" turns red; every other value, such as "checkpoint", shows in green.
        if (!strGoodorBad.equalsIgnoreCase("positive")) {
            if (strGoodorBad.equalsIgnoreCase("negative")) {
                strColor = "red";
            }
        }

        String strStyle = "<font  color=\"" + strColor + "\">";
        // The text is inserted into the HTML as is, so markup in it is interpreted by
        // Html.fromHtml.
        strStyle = strStyle + strText + "</font>";
        // Status lines are drawn 4 units smaller than the story text.
        txtStatusChangeUpdate.setTextSize(fontSize-4);
        txtStatusChangeUpdate.setText(Html.fromHtml(strStyle));
        ll.addView(txtStatusChangeUpdate);
    }


    private void ChangeStatDisplay()
        {

                //update stats being showed to user
                TextView tv;

                tv = (TextView) findViewById(R.id.life_stat);
                // Every stat is written even when its view is hidden; strStatGap is appended after
                // each value.
                tv.setText("Life: " + String.valueOf(dLife) + strStatGap);

                tv = (TextView) findViewById(R.id.sanity_stat);
                tv.setText("Sanity: " + String.valueOf(dSanity) + strStatGap);

                tv = (TextView) findViewById(R.id.manna_stat);
                tv.setText("Mana: " + String.valueOf(dManna) + strStatGap);

                tv = (TextView) findViewById(R.id.morale_stat);
                tv.setText("Morale: " + String.valueOf(dMorale) + strStatGap);

                tv = (TextView) findViewById(R.id.favor_stat);
                tv.setText("Favor: " + String.valueOf(dFavor) + strStatGap);

                tv = (TextView) findViewById(R.id.troops_stat);
                tv.setText("Troop Strength: " + String.valueOf(dTroops) + strStatGap);

                tv = (TextView) findViewById(R.id.leadership_stat);
                tv.setText("Leadership: " + String.valueOf(dLeadership) + strStatGap);

                tv = (TextView) findViewById(R.id.gold_stat);
                tv.setText("Gold: " + String.valueOf(dGold) + strStatGap);

                tv = (TextView) findViewById(R.id.infection_stat);
                tv.setText("Infect: " + String.valueOf(dInfection) + strStatGap);

                tv = (TextView) findViewById(R.id.popularity_stat);
                tv.setText("Pop: " + String.valueOf(dPopularity) + strStatGap);

                tv = (TextView) findViewById(R.id.cool_stat);
                tv.setText("Cool: " + String.valueOf(dCool) + strStatGap);

                tv = (TextView) findViewById(R.id.ratings_stat);
                tv.setText("Ratings: " + String.valueOf(dRatings) + strStatGap);

                tv = (TextView) findViewById(R.id.bullets_stat);
                tv.setText("Ammo: " + String.valueOf(dBullets) + strStatGap);

                tv = (TextView) findViewById(R.id.humanity_stat);
                tv.setText("Humanity: " + String.valueOf(dHumanity) + strStatGap);

                tv = (TextView) findViewById(R.id.rage_stat);
                tv.setText("Rage: " + String.valueOf(dRage) + strStatGap);

                tv = (TextView) findViewById(R.id.money_stat);
                tv.setText("Money: " + String.valueOf(dMoney) + strStatGap);

                tv = (TextView) findViewById(R.id.fuel_stat);
                tv.setText("Fuel: " + String.valueOf(dFuel) + strStatGap);

                tv = (TextView) findViewById(R.id.power_stat);
                tv.setText("Power: " + String.valueOf(dPower) + strStatGap);

                tv = (TextView) findViewById(R.id.heroism_stat);
                tv.setText("Heroism: " + String.valueOf(dHeroism) + strStatGap);

                tv = (TextView) findViewById(R.id.moxie_stat);
                tv.setText("Moxie: " + String.valueOf(dMoxie) + strStatGap);

        }

}
