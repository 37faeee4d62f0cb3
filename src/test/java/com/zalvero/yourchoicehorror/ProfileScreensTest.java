/*
 * Checks the per-story profile screens for Alice, Frost and Blood and Snow. open stores
 * currentVolume when one is given, marks each listed achievement id as true and builds the screen;
 * view and text look up views by resource id name at runtime so achievements can be named as
 * strings. Each test checks the unlocked ratio, the score line with a rounded percentage, the
 * start of the level text, a real title for an unlocked item and "Hidden Achievement!" for a
 * locked hidden one.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * A null volume leaves currentVolume unwritten, so the screen falls back to its default list.
     */
    private static <T extends Activity> T open(Class<T> screen, String volume, String... unlocked) {
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPrefsFile", 0).edit();
        if (volume != null) prefs.putString("currentVolume", volume);
        for (String id : unlocked) prefs.putBoolean(id, true);
        prefs.commit();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * getIdentifier turns an id name such as "creepy_top" into its resource id in the app's
     * package at runtime.
     */
    private static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    @Test
    public void aliceCountsItsBookOneList() {
        // Two of 39 unlocked; the score is 12 of 72, about 16.7%, shown as 17%.
        Activity a = open(ProfileScreenAlice.class, null, "finished_alice", "ch1_alice_done");
        assertEquals("2/39 Achievements Completed", text(a, "achievement_ratio"));
        assertEquals(" 12 / 72 (17%)", text(a, "txtTotalProfileScore"));
        assertTrue(text(a, "level").startsWith("You have done something!"));
        assertEquals("Out of the Rabbit Hole", text(a, "finished_alice_title"));
        assertEquals("Hidden Achievement!", text(a, "creepy_title"));
        assertEquals(View.VISIBLE, view(a, "creepy_top").getVisibility());
    }

    @Test
    public void frostCountsItsList() {
        // Three of 25 unlocked; 13 of 41 is about 31.7%, shown as 32%.
        Activity a = open(ProfileScreenFrost.class, null, "finished_frost", "should_have_worked", "pick_your_battles");
        assertEquals("3/25 Achievements Completed", text(a, "achievement_ratio"));
        assertEquals(" 13 / 41 (32%)", text(a, "txtTotalProfileScore"));
        assertTrue(text(a, "level").startsWith("Given your pattern of play"));
        assertEquals("Thaw", text(a, "finished_frost_title"));
        assertEquals("Hidden Achievement!", text(a, "blood_ties_title"));
    }

    @Test
    public void bloodAndSnowCountsBookOneByDefault() {
        // Four of 46 unlocked; 24 of 90 is about 26.7%, shown as 27%, and with no volume book 1 is
        // listed, so the chapter 55 row from book 2 is hidden.
        Activity a = open(ProfileScreenBloodAndSnow.class, null, "finished_blood_and_snow", "embrace_vampire",
                "blood_and_snow_no_restarts_4", "ch4_blood_and_snow_highest_rank");
        assertEquals("4/46 Achievements Completed", text(a, "achievement_ratio"));
        assertEquals(" 24 / 90 (27%)", text(a, "txtTotalProfileScore"));
        assertTrue(text(a, "level").startsWith("Progress!"));
        assertEquals("Embrace", text(a, "embrace_vampire_title"));
        assertEquals("Hidden Achievement!", text(a, "daddy_issues_title"));
        assertEquals(View.GONE, view(a, "ch55_done_top").getVisibility());
    }

    @Test
    public void bloodAndSnowShowsBookTwoFromChapterThirtyOne() {
        // With ch31 as the current volume the book 2 list is shown: 1 of 77 unlocked and 2 of 170
        // points, about 1.2%, shown as 1%, while book 1 rows such as embrace_vampire are hidden.
        Activity a = open(ProfileScreenBloodAndSnow.class, "ch31", "ch55_done");
        assertEquals("1/77 Achievements Completed in Book 2 (Clash of Faiths)", text(a, "achievement_ratio"));
        assertEquals(" 2 / 170 (1%)", text(a, "txtTotalProfileScore"));
        assertTrue(text(a, "level").startsWith("You have returned!"));
        assertEquals("Chapter 55 Survived", text(a, "ch55_done_title"));
        assertEquals(View.GONE, view(a, "embrace_vampire_top").getVisibility());
    }
}
