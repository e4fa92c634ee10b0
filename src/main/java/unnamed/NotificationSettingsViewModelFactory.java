/*
 * Supplies the notification settings view model with the repository passed in. The one-argument
 * create builds that model, and the other two overloads defer to the interface defaults.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.veldefen.ui.ouinexsettings.UserNotificationsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class NotificationSettingsViewModelFactory implements ViewModelProvider.Factory {
    public final NotificationRepository notificationRepository;

    public NotificationSettingsViewModelFactory(NotificationRepository notificationRepository) {
        Intrinsics.checkNotNullParameter(notificationRepository, "notificationRepository");
        this.notificationRepository = notificationRepository;
    }

    @Override
    public <T extends ViewModel> T create(KClass<T> classifier, CreationExtras creationExtras) {
        return (T) ViewModelProvider.Factory.super.create(classifier, creationExtras);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return (T) ViewModelProvider.Factory.super.create(modelClass, extras);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts the requested class when it is the settings model itself or a
        // supertype of it, so asking for ViewModel also returns a settings model; any unrelated
        // class reaches the exception below.
        if (modelClass.isAssignableFrom(UserNotificationsSettingsViewModel.class)) {
            return (T) new UserNotificationsSettingsViewModel(this.notificationRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
