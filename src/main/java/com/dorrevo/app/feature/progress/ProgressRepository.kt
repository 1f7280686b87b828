package com.dorrevo.app.feature.progress

import com.dorrevo.app.core.net.ApiFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * 学习进度仓储：进度状态、打卡日历、统计、补卡，以及完成一课（打卡）。
 *
 * 网络错误统一映射为 [ApiFailure]；补卡被拒与越序完成以结果值返回，不抛。
 */
class ProgressRepository(
    private val api: ProgressApi,
    private val studyTime: StudyTimeFlusher,
) {

    /**
     * Cancellation is rethrown as-is so coroutine cancellation is not turned into an ApiFailure;
     * every other error is wrapped.
     */
    private suspend fun <T> call(block: suspend () -> T): T = withContext(Dispatchers.IO) {
        try { block() } catch (ce: CancellationException) { throw ce } catch (t: Throwable) { throw ApiFailure.from(t) }
    }

    suspend fun state(track: Track): ProgressStateResponse = call { api.state(track.wire) }

    /** 从开课日起到 [today]（含）的每日打卡记录；累计分钟数由调用方按全部日子求和。 */
    suspend fun calendar(track: Track, today: String): List<CalendarDay> =
        call { api.calendar(EPOCH, today, track.wire) }

    /** 统计含累计学习时长：先把本机攒着的学习时长发出去（异步，尽力而为）。 */
    suspend fun stats(track: Track): StatsResponse {
        studyTime.flushNow()
        return call { api.stats(track.wire) }
    }

    suspend fun makeupState(): MakeupState = call { api.makeupState() }

    /**
     * 补卡 [day]（yyyy-MM-dd）。锁定/额度/日期等判定都在后端：
     * 401（或不带错误码的 403）为会话失效；其余 4xx 为拒绝，带后端错误码与文案；5xx 与网络错误照常抛出。
     */
    suspend fun applyMakeup(day: String): MakeupResult = try {
        MakeupResult.Success(call { api.makeup(day) })
    } catch (f: ApiFailure.Server) {
        when {
            f.code == 401 || (f.code == 403 && f.errorCode == null) -> MakeupResult.SessionExpired.INSTANCE
            f.code in 400..499 -> MakeupResult.Rejected(MakeupRejection.Companion.fromErrorCode(f.errorCode), f.body?.message)
            else -> throw f
        }
    }

    /**
     * 完成（打卡）[lessonId]。
     *
     * 已知进度 [known] 时先在本机把关：没完成过的课只能是下一课（day{nextDay}），否则 BlockedLocally，不发请求。
     * 后端以 4xx 拒绝时重读进度：后端进度也不容这一课（本地进度过期），返回 RejectedByServer 与后端认定的下一课。
     * 成功后冲刷学习时长；其余失败抛 [ApiFailure]。
     */
    suspend fun completeLesson(
        lessonId: String,
        completedDate: String,
        track: Track,
        known: ProgressStateResponse?,
    ): CompleteResult {
        val allowed = known?.nextDay?.let { "day$it" }
        if (known != null && allowed != null && lessonId != allowed && lessonId !in known.completedLessons) {
            return CompleteResult.BlockedLocally(lessonId, allowed)
        }
        return try {
            call { api.complete(CompleteRequest(lessonId, completedDate, null, null, null)) }
            studyTime.flushNow()
            CompleteResult.Completed(lessonId)
        } catch (f: ApiFailure.Server) {
            // 401/403 are session or permission failures, 5xx are server faults: not a progress
            // disagreement, so they reach the caller unchanged.
            if (f.code !in 400..499 || f.code == 401 || f.code == 403) throw f
            val fresh = runCatching { state(track) }.getOrNull() ?: throw f
            val next = fresh.nextDay?.let { "day$it" } ?: throw f
            // The refusal is a progress mismatch only if the server's own progress does not allow
            // this lesson either; otherwise the original failure stands.
            if (lessonId == next || lessonId in fresh.completedLessons) throw f
            CompleteResult.RejectedByServer(lessonId, next)
        }
    }

    companion object {
        /** 打卡日历的起点（开课日）：日历总是从这天拉到今天。 */
        const val EPOCH = "2026-01-01"
    }
}
