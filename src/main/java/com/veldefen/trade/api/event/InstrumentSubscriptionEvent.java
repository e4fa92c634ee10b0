/*
 * Pairs a symbol with the OK or FAILED outcome of subscribing to its prices; both values are fixed
 * when the event is built.
 */
package com.veldefen.trade.api.event;

/**
 * Result of a price subscription request for one symbol.
 */
public class InstrumentSubscriptionEvent {

  private final String symbol;

  private final InstrumentSubscriptionStatus status;

  public InstrumentSubscriptionEvent(String symbol, InstrumentSubscriptionStatus status) {
    this.symbol = symbol;
    this.status = status;
  }

  public String getSymbol() {
    return symbol;
  }

  public InstrumentSubscriptionStatus getStatus() {
    return status;
  }
}
