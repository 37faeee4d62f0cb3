/*
 * Pre-26 counterpart of AlarmForInactiveNew: SetAlarm registers a one-shot wake-up broadcast two
 * days out, and when it arrives onReceive starts NotificationServiceForInactive. Set and cancel
 * both use request code 2 with this receiver's intent, so CancelAlarm matches the alarm SetAlarm
 * made.
 */
package com.zalvero.yourchoicehorror;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

//Reminds readers two days after the alarm is set.
public class AlarmForInactive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(Build.VERSION.SDK_INT < 26)
        {
            Intent background = new Intent(context, NotificationServiceForInactive.class);
            context.startService(background);
        }
    }

    public void SetAlarm(Context context)
    {
        AlarmManager am =( AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmForInactive.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 2, i, 0);

        // 2 * 86,400,000 = 172,800,000 ms after the current wall-clock time; setting again
        // replaces the earlier alarm for this PendingIntent.
        long twoDays = System.currentTimeMillis() + 2 * AlarmManager.INTERVAL_DAY;
        am.set(AlarmManager.RTC_WAKEUP, twoDays, pi);
    }

    public void CancelAlarm(Context context)
    {
        Intent intent = new Intent(context, AlarmForInactive.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 2, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
