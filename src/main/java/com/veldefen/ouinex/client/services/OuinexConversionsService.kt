/*
 * Exposes blocking currency-conversion calls. Each public override runs one private suspend helper
 * inside doBlocking. Price estimates, conversion quotes and conversion orders go as GraphQL
 * queries or mutations to the primary GraphQL server. Ramp quotes and ramp settings go as REST GET
 * requests to the primary REST server. Every GraphQL call hands the executor a lambda that casts
 * the untyped payload to the generated response type and picks one field. The two generated quote
 * shapes are turned into the shared OuinexConversionQuote by the mappers at the end of the file.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.connection.OuinexRestServer
import com.veldefen.ouinex.client.messages.ConnectionHandler
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.client.messages.get
import com.veldefen.ouinex.utils.doBlocking
import unnamed.CreateConversionForSourceMutation
import unnamed.CreateConversionForTargetMutation
import unnamed.CreateConversionOrderMutation
import unnamed.OuinexConversionQuote
import unnamed.OuinexRampSettings
import unnamed.QuotedCurrencyAmountQuery
import unnamed.TradingRequests
import unnamed.Option
import io.ktor.client.request.parameter
import io.ktor.client.request.HttpRequestBuilder

/**
 * Combines GraphQL and REST executors behind the TradingRequests interface, so callers see one
 * synchronous API returning OuinexResult.
 */
