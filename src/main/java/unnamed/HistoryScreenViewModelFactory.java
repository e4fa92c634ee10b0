/*
 * Builds HistoryScreenViewModel for AndroidX lifecycle, injecting the WalletRepository given to
 * the constructor. The KClass overload and the overload without extras defer to the interface
 * defaults; the Class-plus-extras overload does the work.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.veldefen.ui.wallet.history.HistoryScreenViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class HistoryScreenViewModelFactory implements ViewModelProvider.Factory {
    public final WalletRepository repository;

    @Override
    public ViewModel create(KClass modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

    @Override
    public ViewModel create(Class modelClass) {
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        // isAssignableFrom passes HistoryScreenViewModel itself or any supertype, such as
        // ViewModel.class; an unrelated class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(HistoryScreenViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // Each call returns a new view model, and every one shares the single repository.
        return new HistoryScreenViewModel(this.repository);
    }

    public HistoryScreenViewModelFactory(WalletRepository repo) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repository = repo;
    }
}
