package com.veldefen.ui.wallet;

import unnamed.EnumEntries;

public enum WithdrawError {
    WITHDRAW_FAILED;  // 提现失败

    /**
     * Built once from values(); getEntries() always returns this same shared instance.
     */
    private static final EnumEntries $ENTRIES = kotlin.enums.a.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
