/*
 * Forwards the sentence index and blank count, in that order, to toggleBlank.
 */
package com.dorrevo.app.feature.intensive

private class ToggleBlankAction(private val viewModel: IntensiveViewModel) : (Int, Int) -> Unit {
    override fun invoke(sentenceIndex: Int, blankCount: Int) {
        viewModel.toggleBlank(sentenceIndex, blankCount)
    }
}
