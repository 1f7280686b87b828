/*
 * A String callback that forwards every message unchanged to the model's showNotice.
 */
package com.dorrevo.app.feature.intensive

internal class SpeakWordNotice3(private val model: IntensiveViewModel) : (String) -> Unit {
    override fun invoke(message: String) = model.showNotice(message)
}
