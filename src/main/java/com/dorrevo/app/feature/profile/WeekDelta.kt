package com.dorrevo.app.feature.profile

/**
 * 本周学习分钟数相对上周的变化（见 [ProfileStats.delta$app_storeRelease]）。
 */
sealed class WeekDelta {
    /** 上周为 0、本周有学习。 */
    data object New : WeekDelta()

    /** 两周都为 0。 */
    data object None : WeekDelta()

    /** 相对上周的百分比（四舍五入，可为负）。 */
    data class Percent(val percent: Int) : WeekDelta()
}
