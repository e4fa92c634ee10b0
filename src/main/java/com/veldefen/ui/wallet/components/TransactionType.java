/*
 * Two kinds of transaction record, withdrawal and deposit. getEntries returns both as a read-only
 * list in declaration order.
 */
package com.veldefen.ui.wallet.components;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * 交易记录类型枚举
 */
public enum TransactionType {
    WITHDRAWAL,  // 提现记录
    DEPOSIT;     // 充值记录

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
