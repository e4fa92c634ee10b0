/*
 * Wraps order trading for two back ends: spot instruments go to the PRIMARY GraphQL server and
 * every other instrument type goes to the TERTIARY one. The public ExchangeTradingApi methods
 * sanitize or re-resolve their inputs, then run a suspend worker through doBlocking and return its
 * OuinexResult. Listing open or closed orders starts several queries concurrently and merges their
 * lists into one result, spot orders first. Ticker subscriptions are registered with one of two
 * subscription managers and carry a callback that removes them from that same manager. Spot order
 * estimates are computed locally from a fee lookup, while margin estimates come from the server.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexError
import com.veldefen.ouinex.client.messages.OuinexErrorCode
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.client.subscriptions.OuinexMonitorSubscriptionsManager
import com.veldefen.ouinex.model.OuinexInstrumentType
import com.veldefen.ouinex.model.OuinexOrderSide
import com.veldefen.ouinex.model.OuinexOrderStatus
import com.veldefen.ouinex.model.OuinexOrderType
import com.veldefen.ouinex.model.service1.type.OrderSide
import com.veldefen.ouinex.model.service1.type.OrderStatus
import com.veldefen.ouinex.model.service1.type.OrderTimeInForce
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import com.veldefen.ouinex.model.service3.type.MarginOrderStatus
import com.veldefen.ouinex.model.service3.type.MarginPositionSide
import com.veldefen.ouinex.utils.doBlocking
import co.touchlab.kermit.Logger
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.CancelOrderMutation
import unnamed.CancelOrderMutation2
import unnamed.ClosedOrdersQuery
import unnamed.ClosedOrdersQuery2
import unnamed.CollectionUtils
import unnamed.CreateOrderMutation
import unnamed.CreateOrderMutation2
import unnamed.DateRangeInput
import unnamed.EstimateMarginOrderQuery
import unnamed.ExchangeTradingApi
import unnamed.InstrumentInfo
import unnamed.OpenOrdersQuery
import unnamed.OpenOrdersQuery2
import unnamed.Optional
import unnamed.OrderBase
import unnamed.OrderEstimate
import unnamed.PagerDefaults
import unnamed.OuinexMappers
import unnamed.OuinexOrderCreateParams
import unnamed.OrderUpdateParams
import unnamed.Subscription2
import unnamed.TradingFeesQuery
import unnamed.UpdateOpenOrderMutation
import unnamed.UpdateOpenOrderMutation2
import unnamed.formatEpochSeconds

/**
 * Holds no mutable state of its own beyond the injected executor and managers;
 * spotOrderSubscriptionsManager receives only spot ticker subscriptions,
 * derivativeOrderSubscriptionsManager receives subscriptions for every other instrument type.
 */
