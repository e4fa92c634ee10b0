/*
 * Provides instrument lists, historical price bars and live orderbook and price-bar subscriptions,
 * routing spot instruments to the PRIMARY GraphQL server and spot managers, and all other types to
 * the TERTIARY server and derivative managers. The blocking entry points wrap suspend functions in
 * doBlocking, and the combined fetch runs the spot and margin queries concurrently before merging
 * them. Each subscription carries a removal lambda bound to the manager that registered it.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.client.subscriptions.OuinexMonitorSubscriptionsManager
import com.veldefen.ouinex.client.subscriptions.OuinexPollSubscriptionsManager
import com.veldefen.ouinex.model.OuinexInstrumentType
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import com.veldefen.ouinex.utils.doBlocking
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.DateRangeInput
import unnamed.InstrumentPriceBarSubscription
import unnamed.InstrumentInfo
import unnamed.InstrumentsQuery
import unnamed.MarginInstrumentPriceBarsQuery
import unnamed.MarginInstrumentsQuery
import unnamed.PagerDefaults
import unnamed.MessageFactory
import unnamed.Option
import unnamed.SpotHistoricalPricesQuery
import unnamed.Subscription2
import unnamed.formatEpochSeconds
import unnamed.toDerivativeOuinexPeriodicity
import unnamed.toDerivativePriceBar
import unnamed.toInstrumentDetail
import unnamed.toMarginInstrumentDetail
import unnamed.toSpotOuinexPeriodicity
import unnamed.toTickerInfo
import com.veldefen.ouinex.model.service3.type.ToggleSwitch as ToggleSwitchM

/**
 * The price subscription manager and the two-day bars manager are held but not used by any method
 * in this class.
 */
