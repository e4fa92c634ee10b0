/*
 * Creates view models for a ViewModelProvider, handing both repositories given at construction to
 * each RegisterViewModel2 it builds; that is its only supported type.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.veldefen.ouinex.ui.RegisterViewModel2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final AuthenticationRepository authenticationRepository;
    public final CountriesRepository countriesRepository;

    public ViewModelFactory(AuthenticationRepository authenticationRepository, CountriesRepository countriesRepository) {
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(countriesRepository, "countriesRepository");
        this.authenticationRepository = authenticationRepository;
        this.countriesRepository = countriesRepository;
    }

    @Override
    public ViewModel create(KClass kClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(kClass, extras);
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // True when the requested class is RegisterViewModel2 or one of its supertypes, so asking
        // for ViewModel itself also yields one; every call builds a new instance.
        if (modelClass.isAssignableFrom(RegisterViewModel2.class)) {
            return new RegisterViewModel2(this.authenticationRepository, this.countriesRepository);
        }
        // Any other requested class ends here.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // This class never reads the creation extras; only create(Class) above builds anything
        // itself.
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
