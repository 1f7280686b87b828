/*
 * Records playback diagnostics (decode results, audio focus changes, guard blocking, stops and
 * process kills, output-device changes) and uploads each one as a single JSON line through
 * DiagUploader. Every public method builds a field map and hands it to send. send checks a remote
 * flag, consent, a token and a per-event quota, then queues the upload on one background thread.
 * PlaybackAliveMarker persists a snapshot in SharedPreferences during playback, so that a session
 * killed without a clean stop can be reported on the next launch through reportKilledSessionIfAny.
 */
package com.dorrevo.app.core.audio

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioDeviceInfo
import android.os.Build
import android.os.SystemClock
import android.util.Log
import com.dorrevo.app.core.config.NativeConfig
import com.dorrevo.app.core.consent.ConsentStore
import com.dorrevo.app.core.crash.DiagUploader
import com.dorrevo.app.core.store.TokenStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 播放异常诊断埋点：解码选路、AudioFocus、控制投递护栏阻断/恢复、停止与进程回收、
 * 输出设备变化等，经 DiagUploader 上报。
 *
 * 体量控制：① 受 config "playback_telemetry_enabled" 远程总闸（默认开）；
 * ② 每事件类型设单会话配额（AtomicInteger，超额丢弃并计 gated）；
 * ③ context 序列化超过 5000 字符时降级；④ 总闸/同意/token 校验通过后在后台单线程发送。
 * 失败一律静默。
 */
class PlaybackTelemetry(private val appContext: Context) {

    /**
     * A single daemon thread runs every upload one at a time, in the order send queued them, and
     * it does not keep the process alive on its own.
     */
    private val io = Executors.newSingleThreadExecutor { r ->
        Thread(r, "tm-playback-telemetry").apply { isDaemon = true }
    }

    companion object {
        /**
         * Shared by buildBody; with these settings, defaults and null properties are left out of
         * encoded output.
         */
        val json = Json { encodeDefaults = false; explicitNulls = false }
        /**
         * These counters live in the companion, so every instance in the process adds to the same
         * totals that status reports.
         */
        private val sentCount = AtomicInteger(0)
        private val failedCount = AtomicInteger(0)
        private val gatedCount = AtomicInteger(0)
        @Volatile private var lastResult = "无"

        /** 纯函数：组装单行埋点 body（context 过大时降级） */
        internal fun buildBody(event: String, message: String, fields: Map<String, Any?>): String {
            // Booleans and numbers stay typed JSON primitives; any other value becomes its string
            // cut to 40 characters, and null becomes "", so a 60-character stage is sent as its
            // first 40 characters.
            var ctx = json.encodeToString(
                JsonObject.serializer(),
                buildJsonObject {
                    fields.forEach { (k, v) ->
                        when (v) {
                            is Boolean -> put(k, JsonPrimitive(v))
                            is Number -> put(k, JsonPrimitive(v))
                            else -> put(k, JsonPrimitive(v?.toString()?.take(40) ?: ""))
                        }
                    }
                }
            )
            // An oversized context is not trimmed field by field; it is replaced wholesale by
            // {"truncated":true}, and every field is lost.
            if (ctx.length > 5000) {
                ctx = json.encodeToString(
                    JsonObject.serializer(),
                    buildJsonObject { put("truncated", JsonPrimitive(true)) }
                )
            }
            // context is put as an already-encoded string, so the output holds it as escaped JSON
            // text rather than a nested object; message, os and phase are capped at 500, 50 and 20
            // characters.
            val envelope = buildJsonObject {
                put("level", "info")
                put("message", message.take(500))
                put("context", ctx)
                put("browser", "Native")
                put("os", ("Android " + Build.VERSION.RELEASE).take(50))
                put("phase", event.take(20))
            }
            return json.encodeToString(JsonObject.serializer(), envelope)
        }

        /**
         * The four values are read separately, so the line is not one atomic snapshot while
         * uploads are in flight.
         */
        fun status(): String {
            val s = sentCount.get()
            val f = failedCount.get()
            val g = gatedCount.get()
            val la = lastResult
            return "发送=$s 失败=$f 超额丢弃=$g 最近=$la"
        }
    }

    /**
     * The three alive-marker keys below are kept in this preferences file.
     */
    private fun prefs(): SharedPreferences =
        appContext.getSharedPreferences("tm_native_prefs", Context.MODE_PRIVATE)

    // 单会话配额（事件类型 → 剩余额度）
    private val quota = mapOf(
        "pb_focus" to AtomicInteger(30),
        "pb_guard" to AtomicInteger(10),
        "pb_route" to AtomicInteger(20),
        "pb_stop" to AtomicInteger(10),
        "ax_decode" to AtomicInteger(10),
        "ax_decode_f" to AtomicInteger(10),
        "ax_decode_d" to AtomicInteger(10)
    )

