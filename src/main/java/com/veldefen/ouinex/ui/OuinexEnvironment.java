/*
 * Declares the two environments, Demo and Live, with an entries list built once from values().
 */
package com.veldefen.ouinex.ui;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OuinexEnvironment {
    Demo,
    Live;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
