/*
 * Keeps one trading account's state in memory and turns the client's one-shot fetches and live
 * streams into calls on a single listener. initialize loads currencies, the account and the user
 * first, stops if no user came back, then loads balances and instruments and opens the order,
 * position and balance streams. Per-symbol price streams are reference-counted in a map guarded by
 * a lock. Book and bar updates are merged into that map and sent on together through
 * onPriceUpdate. disconnect tears every stream down, but only once the client reports it is no
 * longer ready.
 */
package unnamed

import com.veldefen.ouinex.client.messages.OuinexError
import com.veldefen.ouinex.client.messages.OuinexErrorCode
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.client.messages.OuinexErrorsKt.formatErrors
import com.veldefen.ouinex.model.OuinexInstrumentType
import com.veldefen.ouinex.model.service1.type.CurrencyType
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import java.util.concurrent.locks.ReentrantLock as Mutex

/** The Java service interfaces hand results on untyped; this names the data type the caller expects. */
@Suppress("UNCHECKED_CAST")
private fun <T> OuinexResult<*>.typed(): OuinexResult<T> = this as OuinexResult<T>

/**
 * Each stream handle field below is set by its subscribe method and cleared by its unsubscribe
 * method, so calling a subscribe method again closes the earlier stream before opening the next.
 */
@Suppress("TooManyFunctions")
class OuinexSession(val client: OuinexSessionManager, private val vaultsDisabled: Boolean, listener: TradingSessionListener?) {
    // Per-symbol state that is shared by the order book and daily bar callbacks and read and
    // written only under lock. An entry for a symbol with no known instrument has both handles and
    // instrument null, so no updates ever fill it.
    data class PriceSubscription(
        val orderBookSubscription: Subscription2?,
        val dailyBarSubscription: Subscription2?,
        var orderBook: Orderbook? = null,
        var dailyBar: PriceBar? = null,
        var prevDailyBar: PriceBar? = null,
        var dailyVolumeInc: Double? = null,
        var instrument: InstrumentInfo? = null,
        var count: Int = 1,
    )

    private val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("OuinexSession")

    private var spotOrdersSubscription: Subscription2? = null
    private var derivativeOrdersSubscription: Subscription2? = null
    private var positionsSubscription: Subscription2? = null
    private var marginBalanceSubscription: Subscription2? = null
    private var walletBalanceSubscription: Subscription2? = null
    private var vaultsBalanceSubscription: Subscription2? = null

    // Stays null until fetchUser succeeds with data, and goes back to null when that fetch fails;
    // initialize, registerDevice and the order filters all check it.
    var userInfo: UserQuery.User? = null
        private set
    private var accountSettings: MarginTradingInfo? = null

    // Filled by the first margin balance load and then replaced by each margin stream update, with
    // currencyId overwritten by the margin currency.
    var walletBalance: OuinexMarginBalance? = null
        private set
    private var userInstruments: PriceHistoryPoint? = null
    private var marginCurrencies: MarginCurrencyList? = null

    // Lookup tables keyed by currency id, rebuilt on every loadInitialState; when a code appears
    // twice, associateBy keeps the last entry.
    private var currenciesByCode: Map<String, CurrenciesQuery.Currency?> = emptyMap()
    private var symbolsByCode: Map<String, MarginCurrenciesQuery.Margin_currency?> = emptyMap()

    // These start from presets and are replaced in loadInitialState only when the account or user
    // names a currency; findCurrency reads currenciesByCode, so they must be resolved after the
    // maps are built.
    private var userCurrency: CurrenciesQuery.Currency = CurrencyPresets.usdCurrency
    private var defaultCurrency: CurrenciesQuery.Currency = CurrencyPresets.usdtCurrency

    // Insertion-ordered, with each PriceSubscription's count tracking how many callers asked for
    // that symbol; every read and write goes through lock.
    private val subscriptions = linkedMapOf<String, PriceSubscription>()

    // ReentrantLock under an alias; it guards subscriptions and the PriceSubscription fields,
    // while listener calls are made after it is released.
    private val lock = Mutex()
    private var instrumentsBySymbol: Map<String, InstrumentInfo> = linkedMapOf()

