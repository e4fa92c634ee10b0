/*
 * Cleans up the quick-convert screen when a Compose effect is disposed, detaching the lifecycle
 * observer first and then unbinding the view model.
 */
package com.veldefen.ui.quickconvert

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class QuickConversionDisposer(
    private val owner: LifecycleOwner,
    private val observer: QuickConversionLifecycleObserver,
    private val model: OuinexQuickConvertViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        model.unbind()
    }
}
