/*
 * Wraps a trading implementation (the delegate) behind the same API: commands are forwarded to it,
 * and everything it reports is cached here and fanned out to registered listeners. The delegate
 * reports through the inner TradingLinkAdapter. The adapter checks each callback's arguments,
 * caches instruments it has not seen, then calls the bridge's handle and update methods. Those
 * methods update the instrument maps, the orders cache, the position book and the price
 * registrations held by SubscriptionManager before notifying listeners. A refresh timer is started
 * by an authenticated login event, stopped by any other login event and by disconnect, and nudged
 * by each price update. disconnect empties the caches, most listener lists and the subscriptions,
 * so connect must run again before further use.
 */
package com.veldefen.trade.apibridge;

import com.veldefen.trade.api.ChartOrderNotifier;
import com.veldefen.trade.api.CustomActions;
import com.veldefen.trade.api.VeldeFenTradingAPI;
import com.veldefen.trade.api.VeldeFenTradingInfo;
import com.veldefen.trade.api.VeldeFenTradingLink;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.account.AccountOperationsHistoryCallbackListener;
import com.veldefen.trade.api.account.AccountTradingRights;
import com.veldefen.trade.api.event.InstrumentSubscriptionEvent;
import com.veldefen.trade.api.event.InstrumentSubscriptionStatus;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.OrderStatus;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.event.PositionStatus;
import com.veldefen.trade.api.log.ActivityLogRequestObject;
import com.veldefen.trade.api.login.LoginAuthenticationResult;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.trade.api.login.PasswordChangeEvent;
import com.veldefen.trade.api.login.PasswordChangeStatus;
import com.veldefen.trade.api.login.SelectAccountStatus;
import com.veldefen.trade.api.notification.ClientNotificationMessage;
import com.veldefen.trade.api.notification.NotificationType;
import com.veldefen.trade.api.order.EstimatedFeesCallbackListener;
import com.veldefen.trade.api.order.EstimatedFeesRequest;
import com.veldefen.trade.api.order.OrdersCache;
import com.veldefen.trade.api.position.ClosedPositionsCallbackListener;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.api.position.TradeData;
import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.api.price.PriceSide;
import com.veldefen.trade.api.price.TradeHistoricalDataListener;
import com.veldefen.trade.api.util.ClosedPositionsRequest;
import com.veldefen.trade.api.util.FullReportCallbackListener;
import com.veldefen.trade.api.util.FullReportRequest;
import com.veldefen.trade.api.util.HistoricalChartRequest;
import com.veldefen.trade.api.util.InstrumentChartParameters;
import com.veldefen.trade.api.util.OpenProfitCalculator;
import com.veldefen.trade.api.util.OpenProfitLossProvider;
import com.veldefen.trade.commons.lp.LiquidityProviderInfo;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderEntitlement;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.trade.commons.orders.PriceLevelWarning;
import com.veldefen.trade.commons.password.PasswordPolicy;
import com.veldefen.trade.commons.password.otp.OTPKey;
import com.veldefen.trade.commons.password.otp.OTPNotification;
import com.veldefen.trade.commons.password.otp.OTPNotificationType;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentCategory;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentsUtil;
import com.veldefen.trade.commons.util.TradingAccount;
import com.veldefen.trade.commons.util.TradingUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import unnamed.PositionBook;
import unnamed.TradeAdviseManager;
import unnamed.RefreshTimer;
import unnamed.LabelledTradingInfo;
import unnamed.OrderListener;
import unnamed.LoginListener2;
import unnamed.TradeDataListener;
import unnamed.RateConverter;
import unnamed.SubscriptionManager;
import unnamed.PriceBookListener;
import unnamed.TradingListener;
import unnamed.NotificationListener;

/**
 * The trading bridge.
 */
public final class VeldeFenTradingBridge implements VeldeFenTradingAPI {

    /**
     * Listener lists are CopyOnWriteArrayList, so the handlers below can iterate them while other
     * threads add or remove listeners. The add methods check contains first, so a listener is held
     * at most once.
     */
    public CopyOnWriteArrayList tradeDataListeners;
    public CopyOnWriteArrayList tradingListeners;
    public CopyOnWriteArrayList notificationListeners;
    public CopyOnWriteArrayList loginListeners;
    public CopyOnWriteArrayList orderListeners;
    /**
     * A single AccountData instance for the bridge's lifetime: updateAccountData merges into it,
     * and listeners receive this same object rather than a copy.
     */
    public volatile AccountData accountData;
    /**
     * Replaced in one step by updateAccountWallets whenever a non-empty wallet list arrives.
     */
    public List accountWallets;
    /**
     * Guarded by synchronizing on the list itself. It is filled by handleMultipleAccounts, emptied
     * by connect, and copied out by getAvailableAccounts.
     */
    public List availableAccounts;
    /**
     * Read and written under loginStateLock. It starts as DISCONNECTED and then follows the state
     * of each login event.
     */
    public LoginState loginState;
    public final Object loginStateLock;
    /**
     * Stays null until handleInstrumentCategories or cacheInstrument creates it, and disconnect
     * sets it back to null. All access is under categoryLock.
     */
    public List instrumentCategories;
    public final Object categoryLock;
    /**
     * Non-null only between startRefreshTimer and stopRefreshTimer. handlePriceUpdate uses that to
     * decide whether to request a refresh.
     */
    public RefreshTimer refreshTimer;
    /**
     * Maps symbol to InstrumentInformation. Every access in this class except two adapter checks
     * synchronizes on the map itself. rateConverter also receives this map through
     * setInstrumentMap.
     */
    public final Map instrumentsBySymbol;
    /**
     * Filled by fireTradeInstrumentGroupResolved, which stores each group name as both key and
     * value. resolveInstrumentForGroup and findGroupNameMatch read it.
     */
    public final Map groupNames;
    /**
     * Keyed by the symbol handed to handleRelatedInstruments, and read back by
     * lookupRelatedInstruments using a group name.
     */
    public final Map relatedInstrumentsByGroup;
    public VeldeFenTradingAPI delegate;
    public RateConverter rateConverter;
    public SubscriptionManager subscriptionManager;
    public TradingAccount tradingAccount;
    /**
     * Set to true by disconnect and back to false by connect.
     */
    public volatile boolean disconnected;
    public PositionBook positionBook;
    public OrdersCache ordersCache;
    /**
     * The open and closed position listeners do nothing on a price book. Their only effect is
     * being registered with the subscription manager: the first for symbols with open positions,
     * the second for symbols with closed positions.
     */
    public PriceBookListener positionOpenedListener;
    public PriceBookListener positionClosedListener;
    /**
     * Holds the key from the latest KEY_EXCHANGE notification. Both connect and disconnect reset
     * it to null.
     */
    public volatile OTPKey otpKey;
    /**
     * Synchronized map from symbol to the status of its latest subscription event. Each event
     * overwrites the previous status.
     */
    public Map instrumentStatuses;
    /**
     * Registered for a symbol while the orders cache holds at least one order on it, and removed
     * when the last such order is cancelled or done.
     */
    public PriceBookListener orderPriceBookListener;
    /**
     * Registered and removed per symbol by requestInstrumentSubscription, when the delegate asks
     * the bridge to subscribe or unsubscribe a symbol.
     */
    public PriceBookListener instrumentSubscriptionListener;
    public LabelledTradingInfo labelledInfo;
    /**
     * One EmptyPriceBookListener per broker id, created on first use by addPriceSynchListener and
     * dropped by removePriceSynchListener.
     */
    public Map priceSynchListeners;
    public ChartOrderNotifier chartOrderNotifier;
    public CustomActions customActions;
    public String bridgeId;
    /**
     * Assigned only by installTradingLink. Each call replaces the adapter the delegate reports to.
     */
    public TradingLinkAdapter tradingLinkAdapter;
    public TradeAdviseManager tradeAdviseManager;

    /**
     * Creates a bridge for the given trading implementation and always installs the bridge as its trading link.
     *
     * @param broker - Trading implementation
     * @param installLink - not used
     */
    public VeldeFenTradingBridge(VeldeFenTradingAPI broker, boolean installLink) {
        this("", broker, true);
    }

