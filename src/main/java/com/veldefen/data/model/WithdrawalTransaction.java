package com.veldefen.data.model;

import unnamed.VaultTransaction;

/** A vault withdrawal: vault asset, lock-in days, amount and epoch-millisecond time. */
public final class WithdrawalTransaction extends VaultTransaction {
    public WithdrawalTransaction(String currencyId, int duration, double amount, long date) {
        super(currencyId, duration, amount, date);
    }

    @Override
    public VaultTransactionType getType() {
        return VaultTransactionType.WITHDRAWAL;
    }
}
