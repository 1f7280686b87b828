/*
 * Forwards each message it receives to the model's showNotice.
 */
package com.dorrevo.app.feature.intensive

internal class ToggleWordNotice2(private val model: IntensiveViewModel) : (String) -> Unit {
    override fun invoke(message: String) = model.showNotice(message)
}
