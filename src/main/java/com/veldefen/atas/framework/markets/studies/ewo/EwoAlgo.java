/*
 * Computes the EWO value as a short simple moving average of closes minus a long one, either for
 * one index or for every index the series allows. The full overload clears the output and walks
 * the index down to 0. At each step it calls the single-index overload with forceInsert, so the
 * index-0 value is appended last.
 */
package com.veldefen.atas.framework.markets.studies.ewo;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class EwoAlgo extends ParameterOption {

    public static final int EWO_MAX_PERIOD = 35;
    public static final int EWO_MIN_PERIOD = 5;

    // difference between the short-period and the long-period SMA
    private final double compute(final Series sourceCloses, final int minimumPeriod, final int maximumPeriod,
            final int fullIndex) {
        // Example: SMA(5) = 101.2 and SMA(35) = 100.0 give 1.2.
        return ParameterOption.SMA.compute(sourceCloses, minimumPeriod, fullIndex)
                - ParameterOption.SMA.compute(sourceCloses, maximumPeriod, fullIndex);
    }

    public final void compute(final Series sourceCloses, final int minimumPeriod, final int maximumPeriod,
            final OutputSeries main, final int fullIndex, final boolean forceInsert) {
        // The guard uses the fixed 35-point minimum. For example, with 34 closes and index 0, 35 >
        // 34, so nothing is written.
        if (this.getSourceMinimumPoints() + fullIndex > sourceCloses.length()) {
            return;
        }
        final double mainValue = this.compute(sourceCloses, minimumPeriod, maximumPeriod, fullIndex);
        if (forceInsert) {
            main.push(mainValue);
            return;
        }
        main.replaceLast(mainValue);
    }

    public final void compute(final Series sourceCloses, final int minimumPeriod, final int maximumPeriod,
            final OutputSeries main) {
        main.clear();
        // With 40 closes the loop starts at 5 and pushes six values, for indices 5 down to 0.
        int fullIndex = sourceCloses.length() - maximumPeriod;
        if (fullIndex < 0) {
            return;
        }
        while (fullIndex >= 0) {
            this.compute(sourceCloses, minimumPeriod, maximumPeriod, main, fullIndex, true);
            fullIndex--;
        }
    }

    public EwoAlgo(final String parameterCode) {
        super(parameterCode, new String[] { "SMA" });
    }

    public final int getRequiredPoints() {
        return Math.max(EwoAlgo.EWO_MAX_PERIOD, EwoAlgo.EWO_MIN_PERIOD);
    }

    public final int getSourceMinimumPoints() {
        return Math.max(EwoAlgo.EWO_MAX_PERIOD, EwoAlgo.EWO_MIN_PERIOD);
    }

}
