/*
 * Exposes margin-position operations by turning each call into a GraphQL query or mutation against
 * the TERTIARY server, or into a live subscription. The synchronous override methods pass their
 * arguments to the public suspend request functions, run them through doBlocking and return the
 * executor's OuinexResult. Each request passes a mapper from the companion object that reduces the
 * nullable response data to the value callers receive. Balance and position streams do not go
 * through the executor here; they are registered with the two injected subscription managers, and
 * each returned subscription carries a hook that removes it from its manager.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.client.subscriptions.OuinexMonitorSubscriptionsManager
import com.veldefen.ouinex.model.service3.type.MarginPositionSide
import com.veldefen.ouinex.utils.doBlocking
import unnamed.ClosePositionMutation
import unnamed.ClosedPositionsQuery
import unnamed.DateRangeInput
import unnamed.InstrumentInfo
import unnamed.MarginBalanceDetailsQuery
import unnamed.MarginPositionApi
import unnamed.MarginTradingConfigQuery
import unnamed.MarginTradingInfo
import unnamed.OpenPositionsQuery
import unnamed.OuinexMarginBalance
import unnamed.PagerDefaults
import unnamed.PositionUpdateParams
import unnamed.Subscription2
import unnamed.UpdateOpenPositionMutation
import unnamed.Option
import unnamed.formatEpochSeconds
import unnamed.toInstrumentInfo
import unnamed.toMarginPosition
import unnamed.toMarginPosition2
import unnamed.toSessionInfo

/**
 * Keeps no mutable state of its own, only the executor and the two managers passed to the
 * constructor.
 */
