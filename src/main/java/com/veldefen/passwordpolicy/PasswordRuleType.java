package com.veldefen.passwordpolicy;

/**
 * Kinds of password rules a trading server can require.
 */
public enum PasswordRuleType {
    BETWEEN_MIN_MAX_CHARS,
    LOWER_CASE,
    UPPER_CASE,
    NUMERIC,
    NON_ALPHANUMERIC
}
