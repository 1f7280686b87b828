/*
 * Sends one guest boot event, but only when logged out and the decision is granted.
 */
package com.dorrevo.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dorrevo.app.feature.guest.GuestFunnel

/** 未登录冷启时记录一次 boot。 */
@Composable
internal fun GuestBootTrack(activity: MainActivity, state: MainActivityState) {
    // Keyed on Unit, so later changes to login or the decision never rerun it.
    LaunchedEffect(Unit) {
        if (!state.loggedIn && state.decision.isGranted()) {
            GuestFunnel.track(activity, "boot")
        }
    }
}
