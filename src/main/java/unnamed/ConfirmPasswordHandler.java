/*
 * Maps Cognito's callbacks for the set-new-password step onto the app's callbacks: success runs
 * onSuccess, and failure becomes an OuinexError with code UNKNOWN.
 */
package unnamed;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.veldefen.ouinex.client.messages.OuinexError;
import com.veldefen.ouinex.client.messages.OuinexErrorCode;
import kotlin.jvm.functions.Function1;

public final class ConfirmPasswordHandler implements ForgotPasswordHandler {
   public final ValueProvider onSuccess;
   public final Function1 onError;

   public ConfirmPasswordHandler(ValueProvider onSuccess, Function1 onError) {
      this.onSuccess = onSuccess;
      this.onError = onError;
   }

   @Override
   public void getResetCode(ForgotPasswordContinuation continuation) {
   }

   @Override
   public void onSuccess() {
      this.onSuccess.invoke();
   }

   @Override
   public void onFailure(Exception exception) {
      Function1 callback = this.onError;
      OuinexErrorCode code = OuinexErrorCode.UNKNOWN;
      String message = exception != null ? exception.getMessage() : null;
      if (message == null) {
         message = "ConfirmForgotPassword failed";
      }

      // A null exception or null message is replaced by the fixed text, so onError always receives
      // a message.
      callback.invoke(new OuinexError(code, message, null, null, null, 28, null));
   }
}
