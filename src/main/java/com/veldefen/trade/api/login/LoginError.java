package com.veldefen.trade.api.login;

/**
 * Why a login failed or a session was ended by the server.
 */
public enum LoginError {
  AUTHORIZING_USER_FAILED,
  PASSWORD_EXPIRED,
  PROVIDE_OTP,
  LOGGED_OFF_TOO_MANY_CONNECTIONS
}
