package com.veldefen.trade.commons.order;

/**
 * How long an order stays in force.
 */
public enum OrderTimeInForceType {
  GTC,
  GTD,
  GTT,
  IOC,
  FOK,
  DAY
}
