/*
 * Runs one session check on first composition, then updates the shared login and boot flags from
 * its result.
 */
package com.dorrevo.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dorrevo.app.feature.auth.AuthRepository

@Composable
internal fun ColdStartCheck(activity: MainActivity, state: MainActivityState) {
    LaunchedEffect(Unit) {
        val r = activity.authRepository.verifyOnColdStart()
        if (r is AuthRepository.ColdStart.SessionInvalid) {
            state.loggedIn = false
        }
        // Cleared after every result, not only an invalid session.
        state.booting = false
    }
}
