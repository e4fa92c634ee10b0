package com.veldefen.trade.commons.order;

/**
 * Side of an order or position.
 */
public enum OrderSide {
  BUY,
  SELL;

  public OrderSide getOpposite() {
    return this == BUY ? SELL : BUY;
  }
}
