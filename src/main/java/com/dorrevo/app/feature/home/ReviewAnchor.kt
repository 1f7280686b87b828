package com.dorrevo.app.feature.home

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.dorrevo.app.feature.auth.UserCache
import java.time.LocalDate

/**
 * The single global lesson id the user is currently reviewing, kept so it
 * isn't lost across reopen/bottom-tabs/restart within the same calendar day.
 *
 * Same-day validity lives inside this reader: a stored anchor is valid
 * while its stored date matches the current local date (or, when
 * `sameDayOnly` is false, regardless of the date). `current()` is a single
 * [read + validate-vs-today + clear-if-stale] call.
 */
object ReviewAnchor {

    private const val PREFS = "tm_native_prefs"
    private const val KEY_LESSON = "tm_review_anchor_lesson"
    private const val KEY_DATE = "tm_review_anchor_date"

    /**
     * The anchor is only meaningful while the same account is signed in:
     * the anchor records its writer's uid and the reader rejects any other
     * owner — including logged-out ("") vs logged-in account transitions.
     */
    private const val KEY_UID = "tm_review_anchor_uid"

    /** Accepted lesson id shape: `day<N>`. */
    private val LESSON_RE = Regex("^day\\d+$")

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Empty when no account is signed in. */
    private fun uid(context: Context): String =
        UserCache.userId(context)?.toString() ?: ""

    /**
     * A stored owner that differs from the current uid clears lesson, date and owner as a side
     * effect, so even peek() can delete the anchor.
     */
    private fun ownedByCurrentUser(context: Context): Boolean {
        val owner = prefs(context).getString(KEY_UID, null) ?: return false
        if (owner == uid(context)) return true
        // Wrong owner: drop it on sight.
        clear(context)
        return false
    }

    /** Records `lessonId` (a `day<N>` id) as the anchor stamped with
     *  `today`'s date. No-op (never stores) for anything else. */
    fun set(context: Context, lessonId: String, today: LocalDate = LocalDate.now()) {
        // Ids like "day3" pass; "day", "Day3" or "day3x" are rejected and leave any existing
        // anchor untouched.
        if (!LESSON_RE.matches(lessonId)) return
        // Lesson, date and owner go into one edit so they are committed together.
        prefs(context).edit {
            putString(KEY_LESSON, lessonId)
            putString(KEY_DATE, today.toString())
            // The owner is stamped at write time; a later account change makes ownedByCurrentUser
            // drop the anchor.
            putString(KEY_UID, uid(context))
        }
    }

    /**
     * Clears only when the anchor IS `lessonId`, so another id's anchor is
     * never consumed.
     */
    fun clearIfAnchored(context: Context, lessonId: String) {
        // This skips the owner and date checks, so a matching id is cleared even when stale or
        // written by another account.
        if (prefs(context).getString(KEY_LESSON, null) == lessonId) clear(context)
    }

    /** Clears any stored anchor/date/owner. Idempotent. */
    fun clear(context: Context) {
        prefs(context).edit {
            remove(KEY_LESSON)
            remove(KEY_DATE)
            remove(KEY_UID)
        }
    }

    /**
     * The anchor id to honor now: returns the stored id while it is still
     * valid, else clears it and returns null.
     *
     * Anything stamped today is returned regardless of `sameDayOnly`; a
     * date-mismatched stamp is returned only when `sameDayOnly == false`.
     */
    fun current(
        context: Context,
        sameDayOnly: Boolean,
        today: LocalDate = LocalDate.now(),
    ): String? {
        if (!ownedByCurrentUser(context)) return null
        val p = prefs(context)
        val stored = p.getString(KEY_LESSON, null)
        val storedDate = p.getString(KEY_DATE, null)
        val result = resolve(stored, storedDate, today.toString(), sameDayOnly)
        // A missing lesson or date also resolves to null, so an incomplete entry is cleared as
        // well.
        if (result == null) clear(context) // never keep a stale anchor
        return result
    }

    /**
     * Returns the anchor id WITHOUT consuming it, but ONLY while it is
     * stamped today.
     */
    fun peek(context: Context, today: LocalDate = LocalDate.now()): String? {
        if (!ownedByCurrentUser(context)) return null
        val stored = prefs(context).getString(KEY_LESSON, null) ?: return null
        // Unlike current(), a stale date returns null here but leaves the stored anchor in place.
        return if (prefs(context).getString(KEY_DATE, null) == today.toString()) stored else null
    }

    /**
     * Pure validity rule, split out so it's testable without an Android
     * `Context`. Anchor is valid while the storedDate is today, OR while
     * sameDayOnly == false.
     */
    internal fun resolve(
        storedLesson: String?,
        storedDate: String?,
        today: String,
        sameDayOnly: Boolean,
    ): String? {
        if (storedLesson == null || storedDate == null) return null
        // Both sides come from LocalDate.toString(), so only an exact day match counts as today.
        val isToday = storedDate == today
        return if (isToday || !sameDayOnly) storedLesson else null
    }
}
