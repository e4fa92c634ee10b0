package com.veldefen.trade.commons.util;

/**
 * Weekday on which a triple swap is charged.
 */
public enum Swap3days {
  MONDAY,
  TUESDAY,
  WEDNESDAY,
  THURSDAY,
  FRIDAY,
  SATURDAY,
  SUNDAY
}