class OuinexPositionsService(
    val graphqlExecutor: OuinexGraphqlExecutor,
    val positionsSubscriptionsManager: OuinexMonitorSubscriptionsManager.TertiaryDepthManager,
    val marginBalanceSubscriptionsManager: OuinexMonitorSubscriptionsManager.TertiaryWalletInfoManager
) :
    MarginPositionApi {

    /**
     * Registers the subscription with the callback before returning it, so the caller gets an
     * object whose removal hook unregisters whatever subscription it is handed from the
     * wallet-info manager.
     */
    override fun fetchMarginInfo(callback: (OuinexResult<*>) -> Unit): Subscription2 {
        val subscription = Subscription2.MarginBalanceSubscription { subscription ->
            marginBalanceSubscriptionsManager.removeSubscription(subscription as Subscription2)
        }
        marginBalanceSubscriptionsManager.addSubscription(subscription, callback)
        return subscription
    }

    /**
     * Follows the same register-then-return pattern as fetchMarginInfo, but uses the positions
     * manager.
     */
    override fun fetchPosition(callback: (OuinexResult<*>) -> Unit): Subscription2 {
        val subscription = Subscription2.PositionSubscription { subscription ->
            positionsSubscriptionsManager.removeSubscription(subscription as Subscription2)
        }
        positionsSubscriptionsManager.addSubscription(subscription, callback)
        return subscription
    }

    /**
     * Runs the margin trading config query, not a positions query. The result wraps
     * MarginTradingInfo, or null when the response or its config is missing.
     */
    override fun fetchPositions(): OuinexResult<*> = doBlocking {
        graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.TERTIARY,
            query = MarginTradingConfigQuery(),
            mapper = { it: MarginTradingConfigQuery.Data? -> it.extractMarginTradingInfo() }
        )
    }

    override fun fetchPositionsBySide(side: MarginPositionSide?): OuinexResult<*> {
        // Rebuilds the side from its raw value with safeValueOf. A null side stays null and is
        // handed to fromNullable in the open-positions query.
        val safeSide = side?.let { MarginPositionSide.safeValueOf(it.rawValue) }
        return doBlocking {
            requestOpenPositions(safeSide)
        }
    }

    /**
     * Only fetches margin balance details through requestBalance. Nothing on this path closes a
     * position.
     */
    override fun closeAllPositions(): OuinexResult<*> = doBlocking {
        requestBalance()
    }

    override fun closePosition(
        fromSeconds: Long,
        toSeconds: Long,
        side: MarginPositionSide?
    ): OuinexResult<*> {
        val safeFromSeconds = fromSeconds
        val safeToSeconds = toSeconds
        // Unlike fetchPositionsBySide, this rebuilds the side with valueOf rather than
        // safeValueOf.
        val safeSide = side?.let { MarginPositionSide.valueOf(it.rawValue) }
        return doBlocking {
            // Returns closed positions between the two epoch-second bounds. See
            // requestClosedPositions for how a zero bound is handled.
            requestClosedPositions(safeFromSeconds, safeToSeconds, safeSide)
        }
    }

    override fun createMarginOrder(
        positionParams: PositionUpdateParams,
        instrument: InstrumentInfo
    ): OuinexResult<*> {
        val safePositionParams = positionParams
        val safeInstrument = instrument
        return doBlocking {
            // Forwards both arguments unchanged to sendUpdatePosition, which sends the
            // update-open-position mutation.
            sendUpdatePosition(
                safePositionParams,
                safeInstrument
            )
        }
    }

    override fun setLeverage(positionId: String, amount: Double?): OuinexResult<*> {
        val safeId = positionId.toString()
        return doBlocking {
            // Sends the close-position mutation for this id. A null amount goes out as
            // Option.Absent, and any other amount as Option.Present.
            sendClosePosition(safeId, amount)
        }
    }

    /**
     * The mapper returns the closeMarginPosition field, or null when the response has no data.
     */
    suspend fun sendClosePosition(positionId: String, amount: Double?) =
        graphqlExecutor.executeMutation(
            server = OuinexGraphqlServer.TERTIARY,
            mutation = ClosePositionMutation(
                positionId,
                if (amount != null) Option.Present(amount) else Option.Absent.INSTANCE
            ),
            mapper = { it: ClosePositionMutation.Data? -> it.extractClosePositionResult() }
        )

    /**
     * Maps only the first margin_balance_details entry through toInstrumentInfo. An empty or
     * missing list gives null.
     */
    suspend fun requestBalance() = graphqlExecutor.executeQuery(
        server = OuinexGraphqlServer.TERTIARY,
        query = MarginBalanceDetailsQuery(),
        mapper = { it: MarginBalanceDetailsQuery.Data? -> it.extractBalance() }
    )

    /**
     * Each non-zero bound is formatted with the same pattern by formatEpochSeconds. For example,
     * fromSeconds 0 and toSeconds 86400 pass null for the start and a formatted string for the
     * end. The first query argument is always absent, and paging comes from
     * PagerDefaults.defaultPager().
     */
    suspend fun requestClosedPositions(fromSeconds: Long, toSeconds: Long, side: MarginPositionSide?) =
        graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.TERTIARY,
            query = ClosedPositionsQuery(
                Option.absent<Any>(),
                Option.Companion.fromNullable(side),
                PagerDefaults.defaultPager(),
                Option.Companion.present(
                    DateRangeInput(
                        // A zero timestamp leaves that end of the range open
                        Option.Companion.fromNullable(
                            if (fromSeconds == 0L) null
                            else formatEpochSeconds(fromSeconds, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        ),
                        Option.Companion.fromNullable(
                            if (toSeconds != 0L) formatEpochSeconds(toSeconds, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            else null
                        ),
                    )
                )
            ),
            mapper = { it: ClosedPositionsQuery.Data? -> it.extractClosedPositions() }
        )

    /**
     * Has the same shape as the closed-positions query, but the date range is absent as well, so
     * only the optional side can narrow the result.
     */
    suspend fun requestOpenPositions(side: MarginPositionSide?) =
        graphqlExecutor.executeQuery(
            server = OuinexGraphqlServer.TERTIARY,
            query = OpenPositionsQuery(
                Option.absent<Any>(),
                Option.Companion.fromNullable(side),
                PagerDefaults.defaultPager(),
                Option.absent<Any>(),
            ),
            mapper = { it: OpenPositionsQuery.Data? -> it.extractOpenPositions() }
        )

    /**
     * Leverage falls back to the instrument's defaultLeverage converted with toInt; for example, a
     * null leverage with a default of 5 sends 5. stopLoss and takeProfit are wrapped with present
     * whatever they hold, while the two start prices go through fromNullable.
     */
    suspend fun sendUpdatePosition(
        params: PositionUpdateParams,
        instrument: InstrumentInfo
    ) = graphqlExecutor.executeMutation(
        server = OuinexGraphqlServer.TERTIARY,
        mutation = UpdateOpenPositionMutation(
            params.marginOrderId,
            params.leverage ?: instrument.defaultLeverage.toInt(),
            Option.Companion.present(params.stopLoss),
            Option.Companion.present(params.takeProfit),
            Option.Companion.fromNullable(params.startAskPrice),
            Option.Companion.fromNullable(params.startBidPrice),
        ),
        mapper = { it: UpdateOpenPositionMutation.Data? -> it.extractUpdateResult() }
    )

    companion object {
        // Null data yields null.
        private fun ClosePositionMutation.Data?.extractClosePositionResult() = this?.closeMarginPosition

        private fun MarginBalanceDetailsQuery.Data?.extractBalance(): OuinexMarginBalance? =
            this?.margin_balance_details?.firstOrNull()?.toInstrumentInfo()

        // Casts to a nullable list, so missing data maps to null rather than to an empty list.
        // Each entry becomes a margin position through toMarginPosition.
        private fun ClosedPositionsQuery.Data?.extractClosedPositions() =
            (this?.closedMarginPositions as List<ClosedPositionsQuery.ClosedMarginPosition>?)?.map { it.toMarginPosition() }

        // Works like extractClosedPositions, but converts open entries with toMarginPosition2.
        private fun OpenPositionsQuery.Data?.extractOpenPositions() =
            (this?.openMarginPositions as List<OpenPositionsQuery.OpenMarginPosition>?)?.map { it.toMarginPosition2() }

        // Reduces the mutation result to a Boolean that is true only when the updated position
        // comes back with a non-null marginPositionId.
        private fun UpdateOpenPositionMutation.Data?.extractUpdateResult() =
            this?.updateOpenMarginPosition?.marginPositionId != null

        // Converts the config with toSessionInfo. Null data or a null config yields null.
        private fun MarginTradingConfigQuery.Data?.extractMarginTradingInfo(): MarginTradingInfo? =
            this?.marginTradingConfig?.toSessionInfo()
    }
}
