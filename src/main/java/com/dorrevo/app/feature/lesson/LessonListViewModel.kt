package com.dorrevo.app.feature.lesson

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.home.ReviewAnchorStore
import com.dorrevo.app.feature.lesson.LessonListViewModelKt.deriveRows
import com.dorrevo.app.feature.progress.CalendarDay
import com.dorrevo.app.feature.progress.CompleteResult
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.Track
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Lesson list screen state: learned and locked rows for signed-in users, the trial lesson plus the
 * published lesson titles for guests.
 */
class LessonListViewModel(
    private val api: LessonListApi,
    private val appContext: Context,
    private val anchors: ReviewAnchorStore,
    private val progress: ProgressRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(LessonListUiState())
    val state: StateFlow<LessonListUiState> = _state.asStateFlow()

    /** Loads the list; guests get the trial lesson and the published titles, others their progress. */
    fun load(guest: Boolean) {
        if (guest) {
            // Guests see the trial lesson right away, rendered locally.
            _state.update { it.copy(loading = true, error = null, learned = listOf(LessonRow("day0", 0, TRIAL_TITLE, false, null, false, UnlockKind.NONE, true))) }
            viewModelScope.launch {
                val max = runCatching { api.published().maxAvailableDay }.getOrNull()
                val titles = runCatching { LessonTitles.refresh(appContext); LessonTitles.peek(appContext) }.getOrNull().orEmpty()
                // Without a trustworthy published max OR titles (incomplete catalogue), don't guess
                // positions/titles, show empty rather than a wrong list.
                val locked = if (max != null && titles.isNotEmpty()) {
                    (1..max).mapNotNull { day ->
                        val id = "day$day"
                        // Days without a title are skipped, so row day numbers can have gaps. A
                        // max of zero or less gives an empty range.
                        val t = titles[id] ?: return@mapNotNull null
                        LessonRow(id, day, t.t, false, null, false, UnlockKind.NONE, false)
                    }
                } else emptyList()
                // The trial row in learned is not counted, so empty means there are no published
                // titles to show.
                _state.update { it.copy(loading = false, guestLockedUnavailable = locked.isEmpty(), locked = locked) }
            }
            // Guests never reach the progress calls below.
            return
        }
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                // The calendar is fetched in parallel and best-effort; a failure falls back to an empty one.
                val cal = async { runCatching { progress.calendar(Track.ADULT, today = LocalDate.now().toString()) }.getOrNull() }
                apply(api.state(), cal.await() ?: emptyList())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                val message = when (val f = ApiFailure.from(e)) {
                    is ApiFailure.Network -> "网络不太好，稍后重试"
                    is ApiFailure.Malformed -> "服务返回了预期外的数据"
                    is ApiFailure.Server -> f.body?.message ?: "加载失败（${f.code}）"
                    else -> "加载失败，稍后重试"
                }
                _state.update { it.copy(loading = false, error = message) }
            }
        }
    }

    /** Consume a one-shot [LessonListUiState.unlockedTo]/[unlockError] after the UI has navigated (or shown the error). */
    fun consumeUnlocked() {
        _state.update { it.copy(unlockedTo = null, unlockError = null) }
    }

    /** Pins the review anchor when a completed lesson is opened again. */
    fun noteLessonOpened(row: LessonRow) {
        if (row.completed) anchors.set(row.id)
    }

    /** Manual tab switch; pins it so later refreshes keep the user's choice. */
    fun setTab(tab: LessonTab) = _state.update { it.copy(tab = tab, tabPinned = true) }

    /** Completes [frontierId], refreshes the list and opens [enterId] if it became openable. */
    fun unlockNext(frontierId: String, enterId: String) {
        // The flag is set synchronously before launching, so a second tap arriving before the
        // coroutine starts is also rejected. It is reset in the final update.
        if (_state.value.unlocking != null) return  // an unlock is already in flight
        _state.update { it.copy(unlocking = frontierId, unlockError = null) }
        viewModelScope.launch {
            val err = try {
                // Best-effort. If reading the local state fails, completeLesson receives null
                // rather than the unlock aborting.
                val pre = runCatching { progress.state(Track.ADULT) }.getOrNull()
                when (
                    val result = progress.completeLesson(
                        frontierId,
                        java.time.LocalDate.now().toString(),
                        Track.ADULT,
                        pre,
                    )
                ) {
                    is CompleteResult.Completed -> { anchors.clear(); null }
                    is CompleteResult.BlockedLocally ->
                        "只能解锁下一课（${result.allowedNext}）"
                    is CompleteResult.RejectedByServer ->
                        "服务端进度与本地不一致，已刷新（下一课是 ${result.correctedNext}）"
                    else -> "解锁失败，请稍后重试"
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                when (val f = ApiFailure.from(e)) {
                    is ApiFailure.Network -> "网络不太好，稍后重试"
                    is ApiFailure.Malformed -> "服务返回了预期外的数据"
                    is ApiFailure.Server -> f.body?.message ?: "解锁失败（${f.code}）"
                    else -> "解锁失败，请稍后重试"
                }
            }
            // Refresh from the server; failures here are ignored.
            runCatching { api.state() }.getOrNull()?.let { st ->
                val cal = runCatching { progress.calendar(Track.ADULT, today = java.time.LocalDate.now().toString()) }.getOrNull()
                runCatching { apply(st, cal ?: emptyList()) }
            }
            val cur = _state.value
            // Checked after the refresh, against both lists, so [enterId] only opens if the
            // refreshed rows mark it openable.
            val entered = (cur.learned + cur.locked).firstOrNull { it.id == enterId }?.openable == true
            _state.update {
                it.copy(
                    unlocking = null,
                    unlockedTo = enterId.takeIf { err == null && entered },
                    // Surface the reason, a swallowed failure reads as "nothing happened".
                    unlockError = err ?: if (entered) null else "解锁失败，请检查网络后重试",
                )
            }
        }
    }

    /** Rebuilds the learned/locked rows and picks the default tab. */
    private fun apply(st: ProgressState, calendar: List<CalendarDay>) {
        val (done, locked) = deriveRows(st, calendar)
        _state.update { cur ->
            // Default-open on 未学习 when nothing has been learned yet but there is something to
            // learn. Guarded by !tabPinned so a later refresh never yanks the tab the user chose.
            val tab = if (!cur.tabPinned && done.isEmpty() && locked.isNotEmpty()) LessonTab.LOCKED else cur.tab
            cur.copy(tab = tab, learned = done, locked = locked, loading = false, error = null)
        }
    }

    private companion object {
        private const val TRIAL_TITLE = "试学课程"
    }
}
