/*
 * Stands in for: the AWS Cognito user pool object (CognitoUserPool), as part of CognitoStandIn.
 * A Robolectric shadow: no client, no key store, no network; sign-up goes to CognitoStandIn.
 */
package stubs.cognito;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentityprovider.AmazonCognitoIdentityProvider;
import com.amazonaws.services.cognitoidentityprovider.model.CodeDeliveryDetailsType;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(CognitoUserPool.class)
public class ShadowCognitoUserPool {
    @RealObject
    private CognitoUserPool realPool;
    private String userPoolId;
    private String clientId;
    private String lastUser;

    @Implementation
    protected void __constructor__(Context context, String userPoolId, String clientId, String clientSecret, Regions region) {
        this.userPoolId = userPoolId;
        this.clientId = clientId;
    }

    @Implementation
    protected String getUserPoolId() {
        return userPoolId;
    }

    @Implementation
    protected String getClientId() {
        return clientId;
    }

    /**
     * Ignored here: nothing is stored on the device either way.
     */
    @Implementation
    protected void setPersistenceEnabled(boolean enabled) {
    }

    /**
     * Answers the user of the last getUser call that had an id, not the last signed-in user the
     * SDK reads from its stored preferences.
     */
    @Implementation
    protected CognitoUser getCurrentUser() {
        return getUser(lastUser);
    }

    @Implementation
    protected CognitoUser getUser() {
        return getUser(lastUser);
    }

    @Implementation
    protected CognitoUser getUser(String userId) {
        if (userId != null) {
            lastUser = userId;
        }
        return Shadow.newInstance(CognitoUser.class,
                new Class<?>[]{CognitoUserPool.class, String.class, String.class, String.class, String.class, AmazonCognitoIdentityProvider.class, Context.class},
                new Object[]{realPool, userId, clientId, null, null, null, null});
    }

    /**
     * Calls the handler on the caller's thread before returning, where the SDK uses a background
     * thread; validationData is ignored.
     */
    @Implementation
    protected void signUpInBackground(String userId, String password, CognitoUserAttributes attributes, Map<String, String> validationData, SignUpHandler handler) {
        signUp(userId, password, attributes, validationData, handler);
    }

    @Implementation
    protected void signUp(String userId, String password, CognitoUserAttributes attributes, Map<String, String> validationData, SignUpHandler handler) {
        CognitoStandIn.User user;
        try {
            user = CognitoStandIn.signUp(userId, password, attributes == null ? Map.of() : attributes.getAttributes());
        } catch (CognitoStandIn.Refused e) {
            handler.onFailure(e);
            return;
        }
        SignUpResult result = new SignUpResult()
                .withUserConfirmed(user.confirmed)
                .withUserSub(user.sub)
                .withCodeDeliveryDetails(new CodeDeliveryDetailsType().withDestination(user.email).withDeliveryMedium("EMAIL").withAttributeName("email"));
        handler.onSuccess(getUser(userId), result);
    }
}
