/*
 * Display state for one result row; accentColor is read from row.accent on every access.
 */
package com.dorrevo.app.feature.intensive

/** 结果页一行的显示状态：对应行、是否可用、时长文本。 */
data class ResultRowState(val row: ResultRow, val available: Boolean, val duration: String?) {
    val accentColor: Boolean get() = row.accent
}
