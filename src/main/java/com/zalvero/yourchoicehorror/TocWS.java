package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Contents screen that only closes or opens the store. Everything else comes from the toc_ws
 * layout.
 */
public class TocWS extends Activity {

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        // Below call sets the GUI from your UI.xml layout file
        setContentView(R.layout.toc_ws);
    } // onCreate()

    /**
     * Closes this screen and returns to the previous one.
     */
    public void endActivity(View v) {
        finish();
    } // endActivity()

    public void OpenStoreScreen(View v) {
        Intent i = new Intent(this, StoreScreen.class);
        startActivity(i);
    }

}
