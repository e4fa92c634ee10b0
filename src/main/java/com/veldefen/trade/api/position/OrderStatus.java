package com.veldefen.trade.api.position;

/**
 * Final status of the order behind a closed position or history row.
 */
public enum OrderStatus {
  COMPLETED,
  REJECTED,
  CANCELED,
  EXPIRED
}