    /**
     * Creates a bridge for the given trading implementation.
     *
     * @param prefix - Identifier of the bridge
     * @param broker - Trading implementation
     * @param installLink - whether the bridge is installed as the implementation's trading link
     */
    public VeldeFenTradingBridge(String prefix, VeldeFenTradingAPI broker, boolean installLink) {
        // Every collection and lock is created before the broker is touched. Callbacks arriving
        // while the link is installed therefore find their maps in place.
        super();
        this.accountWallets = new ArrayList();
        this.availableAccounts = new ArrayList();
        this.loginState = LoginState.DISCONNECTED;
        this.loginStateLock = new Object();
        this.instrumentCategories = null;
        this.categoryLock = new Object();
        this.instrumentsBySymbol = new HashMap();
        this.groupNames = new HashMap();
        this.relatedInstrumentsByGroup = new HashMap();
        this.tradeDataListeners = new CopyOnWriteArrayList();
        this.tradingListeners = new CopyOnWriteArrayList();
        this.loginListeners = new CopyOnWriteArrayList();
        this.notificationListeners = new CopyOnWriteArrayList();
        this.orderListeners = new CopyOnWriteArrayList();
        this.ordersCache = new OrdersCache();
        this.accountData = new AccountData();
        this.disconnected = false;
        this.positionOpenedListener = new DefaultPriceBookListener();
        this.positionClosedListener = new DefaultPriceBookListener();
        this.otpKey = null;
        this.instrumentStatuses = Collections.synchronizedMap(new HashMap());
        this.orderPriceBookListener = new ChartFieldRegistry();
        this.instrumentSubscriptionListener = new NoOpPriceBookListener();
        this.priceSynchListeners = new ConcurrentHashMap();
        this.bridgeId = prefix;

        this.delegate = broker;

        // The settings may be null. In that case the converter is built without supplied exchange
        // rates and with no intermediary currencies.
        final VeldeFenTradingSettings tradingSettings = broker.getTradingSettings();
        boolean exchangeRatesSupplied = false;
        String[] extraCurrencies = null;

        if (tradingSettings != null) {
            exchangeRatesSupplied = tradingSettings.isExchangeRatesSupplied();
            extraCurrencies = tradingSettings.getIntermediaryExchangeCurrencies();
        }

        // The converter is created first because both the subscription manager and the position
        // book take it in their constructors.
        this.rateConverter = new RateConverter(exchangeRatesSupplied, extraCurrencies);
        this.subscriptionManager = new SubscriptionManager(broker, rateConverter);
        this.positionBook = new PositionBook(rateConverter);
        // From this point the delegate can call back into the bridge. tradeAdviseManager is still
        // null here, which is why every handler that uses it checks for null first.
        if (installLink) {
            installTradingLink();
        }
        tradeAdviseManager = new TradeAdviseManager(this, broker);
    }

    public void clearLoginListeners() {
        loginListeners.clear();
    }

    public void removeLoginListener(final LoginListener2 listener) {
        loginListeners.remove(listener);
    }

    /**
     * A listener added while already authenticated immediately receives a synthetic AUTHENTICATED
     * event with null extra fields. It gets that replay even if it was registered before; only the
     * add step skips duplicates.
     */
    public void addLoginListener(final LoginListener2 listener) {
        synchronized (loginStateLock) {
            if (loginState == LoginState.AUTHENTICATED) {
                listener.onLogin(new LoginEvent(LoginState.AUTHENTICATED, null, null));
            }
        }
        if (!loginListeners.contains(listener)) {
            loginListeners.add(listener);
        }
    }

    public void removeTradingListener(final TradingListener listener) {
        tradingListeners.remove(listener);
    }

    public void addOrderListener(final OrderListener listener) {
        if (!orderListeners.contains(listener)) {
            orderListeners.add(listener);
        }
    }

    public void removeGlobalPriceBookListener(final PriceBookListener listener) {
        subscriptionManager.removeListener(null, listener);
    }

    public void addTradingListener(final TradingListener listener) {
        if (!tradingListeners.contains(listener)) {
            tradingListeners.add(listener);
        }
    }

    public void removeTradeDataListener(final TradeDataListener listener) {
        tradeDataListeners.remove(listener);
    }

    public void removeNotificationListener(final NotificationListener listener) {
        notificationListeners.remove(listener);
    }

    public void addTradeDataListener(final TradeDataListener listener) {
        if (!tradeDataListeners.contains(listener)) {
            tradeDataListeners.add(listener);
        }
    }

    public void addNotificationListener(final NotificationListener listener) {
        if (!notificationListeners.contains(listener)) {
            notificationListeners.add(listener);
        }
    }

    /**
     * Wraps this bridge in a fresh adapter and hands it to the delegate. From then on the
     * delegate's callbacks arrive at this bridge's handlers.
     */
    public void installTradingLink() {
        tradingLinkAdapter = new TradingLinkAdapter(this);
        delegate.setVeldeFenTradingLink(tradingLinkAdapter);
    }

    /**
     * A new timer is created on every call. handleLoginEvent therefore calls stopRefreshTimer
     * first, so the previous timer is cancelled before its reference is overwritten.
     */
    public final void startRefreshTimer() {
        refreshTimer = new RefreshTimer(200L, this);
        refreshTimer.start();
    }

    /**
     * The field is cleared after cancelling, so repeated calls do nothing and handlePriceUpdate
     * stops requesting refreshes.
     */
    public final void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void destroy() {
        // disconnect() logs out and empties the caches but keeps the login listeners. They are
        // cleared only here, before the delegate is destroyed.
        disconnect();
        loginListeners.clear();
        delegate.destroy();
    }

    @Override
    public boolean disconnect(boolean logout) {
        // The flag is raised before anything else, and all local state is emptied before the
        // delegate is told, so the method's result is the delegate's alone. Login listeners are
        // deliberately left registered.
        disconnected = true;
        labelledInfo = null;
        // Subscriptions are cleared before the price feeds are shut down. Each map is then emptied
        // under its own lock, matching how the readers lock it.
        subscriptionManager.clearSubscriptions();
        positionBook.reset();
        rateConverter.reset();
        subscriptionManager.shutdownPriceFeeds();
        synchronized (instrumentsBySymbol) {
            instrumentsBySymbol.clear();
        }
        synchronized (relatedInstrumentsByGroup) {
            relatedInstrumentsByGroup.clear();
        }
        synchronized (groupNames) {
            groupNames.clear();
        }
        synchronized (categoryLock) {
            instrumentCategories = null;
        }

        ordersCache.clear();
        tradeDataListeners.clear();
        tradingListeners.clear();
        orderListeners.clear();
        otpKey = null;
        notificationListeners.clear();
        instrumentStatuses.clear();
        stopRefreshTimer();
        return delegate.disconnect(logout);
    }

    @Override
    public PriceLevelWarning checkPriceLevels(Order... orders) {
        return delegate.checkPriceLevels(orders);
    }

    @Override
    public boolean disconnect() {
        // The no-argument form always logs out.
        return disconnect(true);
    }

    @Override
    public boolean connect(TradingAccount newAccount) {
        return connect(newAccount, null);
    }

    @Override
    public boolean connect(final TradingAccount newAccount, final Object loginAdditionalData) {
        // The account, its username and its password are each required, and a missing one throws
        // before any state changes. Only the username is written to the log.
        if (newAccount == null) {
            throw new RuntimeException("The tradingAccount cannot be null.");
        } else {
            final String tradingUsername = newAccount.getTradingUsername();

            if (tradingUsername == null) {
                throw new RuntimeException("The tradingUsername cannot be null.");
            } else {
                TradingUtilities.LOGGER.log(Level.INFO, new java.util.Date(System.currentTimeMillis())
                        + " Connecting with trading username: " + tradingUsername);
            }

            final String tradingPassword = newAccount.getTradingPassword();

            if (tradingPassword == null) {
                throw new RuntimeException("The tradingPassword cannot be null.");
            }
        }

        // Accounts and the OTP key from a previous session are dropped before delegating, so later
        // multiple-account and key-exchange callbacks start from an empty state.
        synchronized (availableAccounts) {
            availableAccounts.clear();
        }
        disconnected = false;
        otpKey = null;
        tradingAccount = newAccount;

        // A non-null extra payload selects the two-argument delegate call. A null payload uses the
        // plain form.
        if (loginAdditionalData != null) {
            return delegate.connect(newAccount, loginAdditionalData);
        } else {
            return delegate.connect(newAccount);
        }
    }

    @Override
    public boolean changePassword(String oldPassword, String newPassword) {
        return delegate.changePassword(oldPassword, newPassword);
    }

    @Override
    public String closePosition(String brokerId, String positionId, double amount) {
        return delegate.closePosition(brokerId, positionId, amount);
    }

    @Override
    public String closePosition(String brokerId, String positionId) {
        return delegate.closePosition(brokerId, positionId);
    }

    @Override
    public List closeAllPositions() {
        return delegate.closeAllPositions();
    }

    @Override
    public List closePositions(String brokerId) {
        return delegate.closePositions(brokerId);
    }

    @Override
    public String editOrder(Order order) {
        // The delegate receives a clone, not the caller's Order object.
        return delegate.editOrder(order.clone());
    }

    @Override
    public String editOCO(Order... orders) {
        // The cloned array keeps the original length and order. Null entries stay null at the same
        // index rather than being skipped.
        Order[] cloned = new Order[orders.length];
        for (int i = 0; i < orders.length; i++) {
            Order order = orders[i];
            if (order != null) {
                cloned[i] = order.clone();
            }
        }
        return delegate.editOCO(cloned);
    }

    @Override
    public List cancelOrders(List orders) {
        // Every element is cast to Order and cloned, so a null element or a non-Order element
        // throws before the delegate is called.
        final List clonedOrders = new ArrayList();
        for (final Iterator i = orders.iterator(); i.hasNext();) {
            clonedOrders.add(((Order) i.next()).clone());
        }
        return delegate.cancelOrders(clonedOrders);
    }

    @Override
    public boolean requestOrderEntitlementsForSymbol(String brokerId) {
        return delegate.requestOrderEntitlementsForSymbol(brokerId);
    }

    @Override
    public OrderEntitlement getOrderEntitlementsForSymbol(String brokerId) {
        return delegate.getOrderEntitlementsForSymbol(brokerId);
    }

