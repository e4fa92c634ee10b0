package unnamed;

/**
 * The user-pool account operations (sign-up and its confirmation, code resend, password reset),
 * whose results and failures are reported through the callbacks passed with each call.
 */
public interface TradeRequestHandler {
	public void confirmRegistration(String accountId, String maxChecksum, ValueProvider valueProvider, ErrorCallback errorCallback);

	/**
	 * This takes two ErrorCallback arguments: the first is for success and the second is for
	 * failure.
	 */
	public void forgotPassword(String accountId, ErrorCallback successCallback, ErrorCallback errorCallback);

	public void register(OuinexIndividualRegistrationData indiviRegData, ValueProvider valueProvider, ErrorCallback errorCallback, ErrorCallback callBack);

	public void resendConfirmationCode(String orderId, ValueProvider valueProvider, ErrorCallback errorCallback);

	public void confirmForgotPassword(String ouinexAccountId, String instrument, String bracket_order_dto, ValueProvider valueProvider, ErrorCallback errorHandler);

}