    // Null when no listener was given; then no callbacks fire, and connect and disconnect return
    // false without touching the client.
    private val listeners: WeakHolder<TradingSessionListener>? = if (listener == null) null else WeakHolder(listener)

    // Order matters: loadInitialState fills the currency maps and userInfo, loadUserData needs
    // userCurrency from that step, and loadInstruments must run before subscribePrice can find any
    // instrument.
    fun initialize() {
        loadInitialState()

        // A missing user (fetch failed or returned no data) stops setup here, so no balances are
        // loaded and no streams are opened.
        if (userInfo == null) return

        loadUserData()

        loadInstruments()

        subscribePositionsAndOrders()
        subscribeOrders()
        subscribePositions()
        subscribeMarginBalance()
        subscribeWalletBalance()

        // With vaults disabled, no vault stream is opened and marginCurrencies stays null in every
        // onBalances call.
        if (!vaultsDisabled) {
            subscribeVaultsBalance()
        }
    }

    // Each step logs its own failure and carries on, so a failed currency load still lets the user
    // load, with the built fallback currencies in use.
    fun loadInitialState() {
        // fold maps the success branch to its data and the error branch to null after logging, so
        // currencies ends up null on any failure.
        val currencies = client.currenciesService.getCurrencies(false).typed<List<CurrenciesQuery.Currency>?>()
            .fold({ _, data -> data }, { connectionId, errors ->
                logger.error(
                    "[$connectionId] Failed to fetch spot currencies. Errors: ${formatErrors(errors)}"
                )
                null
            })

        val symbols = client.currenciesService.getMarginCurrencies().typed<List<MarginCurrenciesQuery.Margin_currency>?>()
            .fold({ _, data -> data }, { connectionId, errors ->
                logger.error(
                    "[$connectionId] Failed to fetch margin currencies. Errors: ${formatErrors(errors)}"
                )
                null
            })

        // A failed load leaves the map empty. findCurrency(…, true) then returns null, and the
        // fallback CurrenciesQuery.Currency below is used.
        currenciesByCode = currencies?.associateBy { it.currencyId } ?: emptyMap()
        symbolsByCode = symbols?.associateBy { it.currency_id } ?: emptyMap()

        // The margin currency named in the account info becomes defaultCurrency; this runs before
        // fetchUser so the onAccountCurrency call below already sees it.
        client.positionsService
            .fetchPositions().typed<MarginTradingInfo?>()
            .onSuccess { _, data: MarginTradingInfo? ->
                accountSettings = data
                // A null account or null marginCurrency leaves defaultCurrency at the preset.
                data?.marginCurrency?.let { shortName ->
                    defaultCurrency = findCurrency(shortName, true) ?: run {
                        CurrenciesQuery.Currency(
                            8.0, shortName, CurrencyType.fiat, 2,
                            shortName, ToggleSwitch.on, listOf()
                        )
                    }
                }
            }
            .onError({ connectionId, errors ->
                logger.error(
                    "[$connectionId] Failed to fetch user margin trading info. Errors: ${formatErrors(errors)}"
                )
            })

        // Only this step sets userInfo, which initialize checks right after this method returns.
        client.userService.fetchUser().typed<UserQuery.User?>()
            .onSuccess { connectionId, data: UserQuery.User? ->
                if (data != null) {
                    userInfo = data
                    data.primaryMarketCurrency?.let { shortName ->
                        userCurrency = findCurrency(shortName, true) ?: run {
                            CurrenciesQuery.Currency(
                                8.0, shortName, CurrencyType.fiat, 2,
                                shortName, ToggleSwitch.on, listOf()
                            )
                        }
                    }

                    // userInfo!! holds here because it was assigned from non-null data two lines
                    // above.
                    listeners?.withReference {
                        it.onAccountCurrency(userInfo!!, defaultCurrency)
                    }
                } else {
                    logger.error(
                        "[$connectionId] No user data obtained"
                    )
                }
            }
            .onError({ connectionId, errors ->
                logger.error(
                    "[$connectionId] Failed to fetch user info. Errors: ${formatErrors(errors)}"
                )

                // Clearing userInfo on error makes initialize stop even if an earlier call had set
                // it.
                userInfo = null
            })
    }

