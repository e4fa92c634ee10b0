package com.veldefen.trade.api.notification;

/**
 * Why a request to the trading server failed.
 */
public enum RequestErrorReason {
  REQUEST_FAILED,
  NOT_SUPPORTED
}
