/*
 * The single withdrawal failure reason. getEntries returns the constants as a read-only list.
 */
package com.veldefen.ui.wallet;

import kotlin.enums.EnumEntries;

public enum WithdrawError {
    WITHDRAW_FAILED;  // 提现失败

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
