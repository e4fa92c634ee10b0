package com.veldefen.trade.commons.util;

/**
 * Unit in which the swap (rollover) of an instrument is given.
 */
public enum SwapType {
  POINTS,
  MONEY,
  PERCENT
}
