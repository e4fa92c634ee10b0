/*
 * Names seven notification categories and turns each into display text. ORDERS reads a string
 * resource through the given Context, while every other constant builds its label from its own
 * constant name.
 */
package com.veldefen.data.model.notification;

import android.content.Context;

import java.util.Locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import unnamed.CharPredicates;
import kotlin.text.StringsKt;
import unnamed.Strings;

public enum NotificationCategoryType {
    ORDERS,
    TRANSACTIONS,
    CONVERSIONS,
    ACCOUNT,
    VAULTS,
    REFERRALS,
    OTHER;

    private static final EnumEntries<NotificationCategoryType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    // "SOME_NAME" -> "Some name"
    private String formatEnumString(String input) {
        String text = StringsKt.replace(input, "_", " ", false)
                .toLowerCase(Locale.ROOT);
        // Empty input is returned unchanged. For VAULTS, text is "vaults" here. Only its first
        // char goes through CharPredicates.titlecase with the default locale, and the rest keeps
        // the Locale.ROOT lowercasing.
        if (text.length() > 0) {
            char first = text.charAt(0);
            String head = Character.isLowerCase(first)
                    ? CharPredicates.titlecase(first, Locale.getDefault())
                    : String.valueOf(first);
            text = head + text.substring(1);
        }
        return text;
    }

    public static EnumEntries<NotificationCategoryType> getEntries() {
        return $ENTRIES;
    }

    public String getStringForCategory(Context context) {
        // Only ORDERS uses the Context. The other six constants ignore it and go through
        // formatEnumString.
        return switch (this) {
            case ORDERS -> context.getString(Strings.orders);
            default -> formatEnumString(this.name());
        };
    }
}
