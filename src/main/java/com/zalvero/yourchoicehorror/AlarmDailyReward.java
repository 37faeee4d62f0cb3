/*
 * Schedules a one-shot wake-up alarm a day ahead and, when that broadcast arrives on a device
 * below API 26, starts NotificationServiceDailyReward to post the reward reminder. SetAlarm and
 * CancelAlarm build the same broadcast intent with request code 1, which is what lets a later
 * cancel find the alarm an earlier set registered.
 */
package com.zalvero.yourchoicehorror;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmDailyReward extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent)
    {
        //API 26+ uses the job scheduler instead (AlarmDailyRewardNew)
        if(Build.VERSION.SDK_INT < 26)
        {
            Intent background = new Intent(context, NotificationServiceDailyReward.class);
            context.startService(background);
        }
    }

    public void SetAlarm(Context context)
    {
        AlarmManager am =( AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmDailyReward.class);
        // Request code 1 keeps this broadcast apart from the inactive (2) and special-reward (3)
        // alarms; CancelAlarm must repeat it exactly to match.
        PendingIntent pi = PendingIntent.getBroadcast(context, 1, i, 0);

        long tomorrow = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY;                         //INTERVAL_DAY is 86400000 (24 hours in milliseconds)
        am.set(AlarmManager.RTC_WAKEUP, tomorrow, pi);       //RTC_WAKEUP will wake up the device to fire the PendingIntent, if necessary.
    }

    public void CancelAlarm(Context context)
    {
        Intent intent = new Intent(context, AlarmDailyReward.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
