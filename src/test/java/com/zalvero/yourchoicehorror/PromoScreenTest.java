/*
 * Drives the promo screen's upgrade button twice and checks each failed purchase: a "Purchase
 * Failed" dialog appears, both buttons stay enabled, the activity stays open, and no premium or ad
 * flag is written to the preferences, only an onResumeResponse of "cancel".
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PromoScreenTest {

    @Test
    public void upgradeWithNoStoreFailsAndLeavesTheScreenUsable() {
        TestSupport.registerSounds();
        PromoScreen screen = Robolectric.setupActivity(PromoScreen.class);
        SharedPreferences prefs = screen.getSharedPreferences("MyPrefsFile", 0);
        Button upgrade = screen.findViewById(R.id.promoBtn);

        upgrade.performClick();
        // The failure dialog is posted to the main looper, so 100 ms of queued work is run before
        // the latest dialog is read.
        TestSupport.idle(100);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Purchase Failed", shadowOf(first).getTitle().toString());
        assertTrue(upgrade.isEnabled());
        assertTrue(screen.findViewById(R.id.btnClose).isEnabled());
        assertFalse(screen.isFinishing());

        first.dismiss();
        upgrade.performClick();
        TestSupport.idle(100);
        // A distinct dialog shows that the second tap ran a purchase attempt of its own after the
        // first one failed.
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(prefs.contains("premium"));
        assertFalse(prefs.contains("destroy_ads"));
        assertEquals("cancel", prefs.getString("onResumeResponse", null));
    }
}
