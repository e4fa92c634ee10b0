/*
 * Computes SCOG from closes. Each COG value is min-max normalised against the next period COG
 * values, and four such values at offsets 0 to 3 are blended with weights 4, 3, 2 and 1. The blend
 * is rescaled around 0.5, and a trigger is then derived from the scog series.
 */
package com.veldefen.atas.framework.markets.studies.scog;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class ScogAlgo
  extends ParameterOption {
  // COG value at index, normalized to the min/max range of the following period values
  private double compute(final Series series, final int period, final int index) {

    final double value = COG.compute(series, period, index);
    double maxValue = value;
    double minValue = value;
    // Each pass of the loop calls COG up to four times, and the window covers offsets index + 1
    // through index + period.
    for (int i = 1; i <= period; ++i) {
      if (maxValue < COG.compute(series, period, index + i)) {
        maxValue = COG.compute(series, period, index + i);
      }
      if (minValue > COG.compute(series, period, index + i)) {
        minValue = COG.compute(series, period, index + i);
      }
    }
    // A flat window would divide by zero, so it yields 0.0 instead.
    if (maxValue != minValue) {
      return (value - minValue) / (maxValue - minValue);
    }
    return 0.0;
  }

  public final void compute(final Series series, final int period, final OutputSeries scog, final OutputSeries trigger) {
    trigger.clear();
    scog.clear();
    // Starts near the end of the series, and the length check below skips indexes that reach too
    // far back. For example, 30 closes with period 10 produce values only for indexes 6 down to 0.
    int index = series.length() - 2;
    if (index >= 0) {
      for (; index >= 0; --index) {
        compute(series, period, scog, trigger, index, true);
      }
    }
  }

  public final void compute(final Series series, final int period, final OutputSeries scog, final OutputSeries trigger, final int index, final boolean ordered) {
    if (series.length() >= getRequiredPoints(period) + index) {
      double value = (compute(series, period, index) * 4.0 + compute(series, period, index + 1) * 3.0 + compute(series, period, index + 2) * 2.0 + compute(series, period, index + 3)) / 10.0;
      value = (value - 0.5) * 2.0;
      if (!Double.isNaN(value)) {
        if (ordered) {
          scog.push(value);
        }
        else {
          scog.replaceLast(value);
        }
        // Reads scog.valueAt(1) after the push or replace. A NaN result leaves trigger untouched,
        // so trigger can hold fewer points than scog.
        final double triggerValue = (scog.valueAt(1) + 0.02) * 0.96;
        if (!Double.isNaN(triggerValue)) {
          if (ordered) {
            trigger.push(triggerValue);
          }
          else {
            trigger.replaceLast(triggerValue);
          }
        }
      }
    }
  }

  public ScogAlgo(final String code) {

    super(code, new String[] { "COG" });
  }

  public final int getRequiredPoints(final int period) {
    // Period 10 needs 24 points, which matches getSourceMinimumPoints.
    return period * 2 + 4;
  }

  public final int getSourceMinimumPoints(final int period) {
    return period * 2 + 4;
  }
}
