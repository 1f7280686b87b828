/*
 * Detaches a lifecycle observer from its owner when the Compose disposable effect returning this
 * object leaves composition.
 */
package com.dorrevo.app.feature.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ReminderObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    /**
     * Without this removal the observer stays registered with the owner.
     */
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}