internal class OuinexInstrumentsService(
    private val graphqlExecutor: OuinexGraphqlExecutor,
    private val spotOrderbookSubscriptionsManager: OuinexMonitorSubscriptionsManager.PrimaryTradeManager,
    private val derivativeOrderbookSubscriptionsManager: OuinexMonitorSubscriptionsManager.TertiaryTradeManager,
    private val spotPriceBarSubscriptionsManager: OuinexMonitorSubscriptionsManager.PrimaryCandleManager,
    private val derivativePriceBarSubscriptionsManager: OuinexMonitorSubscriptionsManager.TertiaryCandleManager,
    private val priceSubscriptionsManager: OuinexMonitorSubscriptionsManager.PrimaryDefaultManager,
    private val twoDaysBarsSubscriptionsManager: OuinexPollSubscriptionsManager.ManagerVariantA,
) : MessageFactory {

    /**
     * Returns the registered subscription so the caller keeps the handle that later triggers its
     * removal lambda.
     */
    override fun createMessage(instrument: InstrumentInfo, callback: (OuinexResult<*>) -> Unit): Subscription2 {
        val instrumentObj = instrument
        // Only the spot type takes this branch; every other instrument type falls through to the
        // derivative orderbook manager.
        if (instrumentObj?.type == OuinexInstrumentType.spot) {
            // The removal lambda points back at the spot manager, so a subscription is always
            // removed from the same manager that added it.
            val info = Subscription2.SpotOrderbookSubscription(instrument.symbol) { subscription ->
                spotOrderbookSubscriptionsManager.removeSubscription(subscription as Subscription2)
            }

            // Registration happens before the return, so updates may reach the callback as soon as
            // the manager delivers them.
            spotOrderbookSubscriptionsManager.addSubscription(info, callback)
            return info
        } else {
            val info = Subscription2.DerivativeOrderbookSubscription(instrument.symbol) { subscription ->
                derivativeOrderbookSubscriptionsManager.removeSubscription(subscription as Subscription2)
            }

            derivativeOrderbookSubscriptionsManager.addSubscription(info, callback)
            return info
        }
    }

    /**
     * Works like createMessage but for price bars. The integer periodicity is converted with the
     * spot or derivative mapping that matches the chosen branch.
     */
    override fun createMessageForCount(
        instrument: InstrumentInfo,
        periodicity: Int,
        callback: (OuinexResult<*>) -> Unit
    ): Subscription2 {
        val instrumentObj = instrument
        if (instrumentObj?.type == OuinexInstrumentType.spot) {
            val info = Subscription2.SpotPriceBarSubscription(
                instrument.symbol,
                periodicity.toSpotOuinexPeriodicity()
            ) { subscription ->
                spotPriceBarSubscriptionsManager.removeSubscription(subscription as Subscription2)
            }
            spotPriceBarSubscriptionsManager.addSubscription(info, callback)
            return info
        } else {
            // The derivative branch uses toDerivativeOuinexPeriodicity, so the same integer may
            // map to a different periodicity value than on the spot side.
            val info = Subscription2.DerivativePriceBarSubscription(
                instrument.symbol,
                periodicity.toDerivativeOuinexPeriodicity()
            ) { subscription ->
                derivativePriceBarSubscriptionsManager.removeSubscription(subscription as Subscription2)
            }
            derivativePriceBarSubscriptionsManager.addSubscription(info, callback)
            return info
        }
    }

    /**
     * Blocks the calling thread until both the spot and margin queries have finished.
     */
    override fun fetchInstruments(includeCurrencies: Boolean, includePrices: Boolean): OuinexResult<*> {
        return doBlocking { fetchCombinedInstruments(includeCurrencies, includePrices) }
    }

    override fun fetchHistoricalPrices(
        instrument: InstrumentInfo,
        toTimestamp: Long,
        historicalPointsNumber: Int,
        periodicity: Int
    ): OuinexResult<*> {
        val symbol = instrument.symbol.toString()
        // Converts the instrument's type by its name rather than passing it directly, so the name
        // must match a constant of OuinexInstrumentType.
        val type = OuinexInstrumentType.valueOf(instrument.type.name)
        // Formats the end time as a text string with milliseconds and a literal Z suffix, which
        // becomes the upper bound of the date range.
        val toTime = formatEpochSeconds(toTimestamp, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        return doBlocking {
            requestHistoricalPrices(symbol, type, toTime, historicalPointsNumber, periodicity)
        }
    }

    /**
     * Spot instruments query SpotHistoricalPricesQuery on PRIMARY. Every other type queries
     * MarginInstrumentPriceBarsQuery on TERTIARY. Both send the same count and end date.
     */
    suspend fun requestHistoricalPrices(
        instrument: String,
        instrumentType: OuinexInstrumentType,
        dateString: String,
        historicalPointsNumber: Int,
        periodicity: Int,
    ) = when (instrumentType) {
        OuinexInstrumentType.spot -> {
            // The date range leaves the start absent and sets only the end. The number of bars
            // returned is limited by historicalPointsNumber, counting back from dateString.
            val query = SpotHistoricalPricesQuery(
                instrument,
                Option.present(historicalPointsNumber),
                Option.present(DateRangeInput(Option.absent<String>(), Option.present(dateString))),
                Option.present(periodicity.toSpotOuinexPeriodicity()),
            )

            // If the response data or its bar list is null, the mapper yields null instead of an
            // empty list.
            graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, query, mapper = { data: Any? ->
                ((data as SpotHistoricalPricesQuery.Data?)?.getInstrument_price_bars() as List<InstrumentPriceBarSubscription.InstrumentPriceBar>?)?.map { ticker -> ticker.toTickerInfo() }
            })
        }

        else -> {
            val query = MarginInstrumentPriceBarsQuery(
                instrument,
                Option.present(historicalPointsNumber),
                Option.present(DateRangeInput(Option.absent<String>(), Option.present(dateString))),
                Option.present(periodicity.toDerivativeOuinexPeriodicity()),
            )

            // Each margin bar is converted with toDerivativePriceBar, matching the derivative
            // periodicity used in the query.
            graphqlExecutor.executeQuery(OuinexGraphqlServer.TERTIARY, query, mapper = { data: Any? ->
                ((data as MarginInstrumentPriceBarsQuery.Data?)?.marginInstrumentPriceBars as List<MarginInstrumentPriceBarsQuery.MarginInstrumentPriceBar>?)?.map { bar -> bar.toDerivativePriceBar() }
            })
        }
    }

    /**
     * Sends InstrumentsQuery with fixed arguments, so the result never varies except through the
     * two include flags.
     */
    suspend fun fetchPrimaryInstruments(
        includeCurrencies: Boolean,
        includePrices: Boolean,
    ) = graphqlExecutor.executeQuery(
        OuinexGraphqlServer.PRIMARY,
        InstrumentsQuery(
            Option.present(ToggleSwitch.on),
            Option.present(1),
            Option.present(1_000),
            includeCurrencies,
            includePrices,
        ),
        mapper = { data: Any? ->
            ((data as InstrumentsQuery.Data?)?.instruments as List<InstrumentsQuery.Instrument>?)?.map { instrument -> toInstrumentDetail(instrument) }
        }
    )

    /**
     * The margin query takes the shared default pager instead of fixed numbers, and it uses the
     * separately imported ToggleSwitch type for its switch argument.
     */
    suspend fun fetchMarginInstruments(
        includeCurrencies: Boolean,
        includePrices: Boolean,
    ) = graphqlExecutor.executeQuery(
        OuinexGraphqlServer.TERTIARY,
        MarginInstrumentsQuery(
            ToggleSwitchM.on,
            includeCurrencies,
            includePrices,
            PagerDefaults.defaultPager(),
        ),
        mapper = { data: Any? ->
            (data as MarginInstrumentsQuery.Data?)?.marginInstruments?.map { instrument -> toMarginInstrumentDetail(instrument) }
        }
    )

    // Loads spot and margin instruments in parallel and joins both lists into one result.
    suspend fun fetchCombinedInstruments(
        includeCurrencies: Boolean,
        includePrices: Boolean,
    ) = coroutineScope {
        // Both async calls are started before either one is awaited, so the two queries run
        // concurrently. If either throws, coroutineScope cancels the other.
        val instrumentsDeferred =
            async { fetchPrimaryInstruments(includeCurrencies, includePrices) }
        val marginInstrumentsDeferred =
            async { fetchMarginInstruments(includeCurrencies, includePrices) }

        // Awaiting spot first does not serialize the queries. It only fixes the order in which
        // their results are read.
        val primaryResult = instrumentsDeferred.await()
        val marginResult = marginInstrumentsDeferred.await()

        // A null list on either side counts as empty. The merged list holds spot entries first,
        // then margin entries, so 3 spot and 2 margin instruments give 5 in that order.
        primaryResult.zip(marginResult) { primary, margin ->
            (primary ?: emptyList()) + (margin ?: emptyList())
        }
    }
}
