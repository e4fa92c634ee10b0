package com.veldefen.ouinex.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

/**
 * Disposable effect that unregisters the [RegisterLifecycleObserver] when the composable
 * leaves the composition.
 */
internal class ObserverDisposableEffect(
    private val lifecycle: Lifecycle,
    private val observer: RegisterLifecycleObserver
) : DisposableEffectResult {
    /**
     * Without this, the lifecycle keeps the observer and keeps calling loadCountries after the
     * composable is gone.
     */
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
