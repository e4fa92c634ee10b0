package unnamed;

import android.content.Context;

import com.veldefen.ouinex.ui.OuinexEnvironment;

/**
 * Entry points that start account flows and report results only through the callbacks passed in.
 */
public interface OuinexNavigator {

    StoredCredentials getSessionStore();

    /**
     * Sets client credentials, environment and logging for the flows launched afterwards.
     */
    void setEnvironment(String clientId, String clientSecret, OuinexEnvironment environment, boolean loggingEnabled);

    /**
     * Takes three callbacks. onFinished is separate from onSuccess and onFailure.
     */
    void launchWebLogin(Context context, String sessionKey, String loginHint,
                        String email, String authorizationNonce, String phone, String returnUrl,
                        String state, String locale,
                        boolean isRegistration, ValueProvider onSuccess,
                        ErrorCallback onFailure,
                        ErrorCallback onFinished);

    void launchRegistration(Context context, String sessionKey,
                            ValueProvider onSuccess, ErrorCallback onFailure);

    /**
     * Unlike the other launchers, success is reported through an ErrorCallback as well.
     */
    void launchPhoneLogin(Context context, String sessionKey,
                          ErrorCallback onSuccess, ErrorCallback onFailure);

    void launchSignUp(Context context, String sessionKey, String inviteCode,
                      ValueProvider onSuccess, ErrorCallback onFailure);

    void launchTradingAccount(Context context, String accessToken, String brokerId,
                              String brokerNickname, String brokerServer, String brokerLogin,
                              String brokerPassword, String accountType,
                              ValueProvider onSuccess, ErrorCallback onFailure);

    /**
     * Reset is scoped to one broker id and login.
     */
    void launchPasswordReset(Context context, String sessionKey, String brokerId, String login,
                             ValueProvider onSuccess, ErrorCallback onFailure);
}
