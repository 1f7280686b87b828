/*
 * Adapts a String callback so each message goes to the model's showNotice.
 */
package com.dorrevo.app.feature.intensive

internal class SpeakWordNotice1(private val model: IntensiveViewModel) : (String) -> Unit {
    override fun invoke(message: String) = model.showNotice(message)
}
