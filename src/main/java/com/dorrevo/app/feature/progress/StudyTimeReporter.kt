/*
 * Sends the study seconds collected per lesson to the server and settles each amount with the
 * accountant. flush takes a snapshot from the accountant, rounds each bucket, drops blank lesson
 * ids and caps each value at one day, then calls api.complete once per lesson. A successful call
 * commits the sent seconds, and a response that cannot be parsed discards the bucket. Any other
 * failure stops the loop, and the remaining buckets stay in place for later. inFlight allows only
 * one flush at a time, and lastSyncMs lets maybeFlush run at most once per minute.
 */
package com.dorrevo.app.feature.progress

import android.util.Log
import com.dorrevo.app.core.net.ApiFailure
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.SerializationException

class StudyTimeReporter(
    private val api: ProgressApi,
    private val accountant: StudyTimeAccountant,
    private val clock: () -> Long,
    private val todayLocal: () -> String,
    private val hasToken: () -> Boolean,
    private val reportEnabled: () -> Boolean,
    private val onDiscarded: (lessonId: String, seconds: Int, reason: String) -> Unit,
) {

    @Volatile
    private var lastSyncMs: Long = 0L

    private val inFlight = AtomicBoolean(false)

    /**
     * Logs the failure by kind and returns false every time, so the caller stops at the first
     * failed lesson. The bucket is neither committed nor discarded, so it stays for retry. A 401
     * or 403 gets its own message, and other server errors also log retainReason.
     */
    private fun handleFailure(lessonId: String, seconds: Int, failure: ApiFailure): Boolean {
        if (failure is ApiFailure.Server) {
            if (failure.code == 401 || failure.code == 403) {
                Log.w(
                    "TmStudyTime",
                    "时长上报遇到认证失败 $lessonId (HTTP ${failure.code}), " +
                        "**保留**待重新登录后再报",
                )
            } else {
                Log.w(
                    "TmStudyTime",
                    "时长上报失败 $lessonId (HTTP ${failure.code}), " +
                        "保留待重试: ${retainReason(failure)}",
                )
            }
        } else {
            Log.d("TmStudyTime", "时长上报网络失败 $lessonId, 保留待重试")
        }
        return false
    }

    suspend fun flush(): Int {
        if (!reportEnabled()) return 0

        if (!hasToken()) return 0

        // A flush that is already running makes this call return 0, and lastSyncMs is left
        // unchanged.
        if (!inFlight.compareAndSet(false, true)) return 0

        try {
            val today = todayLocal()
            val report = accountant.snapshotForReport()
            val byLesson = report.seconds
            val owner = report.owner
            var reported = 0

            for ((lessonId, raw) in byLesson) {
                // For example, 89.6 rounds to 90. A value of 0.4 rounds to 0 and is skipped here
                // without being committed or discarded.
                val seconds = Math.round(raw).toInt()
                if (seconds <= 0) continue

                if (lessonId.isBlank()) {
                    Log.w(
                        "TmStudyTime",
                        "本地自查丢弃空 lessonId (${seconds}s)",
                    )
                    accountant.discardBucket(lessonId, owner)
                    onDiscarded(lessonId, seconds, "空 lessonId")
                    continue
                }

                // For example, a bucket of 90000 s is sent and committed as 86400 s.
                val bounded = if (seconds > MAX_DURATION_SECONDS) {
                    MAX_DURATION_SECONDS
                } else {
                    seconds
                }

                try {
                    api.complete(
                        CompleteRequest(
                            lessonId,
                            today,
                            bounded,
                            true,
                            null,
                        ),
                    )
                    accountant.commitReported(lessonId, bounded, owner)
                    reported += bounded
                } catch (e: SerializationException) {
                    Log.w(
                        "TmStudyTime",
                        "时长上报响应解析失败 $lessonId " +
                            "(${bounded}s) —— 视为已送达, 不重发",
                    )
                    accountant.discardBucket(lessonId, owner)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    if (!handleFailure(lessonId, bounded, ApiFailure.from(e))) break
                }
            }
            return reported
        } finally {
            // This runs on success, on break and on exception alike, so maybeFlush waits a full
            // interval after any attempt.
            lastSyncMs = clock()
            inFlight.set(false)
        }
    }

    suspend fun maybeFlush() {
        // For example, with the last sync at 100000 and the clock at 150000, the gap is 50000,
        // which is below 60000, so nothing is sent.
        if (clock() - lastSyncMs < MIN_FLUSH_INTERVAL_MS) return
        flush()
    }

    /**
     * Checks completedDate first, then durationSeconds, then the first entry in details, then
     * errorCode. If none of these is present, it falls back to a message with the HTTP code.
     */
    internal fun retainReason(failure: ApiFailure.Server): String {
        val dateMsg = failure.fieldError("completedDate")
        if (dateMsg != null) {
            return "completedDate 被判越界（$dateMsg）—— 跨时区自愈型，等设备本地日期与" +
                "服务端一致后会自然发出"
        }
        val durationMsg = failure.fieldError("durationSeconds")
        if (durationMsg != null) {
            return "durationSeconds 校验失败（$durationMsg）—— 发送前已钳制过，出现这条说明" +
                "钳制失效，去查 MAX_DURATION_SECONDS"
        }
        val e = failure.body?.details?.entries?.firstOrNull()
        if (e != null) {
            return "字段 ${e.key} 校验失败（${e.value}）"
        }
        return failure.errorCode ?: "无字段级信息（HTTP ${failure.code}）"
    }

    companion object {

        const val MAX_DURATION_SECONDS = 86_400

        const val MIN_FLUSH_INTERVAL_MS = 60_000L
    }
}