    // Uses defaultCurrency and userCurrency resolved in loadInitialState, so it must run after
    // that method.
    fun loadUserData() {
        client.positionsService
            .closeAllPositions().typed<OuinexMarginBalance?>()
            .onSuccess { _, data ->
                data?.currencyId = defaultCurrency.currencyId
                walletBalance = data
            }
            .onError { connectionId, errors ->
                logger.error(
                    "[$connectionId] Failed to fetch user margin balance. Errors: ${formatErrors(errors)}"
                )
            }

        // Wallet and vault balances are requested in userCurrency's id; on error the previous
        // value is kept.
        client.walletsService
            .fetchBalance(userCurrency.currencyId, null).typed<PriceHistoryPoint?>()
            .onSuccess { _, data: PriceHistoryPoint? ->
                userInstruments = data
            }
            .onError { connectionId, errors ->
                logger.error(
                    "[$connectionId] Failed to fetch user wallet balance. Errors: ${formatErrors(errors)}"
                )
            }

        if (!vaultsDisabled) {
            client.vaultsService
                .fetchBalance(userCurrency.currencyId).typed<MarginCurrencyList?>()
                .onSuccess { _, data: MarginCurrencyList? ->
                    marginCurrencies = data
                }
                .onError { connectionId, errors ->
                    logger.error(
                        "[$connectionId] Failed to fetch user vault balance. Errors: ${formatErrors(errors)}"
                    )
                }
        }

        // Sent once after all the loads, with null for any part that failed, was never loaded or
        // is turned off.
        listeners?.withReference {
            it.onBalances(walletBalance, userInstruments, marginCurrencies)
        }
    }

    // The two Boolean flags are passed through to fetchInstruments as they are.
    fun loadInstruments() {
        client.instrumentsService.fetchInstruments(true, false).typed<List<InstrumentInfo>?>()
            .onSuccess { _, data ->
                instrumentsBySymbol = data?.associateBy { it.symbol }?.toMutableMap() ?: linkedMapOf()
                listeners?.withReference {
                    it.onInstruments(instrumentsBySymbol.values.toList())
                }
            }
            .onError { connectionId, errors ->
                logger.error(
                    "[$connectionId] Failed to fetch user instruments. Errors: ${formatErrors(errors)}"
                )
            }
    }

    // Reads only the cached map, so it returns null for every symbol until loadInstruments has
    // succeeded.
    fun findInstrument(symbol: String): InstrumentInfo? {
        return instrumentsBySymbol[symbol]
    }

    // Always returns true, including for unknown symbols. For example, calling it twice for one
    // symbol opens streams once and leaves count at 2; two unsubscribeInstrument calls are then
    // needed to close them.
    fun subscribePrice(symbol: String): Boolean {
        lock.lock()
        try {
            val sub = subscriptions[symbol]
            // A repeat call only bumps the counter; the existing streams keep feeding the same
            // entry.
            if (sub != null) {
                logger.info("Already subscribed to $symbol, increasing count.")
                ++sub.count
                return true
            }

            logger.info("Subscribed to $symbol for the first time")
            val instrument = findInstrument(symbol)
            // An unknown symbol still gets an entry with count 1, so unsubscribeInstrument can
            // later remove it, but no updates ever arrive for it.
            if (instrument == null) {
                subscriptions[symbol] = PriceSubscription(null, null)
                return true
            }

            // Both callbacks look up the entry by symbol and, when it is missing, only log a
            // warning; null data is dropped before that.
            val orderBookSub = client.instrumentsService.createMessage(instrument) { result ->
                result.typed<Orderbook>().onSuccess { _, data ->
                    if (data != null) {
                        updateOrderBook(data, symbol)
                    }
                }.onError { connectionId, errors ->
                    logger.error(
                        "[$connectionId] Failed to receive order book for $symbol. Errors: ${formatErrors(errors)}"
                    )
                }
            }

            // The 86400 passed here is the same period that updateDailyBar uses when it fetches
            // the previous bar.
            val dailyBarSub = client.instrumentsService.createMessageForCount(instrument, 86400) { result ->
                result.typed<PriceBar>().onSuccess { _, data ->
                    if (data != null) {
                        updateDailyBar(data, symbol)
                    }
                }.onError { connectionId, errors ->
                    logger.error(
                        "[$connectionId] Failed to receive daily bar for $symbol. Errors: ${formatErrors(errors)}"
                    )
                }
            }

            // The instrument is stored in the entry because updateDailyBar needs it to fetch
            // history when a new day starts.
            subscriptions[symbol] = PriceSubscription(orderBookSub, dailyBarSub, instrument = instrument)
        } finally {
            lock.unlock()
        }

        return true
    }

