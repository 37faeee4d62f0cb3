package com.zalvero.yourchoicehorror;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.zalvero.yourchoicehorror.util.IabHelper;
import com.zalvero.yourchoicehorror.util.IabResult;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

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

public class Alice extends AppCompatActivity
        implements RewardedVideoAdListener {

    String strBookmark = "firstChoice";
    int dCool = 0;
    int dLife;
    int dDeaths_ch1, dDeaths_ch2, dDeaths_ch3, dDeaths_ch4;
    String strCurrentVolume;
    int iVolCost;
    String INPUT_XML_FILE_NAME, REWARDS_XML_FILE_NAME, VOLUME_INFO_XML_FILE_NAME;
    String strVolumeToUnlock;
    String strCliffhangerSectionName;
    int iTotalRestarts_1, iTotalRestarts_2;
    int iChoicesSinceBack;
    Document doc;
    String currentText;
    String[] ch1StatArray, ch2StatArray, ch3StatArray, ch4StatArray;
    int[] ch1StatStartValueArray, ch2StatStartValueArray, ch3StatStartValueArray, ch4StatStartValueArray;
    int iTotalReadCounter, iAdBank;
    Document rewards_doc, volume_info_doc;
    /**
     * Slot-specific keys are prefixed with strSaveGameId, and stat keys are also suffixed with the
     * volume. Death counts, the read counter and the ad bank are stored globally and shared by all
     * slots. Each value is written with its own editor and apply(), so the writes are
     * asynchronous.
     */
    private void saveGame(String strBookmark_Supplied, String strSaveGameId) {
        final SharedPreferences prefs = this.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(strSaveGameId + "firstOpeningAlice", false).apply();
        prefs.edit().putString(strSaveGameId + "strCurrentVolumeAlice", strCurrentVolume).apply();
        prefs.edit().putString(strSaveGameId + "savedBookmarkAlice" + strCurrentVolume, strBookmark_Supplied).apply();
        prefs.edit().putInt(strSaveGameId + "savedLifeAlice" + strCurrentVolume, dLife).apply();
        prefs.edit().putInt(strSaveGameId + "savedCoolAlice" + strCurrentVolume, dCool).apply();
        prefs.edit().putInt("dDeaths_Alice_ch1", dDeaths_ch1).apply();
        prefs.edit().putInt("dDeaths_Alice_ch2", dDeaths_ch2).apply();
        prefs.edit().putInt("dDeaths_Alice_ch3", dDeaths_ch3).apply();
        prefs.edit().putInt("dDeaths_Alice_ch4", dDeaths_ch4).apply();
        prefs.edit().putInt("iTotalReadCounter", iTotalReadCounter).apply();
        prefs.edit().putInt("iAdBank", iAdBank).apply();
    }
    public void CopyCurrentChoiceToLastChoice(){
        final SharedPreferences prefs = this.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        // Copies the "CurrentChoice" slot into the "LastChoice" slot. If the current slot was
        // never saved, the defaults "firstChoice", "ch1" and the current volume's starting stats
        // are used. The volume key has no volume suffix, unlike the other keys.
        prefs.edit().putString("LastChoicesavedBookmarkAlice" + strCurrentVolume, prefs.getString("CurrentChoicesavedBookmarkAlice" + strCurrentVolume, "firstChoice")).apply();
        prefs.edit().putString("LastChoice" + "strCurrentVolumeAlice", prefs.getString("CurrentChoice" + "strCurrentVolumeAlice", "ch1")).apply();
        prefs.edit().putInt("LastChoicesavedLifeAlice" + strCurrentVolume, prefs.getInt("CurrentChoicesavedLifeAlice" + strCurrentVolume, ReturnStartingStatValue("life"))).apply();
        prefs.edit().putInt("LastChoicesavedCoolAlice" + strCurrentVolume, prefs.getInt("CurrentChoicesavedCoolAlice" + strCurrentVolume, ReturnStartingStatValue("cool"))).apply();

    }
    /**
     * Only the empty save id reads the volume from storage. For any other id, strCurrentVolume
     * must already be set, because every volume-suffixed key below and the starting-stat defaults
     * depend on it.
     */
    private void LoadAllStatsIntoMemory(String strSaveGameId_Supplied) {
        final SharedPreferences prefs = this.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        if (strSaveGameId_Supplied.isEmpty()) {
            strCurrentVolume = prefs.getString(strSaveGameId_Supplied + "strCurrentVolumeAlice", "ch1");
        }
        // The defaults depend on strCurrentVolume, so they only make sense after the volume has
        // been settled above.
        dLife = prefs.getInt(strSaveGameId_Supplied + "savedLifeAlice" + strCurrentVolume, ReturnStartingStatValue("life"));
        dCool = prefs.getInt(strSaveGameId_Supplied + "savedCoolAlice" + strCurrentVolume, ReturnStartingStatValue("cool"));
        iTotalRestarts_1 = prefs.getInt(strSaveGameId_Supplied + "iTotalRestarts_" + 1 + "_Alice", 0);
        iTotalRestarts_2 = prefs.getInt(strSaveGameId_Supplied + "iTotalRestarts_" + 2 + "_Alice", 0);
        strBookmark = prefs.getString(strSaveGameId_Supplied + "savedBookmarkAlice" + strCurrentVolume, "none");
        // A stored "none" in any letter case, like a missing key, restarts the volume at
        // "firstChoice".
        if (strBookmark.equalsIgnoreCase("none")) {
            strBookmark = "firstChoice";
        }
        // These keys have no save id prefix, so every slot shares them, just as saveGame writes
        // the death counts.
        iChoicesSinceBack = prefs.getInt("iChoicesSinceBack", 0);
        dDeaths_ch1 = prefs.getInt("dDeaths_Alice_ch1", 0);
        dDeaths_ch2 = prefs.getInt("dDeaths_Alice_ch2", 0);
        dDeaths_ch3 = prefs.getInt("dDeaths_Alice_ch3", 0);
        dDeaths_ch4 = prefs.getInt("dDeaths_Alice_ch4", 0);
    }
    /**
     * On any parse or asset error the trace is only printed, and doc keeps its previous value,
     * which is null if nothing was parsed before. The two methods below behave the same way.
     */
    private void openXML() {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setValidating(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            InputStream istr = getApplicationContext().getAssets().open(INPUT_XML_FILE_NAME);
            doc = dBuilder.parse(new InputSource(istr));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }
    private void openXMLRewards() {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setValidating(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            InputStream istr = getApplicationContext().getAssets().open(REWARDS_XML_FILE_NAME);
            rewards_doc = dBuilder.parse(new InputSource(istr));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }}
    private void openXMLVolumeInfo() {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setValidating(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            InputStream istr = getApplicationContext().getAssets().open(VOLUME_INFO_XML_FILE_NAME);
            volume_info_doc = dBuilder.parse(new InputSource(istr));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds an HTML string for Html.fromHtml. Only direct child elements named run, italic or b
     * are kept, and any other element and bare text between them is dropped. getTextContent
     * flattens any markup nested inside them.
     */
    private String ReturnRichText(NodeList sub_nodes_Main) {
        String strReturnedText = "";
        for (int e = 0; e < sub_nodes_Main.getLength(); e++) {
            Node sub_node = sub_nodes_Main.item(e);
            if (sub_node.getNodeType() == Node.ELEMENT_NODE) {
                if (sub_node.getNodeName().equals("run")) {
                    String tempStr = sub_node.getTextContent();
                    tempStr.trim();
                    strReturnedText += tempStr;
                } else if (sub_node.getNodeName().equals("italic")) {
                    String tempStr = sub_node.getTextContent();
                    tempStr.trim();
                    strReturnedText += "<i>" + tempStr + "</i>";
                } else if (sub_node.getNodeName().equals("b")) {
                    String tempStr = sub_node.getTextContent();
                    tempStr.trim();
                    strReturnedText += "<b>" + tempStr + "</b>";
                }
            }
        }
        return strReturnedText;
    }
    /**
     * Picks the stat arrays for strCurrentVolume. Any volume other than ch1 to ch4 falls back to
     * the ch1 arrays, and a null volume throws. The name and value arrays are parallel: the name
     * at index i starts with the value at index i. The first name that matches, ignoring case,
     * wins, and a name that isn't listed gives 0. Example: names {"life","cool"} with values
     * {10,3} give 3 for "COOL".
     */
    private int ReturnStartingStatValue(String strStatName) {
        String[] strStatArray = ch1StatArray;
        int[] iStatArray = ch1StatStartValueArray;
        if (strCurrentVolume.equalsIgnoreCase("ch1")) {
            strStatArray = ch1StatArray;
            iStatArray = ch1StatStartValueArray;
        } else if (strCurrentVolume.equalsIgnoreCase("ch2")) {
            strStatArray = ch2StatArray;
            iStatArray = ch2StatStartValueArray;
        } else if (strCurrentVolume.equalsIgnoreCase("ch3")) {
            strStatArray = ch3StatArray;
            iStatArray = ch3StatStartValueArray;
        } else if (strCurrentVolume.equalsIgnoreCase("ch4")) {
            strStatArray = ch4StatArray;
            iStatArray = ch4StatStartValueArray;
        }

        int iStatValue = 0;
        int i_of_interest = 0;
        for (String strStatOfInterest : strStatArray) {
            if (strStatOfInterest.equalsIgnoreCase(strStatName)) {
                iStatValue = iStatArray[i_of_interest];
                return iStatValue;
            }
            i_of_interest++;
        }
        return iStatValue;
    }
    /**
     * Uses the same volume lookup as ReturnStartingStatValue, but a duplicate name lets the last
     * entry win here. If "life" or "cool" is missing, dLife or dCool keeps its current value
     * instead of becoming 0.
     */
    private void InitializeStartStats() {
        String[] strStatArray = ch1StatArray;
        int[] iStatArray = ch1StatStartValueArray;
        if (strCurrentVolume.equalsIgnoreCase("ch1")) {
            strStatArray = ch1StatArray;
            iStatArray = ch1StatStartValueArray;
        } else if (strCurrentVolume.equalsIgnoreCase("ch2")) {
            strStatArray = ch2StatArray;
            iStatArray = ch2StatStartValueArray;
        } else if (strCurrentVolume.equalsIgnoreCase("ch3")) {
            strStatArray = ch3StatArray;
            iStatArray = ch3StatStartValueArray;
        } else if (strCurrentVolume.equalsIgnoreCase("ch4")) {
            strStatArray = ch4StatArray;
            iStatArray = ch4StatStartValueArray;
        }


        int i_of_interest = 0;
        for (String strStatOfInterest : strStatArray) {
            if (strStatOfInterest.equalsIgnoreCase("life")) {
                dLife = iStatArray[i_of_interest];
            } else if (strStatOfInterest.equalsIgnoreCase("cool")) {
                dCool = iStatArray[i_of_interest];
            }
            i_of_interest++;
        }
    }
    /**
     * Drawable names are lowercase and have no extension, so "Door.PNG" looks up "door". A name
     * without a "." makes substring throw. An unknown name falls back to skulls_and_smoke.
     */
    private ImageView ReturnScaledImage(String strImageFileName_Supplied) {
        strImageFileName_Supplied = strImageFileName_Supplied.toLowerCase();
        strImageFileName_Supplied = strImageFileName_Supplied.substring(0, strImageFileName_Supplied.lastIndexOf("."));

        int res_id = getResources().getIdentifier(strImageFileName_Supplied, "drawable", getPackageName());
        if (res_id == 0) {
            res_id = getResources().getIdentifier("skulls_and_smoke", "drawable", getPackageName());
        }
        Bitmap bounty = BitmapFactory.decodeResource(
                getResources(), res_id);
        ImageView image = CreateScaledImage(bounty);
        return image;
    }
    /**
     * Stretches the bitmap to the full screen width and keeps its aspect ratio. Example: an
     * 800x600 bitmap on a 1080-wide screen gets a height of 1080*600/800 = 810.
     */
    private ImageView CreateScaledImage(Bitmap bounty) {
        ImageView image = new ImageView(this);
        double bitmap_width = bounty.getWidth();
        image.setImageBitmap(bounty);
        image.setPadding(0, 0, 0, 0);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        size.x = display.getWidth(); // deprecated
        size.y = display.getHeight();
        int width = size.x;
        // Layout params must be set here, because the two lines below change them through
        // getLayoutParams().
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.getLayoutParams().width = width;
        // The cast to float runs before the multiply, so the height is not cut off by integer
        // division. The final cast to int drops the fraction.
        int height_of_image = (int) ((float) bounty.getHeight() * width / (float) bitmap_width);
        image.getLayoutParams().height = height_of_image;
        // FIT_XY does not visibly distort the image, because the box already has the bitmap's
        // aspect ratio apart from rounding.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        return image;
    }
    int textColor;

    /**
     * An empty string adds no view. Text is rendered as HTML in textColor. currentText is cleared
     * after every write, so callers collect text there between writes.
     */
    private void WriteText(String strToConvert, ViewGroup lRcontainer, float fTextSize) {
        if ("".equals(strToConvert)) {
            return;
        }
        TextView txt_View = new TextView(this);
        txt_View.setTextSize(fTextSize);
        txt_View.setTextColor(textColor);
        txt_View.setText(Html.fromHtml(strToConvert));
        lRcontainer.addView(txt_View);
        currentText = "";
    }
    AlertDialog alert;
    public void OpenPromoScreen() {
        Intent intent = new Intent(this, PromoScreen.class);
        startActivity(intent);
    }
    /**
     * The volume name is kept in strVolumeToUnlock for later use. The dialog can't be cancelled,
     * so only its buttons close it.
     */
    public void PromptToUnlockVolume(String strVolumeName_Supplied) {
        strVolumeToUnlock = strVolumeName_Supplied;
        int my_icon;
        my_icon = getResources().getIdentifier("premium_upgrade_60x60", "drawable", getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String strUnlock = "Upgrade!";
        final String strCancel = "Cancel";

        String strMessage = "You have to upgrade to Premium to play the rest of Alice in Demonland.";
        builder.setMessage(strMessage)
                .setTitle("Need Premium to Unlock")
                .setIcon(my_icon)
                .setCancelable(false)
                .setPositiveButton(strUnlock,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                OpenPromoScreen();
                            }
                        })
                .setNegativeButton(strCancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        alert = builder.create();
        alert.show();
    }
    public void PromptRewardedVideos() {
        int my_icon;
        my_icon = getResources().getIdentifier("coins_small", "drawable", getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String strYes = "Get FREE coins!";
        final String strCancel = "No More Reminders";
        final String strLater = "Later";

        String strMessage = "Watch videos for coins and avoid needing them later. :)";
        builder.setMessage(strMessage)
                .setTitle("Keep Ahead on Coins!")
                .setIcon(my_icon)
                .setCancelable(false)
                .setPositiveButton(strYes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                OpenVideoReward();
                            }
                        })
                .setNeutralButton(strLater,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(strCancel,
                        new DialogInterface.OnClickListener() {
                            // "No More Reminders" stores bShowVideoReminders as false, while
                            // "Later" only closes the dialog.
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                final SharedPreferences prefs = getSharedPreferences("MyPrefsFile",Context.MODE_PRIVATE);
                                prefs.edit().putBoolean("bShowVideoReminders", false).apply();
                                SimpleAlertNotification("Reminders off!", "If you want to check for rewarded videos, use the 'Get coins/luck' option from the main menu.","tiny_icon");
                                dialog.cancel();
                            }
                        });
        alert = builder.create();
        alert.show();
    }
    public void SimpleToastMsg(String s) {
        int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(getApplicationContext(), s, duration);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
        // Display the message on the screen
    }
    boolean bNeedIapPrep;
    /**
     * The billing helper is created once, on the first prompt that needs it. Its setup finishes
     * asynchronously.
     */
    public void PromptToResorePurchases() {
        if (bNeedIapPrep) {
            IapPrep();
            bNeedIapPrep = false;
        }
        int my_icon;
        my_icon = getResources().getIdentifier("coins_small", "drawable", getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String strYes = "Restore!";
        final String strCancel = "Cancel";

        String strMessage = "If you have made purchases on this product before (e.g. unlocked a book), " +
                "we'll attempt to restore them.";
        builder.setMessage(strMessage)
                .setTitle("Restore purchases?")
                .setIcon(my_icon)
                .setCancelable(false)
                .setPositiveButton(strYes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                try {
                                    mHelper.queryInventoryAsync(mGotInventoryListener);
                                } catch (IabHelper.IabAsyncInProgressException e) {
                                    SimpleAlertNotification("Error querying inventory.", "Another async operation in progress.","low_self_esteem_icon");
                                }
                            }
                        })
                .setNegativeButton(strCancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        alert = builder.create();
        alert.show();
    }
    IabHelper mHelper;
    public void IapPrep() {
        mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                } else {
                    if (mHelper == null) return;
                }
            }
        });
    }
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
    /**
     * "Rate" and "Never" both call SetRatingShown, and "Later" does not, so only "Later" leaves
     * the prompt able to appear again.
     */
    public void PromptForRating() {
        int my_icon = getResources().getIdentifier("checkpoint", "drawable", getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String strYes = "Rate 5 stars!";
        final String strLater = "Later";
        final String strCancel = "Never";
        String strMessage = "Please take a moment to rate this and help make reading addictive. Great ratings helps these gamebooks be successful. :)";
        builder.setMessage(strMessage)
                .setTitle("Rate us? :)")
                .setIcon(my_icon)
                .setCancelable(false)
                .setPositiveButton(strYes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // The market: scheme opens the app's store listing for this
                                // package name.
                                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName())));
                                SetRatingShown();
                                SimpleAlertNotification("Thank you!", "Ratings are so important! Thanks for helping to make reading addictive. :)","tiny_icon");
                            }
                        })
                .setNeutralButton(strLater,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(strCancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                SetRatingShown();
                                dialog.cancel();
                            }
                        });
        alert = builder.create();
        alert.show();
    }

    /**
     * iVolCost is compared below only after LookupVolumeInfo has run for the current volume.
     */
    public void PromptWarning() {
        int my_icon;
        my_icon = getResources().getIdentifier("unlock", "drawable", getPackageName());
        String strMessage1 = "", strMessage2 = "";
        LookupVolumeInfo(strCurrentVolume);
        // here we'll differntiate between unlock options...
        final SharedPreferences prefs = this.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // A missing "coins" key counts as 0. Having exactly the cost is enough: 50 coins with a
        // cost of 50 can unlock.
        int n = prefs.getInt("coins", 0);
        if (n >= iVolCost) {
            strMessage1 = "Adventure and rewards are ahead! You can unlock this volume for " + iVolCost + " coins. You currently have " + n + ".";
            strMessage2 = "You can get started on this volume right now, but you will be asked for coins later to unlock the full volume. You can unlock this volume now (and avoid a future interruption) for " + iVolCost + " coins. You currently have " + n + ".";
        } else {
            strMessage1 = "Unlocking this volume costs " + iVolCost + " coins; however, you currently only have " + n + "." +
                    "\n\nAlthough we appreciate any real money you spend and it will be put to good use creating future interactive fiction, " +
                    "there are also lots of free options to get coins. Check it out!";
            strMessage2 = "You can get started on this volume right now, but you will be asked for coins later. You can unlock this volume now (and avoid a future interruption) for " + iVolCost + " coins. You currently have " + n + ".";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // enough coins: offer to unlock now; otherwise: offer the store
        final boolean bCanAfford = n >= iVolCost;
        final String strYes = bCanAfford ? "Unlock Full Volume Now!" : "Get coins!";
        final String strCancel = bCanAfford ? "Unlock Full Volume Later" : "Play first part now!";
        String strMessage = null;
        String strTitle = null;
        if (n >= iVolCost) {
            strTitle = "Unlock It Now or Later?";
            strMessage = strMessage2;
        } else {
            strTitle = "Unlock It Now or Later?";
            strMessage = strMessage2;
        }

        builder.setMessage(strMessage)
                .setTitle(strTitle)
                .setIcon(my_icon)
                .setCancelable(false)
                .setPositiveButton(strYes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Both buttons end by rendering strCliffhangerSectionName. Only
                                // the affordable path unlocks the volume and calls EditCoins
                                // first.
                                if (bCanAfford) {
                                    UnlockVolume(strCurrentVolume);
                                    EditCoins(iVolCost, false);
                                    RenderSection(strCliffhangerSectionName);
                                } else {
                                    OpenStoreScreen();
                                }
                            }
                        })
                .setNegativeButton(strCancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                RenderSection(strCliffhangerSectionName);
                            }
                        });
        alert = builder.create();
        alert.show();
    }
    }
