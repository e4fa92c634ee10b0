package com.veldefen.trade.api.event;

/**
 * What happened to an order, as reported in an {@link OrderEvent}.
 */
public enum OrderStatus {
  PLACED,
  CHANGED,
  CANCELED,
  DONE,
  COMPLETED,
  REJECTED,
  EXPIRED,
  COMMAND_REJECTED
}
