/*
 * Static helpers for order requests. The builder turns an account, an order and instrument details
 * into a flat map of request parameters, and getPlaceOrderAction supplies the fixed action name.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.order.Order;

import java.util.HashMap;

public abstract class OrderRequests {

	public static String getAccountId() {
		return null;
	}

	public static HashMap buildQuery(String userId, String sessionId, String orderId, String liveEnv) {
		return null;
	}

	public static String getPlaceOrderAction() {
		return "place_order";
	}

	public static HashMap buildOrderParams(String orderType, VeldeFenTradingAccount account, Order order, String instrument,
			String instrumentName, String market) {
		// Numbers are turned into strings with Double.toString and enums with toString, so an
		// amount of 1000 becomes "1000.0". A null account, order, side or trailing type throws
		// NullPointerException.
		HashMap params = new HashMap();
		params.put("order_type", orderType);
		params.put("account_id", account.getTradingUsername());
		params.put("subaccountID", account.getAccountToConnect());
		// The value is "Live" when the account's environment flag is set and "Demo" otherwise.
		params.put("account_type", account.isLiveEnvironment() ? "Live" : "Demo");
		params.put("broker", account.getProviderName());
		params.put("side", order.getOrderSide().toString());
		params.put("amount", Double.toString(order.getAmount()));
		params.put("instrument", instrument);
		params.put("instrument_name", instrumentName);
		params.put("market", market);
		params.put("limit", Double.toString(order.getLimitPipsDistance()));
		params.put("stop", Double.toString(order.getStopPipsDistance()));
		params.put("trailingStop", order.getTrailingType().toString());
		params.put("price", Double.toString(order.getPrice()));
		return params;
	}

	public static String getOrderStatus() {
		return null;
	}

	public static HashMap getOrderDetails(String orderId) {
		return null;
	}

}
