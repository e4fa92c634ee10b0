package com.veldefen.ouinex.model.service1.type;

/**
 * GraphQL enum OrderTimeInForce of the exchange schema; UNKNOWN__ stands for a value this client does not know.
 */
public enum OrderTimeInForce {
    fok("fok"),
    gtc("gtc"),
    gtd("gtd"),
    ioc("ioc"),
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        // Exact, case-sensitive match; anything else gives UNKNOWN__.
        public final OrderTimeInForce fromRawValue(String rawValue) {
            for (OrderTimeInForce value : OrderTimeInForce.values()) {
                if (value.rawValue.equals(rawValue)) {
                    return value;
                }
            }
            return UNKNOWN__;
        }
    }

    OrderTimeInForce(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
