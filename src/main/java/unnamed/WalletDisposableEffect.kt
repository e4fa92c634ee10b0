/*
 * Undoes observeLifecycle's setup on dispose by unregistering the observer and then calling the
 * view model's cancelJobs.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import com.veldefen.ui.wallet.WalletViewModel

class WalletDisposableEffect(
    private val owner: LifecycleOwner,
    private val observer: WalletLifecycleObserver,
    private val model: WalletViewModel
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        model.cancelJobs()
    }
}
