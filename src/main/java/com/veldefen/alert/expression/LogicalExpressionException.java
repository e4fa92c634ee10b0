package com.veldefen.alert.expression;

/**
 * An alert expression that cannot be evaluated: it has errors, or a condition has no value.
 */
public class LogicalExpressionException extends Exception {

    public LogicalExpressionException(String message) {
        super(message);
    }
}
