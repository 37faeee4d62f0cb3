/*
 * Lets the player spend luck to nudge a few stats of the current story volume, then writes the
 * results back to shared preferences. onCreate loads every stat from keys suffixed with the volume
 * id, and ShowStats reveals only the stats that volume uses. The click handlers change in-memory
 * copies while charging or refunding two counters: per-round spendable luck and profile-wide luck.
 * Nothing reaches preferences until endActivity calls SaveStats; cancelActivity just closes the
 * screen. The outcome travels back through the onResumeResponse preference key, which is rewritten
 * from the result field on create, resume and save.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BoosterScreen extends Activity {
    /**
     * One preferences file holds everything this screen reads or writes: stats, both luck
     * counters, display flags and the response key.
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Player for the latest sound. StartSoundEffect releases any previous player before creating a
     * new one, so this field never holds more than one.
     */
    MediaPlayer mp_sound_effect;
    /**
     * Spendable luck for this round of the current volume, stored under iLuckAvailable plus the
     * volume id. Each boost lowers it by one and each undo raises it by one.
     */
    int iLuckAvailable = 3; //0 means no luck remaining
    /**
     * Used whenever the per-volume spendable-luck key is absent, both when loading and when
     * onResume works out how much has been spent.
     */
    final int iLuckAvailableDefalult = 3;
    /**
     * Volume id read from currentVolume. It suffixes every per-volume key and chooses the rows
     * ShowStats displays, so it must be set before ShowStats, onResume or any click handler runs.
     */
    String strCurrentVolume;
    /**
     * Profile-wide luck under the plain key luck, shared by all volumes. A boost needs this to be
     * at least 1 as well as iLuckAvailable. The initial 100 is replaced as soon as onCreate reads
     * preferences.
     */
    int luck = 100;
    AlertDialog alert;
    /**
     * Stats of the current volume. Only Life, Sanity, Manna, Favor, Infection, Rage and Bullets
     * can change here. The others are loaded and written back as read, so SaveStats stores all
     * sixteen.
     */
    int dLife, dGold, dPopularity, dSanity, dFavor, dMorale, dManna, dInfection, dBullets, dHumanity, dMoxie, dCool, dRage, dFuel, dHeroism, dMoney;
    String result = "cancel"; //used to see if changes were made and need to update stats (set to 'update_stats')
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below. LoadAllStatsIntoMemory runs next
        // so that strCurrentVolume is known before ShowStats and onResume use it.
        setContentView(R.layout.booster_screen);

        //pull from memory for a starting point
        LoadAllStatsIntoMemory();

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean bFullScreen = settings.getBoolean("bFullScreen", true);
        // A missing bFullScreen key counts as true, so the status bar is hidden by default.
        if (bFullScreen) setFullscreen(true); //to hide the status bar
        else setFullscreen(false);
        // result still holds cancel here. Until endActivity runs, the stored response is whatever
        // result held at the last onCreate or onResume.
        settings.edit().putString("onResumeResponse", result).apply();

        boolean seenIntroMsg = settings.getBoolean("seenBoosterIntroMsg", false);
        if (!seenIntroMsg) {
            // The flag is written before the dialog appears, so the intro is shown at most once
            // even if the screen closes while it is open.
            settings.edit().putBoolean("seenBoosterIntroMsg", true).apply();

            String strTitle = "Boosting Stats";
            String strMessage = "Here's where you spend luck to boost some (but not necessarily all) of your critical stats.\n\nNote that you're only allowed to spend 3 luck when boosting stats. However, this is reset each time you choose to restart, go back to a checkpoint, go back one choice, or die an untimely death.\n\nAlso note that there are occasional choice outcomes that will straight-up kill you. Boosting is helpful, but no guarantee for survival. :)";
            SimpleAlertNotification(strTitle, strMessage, "boost_small");
        }


        // onResume always follows onCreate and recomputes luck from the same key. With nothing
        // spent yet it arrives at this same number.
        luck = settings.getInt("luck", 100);


        //to show it in the text field 
        TextView txtLuck = (TextView) findViewById(R.id.txtLuckAvailable);
        txtLuck.setText(" " + iLuckAvailable);

        //to show it in the text field 
        TextView txtTotalProfileLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtTotalProfileLuck.setText(" " + luck);

        // Depends on strCurrentVolume, which LoadAllStatsIntoMemory set at the top of onCreate.
        ShowStats();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        // Writing result again means boosts made before a trip to StoreScreen are reflected once
        // the player returns. Example for the luck line: with 20 luck stored, 3 spendable stored
        // and 1 left in memory, luck becomes 20 - (3 - 1) = 18. If StoreScreen raised the stored
        // luck to 25, it becomes 23. On the first resume nothing is spent yet, so the subtraction
        // is 0.
        settings.edit().putString("onResumeResponse", result).apply();

        // Luck is read again because it can change while StoreScreen is open; the luck spent on
        // boosts held in memory stays spent, and the boosts themselves are kept.
        luck = settings.getInt("luck", 100) - (settings.getInt("iLuckAvailable" + strCurrentVolume, iLuckAvailableDefalult) - iLuckAvailable);

        //to show it in the text field 
        TextView txtLuck = (TextView) findViewById(R.id.txtLuckAvailable);
        txtLuck.setText(" " + iLuckAvailable);

        //to show it in the text field 
        TextView txtTotalProfileLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtTotalProfileLuck.setText(" " + luck);
    }

    /**
     * For the current volume, makes visible the rows of the stats it tracks and fills their labels
     * from the in-memory values. Ids are compared ignoring case. An id matching no branch leaves
     * every row as the layout set it. Nothing here hides a row, so calling it again only refreshes
     * text. The Manna row is labelled Mana.
     */
    public void ShowStats() {
        // wcv1 to wcv6, acv0 to acv5 and wsv2 to wsv4 track Mana and Life.
        if (strCurrentVolume.equalsIgnoreCase("wcv1") || strCurrentVolume.equalsIgnoreCase("wcv2") || strCurrentVolume.equalsIgnoreCase("wcv3") || strCurrentVolume.equalsIgnoreCase("wcv4") || strCurrentVolume.equalsIgnoreCase("wcv5") || strCurrentVolume.equalsIgnoreCase("wcv6")
            || strCurrentVolume.equalsIgnoreCase("acv0") || strCurrentVolume.equalsIgnoreCase("acv1") || strCurrentVolume.equalsIgnoreCase("acv2") || strCurrentVolume.equalsIgnoreCase("acv3") || strCurrentVolume.equalsIgnoreCase("acv4") || strCurrentVolume.equalsIgnoreCase("acv5")
            || strCurrentVolume.equalsIgnoreCase("wsv2") || strCurrentVolume.equalsIgnoreCase("wsv3") || strCurrentVolume.equalsIgnoreCase("wsv4")) {
            LinearLayout MannaContainer =  (LinearLayout) findViewById(R.id.MannaContainer);
            MannaContainer.setVisibility(View.VISIBLE);
            TextView Manna = (TextView) findViewById(R.id.Manna);
            Manna.setText("Mana: " + dManna);

            LinearLayout LifeContainer =  (LinearLayout) findViewById(R.id.LifeContainer);
            LifeContainer.setVisibility(View.VISIBLE);
            TextView Life = (TextView) findViewById(R.id.Life);
            Life.setText("Life: " + dLife);
        }

        else if (strCurrentVolume.equalsIgnoreCase("wsv1") || strCurrentVolume.equalsIgnoreCase("wsv5") || strCurrentVolume.equalsIgnoreCase("wsv7") || strCurrentVolume.equalsIgnoreCase("wsv8")) {
            // wsv1, wsv5, wsv7 and wsv8 track Life, Sanity and Mana.
            LinearLayout LifeContainer =  (LinearLayout) findViewById(R.id.LifeContainer);
            LifeContainer.setVisibility(View.VISIBLE);
            TextView Life = (TextView) findViewById(R.id.Life);
            Life.setText("Life: " + dLife);

            LinearLayout SanityContainer =  (LinearLayout) findViewById(R.id.SanityContainer);
            SanityContainer.setVisibility(View.VISIBLE);
            TextView Sanity = (TextView) findViewById(R.id.Sanity);
            Sanity.setText("Sanity: " + dSanity);

            LinearLayout MannaContainer =  (LinearLayout) findViewById(R.id.MannaContainer);
            MannaContainer.setVisibility(View.VISIBLE);
            TextView Manna = (TextView) findViewById(R.id.Manna);
            Manna.setText("Mana: " + dManna);
        }
        else if (strCurrentVolume.equalsIgnoreCase("wsv6")) {
            // wsv6 tracks Sanity and Mana but not Life.
            LinearLayout SanityContainer =  (LinearLayout) findViewById(R.id.SanityContainer);
            SanityContainer.setVisibility(View.VISIBLE);
            TextView Sanity = (TextView) findViewById(R.id.Sanity);
            Sanity.setText("Sanity: " + dSanity);

            LinearLayout MannaContainer =  (LinearLayout) findViewById(R.id.MannaContainer);
            MannaContainer.setVisibility(View.VISIBLE);
            TextView Manna = (TextView) findViewById(R.id.Manna);
            Manna.setText("Mana: " + dManna);
        }
        else if (strCurrentVolume.equalsIgnoreCase("zhv1") || strCurrentVolume.equalsIgnoreCase("zhv2")) {
            // zhv1 and zhv2 track Infection and Bullets.
            LinearLayout InfectionContainer =  (LinearLayout) findViewById(R.id.InfectionContainer);
            InfectionContainer.setVisibility(View.VISIBLE);
            TextView Infection = (TextView) findViewById(R.id.Infection);
            Infection.setText("Infection: " + dInfection);

            LinearLayout BulletsContainer =  (LinearLayout) findViewById(R.id.BulletsContainer);
            BulletsContainer.setVisibility(View.VISIBLE);
            TextView Bullets = (TextView) findViewById(R.id.Bullets);
            Bullets.setText("Bullets: " + dBullets);
        }
        else if (strCurrentVolume.equalsIgnoreCase("zhv3")) {
            // zhv3 tracks Infection alone.
            LinearLayout InfectionContainer =  (LinearLayout) findViewById(R.id.InfectionContainer);
            InfectionContainer.setVisibility(View.VISIBLE);
            TextView Infection = (TextView) findViewById(R.id.Infection);
            Infection.setText("Infection: " + dInfection);
        }
        else if (strCurrentVolume.equalsIgnoreCase("zhv4") || strCurrentVolume.equalsIgnoreCase("zhv5")) {
            // zhv4 and zhv5 track Life and Infection.
            LinearLayout LifeContainer =  (LinearLayout) findViewById(R.id.LifeContainer);
            LifeContainer.setVisibility(View.VISIBLE);
            TextView Life = (TextView) findViewById(R.id.Life);
            Life.setText("Life: " + dLife);

            LinearLayout InfectionContainer =  (LinearLayout) findViewById(R.id.InfectionContainer);
            InfectionContainer.setVisibility(View.VISIBLE);
            TextView Infection = (TextView) findViewById(R.id.Infection);
            Infection.setText("Infection: " + dInfection);
        }
        else if (strCurrentVolume.equalsIgnoreCase("zhv6") || strCurrentVolume.equalsIgnoreCase("zhv7") || strCurrentVolume.equalsIgnoreCase("zhv8") || strCurrentVolume.equalsIgnoreCase("zhv9") || strCurrentVolume.equalsIgnoreCase("zhv10")
            || strCurrentVolume.equalsIgnoreCase("bbp1") || strCurrentVolume.equalsIgnoreCase("bbp2") || strCurrentVolume.equalsIgnoreCase("pcv1") || strCurrentVolume.equalsIgnoreCase("mm1") || strCurrentVolume.equalsIgnoreCase("jj1")
            || strCurrentVolume.equalsIgnoreCase("rcv2") || strCurrentVolume.equalsIgnoreCase("rcv3") || strCurrentVolume.equalsIgnoreCase("rcv4")) {
            // Every id in this long group tracks Life alone.
            LinearLayout LifeContainer =  (LinearLayout) findViewById(R.id.LifeContainer);
            LifeContainer.setVisibility(View.VISIBLE);
            TextView Life = (TextView) findViewById(R.id.Life);
            Life.setText("Life: " + dLife);
        }
        else if (strCurrentVolume.equalsIgnoreCase("rcv5") || strCurrentVolume.equalsIgnoreCase("rcv6") || strCurrentVolume.equalsIgnoreCase("rcv7") || strCurrentVolume.equalsIgnoreCase("rcv8") || strCurrentVolume.equalsIgnoreCase("rcv9")
            || strCurrentVolume.equalsIgnoreCase("rcv10") || strCurrentVolume.equalsIgnoreCase("rcv11") || strCurrentVolume.equalsIgnoreCase("racv1")) {
            // rcv5 to rcv11 and racv1 track Life and Favor.
            LinearLayout LifeContainer =  (LinearLayout) findViewById(R.id.LifeContainer);
            LifeContainer.setVisibility(View.VISIBLE);
            TextView Life = (TextView) findViewById(R.id.Life);
            Life.setText("Life: " + dLife);

            LinearLayout FavorContainer =  (LinearLayout) findViewById(R.id.FavorContainer);
            FavorContainer.setVisibility(View.VISIBLE);
            TextView Favor = (TextView) findViewById(R.id.Favor);
            Favor.setText("Favor: " + dFavor);
        }
        else if (strCurrentVolume.equalsIgnoreCase("bhc")) { //only has life
            LinearLayout LifeContainer =  (LinearLayout) findViewById(R.id.LifeContainer);
            LifeContainer.setVisibility(View.VISIBLE);
            TextView Life = (TextView) findViewById(R.id.Life);
            Life.setText("Life: " + dLife);
        }
        else if (strCurrentVolume.equalsIgnoreCase("scv1")) { //only has life
            LinearLayout LifeContainer =  (LinearLayout) findViewById(R.id.LifeContainer);
            LifeContainer.setVisibility(View.VISIBLE);
            TextView Life = (TextView) findViewById(R.id.Life);
            Life.setText("Life: " + dLife);
        }
        else if (strCurrentVolume.equalsIgnoreCase("dcv1") || strCurrentVolume.equalsIgnoreCase("dcv2") || strCurrentVolume.equalsIgnoreCase("dcv3") || strCurrentVolume.equalsIgnoreCase("dcv4")) {
            // dcv1 to dcv4 track Life and Rage.
            LinearLayout LifeContainer =  (LinearLayout) findViewById(R.id.LifeContainer);
            LifeContainer.setVisibility(View.VISIBLE);
            TextView Life = (TextView) findViewById(R.id.Life);
            Life.setText("Life: " + dLife);

            LinearLayout RageContainer =  (LinearLayout) findViewById(R.id.RageContainer);
            RageContainer.setVisibility(View.VISIBLE);
            TextView Rage = (TextView) findViewById(R.id.Rage);
            Rage.setText("Rage: " + dRage);
        }
    }

    /**
     * Spends one luck from both counters to move the tagged stat one step in the player's favour:
     * Life, Sanity, Manna, Favor and Bullets go up, while Infection and Rage go down. Profile luck
     * is checked first, so a player whose profile is empty is offered the store even if spendable
     * luck remains. Example: with luck 1 and 3 spendable, boosting Life from 8 gives 9, with 2
     * spendable and luck 0. The next press then opens the out-of-luck dialog.
     */
    public void clickBooster(View v) {
        StartSoundEffect("button");


        if (luck < 1) { //if empty, no purchase
            final int icon_id = getResources().getIdentifier("get_luck", "drawable", getPackageName());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled, so the player must pick a button. Get lucky opens
            // StoreScreen, and any luck bought there is picked up by onResume when this screen
            // returns.
            builder.setMessage("You're out of luck at the moment. You get more by unlocking achievements or going to the store.")
                .setTitle("You're out of luck")
                .setIcon(icon_id) 
                .setCancelable(false)
                .setPositiveButton("Get lucky", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        OpenStoreScreen();
                    }
                })
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

            // The created dialog is kept in the alert field.
            alert = builder.create();
            alert.show();
            return;


        }

        // Reached only when profile luck is at least 1, so this is the per-round cap. Undoing a
        // boost through clickCancelBooster raises it again.
        if (iLuckAvailable < 1) { //if empty, no booster
            String strTitle = "You're out of spendable luck!";
            String strMessage = "You're out of spendable luck for this round. Spendable luck is reset to 3 when you go back in the story (e.g. start over, go back a choice, or load a checkpoint).";
            SimpleAlertNotification(strTitle, strMessage, "crossed_out_small");
            return;
        }

        // Always true after the two early returns above. Each branch both changes its stat and
        // charges the luck, so a press that changes nothing spends nothing, though both counters
        // below are still redrawn.
        if (iLuckAvailable > 0) {
            // Each boost view must carry one of the stat names as a String tag. A null tag would
            // make the comparisons below throw.
            String btnTag = (String) v.getTag();
            if (btnTag.equalsIgnoreCase("Life")) {
                dLife++;
                TextView tvLife = (TextView) findViewById(R.id.Life);
                tvLife.setText(btnTag + ": " + dLife);

                iLuckAvailable--;
                luck--;
                // Enabling the matching minus button makes the boost undoable. clickCancelBooster
                // disables it again once the stat is back at its stored value.
                Button life_minus = (Button) findViewById(R.id.Life_minus);
                if (!life_minus.isEnabled()) {
                    life_minus.setEnabled(true);
                }
            }
            else if (btnTag.equalsIgnoreCase("Sanity")) {
                dSanity++;
                TextView tvSanity = (TextView) findViewById(R.id.Sanity);
                tvSanity.setText(btnTag + ": " + dSanity);

                iLuckAvailable--;
                luck--;
                Button sanity_minus = (Button) findViewById(R.id.Sanity_minus);
                if (!sanity_minus.isEnabled()) {
                    sanity_minus.setEnabled(true);
                }
            }
            else if (btnTag.equalsIgnoreCase("Manna")) {
                dManna++;
                TextView tvManna = (TextView) findViewById(R.id.Manna);
                tvManna.setText(btnTag + ": " + dManna);
                // Manna, Favor and Bullets boosts mark the response update_section. Life, Sanity,
                // Infection and Rage leave result as it is, and endActivity turns anything other
                // than update_section into update_stats.
                result = "update_section";

                iLuckAvailable--;
                luck--;
                Button manna_minus = (Button) findViewById(R.id.Manna_minus);
                if (!manna_minus.isEnabled()) {
                    manna_minus.setEnabled(true);
                }
            }
            else if (btnTag.equalsIgnoreCase("Favor")) {
                dFavor++;
                TextView tvFavor = (TextView) findViewById(R.id.Favor);
                tvFavor.setText(btnTag + ": " + dFavor);
                result = "update_section";

                iLuckAvailable--;
                luck--;
                Button favor_minus = (Button) findViewById(R.id.Favor_minus);
                if (!favor_minus.isEnabled()) {
                    favor_minus.setEnabled(true);
                }
            }
            else if (btnTag.equalsIgnoreCase("Infection")) {
                // Infection only falls while above 0. At 0 the press changes nothing and no luck
                // is spent.
                if (dInfection > 0) {
                    dInfection--;
                    TextView tvInfection = (TextView) findViewById(R.id.Infection);
                    tvInfection.setText(btnTag + ": " + dInfection);

                    iLuckAvailable--;
                    luck--;
                    Button infection_minus = (Button) findViewById(R.id.Infection_minus);
                    if (!infection_minus.isEnabled()) {
                        infection_minus.setEnabled(true);
                    }
                }
            }
            else if (btnTag.equalsIgnoreCase("Rage")) {
                // Rage follows the same rule as Infection: it cannot go below 0, and a press at 0
                // costs nothing.
                if (dRage > 0) {
                    dRage--;
                    TextView tvRage = (TextView) findViewById(R.id.Rage);
                    tvRage.setText(btnTag + ": " + dRage);

                    iLuckAvailable--;
                    luck--;
                    Button rage_minus = (Button) findViewById(R.id.Rage_minus);
                    if (!rage_minus.isEnabled()) {
                        rage_minus.setEnabled(true);
                    }
                }
            }
            else if (btnTag.equalsIgnoreCase("Bullets")) {
                dBullets++;
                TextView tvBullets = (TextView) findViewById(R.id.Bullets);
                tvBullets.setText("Ammo: " + dBullets);
                result = "update_section";

                iLuckAvailable--;
                luck--;
                Button bullets_minus = (Button) findViewById(R.id.Bullets_minus);
                if (!bullets_minus.isEnabled()) {
                    bullets_minus.setEnabled(true);
                }
            }


            // Both counters are redrawn after every branch so the labels match the fields.
            TextView txtLuck = (TextView) findViewById(R.id.txtLuckAvailable);
            txtLuck.setText(" " + iLuckAvailable);

            //to show it in the text field 
            TextView txtTotalProfileLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
            txtTotalProfileLuck.setText(" " + luck);
        }
    }

    /**
     * Undoes one step of a boost on the tagged stat and refunds one luck to both counters. The
     * bound is the value still stored in preferences: a floor for stats that boosting raises, a
     * ceiling for Infection and Rage. So only changes made since this screen opened can be undone.
     * At the bound the method returns before any refund.
     */
    public void clickCancelBooster(View v) {
        StartSoundEffect("button");
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        String btnTag = (String) v.getTag();
        if (btnTag.equalsIgnoreCase("Life")) {
            // The saved value acts as the floor for undoing, since stats reach preferences only
            // through endActivity, which also closes this screen. A missing key reads as 8, as
            // LoadAllStatsIntoMemory reads it.
            int dLifePreBoost = settings.getInt("savedLife" + strCurrentVolume, 8);
            if (dLife <= dLifePreBoost) return;
            dLife--;
            TextView tvLife = (TextView) findViewById(R.id.Life);
            tvLife.setText(btnTag + ": " + dLife);

            // Once the stat is back at its stored value the minus button is disabled. clickBooster
            // re-enables it on the next boost.
            if (dLife == dLifePreBoost) {
                Button life_minus = (Button) findViewById(R.id.Life_minus);
                life_minus.setEnabled(false);
            }
        }
        else if (btnTag.equalsIgnoreCase("Sanity")) {
            // Sanity, Manna, Favor and Bullets read a missing key as 10, as LoadAllStatsIntoMemory
            // does, so the floor matches the loaded starting value.
            int dSanityPreBoost = settings.getInt("savedSanity" + strCurrentVolume, 10);
            if (dSanity <= dSanityPreBoost) return;
            dSanity--;
            TextView tvSanity = (TextView) findViewById(R.id.Sanity);
            tvSanity.setText(btnTag + ": " + dSanity);

            if (dSanity == dSanityPreBoost) {
                Button sanity_minus = (Button) findViewById(R.id.Sanity_minus);
                sanity_minus.setEnabled(false);
            }
        }
        else if (btnTag.equalsIgnoreCase("Manna")) {
            int dMannaPreBoost = settings.getInt("savedManna" + strCurrentVolume, 10);
            if (dManna <= dMannaPreBoost) return;
            dManna--;
            TextView tvManna = (TextView) findViewById(R.id.Manna);
            tvManna.setText(btnTag + ": " + dManna);

            if (dManna == dMannaPreBoost) {
                Button manna_minus = (Button) findViewById(R.id.Manna_minus);
                manna_minus.setEnabled(false);
            }
            // Undoing keeps an update_section that an earlier boost set, since another boost may
            // still need the section redrawn.
            if (!result.equalsIgnoreCase("update_section")) result = "update_stats";
        }
        else if (btnTag.equalsIgnoreCase("Favor")) {
            int dFavorPreBoost = settings.getInt("savedFavor" + strCurrentVolume, 10);
            if (dFavor <= dFavorPreBoost) return;
            dFavor--;
            TextView tvFavor = (TextView) findViewById(R.id.Favor);
            tvFavor.setText(btnTag + ": " + dFavor);

            if (dFavor == dFavorPreBoost) {
                Button favor_minus = (Button) findViewById(R.id.Favor_minus);
                favor_minus.setEnabled(false);
            }
            if (!result.equalsIgnoreCase("update_section")) result = "update_stats";
        }
        else if (btnTag.equalsIgnoreCase("Bullets")) {
            // Bullets undo keeps an existing update_section, like Manna and Favor, and otherwise
            // marks update_stats.
            int dBulletsPreBoost = settings.getInt("savedBullets" + strCurrentVolume, 10);
            if (dBullets <= dBulletsPreBoost) return;
            dBullets--;
            TextView tvBullets = (TextView) findViewById(R.id.Bullets);
            tvBullets.setText(btnTag + ": " + dBullets);

            if (dBullets == dBulletsPreBoost) {
                Button bullets_minus = (Button) findViewById(R.id.Bullets_minus);
                bullets_minus.setEnabled(false);
            }
            if (!result.equalsIgnoreCase("update_section")) result = "update_stats";
        }
        else if (btnTag.equalsIgnoreCase("Infection")) {
            // Boosting lowered Infection, so undoing raises it back toward the stored value, which
            // acts as a ceiling. Example: stored 4, boosted to 2. One undo gives 3; the next gives
            // 4 and disables the minus button; a third returns without a refund.
            int dInfectionPreBoost = settings.getInt("savedInfection" + strCurrentVolume, 10);
            if (dInfection >= dInfectionPreBoost) return;
            dInfection++;
            TextView tvInfection = (TextView) findViewById(R.id.Infection);
            tvInfection.setText(btnTag + ": " + dInfection);

            if (dInfection == dInfectionPreBoost) {
                Button infection_minus = (Button) findViewById(R.id.Infection_minus);
                infection_minus.setEnabled(false);
            }
        }
        else if (btnTag.equalsIgnoreCase("Rage")) {
            // Rage is undone the same way as Infection, counting up to its stored value, with 10
            // used when the key is missing.
            int dRagePreBoost = settings.getInt("savedRage" + strCurrentVolume, 10);
            if (dRage >= dRagePreBoost) return;
            dRage++;
            TextView tvRage = (TextView) findViewById(R.id.Rage);
            tvRage.setText(btnTag + ": " + dRage);

            if (dRage == dRagePreBoost) {
                Button rage_minus = (Button) findViewById(R.id.Rage_minus);
                rage_minus.setEnabled(false);
            }
        }


        // Refund for the undone step. The early returns above skip this, so pressing minus at the
        // bound returns no luck.
        iLuckAvailable++;
        TextView txtLuck = (TextView) findViewById(R.id.txtLuckAvailable);
        txtLuck.setText(" " + iLuckAvailable);

        luck++;
        TextView txtTotalProfileLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtTotalProfileLuck.setText(" " + luck);

        // Re-enables the stat views once there is spendable luck to use again.
        if (iLuckAvailable > 0)
            UnlockButtons();
    }

    /**
     * Disables the Life, Manna, Favor, Sanity, Bullets and Infection views by id. UnlockButtons
     * reverses exactly these six.
     */
    public void LockButtons() {
        TextView Life = (TextView) findViewById(R.id.Life);
        Life.setEnabled(false);
        TextView Manna = (TextView) findViewById(R.id.Manna);
        Manna.setEnabled(false);
        TextView Favor = (TextView) findViewById(R.id.Favor);
        Favor.setEnabled(false);
        TextView Sanity = (TextView) findViewById(R.id.Sanity);
        Sanity.setEnabled(false);
        TextView Bullets = (TextView) findViewById(R.id.Bullets);
        Bullets.setEnabled(false);
        TextView Infection = (TextView) findViewById(R.id.Infection);
        Infection.setEnabled(false);
    }

    /**
     * Re-enables the same six views that LockButtons disables.
     */
    public void UnlockButtons() {
        TextView Life = (TextView) findViewById(R.id.Life);
        Life.setEnabled(true);
        TextView Manna = (TextView) findViewById(R.id.Manna);
        Manna.setEnabled(true);
        TextView Favor = (TextView) findViewById(R.id.Favor);
        Favor.setEnabled(true);
        TextView Sanity = (TextView) findViewById(R.id.Sanity);
        Sanity.setEnabled(true);
        TextView Bullets = (TextView) findViewById(R.id.Bullets);
        Bullets.setEnabled(true);
        TextView Infection = (TextView) findViewById(R.id.Infection);
        Infection.setEnabled(true);
    }

    /**
     * Commits the session. The response becomes update_stats unless a boost already set
     * update_section, so it is update_stats even when nothing changed. Then every stat and both
     * luck counters are saved and the screen closes. The response and the stats go into the same
     * preferences file through two separate apply calls.
     */
    public void endActivity(View v) {
        StartSoundEffect("button");
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        if (!result.equalsIgnoreCase("update_section"))
            result = "update_stats";
        settings.edit().putString("onResumeResponse", result).apply();

        SaveStats();
        finish(); //return to previous screen
    }
    
    /**
     * Closes without SaveStats, so boosts and luck spent here are dropped and the stored stats and
     * counters stay as they were. The response left in preferences is the one last written by
     * onCreate or onResume.
     */
    public void cancelActivity(View v) {
        StartSoundEffect("button");
        finish();
    }

    /**
     * View-taking version for use as a click handler; it plays the click sound first. The
     * out-of-luck dialog calls the plain version directly, without the sound.
     */
    public void OpenStoreScreen(View v) {
        StartSoundEffect("button");
        OpenStoreScreen();
    }

    /**
     * StoreScreen opens on top of this screen without finishing it, so onResume runs on return and
     * rereads luck.
     */
    public void OpenStoreScreen() {
        Intent intent = new Intent(this, StoreScreen.class);
        startActivity(intent);
    }

    /**
     * Shows a dialog that cannot be cancelled, with a single OK button that only dismisses it. The
     * icon is looked up by drawable name at run time, and getIdentifier gives 0 when no drawable
     * has that name.
     */
    public void SimpleAlertNotification(String strTitle, String strMessage, String icon_name) {
        final int icon_id = getResources().getIdentifier(icon_name, "drawable", getPackageName());
        new AlertDialog.Builder(this)
            .setTitle(strTitle)//title
            .setMessage(strMessage)
            .setIcon(icon_id)
            .setCancelable(false)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //do nothing
                }
            })
            .show();
    }

    /**
     * Adds or subtracts amount on the stored profile luck, shows the new total and writes it back.
     * A missing key reads as 0 here, not the 100 used elsewhere. The local luck hides the field,
     * so the in-memory luck that SaveStats writes is left unchanged.
     */
    void EditLuck(int amount, boolean increase) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int luck = settings.getInt("luck", 0);
        if (increase)
            luck += amount;
        else
            luck -= amount;

        //to show it in the text field 
        TextView txtProfileLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtProfileLuck.setText(" " + luck);

        settings.edit().putInt("luck", luck).apply();
    }

    /**
     * Copies the current volume's spendable luck and all sixteen stats into fields. Missing keys
     * give Life 8, every other stat 10 and spendable luck 3. These starting values are also the
     * undo bounds clickCancelBooster reads.
     */
    private void LoadAllStatsIntoMemory() {
        //get shared preferences for accessing saved stats
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        
        // Every key below is the stat name followed by this volume id, so the id has to be
        // read before them. With volume wcv2, Life is stored under savedLifewcv2. An absent id
        // falls back to wcv1.
        strCurrentVolume = settings.getString("currentVolume", "wcv1");
        iLuckAvailable = settings.getInt("iLuckAvailable" + strCurrentVolume, iLuckAvailableDefalult);

        dLife = settings.getInt("savedLife" + strCurrentVolume, 8);
        dSanity = settings.getInt("savedSanity" + strCurrentVolume, 10);
        dManna = settings.getInt("savedManna" + strCurrentVolume, 10);
        dFavor = settings.getInt("savedFavor" + strCurrentVolume, 10);
        dMorale = settings.getInt("savedMorale" + strCurrentVolume, 10);
        dGold = settings.getInt("savedGold" + strCurrentVolume, 10);
        dInfection = settings.getInt("savedInfection" + strCurrentVolume, 10);
        dPopularity = settings.getInt("savedPopularity" + strCurrentVolume, 10);
        dBullets = settings.getInt("savedBullets" + strCurrentVolume, 10);
        dHumanity = settings.getInt("savedHumanity" + strCurrentVolume, 10);
        dMoxie = settings.getInt("savedMoxie" + strCurrentVolume, 10);
        dCool = settings.getInt("savedCool" + strCurrentVolume, 10);
        dMoney = settings.getInt("savedMoney" + strCurrentVolume, 10);
        dRage = settings.getInt("savedRage" + strCurrentVolume, 10);
        dFuel = settings.getInt("savedFuel" + strCurrentVolume, 10);
        dHeroism = settings.getInt("savedHeroism" + strCurrentVolume, 10);
    }

    /**
     * Writes all sixteen stats and spendable luck under the same volume-suffixed keys
     * LoadAllStatsIntoMemory reads, and profile luck under the shared key, in one editor applied
     * asynchronously. Stats that were absent are now stored with their defaults. The next time
     * this screen opens, these saved values become the bounds that undo cannot pass.
     */
    private void SaveStats() {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("savedLife" + strCurrentVolume, dLife);
        editor.putInt("savedSanity" + strCurrentVolume, dSanity);
        editor.putInt("savedManna" + strCurrentVolume, dManna);
        editor.putInt("savedFavor" + strCurrentVolume, dFavor);
        editor.putInt("savedMorale" + strCurrentVolume, dMorale);
        editor.putInt("savedGold" + strCurrentVolume, dGold);
        editor.putInt("savedInfection" + strCurrentVolume, dInfection);
        editor.putInt("savedPopularity" + strCurrentVolume, dPopularity);
        editor.putInt("savedBullets" + strCurrentVolume, dBullets);
        editor.putInt("savedHumanity" + strCurrentVolume, dHumanity);
        editor.putInt("savedMoxie" + strCurrentVolume, dMoxie);
        editor.putInt("savedCool" + strCurrentVolume, dCool);
        editor.putInt("savedMoney" + strCurrentVolume, dMoney);
        editor.putInt("savedRage" + strCurrentVolume, dRage);
        editor.putInt("savedFuel" + strCurrentVolume, dFuel);
        editor.putInt("savedHeroism" + strCurrentVolume, dHeroism);

        editor.putInt("iLuckAvailable" + strCurrentVolume, iLuckAvailable);
        editor.putInt("luck", luck);
        editor.apply();
    }

    /**
     * Only the FLAG_FULLSCREEN bit is set or cleared, leaving the other window flags intact.
     * Setting the attributes back on the window applies the change.
     */
    private void setFullscreen(boolean bFullscreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (bFullscreen)
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        else
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
    }

    /**
     * Plays one short sound when bVolumeOn is true or absent. The previous player is released
     * first. Names other than the four listed fall back to the click sound.
     */
    private void StartSoundEffect(String name_of_sound) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean sound_on = settings.getBoolean("bVolumeOn", true);
        if (!sound_on) return;

        if (mp_sound_effect != null) {
            mp_sound_effect.release();
            mp_sound_effect = null;
        }

        if (name_of_sound.equalsIgnoreCase("button"))
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        else if (name_of_sound.equalsIgnoreCase("achievement_small"))
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
        else if (name_of_sound.equalsIgnoreCase("achievement_large"))
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
        else if (name_of_sound.equalsIgnoreCase("coins"))
            mp_sound_effect = MediaPlayer.create(this, R.raw.coins);
        else
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound); //default to button press

        // Playback starts before the completion listener is attached. When the sound finishes, the
        // player releases itself.
        mp_sound_effect.start();
        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }
    
}
