/*
 * Wraps toggleOriginalLoop on the view model as a no-argument callback.
 */
package com.dorrevo.app.feature.intensive

private class ToggleOriginalLoopAction(private val viewModel: IntensiveViewModel) : () -> Unit {
    override fun invoke() { viewModel.toggleOriginalLoop() }
}