    // Only the instrument lookup is local; the bars come from fetchHistoricalPrices with the
    // arguments passed on unchanged.
    fun requestDailyBars(
        symbol: String,
        timestamp: Long,
        count: Int,
        period: Int
    ): OuinexResult<List<PriceBar>> {
        // An unknown symbol yields an error result with NOT_FOUND and the source "Session" instead
        // of a call to the service.
        return findInstrument(symbol)?.let { instrument ->
            client.instrumentsService.fetchHistoricalPrices(
                instrument,
                timestamp,
                count,
                period
            ).typed<List<PriceBar>>()
        } ?: OuinexResult.Companion.ofError(
            OuinexError(
                OuinexErrorCode.NOT_FOUND,
                "No instrument with symbol $symbol"
            ),
            "Session"
        )
    }

    // Closes both streams of every entry and empties the map whatever the counts are.
    fun unsubscribeAllInstruments() {
        logger.info("Unsubscribed from all instruments updates.")
        lock.lock()
        try {
            subscriptions.values.forEach { sub ->
                sub.orderBookSubscription?.unsubscribe()
                sub.dailyBarSubscription?.unsubscribe()
            }
            subscriptions.clear()
        } finally {
            lock.unlock()
        }
    }

    // Lowers the count and closes the streams only when it reaches zero or below; an unknown
    // symbol is just logged.
    fun unsubscribeInstrument(symbol: String) {
        lock.lock()
        try {
            val sub = subscriptions[symbol]
            if (sub != null) {
                --sub.count
                // At zero the entry is removed, so a later subscribePrice for the same symbol
                // opens fresh streams.
                if (sub.count <= 0) {
                    sub.orderBookSubscription?.unsubscribe()
                    sub.dailyBarSubscription?.unsubscribe()
                    subscriptions.remove(symbol)

                    logger.info("Unsubscribed from $symbol.")
                } else {
                    logger.info("Decremented subscription count for $symbol. Remaining: ${sub.count}")
                }
            } else {
                logger.error("No subscription found for $symbol.")
            }
        } finally {
            lock.unlock()
        }
    }

    // Opens one stream per instrument type and forwards only orders whose userId equals the
    // current user's.
    fun subscribeOrders() {
        // Closing first means two calls never leave two live streams for the same kind of order.
        unsubscribeOrders()

        logger.info("Subscribed for spot-orders updates.")

        spotOrdersSubscription = client.ordersService
            .fetchTicker(
                OuinexInstrumentType.spot,
                { result ->
                    result.typed<OrderBase>().onSuccess { _, data ->
                        val user = userInfo
                        // While userInfo is null, for example before the user has loaded, every
                        // order update is dropped.
                        if (user != null && data != null && data.userId == user.userId) {
                            listeners?.withReference {
                                it.onOrder(data)
                            }
                        }
                    }.onError { connectionId, errors ->
                        logger.error(
                            "[$connectionId] Failed to receive spot-orders updates. Errors: ${formatErrors(errors)}"
                        )
                    }
                }
            )

        logger.info("Subscribed for derivative-orders updates.")
        derivativeOrdersSubscription = client.ordersService
            .fetchTicker(
                OuinexInstrumentType.derivative,
                { result ->
                    result.typed<OrderBase>().onSuccess { _, data ->
                        val user = userInfo
                        if (user != null && data != null && data.userId == user.userId) {
                            listeners?.withReference {
                                it.onOrder(data)
                            }
                        }
                    }.onError { connectionId, errors ->
                        logger.error(
                            "[$connectionId] Failed to receive derivative-orders updates. Errors: ${formatErrors(errors)}"
                        )
                    }
                }
            )
    }

