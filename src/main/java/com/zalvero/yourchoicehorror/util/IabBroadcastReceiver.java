/*
 * Passes each broadcast it receives to the one listener given at construction. The intent's
 * contents are not passed on; the listener only learns that a broadcast arrived.
 */
package com.zalvero.yourchoicehorror.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells its listener when the store broadcasts that purchases were updated
 * ("com.android.vending.billing.PURCHASES_UPDATED").
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

    public interface IabBroadcastListener {
        void receivedBroadcast();
    }

    private final IabBroadcastListener mListener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null listener, broadcasts are ignored.
        if (mListener != null) {
            mListener.receivedBroadcast();
        }
    }
}
