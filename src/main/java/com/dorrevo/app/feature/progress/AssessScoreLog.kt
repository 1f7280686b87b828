package com.dorrevo.app.feature.progress

import android.content.Context
import java.time.LocalDate
import kotlin.ranges.coerceIn
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Keeps an append-only local history of Assess scores in SharedPreferences,
 * capped at 200 entries.
 */
object AssessScoreLog {

    @Serializable
    data class Entry(
        val date: String,
        val lessonId: String,
        val score: Int,
    )

    private const val PREFS_NAME = "tm_native_prefs"
    private const val KEY = "tm_assess_scores_v1"

    private val json = Json { ignoreUnknownKeys = true }
    private val lock = Any()

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun load(context: Context): List<Entry> = synchronized(lock) {
        val raw = runCatching { prefs(context).getString(KEY, null) }.getOrNull()
        if (raw.isNullOrBlank()) return@synchronized mutableListOf()
        // Corrupt or unreadable JSON yields an empty list, and the next record call overwrites it.
        runCatching { json.decodeFromString(ListSerializer(Entry.serializer()), raw) }
            .getOrElse { emptyList() }
    }

    fun record(context: Context, lessonId: String, score: Int, dateIso: String) {
        // Out-of-range scores are clamped rather than rejected: 130 is stored as 100, -5 as 0.
        val clamped = score.coerceIn(0, 100)
        synchronized(lock) {
            // The nested load re-takes the same lock, which is allowed because the lock is
            // reentrant. The whole read, append and write runs under one lock, so concurrent
            // records in this process don't drop entries.
            val list = load(context).toMutableList()
            list += Entry(date = dateIso, lessonId = lessonId, score = clamped)
            // Keep at most 200 entries, dropping the oldest first.
            while (list.size > 200) list.removeAt(0)
            runCatching {
                prefs(context).edit()
                    .putString(KEY, json.encodeToString(ListSerializer(Entry.serializer()), list))
                    .apply()
            }
        }
    }

    /** Returns the last [days] days, oldest first; for each date the latest score seen that day, or null. */
    fun recentDaySlots(
        context: Context,
        days: Int = 7,
        today: LocalDate = LocalDate.now(),
    ): List<Pair<LocalDate, Int?>> {
        val log = load(context)
        val byDay = HashMap<String, Int>()
        // Entries are in append order, so a later score on the same date overwrites earlier ones.
        // Dates match as strings, so dateIso must use the LocalDate.toString form.
        log.forEach { byDay[it.date] = it.score }
        val out = ArrayList<Pair<LocalDate, Int?>>(days)
        // With days = 7 this gives offsets 6 down to 0, so today comes last. A days value of 0
        // gives an empty list.
        for (offset in (days - 1) downTo 0) {
            val day = today.minusDays(offset.toLong())
            val key  = day.toString()
            out += Pair(day, byDay[key])
        }
        return out
    }

    /** Whether any score has been recorded. */
    fun hasAnyScore(context: Context): Boolean = load(context).isNotEmpty()

    /**
     * Compares the first and last recorded score for the most-recent lesson
     * the user has graded. Returns null when there's < 2 points.
     */
    fun latestDelta(context: Context): Delta? {
        val log = load(context)
        val mostRecent = log.lastOrNull() ?: return null
        // The earliest score is the oldest one still within the 200-entry cap.
        val sameLesson = log.filter { it.lessonId == mostRecent.lessonId }
        if (sameLesson.size < 2) return null
        return Delta(
            lessonId = mostRecent.lessonId,
            before = sameLesson.first().score,
            after = sameLesson.last().score,
        )
    }

    data class Delta(val lessonId: String, val before: Int, val after: Int) {
        val diff: Int get() = after - before
    }
}
