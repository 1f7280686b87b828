/*
 * Runs the intensive-listening lesson screen as one ViewModel that owns a single IntensiveUiState
 * flow and turns user intents into playback, recording, assessment and completion side effects.
 * Most intents cancel the running step through cancelStep, update state, then launch one coroutine
 * into stepJob that awaits the cue, ClipPlayer or recorder and writes its outcome back into state.
 * The step slot, the fired-trigger set, the auto-started phases and the loop generation counters
 * are shared by all these paths, so a newer step always supersedes an older one instead of running
 * beside it. load must run first, because lessonId, sentences, sentence starts and triggers all
 * come from it. A top-level helper, dayLabelOf, formats lesson ids for the share caption.
 */
package com.dorrevo.app.feature.intensive

import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.AudioTrack
import com.dorrevo.app.core.audio.ClipPlayer
import com.dorrevo.app.core.audio.LessonRecorder
import com.dorrevo.app.core.audio.LoopMode
import com.dorrevo.app.core.audio.MediaIds
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.audio.PlaybackUiState
import com.dorrevo.app.core.audio.SentenceCue
import com.dorrevo.app.core.audio.SentenceIndex
import com.dorrevo.app.core.audio.SentenceLoopState
import com.dorrevo.app.core.content.BundledLessons
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.core.content.ManifestRepository
import com.dorrevo.app.core.di.ProgressModule
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.core.store.SubtitleStore
import com.dorrevo.app.feature.assess.AssessConsentRepository
import com.dorrevo.app.feature.assess.AssessRepository
import com.dorrevo.app.feature.assess.GuestAssessGate
import com.dorrevo.app.feature.assess.GuestAssessOutStore
import com.dorrevo.app.feature.auth.LoggedIn
import com.dorrevo.app.feature.guest.GuestFunnel
import com.dorrevo.app.feature.guest.GuestGateKind
import com.dorrevo.app.feature.home.ReviewAnchorStore
import com.dorrevo.app.feature.lesson.LessonTitles
import com.dorrevo.app.feature.playlist.PlaylistVariant
import com.dorrevo.app.feature.playlist.SentenceTimings
import com.dorrevo.app.feature.progress.FeedbackApi
import com.dorrevo.app.feature.progress.FeedbackRequest
import com.dorrevo.app.feature.progress.Mood
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.RecordingExporter
import com.dorrevo.app.feature.progress.RecordingLibrary
import com.dorrevo.app.feature.progress.StudyTimeFlusher
import com.dorrevo.app.feature.progress.StudyTimeTracker
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import com.dorrevo.app.feature.vocabulary.VocabIndex
import com.dorrevo.app.feature.vocabulary.WordCardStore
import com.dorrevo.app.feature.vocabulary.WordSpeak
import java.io.File
import kotlin.jvm.Volatile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import com.dorrevo.app.feature.intensive.ResultRowsKt.formatDuration
import com.dorrevo.app.feature.intensive.ResultRowsKt.wavDurationLabel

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

    /**
     * Holds the IO coroutine that calls recorder.arm(); load, onForeground, recordTake and
     * setCompareListening replace it, and leave and setCompareListening(false) cancel it and
     * disarm the recorder.
     */
    private var armJob: Job? = null
    private var assessJob: Job? = null
    /**
     * Generation of the compare loop: startCompareLoop captures ++value, and cancelStepQuietly and
     * playComparePairOnce bump it, so a superseded loop's exit code sees a mismatch and leaves
     * step and compareLooping to the newer owner.
     */
    internal var compareLoopGen = 0
    /**
     * Holds the reportComplete coroutine that complete() launches for logged-in users.
     */
    private var completeJob: Job? = null
    /** Set when the user taps record during the intro; keeps the intro's end from arming the silent skip. */
    private var introRecordTapped = false
    /**
     * Set by goTo when the user navigates onto Intro; playIntro then does not arm the silent skip
     * when the intro clip ends.
     */
    private var introRewound = false
    /**
     * The pending 10-second silent-skip coroutine; armIntroSilentSkip replaces it, and
     * cancelIntroSilentSkip and parkIntroSilentSkip clear it.
     */
    private var introSkipJob: Job? = null
    /**
     * True while a silent skip was parked because the app was in the background;
     * resumeIntroSilentSkipIfParked consumes it and re-arms only if the phase is still Intro.
     */
    private var introSkipPending = false
    /** Bumped to invalidate a running original loop. */
    private var originalLoopGen = 0
    /**
     * Recording action waiting for the microphone permission answer; onMicGranted runs it once,
     * onMicDenied drops it.
     */
    private var pendingRecord: (() -> Unit)? = null

    /** Sentence whose own recording is playing back right now, else null. */
    @Volatile
    private var playingMineIndex: Int? = null
    // 结果页原声/回听的播放任务。
    /** 结果行当前的播放任务；换行播放前先取消。 */
    private var resultPlayJob: Job? = null
    /**
     * Single slot for the current step coroutine (sentence playback, take, compare loop, clip or
     * intro); cancelStepQuietly cancels it, which is how any new step stops the previous one.
     */
    private var stepJob: Job? = null
    // 查词卡暂停了播放时记下：关卡时回到 wordRewindMs 继续播。只有被我们暂停的才该继续。
    private var wordCardPausedPlayback = false
    /**
     * Position to resume from after a word card that paused playback: 1.5 s before where openWord
     * found the player, never below 0.
     */
    private var wordRewindMs = 0L

    /**
     * Single source of screen state; every write goes through update or a whole replacement in
     * load, so writes from concurrent coroutines do not overwrite each other's fields.
     */
    internal val _state = MutableStateFlow(IntensiveUiState())
    val state: StateFlow<IntensiveUiState> = _state.asStateFlow()

    /**
     * Player state is exposed as is; only its playing flag is mirrored into _state by the
     * collector below.
     */
    val playback: StateFlow<PlaybackUiState> = controller.state

    /**
     * Four independent collectors start here: record triggers, the word card, subtitle visibility
     * and the playing flag, each in its own coroutine so one slow stream does not hold up the
     * others.
     */
    init {
        watchRecordTriggers()
        viewModelScope.launch {
            wordCards.card.collect { card ->
                _state.update { it.copy(wordCard = card) }
            }
        }
        viewModelScope.launch {
            SubtitleStore.visible.collect { visible ->
                _state.update { it.copy(cnVisible = visible) }
            }
        }
        viewModelScope.launch {
            var wasPlaying = false
            // wasPlaying keeps position-only updates from rewriting state; mediaIsPlaying changes
            // only when playing flips, e.g. false→true once, not on every position tick.
            controller.state.collect { ui ->
                if (ui.playing != wasPlaying) {
                    wasPlaying = ui.playing
                    _state.update { it.copy(mediaIsPlaying = ui.playing) }
                }
            }
        }
    }

    // === trigger 监听 ===
    /** 已触发过句尾录音的句序号 */
    // 已经触发过的触发点
    private val firedTriggers = mutableSetOf<Int>()
    // 已经自动开始过的环节
    private val autoStarted = mutableSetOf<IntensivePhase>()
    /**
     * Pause in milliseconds that echoWord waits after playing the user's word slice.
     */
    private val ECHO_GAP_MS = 280L
    /**
     * Set false by parkIntroSilentSkip and true by resumeIntroSilentSkipIfParked;
     * armIntroSilentSkip parks instead of launching while it is false.
     */
    private var inForeground = true

    /** 游客评估闸：失败结果带了闸门动作就弹游客提示，必要时先记下「已用完」。返回是否已拦下。 */
    private fun applyGuestGate(result: AssessRepository.Result): Boolean {
        // Only a Failed result carries a gate action; a Scored or any other result maps to None,
        // and the caller goes on to show it.
        val guestGate = (result as? AssessRepository.Result.Failed)?.guestGate
            ?: GuestAssessGate.Action.None
        if (guestGate == GuestAssessGate.Action.None) return false
        // LatchAndGate persists the guest-out flag first, so later assess calls for a guest are
        // turned away by the isOut check before any recording is sent.
        if (guestGate == GuestAssessGate.Action.LatchAndGate) {
            GuestAssessOutStore.INSTANCE.markOut(appContext)
        }
        showGuestGate(GuestGateKind.Assess)
        return true
    }

    private fun applyRate() {
        // The rate depends on the phase, so goTo calls this only after the new phase is in state,
        // and setRate calls it after saving.
        controller.setRate(IntensivePrefs.effective(appContext, _state.value.phase))
    }

    /** 引子阶段静默 10s 后按 [IntroSilentSkip] 的判定处理；在后台时只记下待补，回前台再起。 */
    private fun armIntroSilentSkip() {
        // While in the background the skip is only marked pending; nothing runs until the app
        // returns to the foreground.
        if (!inForeground) {
            introSkipJob = null
            introSkipPending = true
            return
        }
        introSkipJob?.cancel()
        introSkipJob = viewModelScope.launch {
            delay(10_000L)
            // The verdict is taken after the wait, from current state and whether a word card is
            // open: Retry schedules another full 10-second wait, Go moves to Mumble through goTo,
            // Drop just forgets the job.
            when (IntroSilentSkip.decide(_state.value, wordCards.card.value != null)) {
                IntroSilentSkip.Verdict.Go -> goTo(IntensivePhase.Mumble)
                IntroSilentSkip.Verdict.Retry -> armIntroSilentSkip()
                IntroSilentSkip.Verdict.Drop -> introSkipJob = null
            }
        }
    }

    /** 等第 [seq] 次句播放结束：超时则清掉 cue 并返回 null；只有播到句尾才返回结果。 */
    private suspend fun awaitEnded(seq: Long, index: Int): SentenceCue.Ended? {
        // Waits for the ended event with this cue's seq, so ends left over from earlier cues are
        // ignored; the limit is the sentence length plus 20 s, or 5 minutes when starts are
        // unknown.
        val ended = withTimeoutOrNull(timeoutFor(index)) {
            cue.ended.first { it.seq == seq }
        }
        // On timeout the cue is cleared so it cannot fire later; an end for any reason other than
        // PlayedToEnd also yields null, which callers treat as going back to Idle.
        if (ended == null) cue.clear()
        if (ended != null && ended.reason == SentenceCue.Reason.PlayedToEnd) return ended
        return null
    }

    /**
     * Builds the Finish screen's three rows: Before from the take under -3, After from the take
     * under -1, and Native, which is always available; the Native duration is carried over from
     * the existing rows.
     */
    private fun buildResultRows() {
        val current = _state.value
        val lessonId = current.lessonId ?: return
        val beforeFile = resultFile(-3)
        val afterFile = resultFile(-1)
        val byRow = current.resultRows.associateBy { it.row }
        // Durations are computed with 32000 bytes per second, the same rate assessMergedSentences
        // uses for 16 kHz 16-bit mono takes.
        val beforeDuration = wavDurationLabel(beforeFile, 32000L)
        val afterDuration = wavDurationLabel(afterFile, 32000L)
        // 前后两行都没变化时不重建
        if (byRow.size == 3 &&
            byRow[ResultRow.Before]?.available == (beforeFile != null) &&
            byRow[ResultRow.Before]?.duration == beforeDuration &&
            byRow[ResultRow.After]?.available == (afterFile != null) &&
            byRow[ResultRow.After]?.duration == afterDuration
        ) return
        val nativeDuration = byRow[ResultRow.Native]?.duration
        // Native is always marked available; its duration stays null until the lookup below fills
        // it in.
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
            // The lookup runs on IO and writes back only while the same lesson is still loaded, so
            // a slow answer for a lesson the user already left is dropped.
            viewModelScope.launch(Dispatchers.IO) {
                val label = remoteDurationLabel(LessonAudio.nativeMp3(lessonId))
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

    /**
     * Also clears the pending flag, so a skip parked in the background is not revived on return.
     */
    private fun cancelIntroSilentSkip() {
        introSkipJob?.cancel()
        introSkipJob = null
        introSkipPending = false
    }

    /**
     * Full cancel: stops the step and resets step to Idle plus both loop flags; the quiet variant
     * is for callers that set step themselves in the same update.
     */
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

    private fun cancelStepQuietly() {
        stepJob?.cancel()
        stepJob = null
        cue.clear()
        // An active take is stopped through requestStop rather than left to coroutine
        // cancellation.
        if (recorder.isRecording) {
            recorder.requestStop()
        }
        // Bumping both generations makes any running compare or original loop skip its flag reset
        // when it unwinds.
        compareLoopGen++
        originalLoopGen++
    }

    private fun clearPlayingClip(role: ClipRole, index: Int) {
        // Clears only if the state still shows this exact role and index, so a clip started in the
        // meantime is not wiped; a Replaying step falls back to Idle.
        _state.update { s ->
            if (s.playingClip == PlayingClip(role, index)) {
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

    /**
     * Does nothing without a lessonId, while a report is in flight, once reported, or while
     * completeAheadOf is set; a guest who is already completed is also a no-op.
     */
    private fun complete() {
        val current = _state.value
        val lessonId = current.lessonId ?: return
        if (current.completing || current.completedReported || current.completeAheadOf != null) return
        if (current.completed && !loggedIn.isLoggedIn()) return
        // Logged-in users report to the server through reportComplete; guests only get the local
        // completed flag, and retryComplete re-enters here after a failure.
        if (loggedIn.isLoggedIn()) {
            _state.update { it.copy(completing = true, completeFailed = false, completeError = null) }
            completeJob = viewModelScope.launch { reportComplete(lessonId) }
            return
        }
        // 未登录：只在本地标记完成
        _state.update { it.copy(completed = true, completeFailed = false) }
    }

    /**
     * Maps a failure to one of two messages: one when ApiFailure.from classifies it as Network,
     * one for everything else; load shows it as the screen error.
     */
    private fun describe(e: Throwable): String =
        if (ApiFailure.from(e) is ApiFailure.Network) {
            "\u7f51\u7edc\u4e0d\u592a\u597d\uff0c\u7a0d\u540e\u91cd\u8bd5"
        } else {
            "\u52a0\u8f7d\u5931\u8d25\uff0c\u91cd\u8bd5\u4e00\u4e0b"
        }

    /**
     * Errors that are not RecorderException get the generic line; each Failure subtype gets its
     * own, and Empty is split by whether the take stopped in the background.
     */
    private fun describeRecord(e: Throwable): String {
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
        // Returns early when the controller already holds this lesson, so the current position and
        // queue survive; otherwise the sentence loop is cleared and looping turned off before a
        // one-track queue is set at position 0 with the phase's rate.
        val mediaId = mediaIdOf(lessonId)
        // 已是本课音频则不重排队列
        if (controller.state.value.currentId == mediaId) return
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
            positionMs = 0L,
        )
    }

    /**
     * played is the sentence the cue played; landed is SentenceIndex.at for the player's position
     * now. Example: played=2, landed=4 gives target max(2, 3)=3, then kept within
     * 0..sentenceCount-1, and triggers 0..3 are marked fired.
     */
    private fun enterRecordAfterSentenceEnd(played: Int) {
        val current = _state.value
        val landed = SentenceIndex.at(controller.state.value.positionMs, current.starts)
        val target = maxOf(played, landed - 1).coerceIn(0, (current.sentenceCount - 1).coerceAtLeast(0))
        firedTriggers.addAll(0..target)
        val positionMs = controller.state.value.positionMs
        Log.i(
            "TmIntensive",
            "B\u8def\u53e5\u5c3e\u8fdb\u5f55\u97f3: played=$played landed=$landed target=$target" +
                " pos=${positionMs}ms \u8bb0\u8d26\u540e=$firedTriggers"
        )
        // recordAttempt restarts at 1 only when the target differs from the current sentence;
        // staying on the same sentence keeps counting attempts.
        _state.update { s ->
            s.copy(
                currentIndex = target,
                step = SentenceStep.AwaitingRecord,
                recordAttempt = if (s.currentIndex == target) s.recordAttempt else 1,
            )
        }
    }

    /**
     * What a finished [playComparePair] means for the compare loop: [Played] — the
     * pair played through; [Skipped] — the native clip never reached its end;
     * [Aborted] — playback was aborted, don't advance or resume anything.
     */
    enum class PairResult { Played, Skipped, Aborted }

    /**
     * Re-collects the takes in sentence order and the joined text from current state; if either is
     * empty nothing is started.
     */
    private fun grantThenRunMerged() {
        val s = _state.value
        val files = s.sentences.indices.mapNotNull { s.recordings[it] }
        val refText = s.sentences.joinToString(" ") { it.en.trim() }.trim()
        if (files.isEmpty() || refText.isBlank()) return
        _state.update { it.copy(assess = it.assess?.copy(running = true, needsConsent = false)) }
        assessJob?.cancel()
        assessJob = viewModelScope.launch {
            // When saving consent fails, the card returns to needsConsent with a notice so the
            // user can try again.
            if (assessConsent.grant()) runMergedAssess(files, refText, s.lessonId)
            else _state.update {
                it.copy(
                    notice = "授权没保存成功，检查网络后再试",
                    assess = it.assess?.copy(running = false, needsConsent = true),
                )
            }
        }
    }

    /** The media id for a lesson. */
    private fun mediaIdOf(lessonId: String) = MediaIds.compose(lessonId, true)

    /**
     * User-facing notice for a stopped recording. Each interruption cause gets
     * its own line; at most one shows, null when the take ended normally.
     */
    private fun noticeFor(result: LessonRecorder.Result): String? = when {
        // The flags are checked in this order and the first true one wins, e.g. a take that was
        // both interrupted and silent shows only the interruption line.
        result.stoppedInBackground -> "切到后台了，这段没录完"
        result.interrupted -> "录音被打断了，只保留了前面一段"
        result.likelySilent -> "几乎没收到声音 —— 检查一下麦克风有没有被挡住"
        result.truncatedByLimit -> "到时间了，自动停下"
        else -> null
    }

    /**
     * The now-playing subtitle for a lesson: the title alone when the day is
     * unknown, `Day N` alone when the lesson has no `te` title, else
     * `Day N · ` + title.
     */
    private fun nowPlayingSubtitle(d: String): String {
        // Reads the title from state, so it gives the manifest title only after load has stored
        // it; load calls ensureQueue after that update.
        val day = MediaIds.dayNumberOf(d)
        val te = LessonTitles.peek(appContext)[d]?.te?.takeIf(String::isNotBlank)
        val t = LessonTitles.cnOnly(_state.value.title.ifBlank { d })
        return when {
            day == null -> t
            te == null -> "Day $day"
            else -> "Day $day · $t"
        }
    }

    /** The lesson's `te` title when set, else its title (or the id when that is blank). */
    private fun nowPlayingTitle(d: String): String =
        LessonTitles.peek(appContext)[d]?.te?.takeIf(String::isNotBlank)
            ?: LessonTitles.cnOnly(_state.value.title.ifBlank { d })

    /**
     * One sentence of the compare playback, awaited to its end: the native clip
     * first, then the user's own take when there is one.
     */
    private suspend fun playComparePair(lessonId: String, i: Int, mine: File?): PairResult {
        // Sentence clips are numbered from 1. Any outcome other than Ended or Aborted counts as
        // Skipped and the user's take is not played.
        val outcome = clips.playAndAwait(LessonAudio.nativeSentenceMp3(lessonId, i + 1))
        if (outcome == ClipPlayer.Outcome.Aborted) return PairResult.Aborted
        if (outcome != ClipPlayer.Outcome.Ended) return PairResult.Skipped
        if (mine == null) return PairResult.Played
        // playingMineIndex marks the user's take while it plays and is reset in finally even if
        // the coroutine is cancelled.
        playingMineIndex = i
        try {
            val mineOutcome = clips.playAndAwait(mine.toURI().toString())
            return if (mineOutcome == ClipPlayer.Outcome.Aborted) PairResult.Aborted else PairResult.Played
        } finally {
            playingMineIndex = null
        }
    }

    /**
     * Duration label for a media id (bundled asset, local file or remote URL),
     * read from its metadata; null when unknown, zero or unreadable.
     */
    private fun remoteDurationLabel(mediaId: String): String? =
        runCatching {
            val r = MediaMetadataRetriever()
            try {
                val afd = BundledLessons.assetFd(mediaId)
                val local = mediaId.removePrefix("file://").takeIf { it != mediaId }
                when {
                    afd != null -> afd.use { r.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                    local != null -> r.setDataSource(local)
                    else -> r.setDataSource(mediaId, emptyMap())
                }
                // Milliseconds are truncated to whole seconds, e.g. 83500 → 83; a missing,
                // non-numeric or zero duration gives null, as does any exception through
                // runCatching.
                r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull()?.takeIf { it > 0 }?.let { formatDuration((it / 1000).toInt()) }
            } finally { r.release() }
        }.getOrNull()

    /** Resume the compare flow from the last-played [i]: next sentence, else the first (loop). */
    private fun requeueCompare(i: Int) {
        val s = _state.value
        // When auto-compare is not allowed (paused, single shot, word card open, recording…), the
        // step just goes Idle and waits for a tap.
        if (!canAutoCompareNow()) {
            // Not allowed to auto-compare now: stay idle until the user taps.
            _state.update { it.copy(step = SentenceStep.Idle) }
            return
        }
        // This runs inside the caller's stepJob; dropping the reference first keeps
        // startCompareLoop's cancelStep from cancelling the coroutine that is calling it.
        stepJob = null
        // Wraps after the last sentence, e.g. 5 sentences and i=4 gives 0.
        val next = if (i + 1 >= s.sentenceCount) 0 else i + 1
        startCompareLoop(next)
    }

    /**
     * The recording for a sentence — this session's map first, then the stored
     * file on disk, which must be longer than a bare 44-byte WAV header.
     */
    private fun resultFile(i: Int): File? {
        // A take from this session wins; otherwise the stored file counts only if it exists and
        // holds more than a bare header.
        _state.value.recordings[i]?.let { return it }
        val lid = _state.value.lessonId ?: return null
        val persisted = recordingFile(lid, i)
        return persisted.takeIf { it.isFile && it.length() > 44 }
    }

    /**
     * One take into the file of [index] (negative keys hold whole-passage takes). The step is
     * Recording while capturing and Stopping once a stop is asked for; a kept take lands in
     * recordings with its notice (cut short, silent…), a failed one leaves only a notice.
     */
    private fun recordTake(index: Int, whole: Boolean) {
        val s = _state.value
        // One take at a time, never over an unfinished one.
        if (!s.canRecord) return
        // Clears any step, pauses lesson playback and stops result-row audio before the microphone
        // opens, so nothing else plays into the take.
        cancelStep()
        controller.pause()
        stopResultPlayback()
        val file = recordingFile(s.lessonId, index)
        _state.update {
            // A whole-passage take keeps the highlighted sentence; a sentence take moves the
            // highlight to its index.
            it.copy(
                currentIndex = if (whole) it.currentIndex else index,
                step = SentenceStep.Recording,
                recordingWhole = whole,
                playingClip = null,
                clipPaused = false,
            )
        }
        stepJob = viewModelScope.launch {
            // A whole passage gets the recorder's own limit, a sentence its length plus 20 s.
            val taken = if (whole) recorder.record(file) else recorder.record(file, timeoutFor(index))
            taken.fold(
                onSuccess = { r ->
                    _state.update {
                        // A kept take replaces any earlier take for this index and bumps
                        // recordAttempt; notice is set from noticeFor, which is null for a take
                        // that ended normally.
                        it.copy(
                            step = SentenceStep.Idle,
                            recordingWhole = false,
                            recordings = it.recordings + (index to r.file),
                            recordAttempt = it.recordAttempt + 1,
                            notice = noticeFor(r),
                        )
                    }
                },
                onFailure = { e ->
                    _state.update { it.copy(step = SentenceStep.Idle, recordingWhole = false, notice = describeRecord(e)) }
                },
            )
            // The take used up the armed link: arm a new one so the next take has its preroll.
            armJob = viewModelScope.launch(Dispatchers.IO) { recorder.arm() }
        }
    }

    private fun recordingFile(lessonId: String, i: Int): File =
        RecordingStore.INSTANCE.fileFor(appContext, lessonId, i)

    /**
     * Guests who try a chapter-level assessment get the Chapter gate, which also closes the assess
     * card.
     */
    private fun rejectAssessAsGuest() { showGuestGate(GuestGateKind.Chapter) }

    /** True (and message) when a recording is in flight — one surface, one take. */
    private fun rejectIfBusy(s: IntensiveUiState): Boolean {
        // busyRecording comes from state; callers return right after a true, and confirmLeave uses
        // the negation to allow leaving.
        if (!s.busyRecording) return false
        _state.update { it.copy(notice = "先把这一句录完（或点停止）") }
        return true
    }

    /** Checks the finished lesson in through [CompleteLessonTask]; its outcome settles into state. */
    private suspend fun reportComplete(lessonId: String) = CompleteLessonTask(lessonId, this).run()

    /**
     * Back in the foreground: re-arm the intro's silent skip if it was parked
     * while away and the screen is still on the intro.
     */
    private fun resumeIntroSilentSkipIfParked() {
        // Marks the app as foreground before re-arming, because armIntroSilentSkip would park
        // again otherwise.
        inForeground = true
        if (introSkipPending) {
            introSkipPending = false
            if (_state.value.phase == IntensivePhase.Intro) armIntroSilentSkip()
        }
    }

    // 整章评测传 -2 作句号。
    private suspend fun runAssess(file: File, text: String, index: Int, chapter: Boolean) {
        // A chapter run sends -2 as the sentence index and Chapter mode; a sentence run sends its
        // own index.
        val result = assessRepo.assess(
            file,
            text,
            _state.value.lessonId,
            if (chapter) -2 else index,
            if (chapter) AssessRepository.Mode.Chapter else AssessRepository.Mode.Sentence,
        )
        // A gated result has already replaced the card with the guest gate, so nothing is decoded
        // or stored.
        if (applyGuestGate(result)) return
        val slices = withContext(Dispatchers.IO) {
            // Decoding is passed lazily, so the take is decoded only when the result has words; a
            // decode failure turns into an empty slice map inside sliceFor.
            sliceFor(result) { AudioDecoder.decodeBlocking(file).getOrThrow().pcm }
        }
        _state.update {
            it.copy(assess = it.assess?.copy(running = false, result = result, slices = slices))
        }
    }

    // 多段录音拼成一段 PCM 再整章评测。
    private suspend fun runMergedAssess(files: List<File>, text: String, lessonId: String) {
        // Decodes every take and concatenates the PCM in sentence order, e.g. sizes 1000, 2000 and
        // 500 give 3500 bytes copied at offsets 0, 1000 and 3000; one failed decode makes the
        // whole merge null.
        val pcm = withContext(Dispatchers.IO) {
            runCatching {
                val pcms: List<ByteArray> = files.map { AudioDecoder.decodeBlocking(it).getOrThrow().pcm }
                val out = ByteArray(pcms.sumOf { it.size })
                var cursor = 0
                for (pcm in pcms) { System.arraycopy(pcm, 0, out, cursor, pcm.size); cursor += pcm.size }
                out
            }.getOrNull()
        }
        if (pcm == null) {
            _state.update {
                it.copy(
                    assess = it.assess?.copy(
                        running = false,
                        result = AssessRepository.Result.Failed("有几段录音读不出来，重录一下再试"),
                    )
                )
            }
            return
        }
        // Sent with -2, the same chapter index runAssess uses.
        val result = assessRepo.assessPcm(pcm, text, lessonId, -2)
        val mergedSlices = withContext(Dispatchers.IO) { sliceFor(result) { pcm } }
        // Slices are cut before the gate check, but they are stored only when the result was not
        // gated.
        if (!applyGuestGate(result)) {
            _state.update {
                it.copy(assess = it.assess?.copy(running = false, result = result, slices = mergedSlices))
            }
        }
    }

    private fun showGuestGate(kind: GuestGateKind, closeAssess: Boolean = true) {
        // The assess card is closed unless the caller asks to keep it, and the gate kind's funnel
        // step is tracked.
        _state.update { it.copy(assess = if (closeAssess) null else it.assess, guestGate = kind) }
        GuestFunnel.track(appContext, kind.step)
    }

    internal fun showNotice(text: String) {
        _state.update { it.copy(notice = text) }
    }

    // 按评测结果里的逐词时间切出每个词的录音片段；取不到 PCM 或切失败就给空表。
    internal fun sliceFor(result: AssessRepository.Result, pcm: () -> ByteArray?): Map<Int, File> {
        // Only a Scored result with word timings produces slices; anything else gives an empty map
        // without touching the PCM.
        val words = (result as? AssessRepository.Result.Scored)?.response?.words.orEmpty()
        if (words.isEmpty()) return emptyMap()
        // The PCM is read only here; a throwing supplier or a failed cut yields an empty map, so
        // the result still shows without word playback.
        val bytes = runCatching { pcm() }.getOrNull() ?: return emptyMap()
        return runCatching { WordSlices.INSTANCE.cut(appContext.cacheDir, bytes, words) }
            .getOrDefault(emptyMap())
    }

    private fun stopResultPlayback() {
        // Returns early when no result row is playing, so callers can invoke it freely.
        if (resultPlayJob == null && _state.value.playingRow == null) return
        resultPlayJob?.cancel()
        resultPlayJob = null
        // clips.stop is launched separately, so the row state is cleared without waiting for the
        // player.
        viewModelScope.launch { clips.stop() }
        _state.update { it.copy(playingRow = null, resultPaused = false) }
    }

    // 录音时限：句长 + 20 秒；句长不明就给 5 分钟。
    private fun timeoutFor(index: Int): Long {
        // starts are in seconds. The last sentence has no next start and gets the 5-minute limit;
        // a non-increasing pair is floored to 0, leaving 20 s.
        val starts = _state.value.starts
        val start = starts.getOrNull(index) ?: return 300_000L
        val next = starts.getOrNull(index + 1) ?: return 300_000L
        return ((next - start) * 1000).toLong().coerceAtLeast(0L) + 20_000L
    }

    // 点的正是在放的片段就暂停/继续，返回 true；否则返回 false 由调用方另行播放。
    private fun togglePlayingClip(role: ClipRole, index: Int): Boolean {
        // Returns true right away; togglePause reports the new playing state, and null leaves
        // clipPaused unchanged.
        if (_state.value.playingClip != PlayingClip(role, index)) return false
        viewModelScope.launch {
            val playing = clips.togglePause() ?: return@launch
            _state.update { it.copy(clipPaused = !playing) }
        }
        return true
    }

    // 触发点须与句数相同且严格递增，否则一个都不用。
    private fun validTriggers(list: List<Double>, count: Int): List<Double> {
        // Example with count 3: [1.0, 2.5, 4.0] is kept; [1.0, 2.0, 2.0] or a list of 2 is dropped
        // entirely.
        if (count <= 0 || list.size != count) return emptyList()
        return if (list.zipWithNext().any { (a, b) -> b <= a }) emptyList() else list
    }

    /**
     * Mumble free listening: once this lesson's playback passes a record trigger not fired yet,
     * pause, go back to that sentence's start and wait for the take. Nothing happens while
     * awaiting, replaying or recording, or without triggers.
     */
    private fun handleRecordTrigger(playback: PlaybackUiState) {
        val st = _state.value
        // Also ignored while a take is in flight or when load found no valid triggers.
        if (st.phase != IntensivePhase.Mumble || st.step == SentenceStep.AwaitingRecord ||
            st.step == SentenceStep.Replaying || st.busyRecording || st.triggers.isEmpty()) return
        // Progress of other media must not fire this lesson's triggers.
        if (controller.state.value.currentId != mediaIdOf(st.lessonId)) return
        // pick returns the sentence to fire plus the earlier triggers passed over at this
        // position; null means nothing new was crossed.
        val hit = RecordTrigger.INSTANCE.pick(playback.positionMs, st.triggers, firedTriggers) ?: return
        Log.i("TmIntensive", "A路触发录音: pos=${playback.positionMs}ms fire=${hit.fireIndex} consumed=${hit.consumed} " +
            "step=${st.step} 记账前=$firedTriggers")
        // Triggers passed over count as fired too, so they do not fire later.
        firedTriggers += hit.consumed
        firedTriggers += hit.fireIndex
        controller.pause()
        // Both in seconds: the sentence start, else the trigger time itself.
        val startSec = st.starts.getOrNull(hit.fireIndex) ?: st.triggers[hit.fireIndex]
        // Seconds to milliseconds, e.g. 12.34 → 12340.
        controller.seekTo((startSec * 1000).toLong())
        // Quiet cancel, because the update below sets step, and mediaIsPlaying is written directly
        // instead of waiting for the playing collector.
        cancelStepQuietly()
        _state.update {
            it.copy(
                currentIndex = hit.fireIndex,
                step = SentenceStep.AwaitingRecord,
                recordAttempt = if (it.currentIndex == hit.fireIndex) it.recordAttempt else 1,
                mediaIsPlaying = false,
                compareLooping = false,
            )
        }
    }

    private fun watchRecordTriggers() {
        viewModelScope.launch {
            // A separate collector from the playing-flag one, so trigger handling sees every
            // position update.
            controller.state.collect { playback -> handleRecordTrigger(playback) }
        }
    }

    /**
     * Only a Playing step follows the position; a negative index from SentenceIndex.at, or any
     * other step, falls back to currentIndex.
     */
    fun activeIndex(positionMs: Long): Int {
        val s = _state.value
        if (s.step == SentenceStep.Playing) {
            val at = SentenceIndex.at(positionMs, s.starts)
            if (at >= 0) return at
        }
        return s.currentIndex
    }

    fun assess(index: Int) {
        cancelIntroSilentSkip()
        val s = _state.value
        // Without an identity, chapter indexes (negative) are refused and a guest already marked
        // out gets the assess gate before anything else happens.
        if (!assessConsent.hasIdentity()) {
            if (index < 0) {
                rejectAssessAsGuest()
                return
            }
            if (GuestAssessOutStore.INSTANCE.isOut(appContext)) {
                showGuestGate(GuestGateKind.Assess)
                return
            }
        }
        // The step is cancelled unless the user is assessing the take that is playing back right
        // now.
        if (playingMineIndex != index) {
            cancelStep()
        }
        val file = s.recordings[index]
        if (file == null) {
            _state.update { it.copy(notice = "\u8fd8\u6ca1\u6709\u5f55\u97f3\uff0c\u5148\u5f55\u4e00\u904d") }
            return
        }
        // A negative index assesses the whole chapter against the joined text.
        val chapter = index < 0
        val text = if (chapter) {
            s.sentences.joinToString(" ") { it.en }.trim()
        } else {
            s.sentences.getOrNull(index)?.en?.trim() ?: ""
        }
        if (text.isBlank()) {
            _state.update {
                it.copy(notice = "\u8fd9\u4e00\u8bfe\u7684\u6587\u672c\u6ca1\u52a0\u8f7d\u597d\uff0c\u91cd\u8fdb\u4e00\u6b21")
            }
            return
        }
        // The card opens in its running state before the job starts, so the screen shows progress
        // at once.
        _state.update { it.copy(assess = AssessCard(index, chapter, true)) }
        assessJob?.cancel()
        // Guests with a sentence index skip the consent check and assess directly; signed-in users
        // need granted consent, else the card asks for it.
        assessJob = viewModelScope.launch {
            if (!assessConsent.hasIdentity()) {
                if (!chapter && index >= 0) {
                    runAssess(file, text, index, chapter)
                    return@launch
                }
                rejectAssessAsGuest()
                return@launch
            }
            if (!assessConsent.isGranted()) {
                _state.update { it.copy(assess = it.assess?.copy(running = false, needsConsent = true)) }
                return@launch
            }
            runAssess(file, text, index, chapter)
        }
    }

    /**
     * Checks, in order: text loaded, no lost files, every sentence recorded, non-empty text, and
     * total size within the chapter limit; the first failing check posts a notice and stops.
     */
    fun assessMergedSentences() {
        val s = _state.value
        if (s.sentences.isEmpty()) {
            _state.update {
                it.copy(notice = "\u8fd9\u4e00\u8bfe\u7684\u6587\u672c\u6ca1\u52a0\u8f7d\u597d\uff0c\u91cd\u8fdb\u4e00\u6b21")
            }
            return
        }
        // A recording no larger than its 44-byte WAV header holds no audio.
        val lost = s.sentences.indices.filter { i ->
            val file = s.recordings[i]
            // A take is lost when its file is gone or holds no more than the 44-byte header; lost
            // indices are dropped from recordings and listed 1-based, e.g. indices 0 and 2 are
            // shown as 1 and 3.
            file != null && (!file.exists() || file.length() <= 44L)
        }
        if (lost.isNotEmpty()) {
            _state.update {
                it.copy(
                    recordings = it.recordings - lost.toSet(),
                    notice = "\u7b2c ${lost.joinToString("\u3001") { i -> "${i + 1}" }} \u53e5\u7684\u5f55\u97f3\u4e22\u4e86\uff0c\u91cd\u5f55\u8fd9\u51e0\u53e5",
                )
            }
            return
        }
        val unrecorded = s.sentences.indices.filter { it !in s.recordings.keys }
        if (unrecorded.isNotEmpty()) {
            _state.update {
                it.copy(notice = "\u8fd8\u6709 ${unrecorded.size} \u53e5\u6ca1\u5f55\uff0c\u5148\u8865\u5f55\u518d\u6d4b\u8bc4\u6bb5")
            }
            return
        }
        val files = s.sentences.indices.mapNotNull { s.recordings[it] }
        val text = s.sentences.joinToString(" ") { it.en }.trim()
        if (files.isEmpty() || text.isBlank()) {
            _state.update {
                it.copy(notice = "\u8fd9\u4e00\u8bfe\u7684\u6587\u672c\u6ca1\u52a0\u8f7d\u597d\uff0c\u91cd\u8fdb\u4e00\u6b21")
            }
            return
        }
        // Audio payload without the WAV headers; 32000 bytes is one second of 16 kHz 16-bit mono.
        val totalBytes = files.sumOf { (it.length() - 44).coerceAtLeast(0L) }
        val maxBytes = AssessRepository.Mode.Chapter.maxBytes
        if (totalBytes > maxBytes) {
            val totalSeconds = totalBytes / 32000L
            _state.update {
                it.copy(
                    notice = "\u8fd9\u4e9b\u5f55\u97f3\u52a0\u8d77\u6765 $totalSeconds \u79d2\uff0c\u8d85\u8fc7\u6574\u6bb5\u6d4b\u8bc4\u4e0a\u9650\uff08\u7ea6 ${maxBytes / 32000L} \u79d2\uff09\uff0c\u6311\u957f\u7684\u51e0\u53e5\u91cd\u5f55\u77ed\u4e00\u70b9",
                )
            }
            return
        }
        // A merged card uses the chapter index -2, and merged routes grantAssessConsent and
        // retryAssess back to the merged flow.
        _state.update { it.copy(assess = AssessCard(-2, true, true, merged = true)) }
        assessJob?.cancel()
        assessJob = viewModelScope.launch {
            if (!assessConsent.hasIdentity()) {
                rejectAssessAsGuest()
                return@launch
            }
            if (!assessConsent.isGranted()) {
                _state.update { it.copy(assess = it.assess?.copy(running = false, needsConsent = true)) }
                return@launch
            }
            runMergedAssess(files, text, s.lessonId)
        }
    }

    fun autoStart() {
        val s = _state.value
        // The decision sees autoStarted, so a phase already started is not started again until
        // goTo leaves it, or load or leave resets the set.
        when (IntensiveAutoStart.decide(s, autoStarted)) {
            IntensiveAutoStart.Action.Intro -> {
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

    /**
     * Auto-compare needs the Compare phase with sentences, no pause, single shot or give-up, no
     * take in flight, no word card and no guest gate.
     */
    internal fun canAutoCompare(s: IntensiveUiState): Boolean =
        s.phase == IntensivePhase.Compare && s.sentenceCount > 0 && !s.comparePaused &&
                !s.compareSingleShot && !s.compareGaveUp && !s.busyRecording &&
                s.wordCard == null && s.guestGate == null

    /**
     * Takes the word card straight from the store, because the state's copy follows it only
     * through the collector in init and can lag right after a close.
     */
    internal fun canAutoCompareNow(): Boolean =
        canAutoCompare(_state.value.copy(wordCard = wordCards.card.value))

    /**
     * Only an AwaitingRecord step is reset; any other step is left as it is.
     */
    fun cancelAwaitingRecord() {
        if (_state.value.step == SentenceStep.AwaitingRecord) {
            _state.update { it.copy(step = SentenceStep.Idle) }
        }
    }

    fun closeAssess() {
        // Cancelling the job also drops a late assessment result.
        assessJob?.cancel()
        assessJob = null
        _state.update { it.copy(assess = null) }
    }

    fun closeWordCard() {
        // Closing the card either restarts the compare loop at the current sentence or, only when
        // openWord paused playback itself, rewinds and resumes.
        wordCards.close()

        // 词卡里的发音（echoWord）走 ClipPlayer，关词卡时一并停掉。
        stopResultPlayback()
        viewModelScope.launch { clips.stop() }
        if (canAutoCompareNow()) {
            startCompareLoop(_state.value.currentIndex)
        } else if (wordCardPausedPlayback) {
            controller.seekTo(wordRewindMs)
            controller.play()
            wordCardPausedPlayback = false
        }
    }

    /**
     * Leaving is refused, with a notice, while a take is in flight.
     */
    fun confirmLeave(): Boolean = !rejectIfBusy(_state.value)

    /**
     * Goes on from sentence [index] (swipe, or "continue" after an assessment): in Mumble the next
     * sentence plays, and after the last one Compare opens; in the other phases the next phase
     * opens. Finish is the end.
     */
    fun continueRead(index: Int) {
        // Relies on IntensivePhase.entries being in lesson order; the Finish check keeps ordinal +
        // 1 in range. Example: Mumble with 5 sentences and index 4 opens the next phase.
        val s = _state.value
        if (s.phase == IntensivePhase.Mumble && index + 1 < s.sentenceCount) playSentence(index + 1)
        else if (s.phase != IntensivePhase.Finish) goTo(IntensivePhase.entries[s.phase.ordinal + 1])
    }

    fun dismissGuestGate() {
        _state.update { it.copy(guestGate = null) }
    }

    fun dismissNotice() { _state.update { it.copy(notice = null) } }

    /**
     * Uses the slice stored under sentenceIndex on the current assess card; speakRaw pauses the
     * lesson first, then the block stops any clip, plays the slice and waits ECHO_GAP_MS.
     */
    fun echoWord(sentenceIndex: Int, display: String) {
        val session = _state.value.assess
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

    fun getMicLevel(): StateFlow<Float?> = recorder.micLevel

    /**
     * Refused on error, while recording, or for the phase already shown; the intro skip is
     * cancelled before anything else changes.
     */
    fun goTo(phase: IntensivePhase) {
        val s = _state.value
        // error state: disallow tab navigation
        if (s.error != null) return
        if (rejectIfBusy(s)) return
        if (phase == _state.value.phase) return

        // Cancel any pending intro-complete silent-skip when user navigates to a different tab.
        cancelIntroSilentSkip()

        // Entering Intro marks it as rewound, and leaving Intro forgets an earlier record tap, so
        // only a fresh intro visit can arm the silent skip.
        introRewound = phase == IntensivePhase.Intro
        if (phase != IntensivePhase.Intro) introRecordTapped = false

        // The phase being left may auto-start again when the user comes back.
        autoStarted.remove(_state.value.phase)
        cancelStep()

        controller.pause()
        stopResultPlayback()
        _state.update { it.copy(phase = phase, step = SentenceStep.Idle) }
        // Runs after the phase update, since the rate is looked up per phase.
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
                // Entry clears the pause, single-shot and give-up flags first, because any of them
                // would keep canAutoCompare false once the loop asks to continue.
                _state.update { it.copy(comparePaused = false, compareSingleShot = false, compareGaveUp = false) }
                startCompareLoop(0)
            }

            else -> {}
        }
    }

    fun grantAssessConsent() {
        // A merged card goes through grantThenRunMerged; otherwise the card's take must still
        // exist and the text is rebuilt the same way assess builds it.
        val card = _state.value.assess ?: return
        if (card.merged) {
            grantThenRunMerged()
            return
        }
        val take = _state.value.recordings[card.index] ?: return
        val en = if (card.chapter) {
            _state.value.sentences.joinToString(" ") { it.en.trim() }.trim()
        } else {
            _state.value.sentences.getOrNull(card.index)?.en?.trim().orEmpty()
        }
        _state.update {
            it.copy(assess = it.assess?.copy(running = true, needsConsent = false))
        }
        assessJob?.cancel()
        assessJob = viewModelScope.launch {
            // A failed grant puts the card back to needsConsent with a notice instead of
            // assessing.
            if (!assessConsent.grant()) {
                _state.update {
                    it.copy(notice = "授权没保存成功，检查网络后再试", assess = it.assess?.copy(running = false, needsConsent = true))
                }
                return@launch
            }
            runAssess(take, en, card.index, card.chapter)
        }
    }

    fun hasMicPermission(): Boolean = recorder.hasPermission()

    fun leave() {
        // Teardown order: stop the step and intro skip, detach study time, reset auto-start and
        // page state, then release the recorder, word card, result audio and word speaker.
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

    /**
     * Clips, study time, the vocab preload and recorder arming run on every call; the rest is
     * skipped when this lesson is already loaded with sentences, so returning keeps progress.
     */
    fun load(lessonId: String) {
        clips.reopen()
        // 学习计时切到这一课
        studyTime.setContext(lessonId)
        // 有当前用户时预载他的生词索引
        val uid = currentUserId()
        if (uid != null) {
            viewModelScope.launch { vocabIndex.ensureLoaded(uid) }
        }
        armJob = viewModelScope.launch(Dispatchers.IO) { recorder.arm() }
        if (_state.value.lessonId == lessonId && _state.value.sentences.isNotEmpty()) return
        cancelStep()
        autoStarted.clear()
        firedTriggers.clear()
        // Replaces state wholesale rather than updating it, so nothing from a previous lesson
        // survives.
        _state.value = IntensiveUiState(
            lessonId = lessonId,
            loading = true,
            rate = IntensivePrefs.rate(appContext),
            cnVisible = SubtitleStore.visible.value,
        )
        viewModelScope.launch {
            try {
                val manifest = manifests.load(lessonId)
                // 拿不到逐句时间轴时按空列表处理
                val timed = runCatching { timings.of(lessonId, PlaylistVariant.Mumble) }.getOrDefault(emptyList())
                // 收集本课已有的录音，只留比 44 字节文件头大的文件
                val oldRecordings = listOf(-1, -3).mapNotNull { n ->
                    val f = recordingFile(lessonId, n)
                    if (f.isFile && f.length() > 44L) n to f else null
                }.toMap()
                _state.update {
                    it.copy(
                        loading = false,
                        title = manifest.title.ifBlank { lessonId },
                        sentences = manifest.sentences.map { s -> SentenceRow(s.en, s.cn, s.keyWords.toSet(), s.viewWords.toSet()) },
                        starts = timed,
                        triggers = validTriggers(manifest.outputs?.triggerTimes ?: emptyList(), manifest.sentences.size),
                        recordings = it.recordings + oldRecordings,
                        notice = if (timed.isEmpty()) "这一课暂时不支持逐句，只能整段听" else null,
                        wordDict = manifest.wordDict,
                    )
                }
                // Called after the update so the now-playing title and subtitle see the manifest
                // title.
                ensureQueue(lessonId)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled load ends quietly instead of showing an
                // error.
                throw e
            } catch (e: Throwable) {
                _state.update { it.copy(loading = false, error = describe(e)) }
            }
        }
    }

    override fun onCleared() {
        // Same teardown as leaving the page.
        leave()
        super.onCleared()
    }

    fun onForeground() {
        resumeIntroSilentSkipIfParked()
        // Re-arms the recorder on IO, replacing the armJob reference.
        armJob = viewModelScope.launch(Dispatchers.IO) { recorder.arm() }
    }

    fun onMicDenied() {
        pendingRecord = null
        _state.update { it.copy(notice = "没有麦克风权限就没法跟读，可以在系统设置里打开") }
    }

    fun onMicGranted() {
        // Cleared before invoking, so an action that registers a new pending record is not wiped
        // afterwards.
        val action = pendingRecord
        pendingRecord = null
        action?.invoke()
    }

    fun onRecordTapped() {
        // Also stops any pending silent skip, and playIntro will not arm one while this stays set.
        introRecordTapped = true
        cancelIntroSilentSkip()
    }

    fun openWord(display: String, index: Int) {
        val snapshot = _state.value
        // 停下对比循环
        if (snapshot.phase == IntensivePhase.Compare && snapshot.compareLooping) stopCompareLoop()
        // 非当前句：对比环节直接忽略，开场以外的环节改为播放那一句
        when (snapshot.phase) {
            // In Compare a tap on another sentence is ignored; outside Intro it plays that
            // sentence instead of opening the card.
            IntensivePhase.Compare -> if (index != activeIndex(controller.state.value.positionMs)) return
            IntensivePhase.Intro -> Unit
            else -> if (index != activeIndex(controller.state.value.positionMs)) { playSentence(index); return }
        }
        val en = snapshot.sentences.getOrNull(index)
        // 记下往回退 1.5 秒的位置，正在播放就先暂停
        wordRewindMs = (controller.state.value.positionMs - 1500L).coerceAtLeast(0L)
        // Remembered only when the player was actually playing, so closeWordCard does not start
        // playback the user had stopped.
        wordCardPausedPlayback = controller.state.value.playing
        if (wordCardPausedPlayback) controller.pause()
        wordCards.open(
            scope = viewModelScope,
            display = display,
            onNotice = ::showNotice,
            contextEn = en?.en.orEmpty(),
            contextZh = en?.cn.orEmpty(),
            lessonId = snapshot.lessonId,
            wordDict = snapshot.wordDict,
        )
    }

    /** 退到后台时把开场的静默跳过挂起 */
    fun parkIntroSilentSkip() {
        // With no running skip only the foreground flag changes; pending is set only when a job
        // was actually parked.
        inForeground = false
        val job = introSkipJob ?: return
        job.cancel()
        introSkipJob = null
        introSkipPending = true
    }

    fun pause() {
        // Cancels the step, pauses the player and leaves the step Idle.
        cancelStep()
        controller.pause()
        _state.update { it.copy(step = SentenceStep.Idle) }
    }

    /** Play the native clip and the user's recording of one sentence once, then go back to idle. */
    fun playComparePairOnce(index: Int) {
        // Out-of-range indexes are ignored, which is also what stops seekSentence at either end in
        // Compare.
        val s = _state.value
        if (index < 0 || index >= s.sentences.size) return
        cancelStep()
        controller.pause()
        compareLoopGen++
        _state.update {
            // compareSingleShot keeps canAutoCompare false, so a pair played on request does not
            // start the loop afterwards.
            it.copy(
                compareIndex = index,
                step = SentenceStep.Replaying,
                playingClip = null,
                compareLooping = false,
                compareAutoPlay = false,
                compareSingleShot = true,
            )
        }
        stepJob = viewModelScope.launch {
            playComparePair(s.lessonId, index, _state.value.recordings[index])
            // Returns to Idle only if nothing else changed the step meanwhile.
            _state.update {
                if (it.step == SentenceStep.Replaying) it.copy(step = SentenceStep.Idle) else it
            }
        }
    }

    fun playIntro() {
        cancelStep()
        _state.update { it.copy(step = SentenceStep.Replaying) }
        stepJob = viewModelScope.launch {
            // Plays the intro clip for the current lesson through ClipPlayer, not the lesson
            // queue.
            val outcome = clips.playAndAwait(LessonAudio.introMp3(_state.value.lessonId))
            // An outcome other than Ended or Aborted counts as failed: the intro may auto-start
            // again, and the error is shown.
            if (outcome != ClipPlayer.Outcome.Ended && outcome != ClipPlayer.Outcome.Aborted) {
                // Playback failed: allow the intro to auto-start again later.
                autoStarted.remove(IntensivePhase.Intro)
                _state.update {
                    it.copy(error = "\u5f00\u573a\u767d\u6ca1\u653e\u51fa\u6765\uff0c\u68c0\u67e5\u4e00\u4e0b\u7f51\u7edc")
                }
            }
            _state.update { it.copy(step = SentenceStep.Idle) }
            // Only a clip that really ended, on an intro not reached by navigating back and with
            // no record tap, starts the 10-second silent skip.
            if (outcome == ClipPlayer.Outcome.Ended && !introRewound && !introRecordTapped) {
                armIntroSilentSkip()
            }
        }
    }

    /** Play the user's own recording of a sentence; a second tap on the same clip stops it. */
    fun playMine(index: Int) {
        cancelIntroSilentSkip()
        val file = _state.value.recordings[index]
        // No take means nothing to play; a tap on the clip already playing toggles its pause
        // instead.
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
                // After a natural end or failure the compare flow resumes from the next sentence
                // when allowed; an abort resumes nothing.
                if (outcome != ClipPlayer.Outcome.Aborted) {
                    requeueCompare(index)
                }
            } finally {
                playingMineIndex = null
                // Clears the marker and the clip in finally so a cancelled playback does not leave
                // them set.
                clearPlayingClip(ClipRole.Mine, index)
            }
        }
    }

    /** Play a sentence's native clip; a second tap on the same clip stops it. */
    fun playOriginal(index: Int) {
        val s = _state.value
        // Unlike playMine, this is refused while a take is in flight.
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

    fun playOriginalWhole() {
        cancelIntroSilentSkip()
        val current = _state.value
        // The whole native clip uses index 0 as its key.
        if (rejectIfBusy(current) || togglePlayingClip(ClipRole.OriginalWhole, 0)) return
        val lessonId = current.lessonId
        val clip = PlayingClip(ClipRole.OriginalWhole, 0)
        cancelStep()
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
                // Back to Idle only if still Replaying; a failure other than an abort posts a
                // notice but keeps the screen usable.
                _state.update { s -> if (s.step == SentenceStep.Replaying) s.copy(step = SentenceStep.Idle) else s }
                if (outcome != ClipPlayer.Outcome.Ended && outcome != ClipPlayer.Outcome.Aborted) {
                    _state.update { it.copy(notice = "原版没放出来，检查一下网络") }
                }
            } finally {
                clearPlayingClip(ClipRole.OriginalWhole, 0)
            }
        }
    }

    fun playSentence(index: Int) {
        val current = _state.value
        if (rejectIfBusy(current)) return
        // Requires a start time for the index, so lessons without timings cannot play single
        // sentences.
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
            // Makes sure the lesson track is queued before the cue seeks into it.
            ensureQueue(current.lessonId)
            val token = cue.play(
                mediaId = mediaIdOf(current.lessonId),
                starts = current.starts,
                index = index,
                stopAtEnd = true,
            )
            // A token of -1 means the cue did not start, and the step goes back to Idle.
            if (token == -1L) {
                _state.update { it.copy(step = SentenceStep.Idle) }
                return@launch
            }
            val ended = awaitEnded(token, index)
            // Only a sentence played to its end leads to the record prompt; a timeout or any other
            // end returns to Idle.
            if (ended != null) enterRecordAfterSentenceEnd(index) else _state.update { it.copy(step = SentenceStep.Idle) }
        }
    }

    fun rememberPendingRecord(action: () -> Unit) {
        // Replaces any earlier pending action; onMicGranted or onMicDenied consumes it.
        pendingRecord = action
    }

    fun retryComplete() {
        // Only after a failed report; clearing the flag first lets complete() run its guards
        // again.
        if (!_state.value.completeFailed) return
        _state.update { it.copy(completeFailed = false) }
        complete()
    }

    /** Runs the assessment on [card] again: the merged one for a merged card, else its sentence or chapter. */
    fun retryAssess(card: AssessCard) {
        // A merged card reruns all the checks in assessMergedSentences rather than reusing old
        // files.
        if (card.merged) assessMergedSentences() else assess(card.index)
    }

    /**
     * IntensiveSeek picks the target from the current position, the delta and the sentence starts.
     */
    fun seekBy(deltaMs: Long) = seekTo(
        IntensiveSeek.target(controller.state.value.positionMs, deltaMs, _state.value.starts),
    )

    /**
     * Steps to the sentence after ([forward]) or before the current one: in Compare its pair plays
     * once, elsewhere the sentence plays. Nothing happens past either end.
     */
    fun seekSentence(forward: Boolean) {
        val s = _state.value
        // Out-of-range targets are refused by the bounds checks in playComparePairOnce and
        // playSentence.
        val target = s.currentIndex + if (forward) 1 else -1
        if (s.phase == IntensivePhase.Compare) playComparePairOnce(target) else playSentence(target)
    }

    fun seekTo(targetMs: Long) {
        val current = _state.value
        if (rejectIfBusy(current)) return
        val duration = controller.state.value.durationMs
        // An unknown duration (0 or less) only clamps at 0. Example: duration 60000 and target
        // 65000 gives 60000.
        val clamped = targetMs.coerceIn(0L, if (duration > 0) duration else Long.MAX_VALUE)
        cancelStep()
        controller.seekTo(clamped)
        // Marks the step Playing without calling play, so a paused player stays paused at the new
        // position.
        _state.update { it.copy(step = SentenceStep.Playing) }
    }

    /**
     * Compare listening: on (the microphone was granted) keeps the recorder armed, its preroll
     * running, so a take starts at once; off, or refused, hands the microphone back.
     */
    fun setCompareListening(enabled: Boolean) {
        // The previous arm job is cancelled either way; turning off also disarms the recorder.
        armJob?.cancel()
        armJob = if (enabled) viewModelScope.launch(Dispatchers.IO) { recorder.arm() } else null
        if (!enabled) recorder.disarm()
        _state.update { it.copy(compareListening = enabled) }
    }

    fun setHintTier(tier: ClozeText.HintTier) {
        // Revealed blanks are cleared, since a new tier can mask a different set of words.
        _state.update { it.copy(hintTier = tier, revealed = emptySet()) }
    }

    fun setRate(v: Float) {
        IntensivePrefs.saveRate(appContext, v)
        // The rate shown is read back from prefs after saving rather than taken from v.
        _state.update { it.copy(rate = IntensivePrefs.rate(appContext)) }
        applyRate()
    }

    fun shareAfterRecording() {
        val state = _state.value
        // Ignored while a share is running.
        if (state.sharingResult) return
        // Sharing uses only the challenge take under -1.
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
                // The caption uses dayLabelOf, e.g. "day12" gives "Day 12".
                RecordingExporter.share(appContext, group, "${dayLabelOf(lessonId)} · 学习后整段朗读")
                null
            } catch (e: Throwable) {
                // Cancellation is rethrown; any other failure becomes the notice, and success
                // keeps whatever notice was showing.
                if (e is CancellationException) throw e
                "这条录音没能转换成可分享的格式，稍后再试"
            }
            _state.update { s -> s.copy(sharingResult = false, notice = doneNotice ?: s.notice) }
        }
    }

    /**
     * The compare loop from sentence [from]: the native clip, then the user's take when there is
     * one, sentence after sentence, back to the first after the last, until stopped. A pair
     * whose clip stays silent is passed over; as many silent pairs in a row as there are
     * sentences (at least 3) end the loop with an error. Starting it lifts a pause.
     */
    fun startCompareLoop(from: Int) {
        val s = _state.value
        if (s.sentenceCount == 0) return
        cancelStep()
        controller.pause()
        stopResultPlayback()
        // A newer loop bumps the generation, so this one then leaves step and flag alone.
        val gen = ++compareLoopGen
        _state.update {
            it.copy(
                step = SentenceStep.Replaying,
                compareLooping = true,
                comparePaused = false,
                compareSingleShot = false,
                playingClip = null,
                clipPaused = false,
            )
        }
        stepJob = viewModelScope.launch {
            // The start index is clamped, e.g. from = 7 with 5 sentences starts at 4.
            var i = from.coerceIn(0, s.sentenceCount - 1)
            var consecutiveSilent = 0
            try {
                while (isActive) {
                    _state.update { it.copy(currentIndex = i) }
                    // The take is read from live state, so a newer one is used.
                    when (playComparePair(s.lessonId, i, _state.value.recordings[i])) {
                        PairResult.Aborted -> break
                        PairResult.Played -> consecutiveSilent = 0
                        PairResult.Skipped -> {
                            consecutiveSilent++
                            if (consecutiveSilent >= maxOf(s.sentenceCount, 3)) {
                                _state.update { it.copy(error = "原声放不出来，检查一下网络", compareGaveUp = true) }
                                break
                            }
                        }
                    }
                    i = if (i + 1 < s.sentenceCount) i + 1 else 0
                    // A short pause before starting over from the first sentence.
                    if (i == 0) delay(400)
                }
                // Only the newest loop may reset step and compareLooping; a superseded one leaves
                // them alone.
                if (gen == compareLoopGen) _state.update { it.copy(step = SentenceStep.Idle) }
            } finally {
                if (gen == compareLoopGen) _state.update { it.copy(compareLooping = false) }
            }
        }
    }

    /** Records sentence [index] (see [recordTake]). */
    fun startRecord(index: Int) = recordTake(index, whole = false)

    /** Records the whole passage under [index] (-3 intro, -1 challenge); in the intro this counts as the record tap. */
    fun startWholeRecord(index: Int) {
        // In the intro a whole take counts as the record tap, which also cancels the silent skip.
        if (_state.value.phase == IntensivePhase.Intro) onRecordTapped()
        recordTake(index, whole = true)
    }

    /** Stops the compare loop where it is; the step goes back to Idle. */
    fun stopCompareLoop() = cancelStep()

    /** Ends the take in progress; the step shows Stopping until the file is settled. */
    fun stopRecord() {
        // The step shows Stopping until recordTake's coroutine receives the result and sets Idle.
        recorder.requestStop()
        _state.update { if (it.step == SentenceStep.Recording) it.copy(step = SentenceStep.Stopping) else it }
    }

    // —— G 心情反馈 —— 仅登录用户写后端；失败只记日志，不影响课内流程。
    fun submitMood(mood: Mood) {
        // moodDone is set before the login check, so guests are marked done too and only logged-in
        // users post.
        if (_state.value.moodDone) return           // 每课一次
        val lessonId = _state.value.lessonId ?: return
        _state.update { it.copy(moodDone = true) }
        if (!loggedIn.isLoggedIn()) return
        viewModelScope.launch {
            runCatching {
                feedback.post(FeedbackRequest(lessonId, mood.wire, "android 2.0.0".take(20)))
            }.onFailure { Log.w("TmIntensive", "心情反馈没发出去(不打扰用户): $lessonId", it) }
        }
    }

    fun tapCompare(i: Int) {
        // The hint hides on any tap, even one that is refused afterwards.
        _state.update { it.copy(compareHintVisible = false) }
        val s = _state.value
        if (rejectIfBusy(s)) return
        if (i !in s.sentences.indices) return
        // Same sentence while a single pair replays: stop and pause. Same sentence while idle:
        // start the loop there. Same sentence while looping: stop and pause. Any other sentence
        // plays its pair once.
        if (!s.compareLooping && s.step == SentenceStep.Replaying && i == s.currentIndex) { cancelStep(); _state.update { it.copy(comparePaused = true) }; return }
        if (!s.compareLooping && s.step == SentenceStep.Idle && i == s.currentIndex) { startCompareLoop(i); return }
        if (s.compareLooping && i == s.currentIndex) { stopCompareLoop(); _state.update { it.copy(comparePaused = true) }; return }
        playComparePairOnce(i)
    }
    fun tapResultRow(row: ResultRow) {
        val s = _state.value
        val lessonId = s.lessonId ?: return
        // 当前正播的这行再点 = 暂停/继续（不触发下方 stop 重播）
        if (s.playingRow == row) {
            viewModelScope.launch {
                val playing = clips.togglePause() ?: return@launch
                _state.update { it.copy(resultPaused = !playing) }
            }
            return
        }
        val path: String? = when (row) {
            ResultRow.Before -> resultFile(-3)?.toURI()?.toString()
            ResultRow.After -> resultFile(-1)?.toURI()?.toString()
            ResultRow.Native -> LessonAudio.nativeMp3(lessonId)
        }
        if (path == null) {
            // The Before row gets its own missing-take notice; the After row gets another.
            _state.update { it.copy(notice = if (row == ResultRow.Before) "这一课还没录基准音" else "还没录整段复述") }
            return
        }
        resultPlayJob?.cancel()
        _state.update { it.copy(playingRow = row, resultPaused = false) }
        resultPlayJob = viewModelScope.launch {
            clips.stop()
            val outcome = clips.playAndAwait(path)   // 整段播完行自动归位
            // Only a Failed outcome posts a message, per row; other outcomes just reset the row.
            val msg = if (outcome == ClipPlayer.Outcome.Failed) when (row) {
                ResultRow.Native -> "原版加载失败，检查网络后再试"
                else -> "这段录音打不开了，重录一次试试"
            } else null
            // Resets only if this row is still the one playing, so a row started meanwhile keeps
            // its state.
            _state.update { st -> if (st.playingRow != row) st else st.copy(playingRow = null, resultPaused = false, notice = msg ?: st.notice) }
        }
    }
    // 填空挖空/还原（点空格有内容照读）
    fun toggleBlank(si: Int, bi: Int) {
        val busy = _state.value.busyRecording
        val key = ClozeKey(si, bi)
        // Reads the revealed state before toggling; the word is spoken only when a blank is newly
        // revealed and no take is in flight.
        val was = key in _state.value.revealed
        _state.update { st ->
            val p = st.revealed
            st.copy(revealed = if (was) p - key else p + key)
        }
        if (was || busy) return
        // 拿这个词的答案朗读一遍
        val en = _state.value.sentences.getOrNull(si)?.en
        // Re-masks the sentence with the current tier and si, as the screen does, and takes the
        // bi-th blank's answer; a missing blank or sentence speaks nothing.
        val word = ClozeText.INSTANCE.mask(en ?: "", _state.value.hintTier.maskPercent, si)
            .filterIsInstance<ClozeText.Token.Blank>()
            .getOrNull(bi)?.answer ?: return
        cancelStep()
        _state.update { it.copy(step = SentenceStep.Idle, compareLooping = false) }
        speakWord(word)
    }
    /**
     * Writes the store only; cnVisible follows through the collector in init.
     */
    fun toggleCn() { SubtitleStore.INSTANCE.set(appContext, !_state.value.cnVisible) }

    fun toggleOriginalLoop() {
        if (rejectIfBusy(_state.value)) return
        val s = _state.value
        // A second call stops the loop and returns to Idle.
        if (s.originalLooping) {
            // Exit: cancel the loop and clear the looping flag.
            cancelStep()
            _state.update { it.copy(originalLooping = false, step = SentenceStep.Idle) }
            return
        }
        val lessonId = s.lessonId
        cancelStep()
        controller.pause()
        // Captured so the finally below clears originalLooping only for this loop, not for a newer
        // one.
        val gen = ++originalLoopGen
        _state.update { it.copy(originalLooping = true, step = SentenceStep.Replaying) }
        stepJob = viewModelScope.launch {
            try {
                // Replay the lesson's native audio back-to-back until cancelled or interrupted.
                while (isActive) {
                    val out = clips.playAndAwait(
                        uri = LessonAudio.nativeMp3(lessonId),
                    )
                    // Any outcome other than Ended, including abort or failure, ends the loop.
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
        // Playing pauses; otherwise the step becomes Playing and a step coroutine queues the
        // lesson if needed, then plays.
        if (controller.state.value.playing) pause() else {
            val s = _state.value
            cancelStep()
            _state.update { it.copy(step = SentenceStep.Playing) }
            stepJob = viewModelScope.launch {
                ensureQueue(s.lessonId)
                controller.play()
            }
        }
    }

    fun toggleWord() {
        // The guest callback opens the Vocab gate; other messages go to the notice.
        wordCards.toggle(viewModelScope, _state.value.lessonId,
            { showGuestGate(GuestGateKind.Vocab) }, ::showNotice)
    }

    /** Speaks the tapped word [display] for the current lesson. */
    fun speakWord(display: String) {
        val s = _state.value
        // Any clip playing is stopped before the word is spoken; problems show as notices.
        wordCards.speakRaw(viewModelScope, display, s.lessonId, s.wordDict,
            ::showNotice) { clips.stop() }
    }
}

/** "dayN" → "Day N"；其他形式原样返回 */
fun dayLabelOf(lessonId: String): String {
    // Example: "day12" gives "Day 12"; "12" parses but lacks the prefix and comes back unchanged,
    // as does "x12".
    val n = lessonId.removePrefix("day").toIntOrNull() ?: return lessonId
    return if (lessonId.startsWith("day")) "Day $n" else lessonId
}