    @Override
    public boolean requestRelatedInstruments(String brokerId) {
        return delegate.requestRelatedInstruments(brokerId);
    }

    /**
     * Checks the exact group name first, then the first partial match. Example: with "EUR.USD"
     * stored and symbol "usd", the partial match finds "EUR.USD". If the matched group's
     * instrument is cached, listeners get onInstrumentDetails and the result is true without
     * asking the delegate. A matched group without a cached instrument returns false. Only when no
     * group matches does the delegate decide.
     */
    @Override
    public boolean resolveInstrumentForGroup(String symbol) {
        String groupName;
        synchronized (groupNames) {
            groupName = (String) groupNames.get(symbol);

            if (groupName == null) {
                // findGroupNameMatch locks groupNames again, which is allowed because Java
                // monitors are reentrant.
                groupName = findGroupNameMatch(symbol);
            }
        }

        if (groupName != null) {
            final InstrumentInformation info;
            synchronized (instrumentsBySymbol) {
                info = (InstrumentInformation) instrumentsBySymbol.get(groupName);
            }

            if (info == null) {
                return false;
            } else {
                final Iterator iter = tradeDataListeners.iterator();

                while (iter.hasNext()) {
                    final TradeDataListener listener = (TradeDataListener) iter.next();
                    listener.onInstrumentDetails(info);
                }

                return true;
            }
        }
        return delegate.resolveInstrumentForGroup(symbol);
    }

    /**
     * Returns the stored value of the first key that symbolPartsMatch accepts. HashMap iteration
     * order is unspecified, so when several keys match, which one wins is not defined.
     */
    public String findGroupNameMatch(String groupCandidate) {
        synchronized (groupNames) {
            final Iterator mapKeys = groupNames.keySet().iterator();

            while (mapKeys.hasNext()) {
                final String key = (String) mapKeys.next();

                if (symbolPartsMatch(groupCandidate, key)) {
                    return (String) groupNames.get(key);
                }
            }
        }

        return null;
    }

