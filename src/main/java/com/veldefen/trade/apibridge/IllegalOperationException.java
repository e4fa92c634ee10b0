package com.veldefen.trade.apibridge;

/**
 * Thrown to a trading API that calls the bridge in a way its trading settings do not allow.
 */
public class IllegalOperationException extends RuntimeException {

    public IllegalOperationException(String message) {
        super(message);
    }
}
