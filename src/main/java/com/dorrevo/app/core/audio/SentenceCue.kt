package com.dorrevo.app.core.audio

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 句级 cue：记录当前的播放计划（媒体、句首秒表、第几句），并对外发布当前句号与计划结束事件。
 */
class SentenceCue {

    data class Plan(
        val mediaId: String,
        val starts: List<Double>,
        /** 当前播放的句 idx（指向 starts[index]） */
        val index: Int,
        /** true=只播这一句就停 */
        val stopAtEnd: Boolean,
        /** 唯一 seq，由 [SentenceCue.play] 递增 */
        val seq: Long,
        /**
         * 从指定秒开始播，null = 从 starts[index] 开始。
         * 只影响 [startSec]，不影响 [endSec]。
         */
        val fromSec: Double?,
    ) {
        /**
         * Falls back from fromSec to starts[index], then 0.0. With starts=[0.0, 2.5, 6.1] and
         * index 1: 2.5, or 3.0 when fromSec=3.0.
         */
        val startSec: Double get() = fromSec ?: starts.getOrNull(index) ?: 0.0
        /**
         * The next sentence's start ends this one. Index 1 gives 6.1; the last index gives null.
         */
        val endSec: Double? get() = starts.getOrNull(index + 1)
    }

    enum class Reason {
        /** 正常播完到段尾（[markFinished]） */
        PlayedToEnd,
        /** 被接管取走（[markConsumed]） */
        Dispatched,
        /** 被新 play 取代或被 [clear] 清空 */
        Cancelled,
    }

    data class Ended(val seq: Long, val reason: Reason)

    @Volatile private var _plan: Plan? = null
    val plan: Plan? get() = _plan

    private val _current = MutableStateFlow(-1)
    /** 当前播放的句号；没在播（或未知）时 -1。 */
    val current: StateFlow<Int> = _current.asStateFlow()

    /**
     * Replay 4 lets a late collector still see recent ends. Extra capacity keeps tryEmit from
     * failing under a slow collector.
     */
    private val _ended = MutableSharedFlow<Ended>(
        replay = 4,
        extraBufferCapacity = 32,
    )
    /** 段尾 / 接管 / 取代事件流。 */
    val ended: SharedFlow<Ended> = _ended.asSharedFlow()

    /**
     * Starts at 1 so play's -1 never matches a real seq.
     */
    private var nextSeq: Long = 1

    /**
     * 记录一次新的顺播/单句播放意图。返回本次的 seq；参数无效时返回 -1。
     *
     * 调前 [_plan] 非空 → emit Cancelled(旧seq)；再写新 [_plan]，seq 递增。
     */
    @Synchronized
    fun play(
        mediaId: String?,
        starts: List<Double>?,
        index: Int,
        stopAtEnd: Boolean,
        fromSec: Double? = null,
    ): Long {
        // Invalid arguments leave the old plan in place and emit nothing.
        if (mediaId == null || starts.isNullOrEmpty() || index !in starts.indices) return -1
        // The old plan's Cancelled is emitted before the new seq exists.
        _plan?.let { _ended.tryEmit(Ended(it.seq, Reason.Cancelled)) }
        val seq = nextSeq++
        _plan = Plan(mediaId, starts, index, stopAtEnd, seq, fromSec)
        _current.value = index
        // Runs while this object's lock is held.
        onPlanPosted?.invoke()
        return seq
    }

    /**
     * 段尾自然播完后调：seq 匹配当前 plan 时清空 plan 并发 PlayedToEnd。
     */
    @Synchronized
    fun markFinished(seq: Long) {
        val p = _plan ?: return
        // A stale seq from a replaced plan must not end the newer one.
        if (p.seq != seq) return
        _plan = null
        _ended.tryEmit(Ended(seq, Reason.PlayedToEnd))
    }

    /** 清空 plan（若有则发 Cancelled），并把当前句号复位为 -1。 */
    @Synchronized
    fun clear() {
        _plan?.let { _ended.tryEmit(Ended(it.seq, Reason.Cancelled)) }
        _plan = null
        _current.value = -1
    }

    /**
     * seq 匹配当前 plan 时取走 plan 并发 Dispatched。
     * 与 [markFinished] 互斥——后调那个空操作（plan 已 null）。
     */
    @Synchronized
    fun markConsumed(seq: Long) {
        // The return exits markConsumed, not just the lambda.
        _plan?.let { p ->
            if (p.seq != seq) return
            _plan = null
            _ended.tryEmit(Ended(seq, Reason.Dispatched))
        }
    }

    /** 每次 [play] 写入新 plan 后回调。 */
    @Volatile
    var onPlanPosted: (() -> Unit)? = null

    companion object
}
