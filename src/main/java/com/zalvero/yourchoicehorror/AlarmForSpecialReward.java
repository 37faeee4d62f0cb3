/*
 * Pre-26 path for the special-reward reminder: SetAlarm registers a one-shot wake-up broadcast
 * three hours ahead, and onReceive starts NotifServiceSpecialReward when it arrives. CancelAlarm
 * rebuilds the same intent and request code 3 to find that alarm.
 */
package com.zalvero.yourchoicehorror;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmForSpecialReward extends BroadcastReceiver {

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
        Intent i = new Intent(context, AlarmForSpecialReward.class);
        // Request code 3 plus this receiver's component identifies the PendingIntent that
        // CancelAlarm must match.
        PendingIntent pi = PendingIntent.getBroadcast(context, 3, i, 0);

        // 3 * 3,600,000 = 10,800,000 ms after now; a later SetAlarm replaces this alarm rather
        // than adding a second.
        long threeHours = System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR * 3;                         //INTERVAL_HOUR is 3600000 (one hour in milliseconds)
        am.set(AlarmManager.RTC_WAKEUP, threeHours, pi);       //RTC_WAKEUP will wake up the device to fire the PendingIntent, if necessary.
    }

    public void CancelAlarm(Context context)
    {
        Intent intent = new Intent(context, AlarmForSpecialReward.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 3, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

}
