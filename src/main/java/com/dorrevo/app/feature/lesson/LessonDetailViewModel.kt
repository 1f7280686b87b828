package com.dorrevo.app.feature.lesson

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.AudioTrack
import com.dorrevo.app.core.audio.LoopMode
import com.dorrevo.app.core.audio.MediaIds
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.audio.PlaybackUiState
import com.dorrevo.app.core.audio.SentenceLoopState
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.core.content.ManifestRepository
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.playlist.PlaylistVariant
import com.dorrevo.app.feature.playlist.SentenceTimings
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Lesson detail: loads the manifest and builds the AudioTrack for playback.
 */
class LessonDetailViewModel(
    private val repo: ManifestRepository,
    private val controller: PlaybackController,
    private val sentenceTimings: SentenceTimings,
    private val sentenceLoop: SentenceLoopState,
) : ViewModel() {

    private val _state = MutableStateFlow(LessonDetailUiState())
    val state: StateFlow<LessonDetailUiState> = _state.asStateFlow()

    /** Live playback state (read-only here). */
    val playback: StateFlow<PlaybackUiState> = controller.state

    private var loadJob: Job? = null
    // Set when a start was dispatched; cleared once the controller reports that exact id.
    // Drives the spinner that shows this lesson is loading.
    internal var dispatched: String? = null

    init {
        // Clear the spinner once the controller reports being on the lesson we dispatched:
        // its queue is then installed and audio is being prepared.
        viewModelScope.launch {
            playback.collect { s ->
                if (dispatched != null && s.currentId == dispatched) {
                    dispatched = null
                    _state.update { it.copy(starting = false) }
                }
            }
        }
    }

    /**
     * Fetches the manifest, then best-effort its forced-alignment timing. A failure of the
     * timing degrades to an empty transcript and does not block the lesson load.
     */
    fun load(lessonId: String) {
        // Only the latest load may keep running.
        loadJob?.cancel()
        // The whole state is replaced, so the previous lesson's manifest, timings and error never
        // show under the new id.
        _state.update {
            LessonDetailUiState(
                lessonId = lessonId,
                loading = true,
                channel = if (lessonId == "day0")
                    "明文专口 /trial/lesson/day0" else "密文信封 /content/manifest + /content/key",
            )
        }
        loadJob = viewModelScope.launch {
            try {
                val manifest = repo.load(lessonId)
                _state.update {
                    // Drop results for a lesson the user has already left, since a newer load may
                    // have replaced the state while this one was suspended.
                    if (it.lessonId == lessonId)
                        it.copy(loading = false, manifest = manifest, audioUrl = LessonAudio.outputMp3(lessonId))
                    else it
                }
                // Supporting verbatim transcript — best-effort, degrades to empty.
                val starts = runCatching {
                    sentenceTimings.of(lessonId, PlaylistVariant.Mumble)
                }.getOrDefault(emptyList())
                _state.update { if (it.lessonId == lessonId) it.copy(sentenceStarts = starts) else it }
            } catch (e: CancellationException) {
                // Rethrow so that cancelling a superseded load ends quietly and is not shown as a
                // load error.
                throw e
            } catch (e: Throwable) {
                _state.update { if (it.lessonId == lessonId) it.copy(loading = false, error = e.describe()) else it }
            }
        }
    }

    /** User-facing message for a load failure. */
    private fun Throwable.describe(): String = when (val failure = ApiFailure.from(this)) {
        is ApiFailure.Network -> "网络不太好，稍后重试"
        is ApiFailure.Malformed -> "课件解析失败（格式或密钥不匹配）"
        is ApiFailure.Server -> when {
            failure.code == 503 -> "内容通道未启用（服务端 vault 未开）"
            failure.errorCode == "PAYWALL_REQUIRED" -> "该课程需要会员"
            else -> failure.body?.message ?: "加载失败（${failure.code}）"
        }
    }

    /** Jump playback to the START of sentence [index] (verbatim transcript tap). */
    fun seekToSentence(index: Int) {
        val s = _state.value
        // An out-of-range index or an empty transcript makes the tap a no-op.
        val sec = s.sentenceStarts.getOrNull(index) ?: return
        // Start times are seconds as Double. For example, 12.3456 s becomes 12345 ms, with the
        // fraction truncated.
        val ms = (sec * 1000.0).toLong()
        viewModelScope.launch {
            if (onThisLesson(s.lessonId)) controller.seekTo(ms) else start(s, ms)
        }
    }

    private fun mediaIdOf(lessonId: String) = MediaIds.compose(lessonId, true)

    private suspend fun onThisLesson(lessonId: String): Boolean {
        // Wait up to 2 s for the controller to connect. Past that, the last known state is used,
        // and a disconnected state usually does not match, so the caller starts the lesson afresh.
        val c = withTimeoutOrNull(2_000) { playback.first { it.connected } } ?: playback.value
        return c.currentId == mediaIdOf(lessonId)
    }

    /**
     * Replace the queue with THIS lesson and start it, optionally seeking to [startMs].
     * Sets the spinner first and resets the sentence loop.
     */
    private fun start(s: LessonDetailUiState, startMs: Long = 0L) {
        // Without a manifest nothing is dispatched and the spinner stays unchanged.
        val m = s.manifest ?: return
        val id = mediaIdOf(s.lessonId)
        // Set before the queue is installed, so the collector can match the id as soon as the
        // controller reports it.
        dispatched = id
        _state.update { if (it.lessonId == s.lessonId) it.copy(starting = true) else it }
        sentenceLoop.clear()
        controller.setLoopMode(LoopMode.Off)
        controller.setQueue(
            listOf(
                AudioTrack(
                    id,
                    s.audioUrl,
                    m.title.ifBlank { s.lessonId },
                    m.titleEn.ifBlank { "DorreVo" },
                    LessonAudio.coverPng(s.lessonId),
                ),
            ),
            0,
            playWhenReady = true,
        )
        // Seek only after the new queue is set, so the position applies to this lesson's item. A
        // value of 0 keeps the default start.
        if (startMs > 0) controller.seekTo(startMs)
    }

    /**
     * Play / pause:
     * - tapping a lesson that is not the current one replaces the queue and plays it (start);
     * - tap on the same lesson toggles pause/resume.
     */
    fun toggle() {
        val s = _state.value
        if (s.manifest == null || s.audioUrl.isBlank()) return
        // This is true only while a start is pending. Once the controller reports the id, the
        // collector clears it, and taps fall through to the play/pause branch.
        val sameLoaded = dispatched == mediaIdOf(s.lessonId)
        when {
            sameLoaded -> {
                // Pause right away, without waiting for the controller.
                controller.pause()
                // Also release the spinner, so a paused pending start does not leave it
                // showing.
                dispatched = null
                _state.update { it.copy(starting = false) }
            }
            else -> viewModelScope.launch {
                if (onThisLesson(s.lessonId)) {
                    if (playback.value.playWhenReady) controller.pause() else controller.play()
                } else start(s)
            }
        }
    }

    private companion object
}
