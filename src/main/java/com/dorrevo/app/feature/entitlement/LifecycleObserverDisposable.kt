/*
 * Lets a composable detach its lifecycle observer when the effect leaves composition.
 */
package com.dorrevo.app.feature.entitlement

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * DisposableEffect の破棄時に LifecycleOwner から observer の登録を解除する。
 */
internal class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        // Removal only works against the same lifecycle the observer was added to.
        owner.lifecycle.removeObserver(observer)
    }
}
