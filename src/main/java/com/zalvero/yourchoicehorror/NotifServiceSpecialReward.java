/*
 * An IntentService that, for each intent it receives on API 16 or later, sets the "intro_reward"
 * preference to true and shows a low-importance notification with ID 3. The notification's tap
 * opens SplashActivity through a TaskStackBuilder back stack, as a launcher tap would. On Android
 * O and later the "intro_reward_channel" channel is created just before the notification is
 * posted.
 */
package com.zalvero.yourchoicehorror;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotifServiceSpecialReward extends IntentService {
    public static final String PREFS_NAME = "MyPrefsFile";

    public NotifServiceSpecialReward() {
        // This string names the background thread on which onHandleIntent runs.
        super("NotificationServiceForSpecialReward");
    }

    protected void onHandleIntent(Intent intent) {

        // Devices below API 16 get nothing: no notification and no preference change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotifySpecialReward();
        }
    }

    public void NotifySpecialReward() {

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The reward flag is set as soon as the notification goes out, not when it is tapped.
        settings.edit().putBoolean("intro_reward", true).apply();

        int rewardAreaID = this.getResources().getIdentifier("medium_coins", "drawable", this.getPackageName());

        // A missing "medium_coins" drawable gives ID 0 from getIdentifier, and "tiny_icon" is used
        // for the large icon in its place.
        if (rewardAreaID == 0) {
            rewardAreaID = this.getResources().getIdentifier("tiny_icon", "drawable", this.getPackageName());
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), rewardAreaID);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "intro_reward_channel").setSmallIcon(R.drawable.tiny_icon).setLargeIcon(largeIcon).setContentTitle("Delight Games").setContentText("Intro reward! Claim it!");
        // ACTION_MAIN plus CATEGORY_LAUNCHER opens SplashActivity as the home-screen icon would.
        Intent resultIntent = new Intent(this, SplashActivity.class);
        resultIntent.setAction(Intent.ACTION_MAIN);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(resultIntent);
        // FLAG_UPDATE_CURRENT with request code 0 updates an existing matching pending intent in
        // place of making a new one.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O on, a notification needs its channel to exist first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel("intro_reward_channel", "Intro Reward!", NotificationManager.IMPORTANCE_LOW));
        }
        // Posting again with ID 3 replaces the shown notification in place of adding a second.
        mNotificationManager.notify(3, mBuilder.build());
    }
}
