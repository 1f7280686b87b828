/*
 * Keeps the signed-in user's entitlement view in memory and fetches it through the API, adding a
 * short-lived optimistic grant after a purchase. EntitlementState holds the data and the merge
 * rules, while this class supplies wall-clock time, the current user id and a Mutex, so only one
 * ensureFresh check-and-fetch runs at a time. current and canEnterLessonFast read the cache
 * without suspending. ensureFresh and refresh fetch from the server. serverReached looks only at
 * the server value, so callers can tell when the server has caught up with an optimistic grant.
 */
package com.dorrevo.app.feature.entitlement

import android.util.Log
import com.dorrevo.app.feature.entitlement.ServerDateTimeKt.parseServerDateTimeMs
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 会员状态仓库（内存缓存 + 乐观覆盖）。
 *
 * 纯逻辑（乐观覆盖 / 拉取序号防回退 / 换号防串号）在 [EntitlementState] 中；本类只承载 IO 与锁。
 */
class EntitlementRepository(
    private val api: EntitlementApi,
    private val currentUserId: CurrentUserId,
) {

    private val state = EntitlementState()
    private val lock = Mutex()

    fun applyOptimistic(periodEndMs: Long) {
        state.applyOptimistic(periodEndMs, System.currentTimeMillis())
    }

    /** 购买后即时授权：从现在、会员期末、试用期末中最晚者起按 planDays 天（至少 1 天）延长，乐观写入本地覆盖。 */
    fun applyPurchaseOptimistic(planDays: Int): Long {
        val now = System.currentTimeMillis()
        val base = current()
        val basePeriodEnd = base?.periodEnd?.let(::parseServerDateTimeMs) ?: 0L
        val baseTrialEnd = base?.trialEndsAt?.let(::parseServerDateTimeMs) ?: 0L
        // Example: now=1000, periodEnd=5000 and no trial give start=5000. With planDays=0, the
        // value is coerced to 1, so newEnd=5000+86_400_000.
        val start = maxOf(now, maxOf(basePeriodEnd, baseTrialEnd))
        val newEnd = start + planDays.coerceAtLeast(1) * 86_400_000L
        applyOptimistic(newEnd)
        return newEnd
    }

    /** 当前是否可进课：只读内存缓存、不阻塞；缓存须属于当前用户。 */
    fun canEnterLessonFast(): Boolean {
        val uid = currentUserId() ?: return false
        // The view is refused whenever its owner differs from the current user, including a null
        // owner after clear, even if a view is cached.
        if (state.ownerUserId != uid) return false
        return current()?.entitled == true
    }

    fun current(): EntitlementView? = state.current(System.currentTimeMillis())

    /** 清空缓存与乐观覆盖，返回递增前的拉取序号。 */
    fun clear(): Long = state.clear()

    /** 缓存新鲜（< maxAgeMs）且属于当前用户时直接返回；否则拉取。失败时保留旧值。 */
    suspend fun ensureFresh(maxAgeMs: Long = 30_000L): EntitlementView? = lock.withLock {
        val now = System.currentTimeMillis()
        val uid = currentUserId()
        // With maxAgeMs=0 the cache is never fresh, which is how refresh forces a fetch.
        if (state.isFresh(now, maxAgeMs) && state.ownerUserId == uid) {
            return@withLock state.current(now)
        }
        // The cache belongs to another account, so drop the cached view and the optimistic overlay
        // and neither can be shown to this user.
        if (state.ownerUserId != null && state.ownerUserId != uid) state.clear()
        // If clear runs while the request is in flight, the sequence number changes and onFetched
        // discards this response.
        val fetchSeq = state.beginFetch()
        runCatching {
            // The owner id is read just before the request and stored with the result.
            val fetchedUid = withContext(Dispatchers.IO) { currentUserId() }
            val v = withContext(Dispatchers.IO) { api.get() }
            state.onFetched(fetchSeq, v, System.currentTimeMillis(), fetchedUid)
        }.onFailure { e ->
            if (e is CancellationException) throw e
            // 拉取失败：只记诊断日志，保留旧值。
            Log.w("TmEntitlement", "entitlement 拉取失败, 保留上次值: ${ApiFailure.from(e).javaClass.simpleName}")
            state.onFetchFailed()
        }
        // On failure this returns the previous view, possibly overlaid with the optimistic grant.
        state.current(System.currentTimeMillis())
    }

    suspend fun refresh(): EntitlementView? = ensureFresh(maxAgeMs = 0L)

    /** 服务端会员期末是否已覆盖到 [endMs]（只看服务端值，不含乐观覆盖）。无值或解析失败视为未到。 */
    fun serverReached(endMs: Long): Boolean {
        val v = state.server ?: return false
        if (!v.isMember) return false
        val pe = v.periodEnd ?: return false
        // An unparseable periodEnd counts as not reached.
        return (parseServerDateTimeMs(pe) ?: return false) >= endMs
    }
}
