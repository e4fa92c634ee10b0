package com.veldefen.atas.framework.markets.studies.cog;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * {@link CogAlgo} algorithm.
 *
 */
public class CogAlgo extends ParameterOption {

    /** Class constructor based on parameters. */
    public CogAlgo(final String code) {
        super(code);
    }

    /** Returns the negated position-weighted average of the closes starting at the specified index. */
    public final double compute(final Series sourceCloses, final int period, final int startIndex) {
        // The loop runs period times and reads indexes startIndex through startIndex + period - 1.
        // With period 3 and closes 1, 2, 3: count = 1·1 + 2·2 + 3·3 = 14, sum = 6, result −14 / 6
        // ≈ −2.333.
        double count = 0;
        double sumCount = 0;
        for (int i = 0; i < period; i++) {
            count += ((i + 1) * sourceCloses.valueAt(i + startIndex));
            sumCount += (sourceCloses.valueAt(i + startIndex));
        }
        // A zero sum of closes returns 0.0 instead of dividing by zero.
        if (sumCount == 0) {
            return 0.0;
        }

        return (-1) * (count / sumCount);
    }

    /** Computes the output point at the specified index and stores it in the target series. */
    public final void compute(final Series sourceCloses, final int period, final OutputSeries target, final int startIndex, final boolean newBar) {
        // Returns when there are fewer than startIndex + period closes.
        if (sourceCloses.length() < startIndex + this.getRequiredPoints(period)) {
            return; // Not enough data points.
        }
        final double value = this.compute(sourceCloses, period, startIndex);
        // A NaN result leaves target unchanged.
        if (!Double.isNaN(value)) {
            if (newBar) {
                target.push(value);
            } else {
                target.replaceLast(value);
            }
        }
    }

    /** Clears the target series and recomputes it from the source series. */
    public final void compute(final Series sourceCloses, final int period, final OutputSeries target) {
        target.clear();

        // Starts from the last index, so index 0 is computed last. An empty series returns at
        // once.
        int startIndex = sourceCloses.length() - 1;
        if (startIndex < 0) {
            return; // Not enough data points.
        }
        while (startIndex >= 0) {
            this.compute(sourceCloses, period, target, startIndex--, true);
        }
    }

    /** Returns the count of required data points to generate one returned data point. */
    public final int getRequiredPoints(final int period) {
        // Equal to the period; 10 with the default.
        return period;
    }

    /** Returns the mininum count required to calculate one output data point. */
    public final int getSourceMinimumPoints(final int period) {
        return period;
    }

}
