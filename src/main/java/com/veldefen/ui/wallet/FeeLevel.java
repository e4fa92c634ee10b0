/*
 * Three fee tiers, from highest to lowest, with getEntries returning a read-only list of the
 * constants in declaration order.
 */
package com.veldefen.ui.wallet;

import kotlin.enums.EnumEntries;

public enum FeeLevel {
    /** 最高手续费 */
    HIGH,
    /** 中手续费 */
    MEDIUM,
    /** 低手续费 */
    LOW;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
