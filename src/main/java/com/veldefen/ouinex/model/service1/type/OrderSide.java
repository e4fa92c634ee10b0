package com.veldefen.ouinex.model.service1.type;

/**
 * GraphQL enum OrderSide of the exchange schema; UNKNOWN__ stands for a value this client does not know.
 */
public enum OrderSide {
    buy("buy"),
    sell("sell"),
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        // Exact, case-sensitive match; anything else gives UNKNOWN__.
        public final OrderSide fromRawValue(String rawValue) {
            for (OrderSide value : OrderSide.values()) {
                if (value.rawValue.equals(rawValue)) {
                    return value;
                }
            }
            return UNKNOWN__;
        }
    }

    OrderSide(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
