/*
 * Holds the vocabulary screen state in a single StateFlow and changes it only through copy-based
 * updates. load() first shows the current user's cached words, then replaces them with the
 * repository list. A generation counter drops results from any load that is no longer the latest.
 * Deletes are optimistic: pendingDeletes keeps removed ids out of later loads and cache writes
 * until a load that started after the delete finished has returned. dataOwner resets all of this
 * state when the user changes, and it blocks delete results that come back after a user switch.
 */
package com.dorrevo.app.feature.vocabulary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.core.net.ApiFailure
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 生词本业务层：数据加载、展示整形、分组折叠、朗读。
 *
 * - loadGen 只决定"显示最后一次发起的加载"。
 */
class VocabularyViewModel(
    private val repo: WordRepository,
    private val currentUserId: CurrentUserId,
    private val speaker: WordSpeak,
    private val cache: WordCache,
    private val env: VocabEnv,
) : ViewModel() {
    /**
     * The initial sort order comes from env, and toggleSort writes each change back there.
     */
    private val _state = MutableStateFlow(VocabularyUiState(sortDesc = env.sortDesc()))
    val state: StateFlow<VocabularyUiState> = _state.asStateFlow()

    /** 本地乐观删除：已删单词 id -> 删除完成时的 gen（删除进行中为 null）。 */
    private val pendingDeletes = mutableMapOf<Long, Int?>()

    /** 当前数据所属的登录用户；换号时清空状态。 */
    private var dataOwner: Long? = null

    /** 每次 load 自增，用于丢弃过期的加载结果。 */
    private var loadGen = 0
    /**
     * Only one playback runs at a time; speak and closeClips cancel the previous job.
     */
    private var speakJob: Job? = null

    private fun update(reduce: (VocabularyUiState) -> VocabularyUiState) {
        _state.update(reduce)
    }

    fun load() {
        val user = currentUserId()
        // A different user, including a switch to or from null, discards the shown words and any
        // pending deletes so one account's data never shows under another.
        if (user != dataOwner) {
            dataOwner = user
            pendingDeletes.clear()
            _state.value = VocabularyUiState(sortDesc = env.sortDesc())
        }
        loadTitles()
        // The counter goes up before launching, so any load still in flight sees a mismatch at its
        // check below and returns without touching state.
        val myGen = ++loadGen
        if (user != null && !_state.value.hasData) {
            // The cache is read only when nothing is shown yet, and it skips both in-flight and
            // finished deletes.
            cache.read(user)?.filter { word -> word.id !in pendingDeletes }?.takeIf { it.isNotEmpty() }?.let { cached ->
                // 先用缓存展示，排除本地待删的词。
                update { it.copy(words = cached) }
            }
        }
        update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            val result = runCatching { repo.list() }
            if (myGen != loadGen) {
                return@launch
            }
            result
                .onSuccess { words ->
                    val visible = words.filter { it.id !in pendingDeletes }
                    // A lookup returns null both for absent ids and for in-flight deletes, so the
                    // cache drops only words whose delete has finished; a failed in-flight delete
                    // then still has its word cached.
                    val cacheWords = words.filter { remote ->
                        pendingDeletes[remote.id] == null
                    }
                    update { state ->
                        state.copy(loading = false, words = visible, lessonFilter = state.lessonFilter?.takeIf { f -> visible.any { it.lessonId == f } })
                    }
                    if (user != null) cache.write(user, cacheWords)
                    // A finished delete stamped with gen 3 is dropped once a load with myGen 4 or
                    // higher succeeds, since that load began after the delete completed and its
                    // list should already lack the word.
                    pendingDeletes.entries.removeAll { it.value?.let { op -> op < myGen } == true }
                }
                .onFailure { e ->
                    update { it.copy(loading = false, error = if (it.hasData) null else message(e)) }
                }
        }
    }

    fun openClips() = speaker.open()
    fun closeClips() {
        speakJob?.cancel()
        speaker.close()
    }
    fun consumeToast() = update { it.copy(toast = null) }
    fun setQuery(q: String) = update { it.copy(query = q) }
    fun setLessonFilter(lessonId: String?) = update { it.copy(lessonFilter = lessonId) }
    fun toggleGroup(lessonId: String) = update { state ->
        val next = state.collapsed.toMutableSet()
        // remove returns false when the id was absent, so the same call either expands or
        // collapses the group.
        if (!next.remove(lessonId)) next.add(lessonId)
        state.copy(collapsed = next)
    }

    fun toggleSort() {
        val next = !_state.value.sortDesc
        update { it.copy(sortDesc = next) }
        env.setSortDesc(next)
    }

    /** 依次取两次课程标题，非空才更新。 */
    private fun loadTitles(): Job = viewModelScope.launch {
        // The two calls run in order, so a non-empty result from the second replaces the first.
        env.lessonTitles(false).takeIf { it.isNotEmpty() }?.let { titles -> update { it.copy(titles = titles) } }
        env.lessonTitles(true).takeIf { it.isNotEmpty() }?.let { titles -> update { it.copy(titles = titles) } }
    }

    private fun message(e: Throwable) = when {
        e is ApiFailure.Server && e.code == 401 -> "登录已失效，请重新登录"
        e is ApiFailure.Network -> "网络不太好，请稍后重试"
        else -> "加载失败，请稍后重试"
    }
    // ==========================================
