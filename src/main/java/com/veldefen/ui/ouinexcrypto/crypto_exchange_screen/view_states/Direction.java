/*
 * Two-value enum of exchange directions. Its ENTRIES list is built once from values() and returned
 * unchanged by getEntries.
 */
package com.veldefen.ui.ouinexcrypto.crypto_exchange_screen.view_states;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Direction {

    Buy,

    Conversion;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
