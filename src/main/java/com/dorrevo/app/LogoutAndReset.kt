/*
 * Logs out through the repository first, so local state changes only if that call returns without
 * throwing.
 */
package com.dorrevo.app

import com.dorrevo.app.ui.TmTab

internal suspend fun logoutAndReset(activity: MainActivity, state: MainActivityState) {
    activity.authRepository.logout()
    state.loggedIn = false
    state.dismissedLogin = false
    state.tab = TmTab.Home
}
