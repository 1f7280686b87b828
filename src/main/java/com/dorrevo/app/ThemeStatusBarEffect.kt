/*
 * Re-applies the system bar icon style each time the theme id changes, through the activity
 * window's insets controller.
 */
package com.dorrevo.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowInsetsControllerCompat
import com.dorrevo.app.ui.theme.TmThemeId

/**
 * 主题变化时同步状态栏与导航栏图标深浅：非深色主题用深色图标。
 */
@Composable
internal fun ThemeStatusBarEffect(activity: MainActivity, state: MainActivityState) {
    LaunchedEffect(state.themeId) {
        val ctrl = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        // Light-appearance bars draw dark icons, so every theme except DARK gets dark icons and
        // DARK gets light ones.
        ctrl.isAppearanceLightStatusBars = state.themeId != TmThemeId.DARK
        ctrl.isAppearanceLightNavigationBars = state.themeId != TmThemeId.DARK
    }
}
