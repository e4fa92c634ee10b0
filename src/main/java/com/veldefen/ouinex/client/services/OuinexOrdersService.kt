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
import unnamed.DateRangeInput2
import unnamed.EstimateMarginOrderQuery
import unnamed.ExchangeTradingApi
import unnamed.InstrumentInfo
import unnamed.Logger
import unnamed.OpenOrdersQuery
import unnamed.OpenOrdersQuery2
import unnamed.Optional
import unnamed.OrderBase
import unnamed.OrderEstimate
import unnamed.OrderQueryDefaults
import unnamed.OuinexMappers
import unnamed.OuinexOrderCreateParams
import unnamed.OrderUpdateParams
import unnamed.Subscription2
import unnamed.TradingFeesQuery
import unnamed.UpdateOpenOrderMutation
import unnamed.UpdateOpenOrderMutation2
import unnamed.formatIso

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
        // The public entry points sanitize their inputs first and then run the suspend
        // implementation through doBlocking.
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
        val safeStatus = status.map { OuinexOrderStatus.valueOf(it.name) }
        val safeSide = side?.let { OuinexOrderSide.valueOf(it.name) }
        return doBlocking { doFetchCombinedClosedOrders(safeStatus, fromSeconds, toSeconds, safeSide) }
    }

    override fun fetchOpenOrders(): OuinexResult<*> {
        return doBlocking { fetchCombinedOpenOrders() }
    }

    override fun cancelOrders(idsAndInstruments: List<Pair<String, InstrumentInfo>>): OuinexResult<*> {
        val safeIdsAndInstruments = idsAndInstruments.map { (orderId, instrument) ->
            orderId to CollectionUtils.sanitizeInstrument(instrument)
        }
        return doBlocking { doCancelOrders(safeIdsAndInstruments) }
    }

    override fun fetchTicker(
        forInstrumentType: OuinexInstrumentType,
        callback: (OuinexResult<*>) -> Unit,
    ): Subscription2 {
        val subscription: Subscription2 = when (forInstrumentType) {
            OuinexInstrumentType.spot -> {
                // The removal hook must target the same manager that the subscription was added
                // to. Every non-spot type uses the derivative manager.
                Subscription2.SpotOrderSubscription {
                    spotOrderSubscriptionsManager.removeSubscription(it)
                }.also {
                    spotOrderSubscriptionsManager.addSubscription(it, callback)
                }
            }

            else -> {
                Subscription2.DerivateOrderSubscription {
                    derivativeOrderSubscriptionsManager.removeSubscription(it)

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
        val safeSide = OuinexOrderSide.valueOf(side.name)
        val safeInstrumentId = instrumentId.toString()
        val safeSpotSourceCurrencyId = spotSourceCurrencyId.toString()
        val safeSpotTargetCurrencyId = spotTargetCurrencyId.toString()
        return doBlocking { doEstimateOrder(side = safeSide, type = type, quantity = quantity, price = price, instrumentId = safeInstrumentId, leverage = leverage, isSpot = isSpot, spotSourceCurrencyId = safeSpotSourceCurrencyId, spotTargetCurrencyId = safeSpotTargetCurrencyId) }
    }

    // MARK: Trading Fees

    override fun getTradingFees(instrument: String, group: String): OuinexResult<*> {
        return doBlocking { fetchTradingFees(instrument, group) }
    }




    /**
     * Cancellations run one after another, not concurrently, so the results line up with the input
     * order.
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
                            // A Success carrying null counts as a failed cancellation for that id.
                            // A Success carrying any other non-true value adds no error, and it
                            // also does not make the batch succeed.
                            if (result.data == null) {
                                errors.add(
                                    OuinexError(
                                        code = OuinexErrorCode.UNKNOWN,
                                        message = "Cancellation Failed for OrderID[${orderData.first}]",
                                    )
                                )
                            }
                            // The batch reports the connection id of the first answered
                            // cancellation, whether it succeeded or failed. The fallback
                            // "unknown_connection" applies only when there were no orders.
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


        // Succeeds if at least one cancellation returned exactly true. The errors from the other
        // orders are then dropped, and results keeps one entry per input order in input order,
        // with null for failures. If nothing returned true, including an empty input list, only
        // the errors are returned, and that list may be empty.
        return if (results.contains(true)) {
            OuinexResult.ofSuccess(results.toList(), sessionId ?: "unknown_connection")
        } else{
            OuinexResult.ofErrors(errors, sessionId ?: "unknown_connection")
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
        if (isSpot) {
            var fee = 0.0

            // If the fee lookup fails, fee stays 0.0 and the spot estimate is still returned as a
            // success. A successful lookup must carry an OrderBase with the needed fee set,
            // because of the non-null assertions.
            when (val feesResult = getTradingFees(instrumentId, "default")) {
                is OuinexResult.SuccessResult<*> -> {
                    // Calcular la comisión según el lado de la operación
                    fee = if (side == OuinexOrderSide.buy) {
                        when (type) {
                            OuinexOrderType.market -> quantity * (feesResult.data as OrderBase?)?.takerFee!!
                            OuinexOrderType.limit -> quantity * (feesResult.data as OrderBase?)?.makerFee!!
                            else -> 0.0
                        }
                    } else {
                        when (type) {
                            OuinexOrderType.market -> (price * quantity) * (feesResult.data as OrderBase?)?.takerFee!!
                            OuinexOrderType.limit -> (price * quantity) * (feesResult.data as OrderBase?)?.makerFee!!
                            else -> 0.0
                        }
                    }
                }
                is OuinexResult.ErrorResult -> {}
            }

            val estimate = OrderEstimate(
                price * quantity,
                fee,
                price,
                quantity,
                if (side == OuinexOrderSide.buy) spotTargetCurrencyId else spotSourceCurrencyId,
                null,
                null
            )

            // The spot estimate reports "unknown_connection" and does not reuse the connection id
            // of the fee query.
            return OuinexResult.ofSuccess(estimate, "unknown_connection")
        } else {
            // Estimación de margin
            val result = graphqlExecutor.executeQuery(
                server = OuinexGraphqlServer.TERTIARY,
                query = EstimateMarginOrderQuery(
                    instrumentId = instrumentId,
                    positionSide = OuinexMappers.toMarginPositionSide(side),
                    leverage = leverage,
                    quantity = quantity,
                    price = Optional.presentIfNotNull(price)
                )
            ) { data ->
                data?.estimateMarginUserPosition?.let { estimate ->
                    OuinexMappers.toOrderEstimate(estimate)
                }
            }

            return result
        }
    }



    // MARK: Open Orders
    suspend fun fetchCombinedOpenOrders(): OuinexResult<*> {
        return coroutineScope {
            val safeOpen = MarginOrderStatus.safeValueOf(MarginOrderStatus.open.rawValue)
            val safePending = MarginOrderStatus.safeValueOf(MarginOrderStatus.pending.rawValue)
            // All three queries run concurrently inside coroutineScope, so this function returns
            // only after every one has finished.
            val spotOrdersDeferred = async { fetchSpotPendingOrders() }
            val marginOpenOrdersDeferred1 = async { fetchMarginOrdersByStatus(safeOpen) }
            val marginPendingOrdersDeferred2 = async { fetchMarginOrdersByStatus(safePending) }

            val spot = spotOrdersDeferred.await()
            val open = marginOpenOrdersDeferred1.await()
            val pending = marginPendingOrdersDeferred2.await()

            // Null lists count as empty. The merged list is ordered as spot orders, then margin
            // open orders, then margin pending orders.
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
            val spotOrdersDeferred = async { fetchSpotClosedOrders(
                statuses = status.map { OuinexMappers.toOrderStatus(it) }.filter { it != OrderStatus.UNKNOWN__ },
                fromSeconds = fromSeconds,
                toSeconds = toSeconds,
                side = side?.let { OuinexMappers.toOrderSide(it) }
            ) }

            // One margin query is started per requested status that has a margin equivalent.
            // Statuses that map to UNKNOWN__ are skipped here; the spot query filters them out
            // separately, so it can still run with an empty status list.
            val marginOrdersDeferred = status.mapNotNull {
                val convertedStatus = OuinexMappers.toMarginOrderStatus(it)
                if (convertedStatus != MarginOrderStatus.UNKNOWN__) {
                    async { fetchMarginClosedOrders(status = convertedStatus, fromSeconds = fromSeconds, toSeconds = toSeconds, side = side?.let { OuinexMappers.toMarginPositionSide(it) }) }
                } else {
                    null
                }
            }
            val order = spotOrdersDeferred.await()
            val resultsDerivativeOrders = marginOrdersDeferred.map { it.await() }

            // The fold starts from the spot result and appends each margin result in the order of
            // the requested statuses. With no usable margin statuses, the spot result is returned
            // on its own.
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

        // A bound of 0 means unbounded: it becomes null, and presentIfNotNull leaves it absent
        // from the range. Any other value is formatted as an ISO timestamp with milliseconds and a
        // literal Z.
        val from: String? = if (fromSeconds == 0L) null else formatIso(fromSeconds, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val to: String? = if (toSeconds == 0L) null else formatIso(toSeconds, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val range = DateRangeInput(from = Optional.presentIfNotNull(from), to = Optional.presentIfNotNull(to))

        // Construir query GraphQL para closed orders
        val result = graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.PRIMARY,
            query = ClosedOrdersQuery(
            side =    side?.let { Optional.present(it) } ?: Optional.absent(),
             status = Optional.present(statuses),
            range =   Optional.present(range),
            traded= OrderQueryDefaults.spotTraded()
            )
        ) { data ->
            data?.closedOrders?.map { OuinexMappers.toSpotClosedOrder(it) }
        }

        return result
    }

    suspend fun fetchMarginClosedOrders(
        status: MarginOrderStatus,
        fromSeconds: Long,
        toSeconds: Long,
        side: MarginPositionSide?
    ): OuinexResult<*> {
        // Same convention as the spot query: 0 leaves that end of the range open.
        val from: String? = if (fromSeconds == 0L) null else formatIso(fromSeconds, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val to: String? = if (toSeconds == 0L) null else formatIso(toSeconds, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val range = DateRangeInput2(from = Optional.presentIfNotNull(from), to = Optional.presentIfNotNull(to))

        val result = graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.TERTIARY,
            query = ClosedOrdersQuery2(
                side = side?.let { Optional.present(it) } ?: Optional.absent(),
                status = Optional.present(status),
                range = Optional.present(range),
                traded = OrderQueryDefaults.marginTraded()
            )
        ) { data ->
            data?.closedOrders?.map { OuinexMappers.toMarginClosedOrder(it) }
        }
        return result
    }

    suspend fun fetchMarginOrdersByStatus(
        status: MarginOrderStatus
    ): OuinexResult<*> {
        val result = graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.TERTIARY,
            query = OpenOrdersQuery2(
                status = Optional.present(status),
                traded = OrderQueryDefaults.marginTraded(),
                )
        ) { data ->
            data?.openMarginOrders?.map { OuinexMappers.toMarginOpenOrder(it) }
        }

        return result
    }

    suspend fun fetchSpotPendingOrders(): OuinexResult<*> {
        val result = graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.PRIMARY,
            query = OpenOrdersQuery(
                status = Optional.present(listOf(OrderStatus.new_, OrderStatus.pending)),
                traded =  OrderQueryDefaults.spotTraded()
            )
        ) { data ->
            data?.openOrders?.map { OuinexMappers.toSpotOpenOrder(it) }
        }

        return result
    }

    suspend fun submitOrder(params: OuinexOrderCreateParams, instrument: InstrumentInfo): OuinexResult<*> {
        // Only spot goes to the PRIMARY server. Every other instrument type is sent as a margin
        // order to TERTIARY.
        return when (instrument.instrumentType) {
            OuinexInstrumentType.spot -> {
                // Mutation spot order
                val result = graphqlExecutor.executeMutation(
                    server = OuinexGraphqlServer.PRIMARY,
                    mutation = CreateOrderMutation(
                        clientOrderID = params.clientOrderId,
                        quantity = CollectionUtils.normalize(value = params.quantity, step = instrument.quantityStep),
                        type = OuinexMappers.toOrderType(params.type),
                        side = OuinexMappers.toOrderSide( params.side),
                        timeInForce = params.timeInForce?.let { OuinexMappers.toOrderTimeInForce(it) } ?: OrderTimeInForce.UNKNOWN__,
                        price = Optional.presentIfNotNull(params.price),
                        triggerPrice = Optional.presentIfNotNull(params.triggerPrice),
                        expiresAt = Optional.presentIfNotNull(params.expiresAt),
                        mode = Optional.presentIfNotNull(params.quantityMode?.let { OuinexMappers.toOrderQuantityMode(it) }),
                        pair = Optional.presentIfNotNull(params.instrumentId),
                        stopPrice = Optional.presentIfNotNull(params.stopPrice),
                        postOnly = params.postOnly?.let { toggle -> Optional.present(if (toggle) ToggleSwitch.on else ToggleSwitch.off) } ?: Optional.absent()
                    )
                ) { data ->
                    // Mapear respuesta de creación
                    data?.createOrder?.let { order ->
                        OuinexMappers.toSpotPlacedOrder(order)
                    }
                }

                result
            }

            else -> {
                // Mutation margin order
                val result = graphqlExecutor.executeMutation(
                    server = OuinexGraphqlServer.TERTIARY,
                    mutation = CreateOrderMutation2(
                        clientOrderID = params.clientOrderId,
                        quantity = CollectionUtils.normalize(value = params.quantity, step = instrument.quantityStep),
                        type = OuinexMappers.toMarginOrderType(params.type),
                        side = OuinexMappers.toMarginPositionSide( params.side),
                        leverage = params.leverage ?: instrument.maxLeverage.toInt(),
                        timeInForce =  Optional.presentIfNotNull(params.timeInForce?.let { OuinexMappers.toMarginTimeInForce(it) }),
                        price = Optional.presentIfNotNull(params.price),
                        triggerPrice = Optional.presentIfNotNull(params.triggerPrice),
                        note = Optional.presentIfNotNull(params.notes),
                        stopLoss = Optional.presentIfNotNull(params.stopLoss),
                        takeProfit = Optional.presentIfNotNull(params.takeProfit)
                    )
                ) { data ->
                    // Mapear respuesta de creación
                    data?.createMarginOrder?.let { order ->
                        OuinexMappers.toMarginPlacedOrder(order)
                    }
                }

                result
            }
        }
    }

    suspend fun doEditOrder(params: OrderUpdateParams, instrument: InstrumentInfo): OuinexResult<*> {

        return when (instrument.instrumentType) {
            OuinexInstrumentType.spot -> {
                // Mutation spot order
                val result = graphqlExecutor.executeMutation(
                    server = OuinexGraphqlServer.PRIMARY,
                    mutation = UpdateOpenOrderMutation(
                        id = params.orderId,
                        quantity = CollectionUtils.normalize(value = params.quantity, step = instrument.quantityStep),
                        price = params.price ?: 0.0
                    )
                ) { data ->
                    data?.updateOpenOrder?.message != null
                }

                result
            }

            else -> {
                // Mutation margin order
                val result = graphqlExecutor.executeMutation(
                    server = OuinexGraphqlServer.TERTIARY,
                    mutation = UpdateOpenOrderMutation2(
                        id = params.orderId,
                        quantity = CollectionUtils.normalize(value = params.quantity, step = instrument.quantityStep),
                        leverage = params.leverage ?: instrument.maxLeverage.toInt(),

                        price =  Optional.presentIfNotNull(params.price),
                        stopLoss = if ( params.stopLoss?.isNaN() == true) Optional.absent() else Optional.present(params.stopLoss),
                        takeProfit =  if ( params.takeProfit?.isNaN() == true) Optional.absent() else Optional.present(params.takeProfit)
                    )
                ) { data ->
                    data?.editMarginOrder
                }

                result
            }
        }

    }



    suspend fun cancelOrder(orderId: String, instrument: InstrumentInfo): OuinexResult<*> {
        return when (instrument.instrumentType) {
            OuinexInstrumentType.spot -> {
                // Mutation spot order
                val result = graphqlExecutor.executeMutation(
                    server = OuinexGraphqlServer.PRIMARY,
                    mutation = CancelOrderMutation(orderId)
                ) { data ->
                    data?.cancelOrder
                }

                result
            }

            else -> {
                // Mutation margin order
                val result = graphqlExecutor.executeMutation(
                    server = OuinexGraphqlServer.TERTIARY,
                    mutation = CancelOrderMutation2(id = orderId)
                ) { data ->
                    data?.cancelMarginOrder
                }

                result
            }
        }
    }

    suspend fun fetchTradingFees(instrument: String, group: String): OuinexResult<*> {
        val result = graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.PRIMARY,
            query = TradingFeesQuery(
                instrument = Optional.present(instrument),
                group = Optional.present(group)
            )
        ) { data ->
            data?.tradingFees?.firstOrNull()?.let {
                OuinexMappers.toTradingFees(it)
            }
        }

        return result
    }


}