    // Each handle is closed and cleared only if set, so calling this twice, or before subscribing,
    // does nothing.
    fun unsubscribeOrders() {
        spotOrdersSubscription?.let {
            logger.info("Unsubscribed for spot-orders updates.")
            it.unsubscribe()
            spotOrdersSubscription = null
        }

        derivativeOrdersSubscription?.let {
            logger.info("Unsubscribed for derivative-orders updates.")
            it.unsubscribe()
            derivativeOrdersSubscription = null
        }
    }

    // Despite the name, this opens no stream: it fetches positions and open orders once and hands
    // both to the listener.
    fun subscribePositionsAndOrders() {
        val fetchPositions = client.positionsService.fetchPositionsBySide(null).typed<List<PositionData>?>()
        val fetchOrders = client.ordersService.fetchOpenOrders().typed<List<OrderBase>?>()
        // zip pairs the two results into one; a null list on either side becomes an empty list
        // before the listener sees it.
        fetchPositions.zip(fetchOrders) { positions, orders ->
            positions to orders
        }.onSuccess { _, positionsAndOrders ->
            listeners?.withReference {
                it.onOrdersAndPositions(
                    positionsAndOrders.first ?: listOf(),
                    positionsAndOrders.second ?: listOf()
                )
            }

        }.onError { connectionId, errors ->
            logger.error(
                "[$connectionId] Failed to fetch open positions. Errors: ${formatErrors(errors)}"
            )
        }
    }

    // Position updates are forwarded without any user check, unlike orders; null updates are
    // dropped.
    fun subscribePositions() {
        unsubscribePositions()

        logger.info("Subscribed for positions updates.")

        positionsSubscription = client.positionsService
            .fetchPosition { result ->
                result.typed<PositionData>().onSuccess { _, data ->
                    if (data != null) {
                        listeners?.withReference {
                            it.onPosition(data)
                        }
                    }
                }.onError { connectionId, errors ->
                    logger.error(
                        "[$connectionId] Failed to receive positions updates. Errors: ${formatErrors(errors)}"
                    )
                }
            }
    }

    fun unsubscribePositions() {
        positionsSubscription?.let {
            logger.info("Unsubscribed for positions updates.")
            it.unsubscribe()
            positionsSubscription = null
        }
    }

    // Each margin update replaces walletBalance and is sent on with the last wallet and vault
    // data.
    fun subscribeMarginBalance() {
        unsubscribeMarginBalance()

        logger.info("Subscribed for user margin balance updates.")

        marginBalanceSubscription = client.positionsService
            .fetchMarginInfo { result ->
                result.typed<OuinexMarginBalance>().onSuccess { _, data ->
                    if (data != null) {
                        walletBalance = data
                        // Without account settings, the balance keeps whatever currencyId the
                        // stream sent.
                        accountSettings?.let { settings ->
                            data.currencyId = settings.marginCurrency
                        }
                        listeners?.withReference {
                            it.onBalances(walletBalance, userInstruments, marginCurrencies)
                        }
                    }
                }.onError { connectionId, errors ->
                    logger.error(
                        "[$connectionId] Failed to receive user margin balance updates. Errors: ${formatErrors(errors)}"
                    )
                }
            }
    }

    fun unsubscribeMarginBalance() {
        marginBalanceSubscription?.let {
            logger.info("Unsubscribed for user margin balance updates.")
            it.unsubscribe()
            marginBalanceSubscription = null
        }
    }

