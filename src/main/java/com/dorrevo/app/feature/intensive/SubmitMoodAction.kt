/*
 * Function value forwarding a selected Mood to the view model's submitMood.
 */
package com.dorrevo.app.feature.intensive

import com.dorrevo.app.feature.progress.Mood

private class SubmitMoodAction(private val viewModel: IntensiveViewModel) : (Mood) -> Unit {
    override fun invoke(mood: Mood) { viewModel.submitMood(mood) }
}
