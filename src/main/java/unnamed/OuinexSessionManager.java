/*
 * Owns one connection to the backend and the services built on it. The constructor wires every
 * subscription manager and service to a single shared GraphQL executor. That executor, like the
 * message client, fetches the current connection and event notifier through lambdas at call time,
 * so both can be built before any connection exists. connect opens the connection, authenticates
 * and marks the manager started. disconnect cancels the order-book subscriptions, logs out, closes
 * the connection, marks the manager stopped and sends its final event through the notifier's
 * shutdown call. Once connect has completed, later calls do nothing, and after disconnect neither
 * method runs again.
 */
package unnamed;

import com.veldefen.ouinex.client.connection.OuinexConnection;
import com.veldefen.ouinex.client.events.OuinexEvent;
import com.veldefen.ouinex.client.events.OuinexEventNotifier;
import com.veldefen.ouinex.client.messages.ConnectionHandler;
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor;
import com.veldefen.ouinex.client.pushnotifications.OuinexPushNotifConnection;
import com.veldefen.ouinex.client.services.OuinexConversionsService;
import com.veldefen.ouinex.client.services.OuinexCountriesService;
import com.veldefen.ouinex.client.services.OuinexCurrenciesService;
import com.veldefen.ouinex.client.services.OuinexInstrumentsService;
import com.veldefen.ouinex.client.services.OuinexKycService;
import com.veldefen.ouinex.client.services.OuinexNotificationsService;
import com.veldefen.ouinex.client.services.OuinexOrdersService;
import com.veldefen.ouinex.client.services.OuinexPaymentsService;
import com.veldefen.ouinex.client.services.OuinexPositionsService;
import com.veldefen.ouinex.client.services.OuinexReferralsService;
import com.veldefen.ouinex.client.services.OuinexSecurityService;
import com.veldefen.ouinex.client.services.OuinexTokenService;
import com.veldefen.ouinex.client.services.OuinexUserService;
import com.veldefen.ouinex.client.services.OuinexVaultsService;
import com.veldefen.ouinex.client.services.OuinexWalletsService;
import com.veldefen.ouinex.client.subscriptions.OuinexMonitorSubscriptionsManager;
import com.veldefen.ouinex.client.subscriptions.OuinexPollSubscriptionsManager;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.atomicfu.AtomicBoolean;
import kotlinx.atomicfu.AtomicFU;

public final class OuinexSessionManager {
    public final OuinexAuthenticatorsFactory authenticatorsFactory;
    public final DataSourceFactory accountManagerFactory;
    /**
     * This is null until connect first runs. The lambdas held by the executor and the message
     * client read it each time, so they pick up the connection that connect stores later.
     */
    public OuinexConnection connection;
    public final OuinexConfig config;
    /**
     * The lock serializes connect, disconnect, isReady and listener changes. A listener added
     * during connect therefore waits until connect's events have been sent.
     */
    public final ReentrantLock lock;
    public final AuthCredentials loginCredentials;
    public final OuinexEventNotifier eventNotifier;
    /**
     * started and stopped are never reset. Together they bound the life of the instance to one
     * connect followed by one disconnect.
     */
    public final AtomicBoolean started;
    public final AtomicBoolean stopped;
    public final Lazy pushConnection;
    public final Lazy graphqlExecutor;
    public final Lazy messageClient;
    /**
     * The monitor managers take the executor, while the poll managers are built without arguments.
     * Each manager is passed to one service in the constructor.
     */
    public final OuinexMonitorSubscriptionsManager.PrimaryTradeManager instrumentSubscription;
    public final OuinexMonitorSubscriptionsManager.DefaultSubscriptionsManager currencySubscription;
    public final OuinexMonitorSubscriptionsManager.TertiaryTradeManager quoteSubscription;
    public final OuinexMonitorSubscriptionsManager.PrimaryCandleManager marketDataSubscription;
    public final OuinexMonitorSubscriptionsManager.TertiaryCandleManager tradeSubscription;
    /**
     * disconnect cancels only this manager, which the constructor passes to the instruments
     * service.
     */
    public final OuinexMonitorSubscriptionsManager.PrimaryDefaultManager orderBookSubscription;
    public final OuinexPollSubscriptionsManager.ManagerVariantA pollInstrumentSubscription;
    public final OuinexMonitorSubscriptionsManager.PrimaryQuoteManager orderSubscription;
    public final OuinexMonitorSubscriptionsManager.TertiaryOrderBookManager orderUpdateSubscription;
    public final OuinexMonitorSubscriptionsManager.TertiaryDepthManager positionSubscription;
    public final OuinexMonitorSubscriptionsManager.TertiaryWalletInfoManager positionUpdateSubscription;
    public final OuinexPollSubscriptionsManager.ManagerVariantB walletSubscription;
    public final OuinexPollSubscriptionsManager.ManagerVariantC walletPollSubscription;
    public final OuinexPollSubscriptionsManager.ManagerVariantD vaultPollSubscription;
    public final BillingDataApi userService;
    public final MessageFactory instrumentsService;
    public final FundingService currenciesService;
    public final ExchangeTradingApi ordersService;
    public final WatchlistService securityService;
    public final ClientMessageFactory notificationsService;
    public final RequestResponseHolder referralsService;
    public final PaymentMessageFactory paymentsService;
    public final MessageFactory2 vaultsService;
    public final CurrencyRateService walletsService;
    public final KycMessages kycService;
    public final MessageSource tokenService;
    public final MessageProvider countriesService;
    public final MarginPositionApi positionsService;
    public final TradingRequests conversionsService;

