package com.veldefen.ouinex.client.messages

import co.touchlab.kermit.Severity
import com.apollographql.apollo3.api.f
import com.apollographql.apollo3.api.i
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.veldefen.ouinex.client.connection.OuinexConnection
import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.events.OuinexEvent
import com.veldefen.ouinex.client.events.OuinexEventNotifier
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.isActive
import unnamed.OuinexEventListener
import unnamed.fp2
import unnamed.j24
import unnamed.qx4
import unnamed.v82

internal class OuinexGraphqlExecutor(
    private val connectionProvider: () -> OuinexConnection?,
    private val eventsNotifierProvider: () -> OuinexEventNotifier,
) {
    private val logger = v82.c.h("OuinexSession")

    suspend fun executeMutation(
        server: OuinexGraphqlServer,
        mutation: fp2<*>,
        mapper: (Any?) -> Any?,
    ): OuinexResult<*> {
        // Without a connection there is no session id, so the failure carries "unknown".
        val connection = connectionProvider()
            ?: return OuinexResult.failure(IllegalStateException("Connection is not available"), "unknown")
        val graphQL = connection.getGraphqlClient(server)
            ?: return OuinexResult.failure(IllegalStateException("Not connected"), connection.sessionId)

        // The guard keeps the message and its variables string from being built unless debug
        // logging is enabled.
        logger.takeIf { it.c().a() <= Severity.Debug }?.let {
            it.f(
                Severity.Debug,
                it.d(),
                null,
                "Mutation -> ${mutation.c()} Mutation Variables -> ${i.c(mutation, f.g)}",
            )
        }

        // Network failures are retried up to three times, waiting one second longer on each attempt.
        val result = flow {
            val response = graphQL.v(mutation).a()
            emit(response)
        }.retryWhen { cause, attempt ->
            val shouldRetry = cause is ApolloNetworkException && attempt < 3
            if (shouldRetry) {
                // attempt starts at zero, so the three retries wait 0, 1000 and 2000 ms, giving at
                // most four requests.
                delay(1000 * attempt)
            }
            shouldRetry
        }.map { response ->
            if (response.a()) {
                // This map sits after retryWhen, so error responses are never retried; only thrown
                // network failures are.
                OuinexResult.error(response.d.toOuinexErrors(), connection.sessionId)
            } else {
                // If mapper throws, the catch below turns that into a failure result instead of
                // propagating it.
                OuinexResult.success(mapper(response.c), connection.sessionId)
            }
        }.catch { throwable ->
            emit(OuinexResult.failure(throwable, connection.sessionId))
        }.first()
        // Runs before returning, so listeners hear of an unauthorized error before the caller sees
        // the result; failure results never notify.
        handleErrorResult(result)
        return result
    }

    suspend fun executeQuery(
        server: OuinexGraphqlServer,
        query: j24<*>,
        mapper: (Any?) -> Any?,
    ): OuinexResult<*> {
        val connection = connectionProvider()
            ?: return OuinexResult.failure(IllegalStateException("Connection is not available"), "unknown")
        val graphQL = connection.getGraphqlClient(server)
            ?: return OuinexResult.failure(IllegalStateException("Not connected"), connection.sessionId)

        logger.takeIf { it.c().a() <= Severity.Debug }?.let {
            it.f(
                Severity.Debug,
                it.d(),
                null,
                "Query -> ${query.c()} Query Variables -> ${i.c(query, f.g)}",
            )
        }

        // Same retry schedule as mutations: up to three retries after 0, 1000 and 2000 ms.
        val result = flow {
            val response = graphQL.y(query).a()
            emit(response)
        }.retryWhen { cause, attempt ->
            val shouldRetry = cause is ApolloNetworkException && attempt < 3
            if (shouldRetry) {
                delay(1000 * attempt)
            }
            shouldRetry
        }.map { response ->
            if (response.a()) {
                OuinexResult.error(response.d.toOuinexErrors(), connection.sessionId)
            } else {
                OuinexResult.success(mapper(response.c), connection.sessionId)
            }
        }.catch { throwable ->
            emit(OuinexResult.failure(throwable, connection.sessionId))
        }.first()
        handleErrorResult(result)
        return result
    }

    suspend fun executeSubscription(
        server: OuinexGraphqlServer,
        subscription: qx4<*>,
        mapper: (Any?) -> Any?,
        onResult: (OuinexResult<*>) -> Unit,
    ) {
        val connection = connectionProvider()
        if (connection == null) {
            onResult(OuinexResult.failure(IllegalStateException("Connection is not available"), "unknown"))
            return
        }
        val graphQL = connection.getGraphqlClient(server)
        if (graphQL == null) {
            onResult(OuinexResult.failure(IllegalStateException("Not connected"), connection.sessionId))
            return
        }

        // A failure that ends the stream, including one after the retries run out, reaches
        // onResult once through onFailure; results already delivered stay delivered.
        runCatching {
            graphQL.C(subscription).i()
                .retryWhen { cause, attempt ->
                    if (!currentCoroutineContext().isActive) {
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
                        return@collect
                    }
                    val result = if (response.a()) {
                        OuinexResult.error(response.d.toOuinexErrors(), connection.sessionId)
                    } else {
                        OuinexResult.success(mapper(response.c), connection.sessionId)
                    }
                    // Each subscription result is checked for an unauthorized error before the
                    // callback sees it, as with queries and mutations.
                    handleErrorResult(result)
                    onResult(result)
                }
        }.onFailure { error ->
            onResult(
                OuinexResult.failure(
                    error,
                    connection.sessionId,
                ),
            )
        }
    }

    // An unauthorized first error is reported to the listeners as a failed authentication.
    private fun handleErrorResult(result: OuinexResult<*>) {
        if (result !is OuinexResult.ErrorResult) return
        // Only the first error is checked; an empty error list notifies nothing.
        val error = result.errors.firstOrNull() ?: return
        if (error.code == OuinexErrorCode.UNAUTHORIZED) {
            eventsNotifierProvider().notifyListeners { listener ->
                notifyAuthenticationFailed(error, listener)
            }
        }
    }

    private fun notifyAuthenticationFailed(error: OuinexError, listener: OuinexEventListener) {
        listener.onEvent(
            OuinexEvent.LoginEvent2(
                status = OuinexEvent.LoginStatus.AUTHENTICATION_FAILED,
                error = error,
            ).copy(),
        )
    }

}
