/*
 * Builds a progress-aware reminder and posts it 48 hours after SetAlarm schedules job 11. When the
 * job runs, onStartJob registers "inactive_channel" and NotifyInactive posts notification 2.
 * Before building it, BuildContent rewrites the strContent field from the current volume and its
 * saved high score in MyPrefsFile, so the text reflects progress at run time rather than at
 * scheduling time. strImage names the large-icon drawable, and CancelAlarm removes the pending job
 * by the same id.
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
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.util.Random;

//Reminds readers two days after the job is scheduled.
public class AlarmForInactiveNew extends JobService {

    private static final int ONE_MIN = 60*1000;
    private static final int ONE_HOUR = 60*ONE_MIN;
    private static final int TEST = 10*1000;
    /**
     * Distinct from the daily job's 10, so both jobs can be pending together; rescheduling with 11
     * replaces the previous inactive job.
     */
    int JOB_ID = 11;

    /**
     * Fallback text, kept when BuildContent finds no known volume, including the "null_volume"
     * default.
     */
    String strContent = "The gamebooks miss you!";
    String strImage = "act_like_succubus_icon";
    /**
     * Same preferences file ChoiceStatScreen uses, read here for currentVolume and the highScore
     * keys.
     */
    public static final String PREFS_NAME = "MyPrefsFile";

    @Override
    public boolean onStartJob(JobParameters params)
    {
        // Registering "inactive_channel" first matters because the builder in NotifyInactive
        // targets it by id.
        if(Build.VERSION.SDK_INT >= 26)
            createNotificationChannel();
        if (Build.VERSION.SDK_INT >= 21)
            NotifyInactive();

        return false;                   // the work above is done, so the job ends here
    }

    public void SetAlarm(Context context)
    {
        ComponentName componentName = new ComponentName(context, AlarmForInactiveNew.class);
        // 48 * 3,600,000 = 172,800,000 ms for both bounds, so the job is due exactly two days out;
        // the product still fits in an int.
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, componentName).setMinimumLatency(48 * ONE_HOUR).setOverrideDeadline(48 * ONE_HOUR);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    public void CancelAlarm(Context context)
    {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(JOB_ID);
    }

    /**
     * Runs on every job; re-creating an existing "inactive_channel" updates only its name and
     * description, and its importance stays as first set.
     */
    private void createNotificationChannel()
    {
        // Create the notification channel.
        if(Build.VERSION.SDK_INT >= 26)
        {
            String notifChannelID = "inactive_channel";
            CharSequence name = "Nightfall Studio Reminders";
            String description = "Reminders for Nightfall Studio readers/players.";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(notifChannelID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void NotifyInactive()    //channel_id --> "inactive_channel" and not_id --> 2
    {
        // Must run before the builder reads strContent, because this call sets that field.
        BuildContent();
        Intent intent = new Intent(this, MainActivity.class);                //set the thing that will happen when the notification is tapped
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 2 keeps this PendingIntent separate from the daily one, since both target
        // MainActivity and differ only in extras, which matching ignores.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 2, intent, PendingIntent.FLAG_ONE_SHOT);   // not the daily reminder's 1

        // getIdentifier resolves strImage to a drawable id by name and returns 0 if no such
        // drawable exists.
        int lrgImage = getResources().getIdentifier(strImage, "drawable", getPackageName());
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), lrgImage);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "inactive_channel")
                .setSmallIcon(R.drawable.tiny_icon)
                .setLargeIcon(largeIcon)
                .setContentTitle("Nightfall Studio")
                .setContentText(strContent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)   //the priority is a hint as to how much this notification should interrupt the user (via sounds, visual effects, or ticker text).
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        // Id 2 replaces any inactive reminder still showing, without touching the daily one (id
        // 1).
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(2, builder.build());                  // call on the instance, not the class
    }

    public void BuildContent()                       //fill in the strContent from the current volume and its progress
    {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        String currentVolume = settings.getString("currentVolume", "null_volume");
        // -999 is the sentinel for no saved score; highScore is read once for the starting volume,
        // and after the first wcv block only the rcv blocks use it.
        int highScore = settings.getInt("highScore"+currentVolume, -999);

        // The wcv checks run in order, so a scored wcv volume advances to the next one, whose own
        // score is read in its block. Example: "wcv2" with a score for it and wcv3 only becomes
        // wcv3, then wcv4, and ends on "How will you play a spell-casting vampire?".
        if(currentVolume.equalsIgnoreCase("wcv1"))
        {
            // Example: wcv1 with no score gives "You're at the beginning of an epic tale!" and
            // stops; with a score it continues into the wcv2 block below.
            if(highScore != -999)
                currentVolume = "wcv2";
            else
                strContent = "You're at the beginning of an epic tale!";
        }
        if(currentVolume.equalsIgnoreCase("wcv2"))
        {
            // Re-reads the score under the possibly advanced name, since highScore still holds the
            // starting volume's value.
            if(settings.getInt("highScore"+currentVolume, -999) != -999)
                currentVolume = "wcv3";
            else
                strContent = "Vol 2: Uncover the conspiracy. Smite evil.";
        }
        if(currentVolume.equalsIgnoreCase("wcv3"))
        {
            if(settings.getInt("highScore"+currentVolume, -999) != -999)
                currentVolume = "wcv4";
            else
                strContent = "Vol 3: There's a surprise ending!";
        }
        if(currentVolume.equalsIgnoreCase("wcv4"))
        {
            if(settings.getInt("highScore"+currentVolume, -999) != -999)
                currentVolume = "wcv5";
            else
                strContent = "How will you play a spell-casting vampire?";
        }
        if(currentVolume.equalsIgnoreCase("wcv5"))
        {
            if(settings.getInt("highScore"+currentVolume, -999) != -999)
                currentVolume = "wcv6";
            else
                strContent = "Slay a dragon, finish your bucket list.";
        }
        if(currentVolume.equalsIgnoreCase("wcv6"))
        {
            // wcv6 ends the chain: a saved score gives a closing message instead of advancing.
            if(settings.getInt("highScore"+currentVolume, -999) != -999)
                strContent = "Victory! Now try being a demon!";
            else
                strContent = "The Abyss is not what you expect.";
        }
        // The rcv blocks never change currentVolume and each tests the score read at the top, so
        // at most one of them sets the text; "RCV3" matches too, because the comparison ignores
        // case.
        if(currentVolume.equalsIgnoreCase("rcv1"))
        {
            if(highScore != -999)
                strContent = "Victory! Now a gritty city adventure!";
            else
                strContent = "Can you steal enough to save your sister?";
        }
        if(currentVolume.equalsIgnoreCase("rcv2"))
        {
            if(highScore != -999)
                strContent = "You're in the city ONE NiGHT and already a vampire?!";
            else
                strContent = "This is a tough town! Can you survive?";
        }
        if(currentVolume.equalsIgnoreCase("rcv3"))
        {
            if(highScore != -999)
                strContent = "Dungeon crawling, yeah!";
            else
                strContent = "Excellent rat fighting! What else will you find down here?";
        }
        if(currentVolume.equalsIgnoreCase("rcv4"))
        {
            if(highScore != -999)
                strContent = "Is there some sort of conspiracy below the city?";
            else
                strContent = "How do you like being possessed by a naughty godling?";
        }
        if(currentVolume.equalsIgnoreCase("rcv5"))
        {
            if(highScore != -999)
                strContent = "Is Egra trying to kill you?";
            else
                strContent = "Nice work keeping alive. Now go charm a vampire!";
        }
        if(currentVolume.equalsIgnoreCase("rcv6"))
        {
            if(highScore != -999)
                strContent = "There are a lot of complicated women in your life!";
            else
                strContent = "Now it's getting medieval!";
        }
        if(currentVolume.equalsIgnoreCase("rcv7"))
        {
            if(highScore != -999)
                strContent = "No adventure is complete without an evil cultist temple.";
            else
                strContent = "Now the hunted becomes the hunter!";
        }
        if(currentVolume.equalsIgnoreCase("rcv8"))
        {
            if(highScore != -999)
                strContent = "Did you get to the awkward part yet?";
            else
                strContent = "Are you gonna join the party? Do not urinate in the moat.";
        }
        if(currentVolume.equalsIgnoreCase("rcv9"))
        {
            if(highScore != -999)
                strContent = "Can you party like a dark elf?";
            else
                strContent = "Do you know who Azizella is? If not, you shall!";
        }

        // Any volume not named above, such as "null_volume", leaves strContent at whatever it held
        // before the call.
        return;
    }

    /**
     * Same inclusive range as the daily job's helper: randInt(2,4) is nextInt(3) + 2, so 2, 3 or
     * 4.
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
     * Returning true requests a retry if the system stops the job mid-run.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
