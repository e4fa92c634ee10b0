/*
 * Appends a configured endpoint path to the request URL, and can be passed wherever a URL-building
 * lambda is expected.
 */
package com.veldefen.ouinex.client.messages

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class EndpointUrlBuilder(private val endpoint: String) : (URLBuilder, URLBuilder) -> Unit {

    fun buildUrl(url: URLBuilder, it: URLBuilder) {
        if (endpoint.isNotEmpty()) {
            // Leading slashes are stripped, so "/users" and "users" append the same segment.
            url.appendPathSegments(endpoint.trimStart('/'))
        }
    }

    override fun invoke(url: URLBuilder, it: URLBuilder) {
        buildUrl(url, it)
    }
}
