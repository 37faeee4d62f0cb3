/*
 * Checks ProfileScreen's two views of achievements. It first lists only the current volume, then
 * after the toggle button the whole series, with the ratio line, achievement rows and score
 * switching with it; a second press restores the volume view. The last test checks that a volume
 * of another series shows its own row.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    @Test
    public void listsTheVolumeThenTheWholeSeries() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
        // Two unlocks, dcv4_done for the current volume and first_death, count in both views: 2/20
        // for the chapter and 2/47 for the series.
        prefs.edit().putString("currentVolume", "dcv4").putBoolean("dcv4_done", true)
                .putBoolean("first_death", true).commit();
        ProfileScreen screen = Robolectric.setupActivity(ProfileScreen.class);
        TextView ratio = screen.findViewById(R.id.achievement_ratio);

        assertEquals("2/20 Achievements Completed of this Chapter", ratio.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dcv4_done_top).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.dcv1_done_top).getVisibility());
        // The points block stays hidden in the single-volume view.
        assertEquals(View.GONE, screen.findViewById(R.id.pointsLayout).getVisibility());

        screen.findViewById(R.id.btnShowHideRewards).performClick();
        assertEquals("2/47 Achievements Complete for the Entire Detective's Choice Series!", ratio.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dcv1_done_top).getVisibility());
        // A hidden achievement that is still locked shows this placeholder instead of its real
        // title.
        assertEquals("Hidden Achievement!", ((TextView) screen.findViewById(R.id.become_werewolf_title)).getText().toString());
        // 35 of 690 points is about 5.07%, shown rounded as 5%.
        assertEquals(" 35 / 690 (5%)", ((TextView) screen.findViewById(R.id.txtTotalProfileScore)).getText().toString());

        screen.findViewById(R.id.btnShowHideRewards).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.dcv1_done_top).getVisibility());
        assertEquals("2/20 Achievements Completed of this Chapter", ratio.getText().toString());
    }

    @Test
    public void listsTheEighthWitchVolume() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit()
                .putString("currentVolume", "wsv8").commit();
        ProfileScreen screen = Robolectric.setupActivity(ProfileScreen.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.wsv8_done_top).getVisibility());
    }
}