    // 本会话解码结果累计（直出/成功/失败），随解码事件捎带
    private val decodeDirect = AtomicInteger(0)
    private val decodeOk = AtomicInteger(0)
    private val decodeFail = AtomicInteger(0)

    // 播放存活标记（区分正常关闭 vs 系统强杀：强杀无回调，只能靠下次启动时残留的快照反推）
    private val marker = PlaybackAliveMarker(
        {
            // A missing played key reads as -1, and any negative value means no snapshot was left
            // behind.
            val p = prefs()
            val played = p.getLong("tm_pb_alive_played_ms", -1L)
            if (played < 0) null
            else PlaybackAliveMarker.Snapshot(
                played,
                p.getLong("tm_pb_alive_ts", 0L),
                p.getLong("tm_pb_alive_uptime_ms", 0L)
            )
        },
        { s ->
            prefs().edit()
                .putLong("tm_pb_alive_played_ms", s.playedMs)
                .putLong("tm_pb_alive_ts", s.tsMs)
                .putLong("tm_pb_alive_uptime_ms", s.uptimeMs)
                .apply()
        },
        {
            // All three keys are removed together, so a later read cannot mix old and new snapshot
            // values.
            prefs().edit()
                .remove("tm_pb_alive_played_ms")
                .remove("tm_pb_alive_ts")
                .remove("tm_pb_alive_uptime_ms")
                .apply()
        },
        { System.currentTimeMillis() },
        { SystemClock.elapsedRealtime() }
    )

    /** 解码选路结果：stage 为 wav-direct 且成功时记为直出，其余按成功/失败计数并上报。 */
    fun assessDecode(ok: Boolean, stage: String, sampleRate: Int, channels: Int, mime: String) {
        // Only a successful "wav-direct" counts as direct; a failed "wav-direct" is counted as a
        // failure and sent as ax_decode_f.
        val direct = ok && stage == "wav-direct"
        when {
            direct -> decodeDirect.incrementAndGet()
            ok -> decodeOk.incrementAndGet()
            else -> decodeFail.incrementAndGet()
        }
        // The event name also selects the quota bucket; each decode outcome has its own budget of
        // 10 per instance.
        val event = when { direct -> "ax_decode_d"; ok -> "ax_decode"; else -> "ax_decode_f" }
        val msg = when { direct -> "decode/direct"; ok -> "decode/ok"; else -> "decode/fail" }
        // The totals are read after this call's increment, so the first successful decode reports
        // okTotal=1.
        send(
            event, msg,
            mapOf(
                "ok" to ok, "stage" to stage,
                "srcRate" to sampleRate, "srcCh" to channels, "mime" to mime,
                "manufacturer" to Build.MANUFACTURER, "model" to Build.MODEL, "sdk" to Build.VERSION.SDK_INT,
                // 本会话累计计数
                "directTotal" to decodeDirect.get(), "okTotal" to decodeOk.get(), "failTotal" to decodeFail.get()
            )
        )
    }

    /** AudioFocus 变化 */
    fun focus(kind: String, isPlaying: Boolean, isPowerSaving: Boolean, state: Int, supp: Int, vol: Float, route: Int) {
        // Volume is sent as a whole percentage; toInt truncates, so 0.357f becomes 35.
        send(
            "pb_focus", "focus/$kind",
            mapOf(
                "kind" to kind, "playing" to isPlaying, "pwr" to isPowerSaving,
                "state" to state, "supp" to supp, "vol" to (vol * 100).toInt(), "route" to route
            )
        )
    }

    /** 控制投递护栏阻断/恢复 */
    fun guard(blocked: Boolean, suppressedMs: Long) {
        // Blocked and resumed events share one pb_guard budget of 10.
        send("pb_guard", if (blocked) "guard/blocked" else "guard/resumed",
            mapOf("blocked" to blocked, "suppressedMs" to suppressedMs))
    }

    /** 播放计时心跳：更新存活标记 */
    fun markAlive(playedMs: Long) {
        // Forwarded to the marker, which persists snapshots through the write lambda given above.
        marker.onAlive(playedMs)
    }

    /**
     * 进程被销毁：区分正常关闭 vs 系统强杀。[markAlive] 运行中若进程被系统强杀，
     * 本方法不会跑，标记残留到下次启动才被 [reportKilledSessionIfAny] 上报。
     */
    fun markCleanStop(playedMs: Long, notif: Boolean, isPlaying: Boolean) {
        // The marker is cleared before send, whatever send returns, so a stop rejected by the
        // gates still leaves no kill record.
        marker.onCleanStop()
        send(
            "pb_stop",
            if (isPlaying) "stop/torn_down_while_playing" else "stop/idle",
            mapOf(
                "processPlayedMs" to playedMs, "killedWhilePlaying" to false,
                "wasPlaying" to isPlaying, "notif" to notif,
                "manufacturer" to Build.MANUFACTURER, "model" to Build.MODEL, "sdk" to Build.VERSION.SDK_INT
            )
        )
    }

