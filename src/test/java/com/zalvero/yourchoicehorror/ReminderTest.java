/*
 * Checks reminder scheduling and the notifications it leads to. Opening MainActivity queues two
 * jobs and two alarms. The job and intent services, whose entry points are called directly with
 * null, post notifications 1, 2 and 3. A tap is replayed by starting an activity with the intent
 * saved inside the notification's PendingIntent. Tests seed the shared "MyPrefsFile" preferences
 * before starting a service.
 */
package com.zalvero.yourchoicehorror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", 0);

    /**
     * Returns the notification last posted under this id, so a later post with the same id
     * replaces what an earlier read would return.
     */
    private Notification posted(int id) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void firstOpeningSchedulesTheJobsAndTheIntroAlarms() {
        TestSupport.registerSounds();
        Robolectric.buildActivity(MainActivity.class).setup();
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo daily = jobs.getPendingJob(10);
        JobInfo inactive = jobs.getPendingJob(11);
        assertEquals(AlarmDailyRewardNew.class.getName(), daily.getService().getClassName());
        // Minimum latency is the earliest a job may run: 24 × 3,600,000 ms is 24 hours, and the
        // inactive reminder waits 48 hours.
        assertEquals(24 * 3600000L, daily.getMinLatencyMillis());
        assertEquals(AlarmForInactiveNew.class.getName(), inactive.getService().getClassName());
        assertEquals(48 * 3600000L, inactive.getMinLatencyMillis());
        assertEquals(2, shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void dailyReminderTapOpensTheVideoStore() {
        TestSupport.registerSounds();
        Robolectric.buildService(AlarmDailyRewardNew.class).create().get().onStartJob(null);
        Notification n = posted(1);
        assertEquals("Rewarded videos are available!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent is what a tap would launch, and starting MainActivity with it must
        // bring up the store panel with its watch-video button visible.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layStore).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.watch_video).getVisibility());
    }

    @Test
    public void dailyTapKeepsItsExtraBesideAnInactiveReminder() {
        Robolectric.buildService(NotificationServiceForInactive.class).create().get().onHandleIntent(null);
        Robolectric.buildService(NotificationServiceDailyReward.class).create().get().onHandleIntent(null);
        // The inactive reminder posts first, and the daily notification's intent must still carry
        // "daily", so the two PendingIntents keep separate extras.
        assertEquals("daily", shadowOf(posted(1).contentIntent).getSavedIntent().getStringExtra("strNotification"));
    }

    @Test
    public void reminderJobsAreDoneOnceTheyHavePosted() {
        // Returning false from onStartJob tells JobScheduler that the work finished within the
        // call, so no later jobFinished is expected.
        assertFalse(Robolectric.buildService(AlarmDailyRewardNew.class).create().get().onStartJob(null));
        assertFalse(Robolectric.buildService(AlarmForInactiveNew.class).create().get().onStartJob(null));
    }

    @Test
    public void inactiveReminderTextFollowsTheCurrentVolume() {
        prefs.edit().putString("currentVolume", "wcv1").apply();
        Robolectric.buildService(AlarmForInactiveNew.class).create().get().onStartJob(null);
        assertEquals("You're at the beginning of an epic tale!", posted(2).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Volume "rcv3" with a high score of 40 under its own key yields a different text, and
        // because it posts again under id 2, posted(2) now reads the newer notification.
        prefs.edit().putString("currentVolume", "rcv3").putInt("highScorercv3", 40).apply();
        Robolectric.buildService(AlarmForInactiveNew.class).create().get().onStartJob(null);
        assertEquals("Dungeon crawling, yeah!", posted(2).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void introRewardNotificationsPostToACreatedChannel() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildService(NotifServiceLastActivity.class).create().get().onHandleIntent(null);
        // String.valueOf turns a null channel id into the text "null", which matches no channel,
        // so the assertion fails instead of passing null to the lookup.
        assertNotNull(manager.getNotificationChannel(String.valueOf(posted(3).getChannelId())));
        Robolectric.buildService(NotifServiceSpecialReward.class).create().get().onHandleIntent(null);
        assertNotNull(manager.getNotificationChannel(String.valueOf(posted(3).getChannelId())));
    }

    @Test
    public void introRewardIsClaimedOnceAtTheNextOpening() {
        TestSupport.registerSounds();
        prefs.edit().putBoolean("bAddAllowance", false).apply();
        Robolectric.buildService(NotifServiceSpecialReward.class).create().get().onHandleIntent(null);
        // The reward's tap goes through SplashActivity rather than opening MainActivity directly.
        assertEquals(SplashActivity.class.getName(), shadowOf(posted(3).contentIntent).getSavedIntent().getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity is set up twice, yet coins and luck equal one base allowance, not two, so
        // only the first opening claims the pending reward.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(main.base_allowance_coin_value, prefs.getInt("coins", 0));
        assertEquals(main.base_allowance_luck_value, prefs.getInt("luck", 0));
    }
}
