/*
 * Lists four vault transaction kinds; getEntries returns the entries list built once when the enum
 * initialises.
 */
package com.veldefen.data.model;

import kotlin.enums.EnumEntries;

public enum VaultTransactionType {
    INTEREST,
    MANUAL,
    WITHDRAWAL,
    DEPOSIT;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
