/*
 * Five vault transaction filter choices: All first, then four specific types. getEntries returns
 * them as a read-only list in declaration order.
 */
package com.veldefen.ui.wallet.history;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * 金库交易类型过滤选项
 */
public enum VaultTypeFilterOption {
    All,        // 全部
    Withdrawal, // 提现
    Deposit,    // 充值/打入
    Interest,   // 派息
    Manual;     // 手动入帐

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
