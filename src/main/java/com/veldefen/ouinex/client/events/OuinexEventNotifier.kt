/*
 * Delivers notifications to registered listeners by queuing each one as a suspend job on an
 * unlimited channel, which one coroutine on the default dispatcher drains in order. Listeners sit
 * in an immutable list behind an atomic reference, and each notification uses the list captured
 * when it was queued. A listener that throws is logged and the rest are still called.
 * notifyAndShutdown queues a last notification, waits up to one second for it, then shuts down.
 */
package com.veldefen.ouinex.client.events

import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.update
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import co.touchlab.kermit.Logger

class OuinexEventNotifier {
    private val logger = Logger.withTag("OuinexSession")

    private val listeners = atomic<List<Any>>(emptyList())

    private val events = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    init {
        // Runs queued notification jobs one after another.
        scope.launch {
            for (event in events) {
                try {
                    event.invoke()
                } catch (e: Exception) {
                    logger.i("Error processing event: ${e.message}")
                }
            }
        }
    }

    fun addListener(listener: Any) {
        // Duplicates are kept, so a listener added twice is called twice.
        listeners.update { current ->
            current + listener
        }
    }

    fun notifyListeners(action: (Any) -> Unit) {
        val snapshot = listeners.value
        // With an unlimited buffer, trySend fails only after the channel is closed; the result is
        // ignored, so a notification sent after shutdown is dropped.
        events.trySend {
            snapshot.forEach { listener ->
                try {
                    action(listener)
                } catch (e: Exception) {
                    logger.i("Error notifying listener: ${e.message}")
                }
            }
        }
    }

    fun notifyAndShutdown(action: (Any) -> Unit) {
        val snapshot = listeners.value
        val completion = CompletableDeferred<Unit>()
        val sent = events.trySend {
            snapshot.forEach { listener ->
                try {
                    action(listener)
                } catch (e: Exception) {
                    logger.i("Error notifying listener: ${e.message}")
                }
            }
            logger.i("Notifications sent before shutting down")
            // Reached even when listeners throw, because each call is caught above.
            completion.complete(Unit)
        }
        if (sent.isSuccess) {
            // Blocks up to one second for the queued notification to finish.
            try {
                runBlocking {
                    // When the one second runs out, the exception is caught below and shutdown
                    // still runs.
                    withTimeout(1_000) {
                        logger.i("Wait COMPLETED for notifications sent before shutting down")
                        completion.await()
                        logger.i("Notifications sent before shutting down was COMPLETED.")
                    }
                }
            } catch (e: TimeoutCancellationException) {
                logger.i("Timeout waiting for listener completion")
            }
        } else {
            logger.i("Failed to send notification to event channel")
        }
        shutdown()
    }

    fun removeListener(listener: Any) {
        // Minus removes only the first matching entry.
        listeners.update { current ->
            current - listener
        }
    }

    fun shutdown() {
        // Cancelling the scope stops the consumer loop, so jobs still queued never run.
        scope.cancel()
        events.close()
        listeners.value = emptyList()
    }
}
