package com.veldefen.ouinex.model.service1.type;

/**
 * GraphQL enum OrderType of the exchange schema; UNKNOWN__ stands for a value this client does not know.
 */
public enum OrderType {
    limit("limit"),
    market("market"),
    stop_limit("stop_limit"),
    stop_market("stop_market"),
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        // Exact, case-sensitive match; anything else gives UNKNOWN__.
        public final OrderType fromRawValue(String rawValue) {
            for (OrderType value : OrderType.values()) {
                if (value.rawValue.equals(rawValue)) {
                    return value;
                }
            }
            return UNKNOWN__;
        }
    }

    OrderType(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
