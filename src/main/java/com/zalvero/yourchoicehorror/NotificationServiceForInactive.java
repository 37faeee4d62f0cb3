/*
 * Picks a reminder text from the reader's saved progress and posts it as a notification that opens
 * MainActivity. Each handled intent runs BuildContent first, because it sets the strContent field
 * that NotifyInactive then reads when building the notification. On API 26+ the channel is created
 * before posting, since the builder names the same "inactive_channel" id. The intent's contents
 * are never read.
 */
package com.zalvero.yourchoicehorror;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationServiceForInactive extends IntentService {

    /**
     * Name of the preferences file that BuildContent reads the saved volume and scores from.
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Default reminder text. It is kept when the stored volume matches none of BuildContent's
     * cases, for example the "null_volume" fallback used when no volume has been saved.
     */
    String strContent       = "The gamebooks miss you!";
    /**
     * Drawable name that is resolved at runtime through getIdentifier and used as the
     * notification's large icon.
     */
    String strImage = "act_like_succubus_icon";


    public NotificationServiceForInactive() {
        // IntentService uses this name for its worker thread.
        super("NotificationServiceForInactive");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Must come before NotifyInactive so that the notification shows the text chosen for this
        // run and not the default.
        BuildContent();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                createNotificationChannel();
            }


        //Only Jelly Bean and Up for now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Below API 16 nothing is posted, although BuildContent still runs.
            NotifyInactive();
        }
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The name and description are what the user sees in the app's notification settings.
            CharSequence name = "Reminders!";
            String description = "Reminders to come back and get cool stuff.";
            // On API 26+ the channel's low importance, not the builder's PRIORITY_DEFAULT, decides
            // how the notification behaves, so it arrives without sound.
            int importance = NotificationManager.IMPORTANCE_LOW;
            // This id must match the one passed to NotificationCompat.Builder, or the notification
            // has no registered channel on API 26+.
            NotificationChannel channel = new NotificationChannel("inactive_channel", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }



    public void NotifyInactive()
    {


        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Clears any existing task, so tapping the notification starts MainActivity as a fresh
        // root.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // A distinct request code keeps this PendingIntent from matching another one for the same
        // activity. FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent piNotify = PendingIntent.getActivity(this,  2,           // not the daily reminder's 1
                notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        // Looks the icon up by name at runtime instead of through a compile-time R constant.
        int notifyImageInt = getResources().getIdentifier(strImage, "drawable", getPackageName());
        Bitmap notifyIcon = BitmapFactory.decodeResource(getResources(), notifyImageInt);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "inactive_channel")
                .setSmallIcon(R.drawable.tiny_icon)
                .setLargeIcon(notifyIcon)
                .setContentTitle("Delight Games")
                .setContentText(strContent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(piNotify)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Reusing id 2 replaces an earlier inactivity notification rather than adding a second
        // one.
        notificationManager.notify(2, builder.build());


    }


    public void BuildContent()
    {

        // Mode 0 is MODE_PRIVATE.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);

        // Volume names are matched with equalsIgnoreCase, so stored case does not matter. Any name
        // outside wcv1 to wcv6 and rcv1 to rcv9 leaves strContent unchanged.
        String currentVolume        = settings.getString("currentVolume", "null_volume");
        // The score of the stored volume. A missing key yields -999, the "never played" marker.
        int highScore = settings.getInt("highScore"+currentVolume, -999); //-999 means never played this volume

        // When a wcv volume has a score, currentVolume moves to the next number, whose own score
        // the following check reads. So a played wcv1 alone ends on the wcv2 text. These blocks
        // must keep this order for that to hold.
        if (currentVolume.equalsIgnoreCase("wcv1")) {
            if (highScore != -999) {
                currentVolume = "wcv2";
            } else {
                strContent =("You're at the beginning of an epic tale!");
            }

        }

        if (currentVolume.equalsIgnoreCase("wcv2")) {
            // Reads the score of the volume just moved to, because highScore still holds the score
            // of the volume that was originally stored.
            if (settings.getInt("highScore"+currentVolume, -999) != -999) {
                currentVolume = "wcv3";
            } else {
                strContent =("Vol 2: Uncover the conspiracy. Smite evil.");
            }

        }
        // Example: with "wcv3" stored, a score saved for wcv3 and none for wcv4, this block moves
        // on to wcv4, whose block then sets "How will you play a spell-casting vampire?".
        if (currentVolume.equalsIgnoreCase("wcv3")) {
            if (settings.getInt("highScore"+currentVolume, -999) != -999) {
                currentVolume = "wcv4";
            } else {
                strContent =("Vol 3: There's a surprise ending!");
            }

        }
        if (currentVolume.equalsIgnoreCase("wcv4")) {
            if (settings.getInt("highScore"+currentVolume, -999) != -999) {
                currentVolume = "wcv5";
            } else {
                strContent =("How will you play a spell-casting vampire?");
            }

        }
        if (currentVolume.equalsIgnoreCase("wcv5")) {
            if (settings.getInt("highScore"+currentVolume, -999) != -999) {
                currentVolume = "wcv6";
            } else {
                strContent =("Slay a dragon, finish your bucket list.");
            }


        }
        // This ends the wcv chain, so both branches set a text and currentVolume is not advanced
        // further.
        if (currentVolume.equalsIgnoreCase("wcv6")) {
            if (settings.getInt("highScore"+currentVolume, -999) != -999) {
                strContent =("Victory! Now try being a demon!");
            } else {
                strContent =("The Abyss is not what you expect.");
            }
        }
        // The rcv blocks never change currentVolume, so at most one of them runs. Each one tests
        // highScore, the score of the stored volume itself.
        if (currentVolume.equalsIgnoreCase("rcv1")) {
            if (highScore != -999) {
                strContent =("Victory! Now a gritty city adventure!");
            } else {
                strContent =("Can you steal enough to save your sister?");
            }
        }


        if (currentVolume.equalsIgnoreCase("rcv2")) {
            if (highScore != -999) {
                strContent =("You're in the city ONE NiGHT and already a vampire?!");
            } else {
                strContent =("This is a tough town! Can you survive?");
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv3")) {
            if (highScore != -999) {
                strContent =("Dungeon crawling, yeah!");
            } else {
                strContent =("Excellent rat fighting! What else will you find down here?");
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv4")) {
            if (highScore != -999) {
                strContent =("Is there some sort of conspiracy below the city?");
            } else {
                strContent =("How do you like being possessed by a naughty godling?");
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv5")) {
            if (highScore != -999) {
                strContent =("Is Egra trying to kill you?");
            } else {
                strContent =("Nice work keeping alive. Now go charm a vampire!");
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv6")) {
            if (highScore != -999) {
                strContent =("There are a lot of complicated women in your life!");
            } else {
                strContent =("Now it's getting medieval!");
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv7")) {
            if (highScore != -999) {
                strContent =("No adventure is complete without an evil cultist temple.");
            } else {
                strContent =("Now the hunted becomes the hunter!");
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv8")) {
            if (highScore != -999) {
                strContent =("Did you get to the awkward part yet?");
            } else {
                strContent =("Are you gonna join the party? Do not urinate in the moat.");
            }
        }

        // For any rcv volume, a saved score selects the first text and a missing score (-999)
        // selects the second.
        if (currentVolume.equalsIgnoreCase("rcv9")) {
            if (highScore != -999) {
                strContent =("Can you party like a dark elf?");
            } else {
                strContent =("Do you know who Azizella is? If not, you shall!");
            }
        }



    }



}
