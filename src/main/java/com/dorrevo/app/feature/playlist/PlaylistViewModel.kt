/*
 * Runs the lesson playlist screen. It loads unlocked lessons from the progress API into a
 * StateFlow of UI state and keeps variant, loop mode and rate in PlaylistPrefs. Playback commands
 * go to PlaybackController, mostly by rebuilding the whole track queue from the chosen lesson
 * list. Sentence-loop mode fetches sentence start times asynchronously and locks the current
 * sentence in SentenceLoopState; the sentenceGen counter discards results from fetches that were
 * overtaken. Track changes, seeks and leaving the screen either drop that lock or recompute it.
 */
package com.dorrevo.app.feature.playlist

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorrevo.app.core.audio.AudioTrack
import com.dorrevo.app.core.audio.LoopMode
import com.dorrevo.app.core.audio.NotificationGate
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.audio.PlaybackEvents
import com.dorrevo.app.core.audio.PlaybackResumeStore
import com.dorrevo.app.core.audio.PlaybackUiState
import com.dorrevo.app.core.audio.SentenceLoopState
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.lesson.LessonListApi
import com.dorrevo.app.feature.lesson.LessonTitles
import com.dorrevo.app.feature.lesson.ProgressState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException
import java.util.regex.Pattern

/**
 * 播放列表（课程列表）状态：课程列表 + 模式（单课 / 单句循环 / 整列表）+ 语速 + 变体。
 * 自身只编排 UI；播放交给 [PlaybackController]，单句循环的锁定交给 [SentenceLoopState]。
 */
