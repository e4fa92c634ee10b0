package com.veldefen.trade.commons.util;

/**
 * How the margin of an instrument is calculated.
 */
public enum MarginCalculationMode {
  FOREX,
  CFD,
  FUTURES
}
