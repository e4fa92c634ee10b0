package com.veldefen.data.model;

import unnamed.VaultTransaction;

/** A vault deposit: vault asset, lock-in days, amount and epoch-millisecond time. */
public final class DepositTransaction extends VaultTransaction {
    public DepositTransaction(String currencyId, int duration, double amount, long date) {
        super(currencyId, duration, amount, date);
    }

    @Override
    public VaultTransactionType getType() {
        return VaultTransactionType.DEPOSIT;
    }
}
