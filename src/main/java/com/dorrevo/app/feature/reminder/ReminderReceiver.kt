package com.dorrevo.app.feature.reminder

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dorrevo.app.core.audio.NotificationGate

/**
 * 每日提醒的闹钟落点（[DailyReminder] 排的一次性广播）：发一条提醒通知，再排明天的下一次。
 *
 * 开关已关（闹钟排下后用户关掉了）就什么都不做，也不再排期。
 */
class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val app = context.applicationContext
        if (!DailyReminder.isOn(app)) return
        runCatching { post(app) }.onFailure { Log.w("TmReminder", "每日提醒通知发送失败", it) }
        // The alarm is one-shot, so the next day's reminder is scheduled here.
        runCatching { DailyReminder.schedule(app) }.onFailure { Log.w("TmReminder", "每日提醒重排失败", it) }
    }

    private fun post(ctx: Context) {
        // Without the notification permission nothing can be shown; the alarm still moves on.
        if (!NotificationGate.INSTANCE.enabled(ctx)) {
            Log.i("TmReminder", "通知权限未开, 本次提醒不发")
            return
        }
        DailyReminder.ensureChannel(ctx)
        val open = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val content = open?.let {
            PendingIntent.getActivity(ctx, NOTIFICATION_ID, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val notification = NotificationCompat.Builder(ctx, DailyReminder.CHANNEL_ID)
            .setSmallIcon(ctx.applicationInfo.icon)
            .setContentTitle("每日学习提醒")
            .setContentText("今天来听一会儿吧")
            .setContentIntent(content)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(ctx).notify(NOTIFICATION_ID, notification)
    }

    private companion object {
        /** One id, so a reminder not yet dismissed is replaced instead of stacked. */
        const val NOTIFICATION_ID = 20260826
    }
}
