package com.veldefen.trade.commons.order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

  /** The durations offered per order type; a type without an entry offers none. */
  private final Map<OrderType, List<OrderTimeInForceType>> durations = new HashMap<>();

  public List<OrderTimeInForceType> getDurations(OrderType orderType) {
    List<OrderTimeInForceType> list = durations.get(orderType);
    return list != null ? new ArrayList<>(list) : new ArrayList<>();
  }

  public void setDurations(OrderType orderType, List<OrderTimeInForceType> list) {
    durations.put(orderType, list);
  }

  public String getSymbol() {
    return symbol;
  }

  public Set<OrderType> getOrderTypes() {
    return orderTypes;
  }
}
