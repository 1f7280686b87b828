/*
 * Holds the sequential-listening player's state (sentences, their start times, the word
 * dictionary, the open word card and a notice) in one StateFlow. load fetches the manifest and
 * timings in a coroutine and applies them only if the player still shows the same lesson and
 * variant. Word cards are opened, spoken and toggled through WordCardStore, whose card flow is
 * mirrored into the state. The pausedByWordCard flag links openWord to closeWordCard and
 * toggleWord, so playback resumes only when opening a card caused the pause.
 */
package com.dorrevo.app.feature.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.content.Manifest
import com.dorrevo.app.core.content.ManifestRepository
import com.dorrevo.app.feature.intensive.WordCard
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import com.dorrevo.app.feature.vocabulary.VocabIndex
import com.dorrevo.app.feature.vocabulary.WordCardStore
import com.dorrevo.app.feature.vocabulary.WordSpeak
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 顺听播放器状态：句子 + 时间戳 + 生词卡 + 提示。
 */
class PlaylistPlayerViewModel(
    private val manifests: ManifestRepository,
    private val timings: SentenceTimings,
    private val wordCards: WordCardStore,
    private val vocabIndex: VocabIndex,
    private val speaker: WordSpeak,
    private val currentUserId: CurrentUserId,
) : ViewModel() {

    /**
     * starts holds sentence start times in seconds, ascending, as currentIndex expects; it comes
     * from a separate source than sentences and its length is not checked against theirs.
     */
    data class UiState(
        val lessonId: String? = null,
        val variant: PlaylistVariant? = null,
        val sentences: List<Manifest.Sentence> = emptyList(),
        val starts: List<Double> = emptyList(),
        val loading: Boolean = false,
        val wordDict: Map<String, Manifest.WordEntry> = emptyMap(),
        val wordCard: WordCard? = null,
        val notice: String? = null,
    )

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()
    private var job: Job? = null
    /**
     * Set only by openWord; cleared on resume, on leavePlayer, or when load gets a null lesson.
     */
    private var pausedByWordCard = false

    init {
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime, copying every card the store emits into state.
            wordCards.card.collect { card -> _state.update { it.copy(wordCard = card) } }
        }
    }

    /** 仅当播放器是因开卡而暂停时才续播，并清掉该标记。 */
    private fun resumeIfWePaused(onResume: () -> Unit) {
        if (pausedByWordCard) {
            pausedByWordCard = false
            onResume()
        }
    }

    private fun showNotice(text: String) = _state.update { it.copy(notice = text) }

    /** 关生词卡，若因开卡暂停则续播。 */
    fun closeWordCard(onResume: () -> Unit) {
        wordCards.close()
        resumeIfWePaused(onResume)
    }

    fun dismissNotice() = _state.update { it.copy(notice = null) }

    /** 离开播放器：关生词卡、停朗读、清提示。 */
    fun leavePlayer() {
        wordCards.close()
        speaker.close()
        pausedByWordCard = false
        _state.update { it.copy(notice = null) }
    }

    /** 进入 / 切换顺听视频时载入对应句表 + 时间戳（已是当前就不重载）；同时后台拉一次生词索引。 */
    fun load(lessonId: String?, variant: PlaylistVariant) {
        if (lessonId == null) {
            job?.cancel(); wordCards.close(); pausedByWordCard = false
            // Resets everything except the notice, so a pending message survives leaving the
            // lesson.
            _state.update { UiState(notice = it.notice) }
            return
        }
        val cur = _state.value
        // An empty sentence list does not count as loaded, so a failed or empty load is retried on
        // the next call.
        if (cur.lessonId == lessonId && cur.variant == variant && cur.sentences.isNotEmpty()) return
        job?.cancel()
        // This launch is not stored in job, so switching lessons does not cancel it; it is skipped
        // when there is no user id.
        currentUserId()?.let { uid -> viewModelScope.launch { vocabIndex.ensureLoaded(uid) } }
        _state.update { it.copy(lessonId = lessonId, variant = variant, sentences = emptyList(), starts = emptyList(), loading = true) }
        job = viewModelScope.launch {
            // A failed manifest or timing fetch becomes an empty list instead of an error, and
            // loading still turns false.
            val manifest = runCatching { manifests.load(lessonId) }.getOrNull()
            val sentences = manifest?.sentences ?: emptyList()
            val starts = runCatching { timings.of(lessonId, variant) }.getOrDefault(emptyList())
            _state.update {
                // 协程异步载完时用户可能已入别集 —— 仍指本视频才落地，防串台。
                if (it.lessonId == lessonId && it.variant == variant) {
                    it.copy(sentences = sentences, starts = starts, loading = false, wordDict = manifest?.wordDict ?: emptyMap())
                } else it
            }
        }
    }

    /** 未登录时提示登录后才能加入生词本。 */
    fun noticeNeedLogin() = showNotice("登录后才能加入生词本")

    override fun onCleared() {
        job?.cancel()
        leavePlayer()
        super.onCleared()
    }

    /** 查词：记下播放器是否因开卡暂停（关卡时再续播），再开卡。 */
    fun openWord(display: String, sentence: Manifest.Sentence, wasPlaying: Boolean, onPause: () -> Unit) {
        pausedByWordCard = wasPlaying
        if (wasPlaying) onPause()
        // With no lesson loaded, an empty lesson id and the current dictionary are passed.
        wordCards.open(viewModelScope, display, ::showNotice, sentence.en, sentence.cn,
            _state.value.lessonId ?: "", _state.value.wordDict)
    }

    /** 朗读当前生词卡的词条。 */
    fun speakWord() { wordCards.speak(viewModelScope, _state.value.lessonId ?: "", ::showNotice) }

    /** 生词本开关：回调里先续播（若因开卡暂停）再调 [onNeedRegister]；提示经 [showNotice] 显示。 */
    fun toggleWord(onNeedRegister: () -> Unit, onResume: () -> Unit) {
        // Playback resumes before onNeedRegister runs.
        wordCards.toggle(viewModelScope, _state.value.lessonId ?: "",
            { resumeIfWePaused(onResume); onNeedRegister() },
            ::showNotice)
    }

    companion object {
        /** 当前句下标：时间戳 ≤ 播放秒的最后一句（starts 升序，二分查找）；播放位置在首句之前 / 空表 → -1。 */
        fun currentIndex(starts: List<Double>, positionMs: Long): Int {
            if (starts.isEmpty()) return -1
            // Example: starts [0.0, 2.5, 6.0] with positionMs 3000 gives sec 3.0; mid 1 matches
            // (2.5 ≤ 3.0), mid 2 does not, so 1 is returned. With a first start of 1.0 and 500 ms
            // nothing matches and -1 is returned.
            val sec = positionMs / 1000.0
            var lo = 0
            var hi = starts.size - 1
            var found = -1
            while (lo <= hi) {
                val mid = (lo + hi) / 2
                if (starts[mid] <= sec) {
                    found = mid
                    lo = mid + 1
                } else {
                    hi = mid - 1
                }
            }
            return found
        }
    }
}
