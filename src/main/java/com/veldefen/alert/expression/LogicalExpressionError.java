package com.veldefen.alert.expression;

/**
 * One fault of an alert expression and the position of the term it was found at.
 */
public class LogicalExpressionError {

    public enum Reason {
        PARENTHESES_DONT_MATCH, INVALID_FIRST_TERM, OPERAND_REQUIRED, UNEXPECTED_TERM, UNUSED_OPERANDS
    }

    public final Reason reason;
    public final int position;

    public LogicalExpressionError(Reason reason, int position) {
        this.reason = reason;
        this.position = position;
    }

    public Reason getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return reason + " at " + position;
    }
}
