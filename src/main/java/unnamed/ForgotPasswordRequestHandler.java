/*
 * Handles the start of Cognito's forgot-password flow. Success is reported when Cognito asks for
 * the reset code: the code delivery details, mapped by CognitoMapper, go to onSuccess. Failures
 * become an UNKNOWN OuinexError.
 */
package unnamed;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.veldefen.ouinex.client.messages.OuinexError;
import com.veldefen.ouinex.client.messages.OuinexErrorCode;
import kotlin.jvm.functions.Function1;

public final class ForgotPasswordRequestHandler implements ForgotPasswordHandler {
   public final Function1 onSuccess;
   public final Function1 onError;

   public ForgotPasswordRequestHandler(Function1 onSuccess, Function1 onError) {
      this.onSuccess = onSuccess;
      this.onError = onError;
   }

   @Override
   public void onSuccess() {
   }

   @Override
   public void getResetCode(ForgotPasswordContinuation continuation) {
      // A null continuation or null parameters is replaced by details whose three fields are all
      // "unknown", so onSuccess still receives a value.
      CognitoUserCodeDeliveryDetails parameters = continuation != null ? continuation.getParameters() : null;
      if (parameters == null) {
         parameters = new CognitoUserCodeDeliveryDetails("unknown", "unknown", "unknown");
      }

      this.onSuccess.invoke(CognitoMapper.toCodeDeliveryDetails(parameters));
   }

   @Override
   public void onFailure(Exception exception) {
      Function1 callback = this.onError;
      OuinexErrorCode code = OuinexErrorCode.UNKNOWN;
      String message = exception != null ? exception.getMessage() : null;
      if (message == null) {
         message = "ForgotPassword failed";
      }

      // A null exception or message falls back to the fixed text before the error is passed on.
      callback.invoke(new OuinexError(code, message, null, null, null, 28, null));
   }
}
