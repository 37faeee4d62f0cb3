/*
 * Tests the screen shown after a death. The first test opens a fresh GoBackScreen for each of its
 * three actions, checks that "cancel" is stored as onResumeResponse while the confirmation dialog
 * is up, then confirms and expects the matching answer stored and the screen finishing. The second
 * test removes luck and expects the choice button disabled and a visible store button that starts
 * StoreScreen.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GoBackScreenTest {

    @Test
    public void eachChoiceStoresItsAnswerOnceConfirmed() {
        TestSupport.registerSounds();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
        // Luck is set to 1 so every round opens the screen in its state with luck, unlike the
        // second test.
        prefs.edit().putInt("luck", 1).commit();
        // Index i pairs an action with the answer it must store: 0 calls startOver, 1 calls
        // loadLastCheckpoint and 2 clicks the choice button.
        String[] answers = {"start_over", "load_last_checkpoint", "LastChoice"};
        for (int i = 0; i < answers.length; i++) {
            GoBackScreen screen = Robolectric.setupActivity(GoBackScreen.class);
            View button = screen.findViewById(R.id.go_back_choice_button);
            if (i == 0) screen.startOver(button);
            else if (i == 1) screen.loadLastCheckpoint(button);
            else button.performClick();
            // "cancel" is stored as soon as the dialog is shown, so leaving without confirming
            // reads as a cancel.
            assertEquals("cancel", prefs.getString("onResumeResponse", ""));

            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.idle(10);
            assertEquals(answers[i], prefs.getString("onResumeResponse", ""));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void withNoLuckTheStoreIsOffered() {
        TestSupport.registerSounds();
        // The key is removed rather than set to 0, so this covers a player with no luck entry at
        // all.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit().remove("luck").commit();
        GoBackScreen screen = Robolectric.setupActivity(GoBackScreen.class);
        assertFalse(screen.findViewById(R.id.go_back_choice_button).isEnabled());
        View store = screen.findViewById(R.id.open_store_button);
        assertEquals(View.VISIBLE, store.getVisibility());
        store.performClick();
        assertEquals(StoreScreen.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
