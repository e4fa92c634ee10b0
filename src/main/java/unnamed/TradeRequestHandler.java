package unnamed;

/**
 * Order operations whose results and failures are reported through the callbacks passed with each
 * call.
 */
public interface TradeRequestHandler {
	public void placeOrder(String accountId, String maxChecksum, ValueProvider valueProvider, ErrorCallback errorCallback);

	/**
	 * This takes two ErrorCallback arguments: the first is for success and the second is for
	 * failure.
	 */
	public void cancelOrder(String accountId, ErrorCallback successCallback, ErrorCallback errorCallback);

	public void modifyOrder(OuinexIndividualRegistrationData indiviRegData, ValueProvider valueProvider, ErrorCallback errorCallback, ErrorCallback callBack);

	public void queryOrder(String orderId, ValueProvider valueProvider, ErrorCallback errorCallback);

	public void placeBracketOrder(String ouinexAccountId, String instrument, String bracket_order_dto, ValueProvider valueProvider, ErrorCallback errorHandler);

}
