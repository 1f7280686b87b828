/*
 * Credits study seconds to named buckets from two sources and keeps them as unreported seconds per
 * user. While the app is in the background, a played-millisecond base is stored, and later played
 * values are rolled against it. While it is in the foreground, wall-clock heartbeat intervals are
 * credited instead. Most entry points call syncOwner first, so seconds are written to the pending
 * slot of the user they were earned under. Reporting reads snapshotForReport, then calls
 * commitReported or discardBucket with the owner from that snapshot.
 */
package com.dorrevo.app.feature.progress

/**
 * Native-side fail-safe study-time accounting. All public entry points are serialized on [lock].
 */
class StudyTimeAccountant(
    private val store: StudyTimeStore,
    private val clock: () -> Long,
    private val userId: () -> Long?,
) {
    /**
     * Set only by settle, when an ending played value is smaller than the base's played value.
     */
    @Volatile var lastDropDiagnostic: DropDiagnostic? = null
        private set

    /**
     * wallSec is the whole clock seconds since the base was stored, floored at zero. rolledSec is
     * the base's countedSec at the time it was dropped.
     */
    data class DropDiagnostic(val src: String, val wallSec: Long, val rolledSec: Double)
    data class PendingSnapshot(val owner: Long?, val seconds: Map<String, Double>)

    /**
     * While this is non-null, heartbeats credit nothing, so a background period is counted from
     * played time alone.
     */
    private var base: NativePlayedBase? = null
    /**
     * Zero means the heartbeat is stopped, and onHeartbeat then returns 0.
     */
    private var lastTickMs = 0L
    private val lock = Any()
    /**
     * Unreported seconds per bucket that belong to ownerId, kept in insertion order.
     */
    private val unsynced = LinkedHashMap<String, Double>()
    private var ownerId: Long? = null
    /**
     * Holds the last non-null owner after logout, so seconds still in memory can later be flushed
     * to that user's slot.
     */
    private var lastKnownOwner: Long? = null
    private var pendingLoaded = false
    private var orphanLoaded = false

    private fun interactKey(userId: Long) = "tm_interact_used_v1_$userId"
    private fun lastLessonKey(userId: Long) = "tm_studytime_last_lesson_$userId"

    /**
     * The value is stored as "day|sec". A missing or empty day gives no ledger, and a sec part
     * that cannot be parsed reads as 7200.
     */
    private fun readInteractLedger(userId: Long): StudyInteractGate.Ledger? {
        val raw = store.readRaw(interactKey(userId)) ?: return null
        val day = raw.substringBefore('|', "")
        if (day.isEmpty()) return null
        val sec = raw.substringAfter('|', "").toDoubleOrNull() ?: 7200.0
        return StudyInteractGate.Ledger(day, sec)
    }

    private fun writeInteractLedger(userId: Long, ledger: StudyInteractGate.Ledger) {
        store.writeRaw(interactKey(userId), "${ledger.day}|${ledger.sec}")
    }

    private fun readLastLesson(userId: Long): String? = store.readRaw(lastLessonKey(userId))?.takeIf { it.isNotBlank() }

    /**
     * Skips the store write when the stored value already matches.
     */
    private fun writeLastLesson(userId: Long, lessonKey: String) {
        if (readLastLesson(userId) != lessonKey) store.writeRaw(lastLessonKey(userId), lessonKey)
    }

    /**
     * Returns true when a user is signed in after syncing. If the owner is unchanged, nothing else
     * happens. A switch away from a non-null owner is postponed while a base exists and no played
     * value is given.
     */
    private fun syncOwner(seedPlayedMs: Long? = null): Boolean {
        val uid = userId()
        if (uid == ownerId) return uid != null
        val prevOwner = ownerId
        if (prevOwner == null) {
            val prev = lastKnownOwner
            if (prev != null && (uid == null || uid != prev)) {
                val pos = unsynced.filterValues { it > 0 }
                if (pos.isNotEmpty()) store.writePending(prev, PendingSeconds(prev, pos))
                unsynced.clear()
                pendingLoaded = false
            }
            ownerId = uid
            if (uid != null) {
                lastKnownOwner = uid
                importPending(uid)
            }
            return uid != null
        }
        val b = base
        if (b != null && seedPlayedMs == null) return false
        // The old owner is credited the played delta, capped by what the base has left. For
        // example, base playedMs 10_000, countedSec 7000 and seed 400_000 give 390 s against a cap
        // of 200, so 200 s are credited.
        if (b != null && seedPlayedMs != null && seedPlayedMs >= b.playedMs) {
            val rolled = minOf((seedPlayedMs - b.playedMs) / 1000.0, MAX_USER_SEC - b.countedSec).coerceAtLeast(0.0)
            if (rolled > 0) accrue(b.bucket, rolled)
        }
        // On logout the seconds stay in memory. If the same user signs in again, the branch above
        // keeps them rather than flushing them.
        if (uid != null) {
            val pos = unsynced.filterValues { it > 0 }
            if (pos.isNotEmpty()) store.writePending(prevOwner, PendingSeconds(prevOwner, pos))
            unsynced.clear()
        }
        // With a seed, the base is re-anchored at that played value with a fresh timestamp, and
        // countedSec is kept; otherwise it is cleared.
        base = if (b != null && seedPlayedMs != null) b.copy(playedMs = seedPlayedMs, tsMs = clock()) else null
        store.writeBase(base)
        ownerId = uid
        if (uid != null) {
            lastKnownOwner = uid
            pendingLoaded = false
            importPending(uid)
        }
        return uid != null
    }

    /**
     * Runs at most once per owner change, because pendingLoaded is reset only by syncOwner.
     */
    private fun importPending(userId: Long) {
        if (pendingLoaded) return
        pendingLoaded = true
        // Orphan seconds from slot 0 are merged unless memory already holds them.
        // Slot 0 is cleared whenever it is non-empty.
        val startedEmpty = unsynced.isEmpty()
        val mine = store.readPending(userId)?.seconds ?: emptyMap()
        mine.forEach { (b, s) -> if (s > 0) unsynced[b] = (unsynced[b] ?: 0.0) + s }
        // Slot 0 holds seconds that were persisted while no owner was known.
        val orphan = store.readPending(0L)?.seconds ?: emptyMap()
        if (startedEmpty || !orphanLoaded) orphan.forEach { (b, s) -> if (s > 0) unsynced[b] = (unsynced[b] ?: 0.0) + s }
        if (orphan.isNotEmpty()) store.writePending(0L, null)
    }

    /**
     * Writes the whole positive unsynced map over the target's slot, or clears the slot when the
     * map is empty.
     */
    private fun persistPending() {
        val allowed = syncOwner()
        // A postponed owner switch, where a base exists and the user differs, writes nothing.
        if (!allowed && base != null && userId() != ownerId) return
        val target = if (allowed) ownerId ?: return else (lastKnownOwner ?: 0L)
        // Before the first write to slot 0, its existing seconds are folded into memory so the
        // overwrite keeps them.
        if (target == 0L && !orphanLoaded) {
            orphanLoaded = true
            store.readPending(0L)?.seconds?.forEach { (b, s) -> if (s > 0) unsynced[b] = (unsynced[b] ?: 0.0) + s }
        }
        val positive = unsynced.filterValues { it > 0 }
        store.writePending(target, if (positive.isEmpty()) null else PendingSeconds(target, positive))
    }

    private fun accrue(bucket: String, sec: Double) {
        if (sec <= 0) return
        unsynced[bucket] = (unsynced[bucket] ?: 0.0) + sec
    }

    /**
     * Uses the in-memory base or the stored one, and clears both before computing so a base can be
     * settled only once. A null or backward played value drops the period. For example, countedSec
     * 7150 with a 120 s delta credits 50 s.
     */
    private fun settle(endPlayedMs: Long?, src: String): Double {
        val b = base ?: store.readBase() ?: return 0.0
        base = null
        store.writeBase(null)
        if (endPlayedMs == null || endPlayedMs < b.playedMs) {
            if (endPlayedMs != null) lastDropDiagnostic = DropDiagnostic(src, ((clock() - b.tsMs) / 1000).coerceAtLeast(0L), b.countedSec)
            return 0.0
        }
        val cap = (MAX_USER_SEC - b.countedSec).coerceAtLeast(0.0)
        val rolled = minOf((endPlayedMs - b.playedMs) / 1000.0, cap)
        if (rolled <= 0) return 0.0
        accrue(b.bucket, rolled)
        persistPending()
        return rolled
    }

    /**
     * Stops heartbeats so background time is not also counted by ticks. A null played value leaves
     * no base.
     */
    fun onEnterBackground(playedMs: Long?, bucket: String) {
        synchronized(lock) {
            stopHeartbeat()
            if (playedMs == null) {
                base = null
                store.writeBase(null)
                return
            }
            base = NativePlayedBase(playedMs, bucket, 0.0, clock())
            store.writeBase(base)
        }
    }

    fun onEnterForeground(playedMs: Long?): Double = synchronized(lock) {
        val r = settle(playedMs, "foreground")
        startHeartbeat()
        r
    }

    /**
     * syncOwner may re-anchor the base first, so the delta is measured from the result. Deltas
     * under 60 s stay in the base to grow. For example, base 0 and played 90_000 credit 90 s, and
     * the base moves to 90_000 with countedSec 90.
     */
    fun onPlayedMsUpdate(playedMs: Long): Double {
        synchronized(lock) {
            syncOwner(playedMs)
            val b = base ?: return 0.0
            if (b.countedSec >= MAX_USER_SEC) return 0.0
            if (playedMs < b.playedMs) return 0.0
            val delta = (playedMs - b.playedMs) / 1000.0
            if (delta < 60.0) return 0.0
            val rolled = minOf(delta, MAX_USER_SEC - b.countedSec)
            accrue(b.bucket, rolled)
            base = b.copy(playedMs = playedMs, countedSec = b.countedSec + rolled)
            store.writeBase(base)
            persistPending()
            return rolled
        }
    }

    /**
     * lastTickMs moves forward before the gap checks, so an interval that is rejected is never
     * counted later. Gaps at or above MAX_TICK_GAP_MS are dropped.
     */
    fun onHeartbeat(lessonKey: String?, isMediaPlaying: Boolean, isMediaForeground: Boolean, hasReadyB3nd: Boolean): Double {
        synchronized(lock) {
            syncOwner()
            if (lastTickMs == 0L) return 0.0
            if (base != null) return 0.0
            val now = clock()
            val actualMs = now - lastTickMs
            lastTickMs = now
            // Stores the lesson per owner, so later non-emitting ticks without a key still have a
            // bucket.
            lessonKey?.let { k -> ownerId?.let { uid -> writeLastLesson(uid, k) } }
            if (actualMs <= 0 || actualMs >= MAX_TICK_GAP_MS) return 0.0
            val emitting = isMediaPlaying || isMediaForeground
            if (emitting && lessonKey == null) return 0.0
            // Non-emitting ticks need hasReadyB3nd, an interval of at most 20 s and an owner. They
            // are limited by the daily cap left in the ledger. For example, 15_000 ms with 10 s
            // left credits 10 s.
            if (!emitting) {
                if (!hasReadyB3nd) return 0.0
                if (actualMs > 20_000L) return 0.0
                val owner = ownerId ?: return 0.0
                val bucket = lessonKey ?: readLastLesson(owner) ?: return 0.0
                val gate = StudyInteractGate
                val day = gate.localDay()
                val capLeft = gate.capLeft(readInteractLedger(owner), day)
                if (capLeft <= 0) return 0.0
                val rolled = minOf(actualMs / 1000.0, capLeft)
                accrue(bucket, rolled)
                writeInteractLedger(owner, gate.addUsed(rolled, readInteractLedger(owner), day))
                persistPending()
                return rolled
            }
            val rolled = actualMs / 1000.0
            accrue(lessonKey!!, rolled)
            persistPending()
            return rolled
        }
    }

    /**
     * Loads the stored base when memory has none, and returns 0 when neither exists.
     */
    fun onBootSettle(playedMs: Long?): Double {
        synchronized(lock) {
            if (base == null) base = store.readBase() ?: return 0.0
            return settle(playedMs, "boot")
        }
    }

    fun restorePending() {
        synchronized(lock) {
            val uid = userId() ?: return
            if (!syncOwner()) return
            importPending(uid)
        }
    }

    /**
     * Returns a copy together with the owner, which the caller passes back to commitReported or
     * discardBucket.
     */
    fun snapshotForReport(): PendingSnapshot {
        synchronized(lock) {
            if (!syncOwner()) return PendingSnapshot(null, emptyMap())
            return PendingSnapshot(ownerId, LinkedHashMap(unsynced))
        }
    }

    /**
     * Returns the amount removed: secondsReported while something remains, otherwise the whole
     * stored value. For example, 30.5 with 20 reported leaves 10.5 and returns 20, and 40 reported
     * removes the bucket and returns 30.5.
     */
    fun commitReported(bucket: String, secondsReported: Int, reportOwner: Long?): Double {
        synchronized(lock) {
            syncOwner()
            // A report for another user edits that user's stored slot directly and leaves memory
            // alone.
            if (reportOwner != ownerId) {
                if (reportOwner == null) return 0.0
                val map = store.readPending(reportOwner)?.seconds ?: return 0.0
                val v = map[bucket] ?: return 0.0
                val next = v - secondsReported
                val m = LinkedHashMap(map)
                if (next > 0) m[bucket] = next else m.remove(bucket)
                store.writePending(reportOwner, if (m.isEmpty()) null else PendingSeconds(reportOwner, m))
                return if (next > 0) secondsReported.toDouble() else v
            }
            val v = unsynced[bucket] ?: return 0.0
            val next = v - secondsReported
            if (next > 0) unsynced[bucket] = next else unsynced.remove(bucket)
            persistPending()
            return if (next > 0) secondsReported.toDouble() else v
        }
    }

    /**
     * Works like commitReported but removes the whole bucket. A bucket absent from another user's
     * slot leaves the store untouched.
     */
    fun discardBucket(bucket: String, reportOwner: Long?) {
        synchronized(lock) {
            syncOwner()
            if (reportOwner != ownerId) {
                if (reportOwner == null) return
                val map = store.readPending(reportOwner)?.seconds ?: return
                if (bucket !in map) return
                val m = LinkedHashMap(map).apply { remove(bucket) }
                store.writePending(reportOwner, if (m.isEmpty()) null else PendingSeconds(reportOwner, m))
                return
            }
            unsynced.remove(bucket)
            persistPending()
        }
    }

    fun startHeartbeat() { synchronized(lock) { lastTickMs = clock() } }
    fun stopHeartbeat() { synchronized(lock) { lastTickMs = 0L } }

    companion object {
        // Upper bound on seconds credited from a single native played-time base.
        private const val MAX_USER_SEC = 7200.0
        // Heartbeat gaps at or above this are not counted.
        private const val MAX_TICK_GAP_MS = 300_000L
    }
}
