/*
 * Copies each emitted Boolean into the UI state's gameTermBusy flag through an atomic update of
 * the view model's state flow.
 */
package com.dorrevo.app.feature.intensive

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** FlowCollector for game term busy-state updates. */
private class FlagStateCollector(private val model: IntensiveViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model._state.update {
            it.copy(gameTermBusy = value)
        }
    }
}
