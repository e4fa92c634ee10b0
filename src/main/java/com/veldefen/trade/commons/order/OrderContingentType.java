package com.veldefen.trade.commons.order;

/**
 * How an order is tied to other orders.
 */
public enum OrderContingentType {
  STAND_ALONE,
  OCO,
  ELS
}
