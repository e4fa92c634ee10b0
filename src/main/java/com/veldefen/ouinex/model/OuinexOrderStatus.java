/*
 * Order states as plain constants with UNKNOWN__ last; getEntries returns them as a Kotlin
 * EnumEntries in declaration order.
 */
package com.veldefen.ouinex.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OuinexOrderStatus {
    new_,
    open,
    pending,
    partially_filled,
    completed,
    cancelled,
    rejected,
    expired,
    UNKNOWN__;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
