package com.veldefen.trade.commons.position;

import java.util.Date;

/**
 * One trade (fill) of a position. The amount is signed: positive for a buy, negative for a sell;
 * the closed amount is the part of it already closed.
 */
public class Position {

  private final String orderId;

  private final double amount;

  private final double openPrice;

  private final Date time;

  private final double commission;

  private final double interest;

  private double closedAmount;

  public Position(String orderId, double amount, double openPrice, Date time, double commission,
      double interest) {
    this.orderId = orderId;
    this.amount = amount;
    this.openPrice = openPrice;
    this.time = time;
    this.commission = commission;
    this.interest = interest;
  }

  public String getOrderId() {
    return orderId;
  }

  public double getAmount() {
    return amount;
  }

  public double getOpenPrice() {
    return openPrice;
  }

  public Date getTime() {
    return time;
  }

  public double getCommission() {
    return commission;
  }

  public double getInterest() {
    return interest;
  }

  public double getClosedAmount() {
    return closedAmount;
  }

  public void setClosedAmount(double closedAmount) {
    this.closedAmount = closedAmount;
  }
}
