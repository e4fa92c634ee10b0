package com.veldefen.trade.api;

import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.account.Wallet;
import com.veldefen.trade.api.event.InstrumentSubscriptionEvent;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.log.ActivityLogObject;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.PasswordChangeEvent;
import com.veldefen.trade.api.notification.ClientNotificationMessage;
import com.veldefen.trade.api.order.OrdersCache;
import com.veldefen.trade.api.position.TradeData;
import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderEntitlement;
import com.veldefen.trade.commons.password.otp.OTPNotification;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.CurrencyExchangeRate;
import com.veldefen.trade.commons.util.InstrumentCategory;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.TradingAccount;

import java.util.List;

/**
 * VeldeFen trading link interface implementation actually provides set of API
 * to feed some data from the trading API and trading-specific data to
 * VeldeFenTradingAPI. The implementation will provide proper connectivity for
 * these data and propagate them to VeldeFenTradingAPI.
 * 
 * 
 */
public interface VeldeFenTradingLink {

	/**
	 * This method has to be invoked when account exchange rates are ready or
	 * already updated.
	 * 
	 * @param rates
	 */
	void fireExchangeRatesUpdated(List<CurrencyExchangeRate> rates);
	
	/**
	 * This method has to be invoked when account summary data is ready.
	 * 
	 * @param accountDataEvent
	 */
	void fireAccountDataUpdated(AccountData accountDataEvent);

	/**
	 * Could be considered as a "listener" method that has to be invoked when
	 * trading data is ready (after the connection has been established and
	 * account data received).
	 * 
	 * @param tradeData
	 */
	void fireTradeEvent(TradeData tradeData);

	/**
	 * This API method has to be invoked when all orders have been fetched.
	 * 
	 * 
	 * 
	 * @param orders
	 */
	void fireAllOrdersLoaded(List<Order> orders);

	/**
	 * Fires an existing position reposnse to the interface
	 * 
	 * @param positions
	 *            list of initial positions
	 */
	void fireAllPositionsLoaded(List<PositionWrapper> positions);

	/**
	 * Reports a single order event, as opposed to the bulk list passed to fireAllOrdersLoaded.
	 */
	void fireOrderOccurred(OrderEvent newOrderEvent);

	/**
	 * Reports a single position event, as opposed to the initial list passed to
	 * fireAllPositionsLoaded.
	 */
	void firePositionOccurred(PositionEvent positionEvent);

	/**
	 * By the documentation of addTradePriceUpdateSynchListener, that method is called once this
	 * list has been delivered.
	 */
	void fireSupportedInstrumentsUpdated(
			List<InstrumentInformation> instruments);
    
    /**
     * Single-instrument counterpart of fireSupportedInstrumentsUpdated.
     */
    void fireSupportedInstrumentUpdated(InstrumentInformation instruments);

	/**
	 * Takes the symbol and state directly, while fireInstrumentSubscriptionEvent carries them as
	 * an event object.
	 */
	void fireInstrumentSubscriptionRequest(String aSymbol, boolean subscribed);

	/**
	 * Looks up one instrument by id among those the link holds.
	 */
	InstrumentInformation getInstrumentInformation(String aId);

	/**
	 * Delivers instrument categories separately from the instruments themselves.
	 */
	void fireSupportedInstrumentCategories(
			List<InstrumentCategory> instrumentCategories);

	/**
	 * Gives the trading API access to the orders cache owned by the link.
	 */
	OrdersCache getOrdersCache();

	/**
	 * Event-object form of subscription reporting, alongside fireInstrumentSubscriptionRequest.
	 */
	void fireInstrumentSubscriptionEvent(InstrumentSubscriptionEvent event);

	/**
	 * Forcing listener's instance for custom actions + creating and returning
	 * {@link ChartOrderNotifier} if any exists
	 * 
	 * @param customActions
	 */
	ChartOrderNotifier forceCustomActions(CustomActions customActions);

    /**
     * Updates trading account information in the appropriate fields and updates application UI.
     * 
     * @param account
     *          trading account to update
     */
    void fireTradingAccountUpdated(TradingAccount account);

    /**
     * Once instruments received (see {@link VeldeFenTradingLink#fireSupportedInstrumentsUpdated(List)}) 
     * the API should indicate it by calling this methods. This allows to manage data receiving from multiple sources 
     * for the same instrument. For instance from one data provider the API got real time updates while another trading API
     * may request both prices and real time updates from the same data provider. 
     *
     * @param symbol symbol for which trading API is interested in receiving price updates. 
     */
    void addTradePriceUpdateSynchListener(String symbol);
    
    /**
     * Once the related instrument received or appeared the API should indicate it by calling this
     * methods.
     * @param symbol
     * @param relatedInstruments
     */
    void fireRelatedInstrumentsUpdated(String symbol, List<InstrumentInformation> relatedInstruments);

    /**
     * Returns related instruments of the symbol
     * @param symbol
     */
    List<InstrumentInformation> getRelatedInstruments(String symbol);

    /**
     * Returns supported instruments
     */
    List<InstrumentInformation> getSupportedInstruments();

    /**
     * Returns account summary data
     */
    AccountData getAccountSummary();

    /**
     * Fires activity log event
     */
	void fireActivityLogEvent(List<ActivityLogObject> activityLogEvent);

	/**
	 * This method has to be invoked when account balance conversion is available and wallets info are ready.
	 * 
	 * @param accountWalletsAvailableEvent
	 */
    void fireAccountWalletsUpdated(List<Wallet> accountWalletsAvailableEvent);
    
    /**
     * Fires press notifcation event.
     * 
     * @param pressEvent
     * 			event with the press notification message to fire
     */
    void fireTradingNotification(ClientNotificationMessage pressEvent);
    
    /**
     * Indicates whether requested instrument is succesfully subscribed
     * 
     * @param symbol symbol
     * @return <code>true</code> if instrument has been succesfully subsciribed
     */
    boolean isInstrumentSubscribed(String symbol);

    /**
     * Request from API to resolve trading instrument corresponding to group
     *
     * @param tradingInstrumentData    - Trading Instrument data class
     */
    void fireTradeInstrumentGroupResolved(InstrumentInformation tradingInstrumentData);

	/**
	 * Requests frontend platform to remove price updates listener for specific instrument
	 * @param symbol
	 */
    void removeTradePriceUpdateSynchListener(String symbol);
    
    /**
     * Fires event because of password change
     * 
     * @param changedEvent
     *          event with the new credentials
     */
    void firePasswordChangedEvent(PasswordChangeEvent changedEvent);

	/**
	 * Carries prices from the provider toward the frontend, keyed by symbol. This is the reverse
	 * of VeldeFenTradingAPI.firePriceUpdate, which passes frontend prices to the provider.
	 */
	void firePriceUpdated(String symbol, PriceBook priceBook);

    /**
     * Fire the login event of trading account
     *
     * @param event
     */
    void fireLoginEvent(LoginEvent event);

	/**
	 * Request frontend application to prompt user for OTP and send it back to provider
	 * @param notif OTP Notification
	 */
	void fireOTPNotification(OTPNotification notif);

	/**
	 * Fires order entitlement info update event
	 *
	 * @param entitlement entitlement info
	 * @param tradeState Last trade state in the app
	 */
	void fireOrderEntitlementUpdated(OrderEntitlement entitlement, String tradeState);

	/**
	 * Some accounts are available, frontend is requested to show selection dialog
	 *
	 * @param accounts available accounts
	 * @param searchString
	 */
	void fireMultipleAccountsAvailable(List<AccountData> accounts, String searchString);
}
