/*
 * Loads the current update decision once the decision becomes granted, and retries once after a
 * delay if nothing was found.
 */
package com.dorrevo.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dorrevo.app.feature.update.UpdateDecision
import com.dorrevo.app.feature.update.UpdateGate
import kotlinx.coroutines.delay

/** 权限已授予后检查更新；3 秒后若仍无结果则再查一次。 */
@Composable
internal fun UpdateGateCheck(activity: MainActivity, state: MainActivityState) {
    LaunchedEffect(state.decision.isGranted()) {
        if (!state.decision.isGranted()) return@LaunchedEffect
        state.updateDecision = UpdateGate.current(activity)
        // If the grant flips before three seconds pass, the effect restarts and this pending retry
        // is cancelled.
        delay(3_000)
        if (state.updateDecision is UpdateDecision.None) {
            state.updateDecision = UpdateGate.current(activity)
        }
    }
}
