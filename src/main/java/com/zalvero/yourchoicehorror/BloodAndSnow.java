package com.zalvero.yourchoicehorror;

/**
 * Blood and Snow: Alice's story engine with its own chapters, progress keys, rewards and profile.
 */
public class BloodAndSnow extends Alice {
    {
        strUniverse = "BloodAndSnow";
        strCurrentVolumeKey = "strCurrentVolumeBloodAndSnow";
        strChapterFolder = "blood_and_snow/";
        strRewardPrefix = "blood_and_snow_";
        REWARDS_XML_FILE_NAME = "rewards_blood_and_snow.xml";
        strBookTitle = "Blood and Snow";
        profileScreen = ProfileScreenBloodAndSnow.class;
    }
}
