package com.dorrevo.app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** Accessor for the extra colors that DorreVoTheme provides. */
object TmTheme {
    /** The nearest enclosing DorreVoTheme's extra colors, or the Dark entry when none encloses the caller. */
    val extra: TmExtraColors
        @Composable @ReadOnlyComposable
        get() = LocalTmExtraColors.current
}
