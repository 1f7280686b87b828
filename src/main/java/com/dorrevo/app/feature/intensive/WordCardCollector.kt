/*
 * Writes each emitted word card, or null to clear it, into the UI state through an atomic update
 * of the view model's state flow.
 */
package com.dorrevo.app.feature.intensive

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** FlowCollector implementation for word card state updates. */
private class WordCardCollector(private val model: IntensiveViewModel) : FlowCollector<WordCard?> {
    override suspend fun emit(value: WordCard?) {
        model._state.update {
            it.copy(wordCard = value)
        }
    }
}
