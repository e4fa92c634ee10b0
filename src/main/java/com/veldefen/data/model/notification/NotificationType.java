/*
 * Declares two constants, PUSH and EMAIL. getEntries returns one EnumEntries list, built once from
 * values() in declaration order.
 */
package com.veldefen.data.model.notification;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    PUSH,
    EMAIL;

    private static final EnumEntries<NotificationType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationType> getEntries() {
        return $ENTRIES;
    }
}
