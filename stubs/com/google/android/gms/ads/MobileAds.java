// Stand-in for Google Mobile Ads (the served versions lack calls the code makes): an ad service
// is not rebuilt, so this hands out a plain rewarded-video ad that plays at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
