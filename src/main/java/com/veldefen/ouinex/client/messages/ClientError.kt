package com.veldefen.ouinex.client.messages

/** The error the client reports to its callbacks. */
typealias ClientError = OuinexError
