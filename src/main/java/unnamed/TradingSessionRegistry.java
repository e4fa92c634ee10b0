/*
 * Keeps one TradingSession per trading account in a HashMap guarded by a read-write lock, and
 * matches accounts with isSameAccount rather than map equality. Most public methods find or lazily
 * create the account's session and hand the call to its bridge, order store or log, returning
 * null, false or 0 when no session can be had. Connecting goes through connectInternal under the
 * registry's monitor. It makes the new session current in the AccountEventRouter, disconnects the
 * replaced session on an executor, connects, and then promotes or deactivates the session. Closing
 * removes the session from the map and clears it from the router, while currentAccount remembers
 * the last switched-out account so that connectWith can queue a ConnectTask for it.
 */
package unnamed;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.core.trading.TradingProviderInfo;
import com.veldefen.data.feed.listeners.trading.log.TradingLog;
import com.veldefen.ouinex.OuinexTradingAPI;
import com.veldefen.trade.api.VeldeFenTradingAPI;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.trade.api.login.SelectAccountStatus;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.api.price.PriceSide;
import com.veldefen.trade.api.price.TradeHistoricalDataListener;
import com.veldefen.trade.api.util.FullReportCallbackListener;
import com.veldefen.trade.api.util.FullReportRequest;
import com.veldefen.trade.api.util.HistoricalChartRequest;
import com.veldefen.trade.api.util.InstrumentChartParameters;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderContingentType;
import com.veldefen.trade.commons.order.OrderEntitlement;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.trade.commons.password.PasswordPolicy;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.OcoSettings;
import com.veldefen.trade.commons.util.TradingUtilities;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TradingSessionRegistry {
    public static final String TAG = "AndroidMobile";
    /**
     * Handed to every new TradingSession; connectInternal also casts it to BaseApplication when
     * credentials are remembered.
     */
    public final AbstractBaseApplication context;
    /**
     * Builds a trading API per provider for new sessions and supplies the app environment, whose
     * executor and repository connectInternal and selectAccount use.
     */
    public final TradingProviderManager apiProvider;
    /**
     * Router that holds the current and primary sessions and the listener sets; it is built with
     * this registry, and each connected session reports its login and events to it.
     */
    public final AccountEventRouter sessionManager;
    /**
     * Keyed by the account object first used to create the session. Lookups scan the keys with
     * isSameAccount, so two distinct account objects that count as the same account share one
     * session. HashMap is not thread-safe, so every read or write goes through the lock.
     */
    public final Map<VeldeFenTradingAccount, TradingSession> sessions;
    /**
     * Read lock for lookups, write lock for inserts and removals; ReentrantReadWriteLock cannot
     * upgrade a read lock, so findSession drops it before taking the write lock.
     */
    public final ReentrantReadWriteLock lock;
    /**
     * Set by switchSession and resetSession, read by disconnect and connectWith. getCurrentAccount
     * does not return this field; it asks the router.
     */
    public VeldeFenTradingAccount currentAccount;
    /**
     * Read once in the constructor, so later changes to the setting are not seen by this registry.
     */
    public final boolean rememberCredentials;
    public final int flags;
    /**
     * Consulted and reset to 0 in the finally block of connectInternal.
     */
    public int reconnectAttempts = 0;

    /**
     * Runs connectAccount for one account on an executor thread; connectWith queues it.
     */
    public static class ConnectTask extends BaseTask2 {
        public final TradingSessionRegistry registry;
        public final VeldeFenTradingAccount account;

        public ConnectTask(TradingSessionRegistry aRegistry, VeldeFenTradingAccount aAccount) {
            registry = aRegistry;
            account = aAccount;
        }

        @Override
        public final void perform() {
            try {
                // Demo accounts always connect; live accounts connect only when getFlags() returns
                // exactly 3. For example, a live account with flags 2 returns here without
                // connecting.
                if (account.isLiveEnvironment() && account.getFlags() != 3) {
                    return;
                }
                registry.connectAccount(account, null, null);
            } catch (Exception ex) {
                // connectAccount signals a failed login by throwing, so this catch keeps the
                // failure on the executor thread and only logs it.
                Log3.error(TAG, "Exception while connecting the trading account.", ex);
            }
        }
    }

    /**
     * Lets connectInternal disconnect the replaced session off the connecting thread, so the new
     * login does not wait for the old logout.
     */
    public static class DisconnectTask extends BaseTask2 {
        public final TradingSession session;

        public DisconnectTask(TradingSession aSession) {
            session = aSession;
        }

        @Override
        public final void perform() {
            try {
                session.disconnect();
            } catch (Exception ex) {
                Log3.error(TAG, "Exception while disconnecting the trading account.", ex);
            }
        }
    }


    /**
     * flags is fixed at 0, and the session map and lock start empty; sessions are only created on
     * demand by findSession.
     */
    public TradingSessionRegistry(AppDependencies aEnv, AbstractBaseApplication aContext) {
        flags = 0;
        this.context = aContext;
        apiProvider = new TradingProviderManager(aEnv);
        sessionManager = new AccountEventRouter(aEnv, this);
        sessions = new HashMap<>();
        lock = new ReentrantReadWriteLock();
        rememberCredentials = aEnv.getSettings().shouldRememberCredentials();
    }

    /**
     * Counts a session as disconnected for any state other than CONNECTED, CONNECTING,
     * AUTHENTICATED or DISCONNECTING. A DISCONNECTED session gives true; a CONNECTING one gives
     * false, so connectInternal will not start a second login over one in progress.
     */
    public static boolean isDisconnected(TradingSession aTradingSession) {
        final LoginState loginState = aTradingSession.getLoginState();
        return loginState != LoginState.CONNECTED && loginState != LoginState.CONNECTING && loginState != LoginState.AUTHENTICATED && loginState != LoginState.DISCONNECTING;
    }

    /**
     * Wraps findSession with creation on, prints and swallows any exception (for example from
     * building the provider's API) and returns null, so callers only need a null check.
     */
    public final TradingSession getOrCreateSession(final VeldeFenTradingAccount aAccount) {
        if (aAccount == null) {
            return null;
        }
        try {
            return findSession(aAccount, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Double-checked lookup. It scans under the read lock first; when nothing matches and create
     * is set, it takes the write lock and scans again, because another thread may have inserted
     * the same account between the two locks. Only then is a new API and session built. Exceptions
     * from createTradingApi leave the method, and the finally still releases the write lock. A
     * null account gives null with no locking.
     */
    public final TradingSession findSession(VeldeFenTradingAccount aAccount, boolean create) {
        TradingSession r = null;
        if (aAccount != null) {
            lock.readLock().lock();
            try {
                for (VeldeFenTradingAccount account : sessions.keySet()) {
                    if (aAccount.isSameAccount(account)) {
                        r = sessions.get(account);
                        break;
                    }
                }
            } finally {
                lock.readLock().unlock();
            }
            if (r == null) {
                if (create) {
                    lock.writeLock().lock();
                    try {
                        for (VeldeFenTradingAccount account : sessions.keySet()) {
                            if (aAccount.isSameAccount(account)) {
                                r = sessions.get(account);
                                break;
                            }
                        }
                        if (r == null) {
                            VeldeFenTradingAPI api = apiProvider.createTradingApi(aAccount.getProvider());
                            r = new TradingSession(aAccount, api, context);
                            // The new session is keyed by the caller's account object; later
                            // lookups find it through isSameAccount.
                            sessions.put(aAccount, r);
                        }
                    } finally {
                        lock.writeLock().unlock();
                    }
                }
            }
        }
        return r;
    }

    /**
     * Removes the first key that matches and returns its session, or null. The session is not
     * disconnected here; closeSession decides that.
     */
    public final TradingSession removeSession(VeldeFenTradingAccount aAccount) {
        lock.writeLock().lock();
        try {
            VeldeFenTradingAccount keyToRemove = null;
            for (VeldeFenTradingAccount account : sessions.keySet()) {
                if (account.isSameAccount(aAccount)) {
                    keyToRemove = account;
                    break;
                }
            }
            if (keyToRemove != null) {
                return sessions.remove(keyToRemove);
            }
            return null;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Lookup only, never creates. Returning from inside the try still runs the finally, so the
     * read lock is always released.
     */
    public TradingSession getSession(VeldeFenTradingAccount aAccount) {
        if (aAccount != null) {
            lock.readLock().lock();
            try {
                for (final VeldeFenTradingAccount account : sessions.keySet()) {
                    if (aAccount.isSameAccount(account)) {
                        return sessions.get(account);
                    }
                }
            } finally {
                lock.readLock().unlock();
            }
        }
        return null;
    }

    public TradingProviderManager getApiProvider() {
        return apiProvider;
    }

    /**
     * Builds a standalone API for the provider only to read its live-account URL; nothing is
     * stored in the session map, and any failure gives null.
     */
    public String getLiveAccountUrl2(TradingProviderInfo aInfo) {
        VeldeFenTradingAPI api;
        try {
            api = apiProvider.createTradingApi(aInfo);
            return api.getLiveAccountUrl();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Creates the session if needed so the listener is attached before any connect; exceptions
     * from findSession reach the caller.
     */
    public void addConnectionListener(VeldeFenTradingAccount aAccount, NotificationListener aListener) {
        TradingSession session = findSession(aAccount, true);
        if (session != null) {
            session.registerAccountListener(aListener, false);
        }
    }

    /**
     * Uses getSession, so removing a listener never creates a session.
     */
    public void removeConnectionListener(VeldeFenTradingAccount aAccount, NotificationListener aListener) {
        TradingSession session = getSession(aAccount);
        if (session != null) {
            session.removeAccountListener(aListener);
        }
    }

    /**
     * Attaches the callback and returns the log's current entries, so a caller can show the
     * backlog and then receive new entries. Any missing step (null account, no session, no log)
     * gives null and attaches nothing.
     */
    public List addLogListener(VeldeFenTradingAccount aAccount, LogEventListener callback) {
        if (aAccount == null) {
            return null;
        }
        TradingSession session = getOrCreateSession(aAccount);
        if (session == null) {
            return null;
        }
        TradingLog log = session.getLog();
        if (log == null) {
            return null;
        }
        log.addListener(callback);
        return log.getEntries();
    }

    /**
     * Goes through getOrCreateSession, so a call for an account without a session creates one.
     */
    public void removeLogListener(VeldeFenTradingAccount aAccount, LogEventListener callback) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            TradingLog log = session.getLog();
            if (log != null) {
                log.removeListener(callback);
            }
        }
    }

    public List getTradingLog(VeldeFenTradingAccount aAccount) {
        if (aAccount == null) {
            return null;
        }
        TradingSession session = getOrCreateSession(aAccount);
        if (session == null) {
            return null;
        }
        TradingLog log = session.getLog();
        if (log == null) {
            return null;
        }
        return log.getEntries();
    }

    public void refreshAccount(VeldeFenTradingAccount aAccount, TradeDataListener aCallback) {
        refreshSession(aAccount, aCallback);
    }

    /**
     * Finds or creates the session and registers aCallback as a position listener on it. Several
     * getters below use this step so that their caller also receives later updates.
     */
    public final TradingSession refreshSession(VeldeFenTradingAccount aAccount, TradeDataListener aCallback) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            session.registerPositionListener(aCallback, false);
        }
        return session;
    }

    /**
     * Registers aCallback, then returns the session bridge's instrument list.
     */
    public List getSessionData(VeldeFenTradingAccount aAccount, TradeDataListener aCallback) {
        TradingSession session = refreshSession(aAccount, aCallback);
        if (session != null) {
            return session.getBridgeInstruments();
        }
        return null;
    }

    @SuppressWarnings("unused")
    public void registerListener(VeldeFenTradingAccount aAccount, LoginListener2 aListener) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            session.addOrderListener(aListener);
        }
    }

    /**
     * Same effect as registerListener, but findSession is called directly, so its exceptions reach
     * the caller instead of turning into a silent no-op.
     */
    public void addListener(VeldeFenTradingAccount aAccount, LoginListener2 aListener) {
        TradingSession session = findSession(aAccount, true);
        if (session != null) {
            session.addOrderListener(aListener);
        }
    }

    public void setAccountListener(VeldeFenTradingAccount aAccount, TradeDataListener aListener) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            session.removePositionListener(aListener);
        }
    }

    @SuppressWarnings("unused")
    public double calculateOrderPrice(VeldeFenTradingAccount aAccount, InstrumentInformation aInstrumentInstrumentInfo, PriceSide aSide, double aBid, double aAsk, OrderSide aOrderSide, double aStopLoss, double aTakeProfit, OrderType aOrderType) {
        double result = 0;
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            result = session.getBridge().calculateOpenProfit(aInstrumentInstrumentInfo, aSide, aBid, aAsk, aOrderSide, aStopLoss, aTakeProfit, aOrderType);
        }
        return result;
    }

    @SuppressWarnings("unused")
    public boolean connectAccount(VeldeFenTradingAccount aAccount, LoginListener2 aLoginListener, NotificationListener aTradingListener) {
        return connectInternal(aAccount, aLoginListener, aTradingListener, true);
    }

    @SuppressWarnings("unchecked")
    public boolean connectInternal(VeldeFenTradingAccount aAccount, final LoginListener2 aLoginListener, final NotificationListener aTradingListener, boolean attemptReconnect) {
        boolean r = false;
        // The registry monitor serialises connects, and disconnect() takes the same monitor;
        // findSession's own read-write locking nests inside it.
        synchronized (this) {
            TradingSession nextSession = findSession(aAccount, true);
            if (nextSession == null) {
                return r;
            }
            if (rememberCredentials) {
                ((BaseApplication) context).getCustomInfoView(aAccount.getTradingUsername(), null);
            }
            // The router must be set as login and event callback before connect, so that state
            // changes raised during login already reach it.
            nextSession.setLoginListener(sessionManager);
            nextSession.setEventCallbacks(sessionManager);
            final AppDependencies env = apiProvider.getAppEnvironment();
            final Executor executor = env.getExecutor();
            final TradeBoardRepository repo = env.getRepository();
            final TradingProviderInfo provInfo = nextSession.getAccount().getProvider();

            // Makes nextSession current before connecting and returns the session it replaced,
            // which may be the same session or null.
            final TradingSession previousSession = sessionManager.replaceCurrentSession(nextSession);

            boolean ok = false;
            // A connect is attempted only when a different session became current, or when the
            // same session is not connected. Calling again for the current, already CONNECTED
            // account skips straight to the isAuthenticated result.
            if (nextSession != previousSession || isDisconnected(nextSession)) {

                try {
                    // The replaced session is disconnected asynchronously on the environment's
                    // executor while the new one logs in.
                    if (previousSession != null && previousSession != nextSession) {
                        executor.execute(new DisconnectTask(previousSession));
                    }
                    ok = nextSession.connect(aLoginListener, aTradingListener);
                    // After a successful login the session's login info is added to the repository
                    // only when the repository has no entry yet for this provider.
                    List accounts = repo.findByProvider(provInfo);
                    if (ok && (accounts == null || accounts.isEmpty())) {
                        repo.add(nextSession.getLoginInfo(), nextSession.getAccount());
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    throw sneakyThrow(new Exception(ex.getMessage()));
                } finally {
                    // Runs on every path, including after the catch throws. A successful session
                    // is promoted and a failed one deactivated; when the chosen router call
                    // returns false, the session is disconnected.
                    if (ok ? !sessionManager.promoteSession(nextSession) : !sessionManager.deactivateSession(nextSession)) {
                        nextSession.disconnect();
                    }
                    // The retry via connectAccount runs only while reconnectAttempts is below
                    // zero. Otherwise the counter is reset to 0 and a failed attempt is reported
                    // by throwing an empty Exception.
                    if (attemptReconnect && !ok && reconnectAttempts < 0) {
                        reconnectAttempts++;
                        connectAccount(aAccount, aLoginListener, aTradingListener);
                    } else {
                        reconnectAttempts = 0;
                        if (!ok) {
                            throw sneakyThrow(new Exception());
                        }
                    }
                }
            }
            r = nextSession.isAuthenticated();
        }
        return r;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged.
        // Callers infer T as an unchecked type, so no throws clause is needed, and the declared
        // return type lets them write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Remembers the session's account in currentAccount before clearing the session from the
     * router, then disconnects it.
     */
    public void switchSession(MarketDataContext dataContext, TradingSession aSession, boolean isLogout) {
        currentAccount = aSession.getAccount();
        sessionManager.clearSession(dataContext, aSession, isLogout);
        aSession.disconnect();
    }

    @SuppressWarnings("unused")
    public void resetSession(MarketDataContext dataContext) {

        TradingSession session = sessionManager.getCurrentSession();
        currentAccount = session == null ? null : session.getAccount();
        if (session != null) {
            session.disconnect();
        }
        sessionManager.clearSession(dataContext, session, false);
    }

    public void setAccountObserver(VeldeFenTradingAccount aAccount, TradeDataListener listener) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            session.removePositionListener(listener);
        }
    }

    /**
     * Creates a session if none exists before removing the position listener.
     */
    public void removeTradeDataListener(VeldeFenTradingAccount aAccount, TradeDataListener listener) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            session.removePositionListener(listener);
        }
    }

    public void addDataListener(VeldeFenTradingAccount aAccount, PriceBookListener aListener) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            session.removeOrder(aListener);
        }
    }

    /**
     * Requests BID history for symbol with amount and length, offset 0 and the last flag true. The
     * price subscription is made only when requestHistoricalChart returns non-null; otherwise
     * nothing is subscribed and false is returned.
     */
    public boolean requestChartAndSubscribe(VeldeFenTradingAccount aAccount, TradeHistoricalDataListener aHistoryListener, PriceBookListener aPriceBookListener, String symbol, int amount, int length) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            HistoricalChartRequest request = new HistoricalChartRequest(symbol, InstrumentChartParameters.InstrumentChartField.BID, amount, length, 0, true);
            if (tradingSession.requestHistoricalChart(request, aHistoryListener) != null) {
                tradingSession.submit(symbol, aPriceBookListener, false);
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unused")
    public void subscribeSymbol(VeldeFenTradingAccount aAccount, String symbol, PriceBookListener aListener) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null && !symbol.contains("delete")) {
            tradingSession.submit(symbol, aListener, false);
        }
    }

    /**
     * Goes straight to the bridge's unsubscribeInstrument, unlike the subscribe methods, which use
     * the session's submit.
     */
    public void unsubscribeSymbol(VeldeFenTradingAccount aAccount, String symbol) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            tradingSession.getBridge().unsubscribeInstrument(symbol);
        }
    }

    /**
     * True only means the subscription was submitted to an existing or newly created session;
     * nothing here confirms it.
     */
    public boolean subscribeAccount(VeldeFenTradingAccount aAccount, PriceBookListener aListener, String symbol) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            tradingSession.submit(symbol, aListener, false);
            return true;
        }
        return false;
    }

    @SuppressWarnings("unused")
    public void addGlobalListener(TradeEventListener3 aListener) {
        sessionManager.addEventListener(aListener);
    }

    @SuppressWarnings("unused")
    public void addOuinexListener(VeldeFenTradingAccount aAccount, OuinexTradingAPI.MfaContinuationListener aLoginListener) {
        TradingSession tradingSession = findSession(aAccount, true);
        if (tradingSession != null) {
            tradingSession.setOuinexCallback(aLoginListener);
        }
    }

    /**
     * Returns every order in the session's order store, or null without a session.
     */
    public List getOrders(VeldeFenTradingAccount aAccount) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            return session.getOrders().getAllOrders();
        }
        return null;
    }

    /**
     * Keeps orders that are not tied to a position and whose contingent type is null or
     * STAND_ALONE. When the settings support OCO orders on different sides, any side passes.
     * Otherwise only orders on oppositeOcoSide pass, and that side comes from the first order
     * whose contingency ids contain aFilteredOCOSymbol, or from aOCOSide when there is no filter.
     * Example: A BUY stand-alone, B SELL stand-alone, C SELL OCO with ids containing "X"; filter
     * "X" gives side SELL from C and result [B]. Null OCO settings give an empty list.
     */
    public List getStandaloneOrders(VeldeFenTradingAccount aAccount, String aFilteredOCOSymbol, OrderSide aOCOSide) {
        List r = new ArrayList();
        List orders = getOrders(aAccount);
        if (orders != null) {
            VeldeFenTradingSettings settings = getTradingSettings2(aAccount);
            OcoSettings ocoSettings = settings.getOCOSettings();
            if (ocoSettings != null) {
                boolean standAloneOCOOrders = ocoSettings.isDifferentSidesSupported();
                OrderSide oppositeOcoSide = null;
                if (!standAloneOCOOrders) {
                    if (aFilteredOCOSymbol != null) {
                        // The first matching order decides the side. If none matches, the side
                        // stays null and no order passes the side test unless its side is null.
                        for (int i = 0; i < orders.size(); i++) {
                            Order order = (Order) orders.get(i);
                            if (order.getContingencyOrderIds() != null && order.getContingencyOrderIds().contains(aFilteredOCOSymbol)) {
                                oppositeOcoSide = order.getOrderSide();
                                break;
                            }
                        }
                    } else {
                        oppositeOcoSide = aOCOSide;
                    }
                }
                Order order;
                OrderContingentType contingentType;
                for (int i = 0; i < orders.size(); i++) {
                    order = (Order) orders.get(i);
                    contingentType = order.getContingentType();
                    if (!order.isRelatedToPosition()) {
                        if (contingentType == null || contingentType.equals(OrderContingentType.STAND_ALONE)) {
                            if (standAloneOCOOrders || order.getOrderSide() == oppositeOcoSide) {
                                if (aFilteredOCOSymbol == null) {
                                    r.add(order);
                                } else {
                                    if (OrderContingentType.OCO.equals(contingentType)) {
                                        if (!order.getContingencyOrderIds().contains(aFilteredOCOSymbol)) {
                                            r.add(order);
                                        }
                                    } else {
                                        r.add(order);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return r;
    }

    @SuppressWarnings("unused")
    public VeldeFenTradingSettings getTradingSettings2(VeldeFenTradingAccount aAccount) {
        final TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            return session.getBridge().getTradingSettings();
        }
        return null;
    }

    @SuppressWarnings("unused")
    public OrderEntitlement getOrderEntitlements(VeldeFenTradingAccount aAccount, String aSymbol) {
        TradingSession tradingSession = null;
        try {
            tradingSession = findSession(aAccount, false);
        } catch (Exception ignored) {
        }
        if (tradingSession != null) {
            return tradingSession.getBridge().getOrderEntitlementsForSymbol(aSymbol);
        }
        return null;
    }

    @SuppressWarnings("unused")
    public void requestOrderEntitlements(VeldeFenTradingAccount aAccount, String aSymbol) {
        TradingSession tradingSession = null;
        try {
            tradingSession = findSession(aAccount, false);
        } catch (Exception ignored) {
        }
        if (tradingSession != null) {
            tradingSession.getBridge().requestOrderEntitlementsForSymbol(aSymbol);
        }
    }

    @SuppressWarnings("unused")
    public boolean isConnected(VeldeFenTradingAccount aAccount) {
        boolean r = false;
        final TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            r = session.isReady();
        }
        return r;
    }

    public boolean isAccountActive(final VeldeFenTradingAccount aAccount) {
        // Asks the router whether this account's session is the current one, whatever its
        // connection state.
        return sessionManager.isCurrent(aAccount);
    }

    public LoginState getLoginState(VeldeFenTradingAccount aAccount) {
        // An account with no session reads as DISCONNECTED, and no session is created for it.
        TradingSession session = findSession(aAccount, false);
        if (session == null) {
            return LoginState.DISCONNECTED;
        }
        return session.getLoginState();
    }

    @SuppressWarnings("unused")
    public void disconnect() {
        synchronized (this) {
            VeldeFenTradingAccount account = currentAccount;
            if (account != null) {
                connectAccount(account, null, null);
            }
            currentAccount = null;
        }
    }

    @SuppressWarnings("unused")
    public void addTradingListener(VeldeFenTradingAccount aAccount, TradingListener aListener) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            tradingSession.getBridge().addTradingListener(aListener);
        }
    }

    @SuppressWarnings("unused")
    public void removeTradingListener(VeldeFenTradingAccount aAccount, TradingListener aListener) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            tradingSession.getBridge().removeTradingListener(aListener);
        }
    }

    @SuppressWarnings("unused")
    public String placeOrder2(VeldeFenTradingAccount aAccount, Order aOrder) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null && aOrder.getAmount() != 0.0d) {
            return tradingSession.getBridge().placeOrder(aOrder);
        }
        return null;
    }

    @SuppressWarnings("unused")
    public String editOrder2(VeldeFenTradingAccount aAccount, Order aOrder) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null && aOrder.getAmount() != 0.0d) {
            return tradingSession.getBridge().editOrder(aOrder);
        }
        return null;
    }

    @SuppressWarnings("unused")
    public boolean closePosition(VeldeFenTradingAccount aAccount, PositionWrapper aPosition) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            double amount = aPosition.getAmount();
            if (TradingUtilities.isValidAmount(amount)) {
                InstrumentInformation instrumentInfo = aPosition.getInstrumentInformation();
                OrderSide openSide = aPosition.getDirection();
                String track = aPosition.getTrack();
                Order closeOrder = Order.createMarketOrder(instrumentInfo, openSide.getOpposite(), amount, track, OrderTimeInForceType.IOC);
                String orderId = placeOrder2(aAccount, closeOrder);
                if (orderId != null) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unused")
    public List getAccounts(VeldeFenTradingAccount aAccount) {
        TradingSession tradingSession = null;
        try {
            tradingSession = findSession(aAccount, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tradingSession != null) {
            return tradingSession.getBridge().getAvailableAccounts();
        }
        return null;
    }

    @SuppressWarnings("unused")
    public List getPositions(VeldeFenTradingAccount aAccount) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            return tradingSession.getBridge().getOpenPositionsList();
        }
        return null;
    }

    @SuppressWarnings({"unused", "unchecked"})
    public List closeAllPositions2(VeldeFenTradingAccount aAccount) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            return tradingSession.getBridge().closeAllPositions();
        }
        return null;
    }

    @SuppressWarnings("unused")
    public PriceBook getPriceBook(VeldeFenTradingAccount aAccount, String aSymbol) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            return tradingSession.getBridge().getPriceBook(aSymbol);
        }
        return null;
    }

    @SuppressWarnings("unused")
    public List getOrdersBySymbol(VeldeFenTradingAccount aAccount, String aSymbol) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            return tradingSession.getOrders().getOrdersBySymbol(aSymbol);
        }
        return null;
    }

    @SuppressWarnings("unused")
    public List getOcoGroups(VeldeFenTradingAccount aCurrentAccount) {
        final List r = new ArrayList();

        for (Order tradingOrder : (List<Order>) getOrders(aCurrentAccount)) {
            if (tradingOrder.getContingentType() != OrderContingentType.OCO) {
                continue;
            }
            boolean skip = false;
            for (Object aR : r) {
                // Membership is tested with the set's contains, so it depends on how Order defines
                // equality.
                if (((ContingentOrderSet) aR).getOrders().contains(tradingOrder)) {
                    skip = true;
                    break;
                }
            }
            if (skip) {
                continue;
            }
            List contingentOrders = getContingentOrders(aCurrentAccount, tradingOrder);
            // A null result from the bridge, or no session, gives no set for this order.
            if (contingentOrders == null) {
                continue;
            }

            ContingentOrderSet set = new ContingentOrderSet();
            for (Order contingentOrder : (List<Order>) contingentOrders) {
                set.addOrder(contingentOrder);
                set.addEntries(contingentOrder.getContingencyOrderIds());
            }
            r.add(set);
        }

        return r;
    }

    public final List getContingentOrders(VeldeFenTradingAccount aAccount, Order order) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            return tradingSession.getBridge().getContingencyOrders(order);
        }
        return null;
    }

    @SuppressWarnings("unused")
    public PositionInfoWrapper findPosition(VeldeFenTradingAccount aAccount, String aID, String symbol) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            final List list = tradingSession.getBridge().getOpenPositionsList();
            for (Object aList : list) {
                final PositionInfoWrapper wrappedPosition = (PositionInfoWrapper) aList;
                if (wrappedPosition.getTrack().equals(aID)) {
                    if (wrappedPosition.getInstrumentInformation().getSymbol().equals(symbol)) {
                        return wrappedPosition;
                    }
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unused")
    public List cancelOrders2(VeldeFenTradingAccount aAccount, List aOrderIds) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            return tradingSession.getBridge().cancelOrders(aOrderIds);
        }
        return null;
    }

    @SuppressWarnings("unused")
    public String editOco(VeldeFenTradingAccount aAccount, List aOrders) {
        if (aOrders == null) {
            return null;
        }
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            Order[] ordersArray = new Order[aOrders.size()];
            ordersArray = (Order[]) aOrders.toArray(ordersArray);
            return tradingSession.getBridge().editOCO(ordersArray);
        }
        return null;
    }

    @SuppressWarnings("unused")
    public Order getOrderById2(VeldeFenTradingAccount aAccount, String aID) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            final OuinexTradingAPI api = (OuinexTradingAPI) getPrimarySession().getApi();
            Order o = session.getBridge().getOrdersCache().getOrderById(aID);
            if (o == null) {
                o = api.currentOrdersCache().getOrderById(aID);
            }
            return o;
        }
        return null;
    }

    @SuppressWarnings("unused")
    public boolean requestHistoricalChart(VeldeFenTradingAccount aAccount, TradeHistoricalDataListener aListener, String symbol, int barCount, NDChartField field, int barSize, int extendedHoursFlag) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            HistoricalChartRequest request = new HistoricalChartRequest(symbol, PriceSide.BID, barCount, barSize, extendedHoursFlag + 1, false);
            request.setField(ChartFieldUtils.toChartField(field));
            if (tradingSession.requestHistoricalChart(request, aListener) != null) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unused")
    public boolean changePassword2(VeldeFenTradingAccount aAccount, String aOldPassword, String aNewPassword) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            return tradingSession.getBridge().changePassword(aOldPassword, aNewPassword);
        }
        return false;
    }

    /**
     * Lookup only: findSession exceptions are printed and a missing session gives null.
     */
    public PasswordPolicy getPasswordPolicy2(VeldeFenTradingAccount aAccount) {
        TradingSession tradingSession = null;
        try {
            tradingSession = findSession(aAccount, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tradingSession != null) {
            return tradingSession.getBridge().getPasswordPolicy();
        }
        return null;
    }

    @SuppressWarnings("unused")
    public long[] getSupportedTimeScales(VeldeFenTradingAccount aAccount) {
        TradingSession tradingSession = null;
        try {
            tradingSession = findSession(aAccount, true);
        } catch (Exception ex) {
            return null;
        }
        if (tradingSession == null) {
            return null;
        }
        long[] timeScales = tradingSession.getTradingSettings().getSupportedChartHistoryTimeScales();
        if (timeScales != null && timeScales.length > 0) {
            return timeScales;
        }
        return null;
    }

    /**
     * Asks the session itself, not its bridge, for the symbol's instrument information.
     */
    public InstrumentInformation getInstrumentInfo(VeldeFenTradingAccount aAccount, String aSymbol) {
        TradingSession tradingSession = getOrCreateSession(aAccount);
        if (tradingSession != null) {
            return tradingSession.getInstrumentInformation(aSymbol);
        }
        return null;
    }

    /**
     * Makes the account's session current in the router without connecting it and without
     * disconnecting the session it replaces. Any exception gives null.
     */
    public TradingSession activateSession(VeldeFenTradingAccount aAccount) {
        try {
            TradingSession session = findSession(aAccount, true);
            sessionManager.replaceCurrentSession(session);
            return session;
        } catch (Exception ex) {
            return null;
        }
    }

    @SuppressWarnings("unused")
    public void addSessionCallback(VeldeFenTradingAccount aAccount, OrderListener aListener) {
        TradingSession tradingSession = findSession(aAccount, true);
        if (tradingSession != null) {
            tradingSession.attach(aListener);
        }
    }

    @SuppressWarnings("unused")
    public PricePair connect(Executor aExecutor, AccountEventRouter.SessionListener aListener) {
        return connectWith(aExecutor, aListener, null, null);
    }

    /**
     * Calls connectWithOptions, which removes aListener from the router and returns the router's
     * pair.
     */
    public PricePair connectWithListener(AccountEventRouter.SessionListener aListener) {
        return connectWithOptions(aListener, null, null);
    }

    /**
     * Registers the listeners with the router. When the returned pair's first element is null and
     * an account is remembered in currentAccount, a ConnectTask for that account is queued on
     * aExecutor. The pair is returned either way.
     */
    public PricePair connectWith(final Executor aExecutor, final AccountEventRouter.SessionListener aListener, final TradeEventListener3 aTradeListener, final LoginListener aLoginListener) {
        PricePair pricePair = sessionManager.addListeners(aListener, aTradeListener, aLoginListener);
        if (pricePair.getFirst() == null) {
            VeldeFenTradingAccount account = currentAccount;
            if (account != null) {
                aExecutor.execute(new ConnectTask(this, account));
            }
        }
        return pricePair;
    }

    /**
     * Removes the given listeners from the router and returns its pair.
     */
    public PricePair connectWithOptions(AccountEventRouter.SessionListener aListener, TradeEventListener3 aTradeListener, LoginListener aLoginListener) {
        return sessionManager.removeListeners(aListener, aTradeListener, aLoginListener);
    }

    /**
     * Registers aCallback for position updates, then returns the bridge's account data; a null
     * account gives null before any session is made.
     */
    public AccountData getAccountData(VeldeFenTradingAccount aAccount, TradeDataListener aCallback) {
        if (aAccount == null) {
            return null;
        }
        TradingSession session = refreshSession(aAccount, aCallback);
        if (session != null) {
            return session.getBridge().getAccountData();
        }
        return null;
    }

    /**
     * Same data as getAccountData, without registering a listener.
     */
    public AccountData getSelectedAccountData(VeldeFenTradingAccount aAccount) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            return session.getBridge().getAccountData();
        }
        return null;
    }

    @SuppressWarnings("unused")
    public List getAllOrders2(VeldeFenTradingAccount aAccount, TradeDataListener aCallback) {
        TradingSession session = refreshSession(aAccount, aCallback);
        if (session != null) {
            return session.getOrders().getAllOrders();
        }
        return null;
    }

    /**
     * The account's linked order groups (one ContingentOrderSet per chain of contingent orders),
     * with aCallback registered for the account's trade data; null without a session.
     */
    public List getTradeRequests(VeldeFenTradingAccount aAccount, TradeDataListener aCallback) {
        TradingSession session = refreshSession(aAccount, aCallback);
        if (session != null) {
            return session.getContingentGroups();
        }
        return null;
    }

    public AbstractBaseApplication getContext() {
        return context;
    }

    public TradingSession getActiveSession() {
        return sessionManager.getCurrentSession();
    }

    /**
     * Reads the router's active account, which can differ from the currentAccount field used by
     * disconnect and connectWith.
     */
    public VeldeFenTradingAccount getCurrentAccount() {
        return sessionManager.getActiveAccount();
    }

    public TradingSession getPrimarySession() {
        return sessionManager.getPrimarySession();
    }

    @SuppressWarnings("unused")
    public void removeGlobalListener(TradeEventListener3 aListener) {
        // Removes from the router-level listener set filled by addGlobalListener.
        sessionManager.removeEventListener(aListener);
    }

    public void addCallback(VeldeFenTradingAccount aAccount, LoginListener2 aLoginListener) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            session.removeOrderListener(aLoginListener);
        }
    }

    public void addCallbackIfConnected(VeldeFenTradingAccount aAccount, LoginListener2 aLoginListener) {
        TradingSession session = getSession(aAccount);
        if (session != null) {
            session.removeOrderListener(aLoginListener);
        }
    }

    /**
     * Destroys the bridge of the router's current session; the session stays in the map and stays
     * current.
     */
    public void destroySession() {
        TradingSession session = getActiveSession();
        if (session != null) {
            session.getBridge().destroy();
        }
    }

    /**
     * Collects the sessions that were actually removed, not the accounts; accounts without a
     * session are skipped, so the result can be shorter than the input.
     */
    public List closeSessions(MarketDataContext dataContext, List accounts) {
        List closedAccounts = new ArrayList();
        for (int i = 0; i < accounts.size(); i++) {
            TradingSession session = closeSession(dataContext, (VeldeFenTradingAccount) accounts.get(i));
            if (session != null) {
                closedAccounts.add(session);
            }
        }
        return closedAccounts;
    }

    /**
     * The session leaves the map first. Only an authenticated session then goes through
     * switchSession, which remembers its account, clears it from the router and disconnects it; an
     * unauthenticated session is removed without a disconnect.
     */
    public TradingSession closeSession(MarketDataContext dataContext, VeldeFenTradingAccount aAccount) {
        TradingSession session = removeSession(aAccount);
        if (session != null && session.isAuthenticated()) {
            switchSession(dataContext, session, false);
        }
        return session;
    }


    /**
     * Registers aCallback and returns the session's instrument list from loadInstruments, which
     * may wait; if the wait is interrupted, the stack trace is printed and null is returned.
     */
    public List waitForSession(VeldeFenTradingAccount aAccount, TradeDataListener aCallback) {
        TradingSession session = refreshSession(aAccount, aCallback);
        if (session != null) {
            try {
                return session.loadInstruments();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Linear search of the bridge's available accounts by id. A null aAccountID never matches, so
     * the result is null; with several matches the first one wins.
     */
    public final AccountData findAccountData(String aAccountID, TradingSession session) {
        List accountDataList = session.getBridge().getAvailableAccounts();
        for (Object aAccountDataList : accountDataList) {
            AccountData accountData = (AccountData) aAccountDataList;
            String accountId = accountData.getAccountId();
            if (accountId.equals(aAccountID)) {
                return accountData;
            }
        }
        return null;
    }

    /**
     * Sets the account's default to its account-to-connect before the bridge selects the account.
     * Unless the bridge answers ACCOUNT_DOES_NOT_EXIST, the updated account is saved through the
     * service's account registry on the environment's executor, with the same object as old and
     * new value. Save failures are only printed, and the status is returned without waiting for
     * the save.
     */
    public SelectAccountStatus selectAccount(VeldeFenTradingAccount aAccount, AccountData accountData, TradingAccountService service) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            aAccount.setDefaultAccount(aAccount.getAccountToConnect());
            final SelectAccountStatus selectAccountStatus = session.getBridge().accountSelected(accountData);
            if (selectAccountStatus != SelectAccountStatus.ACCOUNT_DOES_NOT_EXIST) {
                // BoundRunnable hands aAccount and service to execute as its two Object arguments,
                // which is why they are cast back inside.
                apiProvider.getAppEnvironment().getExecutor().execute(new BoundRunnable(aAccount, service) {
                    @Override
                    public void execute(final Object account, final Object service) {
                        try {
                            final AccountRepository ar = ((TradingAccountService) service).getAccountRegistry();
                            ar.updateAccount((VeldeFenTradingAccount) account, (VeldeFenTradingAccount) account);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            return selectAccountStatus;
        }
        return null;
    }

    /**
     * Resolves the id with findAccountData and passes the result, which is null when no account
     * matches, to selectAccount; that method sets the default account again.
     */
    public SelectAccountStatus selectAccountById(VeldeFenTradingAccount aAccount, String aAccountID, TradingAccountService service) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            aAccount.setDefaultAccount(aAccount.getAccountToConnect());
            AccountData accountData = findAccountData(aAccountID, session);
            return selectAccount(aAccount, accountData, service);
        }
        return null;
    }

    /**
     * Lookup only: a missing session makes the chained call throw, which is caught and printed,
     * and the result is null.
     */
    public InstrumentChartParameters getChartParams(VeldeFenTradingAccount aAccount, String symbol) {
        try {
            return findSession(aAccount, false).getBridge().getChartParamsForInstrument(symbol);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Waits for the session's instruments to load before starting the report. An interrupt prints
     * the stack trace and gives null, and the report does not run.
     */
    public String runFullReport2(VeldeFenTradingAccount aAccount, FullReportRequest aRequest, FullReportCallbackListener aListener) {
        TradingSession session = getOrCreateSession(aAccount);
        if (session != null) {
            try {
                session.loadInstruments();
                return session.getBridge().runFullReport(aRequest, aListener);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Never creates a session; a missing session or a failing bridge call is printed and gives
     * null.
     */
    public PriceBook getExistingPriceBook(VeldeFenTradingAccount account, String symbol) {
        PriceBook book;
        try {
            book = findSession(account, false).getBridge().getPriceBook(symbol);
            return book;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
