/*
 * Checks the daily reminder. Firing the alarm the app has scheduled posts one notification, but
 * only when no activity is on screen. Tapping that notification leads through AlarmNotification to
 * the splash screen. The third test pins Constants.setAlarmTime to 15:30 local time, today or
 * tomorrow, by switching the default time zone so that now falls at a chosen hour.
 */
package com.dravilix.alllanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.dravilix.alllanguagetranslator.voicetranslator.AlarmNotification;
import com.dravilix.alllanguagetranslator.voicetranslator.Constants;
import com.dravilix.alllanguagetranslator.voicetranslator.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class ReminderTest extends AppTestBase {

    /**
     * Fires the next scheduled alarm, which the main-screen start in each test has set up, runs
     * the looper so the receiver's work completes, and returns every notification posted so far.
     */
    private List<Notification> fireDailyAlarm() {
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void alarmPostsTheReminderWhileTheAppIsClosedAndItsTapOpensTheSplash() {
        // Pause, stop and destroy the main screen so that the alarm fires with the app closed.
        mainController().pause().stop().destroy();
        List<Notification> posted = fireDailyAlarm();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals("Voice_Translator_channel", reminder.getChannelId());
        assertEquals(Constants.NotifTitle, reminder.extras.getString(Notification.EXTRA_TITLE));

        // The saved intent inside the content PendingIntent is what a tap would send;
        // AlarmNotification forwards it to SplashActivity with an ALARM_ID extra and finishes
        // itself.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        AlarmNotification opened = Robolectric.buildActivity(AlarmNotification.class, tap).create().get();
        Intent next = nextStarted();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra(Constants.ALARM_ID));
        assertTrue(opened.isFinishing());
    }

    @Test
    public void noReminderWhileTheAppIsOnScreen() {
        startMain();
        assertTrue(fireDailyAlarm().isEmpty());
    }

    @Test
    public void alarmTimeIsTodayBeforeHalfPastThreeAndTomorrowAfter() {
        TimeZone saved = TimeZone.getDefault();
        try {
            long now = System.currentTimeMillis();
            TimeZone.setDefault(zoneWhereItIsNow(10, now));
            // At 10:00 local time the next 15:30 is today, 5.5 hours ahead; the one-minute
            // tolerance covers the seconds that zoneWhereItIsNow drops.
            assertEquals(5.5 * 3600_000, Constants.setAlarmTime().getTimeInMillis() - now, 60_000);
            TimeZone.setDefault(zoneWhereItIsNow(20, now));
            Calendar alarm = Constants.setAlarmTime();
            // At 20:00 today's 15:30 has passed, so the alarm is tomorrow's, 19.5 hours ahead.
            assertEquals(19.5 * 3600_000, alarm.getTimeInMillis() - now, 60_000);
            assertEquals(15, alarm.get(Calendar.HOUR_OF_DAY));
        } finally {
            // Restoring the default zone keeps the shifted clock from leaking into other tests.
            TimeZone.setDefault(saved);
        }
    }

    /** A zone whose wall clock shows hour:00 (give or take a minute) at the instant now. */
    private static TimeZone zoneWhereItIsNow(int hour, long now) {
        // Minutes past UTC midnight, with seconds dropped by the integer division.
        long utcMinute = now / 60_000 % (24 * 60);
        // Example: at 03:00 UTC the UTC minute is 180. Hour 10 gives 600 - 180 = 420 minutes
        // (+7h). Hour 20 gives 1020, which exceeds 720 and becomes -420, a -7h zone where it is
        // 20:00 the day before; the clamp keeps offsets within ±12 hours.
        long offset = Math.floorMod(hour * 60 - utcMinute, 24 * 60);
        if (offset > 12 * 60) {
            offset -= 24 * 60;
        }
        return new SimpleTimeZone((int) (offset * 60_000), "test");
    }
}
