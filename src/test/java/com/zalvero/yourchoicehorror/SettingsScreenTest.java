/*
 * Taps each settings toggle in turn and checks the value it writes to "MyPrefsFile" and the button
 * label, which then names the opposite action.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void tapsChangeTheStoredSettingAndTheButton() {
        TestSupport.registerSounds();
        SettingsScreen screen = Robolectric.setupActivity(SettingsScreen.class);
        SharedPreferences prefs = screen.getSharedPreferences("MyPrefsFile", 0);
        Button save = screen.findViewById(R.id.btnSave);
        // Save starts disabled, and the first change enables it.
        assertFalse(save.isEnabled());

        Button sound = screen.findViewById(R.id.btnSound);
        assertEquals("Turn sound off", sound.getText().toString());
        sound.performClick();
        // The default passed is true, so reading false shows the click wrote the key rather than
        // the key being absent.
        assertFalse(prefs.getBoolean("bVolumeOn", true));
        assertEquals("Turn sound on", sound.getText().toString());
        assertTrue(save.isEnabled());

        Button full = screen.findViewById(R.id.btnFullScreen);
        full.performClick();
        // Full screen is turned off by the tap, and the label then offers to turn it back on.
        assertFalse(prefs.getBoolean("bFullScreen", true));
        assertEquals("Full screen", full.getText().toString());

        Button reminders = screen.findViewById(R.id.btnVideoRemindersOn);
        reminders.performClick();
        assertFalse(prefs.getBoolean("bShowVideoReminders", true));
        assertEquals("Video Reminders Off! Turn them on again?", reminders.getText().toString());

        Button theme = screen.findViewById(R.id.btnTheme);
        theme.performClick();
        // The theme toggle stores the string "white", and its label then offers the dark
        // background instead.
        assertEquals("white", prefs.getString("strTheme", null));
        assertEquals("Read using dark background", theme.getText().toString());
    }
}
