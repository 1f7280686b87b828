/*
 * Holds the vocabulary screen state and derives its lists lazily from it. Lesson options decide
 * the effective filter, which narrows the words before the query search builds visible, and
 * grouped groups visible by lesson. Each lazy value is computed once per instance, so a state
 * change takes a new copy.
 */
package com.dorrevo.app.feature.vocabulary

import com.dorrevo.app.feature.vocabulary.VocabularyViewModelKt.dayNumberOf
import com.dorrevo.app.feature.vocabulary.VocabularyViewModelKt.lessonLabelOf

/** UI 状态；复杂计算用 lazy 派生（filter/sort/group）。 */
data class VocabularyUiState(
    val loading: Boolean = false,
    val error: String? = null,
    val words: List<SavedWord> = emptyList(),
    val query: String = "",
    val lessonFilter: String? = null,   // null = 全部课程
    val sortDesc: Boolean = true,       // true 首次(新近)在前
    val collapsed: Set<String> = emptySet(), // 收起的分组(lessonId)
    val titles: Map<String, String> = emptyMap(), // lessonId -> 课题标题
    val toast: String? = null,
) {
    /**
     * Expects s already lowercased; matches a substring of the word or its display form.
     */
    private fun hitWord(s: String, w: SavedWord): Boolean =
        w.word.lowercase().contains(s) || w.display.lowercase().contains(s)
    /**
     * Null meaning or context fields are skipped, not treated as misses.
     */
    private fun hitRest(s: String, w: SavedWord): Boolean =
        listOfNotNull(w.meaning, w.contextEn, w.contextZh).any { it.lowercase().contains(s) }

    /**
     * Word or display hits come first, then hits only in meaning or context, each part in input
     * order; a word matching both appears once, in head.
     */
    private fun filterByQuery(list: List<SavedWord>): List<SavedWord> {
        val q = query.trim().lowercase()
        if (q.isEmpty()) return list
        val head = list.filter { hitWord(q, it) }
        val tail = list.filter { !hitWord(q, it) && hitRest(q, it) }
        return head + tail
    }

    /** 课选项 = 真实课程 id 升序（"课xx"标签只显示，不参与运算）。 */
    val lessonOptions: List<String> by lazy {
        // Null and blank lesson ids are dropped. Ids without a day number sort last
        // (Int.MAX_VALUE), keeping their first-seen order.
        words.mapNotNull { it.lessonId?.ifBlank { null } }.distinct()
            .sortedBy { dayNumberOf(it) ?: Int.MAX_VALUE }
    }

    /** 当前选中课，若下拉里已无此课(如课被删)则回落"全部"。 */
    internal val effectiveFilter: String? by lazy {
        // A stale filter whose lesson no longer exists becomes null, meaning all lessons.
        lessonFilter?.takeIf { it in lessonOptions }
    }

    /** 过滤 + 搜索后的可见词条（注意：不含排序）。 */
    val visible: List<SavedWord> by lazy {
        val f = effectiveFilter
        // Words without a lessonId are only visible when no filter applies.
        val base = words.filter { f == null || it.lessonId == f }
        filterByQuery(base)
    }

    /** 按课分组（仅无搜索词时；有元数据的 Day 置前，可排序）。 */
    val grouped: List<VocabGroup>? by lazy {
        // A non-blank query yields null, so no grouping is applied while searching.
        if (query.isNotBlank()) return@lazy null
        // Null and blank lesson ids share the "" group.
        val groups = visible.groupBy { it.lessonId ?: "" }.entries.toList()
        val (dayGroups, others) = groups.partition { dayNumberOf(it.key) != null }
        // The partition guarantees a day number here.
        val sorted = dayGroups.sortedBy { dayNumberOf(it.key)!! }
        // Only day groups are reversed: days 1, 3, 2 become 3, 2, 1, and the other groups follow
        // in first-seen order.
        val ordered = if (sortDesc) sorted.asReversed() else sorted
        (ordered + others).map {
            val key = it.key
            // A day key gets "DAY n", the blank key "其他", and any other key lessonLabelOf.
            val day = dayNumberOf(key)?.let { n -> "DAY $n" } ?: if (key.isBlank()) "其他" else lessonLabelOf(key)
            VocabGroup(
                key,
                day,
                titles[key] ?: "",
                it.value,
            )
        }
    }

    /** 筛选按钮上显示的标签：Day N；全部 = "全部课程"。 */
    val filterLabel: String
        get() {
            val f = effectiveFilter ?: return "全部课程"
            return lessonLabelOf(f)
        }

    /** 有词条。 */
    val hasData: Boolean get() = words.isNotEmpty()

    /** 可排序的分组数（带课元数据的 lesson）。 */
    val sortableGroups: Int get() = grouped?.count { dayNumberOf(it.lessonId) != null } ?: 0
}
