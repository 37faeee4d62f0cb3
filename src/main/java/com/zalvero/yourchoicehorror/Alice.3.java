package com.zalvero.yourchoicehorror;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Story activity for the Alice volumes. It reads one XML chapter per volume, builds the page from
 * its elements and keeps progress in the "MyPrefsFile" preferences.
 */
public class Alice extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * iChoicesSinceBack is also written to preferences on every enabled choice click, so its value
     * outlives the activity.
     */
    int iChoicesSinceBack, dDeaths_ch1, dCool = 0, dLife, dTroops;
    float fontSize;
    String buttonFontColor;
    boolean bHasMultipleChoices;
    int buttonBottomSpace;
    String strCliffhangerSectionName, strCurrentVolume, INPUT_XML_FILE_NAME;
    String currentText;

    /**
     * Section id used as the resume point. A new run always starts at "firstChoice".
     */
    String strBookmark = "firstChoice";


    /**
     * Picks the chapter file for the current volume, so "ch2" gives "alice/ch2.xml". The file name
     * is set even for "ch5" and unlisted volumes. A null strCurrentVolume throws here.
     */
    public void ShowStats() {
        INPUT_XML_FILE_NAME = "alice/" + strCurrentVolume + ".xml";
        // This method only turns views on. Callers must call closeAllStats first if stats from
        // another volume should disappear.
        if (strCurrentVolume.equalsIgnoreCase("ch1")) {

            findViewById(R.id.life_stat).setVisibility(View.VISIBLE);
            findViewById(R.id.cool_stat).setVisibility(View.VISIBLE);

        } else if (strCurrentVolume.equalsIgnoreCase("ch2")) {

            findViewById(R.id.life_stat).setVisibility(View.VISIBLE);
            findViewById(R.id.cool_stat).setVisibility(View.VISIBLE);


        } else if (strCurrentVolume.equalsIgnoreCase("ch3")) {

            findViewById(R.id.life_stat).setVisibility(View.VISIBLE);
            findViewById(R.id.cool_stat).setVisibility(View.VISIBLE);


        } else if (strCurrentVolume.equalsIgnoreCase("ch4")) {

            findViewById(R.id.life_stat).setVisibility(View.VISIBLE);
            findViewById(R.id.cool_stat).setVisibility(View.VISIBLE);



        } else if (strCurrentVolume.equalsIgnoreCase("ch5")) {
            // no stats shown for this volume
        }
    }




    /**
     * Hides every stat view the layout has, not only life and cool, so the screen starts empty
     * whatever volume came before.
     */
    public void closeAllStats() {

        findViewById(R.id.life_stat).setVisibility(View.GONE);
        findViewById(R.id.sanity_stat).setVisibility(View.GONE);
        findViewById(R.id.manna_stat).setVisibility(View.GONE);
        findViewById(R.id.favor_stat).setVisibility(View.GONE);
        findViewById(R.id.troops_stat).setVisibility(View.GONE);
        findViewById(R.id.leadership_stat).setVisibility(View.GONE);
        findViewById(R.id.gold_stat).setVisibility(View.GONE);
        findViewById(R.id.morale_stat).setVisibility(View.GONE);
        findViewById(R.id.infection_stat).setVisibility(View.GONE);
        findViewById(R.id.popularity_stat).setVisibility(View.GONE);
        findViewById(R.id.bullets_stat).setVisibility(View.GONE);



        findViewById(R.id.cool_stat).setVisibility(View.GONE);
        findViewById(R.id.ratings_stat).setVisibility(View.GONE);
        findViewById(R.id.humanity_stat).setVisibility(View.GONE);
        findViewById(R.id.rage_stat).setVisibility(View.GONE);

        findViewById(R.id.money_stat).setVisibility(View.GONE);
        findViewById(R.id.fuel_stat).setVisibility(View.GONE);

        findViewById(R.id.heroism_stat).setVisibility(View.GONE);
        findViewById(R.id.moxie_stat).setVisibility(View.GONE);
        findViewById(R.id.power_stat).setVisibility(View.GONE);


        findViewById(R.id.misc_stat_msg).setVisibility(View.GONE);


    }

    /**
     * The parameter hides the field of the same name, so only the argument is looked up. Matching
     * ignores case. "ch4" is titled "Ending", and "ch5" or any other value gets "Undefined book".
     */
    public String ReturnTitleLookup(String strCurrentVolume) {
        String strTitle;

        if (strCurrentVolume.equalsIgnoreCase("ch1")) {
            strTitle = "Part 1";
        } else if (strCurrentVolume.equalsIgnoreCase("ch2")) {
            strTitle = "Part 2";
        } else if (strCurrentVolume.equalsIgnoreCase("ch3")) {
            strTitle = "Part 3";
        } else if (strCurrentVolume.equalsIgnoreCase("ch4")) {
            strTitle = "Ending";
        } else {
            strTitle = "Undefined book";
        }

        return strTitle;
    }

    public void playNextVolumeFromButton(View view) {
        StartSoundEffect("button");

        startOver("nextChapter");
    }

    public void rateGameFromButton(View view) {
        StartSoundEffect("button");

        // A market: URI needs an app that can handle it. Without one, startActivity throws
        // ActivityNotFoundException and SetRatingShown is never reached.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        SetRatingShown();
    }

    public void startOverFromButton(View view) {
        StartSoundEffect("button");

        OpenStartOverScreen();
    }

    public void showCreditsButton(View view) {
        StartSoundEffect("button");

        openHyperlink("http://studio.example/credits-" + strCurrentVolume);
    }

    public void openStarshipGrifters(View view) {
        StartSoundEffect("button");

        openHyperlink("http://www.amazon.com/Starship-Grifters-Rex-Nihilo-Adventure-ebook/dp/B00I5X8OYS");

    }

    public void openLibrary(View view) {
        openGenericLink("market://details?id=com.example.library");

    }

    public void openJohnZakour(View view) {
        StartSoundEffect("button");

        openHyperlink("http://blog.example/2014/06/17/the-raven-haired-rogue/");

    }

    public void openWilliamMiller(View view) {
        StartSoundEffect("button");

        openHyperlink("https://www.amazon.com/Noble-Man-Jake-Thriller-book-ebook/dp/B0153GXJB2");
    }

    public void openFeaturedAuthor(View view) {
        StartSoundEffect("button");

        openHyperlink("https://play.google.com/store/search?q=Example+Author&c=books");
    }

    public void openTwitterButton(View view) {
        StartSoundEffect("button");

        openHyperlink("https://twitter.com/exampleaccount");
    }

    public void openFacebookButton(View view) {
        StartSoundEffect("button");
        openHyperlink("http://facebook.com/exampleaccount");
    }

    public void openSubscriptionButton(View view) {
        StartSoundEffect("button");

        SubscribeMail();
    }

    /**
     * Keywords match in any case. "rating" and "subscribe" return before openHyperlink, so they
     * play no sound from here. Any other string, including unknown keywords, is parsed as a URI.
     */
    public void openGenericLink(String strLink) {

        if (strLink.equalsIgnoreCase("rating")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            return;
        } else if (strLink.equalsIgnoreCase("examplewriter")) {
            strLink = "https://www.amazon.com/Example-Writer/e/B000000000";
        } else if (strLink.equalsIgnoreCase("subscribe")) {
            SubscribeMail();
            return;
        }
        openHyperlink(strLink);
    }

    public void openHyperlink(String strLink) {
        StartSoundEffect("button");

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strLink)));
    }

    public void startOverConfirm() {
        // The "yes" type matches none of the named branches in startOver, so it runs the final
        // branch and restarts the volume from "firstChoice".
        new AlertDialog.Builder(this)
                .setTitle("Confirm start over?")
                .setMessage("Are you sure you want to start this volume over?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        startOver("start_over_current_volume");
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * The string value of strType selects one of four paths, matched in any case. Any string not
     * listed counts as a full restart. Every branch except "nextChapter" sets luck for the current
     * volume back to 3 after rendering.
     */
    public void startOver(String strType) {

        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        //load next chapter
        if (strType.equalsIgnoreCase("nextChapter")) {
            // The next volume is the number after "ch" plus one, so "ch3" gives "ch4". A volume
            // name whose suffix is not an integer throws NumberFormatException.
            String NextBook = "ch" + (Integer.parseInt(strCurrentVolume.substring(2)) + 1);

            boolean bPremium = settings.getBoolean("premium", false);
            boolean bAdFree = settings.getBoolean("destroy_ads", false);

            // Without either flag, the purchase check runs instead. That check reads the same two
            // flags again and either prompts or starts the book.
            if (!bPremium && !bAdFree)
            //user has neither premium nor ad-free
            {
                CheckVolumePurchase(NextBook);

            } else {
                strCurrentVolume = NextBook;

                settings.edit().putString("strCurrentVolumeAlice", strCurrentVolume).apply();
                StartGame();

            }

        } else if (strType.equalsIgnoreCase("loadCheckPoint")) {

            //loads saved data
            saveGame(strBookmark, "");
            // Stats come from the "CP" copy first. The bookmark is then saved, so the checkpoint
            // section becomes the current save before it is drawn.
            LoadAllStatsIntoMemory("CP");

            saveGame(strBookmark, "");
            openReading();

            try {
                // A failed render here is caught and shown as an alert, so the luck reset below
                // still runs.
                RenderSection(strBookmark);
            } catch (Exception e) {
                SimpleAlertNotification("Error loading checkpoint", "Sorry, there was an issue loading this checkpoint. Please start over from the main menu (tap screen for menu).", "warning");
            }

            //reset available luck when restarting
            settings.edit().putInt("iLuckAvailable" + strCurrentVolume, 3).apply();


        } else if (strType.equalsIgnoreCase("LastChoice")) {

            //loads saved data
            LoadAllStatsIntoMemory("LastChoice");





            saveGame(strBookmark, "");

            openReading();

            try {
                RenderSection(strBookmark);
            } catch (Exception e) {
                Log.e("Section:", strBookmark);
                Log.e("strType:", "LastChoice");
            }

            //reset available luck when restarting
            settings.edit().putInt("iLuckAvailable" + strCurrentVolume, 3).apply();

        } else {
            // Unlike the two branches above, this render is not wrapped in try. An exception skips
            // the luck reset.
            InitializeStartStats();

            saveGame("firstChoice", "");

            openReading();
            RenderSection("firstChoice");

            //reset available luck when restarting
            settings.edit().putInt("iLuckAvailable" + strCurrentVolume, 3).apply();
        }
    }

    /**
     * Premium or ad-free owners switch volume at once, and the choice is saved as
     * "strCurrentVolumeAlice" before StartGame. Everyone else gets the unlock prompt, and the
     * current volume stays as it was.
     */
    public void CheckVolumePurchase(String Book) {

        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        boolean bPremium = settings.getBoolean("premium", false);
        boolean bAdFree = settings.getBoolean("destroy_ads", false);

        if (!bPremium && !bAdFree)
        //user has neither premium nor ad-free
        {
            PromptToUnlockVolume(Book);
        } else {
            strCurrentVolume = Book;
            settings.edit().putString("strCurrentVolumeAlice", strCurrentVolume).apply();
            StartGame();
        }
    }


    /**
     * Converts dp to pixels and truncates toward zero. For example, 5 at density 1.5 gives 7 (from
     * 7.5), and 8 at density 2.75 gives 22.
     */
    public int ReturnDP (int value) {
        float fDensity = getResources().getDisplayMetrics().density;
        int iDP = (int) (value * fDensity);

        return iDP;
    }

    /**
     * Walks the section's nodes and adds text to currentText until a button or image needs to go
     * in. Children of every node are visited afterwards too, so nested elements are processed in
     * document order. A return ends only this call. When the element is nested, the caller's loop
     * goes on with the next sibling.
     */
    public void printSectionContent(NodeList nodeList, String strID) {

        Node nNode;
        int i = 0;

        LinearLayout layS = (LinearLayout) findViewById(R.id.layStoryContent);

        //loop through
        for (int iRunNumber = 0; iRunNumber < nodeList.getLength(); iRunNumber++) {

            nNode = nodeList.item(iRunNumber);

            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                if (nNode.getNodeName().equals("p")) {
                    String cleanString = nNode.getTextContent();
                    cleanString.trim();
                    // Each paragraph ends with two breaks. WriteTightText cuts part of them off
                    // before the text is placed.
                    currentText += cleanString + "<br/> <br/>";


                } else if (nNode.getNodeName().equals("large")) {
                    String cleanString = nNode.getTextContent();
                    cleanString.trim();
                    currentText += "<h3>" + cleanString + "</h3>";

                } else if (nNode.getNodeName().equals("richtext")) {
                    currentText += ReturnRichText(nNode.getChildNodes()) + "<br/> <br/>";


                } else if (nNode.getNodeName().equals("command")) {
                    // Pending text is written first so it shows above the button.
                    WriteTightText(layS);
                    Element eElement = (Element) nNode;
                    String strName = ((Element) nNode).getAttribute("text");
                    Button btnContinue = new Button(this);
                    LinearLayout.LayoutParams layParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Left and top margins are raw pixels (-5). Only the bottom space is converted
                    // from dp.
                    layParms.setMargins(-5, -5, 0, ReturnDP(buttonBottomSpace));

                    btnContinue.setLayoutParams(layParms);

                    // The command name rides on the view tag and is read back in the click
                    // handler. "link" and "book" buttons use their "link" attribute instead.
                    btnContinue.setTag(eElement.getAttribute("name"));
                    btnContinue.setText(strName);
                    // Color.parseColor throws IllegalArgumentException if buttonFontColor is not a
                    // colour string it accepts.
                    btnContinue.setTextColor(Color.parseColor(buttonFontColor));
                    btnContinue.setBackgroundColor(Color.DKGRAY);
                    btnContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String strType = (String) v.getTag();
                            try {
                                StartSoundEffect("button");

                                openButtonCommand(strType);
                            } catch (Exception e) {

                                Log.e("Section of fail:", strBookmark);
                                Log.e("Failed Command:", strType);
                                SimpleToastMsg("Whoops! The link failed.");
                            }
                        }
                    });


                    layS.addView(btnContinue);
                } else if (nNode.getNodeName().equals("link")) {

                    WriteTightText(layS);
                    Element eElement = (Element) nNode;
                    String strName = ((Element) nNode).getAttribute("text");
                    Button btnContinue = new Button(this);
                    LinearLayout.LayoutParams layParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layParms.setMargins(-5, -5, 0, ReturnDP(buttonBottomSpace));

                    btnContinue.setLayoutParams(layParms);

                    btnContinue.setTag(eElement.getAttribute("link"));
                    btnContinue.setText(strName);
                    btnContinue.setTextColor(Color.parseColor(buttonFontColor));
                    btnContinue.setBackgroundColor(Color.DKGRAY);
                    btnContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String strType = (String) v.getTag();
                            try {
                                StartSoundEffect("button");

                                openGenericLink(strType);
                            } catch (Exception e) {

                                Log.e("Section of fail:", strBookmark);
                                Log.e("Failed Link:", strType);
                                SimpleToastMsg("Whoops! The link failed.");
                            }
                        }
                    });

                    layS.addView(btnContinue);
                } else if (nNode.getNodeName().equals("book")) {

                    WriteTightText(layS);
                    Element eElement = (Element) nNode;
                    String strName = ((Element) nNode).getAttribute("text");
                    Button btnContinue = new Button(this);
                    LinearLayout.LayoutParams layParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layParms.setMargins(-5, -5, 0, ReturnDP(buttonBottomSpace));

                    btnContinue.setLayoutParams(layParms);

                    btnContinue.setTag(eElement.getAttribute("link"));
                    btnContinue.setText(strName);
                    btnContinue.setTextColor(Color.parseColor(buttonFontColor));
                    btnContinue.setBackgroundColor(Color.DKGRAY);
                    btnContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String strType = (String) v.getTag();
                            try {
                                StartSoundEffect("button");

                                PlayBook(strType);
                            } catch (Exception e) {
                                Log.e("Section of fail:", strBookmark);
                                Log.e("Failed next book opening:", strType);
                                SimpleToastMsg("Whoops! Opening the next book failed.");
                            }
                        }
                    });

                    layS.addView(btnContinue);
                } else if (nNode.getNodeName().equals("choice")) {

                    WriteTightText(layS);

                    // Counts choices in this call. On every second one the game is saved with
                    // "CurrentChoice" and the count restarts. For example, four choices save at
                    // the 2nd and the 4th.
                    i += 1;

                    if (i > 1) {
                        saveGame(strID, "CurrentChoice");
                        bHasMultipleChoices = true;
                        i = 0;
                    }

                    Element eElement = (Element) nNode;
                    String strName = ((Element) nNode).getAttribute("text");
                    boolean bDisabled = getChoiceButtonDisabled(eElement);

                    Button btnChoice1 = new Button(this);
                    LinearLayout.LayoutParams layParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layParms.setMargins(-5, -5, 0, ReturnDP(buttonBottomSpace));

                    btnChoice1.setLayoutParams(layParms);

                    btnChoice1.setTag(eElement.getAttribute("name"));
                    btnChoice1.setText(strName);
                    btnChoice1.setTextColor(Color.parseColor(buttonFontColor));

                    btnChoice1.setBackgroundColor(Color.DKGRAY);

                    // A true result from getChoiceButtonDisabled is the case that gets a click
                    // listener. A false one leaves the button greyed and disabled.
                    if (bDisabled) {

                        String strPurchase;
                        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                        //check for purchases

                        if (!settings.getBoolean("bPurchased_" + strCurrentVolume, false)) {
                            strPurchase = eElement.getAttribute("cliffhanger");
                            if (strPurchase.equalsIgnoreCase("warning")) {
                                strPurchase = "warning";
                            } else if (strPurchase.equalsIgnoreCase("stop")) {
                                strPurchase = "stop";
                            } else {
                                // An empty or unknown cliffhanger value counts as normal.
                                // getAttribute gives an empty string when the attribute is
                                // missing.
                                strPurchase = "normal";
                            }
                        } else {
                            strPurchase = "normal";
                        }

                        if (strPurchase.equalsIgnoreCase("normal")) {
                            btnChoice1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String strType = (String) v.getTag();
                                    // The count is increased and saved before rendering, so it
                                    // still goes up when the render fails.
                                    iChoicesSinceBack++;
                                    getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit().putInt("iChoicesSinceBack", iChoicesSinceBack).apply();
                                    try {
                                        StartSoundEffect("button");

                                        RenderSection(strType);
                                    } catch (Exception e) {

                                        Log.e("Section:", strBookmark);
                                        Log.e("strType:", "Failed choice!");
                                        SimpleToastMsg("Whoops! Please try again. " + strCurrentVolume + " " + strType);
                                    }
                                }
                            });

                        } else if (strPurchase.equalsIgnoreCase("warning")) {
                            btnChoice1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String strType = (String) v.getTag();

                                    iChoicesSinceBack++;
                                    getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit().putInt("iChoicesSinceBack", iChoicesSinceBack).apply();
                                    try {
                                        StartSoundEffect("button");
                                        // The prompt takes no argument, so the target section is
                                        // kept in this field before the prompt opens.
                                        strCliffhangerSectionName = strType;
                                        PromptWarning();
                                    } catch (Exception e) {

                                        Log.e("Section:", strBookmark);
                                        Log.e("strType:", "Failed choice!");
                                        SimpleToastMsg("Whoops! Please try again.");
                                    }
                                }
                            });

                            //else if 'stop' option
                        } else if (strPurchase.equalsIgnoreCase("stop")) {
                            btnChoice1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String strType = (String) v.getTag();

                                    iChoicesSinceBack++;
                                    getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit().putInt("iChoicesSinceBack", iChoicesSinceBack).apply();
                                    try {
                                        StartSoundEffect("button");
                                        strCliffhangerSectionName = strType;
                                        PromptStop();
                                    } catch (Exception e) {

                                        Log.e("Section:", strBookmark);
                                        Log.e("strType:", "Failed choice!");
                                        SimpleToastMsg("Whoops! Please try again.");
                                    }
                                }
                            });

                        }

                    } else {
                        btnChoice1.setEnabled(false);
                        btnChoice1.setBackgroundColor(Color.GRAY);
                    }
                    layS.addView(btnChoice1);
                } else if (nNode.getNodeName().equals("image")) {
                    WriteTightText(layS);
                    Element eElement = (Element) nNode;
                    // An image element needs a source attribute. Without one, getAttributeNode
                    // returns null and the next line throws.
                    Attr attr = eElement.getAttributeNode("source");
                    String strFileLocationName = attr.getNodeValue();
                    layS.addView(ReturnScaledImage(strFileLocationName));
                    // The blank text line acts as a spacer below the image.
                    WriteText(" ", layS, fontSize);


                } else if (nNode.getNodeName().equalsIgnoreCase("death")) {
                    // The death scene runs only when life is 0 or below. Otherwise the element is
                    // passed over and reading goes on.
                    if (dLife < 1) {
                        WriteTightText(layS);
                        ShowDeathScene("lifeZero");
                        return;
                    }

                } else if (nNode.getNodeName().equalsIgnoreCase("troopsDeath")) {
                    if (dTroops < 1) {
                        WriteTightText(layS);
                        ShowDeathScene("troopsDeath");
                        return;
                    }

                } else if (nNode.getNodeName().equalsIgnoreCase("niceDeath")) {
                    if (dLife < 1) {
                        WriteTightText(layS);
                        ShowDeathScene("niceDeath");
                        return;
                    }

                } else if (nNode.getNodeName().equalsIgnoreCase("lifeDeath")) {
                    if (dLife < 1) {
                        WriteTightText(layS);
                        ShowDeathScene("lifeZero");
                        return;
                    }

                } else if (nNode.getNodeName().equalsIgnoreCase("startOver")) {
                    // This element always ends the section, whatever the stats are.
                    WriteTightText(layS);
                    ShowDeathScene("startOver");
                    return;

                } else if (nNode.getNodeName().equalsIgnoreCase("stats")) {
                    WriteTightText(layS);


                    Button btnChoice1 = new Button(this);
                    btnChoice1.setText("End of the Chapter!");
                    btnChoice1.setBackgroundColor(Color.DKGRAY);
                    btnChoice1.setTextColor(Color.parseColor(buttonFontColor));
                    LinearLayout.LayoutParams layParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The top margin is 0 here, where other buttons use -5.
                    layParms.setMargins(-5, 0, 0, ReturnDP(buttonBottomSpace));
                    btnChoice1.setLayoutParams(layParms);
                    btnChoice1.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {
                            iChoicesSinceBack++;

                            ShowStatsRelay();

                        }
                    });

                    layS.addView(btnChoice1);
                    // Nothing after the stats element in this call is shown.
                    return;
                }
            }


            //traverse through child nodes
            if (nNode.hasChildNodes()) {
                printSectionContent(nNode.getChildNodes(), strID);
            }
        }
    }

    /**
     * Removes the last 6 characters when there are more than 5. Text ending in "<br/> <br/>" loses
     * " <br/>" and keeps one "<br/>".
     */
    public void WriteTightText(LinearLayout layToAdd) {
        //trim the trailing <br/> tag
        if (currentText.length() > 5) {
            currentText = currentText.substring(0, currentText.length() - 6);
        }
        WriteText(currentText, layToAdd, fontSize);
    }

    /**
     * Volumes are matched in any case. An unlisted volume shows no stats screen.
     */
    public void ShowStatsRelay() {
        if (strCurrentVolume.equalsIgnoreCase("ch1")) {
            ShowStatsCH1();
        } else if (strCurrentVolume.equalsIgnoreCase("ch2")) {
            ShowStatsCH2();
        } else if (strCurrentVolume.equalsIgnoreCase("ch3")) {
            ShowStatsCH3();
        } else if (strCurrentVolume.equalsIgnoreCase("ch4")) {
            ShowStatsCH4();
        } else if (strCurrentVolume.equalsIgnoreCase("ch5")) {
            ShowStatsCH5();
        }
    }

    public void ShowStatsCH1() {
        closeAllUI();
        findViewById(R.id.layScoreBoard).setVisibility(View.VISIBLE);

        int dCoolMax;
        int dLifeMax;

        ScoreBoard2 ScoreBoard1;
        ScoreBoard2 ScoreBoard2;
        ScoreBoard2 ScoreBoard3;
        ScoreBoard2 ScoreBoard4;
        ScoreBoard2 ScoreBoard5;

        String strBlurb;

        // These are the maximums passed with the Cool and Life lines of the Part 1 scoreboard.
        dCoolMax = 30;
        dLifeMax = 10;

        // Rank thresholds run from highest to lowest: 400, 250, 100, 30, 0.
        ScoreBoard1 = new ScoreBoard2("DAAANG! Top Rank! Nice choices!", 400, true);
        ScoreBoard2 = new ScoreBoard2("Scourge to Demonkind", 250, true);
        ScoreBoard3 = new ScoreBoard2("Not Just a Pretty Face", 100, true);
        ScoreBoard4 = new ScoreBoard2("Barely Alive", 30, true);
        ScoreBoard5 = new ScoreBoard2("Alice of DumbAssland", 0, true);

        strBlurb = "End of Part 1! Well played.";


        ScoringStat ScoreLine1 = new ScoringStat("Cool", dCool, dCoolMax, true);
        ScoringStat ScoreLine2 = new ScoringStat("Life", dLife, dLifeMax, true);
        // Only two stats are scored for Part 1. The last two lines are passed with empty labels
        // and false.
        ScoringStat ScoreLine3 = new ScoringStat("", 0, 0, false);
        ScoringStat ScoreLine4 = new ScoringStat("", 0, 0, false);

        ShowScoreBoard(ScoreLine1, ScoreLine2, ScoreLine3, ScoreLine4, ScoreBoard1, ScoreBoard2, ScoreBoard3, ScoreBoard4, ScoreBoard5, strBlurb, dDeaths_ch1, true);

    }

}
