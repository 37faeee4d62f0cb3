/*
 * Checks how the app moves between universes. The splash routes by the stored lastUniverse. A
 * contents entry launches its volume into MainActivity, which plays it only with premium. A
 * library command starts Alice and records it, back opens the contents, and Frost keeps progress
 * under its own keys. The helpers nextStarted, story and tap come from EngineTest.
 */
package com.zalvero.yourchoicehorror;

import static com.zalvero.yourchoicehorror.EngineTest.nextStarted;
import static com.zalvero.yourchoicehorror.EngineTest.story;
import static com.zalvero.yourchoicehorror.EngineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash, the main library with its contents screens, and the other universes on one engine. */
@RunWith(RobolectricTestRunner.class)
public class UniversesTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);

    /**
     * Runs before each test so every MediaPlayer.create of the app's raw sounds gets media info.
     */
    @Before
    public void sounds() {
        TestSupport.registerSounds();
    }

    @Test
    public void splashOpensTheLastUniverse() {
        String[] universes = {"main_library", "alice", "frost", "blood_and_snow"};
        Class<?>[] screens = {MainActivity.class, Alice.class, Frost.class, BloodAndSnow.class};
        // Each pass commits one lastUniverse value and builds a new splash, whose started activity
        // must be the matching screen, e.g. "frost" starts Frost.
        for (int i = 0; i < universes.length; i++) {
            prefs.edit().putString("lastUniverse", universes[i]).commit();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestSupport.idle(300);
            assertEquals(screens[i].getName(), nextStarted(splash));
        }
    }

    @Test
    public void contentsScreenPlaysItsVolumeOncePremium() {
        TocDC toc = Robolectric.buildActivity(TocDC.class).setup().get();
        toc.findViewById(android.R.id.content).findViewWithTag("dcv1").performClick();
        Intent play = shadowOf(toc).getNextStartedActivity();
        // The clicked tag "dcv1" is passed on unchanged as selectedVolumeFromTOC.
        assertEquals("dcv1", play.getStringExtra("selectedVolumeFromTOC"));

        Robolectric.buildActivity(MainActivity.class, play).setup();
        // Without premium, the same intent raises a "Need Premium to Unlock" dialog.
        assertEquals("Need Premium to Unlock", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        prefs.edit().putBoolean("premium", true).commit();
        // Once premium is committed, a second MainActivity with the same intent shows the volume's
        // opening text and stores it as currentVolume.
        MainActivity library = Robolectric.buildActivity(MainActivity.class, play).setup().get();
        assertTrue(story(library).contains("A body lies in the alley behind the theatre."));
        assertEquals("dcv1", prefs.getString("currentVolume", ""));
    }

    @Test
    public void mainLibraryCommandOpensAlice() {
        MainActivity library = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Activities started during setup are cleared, so the next one read is the one the tap
        // caused.
        shadowOf(library).clearNextStartedActivities();
        tap(library, "Alice in Demonland");
        assertEquals(Alice.class.getName(), nextStarted(library));
        // The tap also stores "alice" as lastUniverse, which the splash uses to pick the universe
        // at the next launch.
        assertEquals("alice", prefs.getString("lastUniverse", ""));
    }

    @Test
    public void backFromMainLibraryOpensItsContents() {
        MainActivity library = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(library).clearNextStartedActivities();
        library.onBackPressed();
        assertEquals(TocMain.class.getName(), nextStarted(library));
    }

    @Test
    public void frostKeepsItsOwnProfileAndProgress() {
        Frost frost = Robolectric.buildActivity(Frost.class).setup().get();
        shadowOf(frost).clearNextStartedActivities();
        tap(frost, "Open the door");
        assertTrue(story(frost).contains("A frozen hand grabs your wrist"));
        // Frost's choice is bookmarked under savedBookmarkFrostch1, and no Alice key appears, so
        // the universes keep separate progress.
        assertEquals("door", prefs.getString("savedBookmarkFrostch1", ""));
        assertFalse(prefs.contains("strCurrentVolumeAlice"));
        assertFalse(prefs.contains("savedBookmarkAlicech1"));
        // The profile menu item opens Frost's own profile screen.
        shadowOf(frost).clickMenuItem(R.id.action_profile);
        assertEquals(ProfileScreenFrost.class.getName(), nextStarted(frost));
    }

}
