/*
 * Wraps the view model's toggleCn call as a no-argument function value.
 */
package com.dorrevo.app.feature.intensive

private class ToggleCnAction(private val viewModel: IntensiveViewModel) : () -> Unit {
    override fun invoke() { viewModel.toggleCn() }
}
