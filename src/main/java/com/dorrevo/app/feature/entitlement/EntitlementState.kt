/*
 * Holds the server view, its owner id, the last fetch time and an optional optimistic overlay, all
 * guarded by one lock object. Callers take a number from beginFetch before a request and pass it
 * back to onFetched. A response whose fetch was superseded by a later beginFetch or clear is
 * dropped. current merges the overlay with the server view on each read and discards the overlay
 * once it expires or the server's period end reaches it.
 */
package com.dorrevo.app.feature.entitlement

import com.dorrevo.app.feature.entitlement.ServerDateTimeKt.formatServerDateTime
import com.dorrevo.app.feature.entitlement.ServerDateTimeKt.parseServerDateTimeMs

/**
 * 会员状态机：内存缓存 + 乐观覆盖 + 拉取序号防回退 + 换号防串号。
 *
 * 时间由调用方传入，便于单测。
 * 线程安全：状态读写均在 synchronized(lock) 内。
 */
internal class EntitlementState {

    /**
     * periodEndMs is the granted end time. expiresAtMs is when the overlay stops counting, which
     * is set to nowMs plus OVERLAY_TTL_MS.
     */
    data class Overlay(val periodEndMs: Long, val expiresAtMs: Long)

    private val lock = Any()
    private var _server: EntitlementView? = null
    private var _ownerUserId: Long? = null
    private var overlay: Overlay? = null
    private var _lastFetchedAtMs: Long = 0L
    /** 每次拉取或清空时递增；写入前比对，序号已变则丢弃较老的响应。 */
    private var seq: Long = 0L

    val server: EntitlementView? get() = synchronized(lock) { _server }
    val ownerUserId: Long? get() = synchronized(lock) { _ownerUserId }
    val lastFetchedAtMs: Long get() = synchronized(lock) { _lastFetchedAtMs }

    fun applyOptimistic(periodEndMs: Long, nowMs: Long) = synchronized(lock) {
        overlay = Overlay(periodEndMs, nowMs + OVERLAY_TTL_MS)
    }

    /**
     * 对外视图：乐观覆盖未过期、且服务端不是会员或其期末早于覆盖期末时，以覆盖期末合成会员视图；
     * 否则返回服务端值（并清除已失效的覆盖）。
     */
    fun current(nowMs: Long): EntitlementView? = synchronized(lock) {
        val o = overlay ?: return@synchronized _server
        if (nowMs >= o.expiresAtMs) {
            overlay = null
            return@synchronized _server
        }
        val s = _server
        val serverMember = s?.isMember == true
        val serverPeriodEndMs = s?.periodEnd?.let(::parseServerDateTimeMs) ?: 0L
        // Example: overlay end 8000 with a server member ending at 5000 gives a synthesized view
        // ending at 8000. If the server end is 9000, the overlay is dropped and the server view is
        // returned.
        if (!serverMember || serverPeriodEndMs < o.periodEndMs) {
            val base = s ?: EntitlementView()
            // 合成视图只用于展示，不写入服务端缓存。
            return@synchronized base.copy(
                entitled = true,
                status = "active",
                periodEnd = formatServerDateTime(o.periodEndMs),
            )
        }
        overlay = null
        return@synchronized _server
    }

    fun dropOverlay() = synchronized(lock) { overlay = null }

    /** 开始一次拉取，返回新的序号（供写入前比对）。 */
    fun beginFetch(): Long = synchronized(lock) { ++seq }

    fun onFetched(fetchSeq: Long, view: EntitlementView, nowMs: Long, ownerId: Long?): Boolean = synchronized(lock) {
        // A response from a fetch older than the latest beginFetch or clear is ignored, and false
        // is returned.
        if (fetchSeq != seq) return@synchronized false
        _server = view
        _lastFetchedAtMs = nowMs
        _ownerUserId = ownerId
        true
    }

    fun onFetchFailed() = Unit

    fun clear(): Long = synchronized(lock) {
        _server = null
        _ownerUserId = null
        overlay = null
        _lastFetchedAtMs = 0L
        // Post-increment returns the old number and invalidates any in-flight fetch.
        seq++
    }

    fun isFresh(nowMs: Long, maxAgeMs: Long): Boolean {
        // A value of 0 means the state has never been fetched or has been cleared, so the state is
        // treated as stale.
        return lastFetchedAtMs != 0L && (nowMs - lastFetchedAtMs) < maxAgeMs
    }

    companion object {
        /**
         * Ten minutes.
         */
        private const val OVERLAY_TTL_MS = 600_000L
    }
}