    /**
     * 启动时检查：若上次进程运行中被系统强杀（存活标记残留），上报一条诊断
     * （`killedWhilePlaying=true`，连同强杀快照字段 + 当前宿主通知存活性）。
     * 仅 SENT 回执才按已上报处理，其余情况按上报失败处理。
     */
    fun reportKilledSessionIfAny(notificationAlive: Boolean) {
        // With no leftover snapshot from a previous process, nothing is sent.
        val killed = marker.takeKilledReport() ?: return
        // When send accepts the event, the callback runs once on the io thread with SENT or a
        // failure result; when send rejects it, the callback never runs and the failure is
        // recorded below.
        val sent = send(
            "pb_stop", "stop/killed",
            mapOf(
                "processPlayedMs" to killed.playedMs,
                "killedWhilePlaying" to true,
                "sinceAliveMs" to killed.sinceAliveMs,
                "rebooted" to killed.rebooted,
                "notif" to notificationAlive,
                "manufacturer" to Build.MANUFACTURER, "model" to Build.MODEL, "sdk" to Build.VERSION.SDK_INT
            )
        ) { result ->
            if (result == DiagUploader.Result.SENT) marker.onReportSent() else marker.onReportFailed()
        }
        // 未受理（未发出）→ 按上报失败处理
        if (!sent) marker.onReportFailed()
    }

    /** 输出设备变化 */
    fun route(isConnected: Boolean, deviceType: Int, playingBefore: Boolean, playingAfter: Boolean) {
        // Added and removed events share the pb_route budget of 20.
        send(
            "pb_route", if (isConnected) "route/added" else "route/removed",
            mapOf(
                "added" to isConnected, "type" to deviceType, "typeName" to deviceName(deviceType),
                "playingBefore" to playingBefore, "playingAfter" to playingAfter
            )
        )
    }

    /**
     * Only six device types get names; any other type becomes "other_" plus its number, such as
     * "other_99".
     */
    private fun deviceName(type: Int): String = when (type) {
        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "bt_a2dp"
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "bt_sco"
        AudioDeviceInfo.TYPE_WIRED_HEADSET -> "wired_hs"
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "wired_hp"
        AudioDeviceInfo.TYPE_USB_HEADSET -> "usb_hs"
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "speaker"
        else -> "other_$type"
    }

    /**
     * 统一发送：闸门（总闸/同意/token/单会话配额）→ 单线程后台发送 → 结果计数。
     * 返回 true = 已受理排队（**不代表已送达**）。
     * 发送结果经 [callback] 回传（默认 null）。
     */
    private fun send(
        event: String,
        message: String,
        fields: Map<String, Any?>,
        callback: ((DiagUploader.Result) -> Unit)? = null
    ): Boolean {
        // The flag, consent and token are checked before the quota, so an event dropped by these
        // checks uses no budget and is not counted as gated.
        if (!NativeConfig.flag("playback_telemetry_enabled", default = true)) return false
        if (!ConsentStore.hasConsent(appContext) || TokenStore.token(appContext) == null) return false
        // An event name missing from quota is rejected without being counted.
        val cap = quota[event] ?: return false
        // Slots are taken by decrementing and never returned: with a budget of 10, the 11th call
        // sees -1 and is dropped, and every later call goes further below zero.
        if (cap.decrementAndGet() < 0) {
            gatedCount.incrementAndGet()
            return false
        }
        // The body is built on the io thread, so encoding costs nothing on the calling thread.
        io.execute {
            // Exceptions from buildBody or sendJson land in onFailure instead of escaping the
            // executor.
            runCatching {
                val body = buildBody(event, message, fields)
                DiagUploader.sendJson(appContext, body)
            }.onSuccess { result ->
                if (result == DiagUploader.Result.SENT) sentCount.incrementAndGet() else failedCount.incrementAndGet()
                // Keeps the event name and outcome of the most recent upload for status.
                lastResult = "$event:$result"
                if (result != DiagUploader.Result.SENT)
                    Log.w("TmTelemetry", "埋点未落库: $event → $result")
                callback?.invoke(result)
            }.onFailure {
                // Any thrown exception is counted as a failure and passed to the callback as
                // NETWORK_FAILED, whatever its type.
                failedCount.incrementAndGet()
                lastResult = "$event:${it.javaClass.simpleName}"
                Log.d("TmTelemetry", "埋点发送失败(忽略): ${it.javaClass.simpleName}")
                callback?.invoke(DiagUploader.Result.NETWORK_FAILED)
            }
        }
        // true only means the upload was queued, not that it was delivered.
        return true
    }
}
