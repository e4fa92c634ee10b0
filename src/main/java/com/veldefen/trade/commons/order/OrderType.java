package com.veldefen.trade.commons.order;

/**
 * Kind of an order as the trading API knows it.
 */
public enum OrderType {
  MARKET,
  LIMIT,
  LIMIT_TP,
  STOP,
  STOP_LOSS,
  STOP_LIMIT
}