// 本页特有意图
// ==========================================

    fun delete(word: SavedWord) {
        // The old position is kept so a failed delete can put the word back where it was.
        val idx = _state.value.words.indexOfFirst { it.id == word.id }
        if (idx < 0) return
        // Null marks the delete as in progress.
        pendingDeletes[word.id] = null
        update {
            it.copy(words = it.words.filterNot { word2 -> word2.id == word.id })
        }

        viewModelScope.launch {
            var deleteId = word.id
            val owner = dataOwner
            runCatching {
                // A non-positive id has no server id yet, so the server record is found by a
                // case-insensitive word match; if none is found, the throw sends it down the
                // failure path.
                val targetId: Long = if (deleteId > 0L) {
                    deleteId
                } else {
                    val words = repo.list()
                    words.firstOrNull { it.word.equals(word.word, ignoreCase = true) }?.id?.takeIf { it > 0L }
                        ?: throw IllegalStateException("占位记录还没同步出真 id: ${word.word}")
                }
                if (targetId != word.id && dataOwner == owner) {
                    deleteId = targetId
                    pendingDeletes[targetId] = null
                }
                repo.delete(targetId)
            }.onSuccess {
                if (dataOwner == owner) {
                    // Both ids are stamped with the generation at completion, so only loads
                    // started after this point clear them.
                    pendingDeletes[word.id] = loadGen
                    pendingDeletes[deleteId] = loadGen
                    update {
                        it.copy(words = it.words.filter { word2 ->
                            word2.id != word.id && word2.id != deleteId && !word2.word.equals(word.word, ignoreCase = true)
                        })
                    }
                    val user = currentUserId()
                    if (user != null) cache.write(user, _state.value.words)
                }
            }.onFailure {
                if (dataOwner == owner) {
                    pendingDeletes.remove(word.id)
                    pendingDeletes.remove(deleteId)
                    update {
                        // If a reload has already brought back a word with the same text, only the
                        // toast is shown; otherwise the word goes back at its old index, capped at
                        // the list size.
                        if (it.words.any { word2 -> word2.word.equals(word.word, ignoreCase = true) }) {
                            it.copy(toast = "删除失败，请重试")
                        } else {
                            it.copy(
                                words = it.words.toMutableList().apply { add(idx.coerceAtMost(size), word) },
                                toast = "删除失败，请重试",
                            )
                        }
                    }
                }
            }
        }
    }

    fun speak(word: SavedWord) {
        speakJob?.cancel()
        speakJob = viewModelScope.launch {
            // A lesson mp3 is used only when the word has a lesson and a course path; otherwise
            // mp3 is null and speaker gets only the word text.
            val mp3 = word.lessonId
                ?.takeIf { WordAudio.INSTANCE.coursePath(word) != null }
                ?.let { lessonId -> LessonAudio.wordMp3(lessonId, word.display) }
            if (!speaker.speak(mp3, word.word)) {
                update { it.copy(toast = "这个词暂时没有发音") }
            }
        }
    }


}
