package com.veldefen.alert.condition.function;

/**
 * Result type of an alert function: a number, or a boolean for functions that are conditions by
 * themselves.
 */
public enum ParameterType {
    Number,
    Boolean
}
