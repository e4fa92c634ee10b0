package com.veldefen.trade.api.event;

import com.veldefen.trade.commons.order.Order;

/**
 * An order change reported by the trading API. The details carry the server message, if any;
 * notify is false for changes the API reports as a side effect (an order dropped with its position).
 */
public class OrderEvent {

  private final OrderStatus orderStatus;

  private final Order order;

  private final String details;

  private final boolean notify;

  public OrderEvent(OrderStatus orderStatus, Order order) {
    this(orderStatus, order, null);
  }

  public OrderEvent(OrderStatus orderStatus, Order order, String details) {
    this(orderStatus, order, details, true);
  }

  public OrderEvent(OrderStatus orderStatus, Order order, String details, boolean notify) {
    this.orderStatus = orderStatus;
    this.order = order;
    this.details = details;
    this.notify = notify;
  }

  public OrderStatus getOrderStatus() {
    return orderStatus;
  }

  public Order getOrder() {
    return order;
  }

  public String getDetails() {
    return details;
  }

  public boolean isNotify() {
    return notify;
  }

  @Override
  public String toString() {
    return "OrderEvent [orderStatus=" + orderStatus + ", order=" + order + ", details=" + details + "]";
  }
}
