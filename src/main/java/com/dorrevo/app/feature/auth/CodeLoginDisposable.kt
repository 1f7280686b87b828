package com.dorrevo.app.feature.auth

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * Removes [observer] from [lifecycle] when the effect is disposed.
 */
class CodeLoginDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    /**
     * Detaching here stops lifecycle events reaching the observer after the effect leaves
     * composition.
     */
    override fun dispose() = lifecycle.removeObserver(observer)
}
