package com.veldefen.trade.api;

import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.account.AccountOperationsHistoryCallbackListener;
import com.veldefen.trade.api.log.ActivityLogRequestObject;
import com.veldefen.trade.api.login.LoginAuthenticationResult;
import com.veldefen.trade.api.login.SelectAccountStatus;
import com.veldefen.trade.api.order.EstimatedFeesCallbackListener;
import com.veldefen.trade.api.order.EstimatedFeesRequest;
import com.veldefen.trade.api.position.ClosedPositionsCallbackListener;
import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.api.price.TradeHistoricalDataListener;
import com.veldefen.trade.api.util.ClosedPositionsRequest;
import com.veldefen.trade.api.util.FullReportCallbackListener;
import com.veldefen.trade.api.util.FullReportRequest;
import com.veldefen.trade.api.util.HistoricalChartRequest;
import com.veldefen.trade.api.util.InstrumentChartParameters;
import com.veldefen.trade.commons.lp.LiquidityProviderInfo;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderEntitlement;
import com.veldefen.trade.commons.orders.PriceLevelWarning;
import com.veldefen.trade.commons.password.PasswordPolicy;
import com.veldefen.trade.commons.util.TradingAccount;

import java.util.List;

/**
 * <p>
 * This API has to be implemented by a particular trading interface implementation.
 * <p>
 *  
 * Trading provider for the VeldeFen Trading Platform should implement 
 * {@link #connect(TradingAccount)}, {@link #disconnect()} methods which starts and finish 
 * session correspondently. 
 * 
 * 
 * <p>
 * It also provides trading information by means of 
 * {@link VeldeFenTradingInfo} class which supposed to contain 
 * all necessary information about trading interface to distinguish 
 * trading interface from the others.
 * 
 */
public interface VeldeFenTradingAPI {

    
    /**
     * Connects to the server using predefined trading account
     * 
     * @param tradingAccount
     * @return result of the connection
     */
    boolean connect(TradingAccount tradingAccount);

    /**
     * Connects to the server using predefined trading account and some custom data.
     *
     * @param tradingAccount
     * @param customData custom data that can be used in the connection
     * @return result of the connection
     */
    default boolean connect(TradingAccount tradingAccount, Object customData) {
        // The default ignores customData. Implementations that need it must override this
        // overload.
        return connect(tradingAccount);
    }
    
    /**
     *  
     * Provides trading settings
     * 
     * @return trading settings
     * @see VeldeFenTradingSettings
     */
    VeldeFenTradingSettings getTradingSettings();
    
    /**
     * 
     * Disconnects using default procedure
     * 
     * @return disconnection result
     * @see #disconnect(boolean)
     */
    boolean disconnect();
    
    /**
     * Terminates the current trading session.
     * 
     * @param force    if <code>true</code>, then perform force disconnect 
     *                 without waiting for responses
     * @return         <code>true</code>, on success. 
     */
    boolean disconnect(boolean force);

    /**
     * Destroys the API and frees underlined resources.
     */
    public void destroy();


    /**
     * Returns the trading provider information.
     * 
     * @return trading provider information.
     * @see VeldeFenTradingInfo
     */
    VeldeFenTradingInfo getTradingInfo();

    /**
     * Places an order (new order has to be created) on the server.
     * 
     * @param order
     *            order to place
     *            
     * @return a ticket number or <code>null</code> if order has not been
     *         placed.
     */
    String placeOrder(Order order);

    /**
     * Changes parameters of an order (existing order has to be modified) on the server.
     * 
     * @param order
     *            order to edit
     *            
     * @return a ticket number or <code>null</code> if order has not been
     *         edited.
     */
    String editOrder(Order order);

    /**
     * Changes parameters of OCO orders on the server.
     *
     * @param orders
     *            orders to edit
     */
    String editOCO(Order... orders);
    
    /**
     * Closes an order (existing open order has to be closed) 
     * on the server.
     * 
     * @param ticketId
     *            order ticket id to be closed
     * @param symbol
     * @return a ticket number or <code>null</code> if order has not been
     *         closed.
     */
    String closePosition(String ticketId, String symbol);

    /**
     * Closes a position (existing open order has to be closed) 
     * on the server.
     * 
     * @param ticketId
     *            order ticket id to be closed
     * @param symbol
     * @param lots
     *            
     * @return a ticket number or <code>null</code> if order has not been
     *         closed.
     */
    default String closePosition(String ticketId, String symbol, double lots) {
        // By default a partial close is never sent, and the null return reads as not closed.
        // Override to support closing a given lot size.
        return null;
    }
    
    /**
     * Closes all open positions (all existing open orders have to be closed) 
     * on the server.
     *            
     * @return a list with the ticket numbers if orders are closed or empty if orders have not been
     *         closed.
     */
    List<String> closeAllPositions();
    
     /**
     * Closes positions (existing open orders having the specified 
     * symbol have to be closed).  
     * @param symbol
     * @return a list with the ticket numbers if orders are closed or empty if orders have not been
     *         closed.
     */
    List<String> closePositions(String symbol);

    /**
     * Check order price levels. {@link PriceLevelWarning}
     * 
     * @param orders order to validate
     * @return warnings. see {@link PriceLevelWarning}
     */
    PriceLevelWarning checkPriceLevels(Order... orders);
    
    /**
     * Cancel orders
     * 
     * @param order
     * @return return New Orders ID list
     */
    List<String> cancelOrders(List<Order> order);

    
    /**
     * Provides the trading link independent interface to exchange data 
     * between trading API and VeldeFenTradingAPI.
     *  
     * @param link
     */
    void setVeldeFenTradingLink(VeldeFenTradingLink link);

