/*
 * Firebase instance ID service that reads the current instance ID token, both on request through
 * KeyValue and when the token is refreshed, and logs only whether a token exists.
 */
package com.zalvero.yourchoicehorror;

import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class getkey extends FirebaseInstanceIdService {
    public static final String PREFS_NAME = "MyPrefsFile";
    String result = "cancel";

    public String KeyValue(Context context) {
        String key = FirebaseInstanceId.getInstance().getToken();
        // Logs true or false instead of the token itself.
        Log.d("TOKEN", "Refreshed token available: " + (key != null));
        return key;
    }

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("TOKEN", "Refreshed token available: " + (refreshedToken != null));
    }

}
