/*
 * Stores a per-user playback resume point through injected read, write and clear callbacks. save
 * drops short or near-finished positions and throttles writes, tracking the last write in two
 * volatile fields; load and positionFor only return records whose uid matches the current user.
 */
package com.dorrevo.app.core.audio

class PlaybackResumeStore(
  private val readRecord: () -> Record?,
  private val writeRecord: (Record, Long) -> Unit,
  private val clearRecord: () -> Unit,
  private val currentUid: () -> String,
) {
  @Volatile private var lastWriteAtMs = 0L
  @Volatile private var lastWritten: Record? = null

  /**
   * Resetting the throttle state lets the next save write at once.
   */
  fun clear() {
    lastWritten = null
    lastWriteAtMs = 0L
    clearRecord()
  }

  fun load(): Record? {
    return readRecord()?.takeIf { it.uid == currentUid() }
  }

  fun loadLessonId(): String? = load()?.rawId

  fun positionFor(rawId: String, isMumble: Boolean): Long {
    val record = load() ?: return 0L
    // A record for the same rawId but the other mumble flag yields 0.
    return if (record.rawId == rawId && record.mumble == isMumble && record.positionMs >= 0) {
      record.positionMs
    } else {
      0L
    }
  }

  fun save(
    input: String?,
    positionMs: Long,
    durationMs: Long = 0L,
    nowMs: Long = System.currentTimeMillis(),
    force: Boolean = false,
  ) {
    if (input.isNullOrEmpty()) return
    val rawId = MediaIds.rawId(input) ?: return
    if (positionMs <= PLAYED_THRESHOLD_MS) return
    // Duration 300_000 with position 295_000 leaves 5_000, so 0 is stored; an unknown duration of
    // 0 never counts as near end.
    val nearEnd = durationMs > 0 && durationMs - positionMs <= FINISHED_TAIL_MS
    val record = Record(
      rawId = rawId,
      mumble = MediaIds.isMumble(input),
      positionMs = if (nearEnd) 0L else positionMs,
      uid = currentUid(),
    )
    val previous = lastWritten
    val changedLesson = previous == null || previous.rawId != record.rawId || previous.mumble != record.mumble
    // Unless forced or the lesson changed, writes within 5 seconds of the last are dropped.
    if (!force && !changedLesson && nowMs - lastWriteAtMs < WRITE_THROTTLE_MS) return
    lastWritten = record
    lastWriteAtMs = nowMs
    writeRecord(record, nowMs)
  }

  data class Record(
    val rawId: String,
    val mumble: Boolean?,
    val positionMs: Long,
    val uid: String,
  )

  companion object {
    private const val WRITE_THROTTLE_MS = 5_000L
    private const val PLAYED_THRESHOLD_MS = 1_000L
    private const val FINISHED_TAIL_MS = 10_000L
  }
}
