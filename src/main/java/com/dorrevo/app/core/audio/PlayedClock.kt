package com.dorrevo.app.core.audio

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * Milliseconds of lesson audio played in this process. PlaybackService adds what it plays;
 * each listener gets the new total whenever it grows (study-time accounting reads totals).
 */
class PlayedClock {
    private val total = AtomicLong()
    private val listeners = CopyOnWriteArrayList<(Long) -> Unit>()

    fun totalMs(): Long = total.get()

    fun addListener(listener: (Long) -> Unit) {
        listeners += listener
    }

    fun add(playedMs: Long) {
        if (playedMs <= 0) return
        val now = total.addAndGet(playedMs)
        listeners.forEach { it(now) }
    }
}
