/*
 * Computes the Hull moving average by chaining weighted moving averages. At each index it takes
 * twice the WMA over half the period minus the WMA over the full period and stores that in diff.
 * It then smooths diff with a WMA over the rounded square root of the period into hm. The full
 * compute clears every output and replays the per-index step, which live updates also call alone.
 */
package com.veldefen.atas.framework.markets.studies.hma;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class HmaAlgo extends ParameterOption {
    public HmaAlgo(String code) {
        super(code, new String[] { "WMA" });
    }

    public final void compute(Series values, int period, OutputSeries temp1, OutputSeries temp2, OutputSeries diff,
            OutputSeries hm) {
        temp1.clear();
        temp2.clear();
        diff.clear();
        hm.clear();

        // Runs from the highest index down to 0, always with insert true, so values are pushed in
        // the same order as repeated updates at index 0 would add them.
        for (int index = values.length() - 1; index >= 0; index--) {
            compute(values, period, temp1, temp2, diff, hm, index, true);
        }
    }

    public final void compute(Series values, int period, OutputSeries temp1, OutputSeries temp2, OutputSeries diff,
            OutputSeries hm, int index, boolean insert) {
        // With period 21 and 30 values, the required points are round(10.5) = 11, so every index
        // from 20 up is skipped.
        if (index + getRequiredPoints(period) > values.length()) {
            // Not enough source points at this index.
            return;
        }

        int period2 = (int) Math.round((double) period / 2D);

        ParameterOption.WMA.compute(values, period2, temp1, index, insert);
        ParameterOption.WMA.compute(values, period, temp2, index, insert);

        double valei = temp1.value() * 2D - temp2.value();
        // A NaN difference adds nothing to diff, and the final smoothing is skipped for that
        // index.
        if (!Double.isNaN(valei)) {
            if (insert) {
                diff.push(valei);
            } else {
                diff.replaceLast(valei);
            }

            // For period 21 this is round(4.58) = 5; the final WMA reads diff at index 0, the
            // value just written.
            period2 = (int) Math.round(Math.sqrt(period));

            ParameterOption.WMA.compute(diff, period2, hm, 0, insert);
        }
    }

    public final int getRequiredPoints(int period) {
        int period2 = (int) Math.round(((double) period) / 2D);

        return period2;
    }

    /**
     * For period 21: 21 + 5 - 1 = 25 source points.
     */
    public final int getSourceMinimumPoints(int period) {
        int period2 = (int) Math.round(Math.sqrt(period));

        return period + period2 - 1;
    }

}
