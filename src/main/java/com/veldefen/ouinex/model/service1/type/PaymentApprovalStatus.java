package com.veldefen.ouinex.model.service1.type;

/**
 * GraphQL enum PaymentApprovalStatus of the exchange schema; UNKNOWN__ stands for a value this client does not know.
 */
public enum PaymentApprovalStatus {
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        // Exact, case-sensitive match; anything else gives UNKNOWN__.
        public final PaymentApprovalStatus fromRawValue(String rawValue) {
            for (PaymentApprovalStatus value : PaymentApprovalStatus.values()) {
                if (value.rawValue.equals(rawValue)) {
                    return value;
                }
            }
            return UNKNOWN__;
        }
    }

    PaymentApprovalStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
