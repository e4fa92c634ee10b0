/*
 * Declares the operations for reading the session store, setting the environment and launching the
 * login, registration, phone login, sign-up, trading-account and password-reset flows. Each
 * launcher takes a Context and reports its outcome through callbacks, with Function1 for failure
 * everywhere. setEnvironment takes the client id and secret, the environment and a logging switch;
 * nothing in the interface forces it to be called before a launcher.
 */
package unnamed;

import android.content.Context;

import com.veldefen.ouinex.ui.OuinexEnvironment;
import kotlin.jvm.functions.Function1;

public interface OuinexNavigator {

    StoredCredentials getSessionStore();

    void setEnvironment(String clientId, String clientSecret, OuinexEnvironment environment, boolean loggingEnabled);

    /**
     * launchWebLogin is the only launcher with a third callback, onFinished, in addition to
     * onSuccess and onFailure.
     */
    void launchWebLogin(Context context, String sessionKey, String loginHint,
                        String email, String authorizationNonce, String phone, String returnUrl,
                        String state, String locale,
                        boolean isRegistration, ValueProvider onSuccess,
                        Function1 onFailure,
                        Function1 onFinished);

    void launchRegistration(Context context, String sessionKey,
                            ValueProvider onSuccess, Function1 onFailure);

    /**
     * Unlike the other launchers, success is reported through a Function1 as well.
     */
    void launchPhoneLogin(Context context, String sessionKey,
                          Function1 onSuccess, Function1 onFailure);

    void launchSignUp(Context context, String sessionKey, String inviteCode,
                      ValueProvider onSuccess, Function1 onFailure);

    /**
     * launchTradingAccount takes an accessToken where every other launcher receives a sessionKey.
     */
    void launchTradingAccount(Context context, String accessToken, String brokerId,
                              String brokerNickname, String brokerServer, String brokerLogin,
                              String brokerPassword, String accountType,
                              ValueProvider onSuccess, Function1 onFailure);

    void launchPasswordReset(Context context, String sessionKey, String brokerId, String login,
                             ValueProvider onSuccess, Function1 onFailure);
}
