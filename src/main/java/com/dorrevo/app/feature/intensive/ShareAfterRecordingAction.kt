/*
 * Wraps the view model's shareAfterRecording call as a no-argument callback.
 */
package com.dorrevo.app.feature.intensive

private class ShareAfterRecordingAction(private val viewModel: IntensiveViewModel) : () -> Unit {
    override fun invoke() { viewModel.shareAfterRecording() }
}
