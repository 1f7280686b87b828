/*
 * Returned from a disposable effect so that disposing it detaches the given observer from the
 * owner's lifecycle.
 */
package com.dorrevo.app.feature.playlist

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val obs: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(obs)
    }
}
