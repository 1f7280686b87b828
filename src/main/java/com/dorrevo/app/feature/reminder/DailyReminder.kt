/*
 * Keeps one daily reminder alarm in step with an on/off flag and an hour and minute stored in
 * shared preferences. setOn and setTime write the preferences first, then set or cancel an
 * RTC_WAKEUP alarm that broadcasts to ReminderReceiver. reconcile compares the stored flag with
 * whether the broadcast PendingIntent still exists, and repairs a mismatch in either direction.
 * Every alarm call builds the same intent (same receiver, action and request code), so creating,
 * looking up and cancelling all address one PendingIntent. schedule sets a single firing, and
 * nothing in this object repeats it.
 */
package com.dorrevo.app.feature.reminder

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import java.util.Calendar

/**
 * 每日学习提醒。设定时间响一次，提醒你来听一会儿。
 *
 *  - AlarmManager.setAndAllowWhileIdle → 省电模式/打盹下也能触发；
 *  - 开关、改时间、对账中的故障都被吞掉并记日志，不影响其它功能。
 */
object DailyReminder {

    private const val PREFS = "tm_native_prefs"
    private const val KEY_ON = "tm_daily_reminder_on"
    private const val KEY_HOUR = "tm_daily_reminder_hour"
    private const val KEY_MIN = "tm_daily_reminder_minute"
    /** 默认晚上 20:00。 */
    private const val DEFAULT_HOUR = 20
    private const val DEFAULT_MINUTE = 0

    /** 通知渠道 id（Android 8+ 必须先建渠道才能发通知）。 */
    internal const val CHANNEL_ID = "tm_daily_reminder"

    private const val ACTION = "com.dorrevo.app.DAILY_REMINDER"

    /**
     * Uses the application context, so every caller reads the same preference file whatever
     * Context it passes.
     */
    private fun prefs(ctx: Context) = ctx.applicationContext
        .getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Off by default, so a fresh install has no alarm until setOn(true) is called.
     */
    fun isOn(ctx: Context): Boolean = prefs(ctx).getBoolean(KEY_ON, false)

    fun hour(ctx: Context): Int = prefs(ctx).getInt(KEY_HOUR, DEFAULT_HOUR)
    fun minute(ctx: Context): Int = prefs(ctx).getInt(KEY_MIN, DEFAULT_MINUTE)

    /** 切换开关：开则建渠道并排期，关则撤掉排期。 */
    fun setOn(ctx: Context, on: Boolean): Boolean = runCatching {
        // The flag is stored before scheduling, so a later reconcile still sees the intended state
        // if scheduling throws here.
        prefs(ctx).edit().putBoolean(KEY_ON, on).apply()
        if (on) {
            ensureChannel(ctx)
            schedule(ctx)
        } else cancel(ctx)
        true
    }.getOrElse { Log.w("TmReminder", "切换每日提醒失败", it); false }

    /** 改提醒时间；若已开则立刻按新时间重排下一次。 */
    fun setTime(ctx: Context, hour: Int, minute: Int): Boolean = runCatching {
        // Out-of-range input is clamped, not rejected: hour 25 becomes 23 and minute -5 becomes 0.
        prefs(ctx).edit()
            .putInt(KEY_HOUR, hour.coerceIn(0, 23))
            .putInt(KEY_MIN, minute.coerceIn(0, 59))
            .apply()
        // apply() updates the in-memory values at once, so isOn and schedule already read the new
        // time. Because the PendingIntent is the same, the new alarm replaces the old one.
        if (isOn(ctx)) schedule(ctx)
        true
    }.getOrElse { Log.w("TmReminder", "改提醒时间失败", it); false }

