package unnamed;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.veldefen.ouinex.client.messages.OuinexError;
import com.veldefen.ouinex.client.messages.OuinexErrorCode;

public final class ResendCodeHandler implements VerificationHandler {
   public final ValueProvider onSuccess;
   public final ErrorCallback onError;

   public ResendCodeHandler(ValueProvider onSuccess, ErrorCallback onError) {
      this.onSuccess = onSuccess;
      this.onError = onError;
   }

   /**
    * The delivery details are ignored; onSuccess is called without a value.
    */
   @Override
   public void onSuccess(CognitoUserCodeDeliveryDetails verificationCodeDeliveryMedium) {
      this.onSuccess.invoke();
   }

   @Override
   public void onFailure(Exception exception) {
      ErrorCallback callback = this.onError;
      OuinexErrorCode code = OuinexErrorCode.UNKNOWN;
      String message = exception != null ? exception.getMessage() : null;
      if (message == null) {
         message = "ResendConfirmationCode failed";
      }

      // Every failure maps to UNKNOWN, with fallback text when no message exists.
      callback.invoke(new OuinexError(code, message, null, null, null, 28, null));
   }
}
