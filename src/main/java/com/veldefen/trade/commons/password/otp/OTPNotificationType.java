package com.veldefen.trade.commons.password.otp;

/**
 * Kind of a one-time-password notification from the trading server.
 */
public enum OTPNotificationType {
  KEY_EXCHANGE
}