    public static final OuinexGraphqlExecutor createGraphqlExecutor(OuinexSessionManager manager) {
        // The executor receives suppliers, not values, so a connection stored after construction
        // is still the one it uses.
        return new OuinexGraphqlExecutor(() -> createGraphqlExecutor$lambda$0(manager), () -> createGraphqlExecutor$lambda$1(manager));
    }

    public static final OuinexConnection createGraphqlExecutor$lambda$0(OuinexSessionManager ouinexSessionManager) {
        return ouinexSessionManager.connection;
    }

    public static final OuinexEventNotifier createGraphqlExecutor$lambda$1(OuinexSessionManager ouinexSessionManager) {
        return ouinexSessionManager.eventNotifier;
    }

    public final void authenticate(OuinexConnection ouinexConnection) {
        // This does nothing unless the connection is open and not permanently closed. The same
        // check guards logout.
        if (ouinexConnection.isOpened() && !ouinexConnection.isPermanentlyClosed()) {
            this.eventNotifier.notifyListeners(listener -> authenticate$lambda$3((OuinexEventListener) listener));
            // AUTHENTICATING is sent before login. The outcome is then read from isAuthenticated
            // immediately after login returns.
            ouinexConnection.login(this.loginCredentials);
            if (ouinexConnection.isAuthenticated()) {
                this.eventNotifier.notifyListeners(listener -> authenticate$lambda$4((OuinexEventListener) listener));
            } else {
                // On failure, listeners receive the connection's auth error along with the status.
                this.eventNotifier.notifyListeners(listener -> authenticate$lambda$5(ouinexConnection, (OuinexEventListener) listener));
            }
        }
    }

    public static final Unit authenticate$lambda$3(OuinexEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The inner constructor call passes mask 2, so the second field takes its default. The
        // copy with mask 3 keeps both fields, so the listener receives an event equal to the one
        // just built.
        it.onEvent(OuinexEvent.LoginEvent2.copy$default(new OuinexEvent.LoginEvent2(OuinexEvent.LoginStatus.AUTHENTICATING, null, 2, null), null, null, 3, null));
        return Unit.INSTANCE;
    }

    public static final Unit authenticate$lambda$4(OuinexEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onEvent(OuinexEvent.LoginEvent2.copy$default(new OuinexEvent.LoginEvent2(OuinexEvent.LoginStatus.AUTHENTICATED, null, 2, null), null, null, 3, null));
        return Unit.INSTANCE;
    }

    public static final Unit authenticate$lambda$5(OuinexConnection ouinexConnection, OuinexEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Both fields are given directly here: the failed status and the error read from the
        // connection at the moment the event is built.
        it.onEvent(OuinexEvent.LoginEvent2.copy$default(new OuinexEvent.LoginEvent2(OuinexEvent.LoginStatus.AUTHENTICATION_FAILED, ouinexConnection.getAuthError()), null, null, 3, null));
        return Unit.INSTANCE;
    }

    public final void logout(OuinexConnection ouinexConnection) {
        if (ouinexConnection.isOpened() && !ouinexConnection.isPermanentlyClosed()) {
            // The session is cleared before NOT_AUTHENTICATED is sent, so listeners reacting to
            // the event see a logged-out connection.
            ouinexConnection.clearSession();
            this.eventNotifier.notifyListeners(listener -> logout$lambda$6((OuinexEventListener) listener));
        }
    }

