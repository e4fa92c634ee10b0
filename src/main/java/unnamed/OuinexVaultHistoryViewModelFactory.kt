/*
 * Creates the vault history view model. Each call makes a new instance on the one repository given
 * to the factory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldefen.ui.ouinexvault.history.OuinexVaultHistoryViewModel

/** Builds the vault history view model on the one repository. */
class OuinexVaultHistoryViewModelFactory(private val repository: OuinexVaultRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A supertype such as ViewModel itself also passes this check. Any other class throws.
        if (!modelClass.isAssignableFrom(OuinexVaultHistoryViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return OuinexVaultHistoryViewModel(repository) as T
    }
}
