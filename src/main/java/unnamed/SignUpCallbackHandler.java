/*
 * Sorts a Cognito sign-up outcome into three results. A confirmed user triggers onSuccess. An
 * unconfirmed one with code delivery details triggers onConfirmRequired with those details mapped
 * by CognitoMapper. Any other unconfirmed outcome gets a CONFLICT OuinexError, and exceptions
 * become an UNKNOWN OuinexError.
 */
package unnamed;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.services.cognitoidentityprovider.model.CodeDeliveryDetailsType;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;
import com.veldefen.ouinex.client.messages.OuinexError;
import com.veldefen.ouinex.client.messages.OuinexErrorCode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class SignUpCallbackHandler implements SignUpHandler {
   public final ValueProvider onSuccess;
   public final Function1 onConfirmRequired;
   public final Function1 onError;

   public SignUpCallbackHandler(ValueProvider onSuccess, Function1 onConfirmRequired, Function1 onError) {
      this.onSuccess = onSuccess;
      this.onConfirmRequired = onConfirmRequired;
      this.onError = onError;
   }

   @Override
   public void onSuccess(CognitoUser user, SignUpResult result) {
      // A null result, or a userConfirmed that is null or false, all count as unconfirmed;
      // areEqual compares the boxed Boolean without unboxing a null.
      if (result != null ? Intrinsics.areEqual(result.getUserConfirmed(), Boolean.TRUE) : false) {
         this.onSuccess.invoke();
      } else {
         CodeDeliveryDetails details = null;
         CodeDeliveryDetailsType deliveryDetailsType = result != null ? result.getCodeDeliveryDetails() : null;
         if (deliveryDetailsType != null) {
            details = CognitoMapper.toCodeDeliveryDetails(deliveryDetailsType);
         }

         if (details != null) {
            this.onConfirmRequired.invoke(details);
         } else {
            // Reached for a null result or one without delivery details, since no code can be
            // requested from the user then.
            this.onError.invoke(new OuinexError(OuinexErrorCode.CONFLICT, "Confirmation details missing", null, null, null, 28, null));
         }
      }
   }

   @Override
   public void onFailure(Exception exception) {
      Function1 callback = this.onError;
      OuinexErrorCode code = OuinexErrorCode.UNKNOWN;
      String message = exception != null ? exception.getMessage() : null;
      if (message == null) {
         message = "Unknown signup error";
      }

      // A null exception or message falls back to a fixed text, so onError always receives one.
      callback.invoke(new OuinexError(code, message, null, null, null, 28, null));
   }
}
