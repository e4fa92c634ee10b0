/*
 * Computes SCCI from highs, lows and closes. CCI fills a scratch series, four SCC readings of it
 * are blended with weights 4, 3, 2 and 1 and then rescaled, and a trigger line is derived from the
 * blended series.
 */
package com.veldefen.atas.framework.markets.studies.scci;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class ScciAlgo
  extends ParameterOption {
  public final void compute(final Series highs, final Series lows, final Series closes, final int period, final OutputSeries tempCci, final OutputSeries scci, final OutputSeries trigger) {

    tempCci.clear();
    scci.clear();
    trigger.clear();
    // Starts at length minus period. With 20 closes and period 14 the loop runs over indexes 6
    // down to 0; with fewer closes than period nothing is computed.
    int index = closes.length() - getRequiredPoints(period);
    if (index >= 0) {
      for (; index >= 0; --index) {
        compute(highs, lows, closes, period, tempCci, scci, trigger, index, true);
      }
    }
  }

  public final void compute(final Series highs, final Series lows, final Series closes, final int period, final OutputSeries tempCci, final OutputSeries scci, final OutputSeries trigger, final int index, final boolean ordered) {

    CCI.compute(closes, highs, lows, period, tempCci, index, ordered);
    if (tempCci.length() >= 4) {
      // The weights sum to 10, so this is a weighted average that leans most on offset 0.
      double value = (SCC.compute(tempCci, period, 0) * 4.0 + SCC.compute(tempCci, period, 1) * 3.0 + SCC.compute(tempCci, period, 2) * 2.0 + SCC.compute(tempCci, period, 3)) / 10.0;
      // Rescales around 0.5: 0.75 becomes 0.5, and 0.5 becomes 0.
      value = (value - 0.5) * 2.0;
      if (!Double.isNaN(value)) {
        if (ordered) {
          scci.push(value);
        }
        else {
          scci.replaceLast(value);
        }
        // Both branches end up reading scci.valueAt(1). The threshold only changes how many points
        // must exist first: 2 when pushing, 3 when replacing.
        final int threshold = ordered ? 2 : 3;
        if (scci.length() >= threshold) {
          if (ordered) {
            // For example, an scci value of 0.5 gives (0.5 + 0.02) * 0.96 = 0.4992.
            trigger.push((scci.valueAt(threshold - 1) + 0.02) * 0.96);
          }
          else {
            trigger.replaceLast((scci.valueAt(threshold - 2) + 0.02) * 0.96);
          }
        }
      }
    }
  }

  public ScciAlgo(final String code) {

    super(code, new String[] { "CCI", "SCC" });
  }

  public final int getRequiredPoints(final int period) {

    return period;
  }

  public final int getSourceMinimumPoints(final int period) {
    // With period 14 this needs 31 source points.
    return period * 2 + 3;
  }
}
