/*
 * Wraps the view model's retryComplete call as a no-argument function value.
 */
package com.dorrevo.app.feature.intensive

private class RetryCompleteAction(private val viewModel: IntensiveViewModel) : () -> Unit {
    override fun invoke() { viewModel.retryComplete() }
}
