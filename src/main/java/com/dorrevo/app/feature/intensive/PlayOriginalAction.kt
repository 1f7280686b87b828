/*
 * Function value forwarding an index to the view model's playOriginal method.
 */
package com.dorrevo.app.feature.intensive

private class PlayOriginalAction(private val viewModel: IntensiveViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) { viewModel.playOriginal(index) }
}
