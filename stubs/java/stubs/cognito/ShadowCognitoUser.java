/*
 * Stands in for: the AWS Cognito user object (CognitoUser), as part of CognitoStandIn. A Robolectric
 * shadow: sign-in asks the app's AuthenticationHandler for the password through a continuation and
 * checks it against the users CognitoStandIn keeps (a wrong password is refused); the account calls
 * and the password change (a wrong old password refused) go to CognitoStandIn. No SRP, no network.
 */
package stubs.cognito;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoRefreshToken;
import com.amazonaws.services.cognitoidentityprovider.AmazonCognitoIdentityProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(CognitoUser.class)
public class ShadowCognitoUser {
    @RealObject
    private CognitoUser realUser;
    private String userId;

    /**
     * Keeps only the user id; the pool, client and secret arguments the SDK's CognitoUser takes
     * are ignored.
     */
    @Implementation
    protected void __constructor__(CognitoUserPool pool, String userId, String clientId, String clientSecret, String secretHash, AmazonCognitoIdentityProvider client, Context context) {
        this.userId = userId;
    }

    @Implementation
    protected String getUserId() {
        return userId;
    }

    /**
     * Empty in this stub, so no cached tokens are cleared, unlike the SDK's signOut.
     */
    @Implementation
    protected void signOut() {
    }

    /**
     * Calls the handler on the caller's thread before returning, where the SDK works on a
     * background thread.
     */
    @Implementation
    protected void getSessionInBackground(AuthenticationHandler handler) {
        getSession(handler);
    }

    /**
     * Always asks the handler for details, unlike the SDK, which first answers with a still valid
     * cached session.
     */
    @Implementation
    protected void getSession(AuthenticationHandler handler) {
        // The app hands the user name and password over through the continuation, as with Cognito.
        handler.getAuthenticationDetails(new AuthenticationContinuation(realUser, null, false, handler) {
            private AuthenticationDetails details;

            @Override
            public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
                details = authenticationDetails;
            }

            @Override
            public void continueTask() {
                String name = details != null && details.getUserId() != null ? details.getUserId() : userId;
                String[] tokens;
                try {
                    tokens = CognitoStandIn.signIn(name, details == null ? null : details.getPassword());
                } catch (CognitoStandIn.Refused e) {
                    handler.onFailure(e);
                    return;
                }
                handler.onSuccess(new CognitoUserSession(new CognitoIdToken(tokens[0]), new CognitoAccessToken(tokens[1]), new CognitoRefreshToken(tokens[2])), null);
            }
        }, userId);
    }

    /**
     * forcedAliasCreation is ignored, and the handler is called on the caller's thread.
     */
    @Implementation
    protected void confirmSignUpInBackground(String code, boolean forcedAliasCreation, GenericHandler handler) {
        try {
            CognitoStandIn.confirmSignUp(userId, code);
        } catch (CognitoStandIn.Refused e) {
            handler.onFailure(e);
            return;
        }
        handler.onSuccess();
    }

    @Implementation
    protected void resendConfirmationCodeInBackground(VerificationHandler handler) {
        resendConfirmationCode(handler);
    }

    @Implementation
    protected void resendConfirmationCode(VerificationHandler handler) {
        CognitoStandIn.User user;
        try {
            user = CognitoStandIn.resendCode(userId);
        } catch (CognitoStandIn.Refused e) {
            handler.onFailure(e);
            return;
        }
        handler.onSuccess(new CognitoUserCodeDeliveryDetails(user.email, "EMAIL", "email"));
    }

    @Implementation
    protected void forgotPasswordInBackground(ForgotPasswordHandler handler) {
        CognitoStandIn.User user;
        try {
            user = CognitoStandIn.forgotPassword(userId);
        } catch (CognitoStandIn.Refused e) {
            handler.onFailure(e);
            return;
        }
        handler.getResetCode(new ForgotPasswordContinuation(realUser, new CognitoUserCodeDeliveryDetails(user.email, "EMAIL", "email"), false, handler));
    }

    @Implementation
    protected void confirmPasswordInBackground(String code, String newPassword, ForgotPasswordHandler handler) {
        try {
            CognitoStandIn.confirmPassword(userId, code, newPassword);
        } catch (CognitoStandIn.Refused e) {
            handler.onFailure(e);
            return;
        }
        handler.onSuccess();
    }

    /**
     * Needs no signed-in session, unlike the SDK, which sends the cached session's access token.
     */
    @Implementation
    protected void changePassword(String oldPassword, String newPassword, GenericHandler handler) {
        try {
            CognitoStandIn.changePassword(userId, oldPassword, newPassword);
        } catch (CognitoStandIn.Refused e) {
            handler.onFailure(e);
            return;
        }
        handler.onSuccess();
    }
}
