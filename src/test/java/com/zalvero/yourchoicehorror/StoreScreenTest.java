/*
 * Opens the store screen with the bRewardAllowed extra set either way. It checks that a pack
 * purchase fails and credits nothing. It also checks that the video and spread-word buttons store
 * their answer in onResumeResponse and finish the screen.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreScreenTest {

    private static StoreScreen open(boolean bRewardAllowed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreScreen.class);
        intent.putExtra("bRewardAllowed", bRewardAllowed);
        return Robolectric.buildActivity(StoreScreen.class, intent).setup().get();
    }

    @Test
    public void aPackPurchaseFailsAndCreditsNothing() {
        TestSupport.registerSounds();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
        prefs.edit().putInt("luck", 2).putInt("coins", 4).commit();
        StoreScreen screen = open(false);
        // With rewards not allowed, the watch-video button is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.btnWatchVideo).getVisibility());

        // The luck pack is found by its tag "buy_luck_3", and the failure dialog is posted, so the
        // looper is idled before the dialog is read.
        screen.getWindow().getDecorView().findViewWithTag("buy_luck_3").performClick();
        TestSupport.idle(100);
        assertEquals("Purchase Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Luck and coins keep their seeded 2 and 4.
        assertEquals(2, prefs.getInt("luck", 0));
        assertEquals(4, prefs.getInt("coins", 0));
    }

    @Test
    public void videoAndSpreadWordCloseWithTheirAnswer() {
        TestSupport.registerSounds();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
        StoreScreen screen = open(true);
        screen.findViewById(R.id.btnWatchVideo).performClick();
        assertEquals("video_store", prefs.getString("onResumeResponse", ""));
        assertTrue(screen.isFinishing());

        // Each answer is tried on a freshly opened screen, because the previous one is finishing.
        screen = open(true);
        screen.findViewById(R.id.btnSpreadWord).performClick();
        assertEquals("spread_word", prefs.getString("onResumeResponse", ""));
        assertTrue(screen.isFinishing());

        // Spreading the word is offered once.
        screen = open(true);
        // This third opening follows the spread-word tap, so that button is now gone, while the
        // video button, allowed by the extra, stays visible.
        assertEquals(View.GONE, screen.findViewById(R.id.btnSpreadWord).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnWatchVideo).getVisibility());
    }
}
