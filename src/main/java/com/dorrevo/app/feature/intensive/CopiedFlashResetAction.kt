/*
 * Raises the copiedFlash state for 1.8 seconds whenever the copy counter is positive, then clears
 * it.
 */
package com.dorrevo.app.feature.intensive

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class CopiedFlashResetAction(
    private val copyTick: MutableIntState,
    private val copiedFlash: MutableState<Boolean>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // A tick of 0 leaves the flag untouched, so nothing flashes before the first copy.
        if (copyTick.intValue > 0) {
            copiedFlash.value = true
            delay(1800L)
            copiedFlash.value = false
        }
    }
}
