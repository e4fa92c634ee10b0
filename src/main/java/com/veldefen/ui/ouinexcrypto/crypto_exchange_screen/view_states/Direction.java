package com.veldefen.ui.ouinexcrypto.crypto_exchange_screen.view_states;

import kotlin.enums.a;

import unnamed.EnumEntries;

public enum Direction {

    Buy,

    Conversion;

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final EnumEntries ENTRIES = a.a(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
