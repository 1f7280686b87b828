/*
 * Immutable snapshot of one lesson detail screen; the defaults give an idle, empty state with no
 * manifest, no error and no sentence start offsets.
 */
package com.dorrevo.app.feature.lesson

import com.dorrevo.app.core.content.Manifest

data class LessonDetailUiState(
    val lessonId: String = "",
    val loading: Boolean = false,
    val manifest: Manifest? = null,
    val audioUrl: String = "",
    val error: String? = null,
    val channel: String = "",
    /** 本课句子起点序列。 */
    val sentenceStarts: List<Double> = emptyList(),
    val starting: Boolean = false,
)
