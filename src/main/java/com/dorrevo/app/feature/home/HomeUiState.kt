package com.dorrevo.app.feature.home

/** 首页 UI 状态 */
data class HomeUiState(
    val loading: Boolean = true,
    val error: String? = null,
    val sessionExpired: Boolean = false,
    val hasData: Boolean = false,
    val staleData: Boolean = false,
    val quote: Quote? = null,
    val lessonId: String = "day0",
    val lessonTitle: String = "",
    val todayDay: Int = 0,
    val lessonCompleted: Boolean = false,
    val totalMinutes: Long? = null,
    val checkedInDates: Set<String> = emptySet(),
)
