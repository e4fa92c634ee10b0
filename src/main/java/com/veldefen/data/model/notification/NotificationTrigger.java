package com.veldefen.data.model.notification;

import android.content.Context;

import java.util.Locale;

/**
 * The exchange's notification triggers as the settings screen groups them. The constant names are
 * the schema's trigger names in upper case, so parse and NotificationTriggerMapper match them
 * ignoring case.
 */
public enum NotificationTrigger {
    ORDER_FILLED(NotificationCategoryType.ORDERS),
    DEPOSIT_COMPLETED(NotificationCategoryType.TRANSACTIONS),
    WITHDRAWAL_COMPLETED(NotificationCategoryType.TRANSACTIONS),
    LOGIN(NotificationCategoryType.ACCOUNT),
    PRICE_ALERT(NotificationCategoryType.OTHER);

    public static final Companion Companion = new Companion();

    private final NotificationCategoryType category;

    NotificationTrigger(NotificationCategoryType category) {
        this.category = category;
    }

    public final NotificationCategoryType getCategory() {
        return this.category;
    }

    // "ORDER_FILLED" -> "Order filled"
    public final String getStringForTrigger(Context context) {
        String text = name().replace('_', ' ').toLowerCase(Locale.ROOT);
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static final class Companion {
        /** Null for a string that names no trigger. */
        public final NotificationTrigger parse(String text) {
            for (NotificationTrigger trigger : values()) {
                if (trigger.name().equalsIgnoreCase(text)) {
                    return trigger;
                }
            }
            return null;
        }
    }
}
