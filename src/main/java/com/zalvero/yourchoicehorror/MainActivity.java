package com.zalvero.yourchoicehorror;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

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
    public void OpenLibrary() {
        startActivity(new Intent(this, TocMain.class));
    }
}
