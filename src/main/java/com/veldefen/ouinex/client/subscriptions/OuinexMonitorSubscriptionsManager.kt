package com.veldefen.ouinex.client.subscriptions

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AllOrdersSubscription
import unnamed.AllOrdersSubscription2
import unnamed.AllPositionsSubscription
import unnamed.DispatcherProvider
import unnamed.InstrumentPriceBarSubscription
import unnamed.MarginBalanceSubscription
import unnamed.Subscription2
import java.util.concurrent.locks.ReentrantLock as Mutex
import kotlinx.atomicfu.AtomicRef as TracedAtomicRef
import kotlinx.atomicfu.atomic as wrap
import unnamed.OrderbookSubscription
import unnamed.OrderbookSubscription2
import unnamed.MarginInstrumentPriceBarSubscription
import unnamed.toDetailedOrder2
import unnamed.toInstrumentInfo
import unnamed.toMarginPosition
import unnamed.toPriceBook
import unnamed.toPriceBook2
import unnamed.toSimpleOrder
import unnamed.toTickerInfo

/**
 * Runs one shared subscription job per key and fans each extracted payload out to every callback
 * registered under that key. dataExtractor turns the raw payload into the value the callbacks
 * receive.
 */
abstract class OuinexMonitorSubscriptionsManager(
    private val server: OuinexGraphqlServer,
    private val graphqlExecutor: OuinexGraphqlExecutor,
    private val dataExtractor: (Any?) -> Any?
) {

    val lock = Mutex()
    /**
     * Changed only while holding lock. The running job reads the current list on every event
     * without the lock, so each event reaches the callbacks present at that moment.
     */
    val callbacksByKey = mutableMapOf<Any, TracedAtomicRef<List<Pair<Subscription2, (OuinexResult<*>) -> Unit>>>>()
    val jobsByKey = mutableMapOf<Any, Job>()

   private val scope = CoroutineScope(DispatcherProvider.background() + SupervisorJob())
    /**
     * Caller must hold lock. Does nothing for a missing or empty bucket, so no job is started
     * without a callback to serve.
     */
    private fun createJobForSubscriptionKey(key: Any) {
        val bucket = callbacksByKey[key]
        val list = bucket?.value
        if (list == null || list.isEmpty()) return
        // The request of the first registered subscription serves all callbacks of this key
        val request = list.first().first.createRequest() as com.apollographql.apollo3.api.Subscription<*>?

        // The finally block runs on completion, failure and cancellation alike, so jobsByKey never
        // keeps a finished job.
        val job = scope.launch {
            try {
                // With a null request the job ends at once, and its finally block clears the
                // tracked job so a later add can start a new one.
                if (request != null) {
                    graphqlExecutor.executeSubscription(server, request, dataExtractor) { data ->
                        bucket?.value?.forEach { (_, cb) -> cb(data) }
                    }
                }
            } finally {
                // Remove tracked job for this key only if it is still this job
                lock.lock(); try { if (jobsByKey[key] === coroutineContext[Job]) jobsByKey.remove(key) } finally { lock.unlock() }
            }
        }
        // Track the job so we can cancel later
        jobsByKey[key] = job
    }

    /**
     * Add a per-client subscription callback for a shared topic key. If no job exists for the key yet,
     * create one; otherwise just reuse the existing job.
     */
    fun addSubscription(subscription: Subscription2, callback: (OuinexResult<*>) -> Unit) {
        // Atomically register callback and ensure a job exists per key
        lock.lock() // protect callbacksByKey and coordinate job start/stop decisions
        try {
            val key = subscription.topic
            val bucket = callbacksByKey.getOrPut(key) { wrap(emptyList()) }
            // append subscription/callback for this key using CAS to avoid races
            while (true) {
                val current = bucket.value
                // The bucket is swapped for a new list rather than mutated, so a job iterating the
                // old list is not disturbed.
                if (bucket.compareAndSet(current, current + (subscription to callback))) break
            }

            // If no job exists for this key yet, create one while holding the lock
            val existing = jobsByKey[key]
            // Later subscriptions with the same key join the running job; their own request is
            // never sent.
            if (existing == null) {
                // Create job but serialized with other operations on same key
                createJobForSubscriptionKey(key)
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Remove a per-client subscription. If another client still uses the same key, the shared job stays running.
     */
    fun removeSubscription(subscription: Subscription2) {
        var toCancel: Job? = null
        lock.lock()
        try {
            val key = subscription.topic
            // Removing an unknown key creates an empty bucket that the empty check below drops
            // again, so no state is left behind.
            val bucket = callbacksByKey.getOrPut(key) { wrap(emptyList()) }
            // Remove callback using CAS to avoid interleaving with other updates
            while (true) {
                val current = bucket.value
                // Matches by id, so every entry with this id under the key is removed.
                val remaining = current.filter { it.first.key != subscription.key }
                if (bucket.compareAndSet(current, remaining)) break
            }

            // If no callbacks are left for this key, prepare to cancel the shared job
            if (bucket.value.isEmpty()) {
                // The job is cancelled only after unlock, because its finally block takes the same
                // lock.
                toCancel = jobsByKey[key]
                jobsByKey.remove(key)
                callbacksByKey[key]?.value = emptyList()
                // remove the empty bucket so future add recreates it deterministically
                callbacksByKey.remove(key)
            }
        } finally {
            lock.unlock()
        }
        // Cancel outside the lock
        toCancel?.cancel()
    }

    /**
     * Cancel and clear all subscriptions and jobs.
     */
    fun cancelAll() {
        var jobsToCancel: List<Job> = emptyList()
        lock.lock()
        try {
            jobsToCancel = jobsByKey.values.toList()
            jobsByKey.clear()
            // also clear tracked callbacks so there's no stale state
            // ensure any ref objects are reset
            callbacksByKey.forEach { (_, tr) -> tr.value = emptyList() }
            callbacksByKey.clear()
        } finally {
            lock.unlock()
        }
        // Cancel outside the lock
        jobsToCancel.forEach { it.cancel() }
        // Cancelling the scope ends the manager. Coroutines launched into a cancelled scope are
        // cancelled at once, so later adds never deliver data.
        scope.cancel()
    }

    class DefaultSubscriptionsManager(
        graphqlExecutor: OuinexGraphqlExecutor
    ) : OuinexMonitorSubscriptionsManager(
        server = OuinexGraphqlServer.PRIMARY,
        graphqlExecutor = graphqlExecutor,
        dataExtractor = { null }
    )


    class PrimaryQuoteManager(
        graphqlExecutor: OuinexGraphqlExecutor
    ) : OuinexMonitorSubscriptionsManager(
        server = OuinexGraphqlServer.PRIMARY,
        graphqlExecutor = graphqlExecutor,
        dataExtractor = {
            (it as AllOrdersSubscription.Data?)?.allOrders?.let { data ->
                data.toDetailedOrder2()
            }
        }
    )


    class PrimaryTradeManager(
        graphqlExecutor: OuinexGraphqlExecutor
    ) : OuinexMonitorSubscriptionsManager(
        server = OuinexGraphqlServer.PRIMARY,
        graphqlExecutor = graphqlExecutor,
        dataExtractor = {
            (it as OrderbookSubscription.Data?)?.orderbook?.let { data ->
                data.toPriceBook()
            }
        }
    )


    class TertiaryDepthManager(
        graphqlExecutor: OuinexGraphqlExecutor
    ) : OuinexMonitorSubscriptionsManager(
        server = OuinexGraphqlServer.TERTIARY,
        graphqlExecutor = graphqlExecutor,
        dataExtractor = {
            (it as AllPositionsSubscription.Data?)?.openMarginPositionUpdate?.let { data ->
                data.toMarginPosition()
            }
        }
    )


    class PrimaryCandleManager(
        graphqlExecutor: OuinexGraphqlExecutor
    ) : OuinexMonitorSubscriptionsManager(
        server = OuinexGraphqlServer.PRIMARY,
        graphqlExecutor = graphqlExecutor,
        dataExtractor = {
            (it as InstrumentPriceBarSubscription.Data?)?.instrumentPriceBar?.let { data ->
                data.toTickerInfo()
            }
        }
    )


    class PrimaryDefaultManager(
        graphqlExecutor: OuinexGraphqlExecutor
    ) : OuinexMonitorSubscriptionsManager(
        server = OuinexGraphqlServer.PRIMARY,
        graphqlExecutor = graphqlExecutor,
        dataExtractor = { null }
    )


    class TertiaryWalletInfoManager(
        graphqlExecutor: OuinexGraphqlExecutor
    ) : OuinexMonitorSubscriptionsManager(
        server = OuinexGraphqlServer.TERTIARY,
        graphqlExecutor = graphqlExecutor,
        dataExtractor = {
            (it as MarginBalanceSubscription.Data?)?.userBalancePosition?.let { data ->
                data.toInstrumentInfo()
            }
        }
    )


    class TertiaryCandleManager(
        graphqlExecutor: OuinexGraphqlExecutor
    ) : OuinexMonitorSubscriptionsManager(
        server = OuinexGraphqlServer.TERTIARY,
        graphqlExecutor = graphqlExecutor,
        dataExtractor = {
            (it as MarginInstrumentPriceBarSubscription.Data?)?.marginInstrumentPriceBar?.let { data ->
                data.toTickerInfo()
            }
        }
    )


    class TertiaryTradeManager(
        graphqlExecutor: OuinexGraphqlExecutor
    ) : OuinexMonitorSubscriptionsManager(
        server = OuinexGraphqlServer.TERTIARY,
        graphqlExecutor = graphqlExecutor,
        dataExtractor = {
            (it as OrderbookSubscription2.Data?)?.marginOrderbook?.let { data ->
                data.toPriceBook2()
            }
        }
    )


    class TertiaryOrderBookManager(
        graphqlExecutor: OuinexGraphqlExecutor
    ) : OuinexMonitorSubscriptionsManager(
        server = OuinexGraphqlServer.TERTIARY,
        graphqlExecutor = graphqlExecutor,
        dataExtractor = {
            (it as AllOrdersSubscription2.AllOrdersData?)?.marginOrderUpdate?.let { data ->
                data.toSimpleOrder()
            }
        }
    )
}
