/*
 * Passes each received word straight to the view model's showNotice.
 */
package com.dorrevo.app.feature.intensive

private class EchoWordNotice(private val model: IntensiveViewModel) : (String) -> Unit {
    override fun invoke(word: String) = model.showNotice(word)
}
