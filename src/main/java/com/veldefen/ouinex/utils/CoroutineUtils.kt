package com.veldefen.ouinex.utils

import com.veldefen.ouinex.client.messages.ClientResult
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider

fun doBlocking(block: suspend () -> ClientResult): ClientResult = runBlocking {
    return@runBlocking withContext(DispatcherProvider.background()) {
        block()
    }
}
