package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class AuthViewModelFactory implements ViewModelProvider.Factory {
    public final AuthenticationRepository authRepository;

    public AuthViewModelFactory(AuthenticationRepository authenticationRepository) {
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        this.authRepository = authenticationRepository;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // A request for LoginScreenViewModel or any of its supertypes gets a LoginScreenViewModel;
        // any other class throws.
        if (modelClass.isAssignableFrom(LoginScreenViewModel.class)) {
            // The cast holds because modelClass is assignable from LoginScreenViewModel.
            return (T) new LoginScreenViewModel(this.authRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
