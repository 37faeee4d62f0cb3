/*
 * Drives the Alice story activity through chapter one as a player would, through an
 * ActivityController so tests can pause and resume it around other screens. The static helpers
 * read the text views and buttons the engine adds to layStoryContent, and tap clicks a button and
 * then idles so the engine's follow-up work finishes. Tests check the rendered sections, stats and
 * death counters written to preferences, the screens started next (message, reward, go-back,
 * promo, menu targets), the library overlay, the rating fallback and a theme chosen in settings.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** Alice's story engine as a player reads ch1. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /**
     * The same preference file the engine writes, read directly to check saved stats and counters.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
    private ActivityController<Alice> controller;
    private Alice alice;

    /**
     * setup() takes the activity through create, start and resume, and idle(100) follows so the
     * opening section is in place before any assertion.
     */
    @Before
    public void open() {
        TestSupport.registerSounds();
        controller = Robolectric.buildActivity(Alice.class).setup();
        alice = controller.get();
        TestSupport.idle(100);
    }

    @Test
    public void newPlayerSeesFirstSectionWithItsChoices() {
        assertTrue(story().contains("The old mirror no longer shows your face."));
        assertTrue(button("Step through the mirror").isEnabled());
        assertTrue(button("Run down the stairs").isEnabled());
        assertFalse(button("Call the demon by its name").isEnabled()); // favorReq 3, favor 0
        // A new player also has a MsgScreen started when the story opens.
        assertEquals(MsgScreen.class.getName(), nextStarted(alice));
    }

    @Test
    public void choiceRendersItsSectionAndAppliesItsStat() {
        tap("Step through the mirror");
        assertTrue(story().contains("A white rabbit with bleeding eyes"));
        assertTrue(((TextView) alice.findViewById(R.id.cool_stat)).getText().toString().startsWith("Cool: 2"));
        assertEquals(2, prefs.getInt("savedCoolAlicech1", 0));
    }

    @Test
    public void deathShowsTheDeathScene() {
        tap("Step through the mirror");
        tap("Open the nearest red door");
        assertTrue(story().contains("Alas, you finally succumb to your wounds and collapse."));
        assertTrue(button("Continue").isEnabled());
        assertEquals(1, prefs.getInt("dDeaths_Alice_ch1", 0));
    }

    @Test
    public void rewardSectionGrantsItsRewardAndShowsIt() {
        // The queue is cleared first, so the next started intent is the one this choice triggers
        // and not the MsgScreen started on opening.
        shadowOf(alice).clearNextStartedActivities();
        tap("Run down the stairs");
        assertTrue(prefs.getBoolean("good_student", false));
        Intent shown = shadowOf(alice).getNextStartedActivity();
        assertEquals(RewardScreen.class.getName(), shown.getComponent().getClassName());
        assertEquals("Good Student", shown.getStringExtra("rew_title"));
    }

    @Test
    public void goBackScreenReloadsTheLastCheckpoint() {
        tap("Step through the mirror");
        tap("Open the nearest red door");
        shadowOf(alice).clearNextStartedActivities();
        tap("Continue");
        Intent goBack = shadowOf(alice).getNextStartedActivity();
        assertEquals(GoBackScreen.class.getName(), goBack.getComponent().getClassName());
        controller.pause();
        GoBackScreen screen = Robolectric.buildActivity(GoBackScreen.class, goBack).setup().get();
        screen.loadLastCheckpoint(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(10);
        controller.resume();
        assertTrue(story().contains("A white rabbit with bleeding eyes"));
        assertEquals(10, prefs.getInt("savedLifeAlicech1", 0));
    }

    @Test
    public void backOpensTheLibraryWhereALockedVolumeAsksForTheUpgrade() {
        alice.onBackPressed();
        ViewGroup library = alice.findViewById(R.id.layLibrary);
        assertEquals(View.VISIBLE, library.getVisibility());
        shadowOf(alice).clearNextStartedActivities();
        library.findViewWithTag("ch2").performClick();
        assertEquals("ch1", prefs.getString("strCurrentVolumeAlice", ""));
        android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Premium to Unlock", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(10);
        assertEquals(PromoScreen.class.getName(), nextStarted(alice));
    }

    @Test
    public void bookTwoRunsFromChapterThirtyOne() {
        alice.strCurrentVolume = "ch31";
        assertEquals(2, alice.ReturnCurrentBook());
    }

    @Test
    public void rateWithNoStoreAppSaysSoAndCountsAsShown() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        alice.findViewById(R.id.button_prompt_for_rating).performClick();
        assertEquals("No app found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("true", prefs.getString("shown", ""));
    }

    @Test
    public void menuOpensProfileStoreSettingsAndUpgrade() {
        shadowOf(alice).clearNextStartedActivities();
        int[] items = {R.id.action_profile, R.id.action_store, R.id.action_settings, R.id.action_upgrade};
        Class<?>[] screens = {ProfileScreenAlice.class, StoreScreen.class, SettingsScreen.class, PromoScreen.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(alice).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), nextStarted(alice));
        }
    }

    @Test
    public void settingsThemeReachesTheReadingView() {
        controller.pause();
        SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        settings.findViewById(R.id.btnTheme).performClick();
        settings.findViewById(R.id.btnSave).performClick();
        controller.resume();
        assertEquals(Color.WHITE, ((ColorDrawable) alice.findViewById(R.id.root).getBackground()).getColor());
        assertTrue(story().contains("The old mirror"));
        assertEquals(Color.BLACK, ((TextView) ((ViewGroup) alice.findViewById(R.id.layStoryContent)).getChildAt(0)).getCurrentTextColor());
    }

    /**
     * Pops one intent from the started-activity queue, so every call consumes one; if none was
     * started the call throws a NullPointerException.
     */
    static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The texts (buttons included) the engine has put in the story view. */
    static String story(Activity activity) {
        StringBuilder text = new StringBuilder();
        ViewGroup story = activity.findViewById(R.id.layStoryContent);
        for (int i = 0; i < story.getChildCount(); i++) {
            // Button extends TextView, so this check also takes in button labels, each followed by
            // a newline.
            if (story.getChildAt(i) instanceof TextView) {
                text.append(((TextView) story.getChildAt(i)).getText()).append('\n');
            }
        }
        return text.toString();
    }

    /**
     * Returns the first child Button whose label matches exactly; the failure message holds the
     * whole story text so a miss shows what was actually there.
     */
    static Button button(Activity activity, String text) {
        ViewGroup story = activity.findViewById(R.id.layStoryContent);
        for (int i = 0; i < story.getChildCount(); i++) {
            View v = story.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + text + " in\n" + story(activity));
    }

    /**
     * idle(10) after the click lets the engine render the next section before the caller asserts.
     */
    static void tap(Activity activity, String text) {
        button(activity, text).performClick();
        TestSupport.idle(10);
    }

    /**
     * Instance wrappers bind the static helpers to the activity under test.
     */
    private String story() {
        return story(alice);
    }

    private Button button(String text) {
        return button(alice, text);
    }

    private void tap(String text) {
        tap(alice, text);
    }
}
