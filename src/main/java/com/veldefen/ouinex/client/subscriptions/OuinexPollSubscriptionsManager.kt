/*
 * Runs one polling coroutine per topic and passes each poll result to every callback registered
 * for that topic. addSubscription appends to the topic's list and starts a job when none runs.
 * removeSubscription drops pairs by key and, once the list is empty, deletes the topic and cancels
 * its job. Both maps are shared with running jobs and are written under lock.
 */
package com.veldefen.ouinex.client.subscriptions

import com.veldefen.ouinex.client.messages.PollMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.concurrent.withLock

import unnamed.DispatcherProvider
import unnamed.Subscription2
import java.util.concurrent.locks.ReentrantLock as SyncLock
import kotlinx.atomicfu.AtomicRef as TracedAtomicRef
import kotlinx.atomicfu.atomic as tracedAtomic

abstract class OuinexPollSubscriptionsManager {
    val lock = SyncLock()

    val subscriptions = mutableMapOf<Any, TracedAtomicRef<List<Pair<Subscription2, (PollMessage) -> Unit>>>>()
    val jobs = mutableMapOf<Any, Job>()
    /**
     * SupervisorJob keeps one failing poll job from cancelling the scope and the other topics'
     * jobs.
     */
    private val scope = CoroutineScope(DispatcherProvider.dispatcher() + SupervisorJob())

    fun createJobForSubscriptionKey(key: Any) {
        val subsRef = this.subscriptions[key]
        val subs = subsRef?.value
        if (subs.isNullOrEmpty()) {
            return
        }

        // Only the first subscription's polling call is used, so every subscription on the topic
        // shares one result.
        val pollFun = subs.first().first.createPollingCall()
        this.jobs[key] = this.scope.launch {
            try {
                // Polls every 5 seconds until no subscriptions remain for the key.
                while (this.isActive) {
                    val result = pollFun()
                    val current = this@OuinexPollSubscriptionsManager.lock.withLock {
                        this@OuinexPollSubscriptionsManager.subscriptions[key]?.value
                    } ?: break
                    current.forEach { it.second(result as PollMessage) }
                    delay(5000L)
                }
            } finally {
                this@OuinexPollSubscriptionsManager.lock.lock()
                try {
                    // Removes the entry only if it still points to this job, so a newer job
                    // started for the same key is left alone.
                    if (this@OuinexPollSubscriptionsManager.jobs[key] === this.coroutineContext[Job]) {
                        this@OuinexPollSubscriptionsManager.jobs.remove(key)
                    }
                } finally {
                    this@OuinexPollSubscriptionsManager.lock.unlock()
                }
            }
        }
    }

    fun addSubscription(subscription: Subscription2, callback: (PollMessage) -> Unit) {
        this.lock.lock()
        try {
            val topic = subscription.topic
            val ref = this.subscriptions.getOrPut(topic) { tracedAtomic(emptyList()) }
            // Retry until the list is swapped atomically.
            do {
                val current = ref.value
            } while (!ref.compareAndSet(current, current + (subscription to callback)))

            // Checked under lock so two concurrent adds cannot both start a job for one topic.
            if (this.jobs[topic] == null) {
                this.createJobForSubscriptionKey(topic)
            }
        } finally {
            this.lock.unlock()
        }
    }

    fun removeSubscription(subscription: Subscription2) {
        this.lock.lock()
        val jobToCancel = try {
            val topic = subscription.topic
            val ref = this.subscriptions.getOrPut(topic) { tracedAtomic(emptyList()) }
            // Retry until the list is swapped atomically.
            do {
                val current = ref.value
            } while (!ref.compareAndSet(current, current.filter { it.first.key != subscription.key }))

            if (ref.value.isEmpty()) {
                val job = this.jobs[topic]
                this.jobs.remove(topic)
                this.subscriptions[topic]?.value = emptyList()
                this.subscriptions.remove(topic)
                job
            } else null
        } finally {
            this.lock.unlock()
        }

        // Cancelling after unlock lets the job's finally take the lock. By then jobs no longer
        // maps the topic to it, so it removes nothing.
        jobToCancel?.cancel()
    }

    class ManagerVariantA : OuinexPollSubscriptionsManager()
    class ManagerVariantB : OuinexPollSubscriptionsManager()
    class ManagerVariantC : OuinexPollSubscriptionsManager()
    class ManagerVariantD : OuinexPollSubscriptionsManager()
}
