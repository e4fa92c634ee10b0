/*
 * Undoes the lifecycle registration when the owning effect is disposed. The observer is removed
 * first, so no later resume can call markVisible, and then markHidden runs.
 */
package com.veldefen.ui.ouinexvault.composables

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import com.veldefen.ui.ouinexvault.OuinexVaultViewModel

class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: ViewModelLifecycleObserver,
    private val model: OuinexVaultViewModel
    ) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        model.markHidden()
    }
}
