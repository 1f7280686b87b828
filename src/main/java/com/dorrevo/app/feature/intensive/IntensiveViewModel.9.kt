package com.dorrevo.app.feature.intensive

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.ClipPlayer
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.audio.SentenceCue
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.feature.progress.RecordingExporter
import com.dorrevo.app.feature.progress.RecordingLibrary
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IntensiveViewModel(
    private val appContext: Context,
    private val controller: PlaybackController,
    private val cue: SentenceCue,
    private val clips: ClipPlayer,
) : ViewModel() {

    private val _state = MutableStateFlow(IntensiveUiState())

    val state: StateFlow<IntensiveUiState> = _state.asStateFlow()

    private val firedTriggers = mutableSetOf<Int>()

    private var stepJob: Job? = null

    private var pendingRecord: (() -> Unit)? = null

    fun playOriginalWhole() {
        cancelIntroSilentSkip()
        val current = _state.value
        if (rejectIfBusy(current) || togglePlayingClip(ClipRole.OriginalWhole, 0)) return
        val lessonId = current.lessonId
        val clip = PlayingClip(ClipRole.OriginalWhole, index = 0)
        cancelStep()
        // The lesson player is paused so the clip is the only audio playing.
        controller.pause()
        _state.update {
            it.copy(
                step = SentenceStep.Replaying,
                recordingWhole = false,
                playingClip = clip,
                playingResult = false,
            )
        }
        stepJob = viewModelScope.launch {
            try {
                val outcome = clips.playAndAwait(LessonAudio.nativeMp3(lessonId))
                // Step returns to Idle only if nothing has moved it off Replaying meanwhile, so a
                // newer step is not overwritten.
                _state.update { s -> if (s.step == SentenceStep.Replaying) s.copy(step = SentenceStep.Idle) else s }
                // Ended and Aborted are normal results; any other outcome shows the network
                // notice.
                if (outcome != ClipPlayer.Outcome.Ended && outcome != ClipPlayer.Outcome.Aborted) {
                    _state.update { it.copy(notice = "原版没放出来，检查一下网络") }
                }
            } finally {
                // Runs even when the job is cancelled, so the clip marker is never left set.
                clearPlayingClip(ClipRole.OriginalWhole, 0)
            }
        }
    }

    fun playSentence(index: Int) {
        val current = _state.value
        if (rejectIfBusy(current)) return
        if (index !in current.starts.indices) return
        cancelStep()
        // Sentences before this one count as already triggered; this one may trigger again.
        firedTriggers.remove(index)
        if (index > 0) firedTriggers.addAll(0 until index)
        _state.update {
            it.copy(
                currentIndex = index,
                step = SentenceStep.Playing,
                recordAttempt = if (it.currentIndex == index) it.recordAttempt else 1,
            )
        }
        stepJob = viewModelScope.launch {
            ensureQueue(current.lessonId)
            val token = cue.play(
                mediaId = current.lessonId.mediaIdOf(),
                starts = current.starts,
                index = index,
                abortQueue = true,
            )
            // A token of -1 means the cue did not start, so nothing is awaited.
            if (token == -1L) {
                _state.update { it.copy(step = SentenceStep.Idle) }
                return@launch
            }
            val ended = awaitEnded(token, index)
            if (ended != null) enterRecordAfterSentenceEnd(index) else _state.update { it.copy(step = SentenceStep.Idle) }
        }
    }

    fun rememberPendingRecord(action: () -> Unit) {
        pendingRecord = action
    }

    fun retryComplete() {
        if (!_state.value.completeFailed) return
        // The flag is cleared before retrying so a new failure can set it again.
        _state.update { it.copy(completeFailed = false) }
        complete()
    }

    fun seekBy(deltaMs: Long) = seekTo(
        IntensiveSeek.target(controller.state.value.positionMs, deltaMs, _state.value.starts),
    )

    fun seekTo(targetMs: Long) {
        val current = _state.value
        if (rejectIfBusy(current)) return
        val duration = controller.state.value.durationMs
        // A duration of zero or less is treated as unknown, so only the lower bound applies: -500
        // becomes 0.
        val clamped = targetMs.coerceIn(0L, if (duration > 0) duration else Long.MAX_VALUE)
        cancelStep()
        controller.seekTo(clamped)
        _state.update { it.copy(step = SentenceStep.Playing) }
    }

    fun setHintTier(tier: ClozeText.HintTier) {
        // Revealed blanks are cleared because they belong to the previous tier.
        _state.update { it.copy(hintTier = tier, revealedBlanks = emptySet()) }
    }

    fun setRate(v: Float) {
        IntensivePrefs.saveRate(appContext, v)
        _state.update { it.copy(rate = IntensivePrefs.rate(appContext)) }
        applyRate()
    }

    fun shareAfterRecording() {
        val state = _state.value
        // Ignores taps while a share is still running.
        if (state.sharingResult) return
        val file = resultFile(-1)
        if (file == null) {
            _state.update { it.copy(notice = "还没有整段录音，先录一段再分享") }
            return
        }
        val lessonId = state.lessonId ?: return
        _state.update { it.copy(sharingResult = true) }
        viewModelScope.launch {
            val doneNotice = try {
                val group = RecordingLibrary.Group(lessonId, listOf(file), file.length(), file.lastModified())
                RecordingExporter.share(appContext, group, "${dayLabelOf(lessonId)} · 学习后整段朗读")
                null
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine still stops instead of showing the
                // failure notice.
                if (e is CancellationException) throw e
                "这条录音没能转换成可分享的格式，稍后再试"
            }
            // The sharing flag is always cleared; on success the current notice stays as it was.
            _state.update { s -> s.copy(sharingResult = false, notice = doneNotice ?: s.notice) }
        }
    }
}
