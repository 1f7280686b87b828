package com.dorrevo.app.feature.intensive

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import com.dorrevo.app.core.audio.AudioTrack
import com.dorrevo.app.core.audio.LessonRecorder
import com.dorrevo.app.core.audio.LoopMode
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.audio.SentenceCue
import com.dorrevo.app.core.audio.SentenceIndex
import com.dorrevo.app.core.audio.SentenceLoopState
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.auth.LoggedIn

class IntensiveViewModel(
    private val appContext: Context,
    val controller: PlaybackController,
    private val cue: SentenceCue,
    private val sentenceLoop: SentenceLoopState,
    private val recorder: LessonRecorder,
    private val loggedIn: LoggedIn,
) : ViewModel() {

    private val _state = MutableStateFlow(IntensiveUiState())
    val state: StateFlow<IntensiveUiState> = _state.asStateFlow()

    /** 已触发过句尾录音的句序号 */
    private val firedTriggers = mutableSetOf<Int>()

    private var introSkipJob: Job? = null
    private var introSkipPending = false
    private var stepJob: Job? = null
    private var originalLoopGen = 0
    private var compareLoopGen = 0

    private var completeJob: Job? = null

    private fun buildResultRows() {
        val current = _state.value
        val lessonId = current.lessonId ?: return
        val beforeFile = resultFile(-3)
        val afterFile = resultFile(-1)
        val byRow = current.resultRows.associateBy { it.row }
        val beforeDuration = wavDurationLabel(beforeFile, 32000L)
        val afterDuration = wavDurationLabel(afterFile, 32000L)
        // 前后两行都没变化时不重建
        if (byRow.size == 3 &&
            byRow[ResultRow.Before]?.available == (beforeFile != null) &&
            byRow[ResultRow.Before]?.duration == beforeDuration &&
            byRow[ResultRow.After]?.available == (afterFile != null) &&
            byRow[ResultRow.After]?.duration == afterDuration
        ) return
        // The native duration is carried over from the existing rows so a rebuild does not fetch
        // it again.
        val nativeDuration = byRow[ResultRow.Native]?.duration
        _state.update {
            it.copy(
                resultRows = listOf(
                    ResultRowState(ResultRow.Before, beforeFile != null, beforeDuration),
                    ResultRowState(ResultRow.After, afterFile != null, afterDuration),
                    ResultRowState(ResultRow.Native, true, nativeDuration),
                )
            )
        }
        // 原声时长缺失时异步补取，仍在同一课时才写回
        if (nativeDuration == null) {
            viewModelScope.launch(Dispatchers.IO) {
                val label = remoteDurationLabel(LessonAudio.nativeMp3(lessonId))
                // A duration fetched for a lesson the user has since left is dropped, not written
                // into the new lesson's rows.
                if (label != null && _state.value.lessonId == lessonId) {
                    _state.update { s ->
                        s.copy(
                            resultRows = s.resultRows.map { r ->
                                if (r.row == ResultRow.Native) r.copy(duration = label) else r
                            }
                        )
                    }
                }
            }
        }
    }

    private fun cancelIntroSilentSkip() {
        introSkipJob?.cancel()
        introSkipJob = null
        // The pending flag is cleared too, so no intro skip is left waiting after the job is
        // cancelled.
        introSkipPending = false
    }

    private fun cancelStep() {
        cancelStepQuietly()
        _state.update {
            it.copy(
                step = SentenceStep.Idle,
                compareLooping = false,
                originalLooping = false,
            )
        }
    }

    /**
     * Unlike cancelStep, this leaves step and the looping flags in the UI state as they are.
     */
    private fun cancelStepQuietly() {
        stepJob?.cancel()
        stepJob = null
        cue.clear()
        // A stop is requested only while a recording is in progress.
        if (recorder.isRecording) {
            recorder.requestStop()
        }
        // Bumping both generation counters tells any loop still running from an earlier step that
        // its generation is stale.
        compareLoopGen++
        originalLoopGen++
    }

    private fun clearPlayingClip(role: ClipRole, index: Int) {
        _state.update { s ->
            if (s.playingClip == PlayingClip(role, index)) {
                // Only the clip that is still current is cleared. If another clip has started
                // since, the state is left unchanged.
                s.copy(
                    step = if (s.step == SentenceStep.Replaying) SentenceStep.Idle else s.step,
                    playingClip = null,
                    clipPaused = false,
                )
            } else {
                s
            }
        }
    }

    private fun complete() {
        val current = _state.value
        val lessonId = current.lessonId ?: return
        // A report that is in progress or already sent, or one with completeAheadOf set, is never
        // started twice.
        if (current.completing || current.completedReported || current.completeAheadOf != null) return
        // When logged out, a lesson already marked complete locally has nothing more to record.
        if (current.completed && !loggedIn.isLoggedIn()) return
        if (loggedIn.isLoggedIn()) {
            // completing is set before launching, so a second call returns at the guard above.
            _state.update { it.copy(completing = true, completeFailed = false, completeError = null) }
            completeJob = viewModelScope.launch { reportComplete(lessonId) }
            return
        }
        // 未登录：只在本地标记完成
        _state.update { it.copy(completed = true, completeFailed = false) }
    }

    private fun describe(e: Throwable): String =
        if (ApiFailure.from(e) is ApiFailure.Network) {
            "\u7f51\u7edc\u4e0d\u592a\u597d\uff0c\u7a0d\u540e\u91cd\u8bd5"
        } else {
            "\u52a0\u8f7d\u5931\u8d25\uff0c\u91cd\u8bd5\u4e00\u4e0b"
        }

    private fun describeRecord(e: Throwable): String {
        // Any error that is not a RecorderException gets the generic recording message.
        val failure = (e as? LessonRecorder.RecorderException)?.failure
            ?: return "\u5f55\u97f3\u5931\u8d25\uff0c\u518d\u8bd5\u4e00\u6b21"
        return when (failure) {
            is LessonRecorder.Failure.NoPermission ->
                "\u9700\u8981\u9ea6\u514b\u98ce\u6743\u9650\u624d\u80fd\u8ddf\u8bfb"
            is LessonRecorder.Failure.Busy ->
                "\u9ea6\u514b\u98ce\u88ab\u5360\u7528\u4e86\uff08\u901a\u8bdd\u4e2d\uff1f\uff09\uff0c\u7a0d\u540e\u518d\u8bd5"
            is LessonRecorder.Failure.Reentrant ->
                "\u4e0a\u4e00\u6bb5\u8fd8\u5728\u6536\u5c3e\uff0c\u7a0d\u7b49\u4e00\u4e0b"
            is LessonRecorder.Failure.Empty ->
                if (failure.stoppedInBackground) {
                    "\u5207\u5230\u540e\u53f0\u4f1a\u4e2d\u65ad\u5f55\u97f3\uff0c\u56de\u5230\u8fd9\u4e00\u9875\u518d\u5f55"
                } else {
                    "\u592a\u77ed\u4e86\uff0c\u591a\u8bf4\u4e00\u4f1a\u513f"
                }
            is LessonRecorder.Failure.Broken ->
                "\u5f55\u97f3\u5931\u8d25\uff0c\u518d\u8bd5\u4e00\u6b21"
        }
    }

    private fun ensureQueue(lessonId: String) {
        val mediaId = mediaIdOf(lessonId)
        // 已是本课音频则不重排队列
        if (controller.state.value.currentId == mediaId) return
        // The previous audio's sentence loop and loop mode must not carry over to the new queue.
        sentenceLoop.clear()
        controller.setLoopMode(LoopMode.Off)
        controller.setQueue(
            listOf(
                AudioTrack(
                    mediaId,
                    LessonAudio.outputMp3(lessonId),
                    nowPlayingTitle(lessonId),
                    nowPlayingSubtitle(lessonId),
                    LessonAudio.coverPng(lessonId),
                )
            ),
            0,
            false,
            IntensivePrefs.effective(appContext, _state.value.phase),
            rememberPosition = false,
        )
    }

    private fun enterRecordAfterSentenceEnd(played: Int) {
        val current = _state.value
        val landed = SentenceIndex.at(controller.state.value.positionMs, current.starts)
        // Clamped to 0..sentenceCount-1, and coerceAtLeast(0) keeps the range valid when there are
        // no sentences. For example, played=2 and a position landing in sentence 5 give target 4.
        val target = maxOf(played, landed - 1).coerceIn(0, (current.sentenceCount - 1).coerceAtLeast(0))
        // Every sentence up to the target counts as already triggered, so their end-of-sentence
        // recordings are not fired again when playback passes them.
        firedTriggers.addAll(0..target)
        val positionMs = controller.state.value.positionMs
        Log.i(
            "TmIntensive",
            "B\u8def\u53e5\u5c3e\u8fdb\u5f55\u97f3: played=$played landed=$landed target=$target" +
                " pos=${positionMs}ms \u8bb0\u8d26\u540e=$firedTriggers"
        )
        _state.update { s ->
            s.copy(
                currentIndex = target,
                step = SentenceStep.AwaitingRecord,
                recordAttempt = if (s.currentIndex == target) s.recordAttempt else 1,
            )
        }
    }

}
