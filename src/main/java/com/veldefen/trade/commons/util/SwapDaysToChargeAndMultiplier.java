/*
 * Keeps one swap multiplier per weekday in an EnumMap keyed by Swap3days.
 */
package com.veldefen.trade.commons.util;

import java.util.EnumMap;
import java.util.Map;

/**
 * Swap multiplier per weekday on which swap is charged.
 */
public class SwapDaysToChargeAndMultiplier {

  private final Map<Swap3days, Integer> multipliers = new EnumMap<Swap3days, Integer>(Swap3days.class);

  public void setMultiplier(Swap3days day, int multiplier) {
    multipliers.put(day, multiplier);
  }

  public int getMultiplier(Swap3days day) {
    Integer multiplier = multipliers.get(day);
    // A day never set gives 0; setting a day again replaces its multiplier.
    return multiplier == null ? 0 : multiplier;
  }
}
