/*
 * Schedules a one-shot wake-up broadcast eight hours ahead on this receiver; on devices below API
 * 26 its arrival starts NotifServiceSpecialReward, the same service the special-reward alarm
 * starts. SetAlarm and CancelAlarm both build the intent for this class with request code 3.
 */
package com.zalvero.yourchoicehorror;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmLastActivity extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent)
    {
        //only started directly before API 26
        if(Build.VERSION.SDK_INT < 26)
        {
            Intent background = new Intent(context, NotifServiceSpecialReward.class);
            context.startService(background);
        }
    }

    public void SetAlarm(Context context)
    {
        AlarmManager am =( AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmLastActivity.class);
        // Request code 3 is also used by AlarmForSpecialReward, but the PendingIntents stay
        // separate because matching compares the target component too.
        PendingIntent pi = PendingIntent.getBroadcast(context, 3, i, 0);

        // 8 * 3,600,000 = 28,800,000 ms from now.
        long eightHours = System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR * 8;                         //INTERVAL_HOUR is 3600000 (one hour in milliseconds)
        am.set(AlarmManager.RTC_WAKEUP, eightHours, pi);       //RTC_WAKEUP will wake up the device to fire the PendingIntent, if necessary.
    }

    public void CancelAlarm(Context context)
    {
        Intent intent = new Intent(context, AlarmLastActivity.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 3, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

}
