package com.veldefen.ouinex.client.messages

/** What a polling call answers: the result of the polled request. */
typealias PollMessage = OuinexResult<*>