    public static final Unit logout$lambda$6(OuinexEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onEvent(OuinexEvent.LoginEvent2.copy$default(new OuinexEvent.LoginEvent2(OuinexEvent.LoginStatus.NOT_AUTHENTICATED, null, 2, null), null, null, 3, null));
        return Unit.INSTANCE;
    }

    public final OuinexGraphqlExecutor getGraphqlExecutor() {
        // Each getter forces its lazy value. Kotlin's lazy builds it once and returns the same
        // instance on every later call.
        return (OuinexGraphqlExecutor) this.graphqlExecutor.getValue();
    }

    public final ConnectionHandler getMessageClient() {
        return (ConnectionHandler) this.messageClient.getValue();
    }

    public final OuinexPushNotifConnection getPushNotifConnection() {
        return (OuinexPushNotifConnection) this.pushConnection.getValue();
    }

    public static final OuinexPushNotifConnection pushConnection_delegate$lambda$7(OuinexSessionManager ouinexSessionManager) {
        // The push connection is built only from the config's endpoint and parameters and does not
        // depend on the connection field.
        return new OuinexPushNotifConnection(ouinexSessionManager.config.getPushNotifEndpoint(), ouinexSessionManager.config.getPushNotifParams());
    }

    public static final ConnectionHandler messageClient_delegate$lambda$8(OuinexSessionManager ouinexSessionManager) {
        return new ConnectionHandler(() -> messageClient_delegate$lambda$8$lambda$9(ouinexSessionManager), () -> messageClient_delegate$lambda$8$lambda$10(ouinexSessionManager));
    }

    public static final OuinexConnection messageClient_delegate$lambda$8$lambda$9(OuinexSessionManager ouinexSessionManager) {
        return ouinexSessionManager.connection;
    }

    public static final OuinexEventNotifier messageClient_delegate$lambda$8$lambda$10(OuinexSessionManager ouinexSessionManager) {
        return ouinexSessionManager.eventNotifier;
    }

