/*
 * Implements AuthenticationRepository by forwarding account requests to the AccountService
 * obtained from a ServiceLocator2, and by handing login to the given WhiteLabelLoginActivity.
 * Every forwarding method first null-checks its arguments. It then fetches the service anew and
 * returns without calling any callback when the service is null, so success and error callbacks
 * fire only through the service. Stored credentials are read directly from shared preferences, not
 * through the service.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldefen.ouinex.ui.OuinexEnvironment;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.whitelabel.WhiteLabelLoginActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LoginApiAdapter implements AuthenticationRepository {

    /**
     * Target of the login call made by setEnvironment.
     */
    public final WhiteLabelLoginActivity activity;
    /**
     * Queried on every request rather than once here, so each call sees whatever service it
     * currently returns.
     */
    public final ServiceLocator2 apiProvider;

    public LoginApiAdapter(WhiteLabelLoginActivity whiteLabelLoginActivity, ServiceLocator2 apiProvider) {
        // Kotlin's checkNotNullParameter throws at once, naming the parameter, when an argument is
        // null.
        Intrinsics.checkNotNullParameter(whiteLabelLoginActivity, "whiteLabelLoginActivity");
        Intrinsics.checkNotNullParameter(apiProvider, "apiProvider");
        this.activity = whiteLabelLoginActivity;
        this.apiProvider = apiProvider;
    }

    /**
     * Every personal field must be non-null; isSubscribed is a primitive and skips the check.
     */
    @Override
    public void register(Context appContext, String username, String password, String email, String firstname, String lastname, String dateOfBirth, String countryOfResidence, String phoneNumber, boolean isSubscribed, Function0 onSuccess, Function1 onConfirmRequired, Function1 onError) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(firstname, "firstname");
        Intrinsics.checkNotNullParameter(lastname, "lastname");
        Intrinsics.checkNotNullParameter(dateOfBirth, "dateOfBirth");
        Intrinsics.checkNotNullParameter(countryOfResidence, "countryOfResidence");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onConfirmRequired, "onConfirmRequired");
        Intrinsics.checkNotNullParameter(onError, "onError");
        AccountService accountService = this.apiProvider.getAccountService();
        // A missing service makes the call a silent no-op: none of onSuccess, onConfirmRequired or
        // onError is invoked, so a caller waiting on them gets no answer.
        if (accountService == null) {
            return;
        }
        // Arguments pass through unchanged and in the same order; the service decides whether
        // onSuccess or onConfirmRequired follows.
        accountService.registerAccount(appContext, username, password, email, firstname, lastname, dateOfBirth, countryOfResidence, phoneNumber, isSubscribed, onSuccess, onConfirmRequired, onError);
    }

    @Override
    public void launchPhoneLogin(Context appContext, String email, Function1 onCodeSent, Function1 onError) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(onCodeSent, "onCodeSent");
        Intrinsics.checkNotNullParameter(onError, "onError");
        AccountService accountService = this.apiProvider.getAccountService();
        if (accountService == null) {
            return;
        }
        // This request maps to the service's sendConfirmationCode for the given email; as in
        // register, a null service drops the callbacks.
        accountService.sendConfirmationCode(appContext, email, onCodeSent, onError);
    }

    @Override
    public void launchTradingAccount(Context appContext, String company, String firstName, String lastName, String countryOfIncorporation, String email, String phoneNumber, String additionalInfo, Function0 onSuccess, Function1 onError) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(company, "company");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(countryOfIncorporation, "countryOfIncorporation");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        AccountService accountService = this.apiProvider.getAccountService();
        if (accountService == null) {
            return;
        }
        // Forwards the company registration fields to registerCompany in the interface's order.
        accountService.registerCompany(appContext, company, firstName, lastName, countryOfIncorporation, email, phoneNumber, additionalInfo, onSuccess, onError);
    }

    @Override
    public void launchRegistration(Context appContext, String email, String confirmationCode, String newPassword, Function0 onSuccess, Function1 onError) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(confirmationCode, "confirmationCode");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        AccountService accountService = this.apiProvider.getAccountService();
        if (accountService == null) {
            return;
        }
        // Maps to the service's resetPassword with email, confirmation code and new password in
        // that order.
        accountService.resetPassword(appContext, email, confirmationCode, newPassword, onSuccess, onError);
    }

    /**
     * Reads the saved username and password from the app-wide preferences via ConfigFileStore,
     * using the static application context instead of a passed one, and returns them as
     * StoredCredentials.
     */
    @Override
    public StoredCredentials getSessionStore() {
        SharedPreferences preferences = new ConfigFileStore(AbstractBaseApplication.appContext).getPreferences();
        String username = preferences.getString("USERNAME", "");
        // The fallbacks ensure StoredCredentials never receives null; an absent key already yields
        // the empty default.
        if (username == null) {
            username = "";
        }
        String password = preferences.getString("REMEMBER_PASSWORD", "");
        if (password == null) {
            password = "";
        }
        return new StoredCredentials(username, password);
    }

    @Override
    public void resendConfirmationCode(Context appContext, String email, Function0 onSuccess, Function1 onError) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        AccountService accountService = this.apiProvider.getAccountService();
        if (accountService == null) {
            return;
        }
        // Maps to requestPasswordReset for the email, so a resend goes through the password-reset
        // path.
        accountService.requestPasswordReset(appContext, email, onSuccess, onError);
    }

    @Override
    public void confirmRegistration(Context appContext, String code, String email, Function0 onSuccess, Function1 onError) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        AccountService accountService = this.apiProvider.getAccountService();
        if (accountService == null) {
            return;
        }
        // The parameters arrive as code then email, but the service takes email then code; keep
        // this swap if either signature changes.
        accountService.confirmPasswordReset(appContext, email, code, onSuccess, onError);
    }

    @Override
    public void setEnvironment(String email, String password, OuinexEnvironment environment, boolean keepLoggedIn) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(environment, "environment");
        // Only the enum's ordinal reaches the activity, so reordering OuinexEnvironment constants
        // changes which environment login receives.
        activity.login(email, password, environment.ordinal(), keepLoggedIn);
    }

}
