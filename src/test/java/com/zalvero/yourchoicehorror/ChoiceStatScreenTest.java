/*
 * Robolectric tests that seed the shared "MyPrefsFile" preferences with a choice tally, launch
 * ChoiceStatScreen and read back the labels, percentages, bar progress and row visibility it
 * renders. The tally is a list of entries joined by "@", and each entry is a choice text and its
 * count joined by "#". The second test writes no tally and expects the error text in the total
 * line instead of any rows.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChoiceStatScreenTest {

    private static String text(ChoiceStatScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachChoiceShareOfTheTotal() {
        // Fight 3 and Flee 1 make a total of 4, so the shares are 3/4 = 75% and 1/4 = 25%, and
        // only rows 0 and 1 carry data; commit() writes synchronously, so the value is stored
        // before the activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit()
                .putString("peoplesChoices", "Fight#3@Flee#1").commit();
        ChoiceStatScreen screen = Robolectric.setupActivity(ChoiceStatScreen.class);
        assertEquals("Fight", text(screen, R.id.choice_0));
        assertEquals("75%", text(screen, R.id.percent_0));
        assertEquals(75, ((ProgressBar) screen.findViewById(R.id.percentBar0)).getProgress());
        assertEquals("Flee", text(screen, R.id.choice_1));
        assertEquals("25%", text(screen, R.id.percent_1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cointainer_1).getVisibility());
        // The layout has a third row, but with only two choices in the tally it must stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.cointainer_2).getVisibility());
        assertEquals("4 total choices recorded.", text(screen, R.id.txtTotal));
    }

    @Test
    public void withoutDataShowsTheErrorText() {
        ChoiceStatScreen screen = Robolectric.setupActivity(ChoiceStatScreen.class);
        // Without a peoplesChoices entry even the first row is hidden, and the total line carries
        // the error message.
        assertEquals(View.GONE, screen.findViewById(R.id.cointainer_0).getVisibility());
        assertEquals("Something went wrong with retrieving the stats. Perhaps you need a faster connection?",
                text(screen, R.id.txtTotal));
    }
}
