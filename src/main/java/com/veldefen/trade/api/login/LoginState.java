package com.veldefen.trade.api.login;

/**
 * Connection and login state of a trading session.
 */
public enum LoginState {
  CONNECTING,
  CONNECTED,
  CONNECTION_FAILED,
  AUTHENTICATED,
  LOGIN_FAILED,
  DISCONNECTING,
  DISCONNECTED
}
