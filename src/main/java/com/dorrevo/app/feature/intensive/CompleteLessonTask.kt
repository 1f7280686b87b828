/*
 * Sends the check-in for a finished adult-track lesson and writes the outcome into the view
 * model's UI state. run first reads the progress state. If that state already lists the lesson, it
 * skips the server call; otherwise it completes the lesson and refreshes the state. outcomeOf then
 * picks Done, AheadOfProgress or Failed. Every branch, including thrown errors, ends in settle,
 * which turns off the completing flag only while the UI state still belongs to this lesson.
 */
package com.dorrevo.app.feature.intensive

import android.util.Log
import com.dorrevo.app.feature.intensive.CheckinOutcomeKt.outcomeOf
import com.dorrevo.app.feature.intensive.NextLessonKt.nextLessonOf
import com.dorrevo.app.feature.progress.CompleteResult
import com.dorrevo.app.feature.progress.ProgressStateResponse
import com.dorrevo.app.feature.progress.Track
import kotlinx.coroutines.flow.update
import java.time.LocalDate
import java.util.concurrent.CancellationException

/**
 * Checks in a finished lesson: reads progress, completes the lesson unless it is already done,
 * clears the anchor and settles the outcome into state. A check-in that could not be sent is
 * marked failed; an expired session ends without a retry.
 */
internal class CompleteLessonTask(
    private val lessonId: String,
    private val model: IntensiveViewModel,
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun run() {
        try {
            var completed: ProgressStateResponse? = null
            // A failed read leaves completed null, so the lesson is then completed with no prior
            // state passed in.
            runCatching { completed = model.progress.state(Track.ADULT) }
            val result =
                if (completed?.completedLessons?.contains(lessonId) == true) {
                    model.studyTimeFlusher.flushNow()
                    CompleteResult.Completed(lessonId)
                } else {
                    model.progress
                        .completeLesson(
                            lessonId,
                            LocalDate.now().toString(),
                            Track.ADULT,
                            completed,
                        )
                        .also {
                            // Keep the earlier state when the refresh fails.
                            runCatching { completed = model.progress.state(Track.ADULT) }
                        }
                }

            val (outcome, nextId) = outcomeOf(result)
            // Frozen in a val so the transform lambda sees one snapshot: the refreshed state, the
            // earlier one if the refresh failed, or null.
            val latest = completed

            when (outcome) {
                CheckinOutcome.Done -> {
                    model.anchors.clearIfAnchored(lessonId)
                    // With a null snapshot the lesson still counts as completed, but gradedClean
                    // is false and nextLessonId is null.
                    settle(model, lessonId) { latest.withLessonResult(lessonId, it) }
                }
                CheckinOutcome.AheadOfProgress -> {
                    model.studyTimeFlusher.flushNow()
                    settle(model, lessonId) {
                        it.copy(
                            completing = false,
                            completeAheadOf = nextId,
                        )
                    }
                }
                CheckinOutcome.Failed -> {
                    settle(model, lessonId) {
                        it.copy(completing = false, completeFailed = true)
                    }
                }
            }
        } catch (function: CancellationException) {
            // Coroutine cancellation is rethrown so the Throwable branch below does not turn it
            // into a failed check-in.
            throw function
        } catch (error: Throwable) {
            when (outcomeOf(error)) {
                // An error that maps to Done marks the lesson completed without setting
                // completeFailed, so no retry is offered.
                CheckinOutcome.Done -> {
                    Log.w(TAG, "打卡时会话已失效, 不给重试口: $lessonId")
                    settle(model, lessonId) {
                        it.copy(
                            completing = false,
                            completed = true,
                        )
                    }
                }
                else -> {
                    Log.w(TAG, "打卡没发出去: $lessonId", error)
                    settle(model, lessonId) {
                        it.copy(
                            completing = false,
                            completeFailed = true,
                        )
                    }
                }
            }
        }
    }
    private companion object {
        const val TAG = "TmIntensive"

        fun ProgressStateResponse?.withLessonResult(
            lessonId: String,
            state: IntensiveUiState,
        ): IntensiveUiState {
            return state.copy(
                completed = true,
                completing = false,
                completedReported = true,
                gradedClean = this?.lessonsWithFeedback?.contains(lessonId) == true,
                nextLessonId = this?.let { nextLessonOf(it, lessonId) },
            )
        }

        /**
         * update may rerun the lambda under contention. The lessonId check drops results that
         * arrive after the state has switched to another lesson.
         */
        fun settle(
            model: IntensiveViewModel,
            lessonId: String,
            transform: (IntensiveUiState) -> IntensiveUiState,
        ) {
            model._state.update { current ->
                if (current.lessonId != lessonId) current else transform(current)
            }
        }
    }
}
