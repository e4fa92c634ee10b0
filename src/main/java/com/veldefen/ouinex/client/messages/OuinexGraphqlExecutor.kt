/*
 * Runs GraphQL mutations, queries and subscriptions through a connection's client and turns each
 * response into an OuinexResult. Each call first fetches the connection and its client for the
 * given server from the providers, and returns a failure at once if either is missing. It then
 * logs the operation at debug level, retries network failures, and maps the response: GraphQL
 * errors become an error result, otherwise the mapper's output on the response data becomes a
 * success, and thrown exceptions become a failure. Every result passes through handleErrorResult,
 * which tells the event listeners about an authentication failure when the first error is
 * UNAUTHORIZED.
 */
package com.veldefen.ouinex.client.messages

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.variablesJson
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.veldefen.ouinex.client.connection.OuinexConnection
import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.events.OuinexEvent
import com.veldefen.ouinex.client.events.OuinexEventNotifier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.isActive
import unnamed.OuinexEventListener

/**
 * Both providers are invoked again on every execution, so a connection or notifier that is
 * replaced later is picked up by the next call.
 */
class OuinexGraphqlExecutor(
    private val connectionProvider: () -> OuinexConnection?,
    private val eventsNotifierProvider: () -> OuinexEventNotifier,
) {
    private val logger = Logger.withTag("OuinexSession")

    /**
     * A mapper takes its operation's own Data class (an extractor such as
     * `(CountriesQuery.Data?) -> List?`), so the parameter is typed Nothing? to accept any of
     * them; the response data of that operation is what it receives.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> mapData(mapper: (Nothing?) -> T, data: Any?): T = (mapper as (Any?) -> T)(data)

    /**
     * Returns the outcome of a single execution. A missing connection yields a failure tagged with
     * session id "unknown", because no session exists to ask for one.
     */
    suspend fun <T> executeMutation(
        server: OuinexGraphqlServer,
        mutation: Mutation<*>,
        mapper: (Nothing?) -> T,
    ): OuinexResult<T> {
        val connection = connectionProvider()
            ?: return OuinexResult.failure(IllegalStateException("Connection is not available"), "unknown")
        val graphQL = connection.getGraphqlClient(server)
            ?: return OuinexResult.failure(IllegalStateException("Not connected"), connection.getSessionId())

        // The message is built only when Debug is enabled, so the document and the variables JSON
        // are not serialized otherwise.
        logger.takeIf { it.config.minSeverity <= Severity.Debug }?.let {
            it.processLog(
                Severity.Debug,
                it.tag,
                null,
                "Mutation -> ${mutation.document()} Mutation Variables -> ${mutation.variablesJson(CustomScalarAdapters.Empty)}",
            )
        }

        // Network failures are retried up to three times, waiting one second longer on each attempt.
        val result = flow {
            // execute() produces a single response, so first() below completes after this one
            // emission.
            val response = graphQL.mutation(mutation).execute()
            emit(response)
        }.retryWhen { cause, attempt ->
            val shouldRetry = cause is ApolloNetworkException && attempt < 3
            if (shouldRetry) {
                // attempt counts from zero, so the retries wait 0, 1000 and 2000 ms; a fourth
                // network failure reaches catch and becomes a failure result.
                delay(1000 * attempt)
            }
            shouldRetry
        }.map { response ->
            if (response.hasErrors()) {
                OuinexResult.error(OuinexErrorsKt.toOuinexErrors(response.errors), connection.getSessionId())
            } else {
                // The mapper runs inside the flow, so an exception it throws, including a
                // ClassCastException when its Data type does not match the operation, is turned
                // into a failure by catch.
                OuinexResult.success(mapData(mapper, response.data), connection.getSessionId())
            }
        }.catch { throwable ->
            emit(OuinexResult.failure(throwable, connection.getSessionId()))
        }.first()
        // The listeners are notified before the caller receives the result.
        handleErrorResult(result)
        return result
    }

    /**
     * Works the same way as executeMutation but sends a query. It has the same retry schedule, and
     * its errors are mapped to results in the same way.
     */
    suspend fun <T> executeQuery(
        server: OuinexGraphqlServer,
        query: Query<*>,
        mapper: (Nothing?) -> T,
    ): OuinexResult<T> {
        val connection = connectionProvider()
            ?: return OuinexResult.failure(IllegalStateException("Connection is not available"), "unknown")
        val graphQL = connection.getGraphqlClient(server)
            ?: return OuinexResult.failure(IllegalStateException("Not connected"), connection.getSessionId())

        logger.takeIf { it.config.minSeverity <= Severity.Debug }?.let {
            it.processLog(
                Severity.Debug,
                it.tag,
                null,
                "Query -> ${query.document()} Query Variables -> ${query.variablesJson(CustomScalarAdapters.Empty)}",
            )
        }

        val result = flow {
            val response = graphQL.query(query).execute()
            emit(response)
        }.retryWhen { cause, attempt ->
            val shouldRetry = cause is ApolloNetworkException && attempt < 3
            if (shouldRetry) {
                delay(1000 * attempt)
            }
            shouldRetry
        }.map { response ->
            if (response.hasErrors()) {
                OuinexResult.error(OuinexErrorsKt.toOuinexErrors(response.errors), connection.getSessionId())
            } else {
                OuinexResult.success(mapData(mapper, response.data), connection.getSessionId())
            }
        }.catch { throwable ->
            emit(OuinexResult.failure(throwable, connection.getSessionId()))
        }.first()
        handleErrorResult(result)
        return result
    }

    /**
     * Reports results through onResult and returns nothing. onResult may be called many times:
     * once for each subscription response and once more for a terminal failure.
     */
    suspend fun <T> executeSubscription(
        server: OuinexGraphqlServer,
        subscription: Subscription<*>,
        mapper: (Nothing?) -> T,
        onResult: (OuinexResult<T>) -> Unit,
    ) {
        val connection = connectionProvider()
        if (connection == null) {
            onResult(OuinexResult.failure(IllegalStateException("Connection is not available"), "unknown"))
            return
        }
        val graphQL = connection.getGraphqlClient(server)
        if (graphQL == null) {
            onResult(OuinexResult.failure(IllegalStateException("Not connected"), connection.getSessionId()))
            return
        }

        // runCatching covers the whole collection, so an exception after retries run out, or one
        // from the mapper or onResult, ends the subscription with one failure callback.
        runCatching {
            graphQL.subscription(subscription).toFlow()
                .retryWhen { cause, attempt ->
                    if (!currentCoroutineContext().isActive) {
                        // Once the collecting coroutine is cancelled, the subscription stops
                        // retrying and the error propagates instead.
                        return@retryWhen false
                    }
                    val shouldRetry = cause is ApolloNetworkException && attempt < 3
                    if (shouldRetry) {
                        delay(1000 * attempt)
                    }
                    shouldRetry
                }
                .collect { response ->
                    if (!currentCoroutineContext().isActive) {
                        // Responses that arrive after cancellation are dropped without a callback.
                        return@collect
                    }
                    val result = if (response.hasErrors()) {
                        OuinexResult.error(OuinexErrorsKt.toOuinexErrors(response.errors), connection.getSessionId())
                    } else {
                        OuinexResult.success(mapData(mapper, response.data), connection.getSessionId())
                    }
                    handleErrorResult(result)
                    onResult(result)
                }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            onResult(
                OuinexResult.failure(
                    error,
                    connection.getSessionId(),
                ),
            )
        }
    }

    // An unauthorized first error is reported to the listeners as a failed authentication.
    private fun handleErrorResult(result: OuinexResult<*>) {
        // Failure results, which hold thrown exceptions, are ignored here; only GraphQL error
        // responses can signal an authentication failure.
        if (result !is OuinexResult.ErrorResult) return
        // An error result with an empty error list triggers nothing.
        val error = result.errors.firstOrNull() ?: return
        if (error.code == OuinexErrorCode.UNAUTHORIZED) {
            eventsNotifierProvider().notifyListeners { listener ->
                notifyAuthenticationFailed(error, listener as OuinexEventListener)
            }
        }
    }

    /**
     * Sends each listener a LoginEvent2 with AUTHENTICATION_FAILED status, together with the error
     * that caused it.
     */
    private fun notifyAuthenticationFailed(error: OuinexError, listener: OuinexEventListener) {
        listener.onEvent(
            OuinexEvent.LoginEvent2(
                OuinexEvent.LoginStatus.AUTHENTICATION_FAILED,
                error,
            ),
        )
    }

}