    // Replaces userInstruments with each non-null update and sends all three balance parts on
    // together.
    fun subscribeWalletBalance() {
        unsubscribeWalletBalance()

        logger.info("Subscribed for user wallet balance updates.")

        walletBalanceSubscription = client.walletsService
            .monitorBalance { result ->
                result.typed<PriceHistoryPoint?>().onSuccess { _, data: PriceHistoryPoint? ->
                    if (data != null) {
                        userInstruments = data
                        listeners?.withReference {
                            it.onBalances(walletBalance, userInstruments, marginCurrencies)
                        }
                    }
                }.onError { connectionId, errors ->
                    logger.error(
                        "[$connectionId] Failed to receive user wallet balance updates. Errors: ${formatErrors(errors)}"
                    )
                }
            }
    }

    fun unsubscribeWalletBalance() {
        walletBalanceSubscription?.let {
            logger.info("Unsubscribed for user wallet balance updates.")
            it.unsubscribe()
            walletBalanceSubscription = null
        }
    }

    // Only opened by initialize when vaults are enabled; updates replace marginCurrencies and go
    // out as a full onBalances call.
    fun subscribeVaultsBalance() {
        unsubscribeVaultsBalance()

        logger.info("Subscribed for user vaults balance updates.")

        vaultsBalanceSubscription = client.vaultsService
            .monitorBalance { result ->
                result.typed<MarginCurrencyList?>().onSuccess { _, data: MarginCurrencyList? ->
                    if (data != null) {
                        marginCurrencies = data
                        listeners?.withReference {
                            it.onBalances(walletBalance, userInstruments, marginCurrencies)
                        }
                    }
                }.onError { connectionId, errors ->
                    logger.error(
                        "[$connectionId] Failed to receive user vaults balance updates. Errors: ${formatErrors(errors)}"
                    )
                }
            }
    }

    fun unsubscribeVaultsBalance() {
        vaultsBalanceSubscription?.let {
            logger.info("Unsubscribed for user vaults balance updates.")
            it.unsubscribe()
            vaultsBalanceSubscription = null
        }
    }

    /**
     * Synchronized with updateDailyBar, so each book sent reaches the listeners before the next
     * one is made: a book and bar update running side by side could otherwise send its older book
     * after the newer one, which then stays shown (a bar that came first, a book without sides).
     */
    @Synchronized
    fun updateOrderBook(orderBook: Orderbook, symbol: String) {
        // Only the entry's fields are read and written under the lock; the snapshot taken here is
        // what reaches the listener.
        lock.lock()
        val snapshot = try {
            val sub = subscriptions[symbol]
            if (sub != null) {
                sub.orderBook = orderBook
                Triple(sub.dailyBar, sub.prevDailyBar, sub.dailyVolumeInc)
            } else {
                null
            }
        } finally {
            lock.unlock()
        }

        // A book for a symbol that was unsubscribed meanwhile is dropped with a warning.
        if (snapshot == null) {
            logger.warn("No subscription found for $symbol.")
            return
        }

        val (dailyBar, prevDailyBar, dailyVolumeInc) = snapshot
        listeners?.withReference {
            it.onPriceUpdate(orderBook, listOf(dailyBar, prevDailyBar), dailyVolumeInc, symbol)
        }
    }

