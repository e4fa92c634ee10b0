/*
 * Computes the oscillator from two SMAs of one source series. It can compute a single offset,
 * writing into an output series, or compute every offset the source length allows.
 */
package com.veldefen.atas.framework.markets.studies.osc;

import unnamed.OutputSeries;
import unnamed.Series;
import unnamed.ParameterOption;

public class OscAlgo extends ParameterOption {

    public OscAlgo(String studyCode) {
        super(studyCode, new String[] { "SMA" });
    }

    /**
     * Both counts are the larger period, because each SMA reaches that many points back from its
     * offset.
     */
    public final int getSourceMinimumPoints(int param1, int param2) {
        return Math.max(param1, param2);
    }

    public final int getRequiredPoints(int param1, int param2) {
        return Math.max(param1, param2);
    }

    // Percentage difference of the short SMA over the long SMA, relative to the short SMA.
    private final double compute(Series source, int longPeriod, int shortPeriod, int offset) {
        return (ParameterOption.SMA.compute(source, shortPeriod, offset) - ParameterOption.SMA.compute(source, longPeriod, offset))
                / ParameterOption.SMA.compute(source, shortPeriod, offset) * 100;
    }

    public final void compute(Series source, int longPeriod, int shortPeriod, OutputSeries target,
                              int offset, boolean onPrecedingData) {
        // When too few points lie behind this offset, nothing is written and target keeps its
        // contents.
        if (offset + getRequiredPoints(longPeriod, shortPeriod) > source.length()) {
            return;
        }

        final double val = compute(source, longPeriod, shortPeriod, offset);

        // true appends a new value; false overwrites the last value already in target.
        if (onPrecedingData) {
            target.push(val);
        } else {
            target.replaceLast(val);
        }
    }

    public final void compute(Series source, int longPeriod, int shortPeriod, OutputSeries target) {
        target.clear();

        // Offsets count back from the newest point, so the loop pushes the oldest computable value
        // first and offset 0 last. Example: periods 28 and 14 with 30 closes give offset 2, so
        // three values are pushed. With 27 closes offset is -1 and target stays cleared.
        final int offset = source.length() - getRequiredPoints(longPeriod, shortPeriod);

        if (offset < 0) {
            return;
        }

        for (int i = offset; i >= 0; i--) {
            compute(source, longPeriod, shortPeriod, target, i, true);
        }
    }

}
