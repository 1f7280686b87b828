/*
 * Checks the daily reminder end to end through Robolectric's shadow `AlarmManager` and
 * `NotificationManager`. Switching the reminder on books one exact wake-up alarm at the chosen
 * time. Firing that alarm makes the manifest receiver post a notification and book the next alarm,
 * and switching off cancels it. A second test sends the reminder broadcast without the reminder
 * switched on and expects no notification and no alarm.
 */
package com.dorrevo.app.feature.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.dorrevo.app.core.freshContext
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyReminderTest {
    private val context = freshContext()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun switchingOnSchedulesTheAlarmAndTheReceiverPostsAndReschedules() {
        // Without this permission the receiver could not post the notification checked further
        // down.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(DailyReminder.setTime(context, 7, 30))
        assertTrue(DailyReminder.setOn(context, true))

        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertTrue(alarm.isAllowWhileIdle)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, at.get(Calendar.MINUTE))
        // The next 07:30 lies within the coming day, so it is between 1 ms and 86,400,000 ms (24
        // hours) ahead.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 1..86_400_000L)
        assertTrue(DailyReminder.isScheduled(context))

        // The system delivers the one-shot alarm: the manifest receiver posts and books the next one.
        alarms.fireAlarm(alarm)
        // The broadcast runs on the main looper, which must be idled before the receiver's effects
        // can be seen.
        shadowOf(Looper.getMainLooper()).idle()
        val posted = notifications.allNotifications.single()
        assertEquals("tm_daily_reminder", posted.channelId)
        // The fired one-shot alarm is gone and exactly one new one, for the next day, takes its
        // place.
        assertEquals(1, alarms.scheduledAlarms.size)

        assertTrue(DailyReminder.setOn(context, false))
        assertNull(alarms.peekNextScheduledAlarm())
        assertFalse(DailyReminder.isScheduled(context))
    }

    @Test
    fun anAlarmAfterSwitchingOffDoesNothing() {
        // In this fresh context the reminder was never switched on, so the receiver must neither
        // post nor book another alarm.
        ReminderReceiver().onReceive(context, android.content.Intent("com.dorrevo.app.DAILY_REMINDER"))
        assertEquals(0, notifications.allNotifications.size)
        assertNull(alarms.peekNextScheduledAlarm())
    }
}
