package com.dorrevo.app.feature.intensive

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.ClipPlayer
import com.dorrevo.app.core.audio.LessonRecorder
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.content.ManifestRepository
import com.dorrevo.app.core.store.SubtitleStore
import com.dorrevo.app.feature.playlist.PlaylistVariant
import com.dorrevo.app.feature.playlist.SentenceTimings
import com.dorrevo.app.feature.progress.StudyTimeTracker
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import com.dorrevo.app.feature.vocabulary.VocabIndex
import com.dorrevo.app.feature.vocabulary.WordCardStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class IntensiveViewModel(
    private val appContext: Context,
    private val manifests: ManifestRepository,
    private val timings: SentenceTimings,
    internal val controller: PlaybackController,
    internal val recorder: LessonRecorder,
    private val clips: ClipPlayer,
    private val studyTime: StudyTimeTracker,
    private val wordCards: WordCardStore,
    private val vocabIndex: VocabIndex,
    private val currentUserId: CurrentUserId,
) : ViewModel() {

    internal val _state = MutableStateFlow(IntensiveUiState())

    private var inForeground = false

    private var armJob: Job? = null

    private var pendingRecord: (() -> Unit)? = null

    private var introRecordTapped = false

    private var introSkipJob: Job? = null

    private var introSkipPending = false

    private var wordRewindMs = 0L

    private var wordCardPausedPlayback = false

    // 已经自动开始过的环节
    private val autoStarted = mutableSetOf<IntensivePhase>()

    // 已经触发过的触发点
    internal val firedTriggers = mutableSetOf<Int>()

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
        // Reopening clips, the study-time context and arming the recorder still run for the same
        // lesson; only the content reload is skipped once sentences exist.
        if (_state.value.lessonId == lessonId && _state.value.sentences.isNotEmpty()) return
        // A new lesson starts clean: phases may auto-start again and every trigger may fire again.
        cancelStep()
        autoStarted.clear()
        firedTriggers.clear()
        _state.value = IntensiveUiState(
            lessonId = lessonId,
            loading = true,
            rate = IntensivePrefs.rate(appContext),
            subtitleOn = SubtitleStore.visible.value,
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
                // Recordings found on disk replace entries with the same key in the current map.
                _state.update {
                    it.copy(
                        loading = false,
                        title = manifest.title.ifBlank { lessonId },
                        sentences = manifest.sentences.map { s -> SentenceRow(s.en, s.cn, s.keyWords.toList(), s.viewWords.toList()) },
                        timings = timed,
                        activeTriggers = validTriggers(manifest.outputs?.triggerTimes ?: emptyList(), manifest.sentences.size),
                        recordings = it.recordings + oldRecordings,
                        notice = if (timed.isEmpty()) "这一课暂时不支持逐句，只能整段听" else null,
                        wordDict = manifest.wordDict,
                    )
                }
                ensureQueue(lessonId)
            } catch (e: CancellationException) {
                // Rethrow cancellation so a cancelled load is not turned into an error state by
                // the catch below.
                throw e
            } catch (e: Throwable) {
                // Sentences stay empty after a failure, so the early return in load does not block
                // a later retry of the same lesson.
                _state.update { it.copy(loading = false, error = describe(e)) }
            }
        }
    }

    override fun onCleared() {
        leave()
        super.onCleared()
    }

    fun onForeground() {
        resumeIntroSilentSkipIfParked()
        armJob = viewModelScope.launch(Dispatchers.IO) { recorder.arm() }
    }

    fun onMicDenied() {
        pendingRecord = null
        _state.update { it.copy(notice = "没有麦克风权限就没法跟读，可以在系统设置里打开") }
    }

    fun onMicGranted() {
        val action = pendingRecord
        // Clear before invoking so the action runs at most once, and a new request made inside it
        // is not wiped afterwards.
        pendingRecord = null
        action?.invoke()
    }

    fun onRecordTapped() {
        introRecordTapped = true
        cancelIntroSilentSkip()
    }

    fun openWord(display: String, index: Int) {
        val snapshot = _state.value
        // 停下对比循环
        if (snapshot.phase == IntensivePhase.Compare && snapshot.compareLooping) stopCompareLoop()
        // 非当前句：对比环节直接忽略，开场以外的环节改为播放那一句
        when (snapshot.phase) {
            // In Compare, a word from another sentence does nothing.
            IntensivePhase.Compare -> if (index != activeIndex()) return
            IntensivePhase.Intro -> Unit
            else -> if (index != activeIndex()) { playSentence(index); return }
        }
        val en = snapshot.sentences.getOrNull(index)
        // 记下往回退 1.5 秒的位置，正在播放就先暂停
        wordRewindMs = (controller.state.value.positionMs - 1500L).coerceAtLeast(0L)
        // True only when this call paused playback; false when playback was already stopped.
        wordCardPausedPlayback = controller.state.value.playing
        if (wordCardPausedPlayback) controller.pause()
        wordCards.open(
            scope = viewModelScope,
            word = display,
            listed = { vocabIndex.listedNow() },
            sentenceEn = en?.en.orEmpty(),
            sentenceCn = en?.cn.orEmpty(),
            lessonId = snapshot.lessonId,
            wordDict = snapshot.wordDict,
        )
    }

    /** 退到后台时把开场的静默跳过挂起 */
    fun parkIntroSilentSkip() {
        // Mark background even when no skip is running; with no job, the pending flag keeps its
        // previous value.
        inForeground = false
        val job = introSkipJob ?: return
        job.cancel()
        introSkipJob = null
        introSkipPending = true
    }

    fun pause() {
        cancelStep()
        controller.pause()
        // Cancelling the step alone leaves the wait step unchanged, so reset it to Idle here.
        _state.update { it.copy(waitStep = SentenceStep.Idle) }
    }
}
