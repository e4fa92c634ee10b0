package com.veldefen.trade.commons.order;

/**
 * Trailing mode of a stop order.
 */
public enum TrailingType {
  NONE,
  FIXED,
  DYNAMIC
}
