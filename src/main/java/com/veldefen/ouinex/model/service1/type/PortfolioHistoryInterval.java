package com.veldefen.ouinex.model.service1.type;

/**
 * GraphQL enum PortfolioHistoryInterval of the exchange schema; UNKNOWN__ stands for a value this client does not know.
 */
public enum PortfolioHistoryInterval {
    day("day"),
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        // Exact, case-sensitive match; anything else gives UNKNOWN__.
        public final PortfolioHistoryInterval fromRawValue(String rawValue) {
            for (PortfolioHistoryInterval value : PortfolioHistoryInterval.values()) {
                if (value.rawValue.equals(rawValue)) {
                    return value;
                }
            }
            return UNKNOWN__;
        }
    }

    PortfolioHistoryInterval(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    /** Companion.fromRawValue, as the Kotlin callers reach it. */
    public static PortfolioHistoryInterval fromRawValue(String rawValue) {
        return Companion.fromRawValue(rawValue);
    }
}
