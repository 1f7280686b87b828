/*
 * Sends guest funnel steps to an anonymous endpoint when the user has consented. track checks
 * consent and queues work on one background thread, and sendEvent then builds a query string from
 * the step, the platform and a device id, and posts an empty JSON body.
 */
package com.dorrevo.app.feature.guest

import android.content.Context
import com.dorrevo.app.core.consent.ConsentStore
import com.dorrevo.app.core.net.ApiTransport
import com.dorrevo.app.core.store.DeviceIdStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 游客体验漏斗的 Android 侧打点。
 * 走匿名端点 /trial/ev，按匿名 deviceId 归并同一个人的路径。
 *
 * 隐私合规：漏斗打点属于可选分析，未取得用户同意时一律不触发。
 */
object GuestFunnel {

    // 单线程执行器：funnel 线程 daemon=true 不阻止进程退出。
    private val io: ExecutorService =
        Executors.newSingleThreadExecutor { r -> Thread(r, "tm-funnel").apply { isDaemon = true } }

    /**
     * 上报一个游客漏斗事件。
     *
     * 按匿名 deviceId 归并同一个人（不带登录态 token）；同步执行，须在 IO 线程调用（见 [track]）。
     * best-effort：任何异常都被吞掉，丢一次数据无妨。
     */
    private fun sendEvent(context: Context, step: String) {
        runCatching {
            val deviceId = DeviceIdStore.INSTANCE.get(context)
            // An id that fails the 6–64 character letter, digit, underscore and hyphen pattern is
            // left out rather than sent. A 5-character id still sends the event, just without d.
            val safeDevice = deviceId.takeIf { it.matches(Regex("[A-Za-z0-9_-]{6,64}")) }
            val qs = buildString {
                append("?s=").append(step).append("&p=android")
                if (safeDevice != null) append("&d=").append(safeDevice)
            }
            ApiTransport.request(context, "POST", "/trial/ev$qs", "{}")
        }
    }

    /** 上报漏斗事件的唯一入口（带同意门控 + IO 线程，各漏斗触点统一用这个）。 */
    fun track(context: Context, step: String) {
        // The queued task keeps the application context, not the caller's context.
        val appContext = context.applicationContext
        if (!ConsentStore.hasConsent(appContext)) return
        // With one worker thread, events are sent one at a time, in the order they were submitted.
        io.execute { sendEvent(appContext, step) }
    }
}
