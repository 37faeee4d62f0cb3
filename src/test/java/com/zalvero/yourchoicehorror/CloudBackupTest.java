/*
 * Round-trip tests for the cloud save and load screens. The helpers open a screen, type an address
 * into its EditTextUniqueName field, trigger the screen's action with a null view and then drain
 * the main looper so queued callbacks and the result dialog run; a load also confirms its dialog
 * first. Clearing the preferences between save and load stands in for a new install, after which
 * the restored keys are checked, including coins turned into luck. A refused save or load is
 * recognised by the title of the latest dialog.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CloudBackupTest {
    private SharedPreferences prefs;

    /**
     * Sounds are registered before any screen opens, and prefs is the same file both screens read
     * and write.
     */
    @Before
    public void setUp() {
        TestSupport.registerSounds();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
    }

    /**
     * Generic over both screens because each reads the address from the same EditTextUniqueName
     * field.
     */
    private static <T extends Activity> T open(Class<T> screen, String email) {
        T activity = Robolectric.setupActivity(screen);
        ((EditText) activity.findViewById(R.id.EditTextUniqueName)).setText(email);
        return activity;
    }

    /**
     * The action is called directly with a null view; idle() then runs the work posted to the main
     * looper so the assertions see the finished save.
     */
    private void save(String email) {
        open(CloudSaveScreen.class, email).saveProgress(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loading asks for confirmation, so the positive button of the latest dialog is clicked before
     * the looper is drained.
     */
    private void load(String email) {
        open(CloudLoadScreen.class, email).loadFromItem(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the title of whichever dialog appeared last, which is how success and each refusal are
     * told apart.
     */
    private static String lastDialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void saveThenLoadOnANewInstallRestoresProgress() {
        prefs.edit().putInt("coins", 5).putInt("luck", 3).putBoolean("premium", true)
                .putBoolean("first_death", true).commit();
        save("reader@example.com");
        assertEquals("reader@example.com", prefs.getString("user_email", null));

        prefs.edit().clear().commit(); // a new install: nothing saved, no iUniqueInstall
        load("reader@example.com");
        assertEquals("Successfully Loaded Your Data!", lastDialogTitle());
        // Five saved coins plus three saved luck come back as 8 luck.
        assertEquals(8, prefs.getInt("luck", 0)); // coins come back as luck
        assertFalse(prefs.contains("coins"));
        assertTrue(prefs.getBoolean("premium", false));
        assertTrue(prefs.getBoolean("first_death", false));
    }

    @Test
    public void coinsWithNoLuckAreSavedAsThatMuchLuck() {
        prefs.edit().putInt("coins", 5).commit();
        save("coins@example.com");
        prefs.edit().clear().commit();
        load("coins@example.com");
        assertEquals(5, prefs.getInt("luck", 0));
    }

    /**
     * Only luck is reset here, so everything else the save wrote stays in place, and the load is
     * expected to be refused and to leave luck at the 0 just set.
     */
    @Test
    public void loadOnTheInstallThatSavedIsRefused() {
        prefs.edit().putInt("luck", 3).commit();
        save("same@example.com");
        prefs.edit().putInt("luck", 0).commit();
        load("same@example.com");
        assertEquals("Load Failed", lastDialogTitle());
        assertEquals(0, prefs.getInt("luck", -1));
    }

    /**
     * An address without the expected form stops the save before anything is written, so neither
     * iUniqueInstall nor user_email exists afterwards.
     */
    @Test
    public void saveWithAnInvalidEmailIsRefused() {
        save("not-an-email");
        assertEquals("Invalid email", lastDialogTitle());
        assertFalse(prefs.contains("iUniqueInstall"));
        assertFalse(prefs.contains("user_email"));
    }
}