class PlaylistViewModel(
    private val appContext: Context,
    private val api: LessonListApi,
    private val sentenceTimings: SentenceTimings,
    private val controller: PlaybackController,
    private val sentenceLoop: SentenceLoopState,
    private val resumeStore: PlaybackResumeStore,
    private val events: PlaybackEvents,
) : ViewModel() {

    /**
     * The queue the caller passed to play, or null when the player queue was built from
     * state.entries; toggleVariant and resortEntries use it only while it still contains the
     * current lesson.
     */
    private var activeQueue: List<PlaylistLesson>? = null
    /**
     * Public flag; within this class it is set only in play and cleared only in leavePlaylist.
     */
    var entryAutoStarted = false
    /**
     * Limits the notification prompt to once per ViewModel instance, however many times playback
     * starts.
     */
    private var notificationPrimeAsked = false
    /**
     * Generation counter for sentence-start fetches: a coroutine captures the value, and any later
     * increment from toggleLoopMode, relockSentence or leavePlaylist makes its result be ignored.
     */
    private var sentenceGen = 0
    /**
     * Within this class it is only reset to false, in leavePlaylist.
     */
    var startLoopConsumed = false

    /**
     * The initial state is seeded from the persisted variant, loop mode and rate, so the UI shows
     * saved preferences before load runs.
     */
    private val _state = MutableStateFlow(
        PlaylistUiState(
            variant = PlaylistPrefs.variant(appContext),
            loopMode = PlaylistPrefs.loopMode(appContext),
            rate = PlaylistPrefs.rate(appContext),
        ),
    )
    val state: StateFlow<PlaylistUiState> = _state.asStateFlow()

    /** 播放状态（由 PlaybackController 提供）。 */
    val playback: StateFlow<PlaybackUiState> = controller.state

    init {
        controller.bind()
        // Pushes the persisted mode to the engine at construction, so engine and UI agree before
        // the first queue is set.
        controller.setLoopMode(_state.value.loopMode.toEngine())
        // 播放器已回到整列表循环时，单句模式同步降为整列表
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime; it requires connected, so the loopMode of a
            // disconnected state is never taken as the player's.
            playback.collect { ps ->
                if (_state.value.loopMode == PlaylistLoopMode.Sentence && ps.connected && ps.loopMode == LoopMode.All) {
                    PlaylistPrefs.saveLoopMode(appContext, PlaylistLoopMode.List)
                    _state.update { it.copy(loopMode = PlaylistLoopMode.List) }
                }
            }
        }
        // 残留单句模式但没有锁定的句子：降为整列表
        if (_state.value.loopMode == PlaylistLoopMode.Sentence && sentenceLoop.locked == null) {
            applyLoopMode(PlaylistLoopMode.List)
        }
    }

    /** 加载进度 → 视图列表（仅已开放的课）。*/
    fun load(trial: Boolean) {
        // Trial mode shows one fixed day0 entry and makes no network call.
        if (trial) {
            _state.update { it.copy(entries = listOf(PlaylistLesson("day0", 0, "试学课程")), loading = false) }
            return
        }
        // Clears any earlier error so a retry does not keep showing the old message while loading.
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                applyState(api.state())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // A server-supplied message wins; otherwise the HTTP code is shown, e.g.
                // "加载失败（500）".
                val msg = when (val f = ApiFailure.from(e)) {
                    is ApiFailure.Network -> "网络不太好，稍后重试"
                    is ApiFailure.Malformed -> "服务返回了预期外的数据"
                    is ApiFailure.Server -> f.body?.message ?: "加载失败（${f.code}）"
                }
                _state.update { it.copy(loading = false, error = msg) }
            }
        }
    }

    /**
     * 播放指定课。
     * @param activeQueue 调用方当前队列；null=用 VM 的全量列表。
     */
    fun play(entry: PlaylistLesson, startMs: Long = 0L, activeQueue: List<PlaylistLesson>? = null, reason: String = "列表点课") {
        val st = _state.value
        val queue = activeQueue ?: st.entries
        // Lessons are matched by raw id; an entry missing from the chosen queue makes play a
        // silent no-op.
        val index = queue.indexOfFirst { it.id == entry.id }
        if (index < 0) return
        Log.i("TmPlaylist", "下队列[$reason] ${entry.id} @${startMs}ms 队列=${queue.size}条 变体=${st.variant}")
        entryAutoStarted = true
        // Stores the argument, not the resolved queue, so null means "the full list" for later
        // variant toggles and resorts.
        this.activeQueue = activeQueue
        maybeAskNotificationPermission()
        // The loop mode is set before the queue so the new queue starts under the current mode.
        controller.setLoopMode(st.loopMode.toEngine())
        controller.setQueue(queue.map { it.toTrack(st.variant) }, startIndex = index,
            playWhenReady = true, speed = st.rate, positionMs = startMs)
        // Starting a lesson invalidates any locked sentence, and Sentence mode falls back to List.
        dropSentenceLoopOnTrackChange()
    }

    /** 单课循环播放指定课；列表中没有该课时返回 false。 */
    fun playSingleLoop(lessonId: String): Boolean {
        val lesson = _state.value.entries.firstOrNull { it.id == lessonId } ?: return false
        // Single is set only in memory, not saved to prefs, so leavePlaylist later restores the
        // saved mode.
        _state.update { it.copy(loopMode = PlaylistLoopMode.Single) }
        play(lesson)
        return true
    }

    /** 离开播放列表：复位会话状态、还原已保存的循环模式，并记下续播位置。 */
    fun leavePlaylist() {
        entryAutoStarted = false
        startLoopConsumed = false
        val saved = PlaylistPrefs.loopMode(appContext)
        // Bumping the generation discards any sentence fetch still in flight.
        sentenceGen++
        if (_state.value.loopMode == PlaylistLoopMode.Sentence) {
            sentenceLoop.clear()
        }
        // Reverts session-only modes; e.g. Single set by playSingleLoop while prefs hold List is
        // switched back to List here, in both state and engine.
        if (_state.value.loopMode != saved) {
            _state.update { it.copy(loopMode = saved) }
            controller.setLoopMode(saved.toEngine())
        }
        val ps = playback.value
        // Saves the resume point from the latest playback snapshot; currentId may be null.
        resumeStore.save(ps.currentId, ps.positionMs, ps.durationMs, force = true)
    }

    /** 原声/Mumble 切换：当前课在队列中时同曲换源，否则只改偏好。 */
    fun toggleVariant() {
        val st = _state.value
        val ps = playback.value
        // The variant comes from the playing media id when there is one, else from the preference;
        // other() flips it.
        val cur = ps.currentId?.let { PlaylistLesson.variantOf(it) } ?: st.variant
        val target = cur.other()
        val lessonId = ps.currentId?.let { PlaylistLesson.rawId(it) }
        // The stored queue is reused only if it still holds the current lesson; otherwise the full
        // entries list is rebuilt.
        val queue = activeQueue?.takeIf { q -> lessonId != null && q.any { it.id == lessonId } } ?: st.entries
        val index = lessonId?.let { id -> queue.indexOfFirst { it.id == id } } ?: -1
        // With nothing playing, or the lesson not in the queue, only the preference changes and
        // the player is left untouched.
        if (lessonId == null || index < 0) {
            PlaylistPrefs.saveVariant(appContext, target); _state.update { it.copy(variant = target) }
            return
        }
        PlaylistPrefs.saveVariant(appContext, target)
        _state.update { it.copy(variant = target) }
        // No positionMs is passed, and playback continues if it was playing or announcing.
        controller.setQueue(queue.map { it.toTrack(target) }, startIndex = index,
            playWhenReady = ps.playWhenReady || ps.announcing, speed = st.rate)
        dropSentenceLoopOnTrackChange()
    }

    fun toggleLoopMode() {
        val token = ++sentenceGen                                // 换组：飞行中旧计算全作废（防快点竞态）
        val currentId = playback.value.currentId
        val raw = currentId?.let { PlaylistLesson.rawId(it) }
        // next() cycles the persisted mode; only entering Sentence needs the asynchronous path
        // below.
        val next = _state.value.loopMode.next()
        // 非单句：直接切模式并清掉单句锁定
        if (next != PlaylistLoopMode.Sentence) {
            applyLoopMode(next)
            sentenceLoop.clear()
            return
        }

        // Sentence mode needs a current track; without one the user gets a notice and the mode
        // falls to List.
        if (raw == null) { _state.update { it.copy(notice = "先开始播放，再切单句循环") }; applyLoopMode(PlaylistLoopMode.List); return }
        applyLoopMode(PlaylistLoopMode.Sentence)                 // 先显示单句，句子起点异步取回后再锁定
        viewModelScope.launch {
            val starts = sentenceStarts(raw)
            if (token != sentenceGen) return@launch              // 被后续换组作废
            // An empty timing list means the track has no sentence data, but the fallback runs
            // only if the user is still in Sentence mode.
            if (starts.isEmpty()) { if(_state.value.loopMode == PlaylistLoopMode.Sentence) { _state.update { it.copy(notice = "本曲暂不支持单句循环") }; applyLoopMode(PlaylistLoopMode.List); sentenceLoop.clear() } }
            else if(_state.value.loopMode == PlaylistLoopMode.Sentence) { relockSentenceWith(starts, token) }
        }
    }

    /** 切换播放/暂停；已连接但队列为空时，从续播目标或首课起播。 */
    fun togglePlayPause() {
        val ps = playback.value
        if (ps.playing) {
            controller.pause()
            return
        }
        maybeAskNotificationPermission()
        // The controller is connected but has nothing queued: start from the stored resume lesson
        // at its saved position, else the first entry, else do nothing.
        if (ps.connected && ps.currentId == null) {
            val entry = resumeTarget() ?: _state.value.entries.firstOrNull() ?: return
            val start = resumePositionFor(entry.id)
            play(entry, start, reason = "空队列兜底")                             // 起播位置=上次进度
            return
        }
        controller.play()
    }

    /** 按排序偏好重排列表；当前课在队列中时同步重排播放器队列。 */
    fun resortEntries() {
        // The displayed list is re-sorted even when nothing is playing.
        _state.update { it.copy(entries = orderBySortPref(it.entries)) }
        val raw = playback.value.currentId?.let { PlaylistLesson.rawId(it) } ?: return
        // Uses the stored queue only if it holds the current lesson, and returns if neither list
        // does.
        val queue = activeQueue?.takeIf { q -> q.any { it.id == raw } } ?: _state.value.entries
        if (queue.none { it.id == raw }) return
        val sorted = orderBySortPref(queue)
        // Keeps activeQueue in step with the player's new order, so later variant toggles rebuild
        // it in the same order.
        if (activeQueue != null) activeQueue = sorted
        controller.reorderQueue(sorted.map { it.id })
    }

    fun seekTo(ms: Long) {
        controller.seekTo(ms)
        // A seek can land in another sentence, so Sentence mode recomputes the lock at the new
        // position.
        if (_state.value.loopMode == PlaylistLoopMode.Sentence) {
            playback.value.currentId?.let { relockSentence(PlaylistLesson.rawId(it)) }
        }
    }

    fun setRate(rate: Float) {
        PlaylistPrefs.saveRate(appContext, rate)
        _state.update { it.copy(rate = rate) }
        controller.setRate(rate)
    }

    fun next() {
        controller.next()
        dropSentenceLoopOnTrackChange()
    }

    fun previous() {
        controller.previous()
        dropSentenceLoopOnTrackChange()
    }

    fun pauseNow() {
        controller.pause()
    }

    fun resumeNow() {
        controller.play()
    }

    fun playbackBind() {
        controller.bind()
    }

    fun stopAnnounce() {
        controller.stopAnnounce()
    }

    /** 按钮起播的续播位置（整列表）。 */
    fun resumePositionFor(rawId: String): Long = resumeStore.positionFor(rawId, _state.value.variant == PlaylistVariant.Mumble)

    // ── private

    /** 保存并应用循环模式。*/
    private fun applyLoopMode(mode: PlaylistLoopMode) {
        PlaylistPrefs.saveLoopMode(appContext, mode)
        _state.update { it.copy(loopMode = mode) }
        controller.setLoopMode(mode.toEngine())
    }

    private fun applyState(state: ProgressState) {
        val nextDay = state.nextDay ?: -1
        // Days up to the smaller bound are kept, and a missing bound becomes -1; e.g. nextDay=5,
        // maxAvailableDay=3 keeps day0..day3, while either bound null keeps nothing.
        val maxAvailable = minOf(nextDay, state.maxAvailableDay ?: -1)
        val unlocked = state.lessonTitles
            .mapNotNull { (id, t) ->
                val day = dayNumberOf(id)
                // Ids not of the form dayN are dropped, and titles lose their "Day N ·" prefix.
                if (day != null && day <= maxAvailable) PlaylistLesson(id, day, stripDayPrefix(t)) else null
            }
        _state.update {
            it.copy(entries = orderBySortPref(unlocked), loading = false, error = null)
        }
    }

    /** 从课程 id（dayN）取 day 号。*/
    private fun dayNumberOf(lessonId: String): Int? = Regex("^day(\\d{1,4})$").find(lessonId)?.groupValues?.get(1)?.toIntOrNull()

    /** 去掉标题前的 "Day N ·" 前缀。 */
    private fun stripDayPrefix(title: String): String =
        Pattern.compile("^Day\\s*\\d+\\s*[\u00b7.\\-]\\s*").matcher(title).replaceAll("")

    /** 按排序偏好重排课程列表。 */
    private fun orderBySortPref(list: List<PlaylistLesson>): List<PlaylistLesson> = when (PlaylistPrefs.sort(appContext)) {
        // The sort preference is read on every call; sortedBy is stable, so lessons with equal day
        // numbers keep their order.
        PlaylistSort.Asc -> list.sortedBy { it.dayNumber }
        PlaylistSort.Desc -> list.sortedByDescending { it.dayNumber }
    }

    /** 换曲时清掉单句锁定，单句模式降为整列表。 */
    private fun dropSentenceLoopOnTrackChange() {
        // Cleared unconditionally, even outside Sentence mode.
        sentenceLoop.clear()
        if (_state.value.loopMode == PlaylistLoopMode.Sentence) {
            applyLoopMode(PlaylistLoopMode.List)
        }
    }

    /** 每个会话只提示一次通知权限。 */
    private fun maybeAskNotificationPermission() {
        // NotificationGate decides whether a prompt is due, and the UI state flag asks the screen
        // to show it.
        if (!notificationPrimeAsked && NotificationGate.INSTANCE.shouldPrime(appContext)) {
            notificationPrimeAsked = true
            _state.update { it.copy(askNotificationPermission = true) }
        }
    }

    /** 换组后按新的句子起点重新锁定当前句。 */
    private fun relockSentence(rawId: String) {
        // A new generation supersedes earlier fetches, including one started by toggleLoopMode.
        val gen = ++sentenceGen
        viewModelScope.launch {
            relockSentenceWith(sentenceStarts(rawId), gen)
        }
    }

    /** 只在组号未变时锁定；没有句子起点则清掉锁定。 */
    private fun relockSentenceWith(starts: List<Double>, gen: Int) {
        // Stale results are dropped here because the fetch may finish after the user has changed
        // mode or track again.
        if (gen != sentenceGen) return
        if (starts.isEmpty()) {
            sentenceLoop.clear()
            return
        }
        // The lock is keyed by the variant-specific current media id, with the controller picking
        // the index from the current position.
        sentenceLoop.lock(playback.value.currentId, starts, controller.currentSentenceIndex(starts))
    }

    /** 取当前播放变体（无当前曲时用偏好变体）下该课各句起点。 */
    private suspend fun sentenceStarts(rawId: String): List<Double> {
        val timings = sentenceTimings
        // Timings differ per variant, so the playing variant is used rather than the preference
        // when a track is loaded.
        val variant = playback.value.currentId?.let { PlaylistLesson.variantOf(it) } ?: _state.value.variant
        return timings.of(rawId, variant)
    }

    private fun PlaylistLesson.toTrack(variant: PlaylistVariant): AudioTrack {
        val mediaId = mediaId(variant)
        // The Native variant uses the native MP3, and Mumble uses the output MP3.
        val url = when (variant) {
            PlaylistVariant.Native -> LessonAudio.nativeMp3(id)
            PlaylistVariant.Mumble -> LessonAudio.outputMp3(id)
        }
        return AudioTrack(mediaId, url, nowPlayingTitle(this), nowPlayingSubtitle(this), LessonAudio.coverPng(id))
    }

    private fun nowPlayingTitle(lesson: PlaylistLesson): String {
        // A non-blank te title from the cached LessonTitles is preferred; otherwise the
        // Chinese-only form of the lesson title is used.
        val te = LessonTitles.peek(appContext)[lesson.id]?.te?.takeIf { it.isNotBlank() }
        return te ?: LessonTitles.cnOnly(lesson.title)
    }

    private fun nowPlayingSubtitle(lesson: PlaylistLesson): String {
        val te = LessonTitles.peek(appContext)[lesson.id]?.te?.takeIf { it.isNotBlank() }
        // Without a te title, the subtitle is just "Day N", because the Chinese title is already
        // the main title.
        if (te == null) return "Day ${lesson.dayNumber}"
        return "Day ${lesson.dayNumber} \u00b7 ${LessonTitles.cnOnly(lesson.title)}"
    }

    /** 读 store 取续播目标课；无记录→null（调用方按首课兜底）。 */
    private fun resumeTarget(): PlaylistLesson? = resumeStore.loadLessonId()?.let { id -> _state.value.entries.firstOrNull { it.id == id } }

    private companion object
}
