package com.dorrevo.app.feature.playlist

/**
 * 播放列表页的 UI 状态，本类只装数据。
 */
data class PlaylistUiState(
    val entries: List<PlaylistLesson> = emptyList(),
    val variant: PlaylistVariant = PlaylistVariant.Native,
    val loopMode: PlaylistLoopMode = PlaylistLoopMode.List,
    val rate: Float = 1.0f,
    val loading: Boolean = false,
    val error: String? = null,
    /** 简短提示。 */
    val notice: String? = null,
    /** 待请求通知权限。 */
    val askNotificationPermission: Boolean = false,
)
