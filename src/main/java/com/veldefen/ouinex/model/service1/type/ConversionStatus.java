package com.veldefen.ouinex.model.service1.type;

/**
 * GraphQL enum ConversionStatus of the exchange schema; UNKNOWN__ stands for a value this client does not know.
 */
public enum ConversionStatus {
    completed("completed"),
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        // Exact, case-sensitive match; anything else gives UNKNOWN__.
        public final ConversionStatus fromRawValue(String rawValue) {
            for (ConversionStatus value : ConversionStatus.values()) {
                if (value.rawValue.equals(rawValue)) {
                    return value;
                }
            }
            return UNKNOWN__;
        }
    }

    ConversionStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
