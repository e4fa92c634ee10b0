/*
 * Runs a suspending call that yields an OuinexResult on the background dispatcher, blocking the
 * calling thread until it finishes.
 */
package com.veldefen.ouinex.utils

import com.veldefen.ouinex.client.messages.OuinexResult
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider

fun <T> doBlocking(block: suspend () -> OuinexResult<T>): OuinexResult<T> = runBlocking {
    return@runBlocking withContext(DispatcherProvider.background()) {
        block()
    }
}
