/*
 * Posts the daily rewarded-video reminder through JobScheduler, as the job-based counterpart to
 * the AlarmDailyReward broadcast. SetAlarm queues job 10 to run once, 24 hours out. When it runs,
 * onStartJob registers "daily_channel" and NotifyForDailyStuff posts notification 1, whose tap
 * opens MainActivity with strNotification set to "daily". CancelAlarm drops the pending job by the
 * same id, and nothing here reschedules it after it runs.
 */
package com.zalvero.yourchoicehorror;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.util.Random;

public class AlarmDailyRewardNew extends JobService {

    private static final int ONE_MIN = 60*1000;
    private static final int ONE_HOUR = 60*ONE_MIN;
    private static final int TEST = 10*1000;
    /**
     * Job id shared by SetAlarm and CancelAlarm; scheduling again with the same id replaces the
     * pending job, so repeated SetAlarm calls leave only one.
     */
    int JOB_ID = 10;

    @Override
    public boolean onStartJob(JobParameters params)
    {
        // The channel has to exist before a notification is posted to "daily_channel"; on API 26+
        // a post to a missing channel is not shown.
        createNotificationChannel();
        if (Build.VERSION.SDK_INT >= 16)
        {
            NotifyForDailyStuff();
        }

        return false;                   // the work above is done, so the job ends here
    }

    public void SetAlarm(Context context)
    {
        ComponentName componentName = new ComponentName(context, AlarmDailyRewardNew.class);
        // Equal minimum latency and override deadline pin the run to 24 * 3,600,000 = 86,400,000
        // ms after scheduling, which still fits in an int.
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, componentName).setMinimumLatency(24 * ONE_HOUR).setOverrideDeadline(24 * ONE_HOUR);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    public void CancelAlarm(Context context)
    {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(JOB_ID);
    }

    private void createNotificationChannel()
    {
        // Create the notification channel.
        if(Build.VERSION.SDK_INT >= 26)
        {
            String notifChannelID = "daily_channel";
            CharSequence name = "Reminder for Rewards!";
            String description = "Reminder for when there are rewarded videos available.";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(notifChannelID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void NotifyForDailyStuff()    //channel_id --> "daily_channel" and not_id --> 1
    {
        String strContent = "Rewarded videos are available!";

        Intent intent = new Intent(this, MainActivity.class);                //set the thing that will happen when the notification is tapped
        // NEW_TASK plus CLEAR_TASK makes the tap replace whatever task the app has with a fresh
        // MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("strNotification", "daily");
        // Extras such as strNotification don't count when the system matches PendingIntents, so
        // the request code is what keeps this one separate; FLAG_ONE_SHOT lets it fire once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT);   // not the inactive reminder's 2

        int n = randInt(1,5);
        int m = randInt(1,5);
        // Two digits from randInt(1,5), m first: m = 3 and n = 5 give "35" and "givedrawable35",
        // which the switch below overwrites with "coins_small" in every case.
        String strRand = Integer.toString(m) + Integer.toString(n);
        String strImage = "givedrawable" + strRand;
        switch(m)
        {
            case 1:
            {
                strImage = "coins_small";
                break;
            }
            case 2:
            {
                strImage = "coins_small";
                break;
            }
            case 3:
            {
                strImage = "coins_small";
                break;
            }
            case 4:
            {
                strImage = "coins_small";
                break;
            }
            case 5:
            {
                strImage = "coins_small";
                break;
            }
            default:
            {
                strImage = "coins_small";
                break;
            }
        }

        // The drawable is looked up by name at run time, so renaming the resource breaks this
        // without any compile error.
        int lrgImage = getResources().getIdentifier(strImage, "drawable", getPackageName());
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), lrgImage);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "daily_channel")
                .setSmallIcon(R.drawable.tiny_icon)
                .setLargeIcon(largeIcon)
                .setContentTitle("Nightfall Studio")
                .setContentText(strContent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(1, builder.build());                  // call on the instance, not the class
    }

    public String randModified(int b, String strKey)
    {
        String strModified = "Rewarded videos are available!";
        return strModified;
    }

    /**
     * Returns a uniform value from min to max inclusive: randInt(1,5) calls nextInt(5), which
     * gives 0 to 4, then adds 1. max must be at least min, or nextInt gets a bound of zero or less
     * and throws.
     */
    public static int randInt(int min, int max)
    {
        // Usually this can be a field rather than a method variable
        Random rand = new Random();
        // nextInt is normally exclusive of the top value,  so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Returning true asks JobScheduler to reschedule the job if the system stops it before it
     * finishes.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
