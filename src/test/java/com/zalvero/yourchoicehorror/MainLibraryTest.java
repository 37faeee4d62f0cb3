/*
 * Exercises MainActivity and the screens it launches. readAt seeds preferences for a returning
 * premium reader at a volume and bookmark and builds the library; follow takes the next started
 * intent, checks its target and builds that screen from it. Pausing and resuming the library then
 * makes it act on what the other screen left in preferences. Tests cover boosting life, the
 * contents screen, the end of the last volume leading to news, choice statistics, clearing
 * restarts and the reward screen.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** The main library's jobs: boosting, contents, series end, choice statistics, restarts and rewards. */
@RunWith(RobolectricTestRunner.class)
public class MainLibraryTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestSupport.registerSounds();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
    }

    /** A returning premium reader of the main library, at the given volume and section. */
    private ActivityController<MainActivity> readAt(String volume, String section) {
        // The bookmark key is "savedBookmark" plus the volume, for example savedBookmarkdcv1
        // holding firstChoice.
        prefs.edit().putBoolean("premium", true).putBoolean("firstOpening", false)
                .putString("currentVolume", volume).putString("savedBookmark" + volume, section).apply();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle(100);
        return controller;
    }

    /**
     * The same lookup as EngineTest's button helper, but the failure message carries only the
     * missing label.
     */
    private static Button story(Activity activity, String text) {
        ViewGroup story = activity.findViewById(R.id.layStoryContent);
        for (int i = 0; i < story.getChildCount(); i++) {
            View v = story.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Consumes one started intent and builds the expected screen from it, so that screen receives
     * the intent's extras.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boostingLifeRaisesTheStorysLife() {
        prefs.edit().putInt("luck", 5).apply();
        ActivityController<MainActivity> controller = readAt("dcv1", "firstChoice");
        assertEquals("Life: 10    ", text(controller.get(), R.id.life_stat));
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_booster));
        BoosterScreen booster = follow(controller.get(), BoosterScreen.class);
        booster.findViewById(R.id.Life).performClick();
        booster.endActivity(null);
        controller.pause().resume();
        assertEquals("Life: 11    ", text(controller.get(), R.id.life_stat));
    }

    @Test
    public void contentsOpensTheTaggedSeries() {
        TocMain toc = Robolectric.buildActivity(TocMain.class).setup().get();
        toc.getWindow().getDecorView().findViewWithTag("zh").performClick();
        follow(toc, TocZH.class);
    }

    @Test
    public void pastTheLastVolumeTheNewsOffersAnUnreadOne() {
        ActivityController<MainActivity> controller = readAt("dcv4", "gun");
        story(controller.get(), "End of the Chapter!").performClick();
        controller.get().findViewById(R.id.button_next_volume).performClick();
        NewsScreen news = follow(controller.get(), NewsScreen.class);
        assertEquals("dcv1", news.getIntent().getStringExtra("strPromo"));
        news.findViewById(R.id.promoBtn).performClick();
        controller.pause().resume();
        assertNotNull(story(controller.get(), "Search the body"));
        assertEquals("dcv1", prefs.getString("currentVolume", null));
    }

    @Test
    public void choiceStatsShowHowReadersSplit() {
        story(readAt("dcv1", "firstChoice").get(), "Chase the shadow").performClick();
        MainActivity reader = readAt("dcv1", "firstChoice").get();
        story(reader, "Search the body").performClick();
        story(reader, "See what other readers chose").performClick();
        TestSupport.idle(100);
        ChoiceStatScreen stats = follow(reader, ChoiceStatScreen.class);
        assertEquals("Chase the shadow#1@Search the body#1", prefs.getString("peoplesChoices", null));
        assertEquals("50%", text(stats, R.id.percent_0).trim());
    }

    @Test
    public void clearRestartsResetsAVolumesRestarts() {
        prefs.edit().putInt("ch1_restarts", 2).apply();
        story(readAt("ch1", "warning").get(), "Clear my restarts").performClick();
        assertEquals(0, prefs.getInt("ch1_restarts", -1));
    }

    @Test
    public void theRewardScreenShowsTheGrantedLuck() {
        prefs.edit().putBoolean("firstOpeningAlice", false).apply();
        Alice alice = Robolectric.buildActivity(Alice.class).setup().get();
        TestSupport.idle(100);
        // Luck is read before the choice, so the expected total is the stored value plus the grant
        // of 2 whatever that stored value is.
        int luck = prefs.getInt("luck", 0);
        story(alice, "Run down the stairs").performClick();
        RewardScreen reward = follow(alice, RewardScreen.class);
        // Offline here, so the modifier is 1 and the screen shows the plain grant and the total.
        assertEquals(luck + 2, prefs.getInt("luck", 0));
        assertEquals("+ 2 (" + (luck + 2) + " total)", text(reward, R.id.txtLuck));
    }
}
