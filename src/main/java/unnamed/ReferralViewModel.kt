/*
 * Exposes a referral link and the referral history as state flows, filled from the data source on
 * the IO dispatcher.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Loads the trader's referral link and rewarded referrals from the data source, off the main thread. */
class ReferralViewModel(private val dataSource: ItemBundle) : ViewModel() {
    private val _referral = MutableStateFlow<ReferralLink?>(null)
    val referral: StateFlow<ReferralLink?> = _referral

    private val _history = MutableStateFlow<List<Referral>>(emptyList())
    val history: StateFlow<List<Referral>> = _history

    init {
        // Loading starts on construction. Until it finishes, referral stays null and history stays
        // empty.
        load()
    }

    fun load() {
        // Each call starts a new coroutine, and the one that finishes last sets both flows.
        viewModelScope.launch(Dispatchers.IO) {
            _referral.value = dataSource.bundleHeader
            // Items that are not Referral are dropped.
            _history.value = dataSource.items.filterIsInstance<Referral>()
        }
    }
}
