package com.veldefen.trade.api.login;

/**
 * Result of selecting an account in the trading API.
 */
public enum SelectAccountStatus {
  ACCOUNT_SELECTED,
  ACCOUNT_DOES_NOT_EXIST
}
