package com.dorrevo.app.feature.intensive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.ClipPlayer
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.content.LessonAudio
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.Volatile

class IntensiveViewModel(
    private val controller: PlaybackController,
    private val clips: ClipPlayer,
) : ViewModel() {

    private val _state = MutableStateFlow(IntensiveUiState())
    val state: StateFlow<IntensiveUiState> = _state

    private val autoStarted = mutableSetOf<IntensivePhase>()

    private var stepJob: Job? = null

    private var compareLoopGen = 0

    /** Set when the user taps record during the intro; keeps the intro's end from arming the silent skip. */
    private var introRecordTapped = false

    private var introRewound = false

    @Volatile
    private var playingMineIndex: Int? = null

    enum class PairResult { Played, Skipped, Aborted }

    /** Play the native clip and the user's recording of one sentence once, then go back to idle. */
    fun playComparePairOnce(index: Int) {
        val s = _state.value
        // Out-of-range indexes are ignored before any playback is cancelled.
        if (index < 0 || index >= s.sentences.size) return
        cancelStep()
        controller.pause()
        compareLoopGen++
        _state.update {
            it.copy(
                compareIndex = index,
                step = SentenceStep.Replaying,
                playingClip = null,
                compareLooping = false,
                compareAutoPlay = false,
                comparePairOnce = true,
            )
        }
        stepJob = viewModelScope.launch {
            // The recording is read when the coroutine runs and may be null, while lessonId comes
            // from the snapshot taken on entry.
            playComparePair(s.lessonId, index, _state.value.recordings[index])
            _state.update {
                // The step is reset only if it is still Replaying, so a newer action's step is not
                // overwritten.
                if (it.step == SentenceStep.Replaying) it.copy(step = SentenceStep.Idle) else it
            }
        }
    }

    fun playIntro() {
        cancelStep()
        _state.update { it.copy(step = SentenceStep.Replaying) }
        stepJob = viewModelScope.launch {
            val outcome = clips.playAndAwait(LessonAudio.introMp3(_state.value.lessonId))
            // Aborted is not treated as a failure, so a user-cancelled intro shows no error and
            // does not re-allow auto-start.
            if (outcome != ClipPlayer.Outcome.Ended && outcome != ClipPlayer.Outcome.Aborted) {
                // Playback failed: allow the intro to auto-start again later.
                autoStarted.remove(IntensivePhase.Intro)
                _state.update {
                    it.copy(error = "\u5f00\u573a\u767d\u6ca1\u653e\u51fa\u6765\uff0c\u68c0\u67e5\u4e00\u4e0b\u7f51\u7edc")
                }
            }
            _state.update { it.copy(step = SentenceStep.Idle) }
            // The silent skip is armed only when the intro ran to its natural end and the user
            // neither rewound it nor tapped record during it.
            if (outcome == ClipPlayer.Outcome.Ended && !introRewound && !introRecordTapped) {
                armIntroSilentSkip()
            }
        }
    }

    /** Play the user's own recording of a sentence; a second tap on the same clip stops it. */
    fun playMine(index: Int) {
        cancelIntroSilentSkip()
        val file = _state.value.recordings[index]
        // Returns early when the tap stopped the same clip that was already playing.
        if (file == null || togglePlayingClip(ClipRole.Mine, index)) return
        cancelStep()
        _state.update {
            it.copy(
                compareIndex = index,
                step = SentenceStep.Replaying,
                playingClip = PlayingClip(ClipRole.Mine, index),
                compareLooping = false,
            )
        }
        stepJob = viewModelScope.launch {
            playingMineIndex = index
            try {
                val outcome = clips.playAndAwait(file.toURI().toString())
                // An aborted clip does not requeue the comparison.
                if (outcome != ClipPlayer.Outcome.Aborted) {
                    requeueCompare(index)
                }
            } finally {
                // Runs on cancellation too, so the index never stays set after the step is
                // cancelled.
                playingMineIndex = null
                clearPlayingClip(ClipRole.Mine, index)
            }
        }
    }

    /** Play a sentence's native clip; a second tap on the same clip stops it. */
    fun playOriginal(index: Int) {
        val s = _state.value
        // Unlike playMine, a busy state rejects the tap before the toggle check.
        if (rejectIfBusy(s) || togglePlayingClip(ClipRole.Original, index)) return
        cancelStep()
        _state.update {
            it.copy(
                compareIndex = index,
                step = SentenceStep.Replaying,
                playingClip = PlayingClip(ClipRole.Original, index),
                compareLooping = false,
            )
        }
        stepJob = viewModelScope.launch {
            try {
                // Sentence clips are numbered from 1.
                val outcome = clips.playAndAwait(LessonAudio.nativeSentenceMp3(s.lessonId, index + 1))
                if (outcome != ClipPlayer.Outcome.Aborted) {
                    requeueCompare(index)
                }
            } finally {
                clearPlayingClip(ClipRole.Original, index)
            }
        }
    }

}
