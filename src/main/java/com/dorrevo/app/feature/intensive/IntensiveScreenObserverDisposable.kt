/*
 * Removes the given observer from the owner's lifecycle when the Compose effect is disposed, so no
 * lifecycle events reach it afterwards.
 */
package com.dorrevo.app.feature.intensive

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

private class IntensiveScreenObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
