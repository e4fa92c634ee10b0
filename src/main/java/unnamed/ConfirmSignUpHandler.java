/*
 * Passes Cognito's sign-up confirmation result to the app callbacks: success calls onSuccess with
 * no value, and any failure becomes an OuinexError with code UNKNOWN passed to onError.
 */
package unnamed;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.veldefen.ouinex.client.messages.OuinexError;
import com.veldefen.ouinex.client.messages.OuinexErrorCode;
import kotlin.jvm.functions.Function1;

public final class ConfirmSignUpHandler implements GenericHandler {
   public final ValueProvider onSuccess;
   public final Function1 onError;

   public ConfirmSignUpHandler(ValueProvider onSuccess, Function1 onError) {
      this.onSuccess = onSuccess;
      this.onError = onError;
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
         message = "Confirmation failed";
      }

      // A null exception or message yields the fixed text, so onError never gets a null message.
      callback.invoke(new OuinexError(code, message, null, null, null, 28, null));
   }
}
