package com.zalvero.yourchoicehorror;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The main library: Alice's story engine with the main library's chapters, keys, rewards and
 * profile. Its library is the contents screen TocMain, and TocDC hands it the volume to play.
 */
public class MainActivity extends Alice {
    {
        strUniverse = "";
        strCurrentVolumeKey = "currentVolume";
        strChapterFolder = "main_library/";
        strRewardPrefix = "";
        REWARDS_XML_FILE_NAME = "rewards.xml";
        strBookTitle = "Main Library";
        profileScreen = ProfileScreen.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reminders: jobs from API 26 on, alarms below; the intro-reward alarms on the first opening.
        if (Build.VERSION.SDK_INT >= 26) {
            new AlarmDailyRewardNew().SetAlarm(this);
            new AlarmForInactiveNew().SetAlarm(this);
        } else {
            new AlarmDailyReward().SetAlarm(this);
            new AlarmForInactive().SetAlarm(this);
        }
        if (bAddAllowance) {
            new AlarmForSpecialReward().SetAlarm(this);
            new AlarmLastActivity().SetAlarm(this);
        }
        if ("daily".equals(getIntent().getStringExtra("strNotification"))) {
            OpenVideoReward();
        }
        String strSelectedVolume = getIntent().getStringExtra("selectedVolumeFromTOC");
        if (strSelectedVolume != null) {
            PlayVolumeFromLibrary(strSelectedVolume);
        }
    }

    @Override
    protected void onResume() {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        // NewsScreen's Play answer; Alice's onResume clears the answer, so it is read first.
        boolean bNewestBook = settings.getString("onResumeResponse", "cancel").equalsIgnoreCase("go_to_newest_book");
        super.onResume();
        if (bNewestBook) {
            PlayVolumeFromLibrary(settings.getString("unreadBook", "ch1"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_booster) {
            OpenBoosterScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OpenLibrary() {
        startActivity(new Intent(this, TocMain.class));
    }

    /**
     * Main-library volumes are scored on Life and Cool, as the engine's first part is.
     */
    @Override
    public void ShowStatsRelay() {
        ShowStatsCH1();
    }

    /**
     * The same series' next number, so "dcv1" gives "dcv2".
     */
    @Override
    String NextVolume() {
        String strSeries = strCurrentVolume.replaceAll("[0-9]+$", "");
        return strSeries + (Integer.parseInt(strCurrentVolume.substring(strSeries.length())) + 1);
    }

    /**
     * Past the last volume of a series that volume_info.xml lists, the news screen offers an
     * unfinished volume instead.
     */
    @Override
    public void startOver(String strType) {
        if (strType.equalsIgnoreCase("nextChapter") && VolumeTitle(NextVolume()) == null) {
            OpenNews();
        } else {
            super.startOver(strType);
        }
    }

    @Override
    public String ReturnTitleLookup(String strVolume) {
        String strTitle = VolumeTitle(strVolume);
        return strTitle != null ? strTitle : super.ReturnTitleLookup(strVolume);
    }

    /**
     * The title volume_info.xml gives a main-library volume, or null for any other volume.
     */
    private String VolumeTitle(String strVolume) {
        if (volume_info_doc == null) {
            openXMLVolumeInfo();
        }
        NodeList volumes = volume_info_doc.getElementsByTagName(strVolume);
        if (volumes.getLength() == 0) {
            return null;
        }
        NodeList titles = ((Element) volumes.item(0)).getElementsByTagName("title");
        return titles.getLength() == 0 ? null : titles.item(0).getTextContent();
    }

    /**
     * Opens NewsScreen for the first main-library volume without a high score, that is, one the
     * player has not finished; with none left, the library.
     */
    private void OpenNews() {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        NodeList volumes = volume_info_doc.getDocumentElement().getChildNodes();
        for (int i = 0; i < volumes.getLength(); i++) {
            String strVolume = volumes.item(i).getNodeName();
            String strTitle = VolumeTitle(strVolume);
            if (strTitle != null && settings.getInt("highScore" + strVolume, -999) == -999) {
                Intent intent = new Intent(this, NewsScreen.class);
                intent.putExtra("strPromo", strVolume);
                intent.putExtra("strTitle", strTitle);
                startActivity(intent);
                return;
            }
        }
        OpenLibrary();
    }

    /**
     * Records the choice in the cloud store, so choice_stats can show how readers split.
     */
    @Override
    void ChoiceTaken(String strSection, String strChoice) {
        String strPoint = strCurrentVolume + "/" + strSection;
        getSharedPreferences(PREFS_NAME, 0).edit().putString("lastChoicePoint", strPoint).apply();
        Map<String, Object> choice = new HashMap<>();
        choice.put("point", strPoint);
        choice.put("choice", strChoice);
        FirebaseFirestore.getInstance().collection("choices").add(choice);
    }

    /**
     * "choice_stats" opens ChoiceStatScreen with the readers' choices at the last choice point.
     */
    @Override
    public void openButtonCommand(String strTag) {
        if (!strTag.equalsIgnoreCase("choice_stats")) {
            super.openButtonCommand(strTag);
            return;
        }
        String strPoint = getSharedPreferences(PREFS_NAME, 0).getString("lastChoicePoint", "");
        FirebaseFirestore.getInstance().collection("choices").whereEqualTo("point", strPoint).get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot snapshot) {
                        Map<String, Integer> counts = new LinkedHashMap<>();
                        for (DocumentSnapshot document : snapshot.getDocuments()) {
                            String strChoice = (String) document.get("choice");
                            counts.put(strChoice, counts.containsKey(strChoice) ? counts.get(strChoice) + 1 : 1);
                        }
                        String strChoices = "";
                        for (Map.Entry<String, Integer> count : counts.entrySet()) {
                            strChoices += (strChoices.isEmpty() ? "" : "@") + count.getKey() + "#" + count.getValue();
                        }
                        getSharedPreferences(PREFS_NAME, 0).edit().putString("peoplesChoices", strChoices).apply();
                        startActivity(new Intent(MainActivity.this, ChoiceStatScreen.class));
                    }
                });
    }
}
