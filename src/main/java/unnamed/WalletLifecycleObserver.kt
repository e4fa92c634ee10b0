/*
 * Calls the view model's refresh on each resume, including right after registration on an
 * already-resumed owner.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veldefen.ui.wallet.WalletViewModel

class WalletLifecycleObserver(
    private val model: WalletViewModel
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        model.refresh()
    }
}