class OuinexOrdersService(
    private val graphqlExecutor: OuinexGraphqlExecutor,
    private val spotOrderSubscriptionsManager: OuinexMonitorSubscriptionsManager.PrimaryQuoteManager,
    private val derivativeOrderSubscriptionsManager: OuinexMonitorSubscriptionsManager.TertiaryOrderBookManager
    ): ExchangeTradingApi {

    private val logger: Logger = Logger.withTag("OuinexSession")

    override fun placeOrder(
        orderParams: OuinexOrderCreateParams,
        instrument: InstrumentInfo
    ): OuinexResult<*> {
        // Only the sanitized copies reach submitOrder, so quantity normalization and
        // instrument-type routing there see the CollectionUtils output, not the caller's objects.
        val safeParams = CollectionUtils.sanitizeCreate(orderParams)
        val safeInstrument = CollectionUtils.sanitizeInstrument(instrument)
        return doBlocking { submitOrder(params = safeParams, instrument = safeInstrument) }
    }

    override fun fetchClosedOrders(
        status: List<OuinexOrderStatus>,
        fromSeconds: Long,
        toSeconds: Long,
        side: OuinexOrderSide?
    ): OuinexResult<*> {
        // Each status is looked up again by its own name, which for an enum yields the same
        // constant, so order and duplicates in the list are kept as given.
        val safeStatus = status.map { OuinexOrderStatus.valueOf(it.name) }
        val safeSide = side?.let { OuinexOrderSide.valueOf(it.name) }
        // A fromSeconds or toSeconds of 0 is passed through unchanged and later means "no bound"
        // on that side of the date range.
        return doBlocking { doFetchCombinedClosedOrders(safeStatus, fromSeconds, toSeconds, safeSide) }
    }

    override fun fetchOpenOrders(): OuinexResult<*> {
        return doBlocking { fetchCombinedOpenOrders() }
    }

    override fun cancelOrders(idsAndInstruments: List<Pair<String, InstrumentInfo>>): OuinexResult<*> {
        // Order ids pass through untouched; only the instruments are sanitized, and the list order
        // is kept so results line up with the input.
        val safeIdsAndInstruments = idsAndInstruments.map { (orderId, instrument) ->
            orderId to CollectionUtils.sanitizeInstrument(instrument)
        }
        return doBlocking { doCancelOrders(safeIdsAndInstruments) }
    }

    override fun fetchTicker(
        forInstrumentType: OuinexInstrumentType,
        callback: (OuinexResult<*>) -> Unit,
    ): Subscription2 {
        // OuinexInstrumentType.spot is the only case sent to the spot manager; any other value,
        // including future enum entries, falls into the derivative branch.
        val subscription: Subscription2 = when (forInstrumentType) {
            OuinexInstrumentType.spot -> {
                // The lambda given to the subscription removes whatever it is handed, cast to
                // Subscription2, from the same manager the subscription is added to below, so
                // removal and registration always pair up per manager.
                Subscription2.SpotOrderSubscription {
                    spotOrderSubscriptionsManager.removeSubscription(it as Subscription2)
                }.also {
                    // The subscription is registered with its callback before it is returned, so
                    // updates can arrive before the caller holds the returned object.
                    spotOrderSubscriptionsManager.addSubscription(it, callback)
                }
            }

            else -> {
                Subscription2.DerivateOrderSubscription {
                    derivativeOrderSubscriptionsManager.removeSubscription(it as Subscription2)

                }.also {
                    derivativeOrderSubscriptionsManager.addSubscription(it, callback)
                }
            }
        }

        return subscription
    }


    override fun updateOrder(
        orderParams: OrderUpdateParams,
        instrument: InstrumentInfo
    ): OuinexResult<*> {
        val safeParams = CollectionUtils.sanitizeUpdate(orderParams)
        val safeInstrument = CollectionUtils.sanitizeInstrument(instrument)
        // doEditOrder picks the server from the sanitized instrument's type, exactly as placeOrder
        // does.
        return doBlocking { doEditOrder(params = safeParams, instrument = safeInstrument) }
    }




    override fun estimateOrder(
        side: OuinexOrderSide,
        type: OuinexOrderType,
        quantity: Double,
        price: Double,
        instrumentId: String,
        leverage: Int,
        isSpot: Boolean,
        spotSourceCurrencyId: String,
        spotTargetCurrencyId: String
    ): OuinexResult<*> {
        // The side is re-resolved by name and the ids are passed through toString, so
        // doEstimateOrder receives the same values the caller gave.
        val safeSide = OuinexOrderSide.valueOf(side.name)
        val safeInstrumentId = instrumentId.toString()
        val safeSpotSourceCurrencyId = spotSourceCurrencyId.toString()
        val safeSpotTargetCurrencyId = spotTargetCurrencyId.toString()
        return doBlocking { doEstimateOrder(side = safeSide, type = type, quantity = quantity, price = price, instrumentId = safeInstrumentId, leverage = leverage, isSpot = isSpot, spotSourceCurrencyId = safeSpotSourceCurrencyId, spotTargetCurrencyId = safeSpotTargetCurrencyId) }
    }

    // MARK: Trading Fees

    override fun getTradingFees(instrument: String, group: String): OuinexResult<*> {
        // doEstimateOrder uses this wrapper, not fetchTradingFees directly, for its spot fee
        // lookup.
        return doBlocking { fetchTradingFees(instrument, group) }
    }




    /**
     * Cancels one order at a time, in list order, waiting for each mutation before the next.
     * results gets one entry per input pair (the mutation data, or null on error), so index i
     * matches orders[i]; sessionId keeps the first connectionId seen from either kind of result.
     */
    suspend fun doCancelOrders(orders: List<Pair<String, InstrumentInfo>>): OuinexResult<*> {
        val results : MutableList<Any?> = mutableListOf()
        val errors : MutableList<OuinexError> = mutableListOf()

        var sessionId : String? = null
        orders.forEach { orderData ->
            cancelOrder(orderData.first, orderData.second).let { result ->
                    when (result) {
                        is OuinexResult.SuccessResult<*> -> {
                            results.add(result.data)
                            // A success whose data is null still counts as a failed cancellation
                            // and adds an UNKNOWN error, though its null stays in results.
                            if (result.data == null) {
                                errors.add(
                                    OuinexError(
                                        OuinexErrorCode.UNKNOWN,
                                        "Cancellation Failed for OrderID[${orderData.first}]",
                                    )
                                )
                            }
                            if (sessionId == null ) { sessionId = result.connectionId}
                        }
                        is OuinexResult.ErrorResult -> {
                            results.add(null)
                            errors.addAll(result.errors)
                            if (sessionId == null ) { sessionId = result.connectionId}
                        }
                    }
            }

        }


        // Overall success needs at least one entry equal to Boolean true. Example: three orders
        // returning true, an error and null give results [true, null, null], a success carrying
        // that full list while the collected errors are dropped. An empty input or no true entry
        // gives ofErrors; an empty input also has no errors and reports "unknown_connection".
        return if (results.contains(true)) {
            OuinexResult.ofSuccess(results.toList(), sessionId ?: "unknown_connection")
        } else{
            OuinexResult.ofErrors<List<Any?>>(errors, sessionId ?: "unknown_connection")
        }
    }

    suspend fun doEstimateOrder(
        side: OuinexOrderSide,
        type: OuinexOrderType,
        quantity: Double,
        price: Double,
        instrumentId: String,
        leverage: Int,
        isSpot: Boolean,
        spotSourceCurrencyId: String,
        spotTargetCurrencyId: String
    ): OuinexResult<*> {
        // Spot estimates are built locally from price, quantity and the fee lookup; margin
        // estimates are delegated to the TERTIARY server.
        if (isSpot) {
            var fee = 0.0

            // If the fee lookup fails, fee stays 0.0 and the spot estimate is still returned as a
            // success. A successful lookup without an OrderBase or without the needed fee set
            // also leaves that fee at 0.0.
            when (val feesResult = getTradingFees(instrumentId, "default")) {
                is OuinexResult.SuccessResult<*> -> {
                    // Calcular la comisión según el lado de la operación
                    fee = if (side == OuinexOrderSide.buy) {
                        // Buy fees scale with quantity alone and sell fees with price times
                        // quantity. Example: a market buy of 2 at takerFee 0.001 gives 0.002; a
                        // limit sell of 2 at price 100 with makerFee 0.002 gives 0.4. Order types
                        // other than market and limit leave the fee at 0.0.
                        when (type) {
                            OuinexOrderType.market -> quantity * ((feesResult.data as OrderBase?)?.takerFee ?: 0.0)
                            OuinexOrderType.limit -> quantity * ((feesResult.data as OrderBase?)?.makerFee ?: 0.0)
                            else -> 0.0
                        }
                    } else {
                        when (type) {
                            OuinexOrderType.market -> (price * quantity) * ((feesResult.data as OrderBase?)?.takerFee ?: 0.0)
                            OuinexOrderType.limit -> (price * quantity) * ((feesResult.data as OrderBase?)?.makerFee ?: 0.0)
                            else -> 0.0
                        }
                    }
                }
                is OuinexResult.ErrorResult -> {}
            }

            // The first value is price times quantity (2 at 100 gives 200); the currency id is the
            // target currency for buys and the source currency for sells, and the last two fields
            // stay null.
            val estimate = OrderEstimate(
                price * quantity,
                fee,
                price,
                quantity,
                if (side == OuinexOrderSide.buy) spotTargetCurrencyId else spotSourceCurrencyId,
                null,
                null
            )

            // No single request defines a connection here, so the fixed "unknown_connection" id is
            // returned even when the fee lookup did run.
            return OuinexResult.ofSuccess(estimate, "unknown_connection")
        } else {
            // Estimación de margin
            val result = graphqlExecutor.executeQuery(
                server = OuinexGraphqlServer.TERTIARY,
                query = EstimateMarginOrderQuery(
                    instrumentId,
                    OuinexMappers.toMarginPositionSide(side),
                    leverage,
                    quantity,
                    Optional.presentIfNotNull(price)
                )
            ) { data: EstimateMarginOrderQuery.Data? ->
                data?.estimateMarginUserPosition?.let { estimate ->
                    OuinexMappers.toOrderEstimate(estimate)
                }
            }

            return result
        }
    }



    // MARK: Open Orders
    suspend fun fetchCombinedOpenOrders(): OuinexResult<*> {
        // Three queries run concurrently inside coroutineScope, so if one throws, the scope
        // cancels the others before the exception propagates: spot new and pending orders, margin
        // open orders and margin pending orders.
        return coroutineScope {
            val safeOpen = MarginOrderStatus.safeValueOf(MarginOrderStatus.open.rawValue)
            val safePending = MarginOrderStatus.safeValueOf(MarginOrderStatus.pending.rawValue)
            val spotOrdersDeferred = async { fetchSpotPendingOrders() }
            val marginOpenOrdersDeferred1 = async { fetchMarginOrdersByStatus(safeOpen) }
            val marginPendingOrdersDeferred2 = async { fetchMarginOrdersByStatus(safePending) }

            // The casts are unchecked; the workers' mapping lambdas produce lists or null, which
            // is what combine3 expects.
            val spot = spotOrdersDeferred.await() as OuinexResult<List<*>?>
            val open = marginOpenOrdersDeferred1.await() as OuinexResult<List<*>?>
            val pending = marginPendingOrdersDeferred2.await() as OuinexResult<List<*>?>

            // The merged list is spot, then margin open, then margin pending, and a null list from
            // any source counts as empty.
            spot.combine3(open, pending) { spotOrders: List<*>?, openOrders: List<*>?, pendingOrders: List<*>? ->
                (spotOrders ?: emptyList<Any?>()) + (openOrders ?: emptyList<Any?>()) + (pendingOrders ?: emptyList<Any?>())
            }
        }
    }

    // MARK: Close Orders

    suspend fun doFetchCombinedClosedOrders(
        status: List<OuinexOrderStatus>,
        fromSeconds: Long,
        toSeconds: Long,
        side: OuinexOrderSide?
    ): OuinexResult<*> {

        return coroutineScope {
            // All statuses go into one spot query; statuses that map to OrderStatus.UNKNOWN__ are
            // dropped, so the list sent can be empty while the query still runs.
            val spotOrdersDeferred = async { fetchSpotClosedOrders(
                statuses = status.map { OuinexMappers.toOrderStatus(it) }.filter { it != OrderStatus.UNKNOWN__ },
                fromSeconds = fromSeconds,
                toSeconds = toSeconds,
                side = side?.let { OuinexMappers.toOrderSide(it) }
            ) }

            // Margin side gets one concurrent query per status that maps to a known
            // MarginOrderStatus. Example: two statuses that both map give one spot query and two
            // margin queries; unmappable statuses start no margin query.
            val marginOrdersDeferred = status.mapNotNull {
                val convertedStatus = OuinexMappers.toMarginOrderStatus(it)
                if (convertedStatus != MarginOrderStatus.UNKNOWN__) {
                    async { fetchMarginClosedOrders(status = convertedStatus, fromSeconds = fromSeconds, toSeconds = toSeconds, side = side?.let { OuinexMappers.toMarginPositionSide(it) }) }
                } else {
                    null
                }
            }
            val order = spotOrdersDeferred.await() as OuinexResult<List<*>?>
            val resultsDerivativeOrders = marginOrdersDeferred.map { it.await() as OuinexResult<List<*>?> }

            // Folding starts from the spot result and appends each margin list in status order,
            // null lists counting as empty; with no margin queries the spot result is returned
            // alone.
            resultsDerivativeOrders.fold(order) { acc, next ->
                acc.combine(next) { first: List<*>?, second: List<*>? ->
                    (first ?: emptyList<Any?>()) + (second ?: emptyList<Any?>())
                }
            }
        }
    }

    suspend fun fetchSpotClosedOrders(
        statuses: List<OrderStatus>,
        fromSeconds: Long,
        toSeconds: Long,
        side: OrderSide?
    ): OuinexResult<*> {

        // A bound of 0 becomes null and is left absent from DateRangeInput, so fromSeconds 0 with
        // a non-zero toSeconds filters only by the end time. The pattern ends in a literal Z.
        val from: String? = if (fromSeconds == 0L) null else formatEpochSeconds(fromSeconds, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val to: String? = if (toSeconds == 0L) null else formatEpochSeconds(toSeconds, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val range = DateRangeInput(Optional.presentIfNotNull(from), Optional.presentIfNotNull(to))

        // Construir query GraphQL para closed orders
        val result = graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.PRIMARY,
            query = ClosedOrdersQuery(
            Optional.absent(),
             Optional.present(statuses),
            side?.let { Optional.present(it) } ?: Optional.absent(),
            PagerDefaults.defaultPager(),
            Optional.present(range)
            )
        ) { data: ClosedOrdersQuery.Data? ->
            data?.closedOrders?.map { OuinexMappers.toOuinexOrder(it) }
        }

        return result
    }

    /**
     * Handles one margin status per call; doFetchCombinedClosedOrders starts one of these per
     * mapped status and merges them.
     */
    suspend fun fetchMarginClosedOrders(
        status: MarginOrderStatus,
        fromSeconds: Long,
        toSeconds: Long,
        side: MarginPositionSide?
    ): OuinexResult<*> {
        // Same date-range rule as the spot query: 0 on either side leaves that bound absent.
        val from: String? = if (fromSeconds == 0L) null else formatEpochSeconds(fromSeconds, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val to: String? = if (toSeconds == 0L) null else formatEpochSeconds(toSeconds, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val range = DateRangeInput(Optional.presentIfNotNull(from), Optional.presentIfNotNull(to))

        val result = graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.TERTIARY,
            query = ClosedOrdersQuery2(
                Optional.absent(),
                Optional.present(status),
                side?.let { Optional.present(it) } ?: Optional.absent(),
                PagerDefaults.defaultPager(),
                Optional.present(range)
            )
        ) { data: ClosedOrdersQuery2.Data? ->
            data?.closedMarginOrders?.map { OuinexMappers.toOuinexOrder(it) }
        }
        return result
    }

    suspend fun fetchMarginOrdersByStatus(
        status: MarginOrderStatus
    ): OuinexResult<*> {
        // Filters only by status with the default pager; callers run it once for open and once for
        // pending orders.
        val result = graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.TERTIARY,
            query = OpenOrdersQuery2(
                Optional.absent<Any>(),
                Optional.present(status),
                Optional.absent<Any>(),
                PagerDefaults.defaultPager(),
                Optional.absent<Any>(),
                )
        ) { data: OpenOrdersQuery2.OpenOrdersData? ->
            (data?.openMarginOrders as List<OpenOrdersQuery2.OpenMarginOrder>?)?.map { OuinexMappers.toOuinexOrder(it) }
        }

        return result
    }

    suspend fun fetchSpotPendingOrders(): OuinexResult<*> {
        // New and pending spot orders are fetched together in one query, unlike the margin side
        // which needs one query per status.
        val result = graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.PRIMARY,
            query = OpenOrdersQuery(
                Optional.absent<Any>(),
                Optional.present(listOf(OrderStatus.new_, OrderStatus.pending)),
                Optional.absent<Any>(),
                PagerDefaults.defaultPager(),
                Optional.absent<Any>()
            )
        ) { data: OpenOrdersQuery.OpenOrdersData? ->
            (data?.openOrders as List<OpenOrdersQuery.OpenOrder>?)?.map { OuinexMappers.toOuinexOrder(it) }
        }

        return result
    }

    /**
     * Routes by instrument type: spot orders use CreateOrderMutation on PRIMARY, everything else
     * CreateOrderMutation2 on TERTIARY. Quantity is normalized to instrument.quantityStep in both
     * paths; a response without the created order yields null data.
     */
    suspend fun submitOrder(params: OuinexOrderCreateParams, instrument: InstrumentInfo): OuinexResult<*> {
        return when (instrument.instrumentType) {
            OuinexInstrumentType.spot -> {
                // Mutation spot order
                val result = graphqlExecutor.executeMutation(
                    server = OuinexGraphqlServer.PRIMARY,
                    mutation = CreateOrderMutation(
                        params.instrumentId,
                        CollectionUtils.normalize(params.quantity, instrument.quantityStep),
                        OuinexMappers.toOrderType(params.type),
                        OuinexMappers.toOrderSide( params.side),
                        params.timeInForce?.let { OuinexMappers.toOrderTimeInForce(it) } ?: OrderTimeInForce.gtc,
                        Optional.presentIfNotNull(params.clientOrderId),
                        Optional.presentIfNotNull(params.quantityMode?.let { OuinexMappers.toOrderQuantityMode(it) }),
                        Optional.presentIfNotNull(params.price),
                        Optional.presentIfNotNull(params.expiresAt),
                        Optional.presentIfNotNull(params.notes),
                        Optional.presentIfNotNull(params.stopPrice),
                        params.postOnly?.let { toggle -> Optional.present(if (toggle) ToggleSwitch.on else ToggleSwitch.off) } ?: Optional.absent<ToggleSwitch>()
                    )
                ) { data: CreateOrderMutation.Data? ->
                    // Mapear respuesta de creación
                    data?.create_order?.let { order ->
                        OuinexMappers.toOuinexOrder(order)
                    }
                }

                result
            }

            else -> {
                // Mutation margin order
                val result = graphqlExecutor.executeMutation(
                    server = OuinexGraphqlServer.TERTIARY,
                    mutation = CreateOrderMutation2(
                        params.instrumentId,
                        CollectionUtils.normalize(params.quantity, instrument.quantityStep),
                        OuinexMappers.toMarginOrderType(params.type),
                        OuinexMappers.toMarginPositionSide( params.side),
                        params.leverage ?: instrument.maxLeverage.toInt(),
                        Optional.presentIfNotNull(params.marginPositionId),
                        Optional.presentIfNotNull(params.price),
                        Optional.presentIfNotNull(params.stopLoss),
                        Optional.presentIfNotNull(params.takeProfit),
                        Optional.presentIfNotNull(params.timeInForce?.let { OuinexMappers.toMarginOrderTimeInForce(it) }),
                        Optional.presentIfNotNull(params.expiresAt)
                    )
                ) { data: CreateOrderMutation2.Data? ->
                    // Mapear respuesta de creación
                    data?.createMarginOrder?.let { order ->
                        OuinexMappers.toOuinexOrder(order)
                    }
                }

                result
            }
        }
    }

    /**
     * Routes like submitOrder, normalizing quantity to quantityStep in both paths. The spot result
     * is a Boolean, true only when the response carries a message; the margin result is the raw
     * editMarginOrder field.
     */
    suspend fun doEditOrder(params: OrderUpdateParams, instrument: InstrumentInfo): OuinexResult<*> {

        return when (instrument.instrumentType) {
            OuinexInstrumentType.spot -> {
                // Mutation spot order
                val result = graphqlExecutor.executeMutation(
                    server = OuinexGraphqlServer.PRIMARY,
                    mutation = UpdateOpenOrderMutation(
                        params.orderId,
                        CollectionUtils.normalize(params.quantity, instrument.quantityStep),
                        params.price ?: 0.0
                    )
                ) { data: UpdateOpenOrderMutation.Data? ->
                    data?.updateOpenOrder?.message != null
                }

                result
            }

            else -> {
                // Mutation margin order
                val result = graphqlExecutor.executeMutation(
                    server = OuinexGraphqlServer.TERTIARY,
                    mutation = UpdateOpenOrderMutation2(
                        params.orderId,
                        params.leverage ?: instrument.maxLeverage.toInt(),
                        CollectionUtils.normalize(params.quantity, instrument.quantityStep),

                        Optional.presentIfNotNull(params.price),
                        if ( params.stopLoss?.isNaN() == true) Optional.absent() else Optional.present(params.stopLoss),
                        if ( params.takeProfit?.isNaN() == true) Optional.absent() else Optional.present(params.takeProfit)
                    )
                ) { data: UpdateOpenOrderMutation2.Data? ->
                    data?.editMarginOrder
                }

                result
            }
        }

    }



    /**
     * Returns the raw cancel_order or cancelMarginOrder field as data; doCancelOrders treats null
     * data as a failed cancellation and needs a Boolean true for overall success.
     */
    suspend fun cancelOrder(orderId: String, instrument: InstrumentInfo): OuinexResult<*> {
        return when (instrument.instrumentType) {
            OuinexInstrumentType.spot -> {
                // Mutation spot order
                val result = graphqlExecutor.executeMutation(
                    server = OuinexGraphqlServer.PRIMARY,
                    mutation = CancelOrderMutation(orderId)
                ) { data: CancelOrderMutation.CancelOrderData? ->
                    data?.cancel_order
                }

                result
            }

            else -> {
                // Mutation margin order
                val result = graphqlExecutor.executeMutation(
                    server = OuinexGraphqlServer.TERTIARY,
                    mutation = CancelOrderMutation2(orderId)
                ) { data: CancelOrderMutation2.Data? ->
                    data?.cancelMarginOrder
                }

                result
            }
        }
    }

    /**
     * Only the first fee entry is mapped; an empty or missing list yields null data, which leaves
     * the spot fee in doEstimateOrder at 0.0.
     */
    suspend fun fetchTradingFees(instrument: String, group: String): OuinexResult<*> {
        val result = graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.PRIMARY,
            query = TradingFeesQuery(
                Optional.present(instrument),
                Optional.present(group)
            )
        ) { data: TradingFeesQuery.Data? ->
            data?.tradingFees?.firstOrNull()?.let {
                OuinexMappers.toTradingFees(it)
            }
        }

        return result
    }


}