    /**
     * 对账自校（幂等）：SP 说"开着"但系统没排期，立刻补排；反过来"关着"却有排期就撤掉。
     */
    fun reconcile(ctx: Context) {
        runCatching {
            val on = isOn(ctx)
            // This only checks that the PendingIntent exists, which is why cancel also cancels the
            // PendingIntent itself.
            val scheduled = isScheduled(ctx)
            when {
                on && !scheduled -> {
                    Log.i("TmReminder", "对账: 开关开着但排期没了(换机/恢复备份?), 补排")
                    schedule(ctx)
                }
                !on && scheduled -> {
                    Log.i("TmReminder", "对账: 开关关着却有排期, 撤掉")
                    cancel(ctx)
                }
            }
        }.onFailure { Log.w("TmReminder", "每日提醒对账失败(不影响其它功能)", it) }
    }

    /** 是否已在系统里排期（判断"开关开着但闹钟是不是被系统/省电弄丢了"漂移）。 */
    fun isScheduled(ctx: Context): Boolean = pendingIntent(ctx, false) != null

    /** 排下一次提醒（从"现在"起算到下一个 hour:minute）。 */
    fun schedule(ctx: Context) {
        val am = ctx.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        // With create set, getBroadcast returns the existing matching PendingIntent or makes a new
        // one. A null result skips scheduling silently.
        val pi = pendingIntent(ctx, true) ?: return
        val at = nextTriggerAt(hour(ctx), minute(ctx))
        // A one-shot alarm that may fire while the device is idle.
        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi)
        Log.i("TmReminder", "已排下一次提醒: ${java.util.Date(at)}")
    }

    fun cancel(ctx: Context) {
        val am = ctx.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        // Both cancels are needed. Without it.cancel(), the FLAG_NO_CREATE lookup would still find
        // the intent and isScheduled would keep reporting true.
        pendingIntent(ctx, true)?.let {
            am.cancel(it)
            it.cancel()
        }
    }

    /**
     * 算下一个触发时刻：今天的 hour:minute 还没到就用今天，已过就用明天同一时刻。
     */
    internal fun nextTriggerAt(
        hour: Int = DEFAULT_HOUR,
        minute: Int = DEFAULT_MINUTE,
        nowMs: Long = System.currentTimeMillis(),
    ): Long {
        val cal = Calendar.getInstance().apply {
            timeInMillis = nowMs
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // For 20:00, a now of 19:00 gives today at 20:00, while 21:30 gives tomorrow at 20:00. At
        // exactly 20:00:00.000 the times are equal, so it moves to tomorrow and never fires
        // instantly.
        if (cal.timeInMillis <= nowMs) cal.add(Calendar.DAY_OF_YEAR, 1)
        return cal.timeInMillis
    }

    /** 通知渠道（幂等）。Android 8+ 不建渠道通知发不出。 */
    fun ensureChannel(ctx: Context) {
        // Creating a channel with an existing id does not add a duplicate, so repeated calls are
        // fine.
        val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        val ch = NotificationChannel(
            CHANNEL_ID,
            /* name = */ "每日学习提醒",
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply { description = "每天提醒你来听一会儿" }
        nm.createNotificationChannel(ch)
    }

    /** 给设置页显示当前设定时间（按系统 12/24 小时制）。 */
    fun timeLabel(ctx: Context): String {
        val cal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour(ctx)); set(Calendar.MINUTE, minute(ctx))
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        val is24 = android.text.format.DateFormat.is24HourFormat(ctx)
        // Builds a pattern for the locale from the "Hm" or "hm" skeleton, so field order,
        // separators and the AM/PM marker follow the locale.
        val pattern = android.text.format.DateFormat.getBestDateTimePattern(
            java.util.Locale.getDefault(),
            if (is24) "Hm" else "hm",
        )
        return java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(cal.time)
    }

    private fun pendingIntent(ctx: Context, create: Boolean): PendingIntent? {
        val intent = Intent(ctx, ReminderReceiver::class.java)
            .setAction(ACTION)
        val flags = if (create) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            // NO_CREATE：取现成的不存在时返 null，用来判断"是不是还在排期"。
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        }
        return PendingIntent.getBroadcast(ctx.applicationContext, REQ, intent, flags)
    }

    /**
     * A fixed request code, shared by every pendingIntent call so that lookups match.
     */
    private const val REQ = 20260825
}
