package unnamed;

import android.app.Activity;

import com.veldefen.communication.emailpolicy.EmailPolicyDisclaimer;

/**
 * The user server's e-mail policy requests: the user's opt-in state and the disclaimers to accept.
 */
public interface EmailPolicyApi {
    /** Asks the server at serverUrl for the user's opt-in; the answer also goes to the callback. */
    EmailOptInResponse requestEmailOptIn(String userId, String serverUrl, JsonResponseCallback callback);

    EmailPolicyDisclaimer[] getDisclaimers(String userId, Activity activity);
}
