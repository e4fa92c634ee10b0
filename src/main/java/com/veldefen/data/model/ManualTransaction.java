package com.veldefen.data.model;

import unnamed.VaultTransaction;

/** A manual vault entry: vault asset, lock-in days, amount and epoch-millisecond time. */
public final class ManualTransaction extends VaultTransaction {
    public ManualTransaction(String currencyId, int duration, double amount, long date) {
        super(currencyId, duration, amount, date);
    }

    @Override
    public VaultTransactionType getType() {
        return VaultTransactionType.MANUAL;
    }
}
