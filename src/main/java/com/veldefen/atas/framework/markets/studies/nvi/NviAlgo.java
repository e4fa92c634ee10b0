/*
 * Computes the Negative Volume Index, where index 0 is the newest bar and offset + 1 is the bar
 * before it. The value starts at 1 and moves only on bars whose volume is below the previous bar's
 * volume, scaled by that bar's fractional close change. The full compute walks from the oldest
 * usable bar to the newest and pushes one value per bar. The incremental compute takes its base
 * value from what the destination already holds.
 */
package com.veldefen.atas.framework.markets.studies.nvi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class NviAlgo extends ParameterOption {

    public final void compute(Series sourceCloses, Series sourceVolumes, OutputSeries destination, int offsetPosition, boolean insertNewData) {

        // Two bars are needed at the offset and the one after it. For example, with 5 bars offset
        // 3 passes (2 + 3 = 5) but offset 4 returns without writing.
        if (this.getRequiredPoints() + offsetPosition > Math.min(sourceCloses.length(), sourceVolumes.length())) {
            return;
        }
        if (Math.min(sourceCloses.length(), sourceVolumes.length()) < (1 + offsetPosition)) {
            return;
        }

        // On insert, the newest stored output is the base. On replace, the base is the value
        // before the newest one, because the newest is about to be overwritten.
        double previous = insertNewData ? destination.value() : destination.valueAt(1);

        // An empty destination yields NaN, so the series starts from 1. For example, with base 1,
        // close 102 after 100 and lower volume, the result is 1 + 0.02 × 1 = 1.02; without lower
        // volume it stays 1.
        previous = this.compute(
                sourceCloses,
                sourceVolumes,
                Double.isNaN(previous) ? 1 : previous,
                offsetPosition
        );

        // NaN results, from a missing previous volume, are not written, so the output can hold
        // fewer points than the inputs.
        if (!Double.isNaN(previous)) {
            if (insertNewData) {
                destination.push(previous);
            } else {
                destination.replaceLast(previous);
            }
        }
    }

    public final void compute(Series sourceCloses, Series sourceVolumes, OutputSeries destination) {

        destination.clear();

        // With 3 bars, start is 2: that first pass fails the two-bar check and writes nothing,
        // then offsets 1 and 0 push two values.
        int start = Math.min(sourceCloses.length(), sourceVolumes.length()) - 1;
        if (start < 0) {
            return;
        }
        for (int i = start; i >= 0; i--) {
            this.compute(sourceCloses, sourceVolumes, destination, i, true);
        }
    }

    /**
     * Caution: Assumes that data contains at least two records!
     */
    private final double compute(Series sourceCloses, Series sourceVolumes, double previous, int offsetPosition) {
        // no previous volume
        if (Double.isNaN(sourceVolumes.valueAt(offsetPosition + 1))) {
            // Without a previous volume no comparison is possible, so the caller skips this bar.
            return Double.NaN;
        }

        // compute the NVI
        return sourceVolumes.valueAt(offsetPosition) < sourceVolumes.valueAt(offsetPosition + 1) ? previous + (sourceCloses.valueAt(offsetPosition) - sourceCloses.valueAt(offsetPosition + 1)) / sourceCloses.valueAt(offsetPosition + 1) * previous : previous;
    }

    public NviAlgo (String code)
    {
        super(code);
    }


    /**
     * The current bar plus the one before it.
     */
    public final int getRequiredPoints() {
        return this.getSourceMinimumPoints();
    }

    public final int getSourceMinimumPoints() {
        return 2;
    }
}
