/*
 * Shows a message screen whose title, picture and text come either straight from intent extras or,
 * when no "strTitle" extra is given, from the assets file msgs.xml looked up by the "strID" extra.
 * For a lookup, openXMLMsg parses the file into msgs_doc, LookupMsgInfo selects every element
 * whose tag equals the ID, and ParseMsgXML walks them recursively, copying title, desc and art
 * text into fields that onCreate then puts into the views. The close button records "info" under
 * onResumeResponse, the series button records "go_to_wc_series", and the library button opens a
 * store link.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class MsgScreen extends Activity {
    MediaPlayer mp_sound_effect;
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Written to onResumeResponse by endActivity.
     */
    String result = "info";

    String strID = "none";

    final String MSGS_XML_FILE_NAME = "msgs.xml";

    /**
     * Filled by ParseMsgXML; they stay empty strings for any part the XML lacks.
     */
    String msg_title = "";
    String msg_desc = "";
    String msg_art = "";

    /**
     * Set by openXMLMsg; stays as it was if parsing throws.
     */
    Document msgs_doc;

    SharedPreferences settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_screen);

        settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        ImageView msg_image = (ImageView) findViewById(R.id.msg_image);
        // These locals shadow the fields of the same names, so the fields are reached below as
        // this.msg_title and this.msg_desc.
        TextView msg_title = (TextView) findViewById(R.id.msg_title);
        TextView msg_desc = (TextView) findViewById(R.id.msg_desc);

        // A non-null "strTitle" extra selects direct mode; "strArt" is then a drawable name turned
        // into a resource ID, which is 0 when no drawable has that name.
        if (getIntent().getStringExtra("strTitle") != null) {
            msg_title.setText(getIntent().getStringExtra("strTitle"));
            msg_image.setImageResource(getResources().getIdentifier(getIntent().getStringExtra("strArt"), "drawable", getPackageName()));
            msg_desc.setText(getIntent().getStringExtra("strDesc"));
        } else {
            // This local hides the strID field, which keeps "none"; the extra is expected here,
            // since equalsIgnoreCase is called on it.
            String strID = getIntent().getStringExtra("strID");

            // Clears the per-message flag "show_" plus the ID, e.g. ID promo_dg sets show_promo_dg
            // to false.
            settings.edit().putBoolean("show_" + strID, false).apply();

            // Only these three promo IDs reveal the library button and relabel the close button
            // "Later"; the match ignores case.
            if (strID.equalsIgnoreCase("promo_dg") ||
                    strID.equalsIgnoreCase("promo_zh") ||
                    strID.equalsIgnoreCase("promo_dc")) {
                TextView text_get_library = (TextView) findViewById(R.id.button_get_library);
                TextView btnClose = (TextView) findViewById(R.id.btnClose);

                text_get_library.setVisibility(View.VISIBLE);
                btnClose.setText("Later");
            }

            // Must run before the views are filled, since it is what sets msg_art, msg_title and
            // msg_desc.
            LookupMsgInfo(strID);

            msg_image.setImageResource(getResources().getIdentifier(msg_art, "drawable", getPackageName()));
            msg_title.setText(this.msg_title);
            msg_desc.setText(this.msg_desc);
        }
    }

    public void LookupMsgInfo(String theMsgID) {
        openXMLMsg();
        // getElementsByTagName returns every element with that tag name in document order, so
        // several blocks with the same ID are all read.
        ParseMsgXML(msgs_doc.getElementsByTagName(theMsgID));
    }

    /**
     * Depth-first walk: each element named title, desc or art (any case) has its whole text
     * copied, then its children are walked too. For a block with a title "A" and a desc "B" this
     * yields msg_title "A", msg_desc "B" and leaves msg_art empty; a later match of the same name
     * overwrites an earlier one.
     */
    public void ParseMsgXML(NodeList rootNode) {
        if (rootNode == null) {
            // skip ahead
        } else {
            for (int i = 0; i < rootNode.getLength(); i++) {
                Node thisChild = rootNode.item(i);
                // Only elements are read; text and other nodes are only descended into.
                if (thisChild.getNodeType() == Node.ELEMENT_NODE) {
                    if (thisChild.getNodeName().equalsIgnoreCase("title")) {
                        msg_title = thisChild.getTextContent();
                    } else if (thisChild.getNodeName().equalsIgnoreCase("desc")) {
                        msg_desc = thisChild.getTextContent();
                    } else if (thisChild.getNodeName().equalsIgnoreCase("art")) {
                        msg_art = thisChild.getTextContent();
                    }
                }

                if (thisChild.hasChildNodes()) {
                    NodeList childNodes = thisChild.getChildNodes();
                    ParseMsgXML(childNodes);
                }

            }
        }
    }

    private void openXMLMsg() {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

            // Turns off DTD validation, so the file only needs to be well-formed.
            dbFactory.setValidating(false);

            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

            // Opened from the APK's assets folder by the fixed name in MSGS_XML_FILE_NAME.
            InputStream inputStream = getApplicationContext().getAssets().open(MSGS_XML_FILE_NAME);

            InputSource is = new InputSource(inputStream);

            msgs_doc = dBuilder.parse(is);

        } catch (SAXException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ParserConfigurationException e1) {
            e1.printStackTrace();
        }
    }

    public void endActivity(View view) {
        StartSoundEffect("button");

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Records "info" so whatever screen resumes next can tell the message was simply closed.
        settings.edit().putString("onResumeResponse", result).apply();

        finish();
    }

    public void goToSeries(View view) {
        StartSoundEffect("button");
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Records "go_to_wc_series" in place of "info" before closing.
        settings.edit().putString("onResumeResponse", "go_to_wc_series").apply();

        finish();
    }

    public void openLibrary(View view) {
        // Passes a fixed store URI for the publisher's app on to openHyperlink.
        openHyperlink("market://details?id=com.zalvero.zalvero");
    }

    public void openHyperlink(String hyperlink) {
        StartSoundEffect("button");

        // ACTION_VIEW lets the system pick a handler for the URI; if no app can open it,
        // ActivityNotFoundException is caught and a dialog is shown in place of a crash.
        Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(hyperlink));
        try {
            startActivity(urlIntent);
        } catch (ActivityNotFoundException ex) {
            new AlertDialog.Builder(this).setTitle("No app found").setMessage("No app on this device can open this link.").setPositiveButton("OK", null).show();
        }
    }

    /**
     * Silent when "bVolumeOn" is false; otherwise it releases the previous player, picks a clip by
     * case-insensitive name with the click as fallback, and releases the new player when it
     * finishes.
     */
    private void StartSoundEffect(String strFX) {

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        if (!settings.getBoolean("bVolumeOn", true)) {
            return;
        }

        if (mp_sound_effect != null) {
            mp_sound_effect.release();
            mp_sound_effect = null;
        }

        if (strFX.equalsIgnoreCase("button")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        } else if (strFX.equalsIgnoreCase("achievement_small")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
        } else if (strFX.equalsIgnoreCase("achievement_large")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
        } else if (strFX.equalsIgnoreCase("coins")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.coins);
        } else {
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        }

        mp_sound_effect.start();

        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }
}
