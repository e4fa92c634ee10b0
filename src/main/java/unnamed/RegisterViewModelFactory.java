/*
 * ViewModel factory that creates RegisterViewModel with the authentication and countries
 * repositories given at construction.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.veldefen.ouinex.ui.RegisterViewModel;

public final class RegisterViewModelFactory implements ViewModelProvider.Factory {
    public final AuthenticationRepository authenticationRepository;
    public final CountriesRepository countriesRepository;

    public RegisterViewModelFactory(AuthenticationRepository authenticationRepository, CountriesRepository countriesRepository) {
        this.authenticationRepository = authenticationRepository;
        this.countriesRepository = countriesRepository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ViewModel create(Class modelClass) {
        // isAssignableFrom accepts RegisterViewModel or any of its supertypes, such as ViewModel
        // itself; every other class leads to the exception below.
        if (modelClass.isAssignableFrom(RegisterViewModel.class)) {
            return new RegisterViewModel(authenticationRepository, countriesRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
