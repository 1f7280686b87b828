/*
 * Immutable per-card assessment state, whose display title is derived from the merged and chapter
 * flags.
 */
package com.dorrevo.app.feature.intensive

import com.dorrevo.app.feature.assess.AssessRepository
import java.io.File

/** 测评卡片的一个状态。
 *  running=true 表示该卡正在运行中 */
data class AssessCard(
    val index: Int,
    val chapter: Boolean,
    val running: Boolean = false,
    val needsConsent: Boolean = false,
    val result: AssessRepository.Result? = null,
    /** 逐句合并结果 */
    val merged: Boolean = false,
    /** 卡内可播切片：句号 -> 文件 */
    val slices: Map<Int, File> = emptyMap(),
) {
    /**
     * The merged flag is checked first, so a card with both merged and chapter set to true gets
     * the merged title.
     */
    val title: String get() = when {
        merged -> "测评 · 逐句合并（仅参考）"
        chapter -> "测评 · 全篇（仅参考）"
        else -> "测评（仅参考）"
    }
}
