/*
 * Pairs a currency with the balance held in it; both are set once by the constructor and only read
 * after that.
 */
package com.veldefen.trade.api.account;

/**
 * Balance of an account in one currency.
 */
public class Wallet {

    private final String currency;

    private final double balance;

    public Wallet(String currency, double balance) {
        this.currency = currency;
        this.balance = balance;
    }

    public String getCurrency() {
        return currency;
    }

    public double getBalance() {
        return balance;
    }
}