    /**
     *
     * Registers an account which was requested to be used in the API. Only registered accounts will be used in accoount selection screen.
     *
     * @param account account that is requested to be used
     *
     * @return result of the selection. The API should register the account if it is available.
     *
     */
    SelectAccountStatus accountSelected(AccountData account);

    /**
     * Requested to subscribe on the instrument
     *
     * @param symbol Symbol of the instrument in external system notation
     * @param subscribe {@code true} if subscribtion is requested, {@code false} otherwise
     *
     * @return result of subscription
     */
    boolean subscribeInstrument(String symbol, boolean subscribe);

    /**
     * Resolves instrument in the group, the method can ignore the parameter and return instrument that according business logic of the API
     * is default instrument to be shown.
     *
     * @param group instrument group to analyze
     */
    boolean resolveInstrumentForGroup(String group);

    /**
     * Requested to unsubscribe from instrument
     *
     * @param symbol symbol to unsubscribe
     */
    void unsubscribeInstrument(String symbol);

    /**
     * Returns URL address that points to the Web Page to open new live account.
     *
     * @return URL to the page to open new live account.
     */
    String getLiveAccountUrl();

    /**
     * Returns URL address that points to the Web Page to make deposit.
     *
     * @return URL address to the webpage to make deposit
     */
    String getDepositUrl();

    /**
     * Returns URL address that points to the Web Page to perform account conversion.
     *
     * @return URL address to the webpage to perform account conversion
     */
    String getAccountConversionUrl();


    /**
     * Requests related instruments
     *
     * @param symbol
     */
    boolean requestRelatedInstruments(String symbol);

    /**
     * Performs a technical authentication test with the given credentials.
     *
     * @param login login name
     * @param password password
     */
    LoginAuthenticationResult testAuthentication(String login,
            String password);

    /**
     * Places the {@link ActivityLogRequestObject request object}.
     *
     * @param requestObject request object
     */
    boolean placeActivityLogRequest(ActivityLogRequestObject requestObject);

    /**
     * Returns authentication token associated with the session
     * @return authentication token
     */
    String getAuthenticationToken();

    /**
     * Returns current instrument chart parameters
     * @param symbol
     */
    InstrumentChartParameters getChartParamsForInstrument(String symbol);

    /**
     * Requests chart
     * @param journalChartRequest
     * @param priceDataListener
     */
    String requestHistoricalChart(HistoricalChartRequest journalChartRequest, TradeHistoricalDataListener priceDataListener);

    /**
     * Performs report request of the specific type
     * @param request
     * @param listener
     */
    String runFullReport(FullReportRequest request, FullReportCallbackListener listener);
    
    /**
     * Changes password
     * 
     * @param oldPsw
     *      the current password
     * @param newPsw
     *      the new desired password
     * @return
     *      {@code true} if password changed
     */
    boolean changePassword(String oldPsw, String newPsw);

    /**
	 * Fetches order entitlements for the selected symbol
	 * 
	 * @param symbol
	 */
    OrderEntitlement getOrderEntitlementsForSymbol(String symbol);
	/**
	 * Returns a boolean, unlike getOrderEntitlementsForSymbol, which returns the entitlement
	 * object itself.
	 */
	boolean requestOrderEntitlementsForSymbol(String symbol);

	/**
	 * The default does nothing, so the listener is never called unless an implementation overrides
	 * this.
	 */
	default void requestOrderEstimatedFees(EstimatedFeesRequest request, EstimatedFeesCallbackListener listener){

	}

    /**
     * @return most recent, validated, info on a liquidity provider, which should
     *         uniquely map to the currently selected {@code account}, or {@code null} 
     *         if it is unknown
     */
    LiquidityProviderInfo getLiquidityProvider( String accountId );

	/**
	 * The default ignores the code and provider. Implementations without social sign-in can leave
	 * it.
	 */
	default void handleAuthorization( String code, String socialProvider ) {

	}


	//FRONTEND CALLS
	/**
	 * Frontend call to receive basic currency rate change.
	 *
	 * @param currency
	 */
	default void changeCurrency(String currency) {

	}

	/**
	 * Frontend call to pass price updates to trading provider.
	 *
	 * @param priceBook
	 */
	default void firePriceUpdate(PriceBook priceBook) {

	}

	/**
	 * Return server timezone offset
	 */
	default Long getServerTimezoneOffset() {

		// The return type is boxed so that null, meaning no offset is known, stays distinct from a
		// zero offset. The default always returns null.
		return null;
	}

	/**
	 * Returns closed position
	 * @param request
	 * @param listener
	 */
	default String getClosedPositions(ClosedPositionsRequest request, ClosedPositionsCallbackListener listener){

    		// The default returns null and never calls the listener. The timestamp overload
    		// delegates here, so it also returns null unless this method is overridden.
    		return null;
	}

	/**
	 * Convenience overload. Overriding only the request-based variant is enough to serve both.
	 */
	default String getClosedPositions(long startTimestamp, long endTimestamp, ClosedPositionsCallbackListener listener) {

		// Only the begin and end timestamps are set. All other request fields keep their defaults.
		ClosedPositionsRequest request = new ClosedPositionsRequest();

		request.setBeginTimestamp(startTimestamp);
		request.setEndTimestamp(endTimestamp);

		// Dispatches virtually, so an implementation's override of the request variant is used.
		return getClosedPositions(request, listener);
	}

	/**
	 * Return the password policy for validation
	 */
	PasswordPolicy getPasswordPolicy();

	/**
	 * Return the operation history data over the period between the timestamp
	 * @param startTimestamp
	 * @param endTimestamp
	 * @param listener
	 */
	default String getAccountOperationsHistory(long startTimestamp, long endTimestamp, AccountOperationsHistoryCallbackListener listener){

		// No implementation
		return null;
	}

}
