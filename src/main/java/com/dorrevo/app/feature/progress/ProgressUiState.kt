package com.dorrevo.app.feature.progress

/**
 * 进度页 UI 状态：日历（打卡日与每日学习秒数）、统计、补卡态，以及补卡中的天与一次性提示。
 */
data class ProgressUiState(
    val loading: Boolean = false,
    /** 日历拉取失败时的整页错误。 */
    val error: String? = null,
    /** 已打卡的日子（yyyy-MM-dd）。 */
    val checkedInDates: Set<String> = emptySet(),
    /** 每日学习秒数，按日期（yyyy-MM-dd）。 */
    val secondsByDate: Map<String, Long> = emptyMap(),
    val stats: StatsResponse? = null,
    val makeup: MakeupState? = null,
    /** 正在补卡的日子；非空时不重复提交。 */
    val makingUp: String? = null,
    /** 补卡结果提示，显示后由 consumeToast 清掉。 */
    val toast: String? = null,
)
