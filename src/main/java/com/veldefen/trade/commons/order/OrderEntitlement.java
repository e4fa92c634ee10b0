package com.veldefen.trade.commons.order;

import java.util.Set;

/**
 * The order types a symbol may be traded with.
 */
public class OrderEntitlement {

  private final String symbol;

  private final Set<OrderType> orderTypes;

  public OrderEntitlement(String symbol, Set<OrderType> orderTypes) {
    this.symbol = symbol;
    this.orderTypes = orderTypes;
  }

  public String getSymbol() {
    return symbol;
  }

  public Set<OrderType> getOrderTypes() {
    return orderTypes;
  }
}
