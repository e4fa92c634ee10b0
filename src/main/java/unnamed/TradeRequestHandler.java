package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The user-pool account operations (sign-up and its confirmation, code resend, password reset),
 * whose results and failures are reported through the callbacks passed with each call.
 */
public interface TradeRequestHandler {
	public void confirmRegistration(String accountId, String maxChecksum, ValueProvider valueProvider, Function1 errorCallback);

	/**
	 * This takes two Function1 arguments: the first is for success and the second is for
	 * failure.
	 */
	public void forgotPassword(String accountId, Function1 successCallback, Function1 errorCallback);

	public void register(OuinexIndividualRegistrationData indiviRegData, ValueProvider valueProvider, Function1 errorCallback, Function1 callBack);

	public void resendConfirmationCode(String orderId, ValueProvider valueProvider, Function1 errorCallback);

	public void confirmForgotPassword(String ouinexAccountId, String instrument, String bracket_order_dto, ValueProvider valueProvider, Function1 errorHandler);

}
