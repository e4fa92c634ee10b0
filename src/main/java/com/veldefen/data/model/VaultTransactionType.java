package com.veldefen.data.model;

import unnamed.o31;

/**
 * Constant order fixes ordinal() and values(); reordering changes both.
 */
public enum VaultTransactionType {
    INTEREST,
    MANUAL,
    WITHDRAWAL,
    DEPOSIT;

    private static final o31 $ENTRIES = kotlin.enums.a.a(values());

    public static o31 getEntries() {
        return $ENTRIES;
    }
}
