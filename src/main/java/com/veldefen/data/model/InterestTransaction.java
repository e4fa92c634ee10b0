package com.veldefen.data.model;

import unnamed.VaultTransaction;

/** A vault interest: vault asset, lock-in days, amount and epoch-millisecond time. */
public final class InterestTransaction extends VaultTransaction {
    public InterestTransaction(String currencyId, int duration, double amount, long date) {
        super(currencyId, duration, amount, date);
    }

    @Override
    public VaultTransactionType getType() {
        return VaultTransactionType.INTEREST;
    }
}
