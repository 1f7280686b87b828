/*
 * Backs the playlist home screen by merging the lesson progress state and the stored playlists
 * into one `StateFlow<UiState>`. `load` fetches both and builds several things from them: the
 * lesson pool, the picker pool, the three tab id lists and the lesson to open first. `add` and
 * `remove` change the local id lists at once, then write in the background and roll back with a
 * notice if the write throws. `setSort` persists the sort order and republishes it. Trial mode
 * skips the network and shows a read-only list holding only `day0`.
 */
package com.dorrevo.app.feature.playlist

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.PlaybackResumeStore
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.lesson.LessonListApi
import com.dorrevo.app.feature.lesson.ProgressState
import com.dorrevo.app.feature.progress.Track
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.util.concurrent.CancellationException

/**
 * All mutable state sits in `_state` and is changed only through `update`; background work runs in
 * `viewModelScope`, so it is cancelled when the ViewModel is cleared.
 */
class PlaylistHomeViewModel(
    private val appContext: Context,
    private val api: LessonListApi,
    private val repo: PlaylistRepository,
    private val resumeStore: PlaybackResumeStore,
) : ViewModel() {

    /** 播单首页界面状态。 */
    data class UiState(
        /** 播单主池（升序，含当前课）。 */
        val pool: List<PlaylistLesson> = emptyList(),
        /** 各 Tab 的成员 id（默认 / 收藏 / 推荐），未按 sort 排。 */
        val custom: List<String> = emptyList(),
        val loved: List<String> = emptyList(),
        val review: List<String> = emptyList(),
        val loading: Boolean = false,
        val error: String? = null,
        val notice: String? = null,
        /* “添加更多内容”子选择器专用池：上限为 min(highestCompletedDay, maxAvailableDay)，可加回已完成的旧课。
         * 试学态为空（子选择器不可加）。 */
        val pickerPool: List<PlaylistLesson> = emptyList(),
        /** 当前排序（首页各 Tab 共用）。 */
        val sort: PlaylistSort = PlaylistSort.Asc,
        /** true = 各 Tab 可增删；试学态为 false（只读）。 */
        val editable: Boolean = true,
        /** 播单打开时的目标课；null = 解析中或无可播课。 */
        val entryLessonId: String? = null,
        /** 进度与播单的首次加载决议完成。 */
        val entryResolved: Boolean = false,
    ) {

        /** 该 Tab 的条目：按 `idsFor(tab)` 取池中的课；默认/收藏按 dayNumber 升序，倒序时反向；推荐保持原序。 */
        fun entriesFor(tab: PlaylistHomeTab): List<PlaylistLesson> {
            // Ids missing from the pool are dropped here, so a tab holding `day9` while the pool
            // stops at day 5 neither shows nor counts it.
            val byId = pool.associateBy { it.id }
            val ordered = idsFor(tab).mapNotNull { byId[it] }
            // Recommended keeps the server order of `review` and ignores `sort`.
            if (tab == PlaylistHomeTab.Recommended) return ordered
            return if (sort == PlaylistSort.Desc) ordered.sortedByDescending { it.dayNumber }
            else ordered.sortedBy { it.dayNumber }
        }

        /** Tab 计数 = 该 Tab 经 [entriesFor] 可展示的条目数。 */
        fun countOf(tab: PlaylistHomeTab) = entriesFor(tab).size

        fun idsFor(tab: PlaylistHomeTab): List<String> = when (tab) {
            PlaylistHomeTab.Default -> custom
            PlaylistHomeTab.Favorites -> loved
            PlaylistHomeTab.Recommended -> review
        }

        /** 子选择器三态计数：总 / 还能加 / 已加。 */
        fun pickerCounts(target: PlaylistHomeTab): Triple<Int, Int, Int> {
            // Only picker-pool lessons count as added: with 10 picker lessons and a tab holding 3
            // of them plus one id outside the pool, the result is (10, 7, 3).
            val adds = idsFor(target).toSet()
            val added = pickerPool.count { it.id in adds }
            return Triple(pickerPool.size, pickerPool.size - added, added)
        }

        /**
         * 子选择器清单：hideAdded 隐已加；[query] 去空白并小写后匹配 title / titleEn / `day {n}` / id。
         * 行序沿用 pickerPool。
         */
        fun pickerRows(
            target: PlaylistHomeTab,
            hideAdded: Boolean,
            query: String,
            titleEnOf: (String) -> String,
        ): List<PickerRow> {
            val adds = idsFor(target).toSet()
            // A blank query becomes empty and disables filtering altogether.
            val q = query.trim().lowercase()
            return pickerPool.mapNotNull { lesson ->
                val isAdded = lesson.id in adds
                // Hidden rows are skipped before matching, so `titleEnOf` is not called for them.
                if (hideAdded && isAdded) return@mapNotNull null
                if (q.isNotEmpty() && !matches(lesson, titleEnOf(lesson.id), q)) return@mapNotNull null
                PickerRow(lesson, isAdded)
            }
        }

        /**
         * `q` is already lowercase, while `day n` and the id are compared as stored; matching is
         * by substring, so `day 1` also matches days 10–19 and 100 onward.
         */
        private fun matches(lesson: PlaylistLesson, titleEn: String, q: String): Boolean =
            lesson.title.lowercase().contains(q) ||
                titleEn.lowercase().contains(q) ||
                "day ${lesson.dayNumber}".contains(q) ||
                lesson.id.contains(q)
    }

    /** 子选择器清单一行：课 + 已加标记。 */
    data class PickerRow(val lesson: PlaylistLesson, val added: Boolean)

    /**
     * The sort is read from preferences once, at construction, before any load.
     */
    private val _state = MutableStateFlow(
        UiState(sort = PlaylistPrefs.sort(appContext)),  // 初始排序读自持久化设置
    )
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * Pure helpers with no access to the ViewModel state; `load` combines them.
     */
    companion object {
        /** 进度 state → 子选择器池：上限 = min(highestCompletedDay, maxAvailableDay)，升序。 */
        internal fun pickerPoolOf(s: com.dorrevo.app.feature.lesson.ProgressState): List<PlaylistLesson> {
            // A null bound becomes `Int.MAX_VALUE`, so it does not constrain; e.g.
            // highestCompletedDay 12 and maxAvailableDay 30 expose days up to 12, and both null
            // expose every numbered lesson.
            val exposedMax = minOf(
                s.highestCompletedDay ?: Int.MAX_VALUE,  // null = 无完课上限 ⇒ 只看 maxAvailableDay
                s.maxAvailableDay ?: Int.MAX_VALUE,
            )
            return s.lessonTitles
                .mapNotNull { (id, title) ->
                    val n = dayNumberOf(id) ?: return@mapNotNull null
                    if (n > exposedMax) return@mapNotNull null
                    PlaylistLesson(id, n, stripDayPrefix(title))
                }
                .sortedBy { it.dayNumber }
        }

        /**
         * 进度 state → 播单主池（**升序，含当前课**）。
         * 上限 = `min(nextDay, maxAvailableDay)`，任一缺失按 -1 计 ⇒ 空池。
         */
        internal fun poolOf(s: com.dorrevo.app.feature.lesson.ProgressState): List<PlaylistLesson> {
            // Unlike the picker pool, a null bound becomes -1, and every parsed day number is at
            // least 0, so a missing bound empties the pool; nextDay 13 with maxAvailableDay 10
            // gives days 0–10.
            val exposedMax = minOf(
                s.nextDay ?: -1,
                s.maxAvailableDay ?: -1,
            )
            return s.lessonTitles
                .mapNotNull { (id, title) ->
                    val n = dayNumberOf(id) ?: return@mapNotNull null
                    if (n > exposedMax) return@mapNotNull null
                    PlaylistLesson(id, n, stripDayPrefix(title))
                }
                .sortedBy { it.dayNumber }
        }

        /** 今日已完成的课：仅 `lastCompletionDate == today` 时取池中 dayNumber == highestCompletedDay 的课。 */
        internal fun todayCompletedLesson(
            s: com.dorrevo.app.feature.lesson.ProgressState, pool: List<PlaylistLesson>, today: String,
        ): PlaylistLesson? =
            if (s.lastCompletionDate == today) {
                // `today` comes from `LocalDate.toString` (yyyy-MM-dd) and is compared to
                // `lastCompletionDate` as plain text; if the highest completed day is not in the
                // pool the result is null.
                s.highestCompletedDay?.let { hc -> pool.firstOrNull { it.dayNumber == hc } }
            } else null

        /** `day<N>` → N（1–4 位数字）；其他形式的 id 无编号 ⇒ null。 */
        internal fun dayNumberOf(id: String): Int? =
            Regex("""^day(\d{1,4})$""").find(id)?.groupValues?.get(1)?.toIntOrNull()

        /**
         * 播单打开时的目标课：今日已完成课优先；其次是仍在默认播单且在池中的续播课；
         * 否则按当前排序取池中第一个属于默认播单的课。null = 无可播课。
         */
        internal fun resolveEntryTarget(
            todayCid: PlaylistLesson?, pool: List<PlaylistLesson>,
            custom: List<String>, resume: String?, sort: PlaylistSort,
        ): String? = when {
            // A lesson finished today always wins, even over a saved resume position.
            todayCid != null -> todayCid.id  // 今日已完成：锁定当前课，不读 resume
            else -> {
                val set = custom.toSet()
                // Resume is kept only if it is both in the default list and in the pool; e.g.
                // resume `day9` with a pool of days 1–5 is discarded.
                val cid = resume?.takeIf { it in set && it in pool.map { p -> p.id } }
                // With days 1–5 in the pool and custom {day2, day4}, the fallback gives day2 for
                // Asc and day4 for Desc; if no pool lesson is in custom, the result is null.
                cid ?: when (sort) {
                    PlaylistSort.Asc -> pool.sortedBy { it.dayNumber }.firstOrNull { it.id in set }?.id
                    PlaylistSort.Desc -> pool.sortedByDescending { it.dayNumber }.firstOrNull { it.id in set }?.id
                }
            }
        }

        /** "Day 42 · title" / "Day 42. title" → "title"。 */
        internal fun stripDayPrefix(title: String): String =
            title.replace(Regex("""^Day\s*\d+\s*[·.\-]\s*"""), "")
    }

    /** 错误归一委托 [ApiFailure.from]，此处映射为界面文案。 */
    private fun messageOf(e: Throwable): String = when (val f = ApiFailure.from(e)) {
        is ApiFailure.Network -> "网络不太好，稍后重试"
        is ApiFailure.Malformed -> "服务返回了预期外的数据"
        is ApiFailure.Server -> f.body?.message ?: "失败（${f.code}）"
    }

    fun load(trial: Boolean) {
        // 试学模式：只读的单课 day0 播单，不请求进度与播单。
        if (trial) {
            // The trial state also empties favorites, recommended and the picker, and sets
            // `editable` false, which turns `add` and `remove` into no-ops.
            val day0 = listOf(PlaylistLesson("day0", 0, "试学课程"))
            _state.update {
                it.copy(pool = day0, custom = listOf("day0"), loved = emptyList(), review = emptyList(), loading = false,
                    pickerPool = emptyList(), editable = false,
                    entryLessonId = "day0", entryResolved = true)}
            return
        }
        // Loading starts and any earlier error is cleared before the coroutine runs, so the UI can
        // show a spinner at once.
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                // The two fetches run one after the other; if either throws, control jumps to the
                // generic catch and no partial state is published.
                val s = api.state()
                val lists = repo.playlists(Track.ADULT)
                val pool = poolOf(s)
                // `LocalDate.now()` uses the device's default time zone, so "today" follows local
                // time.
                val today = LocalDate.now().toString()
                // When today's lesson is missing from the default list, it is appended locally
                // first; `entriesFor` re-sorts it by day, and the server write-back after
                // publishing ignores failures, leaving the local copy in place.
                val todayCid = todayCompletedLesson(s, pool, today)
                // 今日已完成的课只补进默认播单（不进收藏/推荐）
                val custom = if (todayCid != null && todayCid.id !in lists.default) lists.default + todayCid.id else lists.default
                _state.update {
                    it.copy(
                        pool = pool, custom = custom,
                        loved = lists.favorites, review = lists.recommended,
                        loading = false, error = null,
                        pickerPool = pickerPoolOf(s),
                        editable = true,
                        entryLessonId = resolveEntryTarget(todayCid, pool, custom, resumeStore.loadLessonId(), _state.value.sort),
                        entryResolved = true,
                    )
                }
                // 今日已完成的课不在默认播单时写回；写入失败忽略。
                if (todayCid != null && todayCid.id !in lists.default) runCatching { repo.add(PlaylistKind.DEFAULT, todayCid.id) }
            } catch (ce: CancellationException) {
                // `kotlinx.coroutines.CancellationException` aliases this JVM class, so coroutine
                // cancellation is rethrown here rather than shown as an error.
                throw ce
            } catch (e: Throwable) {
                // On failure the previous lists stay in place and `entryResolved` is not set to
                // true.
                _state.update { it.copy(loading = false, error = messageOf(e)) }
            }
        }
    }

    /**
     * 乐观加入：本地先把 entry.id 加进当前 Tab 的 id 集，再后台写入；
     * 失败回滚本地加入并留 [UiState.notice]。
     */
    fun add(target: PlaylistHomeTab, entry: PlaylistLesson) {
        // Read-only (trial) state ignores additions.
        if (!_state.value.editable) return
        val kind = when (target) {  // 推荐 Tab 不可加
            PlaylistHomeTab.Default -> PlaylistKind.DEFAULT
            PlaylistHomeTab.Favorites -> PlaylistKind.FAVORITES
            // Recommended cannot be added to, so this returns before any state change.
            PlaylistHomeTab.Recommended -> return
        }
        // Adding an id that is already present is a no-op, which keeps each tab list free of
        // duplicates from this path.
        if (entry.id in _state.value.idsFor(target)) return
        // The optimistic update also clears any earlier notice.
        _state.update {
            when (target) {
                PlaylistHomeTab.Default -> it.copy(custom = it.custom + entry.id, notice = null)
                PlaylistHomeTab.Favorites -> it.copy(loved = it.loved + entry.id, notice = null)
                PlaylistHomeTab.Recommended -> it
            }
        }
        viewModelScope.launch {
            try {
                repo.add(kind, entry.id, variantWire = "native")
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Throwable) {
                // Rollback runs `List - element`, which removes only the first occurrence of the
                // id.
                val msg = "没能加进播单：${messageOf(e)}"
                _state.update {
                    when (target) {
                        PlaylistHomeTab.Default -> it.copy(custom = it.custom - entry.id, notice = msg)
                        PlaylistHomeTab.Favorites -> it.copy(loved = it.loved - entry.id, notice = msg)
                        PlaylistHomeTab.Recommended -> it
                    }
                }
            }
        }
    }

    /**
     * 乐观摘除：本地先从当前 Tab 的 id 集移除 entry.id，再后台调 [PlaylistRepository.removeAllVariants]；
     * 失败回滚本地摘除并留 [UiState.notice]。
     */
    fun remove(tab: PlaylistHomeTab, entry: PlaylistLesson) {
        // Kind is resolved before the `editable` check, but both paths return without touching
        // state.
        val kind = when (tab) {
            PlaylistHomeTab.Default -> PlaylistKind.DEFAULT
            PlaylistHomeTab.Favorites -> PlaylistKind.FAVORITES
            PlaylistHomeTab.Recommended -> return  // 推荐 Tab 不可摘除
        }
        if (!_state.value.editable) return
        // 1) 乐观：本地立即从当前 Tab 的 id 集摘除
        _state.update {
            when (tab) {
                PlaylistHomeTab.Default -> it.copy(custom = it.custom - entry.id, notice = null)
                PlaylistHomeTab.Favorites -> it.copy(loved = it.loved - entry.id, notice = null)
                PlaylistHomeTab.Recommended -> it
            }
        }
        // 2) 后台写入；失败回滚本地摘除并带 notice。CancellationException 必重抛。
        viewModelScope.launch {
            try {
                // The remote removal drops every stored variant of the lesson, not only the
                // `native` one that `add` writes.
                repo.removeAllVariants(kind, entry.id)
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Throwable) {
                val msg = "没能从播单移除：${messageOf(e)}"
                _state.update {
                    when (tab) {
                        // Rollback appends the id at the end, so its original position is lost;
                        // Default and Favorites re-sort by day on display anyway.
                        PlaylistHomeTab.Default -> it.copy(custom = it.custom + entry.id, notice = msg)
                        PlaylistHomeTab.Favorites -> it.copy(loved = it.loved + entry.id, notice = msg)
                        PlaylistHomeTab.Recommended -> it
                    }
                }
            }
        }
    }

    /**
     * The preference is written before the state changes; `entryLessonId` is not recomputed, since
     * `resolveEntryTarget` runs only inside `load`.
     */
    fun setSort(sort: PlaylistSort) {
        PlaylistPrefs.saveSort(appContext, sort)  // 持久化排序
        _state.update { it.copy(sort = sort) }
    }
}
