/*
 * Builds the dashboard's DashboardViewModel from eight dependencies handed to the factory once.
 * Every create call passes those same held instances, so all view models made by one factory share
 * them; a class that DashboardViewModel cannot be assigned to is rejected with an exception.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.veldefen.ui.dashboard_compose.DashboardViewModel;
import com.veldefen.ui.ouinextoken.OuinexTokenViewModel;
import com.veldefen.ui.quickconvert.OuinexQuickConvertViewModel;
import com.veldefen.ui.wallet.WalletViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class DashboardViewModelFactory implements ViewModelProvider.Factory {
   /**
    * Held for the factory's lifetime and passed unchanged to each created DashboardViewModel.
    */
   public final WalletViewModel walletViewModel;
   public final EarnCardViewModel ouinexEarnCardViewModel;
   public final OuinexTokenViewModel ouinexTokenViewModel;
   public final OuinexQuickConvertViewModel ouinexQuickConvertViewModel;
   public final KycStateStore verificationRepository;
   public final MarginViewModel ouinexMarginCardViewModel;
   public final DemoEnvironmentChecker appRepository;
   public final PasswordService mfaRepository;

   /**
    * Every argument must be non-null; the null checks fail here rather than inside a later create
    * call.
    */
   public DashboardViewModelFactory(WalletViewModel walletViewModel, OuinexTokenViewModel ouinexTokenViewModel, KycStateStore verificationRepository, DemoEnvironmentChecker appRepository, MarginViewModel ouinexMarginCardViewModel, EarnCardViewModel ouinexEarnCardViewModel, OuinexQuickConvertViewModel ouinexQuickConvertViewModel, PasswordService mfaRepository) {
      Intrinsics.checkNotNullParameter(walletViewModel, "walletViewModel");
      Intrinsics.checkNotNullParameter(ouinexTokenViewModel, "ouinexTokenViewModel");
      Intrinsics.checkNotNullParameter(verificationRepository, "verificationRepository");
      Intrinsics.checkNotNullParameter(appRepository, "appRepository");
      Intrinsics.checkNotNullParameter(ouinexMarginCardViewModel, "ouinexMarginCardViewModel");
      Intrinsics.checkNotNullParameter(ouinexEarnCardViewModel, "ouinexEarnCardViewModel");
      Intrinsics.checkNotNullParameter(ouinexQuickConvertViewModel, "ouinexQuickConvertViewModel");
      Intrinsics.checkNotNullParameter(mfaRepository, "mfaRepository");
      this.walletViewModel = walletViewModel;
      this.ouinexTokenViewModel = ouinexTokenViewModel;
      this.verificationRepository = verificationRepository;
      this.appRepository = appRepository;
      this.ouinexMarginCardViewModel = ouinexMarginCardViewModel;
      this.ouinexEarnCardViewModel = ouinexEarnCardViewModel;
      this.ouinexQuickConvertViewModel = ouinexQuickConvertViewModel;
      this.mfaRepository = mfaRepository;
   }

   /**
    * Left to the interface default, which in AndroidX lifecycle maps the Kotlin class to its Java
    * class and ends in the one-argument create.
    */
   @Override
   public ViewModel create(KClass modelClass, CreationExtras extras) {
      return ViewModelProvider.Factory.super.create(modelClass, extras);
   }

   /**
    * The interface default ignores the extras and calls the one-argument create below.
    */
   @Override
   public ViewModel create(Class modelClass, CreationExtras extras) {
      return ViewModelProvider.Factory.super.create(modelClass, extras);
   }

   /**
    * Accepts modelClass when it is DashboardViewModel or a supertype of it, such as ViewModel
    * itself, and returns a fresh instance each time.
    */
   @Override
   public ViewModel create(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      if (modelClass.isAssignableFrom(DashboardViewModel.class)) {
         // Arguments follow DashboardViewModel's constructor order, which matches this factory's
         // constructor rather than the field declarations.
         return new DashboardViewModel(this.walletViewModel, this.ouinexTokenViewModel, this.verificationRepository, this.appRepository, this.ouinexMarginCardViewModel, this.ouinexEarnCardViewModel, this.ouinexQuickConvertViewModel, this.mfaRepository);
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
