/*
 * Computes the EFRSI line from closes in three stages. First an RSI is written into scratch
 * series. Then the SCC algorithm is applied to the four most recent RSI values, and a logarithmic
 * transform is taken of their weighted average. The trigger is the efrsi value one bar earlier.
 * The full computation clears all five series and replays the incremental step from oldest to
 * newest, so the scratch series build up the same way they do in live updates.
 */
package com.veldefen.atas.framework.markets.studies.efrsi;

import com.veldefen.atas.framework.markets.studies.scc.SccAlgo;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class EfRsiAlgo extends ParameterOption {

    public EfRsiAlgo(String code) {
        // Passes the codes of the two algorithms this one calls, alongside its own code.
        super(code, new String[]{"RSI", "SCC"});
    }

    public final void compute(Series sourceCloses, int period, OutputSeries tempAverageGain, OutputSeries tempAverageLoss, OutputSeries tempRsi, OutputSeries efrsi, OutputSeries trigger, int startIndex, boolean append) {
        // Example: with period 14 and startIndex 0, at least 14 closes are needed; with fewer, the
        // method returns without touching any series.
        if (startIndex + getRequiredPoints(period) > sourceCloses.length()) {
            return;
        }

        ParameterOption.RSI.compute(sourceCloses, period, tempAverageGain, tempAverageLoss, tempRsi, startIndex, append);

        // tempRsi must hold period + 3 values before the four SCC calls at offsets 0 to 3 run;
        // until then the RSI stage keeps filling but no efrsi value is written.
        if (tempRsi.length() >= (period + 3)) {
            SccAlgo algo = ParameterOption.SCC;
            // weighted average of the last four SCC values of the RSI, scaled into (-0.99, 0.99), then Fisher transformed
            double bufferW = ((((4.0 * algo.compute(tempRsi, period, 0)) + (3.0 * algo.compute(tempRsi, period, 1)) + (2.0 * algo.compute(tempRsi, period, 2)) + algo.compute(tempRsi, period, 3)) / 10.0) - 0.5) * 1.98;
            // Example: SCC values of 0.75 at all four offsets give bufferW = (0.75 - 0.5) * 1.98 =
            // 0.495 and result = 0.5 * ln(1.495 / 0.505) ≈ 0.543, while values of 0.5 give 0.
            double result = Math.log((bufferW + 1.0D) / (1.0D - bufferW)) * 0.5;

            if (!append) {
                efrsi.replaceLast(result);
            } else {
                efrsi.push(result);

                // The trigger takes the efrsi value one bar back, read after the push. Replacing
                // the last value leaves that earlier value unchanged, which is why only the append
                // branch writes trigger.
                final double triggerResult = efrsi.valueAt(1);

                if (!Double.isNaN(triggerResult)) {
                    trigger.push(triggerResult);
                }
            }
        }
    }

    public final void compute(Series sourceCloses, int period, OutputSeries tempAverageGain, OutputSeries tempAverageLoss, OutputSeries tempRsi, OutputSeries efrsi, OutputSeries trigger) {
        trigger.clear();
        efrsi.clear();
        tempAverageGain.clear();
        tempAverageLoss.clear();
        tempRsi.clear();

        int lastIndex = sourceCloses.length() - getRequiredPoints(period);

        if (lastIndex >= 0) {
            // Example: 30 closes and period 14 give lastIndex 16, so indexes 15 down to 0 are
            // computed, each one appended.
            for (int index = lastIndex - 1; index >= 0; --index) {
                compute(sourceCloses, period, tempAverageGain, tempAverageLoss, tempRsi, efrsi, trigger, index, true);
            }
        }
    }

    public final int getRequiredPoints(int period) {
        return period;
    }

    public final int getSourceMinimumPoints(int period) {
        return period + 4;
    }
}
