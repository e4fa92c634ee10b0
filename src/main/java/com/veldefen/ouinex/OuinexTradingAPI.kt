/*
 * Adapts an exchange session to the VeldeFen trading API. connect builds a session manager with
 * Cognito-based sign-in and a session whose listener turns balances, positions, orders, prices,
 * instruments and connection and login events into calls on the link. Trading calls go to the
 * session manager's order and position services, and rejections are reported back through the same
 * link. The link, the positionCache that tradingSettings reads and the login latch that connect
 * waits on are shared between the caller's thread and the session's callbacks. connect must run
 * before any method that uses client or ouinexSession, while the sign-up and password helpers each
 * open their own short-lived connection.
 */
package com.veldefen.ouinex

import android.content.Context
import android.util.Log
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler
import com.veldefen.ouinex.authentication.OuinexCognitoAuthenticator
import com.veldefen.ouinex.client.connection.OuinexConnection
import com.veldefen.ouinex.client.events.OuinexEvent
import com.veldefen.ouinex.client.messages.OuinexError
import com.veldefen.ouinex.client.messages.OuinexErrorsKt.formatErrors
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.model.OuinexOrderStatus
import com.veldefen.trade.api.VeldeFenTradingAPI
import com.veldefen.trade.api.VeldeFenTradingInfo
import com.veldefen.trade.api.VeldeFenTradingLink
import com.veldefen.trade.api.VeldeFenTradingSettings
import com.veldefen.trade.api.account.AccountData
import com.veldefen.trade.api.event.OrderEvent
import com.veldefen.trade.api.event.OrderStatus
import com.veldefen.trade.api.event.PositionEvent
import com.veldefen.trade.api.event.PositionStatus
import com.veldefen.trade.api.log.ActivityLogRequestObject
import com.veldefen.trade.api.login.LoginAuthenticationResult
import com.veldefen.trade.api.login.LoginError
import com.veldefen.trade.api.login.LoginEvent
import com.veldefen.trade.api.login.LoginState
import com.veldefen.trade.api.login.SelectAccountStatus
import com.veldefen.trade.api.order.EstimatedFeesCallbackListener
import com.veldefen.trade.api.order.EstimatedFeesRequest
import com.veldefen.trade.api.order.OrdersCache
import com.veldefen.trade.api.position.ClosedPositionsCallbackListener
import com.veldefen.trade.api.position.PositionInfoWrapper
import com.veldefen.trade.api.price.TradeHistoricalDataListener
import com.veldefen.trade.api.util.ClosedPositionsRequest
import com.veldefen.trade.api.util.FullReportCallbackListener
import com.veldefen.trade.api.util.FullReportRequest
import com.veldefen.trade.api.util.HistoricalChartRequest
import com.veldefen.trade.api.util.InstrumentChartParameters
import com.veldefen.trade.commons.lp.LiquidityProviderInfo
import com.veldefen.trade.commons.order.Order
import com.veldefen.trade.commons.order.OrderEntitlement
import com.veldefen.trade.commons.order.OrderType
import com.veldefen.trade.commons.orders.PriceLevelWarning
import com.veldefen.trade.commons.password.PasswordPolicy
import com.veldefen.trade.commons.util.InstrumentInformation
import com.veldefen.trade.commons.util.TradingAccount
import com.veldefen.ui.AbstractBaseApplication
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.OuinexMarginBalance
import unnamed.AuthCredentials
import unnamed.CognitoAuthRepository
import unnamed.CognitoUserPoolHolder
import unnamed.CorporateRegistrationData
import unnamed.CurrenciesQuery
import unnamed.AccountBalances
import unnamed.InstrumentInfo
import unnamed.OuinexDataConverter
import unnamed.OuinexOrderMapper
import unnamed.OrderBase
import unnamed.PositionData
import unnamed.PositionUpdateParams
import unnamed.Orderbook
import unnamed.InstrumentTypeMapper
import unnamed.DataSourceFactory
import unnamed.OuinexAuthSettings
import unnamed.OuinexAuthenticatorsFactory
import unnamed.OuinexConfig
import unnamed.OuinexIndividualRegistrationData
import unnamed.OuinexSessionManager
import unnamed.MarginCurrencyList
import unnamed.PriceHistoryPoint
import unnamed.TradingSettingsImpl
import co.touchlab.kermit.Logger
import unnamed.OuinexSession
import unnamed.TradingSessionListener
import unnamed.UserQuery
import unnamed.ValueChanges

/**
 * Holds per-connection state: client and ouinexSession are replaced on each call to the
 * two-argument connect that gets past its null check, and the link must be set separately before
 * any session callback reaches the application.
 */