    // Same locking and snapshot pattern as updateOrderBook, with the @Synchronized monitor held
    // across the listener call.
    @Synchronized
    fun updateDailyBar(dailyBar: PriceBar, symbol: String) {
        lock.lock()
        val snapshot = try {
            val sub = subscriptions[symbol]
            if (sub != null) {
                // Check if a daily bar for a new day is received.
                if (sub.dailyBar == null || sub.dailyBar!!.tsMillis != dailyBar.tsMillis) {
                    sub.prevDailyBar = null
                    // Relies on sub.instrument being set, which only entries made with a known
                    // instrument have. Example: tsMillis 86_400_000 gives 86_400 + 3600 = 90_000
                    // as the timestamp, with a count of 2.
                    client.instrumentsService.fetchHistoricalPrices(
                        sub.instrument!!,
                        dailyBar.tsMillis / 1000 + 3600,
                        2,
                        86400
                    ).typed<List<PriceBar>?>().handle({ _, bars: List<PriceBar>? ->
                        if (bars?.isNotEmpty() == true && bars.size == 2) {
                            sub.prevDailyBar = bars.first()
                        } else {
                            logger.info("Order book previous day bar for $symbol not obtained. Empty or small list of bars obtained")
                        }
                    }, { connectionId, errors ->
                        logger.error(
                            "[$connectionId] Failed to receive previous day bar for $symbol. Errors: ${formatErrors(errors)}"
                        )
                    })

                    // On a new day the increment is the whole volume so far, because nothing
                    // earlier that day was seen.
                    sub.dailyVolumeInc = dailyBar.volumeTo
                } else {
                    // Same day: the increment is the difference from the last bar, so 120.0 then
                    // 150.0 gives 30.0; if either volume is null, it is null.
                    sub.dailyVolumeInc = sub.dailyBar!!.volumeTo?.let { vol ->
                        dailyBar.volumeTo?.let { it - vol }
                    }
                }

                // The new bar is stored before the snapshot is taken, so the next bar compares its
                // timestamp against this one.
                sub.dailyBar = dailyBar
                Triple(sub.orderBook, sub.prevDailyBar, sub.dailyVolumeInc)
            } else {
                null
            }
        } finally {
            lock.unlock()
        }

        if (snapshot == null) {
            logger.warn("No subscription found for $symbol.")
            return
        }

        val (orderBook, prevDailyBar, dailyVolumeInc) = snapshot
        listeners?.withReference {
            it.onPriceUpdate(orderBook, listOf(dailyBar, prevDailyBar), dailyVolumeInc, symbol)
        }
    }

    // Returns false without any call when no user is loaded; otherwise the result depends only on
    // whether the call succeeded.
    fun registerDevice(deviceToken: String, deviceOS: String): Boolean {
        if (userInfo == null) {
            logger.error("Failed to register device to push notifications. No user data available.")
            return false
        }

        return client.notificationsService
            .subscribe(
                userInfo!!.userId,
                deviceToken,
                deviceOS
            ).typed<Boolean?>().fold({ connectionId, data: Boolean? ->
                logger.debug(
                    "[$connectionId] Device registration successful"
                )
                // A success counts as registered whatever Boolean value it carries.
                true
            }, { connectionId, errors ->
                logger.error(
                    "[$connectionId] Failed to register device to push notifications. " +
                            "Errors: ${formatErrors(errors)}"
                )
                false
            })
    }

    // With onlyLocal set, it reads the cached map; otherwise it fetches the full currency list on
    // every call and matches by id, returning null on error or when there is no match.
    fun findCurrency(currencyCode: String, onlyLocal: Boolean): CurrenciesQuery.Currency? {
        return if (onlyLocal) {
            currenciesByCode[currencyCode]
        } else {
            client.currenciesService.getCurrencies(false).typed<List<CurrenciesQuery.Currency>?>()
                .fold({ _, data ->
                    data?.find {
                        it.currencyId == currencyCode
                    }
                }, { _, _ -> null })
        }
    }

    // With no listener, the client is neither connected nor given a listener, and the result stays
    // false.
    fun connect(): Boolean {
        var result = false

        listeners?.withReference {
            client.addListener(it)
            client.connect()
            result = client.isReady
        }

        return result
    }

    // Streams are closed only after the client reports it is not ready; if it still reports ready,
    // every subscription stays open and false is returned.
    fun disconnect(): Boolean {
        var result = false

        listeners?.withReference {
            client.disconnect()
            result = !client.isReady

            // The listener is taken off the client only once it reports not ready.
            if (result) {
                client.removeListener(it)
            }
        }

        // This also covers the case with no listener, where nothing is disconnected or
        // unsubscribed.
        if (!result) return false

        // Each unsubscribe method does nothing for a stream that was never opened, so this order
        // is safe even after a partial initialize.
        unsubscribeOrders()
        unsubscribePositions()
        unsubscribeAllInstruments()
        unsubscribeMarginBalance()
        unsubscribeWalletBalance()
        unsubscribeVaultsBalance()

        return true
    }
}
