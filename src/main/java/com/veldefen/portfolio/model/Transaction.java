package com.veldefen.portfolio.model;

/**
 * One transaction of a portfolio holding: a buy, a sell, or only watching the instrument.
 */
public class Transaction {

    public enum Type {
        BUY, SELL, WATCH
    }

    public final Type type;
    public final double quantity;
    public final double price;
    public final double cost;
    public final long timestamp;
    public final String note;

    public Transaction(Type type, double quantity, double price, double cost, long timestamp, String note) {
        this.type = type;
        this.quantity = quantity;
        this.price = price;
        this.cost = cost;
        this.timestamp = timestamp;
        this.note = note;
    }

    public Type getType() {
        return type;
    }

    public double getQuantity() {
        return quantity;
    }

    /** The quantity as it changes the holding: added by a buy, taken away by a sell. */
    public double getAmount() {
        switch (type) {
            case BUY:
                return quantity;
            case SELL:
                return -quantity;
            default:
                return 0.0;
        }
    }

    public double getPrice() {
        return price;
    }

    public double getCost() {
        return cost;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getNote() {
        return note;
    }
}
