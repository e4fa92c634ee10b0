/*
 * Adapts PasswordService calls onto the application object, and most methods simply null-check
 * their arguments and forward to a single application call. The one piece of shared state is
 * mfaSecret. getToken replaces it with a newly created secret, and getHint and setBiometricEnabled
 * later read from whichever secret is stored at that moment, so getToken is expected to run before
 * them. isEmailRegistered also launches a LogoutTask on the client provider's executor whenever
 * the application reports itself enabled.
 */
package unnamed;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AccountSecurityDelegate implements PasswordService {
   public final AbstractBaseApplication application;
   public final BaseActivity activity;
   /**
    * Starts as a secret made of three empty strings, and each getToken call replaces it. getHint
    * and setBiometricEnabled read whatever secret is held at the time of their call.
    */
   public MfaSecret mfaSecret;

   public AccountSecurityDelegate(AbstractBaseApplication baseApplication, BaseActivity activity) {
      Intrinsics.checkNotNullParameter(baseApplication, "baseApplication");
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.application = baseApplication;
      this.activity = activity;
      this.mfaSecret = new MfaSecret("", "", "");
   }

   @Override
   public boolean hasPassword() {
      // The result is the application's logged-in flag; no password is inspected here.
      return this.application.isLoggedIn();
   }

   @Override
   public boolean changePassword(String oldPass, String newPass) {
      Intrinsics.checkNotNullParameter(oldPass, "oldPass");
      Intrinsics.checkNotNullParameter(newPass, "newPass");
      return this.application.changePassword(oldPass, newPass);
   }

   @Override
   public boolean verifyPassword(String code, String newCode) {
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(newCode, "newCode");
      // Both strings go straight to application.login, and that call's boolean result is returned
      // unchanged.
      return this.application.login(code, newCode);
   }

   @Override
   public String getUsername() {
      return this.application.getToken2();
   }

   @Override
   public String getToken(String userId) {
      Intrinsics.checkNotNullParameter(userId, "userId");
      // Each call creates a fresh secret, so after two getToken calls only the second secret is
      // visible to getHint and setBiometricEnabled.
      MfaSecret secret = this.application.createMfaSecret();
      Intrinsics.checkNotNullExpressionValue(secret, "createMfaSecret(...)");
      this.mfaSecret = secret;
      String secretValue = this.mfaSecret.getSecret();
      Intrinsics.checkNotNullExpressionValue(secretValue, "getSecret(...)");
      return secretValue;
   }

   @Override
   public String getHint(String userId) {
      Intrinsics.checkNotNullParameter(userId, "userId");
      // Reads the URI part of the secret stored by the most recent getToken call.
      String uri = this.mfaSecret.getUri();
      Intrinsics.checkNotNullExpressionValue(uri, "getUri(...)");
      return uri;
   }

   @Override
   public boolean isValid(String code) {
      Intrinsics.checkNotNullParameter(code, "code");
      return this.application.hasRole(code);
   }

   @Override
   public boolean setBiometricEnabled(boolean enabled, String token) {
      Intrinsics.checkNotNullParameter(token, "token");
      // Sends the secret from the latest getToken call, or the constructor's initial secret if
      // getToken has not run yet.
      return this.application.setCredentials(enabled, this.mfaSecret.getSecret(), token);
   }

   @Override
   public boolean isLocked() {
      CharSequence username = this.application.getToken2();
      // True only for a non-null, non-empty getToken2 value, so both null and "" give false. The
      // same value backs getUsername.
      return username != null && username.length() != 0;
   }

   @Override
   public boolean isEmailRegistered(String userId) {
      Intrinsics.checkNotNullParameter(userId, "userId");
      boolean registered = this.application.isEnabled();
      // The logout task starts on the client provider's executor only when isEnabled is true. The
      // method returns that same flag either way.
      if (registered) {
         new LogoutTask(this.activity, AppContext.getClientProvider(), this.application.getAppSession().getUserAccount(), null)
            .execute(AppContext.getClientProvider().getExecutor());
      }

      return registered;
   }
}
