/*
 * Supplies ForgotPasswordViewModel instances to a ViewModelProvider, handing each one the
 * authentication repository given at construction.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.veldefen.ouinex.ui.ForgotPasswordViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class ForgotPasswordViewModelFactory implements ViewModelProvider.Factory {
   /**
    * Shared by every model this factory creates.
    */
   public final AuthenticationRepository authenticationRepository;

   public ForgotPasswordViewModelFactory(AuthenticationRepository authenticationRepository) {
      Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
      this.authenticationRepository = authenticationRepository;
   }

   @Override
   public ViewModel create(KClass modelClass, CreationExtras extras) {
      // Both overloads that take extras defer to the interface defaults.
      return ViewModelProvider.Factory.super.create(modelClass, extras);
   }

   @Override
   public ViewModel create(Class modelClass, CreationExtras extras) {
      return ViewModelProvider.Factory.super.create(modelClass, extras);
   }

   @Override
   public ViewModel create(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      // The test asks whether the model class is a supertype of ForgotPasswordViewModel.
      // Requesting ForgotPasswordViewModel or ViewModel itself builds one; any unrelated class
      // gets IllegalArgumentException.
      if (modelClass.isAssignableFrom(ForgotPasswordViewModel.class)) {
         return new ForgotPasswordViewModel(this.authenticationRepository);
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
