/*
 * Immutable state of the lesson list screen: learned and locked rows, the current tab, and unlock
 * progress held as nullable lesson ids, all null, false or empty by default.
 */
package com.dorrevo.app.feature.lesson

data class LessonListUiState(
    val tab: LessonTab = LessonTab.LEARNED,
    /** tab 是否由用户手动选定 */
    val tabPinned: Boolean = false,
    val learned: List<LessonRow> = emptyList(),
    val locked: List<LessonRow> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
    val guestLockedUnavailable: Boolean = false,
    /** 正在解锁的课 id */
    val unlocking: String? = null,
    /** 刚解锁成功的课 id */
    val unlockedTo: String? = null,
    val unlockError: String? = null,
)
