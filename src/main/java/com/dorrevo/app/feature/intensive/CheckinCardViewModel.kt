/*
 * Builds the check-in card state for one lesson. The calendar, stats and quotes are fetched in
 * parallel, then the lesson title is fetched, and everything is merged into one CheckinCardUiState
 * exposed through state. A call to load is ignored while an earlier load is still running. If
 * calendar or stats fail, the previous stats stay on the card, it is marked failed and sharing is
 * turned off.
 */
package com.dorrevo.app.feature.intensive

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.home.DailyQuote
import com.dorrevo.app.feature.home.Quote
import com.dorrevo.app.feature.home.QuoteSource
import com.dorrevo.app.feature.progress.CalendarDay
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.StatsResponse
import com.dorrevo.app.feature.progress.StudyTimeMinutes
import com.dorrevo.app.feature.progress.Track

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import java.time.LocalDate

class CheckinCardViewModel(
    private val appContext: Context,
    private val progress: ProgressRepository,
    private val quotes: QuoteSource,
) : ViewModel() {

    private val _state = MutableStateFlow(CheckinCardUiState())
    val state: StateFlow<CheckinCardUiState> = _state.asStateFlow()

    /**
     * Lesson id from the last load call; a different id on the next call resets the card to a
     * blank state.
     */
    private var loadedLesson: String? = null
    private var job: Job? = null

    fun load(lessonId: String, today: LocalDate = LocalDate.now()) {
        // Calls made while a load runs are dropped, even for another lesson.
        if (job?.isActive == true) return
        // On the very first call loadedLesson is null, so it never counts as a switch.
        val switched = loadedLesson != null && loadedLesson != lessonId
        loadedLesson = lessonId
        // Keep the current card; show loading again only if the last attempt failed.
        _state.update { if (switched) CheckinCardUiState() else it.copy(loading = it.failed) }

        job = viewModelScope.launch {
            var cal: List<CalendarDay>? = null
            var stat: StatsResponse? = null
            var qts: List<Quote>? = null
            // Each fetch turns its own exception into null, so one failure never cancels the other
            // two.
            coroutineScope {
                val calendarJob = async { runCatching { progress.calendar(Track.ADULT, today = today.toString()) }.getOrNull() }
                val statsJob = async { runCatching { progress.stats(Track.ADULT) }.getOrNull() }
                val quotesJob = async { runCatching { quotes.quotes() }.getOrNull() }
                cal = calendarJob.await()
                stat = statsJob.await()
                qts = quotesJob.await()
            }

            // "day12" gives 12; ids without the "day" prefix, or with a non-numeric rest, give 0.
            val dayNum = lessonId.removePrefix("day").toIntOrNull()?.takeIf { lessonId.startsWith("day") } ?: 0
            // If quotes failed, the quote already on the card is kept.
            val daily = qts?.let { DailyQuote.at(it, dayNum) } ?: _state.value.quote

            // A failure here leaves title null, which replaces any earlier title.
            val title = runCatching { progress.state(Track.ADULT) }.getOrNull()?.lessonTitles?.get(lessonId)

            // Only calendar and stats decide failure; a missing quote or title does not.
            val countFailed = cal == null || stat == null
            _state.update { s ->
                val stats = if (countFailed) {
                    s.stats
                } else {
                    // Today's seconds come from the calendar entry whose date string matches
                    // today, or 0 if there is none.
                    val todaySeconds = cal?.firstOrNull { it.date == today.toString() }?.checkinSeconds ?: 0L
                    CheckinCardStats(
                        StudyTimeMinutes.perDay(todaySeconds),
                        stat?.totalDays ?: 0,
                        StudyTimeMinutes.cumulative(
                            cal?.map { it.checkinSeconds }.orEmpty(),
                        ).toInt(),
                    )
                }
                // Read on every completed load; empty when no user is cached.
                val nickname = UserCache.read(appContext)?.nickname.orEmpty()
                s.copy(
                    stats = stats,
                    nick = nickname,
                    lessonTitle = title,
                    quote = daily,
                    loading = false,
                    failed = countFailed,
                    sharePopEnabled = !countFailed,
                )
            }

            if (countFailed) {
                Log.w(
                    "TmCheckinCard",
                    "打卡卡数据没拉齐, 关掉分享闸: cal=${cal != null} stats=${stat != null}",
                )
            }
        }
    }

    private companion object
}
