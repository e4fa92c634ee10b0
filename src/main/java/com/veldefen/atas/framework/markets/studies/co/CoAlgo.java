package com.veldefen.atas.framework.markets.studies.co;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * {@link CoAlgo} algorithm.
 *
 */
public class CoAlgo extends ParameterOption {

    /** Class constructor based on parameters. */
    public CoAlgo(final String code) {
        // The listed codes match the two algorithms compute calls into.
        super(code, new String[] { "AD", "EMA" });
    }

    /** Computes the output point at the specified index and stores it in the target series. */
    public final void compute(final Series sourceCloses, final Series sourceHighs, final Series sourceLows, final Series sourceVolumes,
            final int longPeriod, final double longSmoothFactor, final int shortPeriod, final double shortSmoothFactor, final OutputSeries tempAcd,
            final OutputSeries tempMae10, final OutputSeries tempMae3, final OutputSeries target, final int startIndex, final boolean newBar) {
        // Required points is always 1, so this only returns when startIndex is at or past the end
        // of the shortest of the four sources.
        if (startIndex + this.getRequiredPoints(longPeriod, shortPeriod) > Math.min(Math.min(sourceCloses.length(), sourceHighs.length()),
                Math.min(sourceLows.length(), sourceVolumes.length()))) {
            return;// Not enough data points.
        }

        // AD must run first, because both EMAs below read tempAcd.
        ParameterOption.AD.compute(sourceCloses, sourceHighs, sourceLows, sourceVolumes, tempAcd, startIndex, newBar);
        // Each EMA runs only once tempAcd holds enough points for its period. Until then its
        // temporary series is left unchanged.
        if (EMA.getSourceMinimumPoints(shortPeriod) <= tempAcd.length()) {
            ParameterOption.EMA.compute(tempAcd, shortPeriod, shortSmoothFactor, tempMae3, 0, newBar);
        }
        if (EMA.getSourceMinimumPoints(longPeriod) <= tempAcd.length()) {
            ParameterOption.EMA.compute(tempAcd, longPeriod, longSmoothFactor, tempMae10, 0, newBar);
        }

        // Output needs max(long, short) source points from startIndex. With periods 10 and 3 at
        // index 0, all four sources need at least 10 points.
        if (startIndex + this.getSourceMinimumPoints(longPeriod, shortPeriod) > Math.min(Math.min(sourceCloses.length(), sourceHighs.length()),
                Math.min(sourceLows.length(), sourceVolumes.length()))) {
            return;// Not enough data points.
        }

        // Oscillator value is the short-period EMA minus the long-period EMA.
        final double value = (tempMae3.value() - tempMae10.value());
        // When newBar is true the last point of target is replaced; when it is false a point is
        // appended.
        if (newBar) {
            target.push(value);
        } else {
            target.replaceLast(value);
        }
    }

    /** Clears all series and recomputes them from the source series. */
    public final void compute(final Series sourceCloses, final Series sourceHighs, final Series sourceLows, final Series sourceVolumes,
            final int longPeriod, final double longSmoothFactor, final int shortPeriod, final double shortSmoothFactor, final OutputSeries tempAcd,
            final OutputSeries tempMae10, final OutputSeries tempMae3, final OutputSeries target) {
        // All four series are cleared, so no point from an earlier computation is mixed into the
        // rebuilt ones.
        tempAcd.clear();
        tempMae10.clear();
        tempMae3.clear();
        target.clear();

        // Since required points is 1, this is the shortest source length minus 1. A shortest
        // length of 50 gives 49, so the loop runs for indices 49 down to 0.
        int startIndex = Math.min(Math.min(sourceCloses.length(), sourceHighs.length()), Math.min(sourceLows.length(), sourceVolumes.length()))
                - this.getRequiredPoints(longPeriod, shortPeriod);
        // Only an empty source makes this negative.
        if (startIndex < 0) {
            return; // Not enough data points.
        }
        // Counts down so that index 0 is computed last.
        while (startIndex >= 0) {
            this.compute(sourceCloses, sourceHighs, sourceLows, sourceVolumes, longPeriod, longSmoothFactor, shortPeriod, shortSmoothFactor, tempAcd,
                    tempMae10, tempMae3, target, startIndex--, true);
        }
    }

    /** Returns the count of required data points to generate one returned data point. */
    public final int getRequiredPoints(final int longPeriod, final int shortPeriod) {
        // Fixed at 1 whatever the periods are. The period requirement is checked separately
        // through getSourceMinimumPoints.
        return 1;
    }

    /** Returns the mininum count required to calculate one output data point. */
    public final int getSourceMinimumPoints(final int longPeriod, final int shortPeriod) {
        // Periods 10 and 3 give 10.
        return Math.max(longPeriod, shortPeriod);
    }

}
