package com.dorrevo.app.feature.intensive

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.ClipPlayer
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.feature.assess.AssessRepository
import com.dorrevo.app.feature.guest.GuestFunnel
import com.dorrevo.app.feature.guest.GuestGateKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 精听 ViewModel。
 */
class IntensiveViewModel(
    private val appContext: Context,
    internal val controller: PlaybackController,
) : ViewModel() {

    private val _state = MutableStateFlow(IntensiveUiState())
    val state: StateFlow<IntensiveUiState> = _state.asStateFlow()

    private val clips = ClipPlayer()
    private val assessRepo = AssessRepository(NetworkModule.ttsService, NetworkModule.assessService)

    // 结果页原声/回听的播放任务。
    private var resultPlayJob: Job? = null

    // 查词卡暂停了播放时记下：关卡时回到 wordRewindMs 继续播。只有被我们暂停的才该继续。
    private var wordCardPausedPlayback = false
    private var wordRewindMs = 0L

    // 整章评测传 -2 作句号。
    private suspend fun runAssess(file: File, text: String, index: Int, chapter: Boolean) {
        val result = assessRepo.assess(
            file,
            text,
            _state.value.lessonId,
            if (chapter) -2 else index,
            if (chapter) AssessRepository.Mode.Chapter else AssessRepository.Mode.Sentence,
        )
        // A gated result ends here and never reaches the assess panel.
        if (applyGuestGate(result)) return
        val slices = withContext(Dispatchers.IO) {
            sliceFor(result) { AudioDecoder.decodeBlocking(file).getOrThrow().pcm }
        }
        _state.update {
            // If the panel was closed while assessing, assess is null and the result is dropped.
            it.copy(assess = it.assess?.copy(assessing = false, result = result, slices = slices))
        }
    }

    // 多段录音拼成一段 PCM 再整章评测。
    private suspend fun runMergedAssess(files: List<File>, text: String, lessonId: String) {
        val pcm = withContext(Dispatchers.IO) {
            // One unreadable file fails the whole merge; the result is null and no partial audio
            // is assessed.
            runCatching {
                val pcms: List<ByteArray> = files.map { AudioDecoder.decodeBlocking(it).getOrThrow().pcm }
                val out = ByteArray(pcms.sumOf { it.size })
                var cursor = 0
                // Segments are joined in list order, so word times refer to this concatenation.
                for (pcm in pcms) { System.arraycopy(pcm, 0, out, cursor, pcm.size); cursor += pcm.size }
                out
            }.getOrNull()
        }
        if (pcm == null) {
            _state.update {
                it.copy(
                    assess = it.assess?.copy(
                        assessing = false,
                        result = AssessRepository.Result.Failed("有几段录音读不出来，重录一下再试"),
                    )
                )
            }
            return
        }
        val result = assessRepo.assessPcm(pcm, text, lessonId, -2)
        // Slices are cut from the already merged PCM, so the files are not decoded again.
        val mergedSlices = withContext(Dispatchers.IO) { sliceFor(result) { pcm } }
        if (!applyGuestGate(result)) {
            _state.update {
                it.copy(assess = it.assess?.copy(assessing = false, result = result, slices = mergedSlices))
            }
        }
    }

    private fun showGuestGate(kind: GuestGateKind, closeAssess: Boolean = true) {
        // Closing drops the whole assess panel, not just its result.
        _state.update { it.copy(assess = if (closeAssess) null else it.assess, guestGate = kind) }
        GuestFunnel.track(appContext, kind.step)
    }

    private fun showNotice(text: String) {
        _state.update { it.copy(notice = text) }
    }

    // 按评测结果里的逐词时间切出每个词的录音片段；取不到 PCM 或切失败就给空表。
    private fun sliceFor(result: AssessRepository.Result, pcm: () -> ByteArray): Map<Int, File> {
        val words = (result as? AssessRepository.Result.Scored)?.response?.words.orEmpty()
        if (words.isEmpty()) return emptyMap()
        // The PCM lambda runs only once there are scored words, so unscored results never decode
        // audio.
        val bytes = runCatching { pcm() }.getOrNull() ?: return emptyMap()
        return runCatching { WordSlices.cut(appContext.cacheDir, bytes, words) }
            .getOrDefault(emptyMap())
    }

    private fun stopResultPlayback() {
        // Nothing is playing, so no stop is launched and state is left untouched.
        if (resultPlayJob == null && _state.value.playingRow == null) return
        resultPlayJob?.cancel()
        resultPlayJob = null
        viewModelScope.launch { clips.stop() }
        _state.update { it.copy(playingRow = null, resultPaused = false) }
    }

    // 录音时限：句长 + 20 秒；句长不明就给 5 分钟。
    private fun timeoutFor(index: Int): Long {
        val starts = _state.value.starts
        val start = starts.getOrNull(index) ?: return 300_000L
        val next = starts.getOrNull(index + 1) ?: return 300_000L
        // Starts are seconds, so a sentence from 2.5 to 6.0 gets 3500 + 20000 = 23500 ms; a
        // non-increasing pair is clamped to zero and still gets the 20 seconds.
        return ((next - start) * 1000).toLong().coerceAtLeast(0L) + 20_000L
    }

    // 点的正是在放的片段就暂停/继续，返回 true；否则返回 false 由调用方另行播放。
    private fun togglePlayingClip(role: ClipRole, index: Int): Boolean {
        if (_state.value.playingClip != PlayingClip(role, index)) return false
        viewModelScope.launch {
            // Null leaves clipPaused as it was.
            val playing = clips.togglePause() ?: return@launch
            _state.update { it.copy(clipPaused = !playing) }
        }
        return true
    }

    // 触发点须与句数相同且严格递增，否则一个都不用。
    private fun validTriggers(list: List<Double>, count: Int): List<Double> {
        if (count <= 0 || list.size != count) return emptyList()
        // Ties count as out of order, so [1.0, 2.0, 2.0] yields no triggers at all.
        return if (list.zipWithNext().any { (a, b) -> b <= a }) emptyList() else list
    }
}
