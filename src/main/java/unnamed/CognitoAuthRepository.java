/*
 * Implements account flows on an Amazon Cognito user pool taken from the injected holder: sign-up,
 * sign-up confirmation, code resend, forgot password and its confirmation. Each method checks that
 * its arguments are non-null, then fetches the pool and, where needed, the user by email. It
 * starts the matching background Cognito call and wraps the caller's callbacks in a handler class
 * that turns Cognito results and exceptions into OuinexError values. Outcomes therefore arrive
 * only through the callbacks, never as return values.
 */
package unnamed;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class CognitoAuthRepository implements TradeRequestHandler {
   public static final Companion Companion = new Companion(null);
   public final CognitoUserPoolHolder cognitoManager;

   public CognitoAuthRepository(CognitoUserPoolHolder cognitoManager) {
      Intrinsics.checkNotNullParameter(cognitoManager, "cognitoManager");
      this.cognitoManager = cognitoManager;
   }

   @Override
   public void confirmRegistration(String email, String confirmationCode, ValueProvider onSuccess, Function1 onError) {
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(confirmationCode, "confirmationCode");
      Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
      Intrinsics.checkNotNullParameter(onError, "onError");
      // The boolean is Cognito's forced-alias-creation flag, passed as true.
      cognitoManager.getUserPool().getUser(email).confirmSignUpInBackground(confirmationCode, true, new ConfirmSignUpHandler(onSuccess, onError));
   }

   @Override
   public void forgotPassword(String email, Function1 onSuccess, Function1 onError) {
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
      Intrinsics.checkNotNullParameter(onError, "onError");
      // Success is reported when Cognito asks for the reset code, with the code delivery details,
      // as ForgotPasswordRequestHandler does.
      cognitoManager.getUserPool().getUser(email).forgotPasswordInBackground(new ForgotPasswordRequestHandler(onSuccess, onError));
   }

   @Override
   public void register(OuinexIndividualRegistrationData registerFormData, ValueProvider onSuccess, Function1 onConfirmRequired, Function1 onError) {
      Intrinsics.checkNotNullParameter(registerFormData, "registerFormData");
      Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
      Intrinsics.checkNotNullParameter(onConfirmRequired, "onConfirmRequired");
      Intrinsics.checkNotNullParameter(onError, "onError");
      CognitoUserPool pool = cognitoManager.getUserPool();
      // Profile fields go in as custom attributes; the email and password are passed separately as
      // user id and password.
      CognitoUserAttributes attributes = new CognitoUserAttributes();
      attributes.addAttribute("custom:First_name", registerFormData.getFirstName());
      attributes.addAttribute("custom:Last_name", registerFormData.getLastName());
      attributes.addAttribute("custom:birthday", registerFormData.getDateOfBirth());
      attributes.addAttribute("custom:phone_number", registerFormData.getPhoneNumber());
      attributes.addAttribute("custom:Country", registerFormData.getCountryOfResidence());
      // The null argument is the validation data. The handler splits the outcome into confirmed,
      // confirmation required, or error.
      pool.signUpInBackground(registerFormData.getEmail(), registerFormData.getPassword(), attributes, null, new SignUpCallbackHandler(onSuccess, onConfirmRequired, onError));
   }

   /**
    * Resends the sign-up confirmation code. This uses the background variant, so the request
    * runs off the calling thread.
    */
   @Override
   public void resendConfirmationCode(String email, ValueProvider onSuccess, Function1 onError) {
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
      Intrinsics.checkNotNullParameter(onError, "onError");
      cognitoManager.getUserPool().getUser(email).resendConfirmationCodeInBackground(new ResendCodeHandler(onSuccess, onError));
   }

   @Override
   public void confirmForgotPassword(String email, String confirmationCode, String newPassword, ValueProvider onSuccess, Function1 onError) {
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(confirmationCode, "confirmationCode");
      Intrinsics.checkNotNullParameter(newPassword, "newPassword");
      Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
      Intrinsics.checkNotNullParameter(onError, "onError");
      // Completes a reset started by forgotPassword, using the code delivered to the user.
      cognitoManager.getUserPool().getUser(email).confirmPasswordInBackground(confirmationCode, newPassword, new ConfirmPasswordHandler(onSuccess, onError));
   }

   /**
    * Empty companion; the marker constructor only delegates to the no-argument one.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
