/*
 * Lists three ordered server slots, PRIMARY, SECONDARY and TERTIARY, and returns them in
 * declaration order through the cached EnumEntries list.
 */
package com.veldefen.ouinex.client.connection;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum OuinexRestServer {
    PRIMARY,
    SECONDARY,
    TERTIARY;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
