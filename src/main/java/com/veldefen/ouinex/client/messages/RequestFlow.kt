/*
 * Builds one HTTP request for the given method and endpoint, runs it on the supplied client, and
 * emits the response into the surrounding flow.
 */
package com.veldefen.ouinex.client.messages

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<HttpResponse>.requestFlow(
    restClient: HttpClient,
    method: HttpMethod,
    builder: HttpRequestBuilder.() -> Unit,
    endpoint: String
) {
    val request = HttpRequestBuilder().apply {
        url(EndpointUrlBuilder(endpoint))
        this.method = method
        // The caller's builder runs after the URL and method are set, so it can add to or override
        // either.
        builder.invoke(this)
    }
    val call = HttpStatement(request, restClient)
    val response = call.execute()
    emit(response)
}
