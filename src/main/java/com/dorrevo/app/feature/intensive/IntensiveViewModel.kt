package com.dorrevo.app.feature.intensive

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.ClipPlayer
import com.dorrevo.app.core.audio.LessonRecorder
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.audio.PlaybackUiState
import com.dorrevo.app.core.audio.SentenceCue
import com.dorrevo.app.core.audio.SentenceLoopState
import com.dorrevo.app.core.content.ManifestRepository
import com.dorrevo.app.core.store.SubtitleStore
import com.dorrevo.app.feature.assess.AssessConsentRepository
import com.dorrevo.app.feature.assess.AssessRepository
import com.dorrevo.app.feature.assess.GuestAssessGate
import com.dorrevo.app.feature.assess.GuestAssessOutStore
import com.dorrevo.app.feature.auth.LoggedIn
import com.dorrevo.app.feature.guest.GuestGateKind
import com.dorrevo.app.feature.home.ReviewAnchorStore
import com.dorrevo.app.feature.playlist.SentenceTimings
import com.dorrevo.app.feature.progress.FeedbackApi
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.StudyTimeFlusher
import com.dorrevo.app.feature.progress.StudyTimeTracker
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import com.dorrevo.app.feature.vocabulary.VocabIndex
import com.dorrevo.app.feature.vocabulary.WordCardStore
import com.dorrevo.app.feature.vocabulary.WordSpeak
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * 精听流水线的状态大脑 + 副作用协调器。
 *
 * - [_state]：一份 [IntensiveUiState]。
 * - 监听：单词卡 / 字幕 / 播放状态 各自另起一个 collect 协程——它们各自独立，彼此不该互相阻塞。
 */
class IntensiveViewModel(
    private val appContext: Context, // applicationContext — 传给 IntensivePrefs / GuestAssessOutStore
    private val manifests: ManifestRepository,
    private val timings: SentenceTimings,
    internal val controller: PlaybackController,
    private val cue: SentenceCue,
    private val sentenceLoop: SentenceLoopState,
    internal val recorder: LessonRecorder,
    private val clips: ClipPlayer,
    private val wordSpeaker: WordSpeak,
    private val studyTime: StudyTimeTracker,
    private val wordCards: WordCardStore,
    private val assessRepo: AssessRepository,
    private val assessConsent: AssessConsentRepository,
    private val vocabIndex: VocabIndex,
    private val currentUserId: CurrentUserId,
    private val loggedIn: LoggedIn,
    internal val progress: ProgressRepository,
    internal val anchors: ReviewAnchorStore,
    internal val studyTimeFlusher: StudyTimeFlusher,
    private val feedback: FeedbackApi,
) : ViewModel() {

    companion object

    private var armJob: Job? = null
    private var assessJob: Job? = null
    internal var compareLoopGen = 0
    private var completeJob: Job? = null
    private var introRecordTapped = false
    private var introRewound = false
    private var introSkipJob: Job? = null
    private var introSkipPending = false
    private var originalLoopGen = 0
    private var pendingRecord: (() -> Unit)? = null

    @Volatile
    private var playingMineIndex: Int? = null
    private var resultPlayJob: Job? = null
    private var stepJob: Job? = null
    private var wordCardPausedPlayback = false
    private var wordRewindMs = 0L

    private val _state = MutableStateFlow(IntensiveUiState())
    val state: StateFlow<IntensiveUiState> = _state.asStateFlow()

    val playback: StateFlow<PlaybackUiState> = controller.state

    init {
        watchRecordTriggers()
        viewModelScope.launch {
            wordCards.card.collect { card ->
                _state.update { it.copy(wordCard = card) }
            }
        }
        viewModelScope.launch {
            SubtitleStore.visible.collect { visible ->
                _state.update { it.copy(subtitlesVisible = visible) }
            }
        }
        viewModelScope.launch {
            var wasPlaying = false
            controller.state.collect { ui ->
                if (ui.isPlaying != wasPlaying) {
                    wasPlaying = ui.isPlaying
                    _state.update { it.copy(mediaIsPlaying = ui.isPlaying) }
                }
            }
        }
    }

    // === trigger 监听 ===
    private val firedTriggers = mutableSetOf<Int>()
    private val autoStarted = mutableSetOf<IntensivePhase>()
    private val ECHO_GAP_MS = 280L
    private var inForeground = true

    /** 游客评估闸：失败结果带了闸门动作就弹游客提示，必要时先记下「已用完」。返回是否已拦下。 */
    private fun applyGuestGate(result: AssessRepository.Result): Boolean {
        // Any result that is not Failed maps to None and is never blocked.
        val guestGate = (result as? AssessRepository.Result.Failed)?.guestGate
            ?: GuestAssessGate.Action.None
        if (guestGate == GuestAssessGate.Action.None) return false
        // Only LatchAndGate stores the used-up mark before the prompt; other non-None actions just
        // show the prompt.
        if (guestGate == GuestAssessGate.Action.LatchAndGate) {
            GuestAssessOutStore.markOut(appContext)
        }
        showGuestGate(GuestGateKind.Assess)
        return true
    }

    private fun applyRate() {
        // Playback rate follows the current phase, so this must run again after the phase changes.
        controller.setRate(IntensivePrefs.effective(appContext, _state.value.phase))
    }

    /** 引子阶段静默 10s 后按 [IntroSilentSkip] 的判定处理；在后台时只记下待补，回前台再起。 */
    private fun armIntroSilentSkip() {
        // In the background no timer starts; the pending flag marks a skip timer still owed.
        if (!inForeground) {
            introSkipJob = null
            introSkipPending = true
            return
        }
        // Cancels any earlier timer so at most one 10s countdown runs from here.
        introSkipJob?.cancel()
        introSkipJob = viewModelScope.launch {
            delay(10_000L)
            // The verdict reads state and word-card visibility after the 10s delay, not when the
            // timer was armed.
            when (IntroSilentSkip.decide(_state.value, wordCards.card.value != null)) {
                IntroSilentSkip.Verdict.Go -> goTo(IntensivePhase.Mumble)
                // Retry re-arms through this same method, so it waits another 10s and keeps the
                // background check.
                IntroSilentSkip.Verdict.Retry -> armIntroSilentSkip()
                IntroSilentSkip.Verdict.Drop -> introSkipJob = null
            }
        }
    }

    /** 等第 [seq] 次句播放结束：超时则清掉 cue 并返回 null；只有播到句尾才返回结果。 */
    private suspend fun awaitEnded(seq: Long, index: Int): SentenceCue.Ended? {
        // Waits only for the ended event carrying this seq, so an older sentence's end cannot
        // satisfy a newer wait.
        val ended = withTimeoutOrNull(timeoutFor(index)) {
            cue.ended.first { it.seq == seq }
        }
        // Only a timeout clears the cue; an ended event with another reason returns null and
        // leaves the cue as it is.
        if (ended == null) cue.clear()
        // Only a sentence played to its end counts, so any other end reason is treated like a
        // timeout by callers.
        if (ended != null && ended.reason == SentenceCue.Reason.PlayedToEnd) return ended
        return null
    }
}
