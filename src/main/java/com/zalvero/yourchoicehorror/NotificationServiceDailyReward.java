/*
 * An IntentService that posts a reminder that rewarded videos are available. On Android O and
 * later it first registers the "daily_channel" channel, then on API 16 or later posts notification
 * ID 1 on that channel. Tapping it starts MainActivity as the root of a fresh task with the extra
 * "strNotification" set to "daily", and the notification dismisses itself. A static randInt helper
 * returns an inclusive random number, and randModified returns one fixed string.
 */
package com.zalvero.yourchoicehorror;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.util.Random;

public class NotificationServiceDailyReward extends IntentService {
    public static final String PREFS_NAME = "MyPrefsFile";

    public NotificationServiceDailyReward() {
        // Names the worker thread that runs onHandleIntent.
        super("NotificationServiceDailyReward");
    }

    protected void onHandleIntent(Intent intent) {

        // The channel must exist before the post on O and later, so it is created first on every
        // intent.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotifyForDailyStuff();
        }
    }

    private void createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "daily_channel";
            CharSequence name = "Reminder for Rewards!";
            String description = "Reminder that there is a rewarded video available.";

            // IMPORTANCE_LOW shows the reminder without sound; registering an existing channel ID
            // again can update its name and description but not its importance.
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            mChannel.setDescription(description);

            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);

            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    public void NotifyForDailyStuff() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes any existing task of the app, so MainActivity opens as
        // its only activity.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtra("strNotification", "daily");

        PendingIntent contentIntent = PendingIntent.getActivity(this,
                1, notificationIntent,          // not the inactive reminder's 2: both open MainActivity
                PendingIntent.FLAG_ONE_SHOT);

        int rewardAreaID = this.getResources().getIdentifier("coins_small", "drawable", this.getPackageName());

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), rewardAreaID);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "daily_channel")
                .setSmallIcon(R.drawable.tiny_icon)
                .setLargeIcon(largeIcon)
                .setContentTitle("Delight Games Library")
                .setContentText("Rewarded videos are available!")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // notificationId is a unique int for each notification that you must define
        notificationManager.notify(1, mBuilder.build());
    }

    /**
     * Example: randInt(5, 10) calls nextInt(6), which gives 0 to 5, and adding 5 gives 5 to 10.
     * max must be at least min: with min equal to max the bound is 1 and the result is always min,
     * while a bound of 0 or less makes nextInt throw IllegalArgumentException.
     */
    public static int randInt(int min, int max) {

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Both arguments are ignored; the same text is returned on every call.
     */
    public String randModified(int mody, String messy) {
        return "Open and take it!";
    }
}
