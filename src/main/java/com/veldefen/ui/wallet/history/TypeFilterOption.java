/*
 * Transaction type filter choices, with All first. getEntries lists all three in declaration
 * order.
 */
package com.veldefen.ui.wallet.history;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TypeFilterOption {
    All,
    Withdrawal,
    Deposit;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
