package com.veldefen.ouinex.client.messages

import com.veldefen.ouinex.client.connection.OuinexRestServer
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen

/**
 * REST calls through the connection the handler supplies (the connection's REST client for the
 * given server): the endpoint is appended to the server URL, timeouts are retried, a 2xx body is
 * read as T and any other status becomes an error result with the status code.
 */
internal suspend inline fun <reified T> ConnectionHandler.get(
    server: OuinexRestServer,
    endpoint: String = "",
    noinline builder: HttpRequestBuilder.() -> Unit = {},
): OuinexResult<T> = call(server, HttpMethod.Get, endpoint, builder)

internal suspend inline fun <reified T> ConnectionHandler.post(
    server: OuinexRestServer,
    endpoint: String = "",
    noinline builder: HttpRequestBuilder.() -> Unit = {},
): OuinexResult<T> = call(server, HttpMethod.Post, endpoint, builder)

internal suspend inline fun <reified T> ConnectionHandler.call(
    server: OuinexRestServer,
    method: HttpMethod,
    endpoint: String,
    noinline builder: HttpRequestBuilder.() -> Unit,
): OuinexResult<T> {
    val connection = connect()
    val sessionId = connection.getSessionId()
    val client = connection.getRestClient(server)
        ?: return OuinexResult.failure(IllegalStateException("Not connected"), sessionId)
    return flow { requestFlow(client, method, builder, endpoint) }
        .retryWhen { cause, attempt -> retryOnTimeout(cause, attempt) }
        .map { response ->
            if (response.status.isSuccess()) {
                OuinexResult.success(response.body<T>(), sessionId)
            } else {
                val code = response.status.value.toString()
                val text = response.bodyAsText()
                OuinexResult.error<T>(
                    listOf(OuinexError(OuinexErrorCode.Companion.fromCodeAndMessage(code, text), text.ifEmpty { response.status.description })),
                    sessionId,
                )
            }
        }
        .catch { emit(OuinexResult.failure(it, sessionId)) }
        .first()
}