    /**
     * Returns true if every dot-separated part of the symbol occurs, ignoring case, among the parts of the candidate.
     */
    public static boolean symbolPartsMatch(final String symbol, final String candidate) {
        // split takes a regular expression, so the dot is escaped. Trailing empty parts are
        // dropped, so "EUR." behaves like "EUR". Example: "eur.usd" against "FX.USD.EUR" is true,
        // while "EUR.GBP" against "EUR.USD" fails on "GBP".
        final String[] symbolComponents = symbol.split("\\.");
        final String[] candComponents = candidate.split("\\.");

        for (int i = 0, count = symbolComponents.length; i < count; i++) {
            boolean found = false;

            for (int j = 0, count2 = candComponents.length; j < count2; j++) {
                if (symbolComponents[i].equalsIgnoreCase(candComponents[j])) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String runFullReport(FullReportRequest fullReportRequest, FullReportCallbackListener fullReportCallbackListener) {
        // Both arguments are required, and a null one throws before the delegate is called.
        if (fullReportRequest == null) {
            throw new RuntimeException("The fullReportRequest cannot be null.");
        } else if (fullReportCallbackListener == null) {
            throw new RuntimeException("The fullReportCallbackListener cannot be null.");
        } else {
            return delegate.runFullReport(fullReportRequest, fullReportCallbackListener);
        }
    }

    @Override
    public String getAccountOperationsHistory(long from, long to, AccountOperationsHistoryCallbackListener callbackListener) {
        return delegate.getAccountOperationsHistory(from, to, callbackListener);
    }

    @Override
    public boolean placeActivityLogRequest(final ActivityLogRequestObject requestObject) {
        return delegate.placeActivityLogRequest(requestObject);
    }

    @Override
    public String getClosedPositions(ClosedPositionsRequest closedPositionsRequest, ClosedPositionsCallbackListener closedPositionsCallbackListener) {
        // If the request-object form returns null, the same callback is asked again through the
        // timestamp-range form. The returned id is still null in that case.
        String request = delegate.getClosedPositions(closedPositionsRequest, closedPositionsCallbackListener);
        if (request == null) {
            delegate.getClosedPositions(closedPositionsRequest.getBeginTimestamp(), closedPositionsRequest.getEndTimestamp(), closedPositionsCallbackListener);
        }
        return request;
    }

    @Override
    public String getAccountConversionUrl() {
        return delegate.getAccountConversionUrl();
    }

    @Override
    public String getDepositUrl() {
        return delegate.getDepositUrl();
    }

    @Override
    public String getLiveAccountUrl() {
        return delegate.getLiveAccountUrl();
    }

    @Override
    public VeldeFenTradingSettings getTradingSettings() {
        return delegate.getTradingSettings();
    }

    @Override
    public Long getServerTimezoneOffset() {
        return delegate.getServerTimezoneOffset();
    }

    @Override
    public InstrumentChartParameters getChartParamsForInstrument(String symbol) {
        return delegate.getChartParamsForInstrument(symbol);
    }

    @Override
    public String getAuthenticationToken() {
        // Returns null instead of failing when no delegate is set.
        if (delegate != null) {
            return delegate.getAuthenticationToken();
        }
        return null;
    }

    @Override
    public void requestOrderEstimatedFees(EstimatedFeesRequest estimatedFeesRequest, EstimatedFeesCallbackListener estimatedFeesCallbackListener) {
        delegate.requestOrderEstimatedFees(estimatedFeesRequest, estimatedFeesCallbackListener);
    }

    @Override
    public PasswordPolicy getPasswordPolicy() {
        return delegate.getPasswordPolicy();
    }

    @Override
    public void handleAuthorization(String value, String endPoint) {
        delegate.handleAuthorization(value, endPoint);
    }

    @Override
    public String toString() {
        return "VeldeFenTradingBridge [broker=" + delegate + ", tradingAccount=" + tradingAccount + "]";
    }

    public final void handleInstrumentSubscription(InstrumentSubscriptionEvent subscription) {
        // The status is recorded for every event. Any status other than OK also drops the symbol
        // from the subscription manager.
        instrumentStatuses.put(subscription.getSymbol(), subscription.getStatus());
        if (subscription.getStatus() != InstrumentSubscriptionStatus.OK) {
            subscriptionManager.removeSymbol(subscription.getSymbol());
        }
        boolean notify = false;

        // Only instruments that are cached and visible cause a notification. The check runs under
        // the map lock, while the listeners are called outside it.
        synchronized (instrumentsBySymbol) {
            InstrumentInformation instrument = (InstrumentInformation) instrumentsBySymbol.get(subscription.getSymbol());

            if (instrument != null && instrument.isVisible()) {
                notify = true;
            }
        }

        if (notify) {
            final Iterator iter = tradeDataListeners.iterator();

            while (iter.hasNext()) {
                final TradeDataListener tradeDataListener = (TradeDataListener) iter.next();
                tradeDataListener.onInstrumentSubscription(subscription);
            }
        }
    }

    public void requestInstrumentSubscription(final String symbol, final boolean subscribe) {
        // A null or empty symbol is ignored in both directions.
        if (symbol != null && !symbol.isEmpty()) {
            if (subscribe) {
                subscriptionManager.addListener(symbol, false, instrumentSubscriptionListener);
            } else {
                subscriptionManager.removeListener(symbol, instrumentSubscriptionListener);
            }
        }
    }

    public final void handleLoginEvent(final LoginEvent loginEvent) {
        TradingUtilities.LOGGER.log(Level.INFO, new java.util.Date(System.currentTimeMillis()) + " fireLoginEvent: loginEvent=" + loginEvent);
        synchronized (loginStateLock) {
            // The state is written under the lock. The timer is then restarted only for
            // AUTHENTICATED, so every other state leaves it stopped before the listeners hear
            // about the event.
            loginState = loginEvent.getLoginState();
        }
        stopRefreshTimer();
        if (loginState == LoginState.AUTHENTICATED) {
            startRefreshTimer();
        }
        final Iterator iter = loginListeners.iterator();

        while (iter.hasNext()) {
            final LoginListener2 listener = (LoginListener2) iter.next();
            listener.onLogin(loginEvent);
        }
    }

    public void handleMultipleAccounts(final List accountsList, final String defaultAccount) {
        // A null list leaves the account list empty and notifies no listener, but the default
        // account is still recorded.
        synchronized (availableAccounts) {
            availableAccounts.clear();
            if (accountsList != null) {
                availableAccounts.addAll(accountsList);
            }
        }
        // tradingAccount is set by connect, so this callback must come after a connect.
        tradingAccount.setAccountToConnect(defaultAccount);
        if (tradeDataListeners != null && accountsList != null) {
            // Each listener receives the same snapshot copy, taken outside the lock, so later
            // changes to availableAccounts do not reach it.
            final List clonedAccounts = new ArrayList(availableAccounts);
            final Iterator iter = tradeDataListeners.iterator();
            while (iter.hasNext()) {
                TradeDataListener listener = (TradeDataListener) iter.next();
                listener.onMultipleAccounts(clonedAccounts, defaultAccount);
            }
        }
    }

    public void handleOtpNotification(final OTPNotification notification) {
        // A null notification is ignored. Otherwise every notification goes to the order
        // listeners, but the key is kept only from a KEY_EXCHANGE notification that carries one.
        if (notification != null) {

            if (OTPNotificationType.KEY_EXCHANGE == notification.getNotificationType() && notification.getOtpKey() != null) {
                otpKey = notification.getOtpKey();
            }

            final Iterator iter = orderListeners.iterator();

            while (iter.hasNext()) {
                final OrderListener orderListener = (OrderListener) iter.next();
                orderListener.onNotification(notification);
            }
        }
    }

    public final void notifyEntitlement(final OrderEntitlement entitlement, final String brokerId) {
        final Iterator iter = tradeDataListeners.iterator();
        while (iter.hasNext()) {
            final TradeDataListener listener = (TradeDataListener) iter.next();
            listener.onEntitlement(entitlement, brokerId);
        }
    }

    public final void notifyOrderEvent(final OrderEvent orderEvent) {
        final Iterator iter = tradeDataListeners.iterator();
        while (iter.hasNext()) {
            final TradeDataListener listener = (TradeDataListener) iter.next();
            listener.onOrderEvent(orderEvent);
        }
    }

    /**
     * Applies the event to the orders cache and to the per-symbol order price registration, then
     * notifies listeners. Events without an order skip the switch and are still forwarded. With an
     * order present, the status must be non-null, because switching on null throws.
     */
    public final void handleOrderEvent(final OrderEvent orderEvent) {
        boolean orderNotification = true;
        Order order = orderEvent.getOrder();
        if (order != null) {
            final OrderStatus status = orderEvent.getOrderStatus();
            final String brokerId = order.getInstrumentInformation().getSymbol();
            switch (status) {
                case PLACED:
                    // PLACED both caches the order and registers the order price listener for its
                    // symbol. Registering the same symbol again for further orders is left to the
                    // subscription manager.
                    ordersCache.addOrder(order);
                    //add price synch listener
                    subscriptionManager.addListener(brokerId, false, orderPriceBookListener);
                    break;
                case CHANGED:
                    ordersCache.editOrder(order);
                    break;
                case CANCELED:
                case DONE:
                    if (tradeAdviseManager != null) {
                        tradeAdviseManager.onOrderEvent(order.getClientOrderID(), null);
                    }

                    // A CANCELED or DONE event for an order the cache does not hold is not
                    // forwarded to listeners. Example: a DONE for an id never placed yields null
                    // here, so only the error line is printed.
                    Order removed = ordersCache.removeOrderById(order.getOrderID());
                    orderNotification = removed != null;
                    final List ordersBySymbol = ordersCache.getOrdersBySymbol(brokerId);
                    // The price registration is removed only once no cached order remains on the
                    // symbol, so other orders on it keep theirs.
                    if (ordersBySymbol == null || ordersBySymbol.size() == 0) {
                        subscriptionManager.removeListener(brokerId, orderPriceBookListener);
                    }
                    break;
                case COMMAND_REJECTED:
                    if (tradeAdviseManager != null) {
                        // A rejected command is handed to tradeAdviseManager with the event, and
                        // that order's waiters are released with the rejection details.
                        tradeAdviseManager.onOrderEvent(order.getClientOrderID(), orderEvent);
                        tradeAdviseManager.releaseOrderWaiters(order, orderEvent.getDetails());
                    }

                    break;
                default:
                    break;
            }
        }

        if (orderNotification) {
            notifyOrderEvent(orderEvent);
        } else {
            System.err.println("Order " + order + " not found in cache");
        }
    }

    /**
     * Rebuilds open, net and summary figures from the open positions and pushes them to trade data
     * listeners. The settings must be non-null, since they are used without a check.
     */
    public void recalculateAccountPnL() {

        final VeldeFenTradingSettings tradingSettings = getTradingSettings();

        boolean notify = false;

        final OpenProfitLossProvider openProfitLossProvider = tradingSettings.getOpenProfitLossProvider();
        double openPLValue = 0.0;
        boolean haveOpenPLValue = false;

        if (openProfitLossProvider != null) {
            // A NaN from the provider counts as no value. Account open P/L then changes only if
            // per-position recalculation is supported.
            final double lpOpenPLValue = openProfitLossProvider.getOpenPL(rateConverter, tradingSettings.isPLComputedAtMidPrice());

            if (!Double.isNaN(lpOpenPLValue)) {
                openPLValue += lpOpenPLValue;
                haveOpenPLValue = true;
            }
        }

        final boolean supportsAccountPnLRecalculation = tradingSettings.supportsAccountPnLRecalculation();

        if (haveOpenPLValue || supportsAccountPnLRecalculation) {
            notify = true;
        }

        final List openPositions = positionBook.getOpenPositions(tradingSettings);
        final Iterator i = openPositions.iterator();
        double totalInterest = 0.0;
        double totalCommission = 0.0;
        final boolean netProfitLossRecalculatedAndDisplayed = tradingSettings.isNetProfitLossRecalculatedAndDisplayed();
        // With recalculation on, each position's open P/L is added to the provider's figure.
        // Example: provider 5.0 plus positions 2.0 and -1.0 stores 6.0. With neither a value nor
        // recalculation, the stored open P/L is left as it was.
        while (i.hasNext()) {
            final PositionInfoWrapper openPosition = (PositionInfoWrapper) i.next();

            if (supportsAccountPnLRecalculation) {
                openPLValue += openPosition.getOpenProfitLoss();
            }

            if (netProfitLossRecalculatedAndDisplayed) {
                totalInterest += openPosition.getInterest();
                totalCommission += openPosition.getCommission();
            }
        }

        // The fields are set together while holding the AccountData monitor. With the net flag on,
        // the interest and commission totals replace the stored values and net P/L is set to NaN.
        synchronized (accountData) {
            if (haveOpenPLValue || supportsAccountPnLRecalculation) {
                accountData.setOpenProfitLoss(openPLValue);
            }
            if (netProfitLossRecalculatedAndDisplayed) {
                notify = true;
                accountData.setAcumulatedRoll(totalInterest);
                accountData.setCommission(totalCommission);
                accountData.setNetProfitLoss(Double.NaN);
            }
        }

        // Listeners always receive the open positions and the currency exposures, and receive
        // account data only when something above changed it.
        final List exposures = positionBook.getNetCurrencyExposures();
        final Iterator iter = tradeDataListeners.iterator();

        while (iter.hasNext()) {
            final TradeDataListener listener = (TradeDataListener) iter.next();
            if (notify) {
                listener.onAccountData(accountData);
            }
            listener.onOpenPositions(openPositions);
            listener.onPositionSummary(exposures);
        }
    }

    public final void handlePasswordChange(final PasswordChangeEvent passwordChangeEvent) {
        final Iterator iter = tradingListeners.iterator();

        while (iter.hasNext()) {
            final TradingListener listener = (TradingListener) iter.next();
            listener.onPasswordChange(passwordChangeEvent);
        }
    }

    /**
     * The position is stored in the book before the cache is asked. If ordersCache.updatePosition
     * returns false, nothing else happens: no price registration changes, no listener calls, no
     * P/L recalculation.
     */
    public final void handlePositionEvent(final PositionEvent positionEvent) {
        final PositionWrapper positionWrapper = positionEvent.getPositionWrapper();
        positionBook.addPosition(positionWrapper);

        if (ordersCache.updatePosition(positionEvent)) {
            final String brokerId = positionWrapper.getInstrumentInformation().getSymbol();
            final PositionStatus status = positionEvent.getPositionStatus();
            switch (status) {
                case EDITED:
                case ADDED:
                    if (tradeAdviseManager != null) {
                        tradeAdviseManager.releasePositionWaiters(positionWrapper, positionEvent);
                        tradeAdviseManager.notifySymbolListeners(brokerId);
                    }
                    // EDITED and ADDED both register the open position listener. Duplicate
                    // registration for the same symbol is left to the subscription manager.
                    subscriptionManager.addListener(brokerId, false, positionOpenedListener);
                    break;
                case CLOSED:
                    if (tradeAdviseManager != null) {
                        tradeAdviseManager.releasePositionWaiters(positionWrapper, positionEvent);
                        tradeAdviseManager.notifySymbolListeners(brokerId);
                    }

                    // The open position registration is dropped only when the book reports the
                    // whole symbol closed. Closing one of two positions on a symbol keeps it.
                    if (positionBook.isSymbolClosed(brokerId)) {
                        subscriptionManager.removeListener(brokerId, positionOpenedListener);
                    }

                    final VeldeFenTradingSettings tradingSettings = getTradingSettings();
                    // When the day-close setting is on, a closed position's symbol is also
                    // registered with the closed position listener.
                    if (tradingSettings.isDayClose()) {
                        subscriptionManager.addListener(brokerId, false, positionClosedListener);
                    }
                    break;
                default:
                    break;

            }

            final Iterator iter = tradeDataListeners.iterator();
            while (iter.hasNext()) {
                final TradeDataListener listener = (TradeDataListener) iter.next();
                listener.onPositionEvent(positionEvent);
            }
            recalculateAccountPnL();
        }
    }

    public final void handleTradingNotification(final ClientNotificationMessage clientNotificationMessage) {
        // PING_REQUEST changes nothing. The three account notifications set the trading right, and
        // any other type is logged as a warning. Every type, handled or not, is then forwarded to
        // the notification listeners.
        final NotificationType notificationType = clientNotificationMessage.getNotificationType();

        switch (notificationType) {
            case PING_REQUEST:
                break;
            case ACCOUNT_WAS_ENABLED:
                accountData.setAccountTradingRight(AccountTradingRights.ENABLED_FOR_TRADING);
                break;
            case ACCOUNT_WAS_DISABLED_UNTIL_EOD:
                accountData.setAccountTradingRight(AccountTradingRights.DISABLED_UNTIL_EOD);
                break;
            case ACCOUNT_WAS_DISABLED_UNTIL_MANUAL_INTERVENTION:
                accountData.setAccountTradingRight(AccountTradingRights.DISABLED_UNTIL_MANUAL_INTERVENTION);
                break;
            default:
                TradingUtilities.LOGGER.log(Level.WARNING, "Notification " + notificationType + " not implemented.");
                break;
        }

        final Iterator iter = notificationListeners.iterator();
        while (iter.hasNext()) {
            final NotificationListener listener = (NotificationListener) iter.next();
            listener.onNotification(clientNotificationMessage);
        }
    }

    public final void handlePriceUpdate(final String symbol, final PriceBook priceBook) {
        // The price book is stored in the subscription manager. A refresh is requested only while
        // a timer exists, that is, after an authenticated login.
        subscriptionManager.updatePriceBook(symbol, priceBook);
        if (refreshTimer != null) {
            refreshTimer.requestRefresh();
        }
    }

    public final void handleRelatedInstruments(final String symbol, final List relatedInstruments) {
        // The full list is cached, while listeners receive only its visible instruments.
        synchronized (relatedInstrumentsByGroup) {
            relatedInstrumentsByGroup.put(symbol, relatedInstruments);
        }
        final List filtered = InstrumentsUtil.getVisibleInstruments(relatedInstruments);
        final Iterator iter = tradeDataListeners.iterator();

        while (iter.hasNext()) {
            final TradeDataListener listener = (TradeDataListener) iter.next();
            listener.onNamedList(symbol, filtered);
        }
    }

    public final void handleTradeData(final TradeData tradeData) {
        // tradeAdviseManager is told about the trade's client order id with a null event, the same
        // call a cancelled or done order makes.
        if (tradeAdviseManager != null) {
            tradeAdviseManager.onOrderEvent(tradeData.getClientOrderId(), null);
        }
        final Iterator iter = tradeDataListeners.iterator();
        while (iter.hasNext()) {
            final TradeDataListener listener = (TradeDataListener) iter.next();
            listener.onTradeData(tradeData);
        }
    }

    public final void handleInstrumentCategories(final List instrumentCategoriesList) {
        // instrumentCategories keeps only visible categories, but the symbol map is rebuilt from
        // every instrument of every category in the raw list, hidden ones included. When a symbol
        // appears twice, the later instrument wins.
        final List copyAll = InstrumentsUtil.getVisibleCategory(instrumentCategoriesList);
        synchronized (categoryLock) {
            this.instrumentCategories = new ArrayList(copyAll);
        }
        synchronized (instrumentsBySymbol) {
            instrumentsBySymbol.clear();

            for (final Iterator i = instrumentCategoriesList.iterator(); i.hasNext();) {
                InstrumentCategory category = (InstrumentCategory) i.next();
                List instruments = category.getAllInstruments();
                if (instruments != null) {
                    for (final Iterator j = instruments.iterator(); j.hasNext();) {
                        InstrumentInformation instrumentInformation = (InstrumentInformation) j.next();
                        instrumentsBySymbol.put(instrumentInformation.getSymbol(), instrumentInformation);
                    }
                }
            }
        }
        // The converter receives the map itself, so later changes made under the map lock reach it
        // as well.
        rateConverter.setInstrumentMap(instrumentsBySymbol);
        final Iterator iter = tradeDataListeners.iterator();
        while (iter.hasNext()) {
            final TradeDataListener listener = (TradeDataListener) iter.next();
            // Each listener gets a read-only view of the visible-category copy.
            listener.onInstrumentCategories(Collections.unmodifiableList(copyAll));
        }
    }

    /**
     * A hidden update is not stored, so any cached entry for the symbol remains, but the converter
     * sees every update. Only visible updates reach listeners. An instrument that is fully loaded
     * but not entitled is dropped from the subscription manager.
     */
    public void updateInstrument(final InstrumentInformation instrumentInformation) {
        final String symbol = instrumentInformation.getSymbol();

        synchronized (instrumentsBySymbol) {

            if (instrumentInformation.isVisible()) {
                instrumentsBySymbol.put(symbol, instrumentInformation);
            }
            rateConverter.updateInstrument(instrumentInformation);
        }

        if (instrumentInformation.isVisible()) {
            final Iterator iter = tradeDataListeners.iterator();
            while (iter.hasNext()) {
                final TradeDataListener listener = (TradeDataListener) iter.next();
                listener.onInstrumentInfo(instrumentInformation);
            }
        }

        if (instrumentInformation.isFullyLoaded() && instrumentInformation.isEntitled() == false) {
            subscriptionManager.removeSymbol(instrumentInformation.getSymbol());
        }
    }

    public void updateTradingAccount(final TradingAccount tradingAccount) {
        // Only the username is copied into the account held since connect, which must already be
        // set.
        this.tradingAccount.setTradingUsername(tradingAccount.getTradingUsername());
    }

    public final void updateAccountData(final AccountData accountSummary) {
        // The summary is merged into the existing object. Converter currencies change only when
        // the account currency is non-blank, so a value of "  " leaves them untouched.
        accountData.update(accountSummary);
        final String accountCurrency = accountSummary.getAccountCurrency();
        final String equityCurrency = accountSummary.getEquityCurrency();
        if (accountCurrency != null && accountCurrency.trim().length() > 0) {
            rateConverter.setAccountCurrencies(accountCurrency, equityCurrency);
        }
        final Iterator iter = tradeDataListeners.iterator();
        while (iter.hasNext()) {
            final TradeDataListener listener = (TradeDataListener) iter.next();
            listener.onAccountData(accountData);
        }
    }

    public void updateAccountWallets(final List wallets) {
        // A null or empty list is ignored, so the previous wallets stay. Each listener receives
        // its own copy of the incoming list.
        if (wallets != null && !wallets.isEmpty()) {
            synchronized (wallets) {
                accountWallets.clear();
                accountWallets.addAll(wallets);
            }
            final Iterator iter = tradeDataListeners.iterator();

            while (iter.hasNext()) {
                final TradeDataListener listener = (TradeDataListener) iter.next();
                listener.onAccountWallets(new ArrayList(wallets));
            }
        }
    }

    public final void notifyActivityLog(final List list) {
        final Iterator iter = tradeDataListeners.iterator();

        while (iter.hasNext()) {
            final TradeDataListener listener = (TradeDataListener) iter.next();
            listener.onActivityLog(list);
        }
    }

    public final void updateOrders(final List allOrders) {
        // The cache is emptied and refilled while holding its monitor. Each order registers the
        // order price listener for its symbol, once per order even when orders share a symbol.
        synchronized (ordersCache) {
            ordersCache.clearOrdersCache();

            for (final Iterator i = allOrders.iterator(); i.hasNext();) {
                Order order = (Order) i.next();

                ordersCache.addOrder(order);
                //add price synch listener
                subscriptionManager.addListener(order.getInstrumentInformation().getSymbol(), false, orderPriceBookListener);
            }
        }

        final Iterator iter = tradeDataListeners.iterator();

        while (iter.hasNext()) {
            final TradeDataListener listener = (TradeDataListener) iter.next();
            // Listeners receive the incoming list itself, not a copy.
            listener.onAllOrdersLoaded(allOrders);
        }
    }

    public final void updatePositions(final List positions) {
        // The old positions are collected before the book is cleared, because the clean-up loop
        // below compares their symbols with the new list.
        final List oldPositionsSnapshot = positionBook.collectPositions(getTradingSettings(), true);
        final Set originalPositionBrokerIds = new HashSet();
        positionBook.clearPositions();
        for (final Iterator i = positions.iterator(); i.hasNext();) {

            PositionWrapper positionWrapper = (PositionWrapper) i.next();
            positionBook.addPosition(positionWrapper);

            // Open positions get the opened listener. Closed positions get the closed listener.
            // The set collects every symbol in the new list.
            originalPositionBrokerIds.add(positionWrapper.getInstrumentInformation().getSymbol());
            if (!positionWrapper.isClosed()) {
                subscriptionManager.addListener(positionWrapper.getInstrumentInformation().getSymbol(), false, positionOpenedListener);
            } else {
                subscriptionManager.addListener(positionWrapper.getInstrumentInformation().getSymbol(), false, positionClosedListener);
            }
        }

        // The orders cache is given the same list after the book has been rebuilt. Example for the
        // clean-up below: old symbols A and B, new symbols B and C; A loses its closed position
        // registration, and B and C keep theirs.
        ordersCache.loadPositions(positions);

        // Any symbol from the old snapshot that is absent from the new list loses its
        // closed-position listener. Symbols still in the new list keep it.
        for (final Iterator i = oldPositionsSnapshot.iterator(); i.hasNext();) {
            final PositionInfoWrapper positionInfo = (PositionInfoWrapper) i.next();
            if (!originalPositionBrokerIds.contains(positionInfo.getInstrumentInformation().getSymbol())) {
                subscriptionManager.removeListener(positionInfo.getInstrumentInformation().getSymbol(), positionClosedListener);
            }
        }

        final Iterator iter = tradeDataListeners.iterator();
        while (iter.hasNext()) {
            final TradeDataListener listener = (TradeDataListener) iter.next();
            listener.onAllPositionsLoaded(positions);
        }
    }

    public List getOpenPositionsList() {
        final VeldeFenTradingSettings tradingSettings = getTradingSettings();
        return positionBook.getOpenPositions(tradingSettings);
    }

    @Override
    public void changeCurrency(String currency) {
        // The local account data takes the new currency before the delegate is asked to switch.
        accountData.setAccountCurrency(currency);
        delegate.changeCurrency(currency);
    }

    @Override
    public String placeOrder(Order order) {
        // The caller's order is logged in its log format, and the delegate then receives a clone.
        final String sOrder = order.toLogFormat();
        TradingUtilities.LOGGER.log(Level.INFO, "placeOrder: " + sOrder);

        return delegate.placeOrder(order.clone());
    }

    /**
     * Without a custom calculator, P/L is profit multiplier × converted point × openAmount,
     * positive only for LIMIT_TP. Example: multiplier 10, converted point 0.5 and openAmount 2 give
     * 10, or -10 for any other order type.
     */
    public double calculateOpenProfit(final InstrumentInformation instrumentInformation, final PriceSide side, final double point, final double rate,
            final OrderSide orderSide, double openAmount, double openPrice, final OrderType orderType) {
        // A custom calculator takes over completely. It receives rate and openPrice, while point
        // and orderType are ignored on that path. The default path uses point and the instrument's
        // to-currency instead.
        final OpenProfitCalculator customCalc = getTradingSettings().getOpenProfitCalculator();
        if (customCalc != null) {
            return customCalc.calculate(instrumentInformation, side, rate, rateConverter, orderSide, openAmount, openPrice);
        }

        final double p = instrumentInformation.getProfitMultiplier();
        final double pl = p * convertAmount(point, instrumentInformation.getToCurrency()) * openAmount;

        if (orderType == OrderType.LIMIT_TP) {
            return pl;
        }
        return -pl;
    }

    @Override
    public boolean subscribeInstrument(final String symbol, final boolean subscribeOnly) {
        // Subscription requests go to the subscription manager rather than straight to the
        // delegate.
        return subscriptionManager.subscribe(symbol, subscribeOnly);
    }

    @Override
    public void unsubscribeInstrument(final String symbol) {
        subscriptionManager.unsubscribe(symbol);
    }

    /**
     * Never returns null. When the converter has no book for the id, a new PriceBook for that id
     * is returned without being stored. A null id throws.
     */
    public PriceBook getPriceBook(final String brokerId) {

        if (brokerId == null) {
            throw new RuntimeException("The symbol cannot be null.");
        } else {
            final PriceBook priceBook = rateConverter.getPriceBook(brokerId);

            if (priceBook != null) {
                return priceBook;
            } else {
                return new PriceBook(brokerId);
            }
        }
    }

    public boolean isSubscribed(final String brokerId) {
        return subscriptionManager.isSubscribed(brokerId);
    }

    @Override
    public LoginAuthenticationResult testAuthentication(String brokerUser, String brokerPass) {
        return delegate.testAuthentication(brokerUser, brokerPass);
    }

    public double convertAmount(final double amount, final String target) {
        return rateConverter.convert(amount, target, "");
    }

    public LoginState getLoginState() {
        synchronized (loginStateLock) {
            return loginState;
        }
    }

    /**
     * Cases: a cached visible instrument is returned. A cached hidden one is returned only when
     * visibleOnly is false. An unknown symbol gets a placeholder, cached and returned, when the
     * instrument list is not supplied, regardless of visibleOnly; otherwise the result is null. In
     * the else-if, && binds tighter than ||.
     */
    public final InstrumentInformation lookupInstrument(String symbol, boolean visibleOnly) {
        InstrumentInformation information;

        synchronized (instrumentsBySymbol) {
            information = (InstrumentInformation) instrumentsBySymbol.get(symbol);
        }

        if (information == null && !getTradingSettings().isInstrumentListSupplied()) {
            information = new InstrumentInformation(-1, symbol, "");
            cacheInstrument(information);
        } else if (information == null || !information.isVisible() && visibleOnly) {
            information = null;
        }

        return information;
    }

    /**
     * New symbols are also appended to the first category, and a nameless category is created when
     * none exists. A replaced symbol leaves the categories alone. The previous entry, or null, is
     * returned so callers can tell whether the symbol was new.
     */
    public final InstrumentInformation cacheInstrument(final InstrumentInformation information) {
        final InstrumentInformation previous;
        synchronized (instrumentsBySymbol) {
            previous = (InstrumentInformation) instrumentsBySymbol.put(information.getSymbol(), information);
        }
        synchronized (categoryLock) {

            if (previous == null) {
                if (instrumentCategories == null) {
                    instrumentCategories = new ArrayList();
                }

                if (instrumentCategories.isEmpty()) {
                    List instruments = new ArrayList();
                    instruments.add(information);
                    instrumentCategories.add(new InstrumentCategory("", null, instruments));
                } else {
                    ((InstrumentCategory) instrumentCategories.get(0)).addInstrument(information);
                }
            }
        }

        return previous;
    }

    public AccountData getAccountData() {
        return accountData;
    }

    /**
     * notify doubles as a visible-only filter, both for the instrument lookup and for the related
     * list found by group name. The fallback through findGroupNameMatch returns the stored list
     * unfiltered.
     */
    public List lookupRelatedInstruments(String symbol, boolean notify) {
        final InstrumentInformation instrumentInformation = lookupInstrument(symbol, notify);

        if (instrumentInformation != null && instrumentInformation.getGroupName() != null) {
            List relatedInstruments;
            synchronized (relatedInstrumentsByGroup) {
                relatedInstruments = (List) relatedInstrumentsByGroup.get(instrumentInformation.getGroupName());
            }

            if (notify) {
                relatedInstruments = InstrumentsUtil.getVisibleInstruments(relatedInstruments);
            }

            return relatedInstruments;
        }

        // Reached when the instrument is unknown or has no group name. The symbol is then matched
        // part by part against the resolved group names.
        final String groupName = findGroupNameMatch(symbol);

        if (groupName != null) {
            synchronized (relatedInstrumentsByGroup) {
                return (List) relatedInstrumentsByGroup.get(groupName);
            }
        }

        return null;
    }

    public List getRelatedInstruments(String symbol) {
        return lookupRelatedInstruments(symbol, true);
    }

    public InstrumentInformation findVisibleInstrument(String symbol) {
        return lookupInstrument(symbol, true);
    }

    public List getAvailableAccounts() {
        synchronized (availableAccounts) {
            // Callers get a copy taken under the list lock, so they can iterate it without holding
            // that lock.
            return new ArrayList(availableAccounts);
        }
    }

    public OrdersCache getOrdersCache() {
        return ordersCache;
    }

    /**
     * Intentionally empty. Links flow from the bridge to the delegate through installTradingLink,
     * never the other way.
     */
    @Override
    public void setVeldeFenTradingLink(VeldeFenTradingLink link) {

    }

    public List getInstrumentCategories() {
        // Returns null before any categories are known, and a copy afterwards, so callers cannot
        // change the shared list.
        synchronized (categoryLock) {
            if (instrumentCategories == null) {
                return null;
            } else {
                return new ArrayList(instrumentCategories);
            }
        }
    }

    /**
     * With notify true, hidden instruments are left out. Sorting uses the instruments' natural
     * ordering and runs on the private copy after the lock is released.
     */
    public final List collectInstruments(boolean notify) {
        List allInstruments;

        synchronized (instrumentsBySymbol) {
            allInstruments = new ArrayList(instrumentsBySymbol.size());
            final Iterator i = instrumentsBySymbol.values().iterator();

            while (i.hasNext()) {
                final InstrumentInformation item = (InstrumentInformation) i.next();

                if (!item.isVisible() && notify) {
                    continue;
                }

                allInstruments.add(item);
            }
        }

        Collections.sort(allInstruments);
        return allInstruments;
    }

    public List getAllInstruments() {
        return collectInstruments(true);
    }

    /**
     * Returns an empty list when the order has no contingency ids. Otherwise the order comes
     * first, followed by each id's cached order.
     */
    public List getContingencyOrders(final Order order) {
        final List list = new ArrayList();
        final List cumres = order.getContingencyOrderIds();

        if (cumres != null && cumres.size() > 0) {
            list.add(order);

            for (final Iterator i = cumres.iterator(); i.hasNext();) {
                final String id = (String) i.next();

                final Order isOrder = ordersCache.getOrderById(id);

                if (isOrder != null) {
                    list.add(isOrder);
                } else {
                    //Search all orders whose first contingency id is this id
                    final Iterator iter = ordersCache.getAllOrders().iterator();

                    while (iter.hasNext()) {
                        final Order cOrder = (Order) iter.next();
                        final List cOrderContingencies = cOrder.getContingencyOrderIds();
                        if (cOrderContingencies != null && cOrderContingencies.size() > 0 && !cOrder.equals(order)) {
                            if (cOrderContingencies.get(0).equals(id)) {
                                list.add(cOrder);
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    @Override
    public VeldeFenTradingInfo getTradingInfo() {
        return delegate.getTradingInfo();
    }

    @Override
    public String requestHistoricalChart(HistoricalChartRequest historicalChartRequest, TradeHistoricalDataListener tradeHistoricalDataListener) {
        return delegate.requestHistoricalChart(historicalChartRequest, tradeHistoricalDataListener);
    }

    @Override
    public LiquidityProviderInfo getLiquidityProvider(String symbol) {
        return delegate.getLiquidityProvider(symbol);
    }

    @Override
    public SelectAccountStatus accountSelected(AccountData oldAccount) {
        return delegate.accountSelected(oldAccount);
    }

    public boolean subscribePriceBook(String symbol, PriceBookListener listener) {
        return subscribePriceBook(symbol, false, listener);
    }

    public boolean subscribePriceBook(String symbol, boolean marketDepth, PriceBookListener listener) {
        // Market depth is forced off when the delegate's settings do not support it.
        if (!delegate.getTradingSettings().isMarketDepthSupported()) {
            marketDepth = false;
        }
        // A symbol that is unknown, or hidden while the instrument list is supplied, is refused
        // without subscribing. With no supplied list, lookupInstrument creates a placeholder, so
        // the subscription goes ahead.
        if (lookupInstrument(symbol, true) == null) {
            return false;
        }
        return subscriptionManager.addListener(symbol, marketDepth, listener);
    }

    public final void addPriceSynchListener(String brokerId) {
        // The second check inside the lock keeps two threads from both creating a listener for one
        // id. The subscription itself is attempted on every call, and its result is not returned.
        if (!priceSynchListeners.containsKey(brokerId)) {
            synchronized (priceSynchListeners) {
                if (!priceSynchListeners.containsKey(brokerId)) {
                    priceSynchListeners.put(brokerId, new EmptyPriceBookListener());
                }
            }
        }

        subscribePriceBook(brokerId, (PriceBookListener) priceSynchListeners.get(brokerId));
    }

    public final void removePriceSynchListener(String brokerId) {
        // remove returns null when no listener was registered for the id. The whole symbol is then
        // dropped from the subscription manager, not just this listener.
        removeGlobalPriceBookListener((PriceBookListener) priceSynchListeners.remove(brokerId));
        subscriptionManager.removeSymbol(brokerId);
    }

    /**
     * Always false when the instrument list is supplied. Otherwise true when the symbol is
     * subscribed or not yet cached. Example: a cached, unsubscribed symbol is not missing, while a
     * cached but subscribed one is.
     */
    public final boolean isMissingInstrument(InstrumentInformation candidate) {
        boolean instrumentListSupplied = this.getTradingSettings().isInstrumentListSupplied();
        boolean isSubscribed = subscriptionManager.isSubscribed(candidate.getSymbol());
        boolean isCached = instrumentsBySymbol.get(candidate.getSymbol()) != null ? true : false;
        return !instrumentListSupplied && (isSubscribed || !isCached);
    }

    /**
     * Link handed to the wrapped implementation; validates its callbacks and forwards them to the bridge.
     */
    public class TradingLinkAdapter implements VeldeFenTradingLink {

        /**
         * installTradingLink passes the enclosing bridge here, so this field and the outer
         * instance are the same object. The adapter's direct calls to isMissingInstrument,
         * cacheInstrument and getTradingSettings reach the same state as calls through the field.
         */
        public VeldeFenTradingBridge bridge;

        public TradingLinkAdapter(VeldeFenTradingBridge bridge) {
            super();
            this.bridge = bridge;
        }

        @Override
        public void addTradePriceUpdateSynchListener(final String brokerId) {
            // Each checked callback throws NullPointerException with a message before touching the
            // bridge, so a rejected call leaves no partial update.
            if (brokerId == null) {
                throw new NullPointerException("symbol cannot be null.");
            }
            bridge.addPriceSynchListener(brokerId);
        }

        @Override
        public void removeTradePriceUpdateSynchListener(final String brokerId) {
            if (brokerId == null) {
                throw new NullPointerException("symbol cannot be null.");
            }
            bridge.removePriceSynchListener(brokerId);
        }

        @Override
        public void fireAccountDataUpdated(AccountData accountData) {
            if (accountData == null) {
                throw new NullPointerException("accountData cannot be null.");
            }
            bridge.updateAccountData(accountData);
        }

        @Override
        public void fireAccountWalletsUpdated(List list) {
            if (list == null) {
                throw new NullPointerException("wallets cannot be null.");
            }
            bridge.updateAccountWallets(list);
        }

        @Override
        public void fireActivityLogEvent(List list) {
            bridge.notifyActivityLog(list);
        }

        @Override
        public void fireAllOrdersLoaded(List orders) {
            if (orders == null) {
                throw new NullPointerException("orders cannot be null.");
            }
            // Missing instruments are cached before updateOrders runs, so order handling and later
            // lookups find them. An order without instrument information aborts the whole load.
            for (final Iterator i = orders.iterator(); i.hasNext();) {
                Order order = (Order) i.next();
                InstrumentInformation instrument = order.getInstrumentInformation();
                if (instrument == null) {
                    throw new NullPointerException("Order.instrumentInformation cannot be null.");
                } else if (isMissingInstrument(instrument)) {
                    cacheInstrument(instrument);
                }
            }

            bridge.updateOrders(orders);
        }

        @Override
        public void fireAllPositionsLoaded(List positions) {
            if (positions == null) {
                throw new NullPointerException("positions cannot be null.");
            }
            // A null element or a position without instrument information aborts the load before
            // the book is replaced.
            for (final Iterator i = positions.iterator(); i.hasNext();) {
                PositionWrapper positionWrapper = (PositionWrapper) i.next();
                if (positionWrapper == null) {
                    throw new NullPointerException("positions cannot be null.");
                }
                InstrumentInformation instrument = positionWrapper.getInstrumentInformation();
                if (instrument == null) {
                    throw new NullPointerException("PositionWrapper.instrumentInformation cannot be null.");
                } else if (isMissingInstrument(instrument)) {
                    cacheInstrument(instrument);
                }
            }

            bridge.updatePositions(positions);
        }

        @Override
        public void fireExchangeRatesUpdated(List exchangeRates) {
            if (exchangeRates == null) {
                throw new NullPointerException("exchangeRates cannot be null");
            }
            // Exchange rates go straight to the converter, and no listener is notified.
            rateConverter.setExchangeRates(exchangeRates);
        }

        @Override
        public void fireInstrumentSubscriptionEvent(final InstrumentSubscriptionEvent instrumentSubscriptionEvent) {
            bridge.handleInstrumentSubscription(instrumentSubscriptionEvent);
        }

        @Override
        public void fireInstrumentSubscriptionRequest(String symbol, boolean subscribe) {
            bridge.requestInstrumentSubscription(symbol, subscribe);
        }

        @Override
        public void fireLoginEvent(final LoginEvent loginEvent) {
            // Both the event and its login state are required, since handleLoginEvent stores and
            // compares that state.
            if (loginEvent == null) {
                throw new NullPointerException("loginEvent cannot be null.");
            } else if (loginEvent.getLoginState() == null) {
                throw new NullPointerException("The loginState cannot be null.");
            }
            bridge.handleLoginEvent(loginEvent);
        }

        @Override
        public void fireMultipleAccountsAvailable(final List accountsList, final String defaultAccount) {
            if (accountsList == null) {
                throw new NullPointerException("accountsList cannot be null.");
            }
            bridge.handleMultipleAccounts(accountsList, defaultAccount);
        }

        @Override
        public void fireOTPNotification(final OTPNotification notification) {
            bridge.handleOtpNotification(notification);
        }

        @Override
        public void fireOrderEntitlementUpdated(final OrderEntitlement orderEntitlement, final String brokerId) {
            bridge.notifyEntitlement(orderEntitlement, brokerId);
        }

        @Override
        public void fireOrderOccurred(final OrderEvent orderEvent) {
            if (orderEvent == null) {
                throw new NullPointerException("orderEvent cannot be null.");
            }

            // Events without an order pass straight through. An order's instrument is cached when
            // missing. Otherwise it must equal the cached visible instrument for its symbol, so an
            // instrument built by the delegate that does not match the cache throws, pointing to
            // getInstrumentInformation for the cached instance.
            Order order = orderEvent.getOrder();
            if (order != null) {
                InstrumentInformation instrument = order.getInstrumentInformation();
                if (instrument == null) {
                    throw new NullPointerException("Order.instrumentInformation cannot be null.");
                } else if (isMissingInstrument(instrument)) {
                    cacheInstrument(instrument);
                } else if (!instrument.equals(bridge.findVisibleInstrument(instrument.getSymbol()))) {
                    throw new RuntimeException("Instrument not found in cache,"
                            + " you should use com.veldefen.trade.api.VeldeFenTradingLink#getInstrumentInformation(java.lang.String)");
                }
            }

            bridge.handleOrderEvent(orderEvent);
        }

        @Override
        public void firePasswordChangedEvent(final PasswordChangeEvent passwordChangeEvent) {
            if (passwordChangeEvent == null) {
                throw new NullPointerException("passwordChangeEvent cannot be null.");
            }

            final PasswordChangeStatus status = passwordChangeEvent.getPasswordChangeStatus();

            if (status == null) {
                throw new NullPointerException("The passwordChangeStatus cannot be null.");
            } else if (status == PasswordChangeStatus.CHANGE_PASSWORD_OK && passwordChangeEvent.getNewPassword() == null) {
                throw new NullPointerException("The new password cannot be null.");
            }

            bridge.handlePasswordChange(passwordChangeEvent);
        }

        @Override
        public void firePositionOccurred(final PositionEvent positionEvent) {
            if (positionEvent == null) {
                throw new NullPointerException("positionEvent cannot be null.");
            } else if (positionEvent.getPositionStatus() == null) {
                throw new NullPointerException("positionStatus cannot be null.");
            }

            final PositionWrapper positionWrapper = positionEvent.getPositionWrapper();

            // Positions follow the same instrument rule as orders. A missing instrument is cached,
            // and anything else must equal the cached visible instrument or the event is refused.
            if (positionWrapper == null) {
                throw new NullPointerException("positionWrapper cannot be null.");
            } else {
                InstrumentInformation instrument = positionWrapper.getInstrumentInformation();
                if (instrument == null) {
                    throw new NullPointerException("PositionWrapper.instrumentInformation cannot be null.");
                } else if (isMissingInstrument(instrument)) {
                    cacheInstrument(instrument);
                } else if (!instrument.equals(bridge.findVisibleInstrument(instrument.getSymbol()))) {
                    throw new RuntimeException("Instrument not found in cache,"
                            + " you should use com.veldefen.trade.api.VeldeFenTradingLink#getInstrumentInformation(java.lang.String)");
                }
            }

            bridge.handlePositionEvent(positionEvent);
        }

        @Override
        public void firePriceUpdated(final String symbol, final PriceBook priceBook) {
            // Both the symbol and the price book must be present before the price is stored.
            if (symbol == null) {
                throw new NullPointerException("symbol cannot be null.");
            } else if (priceBook == null) {
                throw new NullPointerException("priceBook cannot be null.");
            }

            bridge.handlePriceUpdate(symbol, priceBook);
        }

        @Override
        public void fireRelatedInstrumentsUpdated(final String symbol, final List instruments) {
            bridge.handleRelatedInstruments(symbol, instruments);
        }

        @Override
        public void fireSupportedInstrumentCategories(final List instrumentCategories) {
            if (instrumentCategories == null) {
                throw new NullPointerException("instrumentCategories cannot be null.");
            } else if (!getTradingSettings().isInstrumentListSupplied()) {
                throw new IllegalOperationException("Instrument list cannot be supplied, please check VeldeFenTradingSettings");
            }
            bridge.handleInstrumentCategories(instrumentCategories);
        }

        @Override
        public void fireSupportedInstrumentUpdated(final InstrumentInformation instrumentInformation) {
            if (instrumentInformation == null) {
                throw new NullPointerException("instrumentInformation cannot be null.");
            } else if (instrumentsBySymbol.get(instrumentInformation.getSymbol()) == null && getTradingSettings().isInstrumentListSupplied()) {
                throw new IllegalArgumentException("Updated instrument does not exist");
            }

            bridge.updateInstrument(instrumentInformation);
        }

        @Override
        public void fireSupportedInstrumentsUpdated(final List supportedInstruments) {
            if (supportedInstruments == null) {
                throw new NullPointerException("supportedInstruments cannot be null.");
            } else if (!getTradingSettings().isInstrumentListSupplied()) {
                throw new IllegalOperationException("Instrument list cannot be supplied, please check VeldeFenTradingSettings");
            }
            // The flat list is wrapped in one nameless category and then takes the category path,
            // so it replaces the whole symbol map.
            final List instruments = new ArrayList(1);
            instruments.add(new InstrumentCategory("", null, supportedInstruments));
            bridge.handleInstrumentCategories(instruments);
        }

        @Override
        public void fireTradeEvent(final TradeData tradeData) {
            if (tradeData == null) {
                throw new NullPointerException("tradeData cannot be null.");
            } else {
                // Trades follow the same instrument rule as orders and positions before reaching
                // handleTradeData.
                InstrumentInformation instrument = tradeData.getInstrumentInformation();
                if (instrument == null) {
                    throw new NullPointerException("TradeData.instrumentInformation cannot be null.");
                } else if (isMissingInstrument(instrument)) {
                    cacheInstrument(instrument);
                } else if (!instrument.equals(bridge.findVisibleInstrument(instrument.getSymbol()))) {
                    throw new RuntimeException("Instrument not found in cache,"
                            + " you should use com.veldefen.trade.api.VeldeFenTradingLink#getInstrumentInformation(java.lang.String)");
                }
            }
            bridge.handleTradeData(tradeData);
        }

        @Override
        public void fireTradeInstrumentGroupResolved(final InstrumentInformation instrumentInformation) {
            synchronized (groupNames) {
                // The group name is stored as both key and value, so resolveInstrumentForGroup
                // finds it by exact name and findGroupNameMatch by parts. Listeners get the
                // details directly, without a cache lookup.
                groupNames.put(instrumentInformation.getGroupName(), instrumentInformation.getGroupName());
            }

            final Iterator iter = tradeDataListeners.iterator();

            while (iter.hasNext()) {
                final TradeDataListener listener = (TradeDataListener) iter.next();
                listener.onInstrumentDetails(instrumentInformation);
            }
        }

        @Override
        public void fireTradingAccountUpdated(final TradingAccount tradingAccount) {
            if (tradingAccount == null) {
                throw new NullPointerException("tradingAccount cannot be null.");
            }
            bridge.updateTradingAccount(tradingAccount);
        }

        @Override
        public void fireTradingNotification(final ClientNotificationMessage message) {
            if (message == null) {
                throw new NullPointerException("message cannot be null.");
            } else if (message.getNotificationType() == null) {
                throw new NullPointerException("The notificationType cannot be null.");
            }
            bridge.handleTradingNotification(message);
        }

        @Override
        public InstrumentInformation getInstrumentInformation(final String symbol) {
            if (symbol == null) {
                throw new RuntimeException("The symbol cannot be null.");
            } else {
                // Hidden instruments are returned as well, and an unknown symbol may get a
                // placeholder when the list is not supplied.
                return bridge.lookupInstrument(symbol, false);
            }
        }

        @Override
        public List getRelatedInstruments(final String symbol) {
            // Unlike the bridge's getRelatedInstruments, the result is not filtered for
            // visibility.
            return bridge.lookupRelatedInstruments(symbol, false);
        }

        @Override
        public boolean isInstrumentSubscribed(final String symbol) {
            if (symbol == null) {
                throw new RuntimeException("The symbol cannot be null.");
            } else {
                return bridge.isSubscribed(symbol);
            }
        }

        @Override
        public AccountData getAccountSummary() {
            return bridge.getAccountData();
        }

        @Override
        public List getSupportedInstruments() {
            // Includes hidden instruments, unlike getAllInstruments.
            return bridge.collectInstruments(false);
        }

        @Override
        public OrdersCache getOrdersCache() {
            return bridge.getOrdersCache();
        }

        @Override
        public ChartOrderNotifier forceCustomActions(CustomActions customActions) {
            // Null actions are refused. Otherwise the actions are stored on the bridge and its
            // current chart order notifier is returned.
            if (customActions == null) {
                throw new RuntimeException("The customActions cannot be null.");
            } else {
                return bridge.setCustomActions(customActions);
            }
        }
    }

    /**
     * Stores the actions and returns the notifier field as it stands; the field is not changed
     * here.
     */
    public ChartOrderNotifier setCustomActions(CustomActions customActions) {
        this.customActions = customActions;
        return chartOrderNotifier;
    }

    /**
     * A no-op subclass used for the order price listener. Giving each role its own instance lets
     * every role's registration be added and removed separately.
     */
    public static class ChartFieldRegistry extends NoOpPriceBookListener {
    }

    /**
     * Used for the open and closed position listeners. Each field holds its own instance, so
     * removing one registration leaves the other in place.
     */
    public static class DefaultPriceBookListener extends NoOpPriceBookListener {
    }

    /**
     * One instance per broker id is stored in priceSynchListeners. Only its registration with the
     * subscription manager has an effect.
     */
    public static class EmptyPriceBookListener implements PriceBookListener {

        @Override
        public void onPriceBook(PriceBook priceBook) {
            //is empty
        }
    }

    /**
     * Base no-op listener, used directly for instrumentSubscriptionListener and extended by the
     * role classes above.
     */
    public static class NoOpPriceBookListener implements PriceBookListener {

        @Override
        public void onPriceBook(PriceBook priceBook) {
            //is empty
        }
    }
}
