/*
 * Binds to the billing service in startSetup and keeps it in mService only after
 * isBillingSupported answers OK. Purchases, inventory queries and consumes all go through that
 * service. A single busy flag lets only one of these operations run at a time. A purchase holds
 * the flag from launchPurchaseFlow until handleActivityResult gets the store's answer, while
 * queries and consumes hold it until their posted work ends. Both purchase results and inventory
 * data pass through verifiedPurchase before they become Purchase objects. disposeWhenFinished
 * drops the service connection and any purchase that is still waiting.
 */
package com.zalvero.yourchoicehorror.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's in-app billing service (version 3) for the screens. Listeners are called
 * on the main thread. Purchases count only when their signature verifies with the public key.
 * Where no billing service answers, setup reports billing unavailable and every later purchase,
 * query or consume reports a failure to its listener.
 */
public class IabHelper {
    /**
     * The billing service's codes are zero or positive, and the helper's own codes are negative,
     * so both can share IabResult's response field.
     */
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    static final int IABHELPER_BAD_RESPONSE = -1002;
    static final int IABHELPER_VERIFICATION_FAILED = -1003;
    static final int IABHELPER_USER_CANCELLED = -1005;
    static final String ITEM_TYPE_INAPP = "inapp";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** Thrown when an operation starts while another one is still running. */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    Context mContext;
    String mSignatureBase64;
    /**
     * Tied to the main looper, so posted work and every listener call run on the main thread
     * whatever thread started the operation.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until setup confirms billing, and null again after a disconnect or dispose; each
     * operation checks it before calling the service.
     */
    IInAppBillingService mService;
    ServiceConnection mServiceConn;
    /**
     * The busy flag that flagStartAsync sets and flagEndAsync clears; mAsyncOperation names the
     * operation that holds it.
     */
    boolean mAsyncInProgress = false;
    String mAsyncOperation = "";
    /**
     * The request code and listener of the purchase waiting for the store's answer; a null
     * listener means no purchase is pending.
     */
    int mRequestCode;
    OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        // Keeps the application context rather than the activity passed in, so binding and service
        // calls don't depend on that activity.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        // The package is set explicitly, so only that store app's service can match the intent.
        // Asking the package manager first means a device without it reports unavailable at once
        // instead of attempting to bind.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> services = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (services == null || services.isEmpty()) {
            listener.onIabSetupFinished(unavailable());
            return;
        }
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                IInAppBillingService service = IInAppBillingService.Stub.asInterface(binder);
                // If the binder gives no interface, the setup result stays "billing unavailable".
                int response = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
                try {
                    if (service != null) {
                        response = service.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    }
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                // Version 3 in-app support is required. A service that answers anything else is
                // never stored, so later operations report unavailable.
                if (response == BILLING_RESPONSE_RESULT_OK) {
                    mService = service;
                }
                listener.onIabSetupFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                        ? "Setup successful." : "Billing unavailable."));
            }
        };
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(unavailable());
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        // Throws before any work if another operation holds the flag, so the running operation
        // keeps it.
        flagStartAsync("launchPurchaseFlow");
        IabResult result;
        try {
            if (mService == null) {
                result = unavailable();
            } else {
                Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku,
                        ITEM_TYPE_INAPP, extraData);
                int response = buyIntentBundle.getInt("RESPONSE_CODE");
                if (response == BILLING_RESPONSE_RESULT_OK) {
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    mRequestCode = requestCode;
                    mPurchaseListener = listener;
                    // On success the flag stays held and the listener waits for
                    // handleActivityResult. The return skips the immediate failure report below.
                    act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
                            new Intent(), 0, 0, 0);
                    return;
                }
                result = new IabResult(response, "Unable to buy item " + sku + ".");
            }
        } catch (RemoteException | IntentSender.SendIntentException e) {
            mPurchaseListener = null;
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Failed to send the purchase intent.");
        }
        // Every path other than a launched flow releases the flag and reports the failure at once
        // with a null purchase.
        flagEndAsync();
        listener.onIabPurchaseFinished(result, null);
    }

    /** Hands the store's answer to a purchase flow to its listener; false if it is not one. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for other request codes, or when no purchase is pending, so the caller
        // handles the result itself.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        // The flag is released before the listener runs, because StoreScreen's listener calls
        // consumeAsync, which would throw while the flag was still held.
        flagEndAsync();

        Purchase purchase = null;
        IabResult result;
        // Checked in this order: missing data, then a result other than RESULT_OK, then a nonzero
        // response code, then the signature. A missing RESPONSE_CODE extra counts as OK.
        if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in purchase result.");
        } else if (resultCode != Activity.RESULT_OK) {
            result = new IabResult(IABHELPER_USER_CANCELLED, "Purchase canceled.");
        } else if (data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK) != BILLING_RESPONSE_RESULT_OK) {
            result = new IabResult(data.getIntExtra("RESPONSE_CODE", 0), "Problem purchasing item.");
        } else {
            purchase = verifiedPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
                    data.getStringExtra("INAPP_DATA_SIGNATURE"));
            result = purchase == null
                    ? new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.")
                    : new IabResult(BILLING_RESPONSE_RESULT_OK, "Success.");
        }
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("refresh inventory");
        // The query is posted rather than run now, so it runs on the main thread after the current
        // message and the caller returns first.
        mHandler.post(new Runnable() {
            public void run() {
                Inventory inv = new Inventory();
                IabResult result;
                try {
                    result = queryPurchases(inv);
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                }
                flagEndAsync();
                listener.onQueryInventoryFinished(result, inv);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("consume");
        mHandler.post(new Runnable() {
            public void run() {
                IabResult result;
                try {
                    // If the service is gone by the time this runs, the result is code 3, billing
                    // unavailable.
                    int response = mService == null ? BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
                            : mService.consumePurchase(3, mContext.getPackageName(), purchase.mToken);
                    result = new IabResult(response, (response == BILLING_RESPONSE_RESULT_OK
                            ? "Successful consume of sku " : "Error consuming sku ") + purchase.getSku());
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
                }
                // The flag is released before the listener is called, so the listener may start
                // another operation.
                flagEndAsync();
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /** Lets go of the billing service; results still pending find it gone and report a failure. */
    public void disposeWhenFinished() {
        if (mServiceConn != null) {
            try {
                // Unbinding a connection whose bind failed throws IllegalArgumentException; that
                // case is caught below.
                mContext.unbindService(mServiceConn);
            } catch (IllegalArgumentException e) {
                // it was never bound
            }
            mServiceConn = null;
        }
        mService = null;
        // Dropping the listener makes a later handleActivityResult return false instead of
        // reporting to a screen that has gone.
        mPurchaseListener = null;
    }

    IabResult queryPurchases(Inventory inv) throws RemoteException {
        if (mService == null) return unavailable();
        Bundle owned = mService.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
        int response = owned.getInt("RESPONSE_CODE");
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return new IabResult(response, "Error refreshing inventory.");
        }
        ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // The loop runs over the data list. If either list is missing, no purchases are added and
        // the refresh still reports success. Entries that fail verification are skipped without an
        // error.
        for (int i = 0; data != null && signatures != null && i < data.size(); i++) {
            Purchase p = verifiedPurchase(data.get(i), signatures.get(i));
            if (p != null) inv.addPurchase(p);
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    // The purchase, if its data is signed (SHA1withRSA) by the key given to the constructor.
    Purchase verifiedPurchase(String json, String signature) {
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            // The key is decoded again on every call, so a key that fails to decode makes each
            // purchase come back null.
            sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT))));
            sig.update(json.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT)) ? new Purchase(json) : null;
        } catch (Exception e) {
            return null; // a bad key, signature or data proves nothing
        }
    }

    IabResult unavailable() {
        return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    }

    void flagStartAsync(String operation) throws IabAsyncInProgressException {
        // The exception message names both the operation that was refused and the one holding the
        // flag.
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
    }

    void flagEndAsync() {
        // Only the flag is cleared; mAsyncOperation keeps the last name and is read only for that
        // message.
        mAsyncInProgress = false;
    }
}
