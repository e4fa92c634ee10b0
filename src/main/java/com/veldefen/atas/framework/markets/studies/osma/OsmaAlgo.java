/*
 * Computes OsMA from SMAs of one source series, either for one offset or for every offset the
 * source length allows. An offset whose value comes out NaN is skipped and not stored.
 */
package com.veldefen.atas.framework.markets.studies.osma;

import unnamed.OutputSeries;
import unnamed.Series;
import unnamed.ParameterOption;

public class OsmaAlgo extends ParameterOption {

    public OsmaAlgo(String studyCode) {
        super(studyCode, new String[] { "SMA" });
    }

    /**
     * firstPeriod + secondPeriod points are needed, because the oldest SMA sits secondPeriod
     * offsets back and spans firstPeriod points. Example: 12 and 26 need 38.
     */
    public int getSourceMinimumPoints(int param1, int param2) {
        return param1 + param2;
    }

    public int getRequiredPoints(int param1, int param2) {
        return param1 + param2;
    }

    // SMA at the offset minus the average of the secondPeriod SMA values preceding it.
    private final double compute(Series source, int firstPeriod, int secondPeriod, int offset) {
        double val = 0;

        for (int j = 0; j < secondPeriod; j++) {
            final double m = ParameterOption.SMA.compute(source, firstPeriod, offset + j + 1);
            val += m;
        }

        if (Double.isNaN(val)) return Double.NaN;

        return ParameterOption.SMA.compute(source, firstPeriod, offset) - val / secondPeriod;
    }

    public final void compute(Series source, int firstPeriod, int secondPeriod, OutputSeries target,
                              int offset, boolean firstRun) {
        if (source.length() < offset + getRequiredPoints(firstPeriod, secondPeriod)) {
            return;
        }

        final double val = compute(source, firstPeriod, secondPeriod, offset);

        // NaN results are dropped, whether they come from a NaN SMA or from secondPeriod 0, which
        // gives 0.0/0. target can therefore hold fewer values than the offsets tried.
        if (!Double.isNaN(val)) {
            if (firstRun) {
                target.push(val);
            } else {
                target.replaceLast(val);
            }
        }
    }

    public final void compute(Series source, int firstPeriod, int secondPeriod, OutputSeries target) {
        target.clear();

        // Example: periods 12 and 26 with 40 closes give 2, so offsets 2, 1 and 0 are computed
        // oldest first. With fewer than 38 closes the index is negative and target stays empty.
        final int mostRecentIndex = source.length() - getRequiredPoints(firstPeriod, secondPeriod);

        if (mostRecentIndex < 0) {
            return;
        }

        for (int i = mostRecentIndex; i >= 0; i--) {
            compute(source, firstPeriod, secondPeriod, target, i, true);
        }
    }

}
