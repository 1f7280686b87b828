/*
 * Forwards a word to the view model's showNotice as a callback.
 */
package com.dorrevo.app.feature.intensive

private class OpenWordNotice(private val model: IntensiveViewModel) : (String) -> Unit {
    override fun invoke(word: String) {
        model.showNotice(word)
    }
}
