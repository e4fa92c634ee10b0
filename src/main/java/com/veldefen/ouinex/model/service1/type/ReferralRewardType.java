package com.veldefen.ouinex.model.service1.type;

/**
 * GraphQL enum ReferralRewardType of the exchange schema; UNKNOWN__ stands for a value this client does not know.
 */
public enum ReferralRewardType {
    trading_fee("trading_fee"),
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        // Exact, case-sensitive match; anything else gives UNKNOWN__.
        public final ReferralRewardType fromRawValue(String rawValue) {
            for (ReferralRewardType value : ReferralRewardType.values()) {
                if (value.rawValue.equals(rawValue)) {
                    return value;
                }
            }
            return UNKNOWN__;
        }
    }

    ReferralRewardType(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
