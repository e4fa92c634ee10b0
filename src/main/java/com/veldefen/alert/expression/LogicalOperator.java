package com.veldefen.alert.expression;

import unnamed.NamedValue2;

/**
 * The operators of an alert expression; NOT binds before AND, AND before OR.
 */
public class LogicalOperator extends NamedValue2 {

    public static final LogicalOperator AND = new LogicalOperator("AND"), OR = new LogicalOperator("OR"),
            NOT = new LogicalOperator("NOT");

    public LogicalOperator(String name) {
        super(name);
    }
}
