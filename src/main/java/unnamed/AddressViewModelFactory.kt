/*
 * Gives ViewModelProvider a way to build the add-crypto-address view model with the crypto asset
 * repository passed in.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.AddCryptoAddressViewModel

/** Builds the add-crypto-address form's view model on the given repository. */
class AddressViewModelFactory(private val repository: CryptoAssetApi) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when the requested class is AddCryptoAddressViewModel or one of its supertypes;
        // every other request throws.
        if (modelClass.isAssignableFrom(AddCryptoAddressViewModel::class.java)) {
            return AddCryptoAddressViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
