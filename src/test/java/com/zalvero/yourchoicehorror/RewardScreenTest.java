/*
 * Seeds totals of 10 points, 5 coins and 2 luck, opens the reward screen with an intent of reward
 * extras, and reads its views to check how points, coins and luck are printed with and without
 * premium.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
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
public class RewardScreenTest {

    /**
     * commit writes synchronously, so the totals and premium flag are stored before the activity
     * is built and reads them.
     */
    private static RewardScreen open(boolean premium, Intent extras) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit()
                .putInt("points", 10).putInt("coins", 5).putInt("luck", 2)
                .putBoolean("premium", premium).commit();
        return Robolectric.buildActivity(RewardScreen.class, extras).setup().get();
    }

    private static String text(RewardScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutPremiumShowsPointsCoinsAndLuckWithModifierAndTotals() {
        RewardScreen screen = open(false, new Intent().putExtra("rew_title", "First death")
                .putExtra("rew_desc", "You died").putExtra("rew_points", 3).putExtra("rew_coins", 4)
                .putExtra("rew_luck", 1).putExtra("iRewardModifier", 2)
                .putExtra("resID", R.drawable.tiny_icon));
        assertEquals("First death", text(screen, R.id.rew_title));
        assertEquals("You died", text(screen, R.id.rew_desc));
        assertEquals(R.drawable.tiny_icon,
                shadowOf(((ImageView) screen.findViewById(R.id.rew_image)).getDrawable()).getCreatedFromResId());
        // Points print as the earned amount, then the stored total in brackets: 3 earned, 10
        // stored.
        assertEquals("+ 3 (10 total)", text(screen, R.id.txtPoints));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.coin_container).getVisibility());
        // Coins print as earned × modifier = product, then the stored total: 4 × 2 = 8, with 5
        // from preferences, which this reward does not change.
        assertEquals("+ 4 x 2 = 8 (5)", text(screen, R.id.txtCoins));
        assertEquals("+ 1 x 2 = 2 (2)", text(screen, R.id.txtLuck));
        assertEquals(View.GONE, screen.findViewById(R.id.txtLuck2).getVisibility());
    }

    @Test
    public void premiumHidesCoinsAndShowsBonusLuck() {
        RewardScreen screen = open(true, new Intent().putExtra("rew_points", 3)
                .putExtra("rew_coins", 4).putExtra("bShowTotals", false));
        // bShowTotals false drops the bracketed totals; with no rew_luck extra luck reads "+ 0",
        // and premium hides the coin row and shows a separate bonus-luck line of 1.
        assertEquals("+ 3", text(screen, R.id.txtPoints));
        assertEquals(View.GONE, screen.findViewById(R.id.coin_container).getVisibility());
        assertEquals("+ 0", text(screen, R.id.txtLuck));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtLuck2).getVisibility());
        assertEquals("Premium Bonus Luck: 1", text(screen, R.id.txtLuck2));
    }
}
