package com.dorrevo.app.feature.intensive

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.ClipPlayer
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.feature.vocabulary.WordCardStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class IntensiveViewModel(app: Application) : AndroidViewModel(app) {

    private val repo = LessonRepository(app)
    private val controller = PlaybackController(app)
    private val clips = ClipPlayer(app)
    private val wordCards = WordCardStore(repo)

    private val _state = MutableStateFlow(IntensiveUiState())

    private var stepJob: Job? = null

    companion object

    /** Bumped to invalidate a running original loop. */
    private var originalLoopGen = 0

    fun toggleOriginalLoop() {
        if (rejectIfBusy(_state.value)) return
        val s = _state.value
        if (s.originalLooping) {
            // Exit: cancel the loop and clear the looping flag.
            cancelStep()
            _state.update { it.copy(originalLooping = false, step = SentenceStep.Idle) }
            return
        }
        // The lesson id is read once here, so the loop keeps replaying this lesson even if the
        // state changes later.
        val lessonId = s.lessonId
        cancelStep()
        // Pauses the main controller so only the looped clip is heard.
        controller.pause()
        // The generation is captured per start, so the finally block of a superseded loop sees a
        // mismatch and leaves the newer loop's flag alone.
        val gen = ++originalLoopGen
        _state.update { it.copy(originalLooping = true, step = SentenceStep.Replaying) }
        stepJob = viewModelScope.launch {
            try {
                // Replay the lesson's native audio back-to-back until cancelled or interrupted.
                while (isActive) {
                    val out = clips.playAndAwait(
                        uid = LessonAudio.nativeMp3(lessonId),
                    )
                    // Any outcome other than Ended stops the loop, and the finally block then
                    // clears the looping flag.
                    if (out != ClipPlayer.Outcome.Ended) break
                }
            } finally {
                // Only clear the flag for this generation; a newer loop owns it otherwise.
                if (gen == originalLoopGen) _state.update { it.copy(originalLooping = false) }
            }
        }
    }

    // ---------- intents ----------

    fun togglePlay() {
        if (rejectIfBusy(_state.value)) return
        if (controller.state.value.playing) pause() else {
            val s = _state.value
            cancelStep()
            _state.update { it.copy(step = SentenceStep.Playing) }
            stepJob = viewModelScope.launch {
                // The queue is prepared inside the job, so cancelling stepJob before it finishes
                // also prevents play.
                ensureQueue(s.lessonId)
                controller.play()
            }
        }
    }

    fun toggleWord() {
        wordCards.toggle(viewModelScope, _state.value.lessonId,
            { _state.value.wordDict }) { dict -> _state.update { it.copy(wordDict = dict) } }
    }

    /** Speaks the tapped word [display] for the current lesson. */
    fun speakWord(display: String) {
        val s = _state.value
        wordCards.speakRaw(viewModelScope, display, s.lessonId, s.wordDict,
            onSpeaking = ::speakTo) { clips.stop() }
    }

    enum class PairResult {
        Played,
        Skipped,
        Aborted,
    }
}
