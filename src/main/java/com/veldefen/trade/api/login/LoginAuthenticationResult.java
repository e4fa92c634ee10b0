package com.veldefen.trade.api.login;

/**
 * Result of an authentication test with given credentials.
 */
public enum LoginAuthenticationResult {
  AUTHENTICATED,
  FAILED
}
