package com.dorrevo.app.feature.intensive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.ClipPlayer
import com.dorrevo.app.core.audio.LessonRecorder
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.feature.assess.AssessConsentRepository
import com.dorrevo.app.feature.progress.StudyTimeTracker
import com.dorrevo.app.feature.vocabulary.WordCardStore
import com.dorrevo.app.feature.vocabulary.WordSpeak
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IntensiveViewModel : ViewModel() {
    val controller: PlaybackController
    val recorder: LessonRecorder
    private val clips: ClipPlayer
    private val wordSpeaker: WordSpeak
    private val studyTime: StudyTimeTracker
    private val wordCards: WordCardStore
    private val assessConsent: AssessConsentRepository

    val _state = MutableStateFlow(IntensiveUiState())
    val state: StateFlow<IntensiveUiState> = _state.asStateFlow()
    val playback: StateFlow<Boolean>
    val firedTriggers = mutableSetOf<Int>()
    private var assessJob: Job? = null
    private val autoStarted = mutableSetOf<IntensivePhase>()
    private val ECHO_GAP_MS: Long

    fun autoStart() {
        val s = _state.value
        when (IntensiveAutoStart.decide(s, autoStarted)) {
            IntensiveAutoStart.Action.Intro -> {
                // The phase is recorded before playing so repeated autoStart calls in the same
                // phase do nothing; goTo removes it again on leaving.
                autoStarted += s.phase
                playIntro()
            }

            IntensiveAutoStart.Action.Sentence -> {
                autoStarted += s.phase
                playSentence(s.currentIndex)
            }

            IntensiveAutoStart.Action.None -> {}
        }
    }

    internal fun canAutoCompare(s: IntensiveUiState): Boolean =
        s.phase == IntensivePhase.Compare && s.sentenceCount > 0 && !s.comparePaused &&
                !s.compareSingleShot && !s.compareGaveUp && !s.busyRecording &&
                s.wordCard == null && s.guestGate == null

    internal fun canAutoCompareNow(): Boolean =
        canAutoCompare(_state.value.copy(wordCard = wordCards.card.value))

    private var introRewound = false
    private var introRecordTapped = false
    private var armJob: Job? = null
    private var wordRewindMs = 0L
    private var wordCardPausedPlayback = false

    fun cancelAwaitingRecord() {
        // Only a pending record prompt is dropped; other steps stay unchanged.
        if (_state.value.step == SentenceStep.AwaitingRecord) {
            _state.update { it.copy(step = SentenceStep.Idle) }
        }
    }

    fun closeAssess() {
        assessJob?.cancel()
        assessJob = null
        _state.update { it.copy(assess = null) }
    }

    fun closeWordCard() {
        wordCards.close()

        // 词卡里的发音（echoWord）走 ClipPlayer，关词卡时一并停掉。
        stopResultPlayback()
        viewModelScope.launch { clips.stop() }
        // An allowed compare loop wins over resuming playback; the word-card pause is restored
        // only when compare cannot auto-run.
        if (canAutoCompareNow()) {
            startCompareLoop(_state.value.currentIndex)
        } else if (wordCardPausedPlayback) {
            // Rewinds to wordRewindMs before resuming.
            controller.seekTo(wordRewindMs)
            controller.play()
            wordCardPausedPlayback = false
        }
    }

    fun confirmLeave(): Boolean = !rejectIfBusy(_state.value)

    fun dismissGuestGate() {
        _state.update { it.copy(guestGate = null) }
    }

    fun dismissNotice() { _state.update { it.copy(noticeMessage = null) } }

    fun echoWord(sentenceIndex: Int, display: String) {
        val session = _state.value.assess
        // A missing session or slice leaves file null, so only the word is spoken.
        val file = session?.slices?.get(sentenceIndex)
        val s = _state.value
        wordCards.speakRaw(viewModelScope, display, s.lessonId, s.wordDict, { controller.pause() }) {
            clips.stop()
            // 没有录音切片时只念单词，不回放
            if (file == null) return@speakRaw
            clips.playAndAwait(file.toURI().toString())
            delay(ECHO_GAP_MS)
        }
    }

    fun getMicLevel(): StateFlow<Float> = recorder.micLevel

    fun goTo(phase: IntensivePhase) {
        val s = _state.value
        // error state: disallow tab navigation
        if (s.error != null) return
        if (rejectIfBusy(s)) return
        // Reselecting the current tab keeps step, playback and compare flags as they are.
        if (phase == _state.value.phase) return

        // Cancel any pending intro-complete silent-skip when user navigates to a different tab.
        cancelIntroSilentSkip()

        introRewound = phase == IntensivePhase.Intro
        if (phase != IntensivePhase.Intro) introRecordTapped = false

        // Forgetting the old phase lets autoStart fire again when the user returns to it.
        autoStarted.remove(_state.value.phase)
        cancelStep()

        controller.pause()
        stopResultPlayback()
        _state.update { it.copy(phase = phase, step = SentenceStep.Idle) }
        applyRate()

        // Phase-entry side effects
        when (phase) {
            IntensivePhase.Finish -> {
                complete()
                buildResultRows()
            }

            IntensivePhase.Mumble -> {
                // Reset trigger state
                firedTriggers.clear()
            }

            IntensivePhase.Compare -> {
                // All three stop flags are cleared first, since any of them would keep
                // canAutoCompare false.
                _state.update { it.copy(comparePaused = false, compareSingleShot = false, compareGaveUp = false) }
                startCompareLoop(0)
            }

            else -> {}
        }
    }

    fun grantAssessConsent() {
        val card = _state.value.assess ?: return
        // Merged cards take their own path and need no single recording.
        if (card.merged) {
            grantThenRunMerged()
            return
        }
        val take = _state.value.recordings[card.index] ?: return
        // Chapter assessment joins every sentence, e.g. "Hi. " and " Bye." give "Hi. Bye.".
        val en = if (card.chapter) {
            _state.value.sentences.joinToString(" ") { it.en.trim() }.trim()
        } else {
            _state.value.sentences.getOrNull(card.index)?.en?.trim().orEmpty()
        }
        // The card shows busy before the grant; a failed grant restores needConsent so the user
        // can retry.
        _state.update {
            it.copy(assess = it.assess?.copy(busy = true, needConsent = false))
        }
        // Only one assessment job runs; a new grant cancels the previous one.
        assessJob?.cancel()
        assessJob = viewModelScope.launch {
            if (!assessConsent.grant()) {
                _state.update {
                    it.copy(noticeMessage = "授权没保存成功，检查网络后再试", assess = it.assess?.copy(busy = false, needConsent = true))
                }
                return@launch
            }
            runAssess(take, en, card.index, card.chapter)
        }
    }

    fun hasMicPermission(): Boolean = recorder.hasPermission()

    fun leave() {
        cancelStep()

        // Cancel silent-skip job before tearing down any intensive state.
        cancelIntroSilentSkip()

        studyTime.setContext(null)
        autoStarted.clear()
        _state.update { it.leftPage() }

        armJob?.cancel()
        armJob = null
        recorder.disarm()
        wordCards.close()
        stopResultPlayback()
        wordSpeaker.close()
    }

}
