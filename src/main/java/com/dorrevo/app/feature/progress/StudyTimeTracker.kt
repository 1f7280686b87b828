/*
 * Tracks a user's effective study time and reports it. Played-millisecond deltas and heartbeat
 * states go into the accountant, which keeps its state in a SharedPreferences-backed store. The
 * reporter sends that state to ProgressApi on the IO scope, and every flush failure is swallowed.
 * Foreground starts a 10-second heartbeat loop, and background stops it and settles the source's
 * played time. Cold start and login restore pending state before flushing. The user id comes from
 * the token's "sub" and falls back to the legacy user JSON.
 */
package com.dorrevo.app.feature.progress

import android.content.Context
import android.util.Base64
import android.util.Log
import com.dorrevo.app.core.config.NativeConfig
import com.dorrevo.app.core.store.LegacyPrefs
import com.dorrevo.app.core.store.TokenStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.time.LocalDate

/**
 * 用户有效学习时长追踪：把播放源的播放毫秒数交给 [StudyTimeAccountant] 记账，
 * 由 [StudyTimeReporter] 上报；回到前台后每 10s 跑一次心跳。
 */
class StudyTimeTracker internal constructor(
    private val appContext: Context,
    private val api: ProgressApi,
) : StudyTimeFlusher {

    /**
     * The heartbeat coroutine reads this on IO threads and attach writes it, so it is volatile.
     */
    @Volatile
    private var source: StudyTimeSource? = null

    /**
     * Used as the fallback bucket on a heartbeat when the source reports no current bucket.
     */
    @Volatile
    private var contextLessonId: String? = null

    /**
     * The reporter's onDiscarded callback writes this, possibly from an IO thread.
     */
    @Volatile
    private var lastDiscard: DiscardRecord? = null

    private val store: StudyTimeStore = SharedPrefsStudyTimeStore(appContext)

    private val accountant: StudyTimeAccountant = StudyTimeAccountant(
        store = store,
        clock = { System.currentTimeMillis() },
        userId = { currentUserId() },
    )

    /**
     * Guarded by heartbeatLock so that concurrent start and stop calls cannot leave two loops
     * running.
     */
    private var heartbeatJob: Job? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope or the heartbeat loop.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val heartbeatLock = Any()

    /** 最近一次用户维度的丢弃记录。 */
    internal data class DiscardRecord(
        internal val bucket: String,
        internal val seconds: Int,
        internal val reason: String,
        internal val atMs: Long,
    )

    /**
     * hasToken and reportEnabled are lambdas, so token and flag changes are picked up on each
     * call.
     */
    private val reporter: StudyTimeReporter = StudyTimeReporter(
        api = api,
        accountant = accountant,
        clock = { System.currentTimeMillis() },
        todayLocal = { LocalDate.now().toString() },
        hasToken = { TokenStore.token(appContext) != null },
        reportEnabled = { NativeConfig.flag("study_time_report_enabled", default = true) },
        onDiscarded = { bucket, sec, reason ->
            lastDiscard = DiscardRecord(bucket, sec, reason, System.currentTimeMillis())
            Log.w("TmStudyTime", "★丢弃用户秒数 bucket=$bucket sec=$sec 原因=$reason")
        },
    )

    /**
     * The legacy id is consulted only when jwtSubject yields null: no token, no payload segment,
     * or a failed decode or parse.
     */
    private fun currentUserId(): Long? =
        jwtSubject() ?: legacyUserId()

    /** 从 token 的 payload 段取 "sub" 字段。 */
    private fun jwtSubject(): Long? {
        val token = TokenStore.token(appContext) ?: return null
        // The payload is the second dot-separated segment, so "a.b.c" gives "b" and a token
        // without a dot gives null.
        val payload = token.split('.').getOrNull(1) ?: return null
        return runCatching {
            val bytes = Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            // A non-numeric "sub" becomes null here, which sends currentUserId to the legacy
            // store.
            Json.parseToJsonElement(String(bytes, Charsets.UTF_8)).jsonObject["sub"]?.jsonPrimitive?.content?.toLongOrNull()
        }.getOrNull()
    }

    /** 从旧存储 "dorrevo_user" 的 JSON 中取 "id" 字段。 */
    private fun legacyUserId(): Long? {
        val blob = LegacyPrefs.read(appContext, "dorrevo_user") ?: return null
        return runCatching {
            Json.parseToJsonElement(blob).jsonObject["id"]?.jsonPrimitive?.longOrNull
        }.getOrNull()
    }

    /** 注册播放源。 */
    fun attach(source: StudyTimeSource) {
        this.source = source
    }

    fun onPlayedMsUpdate(deltaMs: Long) {
        accountant.onPlayedMsUpdate(deltaMs)
    }

    fun setContext(contextLessonId: String?) {
        this.contextLessonId = contextLessonId
    }

    // ===== Foreground / Background =====

    fun onEnterBackground() {
        // The heartbeat is stopped first so the loop stops recording heartbeats before the
        // background settle.
        stopHeartbeat()
        val src = source
        val bucket = src?.currentBucket()
        // Only with both a source and a bucket is played time recorded and a flush launched;
        // otherwise the accountant gets null and an empty bucket.
        if (src != null && bucket != null) {
            accountant.onEnterBackground(src.playedMs(), bucket)
            scope.launch { runCatching { reporter.flush() } }
            return
        }
        accountant.onEnterBackground(null, "")
    }

    fun onEnterForeground() {
        accountant.onEnterForeground(source?.playedMs())
        startHeartbeat()
        scope.launch { runCatching { reporter.flush() } }
    }

    fun onColdStart() {
        // Pending state is restored before onBootSettle, and lastDropDiagnostic is read only after
        // the settle.
        accountant.restorePending()
        accountant.onBootSettle(source?.playedMs())
        val drop = accountant.lastDropDiagnostic
        if (drop != null) {
            Log.w(
                "TmStudyTime",
                "后台段丢弃(计数器归零): src=${drop.src} 墙钟上限=${drop.wallSec}s 已滚动入账=${drop.rolledSec}s",
            )
        }
        scope.launch { runCatching { reporter.flush() } }
    }

    fun onLoggedIn() {
        // Restores pending state again and flushes, since a token may now exist for reporting.
        accountant.restorePending()
        scope.launch { runCatching { reporter.flush() } }
    }

    /** 异步上报一次，异常被吞掉。 */
    override fun flushNow() {
        scope.launch { runCatching { reporter.flush() } }
    }

    // ===== 10s 心跳 =====
    private fun startHeartbeat() {
        synchronized(heartbeatLock) {
            // Makes repeated foreground calls idempotent: no second loop and no second
            // accountant.startHeartbeat.
            if (heartbeatJob?.isActive == true) return
            accountant.startHeartbeat()
            heartbeatJob = scope.launch {
                while (isActive) {
                    // The delay comes first, so the first tick lands 10s after the heartbeat
                    // starts.
                    delay(10_000)
                    // source and contextLessonId are re-read each iteration, so a later attach or
                    // setContext takes effect.
                    heartbeatTick(source, accountant, contextLessonId) {
                        runCatching { reporter.maybeFlush() }
                    }
                }
            }
        }
    }

    private fun stopHeartbeat() {
        synchronized(heartbeatLock) {
            // Nulling the job lets the next startHeartbeat pass the isActive check and launch a
            // fresh loop.
            heartbeatJob?.cancel(); heartbeatJob = null
            accountant.stopHeartbeat()
        }
    }
}

/** 一次心跳：有数据源时按当前 bucket（无则用 defaultBucket）向 accountant 记一次，然后执行 block。 */
internal suspend fun heartbeatTick(
    source: StudyTimeSource?,
    accountant: StudyTimeAccountant,
    defaultBucket: String?,
    block: suspend () -> Unit,
) {
    // With no source, nothing is recorded, yet block still runs, so maybeFlush keeps firing.
    if (source != null) {
        accountant.onHeartbeat(source.currentBucket() ?: defaultBucket, source.isAudioPlaying(), source.isRecording(), interactiveNow())
    }
    block()
}

/** 交互判定：窗口秒数 ≤ 0 视为非交互；否则距上次触摸不足窗口秒数即为交互中。 */
internal fun interactiveNow(): Boolean {
    val idleSec = StudyInteractGate.window(NativeConfig.raw("studyTimeInteractSecNative"), NativeConfig.raw("studyTimeInteractSec"))
    if (idleSec <= 0) return false
    // With a window of 30, a touch 12s ago counts as interactive and one 45s ago does not.
    return UserActivityMonitor.INSTANCE.secondsSinceLastTouch() < idleSec
}
