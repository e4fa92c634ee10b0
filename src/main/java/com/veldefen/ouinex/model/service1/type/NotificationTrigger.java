package com.veldefen.ouinex.model.service1.type;

/**
 * GraphQL enum NotificationTrigger of the exchange schema; UNKNOWN__ stands for a value this client does not know.
 */
public enum NotificationTrigger {
    deposit_completed("deposit_completed"),
    order_filled("order_filled"),
    withdrawal_completed("withdrawal_completed"),
    login("login"),
    price_alert("price_alert"),
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        // Exact, case-sensitive match; anything else gives UNKNOWN__.
        public final NotificationTrigger fromRawValue(String rawValue) {
            for (NotificationTrigger value : NotificationTrigger.values()) {
                if (value.rawValue.equals(rawValue)) {
                    return value;
                }
            }
            return UNKNOWN__;
        }

        public final NotificationTrigger parse(String rawValue) {
            return fromRawValue(rawValue);
        }
    }

    NotificationTrigger(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
