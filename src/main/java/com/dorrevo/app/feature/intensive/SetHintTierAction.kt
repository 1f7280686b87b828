/*
 * Function value passing a chosen ClozeText hint tier to the view model.
 */
package com.dorrevo.app.feature.intensive

private class SetHintTierAction(private val viewModel: IntensiveViewModel) : (ClozeText.HintTier) -> Unit {
    override fun invoke(tier: ClozeText.HintTier) { viewModel.setHintTier(tier) }
}
