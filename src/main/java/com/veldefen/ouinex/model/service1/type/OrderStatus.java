package com.veldefen.ouinex.model.service1.type;

/**
 * GraphQL enum OrderStatus of the exchange schema; UNKNOWN__ stands for a value this client does not know.
 */
public enum OrderStatus {
    new_("new"),
    open("open"),
    pending("pending"),
    partially_filled("partially_filled"),
    completed("completed"),
    cancelled("cancelled"),
    rejected("rejected"),
    expired("expired"),
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        // Exact, case-sensitive match; anything else gives UNKNOWN__.
        public final OrderStatus fromRawValue(String rawValue) {
            for (OrderStatus value : OrderStatus.values()) {
                if (value.rawValue.equals(rawValue)) {
                    return value;
                }
            }
            return UNKNOWN__;
        }
    }

    OrderStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
