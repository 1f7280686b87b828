/*
 * Builds the lazy-list item body for one lesson index. The row is marked playing when the lesson's
 * id equals playingId, and the pick and remove callbacks are bound to that lesson.
 */
package com.dorrevo.app.feature.playlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun lessonItemContent(
    items: List<PlaylistLesson>,
    playingId: String,
    onPick: (PlaylistLesson) -> Unit,
    titles: Map<String, com.dorrevo.app.feature.lesson.LessonTitles.Entry>,
    editable: Boolean,
    tab: PlaylistHomeTab,
    onRemove: (PlaylistLesson) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val entry = items[index]
    val isPlaying = entry.id == playingId
    PlaylistHomeLessonRow(
        entry,
        titles,
        isPlaying,
        { onPick(entry) },
        if (editable && tab != PlaylistHomeTab.Recommended) "\u00D7" else null,
        "\u4ECE\u64AD\u5355\u79FB\u9664 Day ${entry.dayNumber}",
        { onRemove(entry) },
    )
}
