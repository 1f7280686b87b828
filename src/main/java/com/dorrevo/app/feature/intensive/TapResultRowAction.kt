/*
 * Function value passing a tapped ResultRow on to the view model.
 */
package com.dorrevo.app.feature.intensive

private class TapResultRowAction(private val viewModel: IntensiveViewModel) : (ResultRow) -> Unit {
    override fun invoke(row: ResultRow) { viewModel.tapResultRow(row) }
}
