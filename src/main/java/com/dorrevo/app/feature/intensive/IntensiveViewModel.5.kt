package com.dorrevo.app.feature.intensive

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.audio.SentenceIndex
import com.dorrevo.app.feature.assess.AssessConsentRepository
import com.dorrevo.app.feature.assess.AssessRepository
import com.dorrevo.app.feature.assess.GuestAssessOutStore
import com.dorrevo.app.feature.guest.GuestGateKind
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.io.File

class IntensiveViewModel(
    private val appContext: Context,
    private val controller: PlaybackController,
    private val assessConsent: AssessConsentRepository,
) : ViewModel() {

    private var assessJob: Job? = null

    @Volatile
    private var playingMineIndex: Int? = null

    private val _state = MutableStateFlow(IntensiveUiState())
    val state: StateFlow<IntensiveUiState> = _state.asStateFlow()

    private fun watchRecordTriggers() {
        viewModelScope.launch {
            controller.state.collect { playback -> handleRecordTrigger(playback) }
        }
    }

    /**
     * While playing, the sentence comes from the playback position; before the first start, or
     * when not playing, it falls back to the stored current index.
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
        if (!assessConsent.hasIdentity()) {
            if (index < 0) {
                rejectAssessAsGuest()
                return
            }
            if (GuestAssessOutStore.isOut(appContext)) {
                showGuestGate(GuestGateKind.Assess)
                return
            }
        }
        // Playback of the user's own recording is left running only when that same sentence is
        // being assessed.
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
        // The card shows loading at once, before identity and consent are checked in the
        // coroutine.
        _state.update { it.copy(assess = AssessCard(index, chapter, true)) }
        // Only one assessment runs at a time; a new request drops the result of the previous one.
        assessJob?.cancel()
        assessJob = viewModelScope.launch {
            // Guests may assess single sentences without the consent check; chapter requests from
            // guests are always rejected.
            if (!assessConsent.hasIdentity()) {
                if (!chapter && index >= 0) {
                    runAssess(file, text, index, chapter)
                    return@launch
                }
                rejectAssessAsGuest()
                return@launch
            }
            if (!assessConsent.isGranted()) {
                _state.update { it.copy(assess = it.assess?.copy(loading = false, needsConsent = true)) }
                return@launch
            }
            runAssess(file, text, index, chapter)
        }
    }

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
            // Missing or header-only files are removed from the map below, so the next attempt
            // reports them as unrecorded.
            file != null && (!file.exists() || file.length() <= 44L)
        }
        // Lost files are checked before unrecorded ones so the notice names the exact sentences to
        // re-record.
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
            // Integer division drops the remainder, so 47999 bytes show as 1 second.
            val totalSeconds = totalBytes / 32000L
            _state.update {
                it.copy(
                    notice = "\u8fd9\u4e9b\u5f55\u97f3\u52a0\u8d77\u6765 $totalSeconds \u79d2\uff0c\u8d85\u8fc7\u6574\u6bb5\u6d4b\u8bc4\u4e0a\u9650\uff08\u7ea6 ${maxBytes / 32000L} \u79d2\uff09\uff0c\u6311\u957f\u7684\u51e0\u53e5\u91cd\u5f55\u77ed\u4e00\u70b9",
                )
            }
            return
        }
        // Index -2 keeps the merged card apart from any sentence index.
        _state.update { it.copy(assess = AssessCard(-2, true, true, merged = true)) }
        assessJob?.cancel()
        assessJob = viewModelScope.launch {
            // Merged assessment needs an identity; guests are always rejected here.
            if (!assessConsent.hasIdentity()) {
                rejectAssessAsGuest()
                return@launch
            }
            if (!assessConsent.isGranted()) {
                _state.update { it.copy(assess = it.assess?.copy(loading = false, needsConsent = true)) }
                return@launch
            }
            runMergedAssess(files, text, s.lessonId)
        }
    }
}
