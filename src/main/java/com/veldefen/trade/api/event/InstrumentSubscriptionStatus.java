package com.veldefen.trade.api.event;

/**
 * Result of a price subscription request.
 */
public enum InstrumentSubscriptionStatus {
  OK,
  FAILED
}
