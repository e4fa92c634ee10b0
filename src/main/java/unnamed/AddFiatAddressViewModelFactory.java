/*
 * Builds view models for a ViewModelProvider, handing the stored CryptoAssetApi to each
 * AddFiatAddressViewModel it creates.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.AddFiatAddressViewModel;

public final class AddFiatAddressViewModelFactory implements ViewModelProvider.Factory {

    public final CryptoAssetApi repository;

    public AddFiatAddressViewModelFactory(CryptoAssetApi repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts requests for a supertype of AddFiatAddressViewModel; any
        // other class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(AddFiatAddressViewModel.class)) {
            return (T) new AddFiatAddressViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