internal class OuinexConversionsService(
    private val webAppUrl: String,
    private val graphqlExecutor: OuinexGraphqlExecutor,
    private val restExecutor: ConnectionHandler,
) : TradingRequests {

    override fun convertCurrencyAmount(
        baseCurrencyId: String,
        quoteCurrencyId: String,
        amount: Double,
    ): OuinexResult<Double?> = doBlocking { queryPriceEstimate(baseCurrencyId, quoteCurrencyId, amount) }

    override fun createRampConversionQuote(
        sourceCurrency: String,
        targetCurrency: String,
        sourceAmount: Double?,
        targetAmount: Double?,
    ): OuinexResult<OuinexConversionQuote?> =
        doBlocking { doCreateRampConversionQuote(sourceCurrency, targetCurrency, sourceAmount, targetAmount) }

    override fun fetchRampSettings(): OuinexResult<OuinexRampSettings> = doBlocking { doFetchRampSettings() }

    override fun createConversionQuote(
        instrumentId: String,
        sourceCurrency: String,
        targetCurrency: String,
        sourceAmount: Double?,
        targetAmount: Double?,
        ttl: Int,
    ): OuinexResult<OuinexConversionQuote?> = doBlocking {
        submitConversionQuote(
            instrumentId,
            sourceCurrency,
            targetCurrency,
            sourceAmount,
            targetAmount,
            ttl,
        )
    }

    override fun createConversionOrder(
        conversionQuoteId: String,
    ): OuinexResult<CreateConversionOrderMutation.ConversionOrder?> =
        doBlocking { submitConversionOrder(conversionQuoteId) }

    /**
     * Asks the GraphQL server to price sourceCurrencyAmount of the source currency in the target
     * currency, returning only the converted number.
     */
    private suspend fun queryPriceEstimate(
        sourceCurrencyId: String,
        targetCurrencyId: String,
        sourceCurrencyAmount: Double,
    ): OuinexResult<Double?> {
        val query = QuotedCurrencyAmountQuery(sourceCurrencyId, targetCurrencyId, sourceCurrencyAmount)
        // Because the cast is to a nullable type, a null payload turns into a null estimate inside
        // the result instead of a cast failure.
        return graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, query) { data: Any? ->
            (data as QuotedCurrencyAmountQuery.QuotedCurrencyAmountData?)?.convertCurrencyAmount
        }
    }

    /**
     * Places an order against a quote created earlier, so the quote id normally comes from
     * createConversionQuote.
     */
    private suspend fun submitConversionOrder(
        conversionQuoteId: String,
    ): OuinexResult<CreateConversionOrderMutation.ConversionOrder?> {
        val mutation = CreateConversionOrderMutation(conversionQuoteId)
        return graphqlExecutor.executeMutation(OuinexGraphqlServer.PRIMARY, mutation) { data: Any? ->
            (data as CreateConversionOrderMutation.Data?)?.createConversionOrder
        }
    }

    /**
     * The source amount takes priority. For example, sourceAmount 100.0 with targetAmount 50.0
     * sends the source mutation with 100.0 and drops 50.0. The target mutation is chosen only when
     * sourceAmount is null.
     */
    private suspend fun submitConversionQuote(
        instrumentId: String,
        sourceCurrency: String,
        targetCurrency: String,
        sourceAmount: Double?,
        targetAmount: Double?,
        ttl: Int,
    ): OuinexResult<OuinexConversionQuote?> = if (sourceAmount != null) {
        val mutation = CreateConversionForSourceMutation(
            instrumentId,
            sourceCurrency,
            targetCurrency,
            Option.Present(sourceAmount),
            ttl,
        )
        graphqlExecutor.executeMutation(OuinexGraphqlServer.PRIMARY, mutation) { data: Any? ->
            (data as CreateConversionForSourceMutation.CreateConversionData?)?.createConversionQuote?.toQuoteFromSourceAmount()
        }
    } else {
        // When both amounts are null, this branch still runs and wraps the null targetAmount as a
        // present value.
        val mutation = CreateConversionForTargetMutation(
            instrumentId,
            sourceCurrency,
            targetCurrency,
            Option.Present(targetAmount),
            ttl,
        )
        // The target-side payload has its own generated types, so it needs its own cast and
        // mapper.
        graphqlExecutor.executeMutation(OuinexGraphqlServer.PRIMARY, mutation) { data: Any? ->
            (data as CreateConversionForTargetMutation.Data?)?.createConversionQuote?.toQuoteFromTargetAmount()
        }
    }

    // An empty estimate response is a successful result without a quote.
    private suspend fun doCreateRampConversionQuote(
        sourceCurrency: String,
        targetCurrency: String,
        sourceAmount: Double?,
        targetAmount: Double?,
    ): OuinexResult<OuinexConversionQuote?> =
        restExecutor.get<OuinexConversionQuote?>(OuinexRestServer.PRIMARY, "/instruments/estimate-price") {
            // Unlike submitConversionQuote, both amounts may be sent together, and the server
            // decides how to read them.
            putEstimateParams(sourceCurrency, targetCurrency, sourceAmount, targetAmount)
        }

    /**
     * Takes no parameters and expects a non-null settings body.
     */
    private suspend fun doFetchRampSettings(): OuinexResult<OuinexRampSettings> =
        restExecutor.get<OuinexRampSettings>(OuinexRestServer.PRIMARY, "/instruments")

    private fun HttpRequestBuilder.putEstimateParams(
        sourceCurrencyId: String,
        targetCurrencyId: String,
        sourceCurrencyAmount: Double?,
        targetCurrencyAmount: Double?,
    ) {
        parameter("source_currency_id", sourceCurrencyId)
        parameter("target_currency_id", targetCurrencyId)
        // Null amounts are left out of the query string. For example, source 25.0 and target null
        // yields source_currency_id, target_currency_id and source_currency_amount=25.0.
        if (sourceCurrencyAmount != null) {
            parameter("source_currency_amount", sourceCurrencyAmount)
        }
        if (targetCurrencyAmount != null) {
            parameter("target_currency_amount", targetCurrencyAmount)
        }
    }
}

/**
 * Arguments are passed by position, so they must follow OuinexConversionQuote's constructor order.
 * Swapping source and target fields would still compile but would mislabel amounts.
 */
private fun CreateConversionForSourceMutation.CreateConversionQuote.toQuoteFromSourceAmount() =
    OuinexConversionQuote(
        this.expiresAtIso,
        this.currentTimeIso,
        this.conversionQuoteId,
        this.targetCurrencyId,
        this.targetCurrencyAmount,
        this.sourceCurrencyId,
        this.sourceCurrencyAmount,
        this.instrumentId,
    )

/**
 * Copies the same eight fields in the same order as the source-side mapper, keeping quotes from
 * either mutation the same shape.
 */
private fun CreateConversionForTargetMutation.CreateConversionQuote.toQuoteFromTargetAmount() =
    OuinexConversionQuote(
        this.expiresAtIso,
        this.currentTimeIso,
        this.conversionQuoteId,
        this.targetCurrencyId,
        this.targetCurrencyAmount,
        this.sourceCurrencyId,
        this.sourceCurrencyAmount,
        this.instrumentId,
    )
