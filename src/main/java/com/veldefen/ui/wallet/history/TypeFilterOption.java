package com.veldefen.ui.wallet.history;

import kotlin.enums.a;

import unnamed.EnumEntries;

public enum TypeFilterOption {
    All,
    Withdrawal,
    Deposit;

    /**
     * All is declared first, before the two concrete types.
     */
    private static final EnumEntries $ENTRIES = a.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
