package com.veldefen.trade.api.notification;

/**
 * Kind of a server notification to the trading client.
 */
public enum NotificationType {
  PING_REQUEST,
  ACCOUNT_WAS_ENABLED,
  ACCOUNT_WAS_DISABLED_UNTIL_EOD,
  ACCOUNT_WAS_DISABLED_UNTIL_MANUAL_INTERVENTION
}
