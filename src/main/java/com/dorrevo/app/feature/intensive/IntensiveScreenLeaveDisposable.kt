/*
 * Runs the view model's leave step when the owning Compose effect is disposed.
 */
package com.dorrevo.app.feature.intensive

import androidx.compose.runtime.DisposableEffectResult

private class IntensiveScreenLeaveDisposable(
    private val viewModel: IntensiveViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.leave()
    }
}
