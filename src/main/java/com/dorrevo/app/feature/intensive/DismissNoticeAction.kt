/*
 * Wraps the view model's dismissNotice call as a no-argument function value.
 */
package com.dorrevo.app.feature.intensive

private class DismissNoticeAction(private val viewModel: IntensiveViewModel) : () -> Unit {
    override fun invoke() { viewModel.dismissNotice() }
}