class OuinexTradingAPI(
    private val veldeFenTradingInfo: VeldeFenTradingInfo,
) : VeldeFenTradingAPI {

    /** Receives the MFA continuation raised during sign-in. */
    interface MfaContinuationListener {
        /**
         * Called by onMultiFactorAuthentication with the continuation raised during sign-in.
         */
        fun onContinuation(continuation: MultiFactorAuthenticationContinuation)
    }

    /**
     * Set by the two-argument connect once both account and context are non-null; the order,
     * position and password methods read it and throw UninitializedPropertyAccessException if
     * connect has not set it yet.
     */
    lateinit var client: OuinexSessionManager

    /**
     * Created in connect together with client; disconnect, subscriptions, chart requests,
     * instrument lookups and position updates all go through it.
     */
    private lateinit var ouinexSession: OuinexSession

    /**
     * Every session callback and most trading results are reported through this link; while it is
     * null, the callbacks that check it return without doing anything.
     */
    private var veldeFenTradingLink: VeldeFenTradingLink? = null

    // The session reads the login state as soon as connect returns, while the outcome comes on the
    // notifier's own thread: connect waits until dispatchLoginStatus has handed it to the link.
    private var loginReported = java.util.concurrent.CountDownLatch(1)

    /**
     * When this is null, continuations passed to onMultiFactorAuthentication are dropped.
     */
    var mfaHandler: MfaContinuationListener? = null

    /**
     * The lambda reads the positionCache field on each call instead of holding one map, so it sees
     * whatever map and entries the field holds at that moment.
     */
    private val tradingSettings =
        TradingSettingsImpl { positionCache }

    /**
     * Keeps the last PositionData for each positionId, filled by onPosition and
     * onOrdersAndPositions; onPosition compares the cached quantity with the new one to decide
     * whether an edit is reported.
     */
    private var positionCache = HashMap<String, PositionData>()

    private val logger = Logger.withTag("OuinexTradingAPI")

    /**
     * Runs the account-data flow emissions; the SupervisorJob keeps one failed emission from
     * cancelling the others, and destroy cancels the whole scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Created with no replay and no extra buffer, so an emission made while nothing collects is
     * lost, and with collectors present it suspends until each one has taken the value.
     */
    private val accountDataFlow = MutableSharedFlow<AccountBalances>()

    val accountDataSharedFlow: SharedFlow<AccountBalances> = accountDataFlow

    val ordersCache = OrdersCache()

    /**
     * Only these six codes have a symbol; mapCurrencySymbol falls back to the code itself for any
     * other currency.
     */
    private val currencySymbols = mapOf(
        "USD" to "\$",
        "EUR" to "\u20ac",
        "GBP" to "\u00a3",
        "JPY" to "\u00a5",
        "BTC" to "\u20bf",
        "ETH" to "\u039e",
    )

    /**
     * True only when the environment's string form contains "Demo" with that exact case, so "DEMO"
     * or "demo" gives false.
     */
    val isDemoEnvironment: Boolean
        get() = getTradingInfo().environment.toString().contains("Demo")

    /**
     * Each call builds a factory whose repository wraps a new user pool holder for the settings it
     * is given; connect builds the same kind of factory inline.
     */
    fun createErrorHandler(context: Context): DataSourceFactory =
        DataSourceFactory { settings -> CognitoAuthRepository(CognitoUserPoolHolder(context, settings)) }

    /**
     * The authenticators it makes receive this API instance and the given context along with the
     * credentials and settings.
     */
    fun createAuthenticatorFactory(
        context: Context,
    ): OuinexAuthenticatorsFactory =
        OuinexAuthenticatorsFactory { credentials, settings -> OuinexCognitoAuthenticator(credentials, settings, this, context) }

    /**
     * Picks the demo or live API, staking and margin endpoints by isDemo; the website origin,
     * notification, auto-swap and contact-form values and the token are the same for both.
     */
    fun buildEndpoints(isDemo: Boolean): OuinexConfig {
        val websiteOrigin = "https://live.exchange.example/"
        val liveApiUrl = "https://live-api.exchange.example/graphql"
        val liveStakingApiUrl = "https://live-staking-api.exchange.example/graphql"
        val liveMarginApiUrl = "https://live-margin-api.exchange.example/graphql"
        val notificationServiceApiUrl = "https://notification-service.exchange.example/api/devices/register"
        val demoApiUrl = "https://demo-api.exchange.example/graphql"
        val demoStakingApiUrl = "https://demo-staking-api.exchange.example/graphql"
        val demoMarginApiUrl = "https://demo-margin-api.exchange.example/graphql"
        val publicMdEncryptedToken = "e8cc50ebeb8322b55592deb1d8f2e1d0153fe1f2a200599954112889526cb211fcb3465f80804bd5aed38e664ff9bb7480be9b5a3e0c45611de2a382934037e3131cc3cded6d4a708bdc6af36d091b2ac9181ebfd8c1ebb57357e8a3c1c5479a6ec671ebe565fc2193fdd52d6faf507e6efb9cf30b7b8d293072ebb6239940dc"
        val autoSwapApiUrl = "https://core.exchange.example"
        val hubspotContactFormUrl =
            "https://forms.hubspot.com/uploads/form/v2/PORTAL_ID/FORM_ID"
        val vakotradeWidgetApiUrl = "https://vakotrade-uat.exchange.example"
        val praxisWidgetApiUrl = "https://praxis-widget-uat.exchange.example"
        // Setting ouinex.exchange.url (e.g. https://127.0.0.1:40123) moves every API, auto-swap, push and
        // contact-form URL onto that host, keeping each URL's path.
        val base = System.getProperty("ouinex.exchange.url")?.trimEnd('/')
        // With no override, each URL is returned as written; with a base, only the URL's raw path
        // is kept, so a "/graphql" path becomes base plus "/graphql" and a URL with no path, like
        // the auto-swap one, becomes the base alone, and any query is dropped.
        fun at(url: String) = if (base.isNullOrEmpty()) url else base + java.net.URI(url).rawPath

        // The website origin, the token and the two widget URLs are never passed through at, so
        // the override leaves them unchanged.
        return if (isDemo) {
            OuinexConfig(
                websiteOrigin,
                at(demoApiUrl),
                at(demoStakingApiUrl),
                at(demoMarginApiUrl),
                at(notificationServiceApiUrl),
                publicMdEncryptedToken,
                at(autoSwapApiUrl),
                at(hubspotContactFormUrl),
                vakotradeWidgetApiUrl,
                praxisWidgetApiUrl,
            )
        } else {
            OuinexConfig(
                websiteOrigin,
                at(liveApiUrl),
                at(liveStakingApiUrl),
                at(liveMarginApiUrl),
                at(notificationServiceApiUrl),
                publicMdEncryptedToken,
                at(autoSwapApiUrl),
                at(hubspotContactFormUrl),
                vakotradeWidgetApiUrl,
                praxisWidgetApiUrl,
            )
        }
    }

    /**
     * Returns true without opening a session when context or account is null. Otherwise it builds
     * client and ouinexSession, blocks the calling thread for up to 60 seconds while it waits for
     * the login outcome, and returns true whatever that outcome is.
     */
    override fun connect(
        account: TradingAccount?,
        context: Any?,
    ): Boolean {
        val isDemo = isDemoEnvironment

        if (context == null || account == null) return true

        val credentials = AuthCredentials(
            account.tradingUsername,
            account.tradingPassword,
        )

        // The context is cast to an Android Context inside the lambdas, so a value of another type
        // fails only when a factory is actually invoked, not here.
        client = OuinexSessionManager(
            buildEndpoints(isDemo),
            credentials,
            { authCredentials, settings ->
                OuinexCognitoAuthenticator(authCredentials, settings, this, context as Context)
            },
            { settings ->
                CognitoAuthRepository(CognitoUserPoolHolder(context as Context, settings))
            },
        )

        ouinexSession = OuinexSession(
            client,
            isDemoEnvironment,
            object : TradingSessionListener {
                // Builds a fresh AccountBalances on each call from whichever of the three sources
                // are non-null. Fields of a null source keep their defaults instead of earlier
                // values, apart from the three precisions copied below.
                override fun onBalances(
                    balances: OuinexMarginBalance?,
                    conversion: PriceHistoryPoint?,
                    margin: MarginCurrencyList?,
                ) {
                    // Without a link the balances are dropped, and nothing is emitted on the flow
                    // either.
                    val link = veldeFenTradingLink ?: return
                    val accountData = AccountBalances()
                    if (balances != null) {
                        accountData.balance = balances.freeBalance
                        // Net profit or loss is equity minus free balance: an equity of 1200 with
                        // a free balance of 1000 gives 200.
                        accountData.netProfitLoss = balances.equity - balances.freeBalance
                        accountData.marginUsed = balances.currentlyUsedMargin
                        accountData.openProfitLoss = balances.pnl
                        accountData.freeMargin = balances.freeBalance
                        accountData.accountCurrency = balances.currencyId
                        accountData.marginCcySymbol = mapCurrencySymbol(balances.currencyId)
                        accountData.marginValue = balances.equity
                        // A null ratio gives 0.0; when margin data is present, this value is then
                        // overwritten by margin.marginLevel.
                        accountData.marginLevel = balances.marginRatioPercentage ?: 0.0
                        accountData.riskLevel = balances.riskLevel
                    }
                    if (conversion != null) {
                        accountData.walletValue = conversion.v
                        accountData.walletCcy = conversion.sourceId
                        accountData.walletCcySymbol = mapCurrencySymbol(conversion.sourceId)
                    }
                    if (margin != null) {
                        accountData.marginBalance = margin.marginBalance
                        accountData.marginCurrency = margin.currency
                        accountData.marginLevel = margin.marginLevel
                        accountData.marginBorrowed = margin.borrowed
                        accountData.marginInterest = margin.interest
                        accountData.maintenanceMargin = margin.maintenanceMargin
                        accountData.availableMargin = margin.availableMargin
                        accountData.marginCurrencySymbol = mapCurrencySymbol(margin.currency)
                        // The vault totals the Earn card shows: balance, interest earned and the
                        // vaults' average yearly rate.
                        accountData.vaultCcy = margin.currency
                        accountData.vaultCcySymbol = mapCurrencySymbol(margin.currency)
                        accountData.vaultValue = margin.balance
                        accountData.freeMargin2 = margin.interest
                        accountData.balance2 = margin.averageInterest
                    }

                    // The previous summary on the link supplies the precisions, because the lookup
                    // below runs only when a currency has changed.
                    val previousAccountData = link.accountSummary as? AccountBalances
                    if (previousAccountData != null) {
                        accountData.marginPrecision = previousAccountData.marginPrecision
                        accountData.walletPrecision = previousAccountData.walletPrecision
                        accountData.vaultPrecision = previousAccountData.vaultPrecision
                    }
                    // Currency details are only looked up again when one of the currencies changed.
                    if (previousAccountData == null ||
                        previousAccountData.accountCurrency != accountData.accountCurrency ||
                        previousAccountData.walletCcy != accountData.walletCcy ||
                        previousAccountData.vaultCcy != accountData.vaultCcy
                    ) {
                        // A successful result is narrowed to its Currency entries; an error
                        // result, or a missing client or service, yields an empty list, so the
                        // precisions keep the values copied above.
                        val currencies = ouinexSession.client?.currenciesService?.getCurrencies(false)?.fold(
                            { _, list -> (list as? List<*>)?.filterIsInstance<CurrenciesQuery.Currency>() ?: emptyList<CurrenciesQuery.Currency>() },
                            { _, _ -> emptyList<CurrenciesQuery.Currency>() },
                        ) as List<CurrenciesQuery.Currency>? ?: emptyList()
                        // Each currency is matched by id, and a currency with no match leaves its
                        // precision untouched.
                        currencies.find { it.currencyId == accountData.accountCurrency }?.let {
                            accountData.marginPrecision = it.precision
                        }
                        currencies.find { it.currencyId == accountData.walletCcy }?.let {
                            accountData.walletPrecision = it.precision
                        }
                        currencies.find { it.currencyId == accountData.vaultCcy }?.let {
                            accountData.vaultPrecision = it.precision
                        }
                    }
                    // The link is told synchronously on this thread, while the flow emission is
                    // launched afterwards on the default dispatcher, so flow collectors may see
                    // the data after the link's listeners.
                    link.fireAccountDataUpdated(accountData)
                    coroutineScope.launch {
                        accountDataFlow.emit(accountData)
                    }
                }

                override fun onEvent(
                    statusEvent: OuinexEvent,
                ) {
                    // Login outcomes go through dispatchLoginStatus, which also releases the latch
                    // that connect is waiting on.
                    when (statusEvent) {
                        is OuinexEvent.ConnectionEvent -> dispatchConnectStatus(statusEvent)
                        is OuinexEvent.LoginEvent2 -> dispatchLoginStatus(statusEvent)
                    }
                }

                override fun onPosition(position: PositionData) {
                    val link = veldeFenTradingLink ?: return
                    val wrapper = OuinexOrderMapper.toPositionInfo(position, link)
                    // For RWA instruments, the cached quantity is divided by the lot size before
                    // it is compared with wrapper.amount: a cached quantity of 50 with a lot size
                    // of 10 gives 5.
                    var trackedQuantity: Double? = if (wrapper.instrumentInformation.isRwa) {
                        positionCache[position.positionId]?.let { it.quantity / wrapper.instrumentInformation.lotSize }
                    } else {
                        positionCache[position.positionId]?.quantity
                    }
                    // The cache is updated only after the previous quantity has been read; storing
                    // first would compare the new position with itself.
                    positionCache[position.positionId] = position
                    val appPosition = link.ordersCache.getPosition(position.symbol, position.positionId)
                    var status = PositionStatus.ADDED
                    // When the app already knows the position, its closed flag is synced and the
                    // orders cache supplies the status; with no earlier cache entry, the app
                    // position's amount becomes the base for comparison.
                    if (appPosition != null) {
                        appPosition.setClosed(position.isClosed)
                        status = link.ordersCache.getPositionStatus(appPosition)
                        if (trackedQuantity == null) {
                            trackedQuantity = appPosition.amount
                        }
                    }
                    // The text test is case-sensitive, so "close" and "closed" match but "Closed"
                    // does not.
                    if (position.isClosed || position.statusText?.contains("close") == true) {
                        status = PositionStatus.CLOSED
                    }
                    // An edited position is only reported when its size or one of its related order levels changed.
                    var orderEdited = true
                    var relatedOrderEdited = false
                    // A change in the stop-limit price counts as a size change. With related
                    // orders present, edits are split into size changes and take-profit or
                    // stop-loss changes; with none and no take-profit, stop-loss or stop-limit
                    // price, only size counts; with none but some price set, orderEdited stays
                    // true and the edit is reported.
                    if (status == PositionStatus.EDITED) {
                        val relatedOrders = appPosition?.relatedOrdersList
                        var quantityChanged = ValueChanges.differs(trackedQuantity, wrapper.amount)
                        if (!relatedOrders.isNullOrEmpty()) {
                            val typedOrders = relatedOrders.associateBy { it.orderType }
                            val takeProfitChanged = ValueChanges.differs(
                                typedOrders[OrderType.LIMIT_TP]?.price,
                                position.takeProfitPrice,
                            )
                            val stopLossChanged = ValueChanges.differs(
                                typedOrders[OrderType.STOP_LOSS]?.price,
                                position.stopLossPrice,
                            )
                            if (ValueChanges.differs(
                                    typedOrders[OrderType.STOP_LIMIT]?.maxFillPrice,
                                    position.stopLimitPrice,
                                )
                            ) {
                                quantityChanged = true
                            }
                            orderEdited = quantityChanged
                            relatedOrderEdited = takeProfitChanged || stopLossChanged
                        } else if (position.takeProfitPrice == null &&
                            position.stopLossPrice == null &&
                            position.stopLimitPrice == null
                        ) {
                            orderEdited = quantityChanged
                        }
                    } else {
                        // Any status other than EDITED counts as no edit; added and closed
                        // positions still pass the test below.
                        orderEdited = false
                    }
                    if (status == PositionStatus.ADDED || position.isClosed || orderEdited || relatedOrderEdited) {
                        // Each related order is reported as CANCELED with the text "Position
                        // closed" before the position event itself is fired.
                        if (position.isClosed) {
                            status = PositionStatus.CLOSED
                            // A closed position also cancels its related orders.
                            for (order in wrapper.relatedOrdersList) {
                                link.fireOrderOccurred(OrderEvent(OrderStatus.CANCELED, order, "Position closed", false))
                            }
                        }
                        link.firePositionOccurred(PositionEvent(status, wrapper))
                    }
                }

                override fun onPriceUpdate(
                    tick: Orderbook?,
                    dailyBars: List<Any?>,
                    dailyChange: Double?,
                    symbol: String,
                ) {
                    val link = veldeFenTradingLink ?: return
                    // The latest order book and the daily bars are combined into one price book
                    // for the symbol.
                    link.firePriceUpdated(symbol, OuinexDataConverter.INSTANCE.buildPriceBook(symbol, tick, dailyBars))
                }

                override fun onAccountCurrency(
                    userInfo: UserQuery.User,
                    accountCurrency: CurrenciesQuery.Currency,
                ) {
                    // Throws NullPointerException when no link or no account summary is set,
                    // unlike the other callbacks, which return quietly.
                    val link = veldeFenTradingLink!!
                    val accountData = OuinexDataConverter.INSTANCE.applyAccountCurrency(accountCurrency, link.accountSummary!!)
                    // The converted account is offered as the only available account and also as
                    // the selected account id.
                    veldeFenTradingLink?.fireMultipleAccountsAvailable(listOf(accountData), accountData.accountId)
                }

                override fun onInstruments(instruments: List<Any?>) {
                    // The conversion needs the session, not the link, so it runs even without a
                    // link; only firing the result needs one.
                    val supportedInstruments = OuinexDataConverter.INSTANCE.convertInstruments(instruments, ouinexSession)
                    veldeFenTradingLink?.fireSupportedInstrumentsUpdated(supportedInstruments)
                }

                override fun onOrder(order: OrderBase) {
                    val link = veldeFenTradingLink ?: return
                    // Orders on instruments the link does not know are dropped without any event.
                    link.getInstrumentInformation(order.instrumentId)?.let { instrument ->
                        link.fireOrderOccurred(
                            OrderEvent(
                                OuinexOrderMapper.toOrderStatus(order.status),
                                OuinexOrderMapper.toOrder(order, instrument),
                                order.message,
                                false,
                            )
                        )
                    }
                }

                override fun onOrdersAndPositions(
                    positions: List<PositionData>,
                    orders: List<OrderBase>,
                ) {
                    val link = veldeFenTradingLink
                    if (link != null) {
                        // The loaded orders are converted against the link and delivered as one
                        // batch.
                        link.fireAllOrdersLoaded(OuinexDataConverter.INSTANCE.convertOrders(orders, link))
                    }
                    val positionsLink = veldeFenTradingLink
                    if (positionsLink != null) {
                        // The loaded positions' profit comes through tradingSettings, from this cache.
                        positions.forEach { positionCache[it.positionId] = it }
                        positionsLink.fireAllPositionsLoaded(
                            positions.map { OuinexOrderMapper.toPositionInfo(it, veldeFenTradingLink!!) }
                        )
                    }
                }
            },
        )
        loginReported = java.util.concurrent.CountDownLatch(1)
        // When the session's connect returns false there is no wait; otherwise the wait ends at
        // the first login outcome or after 60 seconds.
        if (ouinexSession.connect()) loginReported.await(60, java.util.concurrent.TimeUnit.SECONDS)

        return true
    }

    /**
     * This overload returns false without connecting; only the two-argument connect opens a
     * session.
     */
    override fun connect(
        account: TradingAccount,
    ): Boolean = false

    override fun disconnect(
        force: Boolean,
    ): Boolean {
        // Throws UninitializedPropertyAccessException if connect never created the session. The
        // method returns true whatever the session does.
        ouinexSession.disconnect()

        return true
    }

    override fun disconnect(): Boolean = disconnect(true)

    /**
     * Disconnects first, then cancels the scope, which stops any account-data emissions still
     * pending.
     */
    override fun destroy() {
        disconnect(true)
        coroutineScope.cancel()
    }

    override fun getTradingInfo(): VeldeFenTradingInfo = veldeFenTradingInfo

    override fun getTradingSettings(): VeldeFenTradingSettings = tradingSettings

    override fun setVeldeFenTradingLink(
        veldeFenTradingLink: VeldeFenTradingLink,
    ) {
        this.veldeFenTradingLink = veldeFenTradingLink
    }

    override fun subscribeInstrument(symbol: String, snapshot: Boolean): Boolean =
        ouinexSession.subscribePrice(symbol)

    override fun unsubscribeInstrument(symbol: String) {
        ouinexSession.unsubscribeInstrument(symbol)
    }

    override fun getChartParamsForInstrument(symbol: String): InstrumentChartParameters? {
        return null
    }

    override fun getAccountConversionUrl(): String? {
        return null
    }

    override fun getAuthenticationToken(): String? {
        return null
    }

    override fun getDepositUrl(): String? {
        return null
    }

    override fun getLiveAccountUrl(): String? {
        return null
    }

    override fun getPasswordPolicy(): PasswordPolicy? {
        return null
    }

    /**
     * Returns false after logging the message when the SDK reports a failure. Token fields that
     * are missing become empty strings in the pool settings.
     */
    override fun changePassword(
        previousPassword: String,
        proposedPassword: String,
    ): Boolean {
        // The signed-in user of the pool the connection's SSO settings name, as sign-in reaches it.
        // The SDK's changePassword answers the handler before it returns.
        val settings = client.connection.getAuthTokens()
        var changed = false
        CognitoUserPoolHolder(AbstractBaseApplication.appContext, OuinexAuthSettings(settings?.domain.orEmpty(), settings?.poolId.orEmpty(), settings?.clientId.orEmpty()))
            .userPool
            .getUser(client.loginCredentials.username)
            .changePassword(previousPassword, proposedPassword, object : GenericHandler {
                override fun onSuccess() {
                    changed = true
                }

                override fun onFailure(exception: Exception) {
                    Log.e(OuinexTradingAPI::class.simpleName, exception.message.toString())
                }
            })
        return changed
    }

    override fun changeCurrency(currency: String) {}

    override fun closePositions(
        symbol: String,
    ): List<String> {
        val positions = arrayListOf<String>()

        // For each position of the symbol in the link's cache, setLeverage is called with the
        // position's track and null, and each result's string form is collected; with no link or
        // no positions, the list is empty.
        veldeFenTradingLink
            ?.ordersCache
            ?.getPositionsBySymbol(symbol)
            ?.forEach { positionWrapper ->
                val result = client.positionsService.setLeverage(positionWrapper.track, null)

                positions.add(result.toString())
            }

        return positions
    }

    override fun closeAllPositions(): List<String> {
        // Works like closePositions, but over every position in the link's cache.
        val positions =
            veldeFenTradingLink?.ordersCache?.allPositions

        val result = arrayListOf<String>()

        positions?.forEach { positionWrapper ->
            val response =
                client.positionsService.setLeverage(positionWrapper.track, null)

            result.add(response.toString())
        }

        return result
    }

    /**
     * Throws NullPointerException when no link is set. Only an OuinexResult.SuccessResult maps to
     * "Success", and every other result maps to null.
     */
    override fun closePosition(symbol: String, track: String): String? {
        val position =
            veldeFenTradingLink!!
                .ordersCache
                .getPosition(symbol, track)

        val result =
            client.positionsService.setLeverage(position.track, null)

        if (result is OuinexResult.SuccessResult<*>) {
            return "Success"
        }

        return null
    }

    /**
     * Routes by what the order is attached to: position-attached orders update the position's
     * take-profit or stop-loss, orders attached to another order go to placeRelatedOrder, and
     * everything else is placed as a new order.
     */
    override fun placeOrder(order: Order): String? {
        return when {
            order.isRelatedToPosition ->
                modifyPositionOrderInternal(order)

            order.isRelatedToOrder ->
                placeRelatedOrder(order)

            else ->
                placeSingleOrder(order)
        }
    }

    /**
     * Edits route the same way, except that a plain order is sent as an update through
     * placeOrderInternal instead of being placed anew.
     */
    override fun editOrder(order: Order): String? {
        return when {
            order.isRelatedToPosition ->
                modifyPositionOrderInternal(order)

            order.isRelatedToOrder ->
                amendRelatedOrder(order)

            else ->
                placeOrderInternal(order)
        }
    }

    override fun editOCO(vararg orders: Order): String? {
        return null
    }

    /**
     * Position-attached orders are not part of the cancel call. Each one instead sends a position
     * update with its level cleared: a STOP_LOSS clears the stop-loss, a LIMIT_TP clears the
     * take-profit, and any other type clears neither. Their ids are never added to the returned
     * list.
     */
    override fun cancelOrders(orders: List<Order>): List<String> {
        val cancelledOrders = arrayListOf<String>()
        val ordersToCancel = arrayListOf<Pair<String, InstrumentInfo>>()

        for (order in orders) {
            if (order.isRelatedToPosition) {
                modifyPositionOrderInternal(
                    order,
                    order.orderType == OrderType.STOP_LOSS,
                    order.orderType == OrderType.LIMIT_TP,
                )
                continue
            }
            val orderId =
                order.orderID

            val instrument =
                toInstrumentInfo(order.instrumentInformation)

            ordersToCancel.add(Pair(orderId, instrument))
        }

        // Results are matched to orders by index. Position-attached orders are filtered out again
        // in the same order, so index i is the i-th order sent. A true result fires CANCELED and
        // collects the id; any other value fires COMMAND_REJECTED. An error only writes a log line
        // and fires no events.
        client.ordersService
            .cancelOrders(ordersToCancel)
            .onResult({ _, data ->
                for ((index, cancelled) in (data as List<*>).withIndex()) {
                    val order = orders.filterNot { it.isRelatedToPosition }[index]
                    if (cancelled == true) {
                        veldeFenTradingLink?.fireOrderOccurred(OrderEvent(OrderStatus.CANCELED, order, null))
                        cancelledOrders.add(order.orderID)
                        continue
                    }
                    veldeFenTradingLink?.fireOrderOccurred(
                        OrderEvent(OrderStatus.COMMAND_REJECTED, order, "Not cancelled")
                    )
                }
            }, { _, errors ->
                Log.e(OuinexTradingAPI::class.simpleName, formatErrors(errors as List<OuinexError>).toString())
            })

        // Holds only the ids whose cancellation the result callback had confirmed by the time this
        // method returns.
        return cancelledOrders
    }

    /**
     * Fetches the daily bars on an IO coroutine in its own scope, which destroy does not cancel,
     * and returns the generated id right away, before any bars arrive. The listener receives
     * converted data, null when the data is null, or null on error.
     */
    override fun requestHistoricalChart(
        historicalChartRequest: HistoricalChartRequest,
        listener: TradeHistoricalDataListener,
    ): String? {
        var requestId: String? = UUID.randomUUID().toString()
        var time = historicalChartRequest.endDate

        CoroutineScope(Dispatchers.IO).launch {
            ouinexSession
                .requestDailyBars(
                    historicalChartRequest.symbol,
                    time,
                    historicalChartRequest.historicalPoints,
                    historicalChartRequest.timescale.toInt(),
                )
                .onSuccess { _, data ->
                    listener.tradingHistoricalDataReceived(
                        data?.let { OuinexDataConverter.INSTANCE.convertHistoricalData(it, historicalChartRequest) }
                    )
                }
                .onError { _, errors ->
                    logger.e("[$requestId] Failed to fetch user info. Errors: ${formatErrors(errors)}")
                    requestId = null
                    // the listener hears of the failure too: no history (null), so its chart's wait ends
                    listener.tradingHistoricalDataReceived(null)
                }
        }

        return requestId
    }

    override fun requestOrderEstimatedFees(
        estimatedFeesRequest: EstimatedFeesRequest,
        estimatedFeesCallbackListener: EstimatedFeesCallbackListener,
    ) {
    }

    override fun runFullReport(
        fullReportRequest: FullReportRequest,
        fullReportCallbackListener: FullReportCallbackListener,
    ): String? {
        return null
    }

    override fun requestRelatedInstruments(symbol: String): Boolean {
        return false
    }

    override fun requestOrderEntitlementsForSymbol(symbol: String): Boolean {
        return false
    }

    override fun getOrderEntitlementsForSymbol(symbol: String): OrderEntitlement? {
        return null
    }

    override fun checkPriceLevels(vararg orders: Order): PriceLevelWarning? {
        return null
    }

    override fun getLiquidityProvider(id: String): LiquidityProviderInfo? {
        return null
    }

    override fun accountSelected(
        selectedAccount: AccountData,
    ): SelectAccountStatus? {
        return null
    }

    override fun testAuthentication(
        username: String,
        password: String,
    ): LoginAuthenticationResult? {
        return null
    }

    override fun resolveInstrumentForGroup(group: String): Boolean {
        return false
    }

    override fun placeActivityLogRequest(activityLogRequest: ActivityLogRequestObject): Boolean {
        return false
    }

    /**
     * Returns this class's own ordersCache field, the one getClosedPositions adds closed orders
     * to.
     */
    fun currentOrdersCache(): OrdersCache = ordersCache

    /**
     * Throws UninitializedPropertyAccessException until connect has created the session.
     */
    fun getSessionOrThrow(): OuinexSession =
        ouinexSession

    /**
     * Hands the continuation to mfaHandler; it is dropped when no handler is set.
     */
    fun onMultiFactorAuthentication(continuation: MultiFactorAuthenticationContinuation) {
        mfaHandler?.onContinuation(continuation)
    }

    /**
     * Each of the four connection states maps one-to-one onto a login state; RECONNECTING sends
     * nothing, and without a link every event is dropped.
     */
    private fun dispatchConnectStatus(
        event: OuinexEvent.ConnectionEvent,
    ) {
        val link =
            veldeFenTradingLink ?: return

        when (event.status) {
            OuinexEvent.ConnectStatus.CONNECTING ->
                link.fireLoginEvent(
                    LoginEvent(LoginState.CONNECTING, null, null)
                )

            OuinexEvent.ConnectStatus.CONNECTED ->
                link.fireLoginEvent(
                    LoginEvent(LoginState.CONNECTED, null, null)
                )

            OuinexEvent.ConnectStatus.DISCONNECTING ->
                link.fireLoginEvent(
                    LoginEvent(LoginState.DISCONNECTING, null, null)
                )

            OuinexEvent.ConnectStatus.DISCONNECTED ->
                link.fireLoginEvent(
                    LoginEvent(LoginState.DISCONNECTED, null, null)
                )

            OuinexEvent.ConnectStatus.RECONNECTING ->
                Unit
        }
    }

    private fun dispatchLoginStatus(
        event: OuinexEvent.LoginEvent2,
    ) {
        // Returning here also skips the count-down, so without a link, connect waits the full 60
        // seconds.
        val link =
            veldeFenTradingLink ?: return

        when (event.status) {
            OuinexEvent.LoginStatus.AUTHENTICATED -> {
                // The order of steps matters: the link hears AUTHENTICATED first, then the latch
                // lets connect return, and only then is the session initialized on this notifier
                // thread, so initialize may still be running after connect has returned.
                link.fireLoginEvent(
                    LoginEvent(LoginState.AUTHENTICATED, null, null)
                )
                loginReported.countDown()

                ouinexSession
                    .initialize()
            }

            OuinexEvent.LoginStatus.AUTHENTICATING,
            OuinexEvent.LoginStatus.NOT_AUTHENTICATED ->
                Unit

            OuinexEvent.LoginStatus.AUTHENTICATION_FAILED -> {
                link.fireLoginEvent(
                    LoginEvent(
                        LoginState.LOGIN_FAILED,
                        LoginError.AUTHORIZING_USER_FAILED,
                        "${event.error?.code} ${event.error?.message}",
                    )
                )
                loginReported.countDown()
            }
        }
    }

    /**
     * Unknown codes are returned unchanged, so "CHF" maps to "CHF".
     */
    private fun mapCurrencySymbol(
        currency: String,
    ): String =
        currencySymbols[currency] ?: currency

    /**
     * Fetches margin positions from time 0 to now, in epoch seconds, optionally filtered by side,
     * and keeps those with a non-zero amount. It then fetches completed, rejected, cancelled and
     * expired orders over the same span, mapped as positions.
     */
    override fun getClosedPositions(
        closedPositionsRequest: ClosedPositionsRequest,
        closedPositionsCallbackListener: ClosedPositionsCallbackListener,
    ): String? {
        val closedPositionStatuses = listOf(
            OuinexOrderStatus.completed,
            OuinexOrderStatus.cancelled,
            OuinexOrderStatus.expired,
        )

        // FILLED maps to completed, INACTIVE maps to cancelled and expired, and any other request
        // status maps to all three.
        val orderStatus = when (closedPositionsRequest.orderStatus) {
            ClosedPositionsRequest.OrderStatus.FILLED -> {
                listOf(OuinexOrderStatus.completed)
            }

            ClosedPositionsRequest.OrderStatus.INACTIVE -> {
                listOf(
                    OuinexOrderStatus.cancelled,
                    OuinexOrderStatus.expired,
                )
            }

            else -> {
                closedPositionStatuses
            }
        }

        val closedPositions = ArrayList<PositionInfoWrapper>()

        client.positionsService
            .closePosition(
                0L,
                System.currentTimeMillis() / 1000,
                closedPositionsRequest.orderSide?.let { OuinexOrderMapper.toMarginPositionSide(it) },
            )
            .onResult({ connId, positions ->
                val openPositions = (positions as List<PositionData>?)
                    ?.map { OuinexOrderMapper.toPositionInfo(it, veldeFenTradingLink!!) }
                    ?.filter { it.amount != 0.0 }
                    ?: emptyList()
                closedPositions.addAll(openPositions)
            }, { connId, errors ->
                closedPositionsCallbackListener.closedPositionReceived(emptyList())
            })

        client.ordersService
            .fetchClosedOrders(
                listOf(
                    OuinexOrderStatus.completed,
                    OuinexOrderStatus.rejected,
                    OuinexOrderStatus.cancelled,
                    OuinexOrderStatus.expired,
                ),
                0L,
                System.currentTimeMillis() / 1000,
                null,
            )
            .onResult({ connId, result ->
                val closedOrders = result as List<OrderBase>?
                Log.i("Closed Orders count: ", closedOrders?.size.toString())
                val closedOrderInfos = closedOrders
                    ?.map { OuinexOrderMapper.toPositionInfoFromOrder(it, veldeFenTradingLink!!) }
                    ?: emptyList()
                closedPositions.addAll(closedOrderInfos)
                // Closed orders not yet in this class's ordersCache are added, as long as the link
                // knows their instrument.
                closedOrders?.forEach { closedOrder ->
                    if (ordersCache.getOrderById(closedOrder.orderId) == null) {
                        veldeFenTradingLink!!.getInstrumentInformation(closedOrder.instrumentId)?.let { instrument ->
                            ordersCache.addOrder(OuinexOrderMapper.toOrder(closedOrder, instrument))
                        }
                    }
                }
            }, { connId, errors ->
                closedPositionsCallbackListener.closedPositionReceived(emptyList())
            })

        // The listener receives the list as it stands once both requests have returned; an error
        // callback also sends it a separate empty list.
        closedPositionsCallbackListener.closedPositionReceived(closedPositions)
        return null
    }

    /**
     * Builds the exchange instrument payload from a VeldeFen [InstrumentInformation].
     */
    fun toInstrumentInfo(veldefenInstrumentInformation: InstrumentInformation): InstrumentInfo {
        // The decimal places come from the plain string of the minimum order size: 0.010 strips to
        // "0.01", which gives 2, while 5 has no point, so substringAfter returns "" and gives 0.
        // Going through toString keeps a double such as 0.1 at one place, instead of the long
        // binary expansion that BigDecimal(double) would produce.
        val decimalPlaces = BigDecimal(veldefenInstrumentInformation.minOrderSize.toString())
            .stripTrailingZeros()
            .toPlainString()
            .substringAfter('.', "")
            .length
        // The same decimal count fills both precision arguments, and the two zero fields and the
        // trailing nulls are not taken from the input.
        return InstrumentInfo(
            veldefenInstrumentInformation.symbol,
            veldefenInstrumentInformation.name,
            veldefenInstrumentInformation.isVisible,
            veldefenInstrumentInformation.baseCurrency,
            veldefenInstrumentInformation.toCurrency,
            decimalPlaces,
            decimalPlaces,
            veldefenInstrumentInformation.minOrderSize,
            veldefenInstrumentInformation.maxOrderSize,
            0.0,
            0.0,
            veldefenInstrumentInformation.pipDecimals.toDouble(),
            veldefenInstrumentInformation.minLeverage.toDouble(),
            veldefenInstrumentInformation.maxLeverage.toDouble(),
            veldefenInstrumentInformation.isTradingOnInstrumentAvailable,
            InstrumentTypeMapper(veldefenInstrumentInformation.instrumentType).map(),
            null,
            veldefenInstrumentInformation.lotSize,
            veldefenInstrumentInformation.lotStepSize,
            null,
            null,
            null,
            null,
            null,
        )
    }

    /**
     * Each call builds a new, unopened connection for the current environment; the account helpers
     * below each open, use and close their own.
     */
    fun createConnection(context: Context): OuinexConnection {
        return OuinexConnection(
            buildEndpoints(isDemoEnvironment),
            createAuthenticatorFactory(context),
            createErrorHandler(context),
        )
    }

    fun resetPassword(
        appContext: Context,
        email: String,
        confirmationCode: String,
        newPassword: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // The connection is closed in finally, even when the call throws, and the String error
        // callback is handed to the connection through an unchecked cast.
        val connection = createConnection(appContext)
        connection.open()
        try {
            connection.confirmForgotPassword(email, confirmationCode, newPassword, onSuccess, { (onError as (Any?) -> Unit)(it) })
        } finally {
            connection.close()
        }
    }

    fun resendVerificationEmail(
        appContext: Context,
        email: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // Follows the same open, call and close pattern as resetPassword, for resending the
        // confirmation code.
        val connection = createConnection(appContext)
        connection.open()
        try {
            connection.resendConfirmationCode(email, onSuccess, { (onError as (Any?) -> Unit)(it) })
        } finally {
            connection.close()
        }
    }

    fun confirmSignUpVerification(
        appContext: Context,
        email: String,
        onCodeSent: (String) -> Unit,
        onError: (String) -> Unit,
    ) {
        // Calls the connection's forgotPassword with the email; the value its first callback
        // receives is passed on to onCodeSent.
        val connection = createConnection(appContext)
        connection.open()
        try {
            connection.forgotPassword(email, { (onCodeSent as (Any?) -> Unit)(it) }, { (onError as (Any?) -> Unit)(it) })
        } finally {
            connection.close()
        }
    }

    fun confirmSignUp(
        appContext: Context,
        email: String,
        confirmationCode: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // Confirms the registration with the code, using the same open, call and close pattern.
        val connection = createConnection(appContext)
        connection.open()
        try {
            connection.confirmRegistration(email, confirmationCode, onSuccess, { (onError as (Any?) -> Unit)(it) })
        } finally {
            connection.close()
        }
    }

    fun registerIndividualUser(
        appContext: Context,
        ouinexIndividualRegistrationData: OuinexIndividualRegistrationData,
        onSuccess: () -> Unit,
        onConfirmRequired: (String) -> Unit,
        onError: (String) -> Unit,
    ) {
        val connection = createConnection(appContext)
        connection.open()
        try {
            // Registration reports one of three outcomes: success, a confirmation step through
            // onConfirmRequired, or an error.
            connection.register(
                ouinexIndividualRegistrationData,
                onSuccess,
                { (onConfirmRequired as (Any?) -> Unit)(it) },
                { (onError as (Any?) -> Unit)(it) },
            )
        } finally {
            connection.close()
        }
    }

    fun registerCorporateUser(
        appContext: Context,
        ouinexCorporateRegistrationData: CorporateRegistrationData,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        val connection = createConnection(appContext)
        connection.open()
        try {
            // runBlocking holds the calling thread until the block completes, so close in finally
            // runs only after the registration call returns.
            runBlocking {
                connection.registerCorporateUser(
                    ouinexCorporateRegistrationData,
                    onSuccess,
                    { (onError as (Any?) -> Unit)(it) },
                )
            }
        } finally {
            connection.close()
        }
    }

    /**
     * Returns the placed order's id as text, or, on error, the formatted message after firing
     * COMMAND_REJECTED. It returns "" if neither callback has run by return, and a null placed
     * order gives the string "null".
     */
    fun placeSingleOrder(order: Order): String {
        val externalOrder =
            OuinexOrderMapper.toOuinexOrderRequest(order)
        // Throws NullPointerException when the order has no instrument information.
        val instrument =
            toInstrumentInfo(order.instrumentInformation!!)
        var info = ""

        client.ordersService
            .placeOrder(externalOrder, instrument)
            .onResult({ _, placedOrder ->
                info = (placedOrder as OrderBase?)?.orderId.toString()
            }, { _, errors ->
                val message = formatErrors(errors as List<OuinexError>).toString()
                Log.e(OuinexTradingAPI::class.simpleName, message)
                veldeFenTradingLink?.fireOrderOccurred(OrderEvent(OrderStatus.COMMAND_REJECTED, order, message))
                info = message
            })

        return info
    }

    fun placeRelatedOrder(order: Order): String {
        TODO("Not yet implemented")
    }

    /**
     * Sends the order as an update. The session must know the symbol, or findInstrument's null
     * throws. On success, the attached limit and stop orders take the order's amount before
     * CHANGED is fired. Returns a new UUID, or null if the error callback ran before return.
     */
    fun placeOrderInternal(order: Order): String? {
        var callbackId: String? =
            UUID.randomUUID().toString()
        val orderInfo =
            OuinexOrderMapper.toOuinexOrderUpdate(order)
        val instrumentInfo =
            ouinexSession.findInstrument(order.instrumentInformation.symbol)!!

        client.ordersService
            .updateOrder(orderInfo, instrumentInfo)
            .onResult({ connectionId, _ ->
                order.limitOrder?.setAmount(order.amount)
                order.stopOrder?.setAmount(order.amount)
                veldeFenTradingLink?.fireOrderOccurred(OrderEvent(OrderStatus.CHANGED, order))
            }, { connectionId, errors ->
                val message = formatErrors(errors as List<OuinexError>).toString()
                Log.e(OuinexTradingAPI::class.simpleName, message)
                veldeFenTradingLink?.fireOrderOccurred(OrderEvent(OrderStatus.COMMAND_REJECTED, order, message))
                callbackId = null
            })

        return callbackId
    }

    fun amendRelatedOrder(order: Order): String {
        TODO("Not yet implemented")
    }

    /**
     * Keeps the parent position's current stop-loss and take-profit from its related orders and
     * replaces only the level this order sets: with a stop-loss of 90 and a take-profit of 110, a
     * LIMIT_TP order at 115 sends a stop-loss of 90 and a take-profit of 115. Limit is tested
     * first, so an order with both a limit and a stop changes only the take-profit. Returns null
     * when the session lacks the instrument.
     */
    fun modifyPositionOrderInternal(
        order: Order,
        clearStopLoss: Boolean = false,
        clearTakeProfit: Boolean = false,
    ): String? {
        var callbackId: String? =
            UUID.randomUUID().toString()
        val instrumentInfo =
            ouinexSession
                .findInstrument(order.instrumentInformation.symbol!!) ?: return null

        var stopLossPrice = order.parentPosition?.relatedOrdersList?.find { it.orderType == OrderType.STOP_LOSS }?.price
        var takeProfitPrice = order.parentPosition?.relatedOrdersList?.find { it.orderType == OrderType.LIMIT_TP }?.price
        if (order.orderType == OrderType.LIMIT || order.orderType == OrderType.LIMIT_TP || order.hasLimit()) {
            takeProfitPrice = order.limitOrder?.price ?: order.price
        } else if (order.orderType == OrderType.STOP || order.orderType == OrderType.STOP_LOSS || order.hasStop()) {
            stopLossPrice = order.stopOrder?.price ?: order.price
        }

        // The clear flags send null for that level whatever was computed above; a successful
        // update fires no event here.
        ouinexSession
            .client
            .positionsService
            .createMarginOrder(
                PositionUpdateParams(
                    order.track,
                    null,
                    if (clearStopLoss) null else stopLossPrice,
                    if (clearTakeProfit) null else takeProfitPrice,
                    null,
                    null,
                ),
                instrumentInfo,
            )
            .onResult({ connectionId, _ ->
            }, { connectionId, errors ->
                val message = formatErrors(errors as List<OuinexError>).toString()
                Log.e(OuinexTradingAPI::class.simpleName, message)
                veldeFenTradingLink?.fireOrderOccurred(OrderEvent(OrderStatus.COMMAND_REJECTED, order, message))
                callbackId = null
            })

        return callbackId
    }

    companion object
}