    public OuinexSessionManager(OuinexConfig config, AuthCredentials loginCredentials, OuinexAuthenticatorsFactory authenticatorsFactory, DataSourceFactory accountManagerFactory) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(loginCredentials, "loginCredentials");
        Intrinsics.checkNotNullParameter(authenticatorsFactory, "authenticatorsFactory");
        Intrinsics.checkNotNullParameter(accountManagerFactory, "accountManagerFactory");
        this.config = config;
        this.loginCredentials = loginCredentials;
        this.authenticatorsFactory = authenticatorsFactory;
        this.accountManagerFactory = accountManagerFactory;
        // The lock, flags, notifier and the three lazy holders are assigned before any service is
        // built. The calls below read these fields, and an unassigned holder would throw.
        this.lock = new ReentrantLock();
        this.started = AtomicFU.atomic(false);
        this.stopped = AtomicFU.atomic(false);
        this.eventNotifier = new OuinexEventNotifier();
        this.pushConnection = kotlin.LazyKt.lazy(() -> pushConnection_delegate$lambda$7(this));
        this.graphqlExecutor = kotlin.LazyKt.lazy(() -> createGraphqlExecutor(this));
        this.messageClient = kotlin.LazyKt.lazy(() -> messageClient_delegate$lambda$8(this));
        // The first getGraphqlExecutor call creates the executor during construction. Every
        // manager and service below shares that one instance.
        this.instrumentSubscription = new OuinexMonitorSubscriptionsManager.PrimaryTradeManager(getGraphqlExecutor());
        this.currencySubscription = new OuinexMonitorSubscriptionsManager.DefaultSubscriptionsManager(getGraphqlExecutor());
        this.quoteSubscription = new OuinexMonitorSubscriptionsManager.TertiaryTradeManager(getGraphqlExecutor());
        this.marketDataSubscription = new OuinexMonitorSubscriptionsManager.PrimaryCandleManager(getGraphqlExecutor());
        this.tradeSubscription = new OuinexMonitorSubscriptionsManager.TertiaryCandleManager(getGraphqlExecutor());
        this.orderBookSubscription = new OuinexMonitorSubscriptionsManager.PrimaryDefaultManager(getGraphqlExecutor());
        this.pollInstrumentSubscription = new OuinexPollSubscriptionsManager.ManagerVariantA();
        this.orderSubscription = new OuinexMonitorSubscriptionsManager.PrimaryQuoteManager(getGraphqlExecutor());
        this.orderUpdateSubscription = new OuinexMonitorSubscriptionsManager.TertiaryOrderBookManager(getGraphqlExecutor());
        this.positionSubscription = new OuinexMonitorSubscriptionsManager.TertiaryDepthManager(getGraphqlExecutor());
        this.positionUpdateSubscription = new OuinexMonitorSubscriptionsManager.TertiaryWalletInfoManager(getGraphqlExecutor());
        this.walletSubscription = new OuinexPollSubscriptionsManager.ManagerVariantB();
        this.walletPollSubscription = new OuinexPollSubscriptionsManager.ManagerVariantC();
        this.vaultPollSubscription = new OuinexPollSubscriptionsManager.ManagerVariantD();
        this.userService = new OuinexUserService(getGraphqlExecutor());
        // The instruments service gets six managers, including the order-book one that disconnect
        // cancels.
        this.instrumentsService = new OuinexInstrumentsService(getGraphqlExecutor(), this.instrumentSubscription, this.quoteSubscription, this.marketDataSubscription, this.tradeSubscription, this.orderBookSubscription, this.pollInstrumentSubscription);
        this.currenciesService = new OuinexCurrenciesService(getGraphqlExecutor(), this.currencySubscription);
        this.ordersService = new OuinexOrdersService(getGraphqlExecutor(), this.orderSubscription, this.orderUpdateSubscription);
        this.securityService = new OuinexSecurityService(getGraphqlExecutor());
        // This forces the lazy push connection during construction.
        this.notificationsService = new OuinexNotificationsService(getPushNotifConnection(), getGraphqlExecutor());
        this.referralsService = new OuinexReferralsService(getGraphqlExecutor());
        this.paymentsService = new OuinexPaymentsService(getGraphqlExecutor());
        this.vaultsService = new OuinexVaultsService(getGraphqlExecutor(), this.vaultPollSubscription);
        this.walletsService = new OuinexWalletsService(getGraphqlExecutor(), this.walletSubscription, this.walletPollSubscription);
        this.kycService = new OuinexKycService(getGraphqlExecutor());
        this.tokenService = new OuinexTokenService(getGraphqlExecutor());
        this.countriesService = new OuinexCountriesService(getGraphqlExecutor());
        this.positionsService = new OuinexPositionsService(getGraphqlExecutor(), this.positionSubscription, this.positionUpdateSubscription);
        // The conversions service uses the config's conversion settings and forces the lazy
        // message client, so all three lazy values exist once the constructor returns.
        this.conversionsService = new OuinexConversionsService(config.getConversionsConfig(), getGraphqlExecutor(), getMessageClient());
    }

    public BillingDataApi getUserService() {
        return this.userService;
    }

    public MessageFactory getInstrumentsService() {
        return this.instrumentsService;
    }

    public FundingService getCurrenciesService() {
        return this.currenciesService;
    }

    public ExchangeTradingApi getOrdersService() {
        return this.ordersService;
    }

    public WatchlistService getSecurityService() {
        return this.securityService;
    }

    public ClientMessageFactory getNotificationsService() {
        return this.notificationsService;
    }

    public RequestResponseHolder getReferralsService() {
        return this.referralsService;
    }

    public PaymentMessageFactory getPaymentsService() {
        return this.paymentsService;
    }

    public MessageFactory2 getVaultsService() {
        return this.vaultsService;
    }

    public CurrencyRateService getWalletsService() {
        return this.walletsService;
    }

    public KycMessages getKycService() {
        return this.kycService;
    }

    public MessageSource getTokenService() {
        return this.tokenService;
    }

    public MessageProvider getCountriesService() {
        return this.countriesService;
    }

    public MarginPositionApi getPositionsService() {
        return this.positionsService;
    }

    public TradingRequests getConversionsService() {
        return this.conversionsService;
    }

    public boolean isReady() {
        this.lock.lock();
        try {
            // The result is true only after connect has completed and before disconnect, and then
            // only if the current connection reports itself open. A connection that closes on its
            // own makes this false without touching the flags.
            if (this.started.getValue() && !this.stopped.getValue()) {
                OuinexConnection current = this.connection;
                if (current != null && current.isOpened()) {
                    return true;
                }
            }
            return false;
        } finally {
            this.lock.unlock();
        }
    }

    public void removeListener(OuinexEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.lock.lock();
        try {
            this.eventNotifier.removeListener(listener);
        } finally {
            this.lock.unlock();
        }
    }

    public void addListener(OuinexEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.lock.lock();
        try {
            this.eventNotifier.addListener(listener);
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * The result comes from the connection's buildAuthCookies. With no connection, or when that
     * call returns null, an empty list is returned instead. category may be null, but theme and
     * lang must not be.
     */
    public List getMarketList(String category, String theme, String lang) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(lang, "lang");
        OuinexConnection current = this.connection;
        if (current != null) {
            List list = current.buildAuthCookies(category, theme, lang);
            if (list != null) {
                return list;
            }
        }
        return Lists.emptyList();
    }

    public void connect() {
        // This is a fast exit taken without the lock. It is repeated under the lock below.
        if (this.started.getValue() || this.stopped.getValue()) {
            return;
        }
        this.lock.lock();
        try {
            // Checked again under the lock in case another caller connected meanwhile.
            if (this.started.getValue() || this.stopped.getValue()) {
                return;
            }
            // CONNECTING is sent before the connection object exists.
            this.eventNotifier.notifyListeners(listener -> connect_$lambda$13$lambda$11((OuinexEventListener) listener));
            OuinexConnection newConnection = new OuinexConnection(this.config, this.authenticatorsFactory, this.accountManagerFactory);
            // The connection is stored before open runs, so the executor lambdas can reach it at
            // once. If open throws, the field keeps it and started stays false, so a later connect
            // builds a new one.
            this.connection = newConnection;
            Intrinsics.checkNotNull(newConnection);
            newConnection.open();
            // CONNECTED is sent once open returns. authenticate then checks isOpened on its own
            // and skips login if the connection is not open.
            this.eventNotifier.notifyListeners(listener -> connect_$lambda$13$lambda$12((OuinexEventListener) listener));
            OuinexConnection current = this.connection;
            Intrinsics.checkNotNull(current);
            authenticate(current);
            // started is set last and only after authenticate returns, even when login failed. A
            // failed login is therefore not retried by calling connect again.
            this.started.setValue(true);
        } finally {
            this.lock.unlock();
        }
    }

    public static final Unit connect_$lambda$13$lambda$11(OuinexEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The mask-1 copy keeps the status, so the event equals the one built.
        it.onEvent(OuinexEvent.ConnectionEvent.copy$default(new OuinexEvent.ConnectionEvent(OuinexEvent.ConnectStatus.CONNECTING), null, 1, null));
        return Unit.INSTANCE;
    }

    public static final Unit connect_$lambda$13$lambda$12(OuinexEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onEvent(OuinexEvent.ConnectionEvent.copy$default(new OuinexEvent.ConnectionEvent(OuinexEvent.ConnectStatus.CONNECTED), null, 1, null));
        return Unit.INSTANCE;
    }

    public void disconnect() {
        // This exits without the lock when connect has not completed or disconnect has already
        // run.
        if (!this.started.getValue() || this.stopped.getValue()) {
            return;
        }
        this.lock.lock();
        try {
            OuinexConnection current = this.connection;
            // The check is repeated under the lock, and a null connection also ends the call.
            if (current == null || !this.started.getValue() || this.stopped.getValue()) {
                return;
            }
            this.eventNotifier.notifyListeners(listener -> disconnect$lambda$15$lambda$14((OuinexEventListener) listener));
            this.orderBookSubscription.cancelAll();
            // Logout must come before close, because logout does nothing once the connection is no
            // longer open.
            logout(current);
            current.close();
            // stopped is set before DISCONNECTED is sent, so any listener calling isReady from
            // that event reads false.
            this.stopped.setValue(true);
            this.eventNotifier.notifyAndShutdown(listener -> disconnect$lambda$15$lambda$16((OuinexEventListener) listener));
        } finally {
            this.lock.unlock();
        }
    }

    public static final Unit disconnect$lambda$15$lambda$14(OuinexEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onEvent(OuinexEvent.ConnectionEvent.copy$default(new OuinexEvent.ConnectionEvent(OuinexEvent.ConnectStatus.DISCONNECTING), null, 1, null));
        return Unit.INSTANCE;
    }

    public static final Unit disconnect$lambda$15$lambda$16(OuinexEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onEvent(OuinexEvent.ConnectionEvent.copy$default(new OuinexEvent.ConnectionEvent(OuinexEvent.ConnectStatus.DISCONNECTED), null, 1, null));
        return Unit.INSTANCE;
    }
}
