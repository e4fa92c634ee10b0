/*
 * Declares six account requests that all take the application context and return nothing. Each
 * reports its outcome only through callbacks: a Function0 signals success with no data, and a
 * Function1 hands a String to onError, onCodeSent or onConfirmRequired.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sign-up and password-reset requests of the exchange, as LoginApiAdapter sends them;
 * ServiceLocator2.DefaultAccountService hands each on to the trading API.
 */
public interface AccountService {
    /**
     * Only registerAccount has a third outcome, onConfirmRequired, besides success and error.
     */
    void registerAccount(Context appContext, String username, String password, String email, String firstName, String lastName, String dateOfBirth, String countryOfResidence, String phoneNumber, boolean marketingAgreement, Function0<Unit> onSuccess, Function1<String, Unit> onConfirmRequired, Function1<String, Unit> onError);

    void sendConfirmationCode(Context appContext, String username, Function1<String, Unit> onCodeSent, Function1<String, Unit> onError);

    void registerCompany(Context appContext, String company, String firstName, String lastName, String countryOfIncorporation, String email, String phoneNumber, String additionalInfo, Function0<Unit> onSuccess, Function1<String, Unit> onError);

    /**
     * Unlike the two reset calls below, which go by email, this one names the account by username
     * and takes the code and new password together.
     */
    void resetPassword(Context appContext, String username, String confirmationCode, String newPassword, Function0<Unit> onSuccess, Function1<String, Unit> onError);

    void requestPasswordReset(Context appContext, String email, Function0<Unit> onSuccess, Function1<String, Unit> onError);

    void confirmPasswordReset(Context appContext, String email, String confirmationCode, Function0<Unit> onSuccess, Function1<String, Unit> onError);
}
