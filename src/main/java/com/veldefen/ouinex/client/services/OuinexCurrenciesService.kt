/*
 * Serves the plain and margin currency lists for FundingService by running GraphQL queries through
 * the shared executor. Each public method wraps its suspend query in doBlocking, so callers never
 * suspend. Plain currencies are queried on the PRIMARY server and margin currencies on TERTIARY.
 * Each query passes a mapper that takes one field from the response data.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.client.subscriptions.OuinexMonitorSubscriptionsManager
import com.veldefen.ouinex.utils.doBlocking
import unnamed.CurrenciesQuery
import unnamed.FundingService
import unnamed.MarginCurrenciesQuery

internal class OuinexCurrenciesService(
    private val graphqlExecutor: OuinexGraphqlExecutor,
    private val currenciesPricesSubscriptionsManager: OuinexMonitorSubscriptionsManager.DefaultSubscriptionsManager
) : FundingService {

    /**
     * The flag goes unchanged into the CurrenciesQuery argument, so each call runs a new query
     * with it.
     */
    override fun getCurrencies(safePaymentRoutes: Boolean): OuinexResult<*> {
        return doBlocking {
            queryCurrencies(safePaymentRoutes)
        }
    }

    override fun getMarginCurrencies(): OuinexResult<*> {
        return doBlocking {
            queryMarginCurrencies()
        }
    }

    private suspend fun queryCurrencies(safePaymentRoutes: Boolean) = graphqlExecutor.executeQuery(
        server = OuinexGraphqlServer.PRIMARY,
        query = CurrenciesQuery(safePaymentRoutes),
        mapper = ::extractCurrencies
    )

    /**
     * Uses TERTIARY rather than PRIMARY, so margin data depends on a different server than the
     * plain currency list.
     */
    private suspend fun queryMarginCurrencies() = graphqlExecutor.executeQuery(
        server = OuinexGraphqlServer.TERTIARY,
        query = MarginCurrenciesQuery(),
        mapper = ::extractMarginCurrencies
    )

    /**
     * Like the margin mapper below, this returns null when the response data is null.
     */
    private fun extractCurrencies(data: CurrenciesQuery.Data?) = data?.currencies

    private fun extractMarginCurrencies(data: MarginCurrenciesQuery.MarginCurrenciesData?) = data?.margin_currencies
}
