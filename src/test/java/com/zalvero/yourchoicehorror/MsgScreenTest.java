/*
 * Tests that MsgScreen, built from an intent, fills its title, description and image either from
 * an entry looked up by the strID extra or from explicit strTitle, strDesc and strArt extras. For
 * ids starting with "promo_" the library button is visible and the close button reads "Later"; for
 * other ids the library button is gone and it reads "Close". Each id shown also stores show_<id>
 * as false in MyPrefsFile.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgScreenTest {

    private static MsgScreen open(Intent intent) {
        return Robolectric.buildActivity(MsgScreen.class, intent).setup().get();
    }

    private static String text(MsgScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void idShowsItsMsgsXmlEntryAndPromosOfferTheLibrary() {
        // Two plain ids and three promo ids, so both button layouts are covered.
        String[] ids = {"intro_alice", "premium_buy_thanks", "promo_dg", "promo_zh", "promo_dc"};
        for (String id : ids) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgScreen.class);
            MsgScreen screen = open(intent.putExtra("strID", id));
            assertFalse(id, text(screen, R.id.msg_title).isEmpty());
            // Without strArt the image is tiny_icon; getCreatedFromResId reports which resource
            // produced the drawable.
            assertEquals(R.drawable.tiny_icon,
                    shadowOf(((ImageView) screen.findViewById(R.id.msg_image)).getDrawable()).getCreatedFromResId());
            boolean promo = id.startsWith("promo_");
            assertEquals(id, promo ? View.VISIBLE : View.GONE,
                    screen.findViewById(R.id.button_get_library).getVisibility());
            assertEquals(promo ? "Later" : "Close", text(screen, R.id.btnClose));
            // With true as the default, the assertion fails both when the key is missing and when
            // it is still true.
            assertFalse(screen.getSharedPreferences("MyPrefsFile", 0).getBoolean("show_" + id, true));
        }
        // The intro_alice entry is checked word for word once, after the loop.
        MsgScreen intro = open(new Intent().putExtra("strID", "intro_alice"));
        assertEquals("Welcome, reader", text(intro, R.id.msg_title));
        assertEquals("Every choice you make decides whether you live. Choose carefully.",
                text(intro, R.id.msg_desc));
    }

    @Test
    public void givenTitleDescAndArtAreShown() {
        // strArt names a drawable by its resource name, so "sound_on" must resolve to
        // R.drawable.sound_on.
        Intent intent = new Intent().putExtra("strTitle", "Hello").putExtra("strDesc", "A note")
                .putExtra("strArt", "sound_on").putExtra("strID", "none");
        MsgScreen screen = open(intent);
        assertEquals("Hello", text(screen, R.id.msg_title));
        assertEquals("A note", text(screen, R.id.msg_desc));
        assertEquals(R.drawable.sound_on,
                shadowOf(((ImageView) screen.findViewById(R.id.msg_image)).getDrawable()).getCreatedFromResId());
    }
}
