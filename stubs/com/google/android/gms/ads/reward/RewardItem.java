// Stand-in for Google Mobile Ads' reward item (see MobileAds): the amount a watched video gives.
package com.google.android.gms.ads.reward;

public final class RewardItem {
    private final int mAmount;

    RewardItem(int amount) {
        mAmount = amount;
    }

    public int getAmount() {
        return mAmount;
    }
}
