/*
 * Drives BoosterScreen under Robolectric with preferences prepared in "MyPrefsFile", for volume
 * "dcv2". Each test clicks the Life stat and checks the labels and the minus button's state. The
 * first test then checks the values written when the screen ends. The first test covers spending
 * and undoing one luck point and a luck purchase made while the screen is paused. The second test
 * covers clicking with no luck at all.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BoosterScreenTest {

    private static String text(BoosterScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void oneLuckRaisesAStatUntilUndone() {
        TestSupport.registerSounds();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
        // Setting "seenBoosterIntroMsg" to true keeps the booster intro message from showing when
        // the screen opens.
        prefs.edit().putString("currentVolume", "dcv2").putInt("savedLifedcv2", 5).putInt("luck", 4)
                .putInt("iLuckAvailabledcv2", 3).putBoolean("seenBoosterIntroMsg", true).commit();
        ActivityController<BoosterScreen> controller = Robolectric.buildActivity(BoosterScreen.class).setup();
        BoosterScreen screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.LifeContainer).getVisibility());
        View minus = screen.findViewById(R.id.Life_minus);

        // The first click moves Life from 5 to 6, the volume's available luck from 3 to 2 and the
        // shown profile luck from 4 to 3.
        screen.findViewById(R.id.Life).performClick();
        assertEquals("Life: 6", text(screen, R.id.Life));
        assertEquals(" 2", text(screen, R.id.txtLuckAvailable));
        assertEquals(" 3", text(screen, R.id.txtTotalProfileLuck));
        assertTrue(minus.isEnabled());

        // Undoing the only boost brings Life back to 5 and the luck back to 4. With nothing left
        // to undo, minus becomes disabled.
        minus.performClick();
        assertEquals("Life: 5", text(screen, R.id.Life));
        assertEquals(" 4", text(screen, R.id.txtTotalProfileLuck));
        assertFalse(minus.isEnabled());

        screen.findViewById(R.id.Life).performClick();
        controller.pause(); // the store adds 2 luck
        // The test stores 6, the starting 4 plus the store's 2. On resume the screen should show
        // 5, which is one less for the boost still pending.
        prefs.edit().putInt("luck", 6).commit();
        controller.resume();
        assertEquals(" 5", text(screen, R.id.txtTotalProfileLuck));
        // Ending the screen should write Life 6, luck 5, available luck 2 and the "update_stats"
        // response.
        screen.endActivity(minus);
        assertEquals(6, prefs.getInt("savedLifedcv2", 0));
        assertEquals(5, prefs.getInt("luck", 0));
        assertEquals(2, prefs.getInt("iLuckAvailabledcv2", 0));
        assertEquals("update_stats", prefs.getString("onResumeResponse", ""));
    }

    @Test
    public void withNoLuckNothingIsBoosted() {
        TestSupport.registerSounds();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
        prefs.edit().putString("currentVolume", "dcv2").putInt("savedLifedcv2", 5).putInt("luck", 0)
                .putBoolean("seenBoosterIntroMsg", true).commit();
        BoosterScreen screen = Robolectric.setupActivity(BoosterScreen.class);
        // With no luck, the click should leave Life at 5, show the out-of-luck alert and keep
        // minus disabled.
        screen.findViewById(R.id.Life).performClick();
        assertEquals("Life: 5", text(screen, R.id.Life));
        assertEquals("You're out of luck",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(screen.findViewById(R.id.Life_minus).isEnabled());
    }
}
