/*
 * Watches the session signal and, when it asks for the login screen, closes open screens and
 * returns navigation to the home tab.
 */
package com.dorrevo.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dorrevo.app.ui.TmTab

/** 会话信号要求显示登录页时，重置各页面状态。 */
@Composable
internal fun LoginScreenReset(activity: MainActivity, state: MainActivityState) {
    // Reruns on every change of the flag, and the inner check skips the reset when it turns false.
    LaunchedEffect(state.signal.wantsLoginScreen) {
        if (state.signal.wantsLoginScreen) {
            state.showLessons = false
            state.openLesson = null
            state.showProgress = false
            state.tab = TmTab.Home
            state.intensiveLessonId = null
            state.showProfile = false
            state.showVocabulary = false
            state.dismissedLogin = false
        }
    }
}
