/*
 * Two funding kinds, with getEntries returning a list of them built once in declaration order.
 */
package com.veldefen.ouinex.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum FundingType {
    funding,
    financing;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
