/*
 * Turns Cognito's resend-confirmation-code result into app callbacks: success calls onSuccess, and
 * failure becomes an UNKNOWN OuinexError for onError.
 */
package unnamed;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.veldefen.ouinex.client.messages.OuinexError;
import com.veldefen.ouinex.client.messages.OuinexErrorCode;
import kotlin.jvm.functions.Function1;

public final class ResendCodeHandler implements VerificationHandler {
   public final ValueProvider onSuccess;
   public final Function1 onError;

   public ResendCodeHandler(ValueProvider onSuccess, Function1 onError) {
      this.onSuccess = onSuccess;
      this.onError = onError;
   }

   @Override
   public void onSuccess(CognitoUserCodeDeliveryDetails verificationCodeDeliveryMedium) {
      this.onSuccess.invoke();
   }

   @Override
   public void onFailure(Exception exception) {
      Function1 callback = this.onError;
      OuinexErrorCode code = OuinexErrorCode.UNKNOWN;
      String message = exception != null ? exception.getMessage() : null;
      if (message == null) {
         message = "ResendConfirmationCode failed";
      }

      // A null exception or message falls back to the fixed text.
      callback.invoke(new OuinexError(code, message, null, null, null, 28, null));
   }
}
