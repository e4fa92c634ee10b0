/*
 * Copies the destination, delivery medium and attribute name from either of two AWS Cognito SDK
 * types into the app's CodeDeliveryDetails. The texts are passed on unchanged.
 */
package unnamed;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.services.cognitoidentityprovider.model.CodeDeliveryDetailsType;

/**
 * Turns the sign-in service's code delivery details into the app's.
 */
public final class CognitoMapper {

    /**
     * A null details argument throws a NullPointerException at the first getter.
     */
    public static CodeDeliveryDetails toCodeDeliveryDetails(CognitoUserCodeDeliveryDetails details) {
        return new CodeDeliveryDetails(details.getDestination(), details.getDeliveryMedium(), details.getAttributeName());
    }

    /**
     * This overload takes the service model's type and gives the same three fields as the overload
     * above.
     */
    public static CodeDeliveryDetails toCodeDeliveryDetails(CodeDeliveryDetailsType details) {
        return new CodeDeliveryDetails(details.getDestination(), details.getDeliveryMedium(), details.getAttributeName());
    }
}
