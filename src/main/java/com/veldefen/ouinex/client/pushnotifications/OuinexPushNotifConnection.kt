/*
 * Registers a device for push notifications by posting a JSON body, with a bearer token, to a
 * configured host. The HTTP client is created on first use and set up for JSON content negotiation
 * with permissive decoding. Before any request is sent, registerToPushNotifications checks the
 * platform name and that the host and token are present. It returns false rather than throwing for
 * bad input, non-2xx responses and failures other than cancellation.
 */
package com.veldefen.ouinex.client.pushnotifications

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class OuinexPushNotifConnection(
    private val host: String,
    private val hostAuthToken: String
) {
    /**
     * Built on first registration, so an instance that never registers never creates a client.
     */
    private val httpClient by lazy { createClient() }

    private fun createClient(): HttpClient = HttpClient {
        configureClient(this)
    }

    private fun configureClient(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation) {
            configureJson(this)
        }
    }

    private fun configureJson(configuration: ContentNegotiationConfig) {
        configuration.json(
            Json {
                configureJsonOptions(this)
            }
        )
    }

    private fun configureJsonOptions(builder: JsonBuilder) {
        builder.apply {
            // Unknown response fields are skipped, null properties are left out when encoding, and
            // lenient parsing accepts relaxed JSON.
            ignoreUnknownKeys = true
            explicitNulls = false
            isLenient = true
        }
    }

    private fun configureHeaders(builder: HeadersBuilder) {
        builder.apply {
            append(HttpHeaders.Authorization, "Bearer $hostAuthToken")
        }
    }

    @JvmName("httpClientInstance")
    private fun getHttpClient(): HttpClient = httpClient

    suspend fun registerToPushNotifications(
        userId: String,
        deviceToken: String,
        platform: String,
    ): Boolean {
        // An unrecognised platform name returns false before the host or token is checked.
        val os = DeviceOs.byName(platform) ?: return false
        if (host.isEmpty() || hostAuthToken.isEmpty()) return false

        return try {
            // host is used as the full request URL; no endpoint path is appended to it.
            val response = getHttpClient().post(host) {
                contentType(ContentType.Application.Json)
                headers {
                    configureHeaders(this)
                }
                setBody(
                    RegisterDeviceRequest(
                        userId,
                        deviceToken,
                        os
                    )
                )
            }

            // Any 2xx status counts as registered; other statuses and non-cancellation exceptions give false.
            response.status.value in 200..299
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // failed registration.
            throw e
        } catch (e: Exception) {
            false
        }
    }
}
