/*
 * Decides whether a failed flow request should be retried and waits before the retry; its
 * signature matches the predicate that Flow.retryWhen takes.
 */
package com.veldefen.ouinex.client.messages

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException

// Retries network timeouts up to three times, waiting one more second on each attempt.
internal suspend fun FlowCollector<HttpResponse>.retryOnTimeout(e: Throwable, attempt: Long): Boolean {
    // Unresolved addresses count as timeouts here, so lookup failures are retried too.
    val isTimeout = e is HttpRequestTimeoutException
            || e is ConnectTimeoutException
            || e is SocketTimeoutException
            || e is UnresolvedAddressException

    val retry = isTimeout && attempt < 3L

    // Attempts 0, 1 and 2 retry after 0, 1000 and 2000 ms; attempt 3 returns false without
    // waiting.
    if (retry) delay(1000 * attempt)

    return retry
}
