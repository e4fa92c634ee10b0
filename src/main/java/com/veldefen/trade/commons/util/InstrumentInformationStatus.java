package com.veldefen.trade.commons.util;

/**
 * Trading status of an instrument as the trading API reports it, with an optional message.
 */
public class InstrumentInformationStatus {

  public enum StatusCode {
    Tradeable,
    ClosedMarket,
    Delayed,
    NotAllowed,
    EOD
  }

  private final StatusCode statusCode;

  private final String message;

  public InstrumentInformationStatus(StatusCode statusCode, String message) {
    this.statusCode = statusCode;
    this.message = message;
  }

  public StatusCode getStatusCode() {
    return statusCode;
  }

  public String getMessage() {
    return message;
  }
}
