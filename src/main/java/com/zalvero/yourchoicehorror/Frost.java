package com.zalvero.yourchoicehorror;

/**
 * Frost: Alice's story engine with Frost's chapters, progress keys, rewards and profile.
 */
public class Frost extends Alice {
    {
        strUniverse = "Frost";
        strCurrentVolumeKey = "strCurrentVolumeFrost";
        strChapterFolder = "frost/";
        strRewardPrefix = "frost_";
        REWARDS_XML_FILE_NAME = "rewards_frost.xml";
        strBookTitle = "Frost";
        profileScreen = ProfileScreenFrost.class;
    }

    @Override
    String NoRestartsReward(int iLevel) {
        // Frost's profile lists these as no_restarts_<level>_frost.
        return "no_restarts_" + iLevel + "_frost";
    }
}
