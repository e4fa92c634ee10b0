package com.veldefen.trade.api.login;

/**
 * Result of a password change.
 */
public enum PasswordChangeStatus {
  CHANGE_PASSWORD_OK,
  CHANGE_PASSWORD_FAILED
}
