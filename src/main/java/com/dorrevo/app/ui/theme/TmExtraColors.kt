package com.dorrevo.app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Colors outside ColorScheme: success and the lyric accents, one set per theme. */
@Immutable
data class TmExtraColors(
    val success: Color,
    val onSuccess: Color = Color.White,
    val lyricFocus: Color,
    val lyricInactive: Color,
)
