/*
 * Opens NewsScreen with strPromo and strTitle extras and checks that creation stores
 * "settings_change" as onResumeResponse and the top text names the series. Pressing the button
 * labelled with the title stores "go_to_newest_book" and the promoted id as unreadBook, then
 * finishes, leaving the previous screen to act on both when it resumes.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsScreenTest {

    @Test
    public void goToBookStoresTheResponseAndTheUnreadBook() {
        TestSupport.registerSounds();
        Intent intent = new Intent().putExtra("strPromo", "paladins_1").putExtra("strTitle", "Paladins");
        NewsScreen screen = Robolectric.buildActivity(NewsScreen.class, intent).setup().get();
        SharedPreferences prefs = screen.getSharedPreferences("MyPrefsFile", 0);
        // Stored on open, so backing out without pressing the button still leaves a response for
        // the previous screen.
        assertEquals("settings_change", prefs.getString("onResumeResponse", null));
        assertTrue(((TextView) screen.findViewById(R.id.topText)).getText().toString()
                .contains("The Paladins is a series"));

        Button promo = screen.findViewById(R.id.promoBtn);
        // The label is built from strTitle: "Play " + "Paladins" + " now!".
        assertEquals("Play Paladins now!", promo.getText().toString());
        promo.performClick();
        assertEquals("go_to_newest_book", prefs.getString("onResumeResponse", null));
        assertEquals("paladins_1", prefs.getString("unreadBook", null));
        assertTrue(screen.isFinishing());
    }
}
