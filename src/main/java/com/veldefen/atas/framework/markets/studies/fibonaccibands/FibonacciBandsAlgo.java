/*
 * Computes Fibonacci bands: an exponential moving average of closes stored in the caller's
 * tempMae, then eight levels offset from it by fixed multiples of the average true range. The
 * single-index overload checks two length limits and writes the average first. It writes the bands
 * only if the longer period also fits, then either appends or overwrites. The full overload clears
 * all nine series and walks the index from the highest fitting value down to 0, appending each
 * time.
 */
package com.veldefen.atas.framework.markets.studies.fibonaccibands;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class FibonacciBandsAlgo extends ParameterOption {

    public final void compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
            final int maPeriod, final int atrPeriod, final OutputSeries tempMae,
            final OutputSeries targetUpperB1, final OutputSeries targetUpperB2, final OutputSeries targetUpperB3,
            final OutputSeries targetUpperB4, final OutputSeries targetLowerB1, final OutputSeries targetLowerB2,
            final OutputSeries targetLowerB3, final OutputSeries targetLowerB4,
            final int fullIndex, final boolean forceInsert) {
        // Lengths are compared against the shortest of the three inputs, so a short highs or lows
        // series also limits how much of the closes is used.
        if (fullIndex + this.getRequiredPoints(maPeriod, atrPeriod) > Math.min(Math.min(sourceHighs.length(), sourceLows.length()),
                sourceCloses.length())) {
            return;
        }
        // MA series is safe because of the previous check
        ParameterOption.EMA.compute(sourceCloses, maPeriod, 2.0D / (maPeriod + 1), tempMae, fullIndex, forceInsert);
        // The EMA step above uses smoothing 2/(maPeriod+1), about 0.1333 for 14. This guard needs
        // max(maPeriod, atrPeriod) points, so tempMae can gain a value while the bands do not. For
        // example, with maPeriod 10, atrPeriod 20, 15 points and index 0, the first check passes
        // and this one returns.
        if ((fullIndex + this.getSourceMinimumPoints(maPeriod,
                atrPeriod)) > Math.min(Math.min(sourceHighs.length(), sourceLows.length()), sourceCloses.length())) {
            return;
        }
        // Example: an average of 100 and an ATR of 2 give upper levels 103.24, 105.24, 108.46 and
        // 102, and lower levels 96.76, 94.76, 91.54 and 98.
        final double targetUpperB1Level = tempMae.value()
                + 1.62D * ParameterOption.ATR.compute(sourceCloses, sourceHighs, sourceLows, atrPeriod, fullIndex);
        final double targetUpperB2Level = tempMae.value()
                + 2.62D * ParameterOption.ATR.compute(sourceCloses, sourceHighs, sourceLows, atrPeriod, fullIndex);
        final double targetUpperB3Level = tempMae.value()
                + 4.23D * ParameterOption.ATR.compute(sourceCloses, sourceHighs, sourceLows, atrPeriod, fullIndex);
        final double targetUpperB4Level = tempMae.value()
                + 1.00D * ParameterOption.ATR.compute(sourceCloses, sourceHighs, sourceLows, atrPeriod, fullIndex);
        final double targetLowerB1Level = tempMae.value()
                - 1.62D * ParameterOption.ATR.compute(sourceCloses, sourceHighs, sourceLows, atrPeriod, fullIndex);
        final double targetLowerB2Level = tempMae.value()
                - 2.62D * ParameterOption.ATR.compute(sourceCloses, sourceHighs, sourceLows, atrPeriod, fullIndex);
        final double targetLowerB3Level = tempMae.value()
                - 4.23D * ParameterOption.ATR.compute(sourceCloses, sourceHighs, sourceLows, atrPeriod, fullIndex);
        final double targetLowerB4Level = tempMae.value()
                - 1.00D * ParameterOption.ATR.compute(sourceCloses, sourceHighs, sourceLows, atrPeriod, fullIndex);
        // Either every band gets one appended value or every band has its last value replaced, so
        // the eight bands always stay the same length.
        if (forceInsert) {
            targetUpperB1.push(targetUpperB1Level);
            targetUpperB2.push(targetUpperB2Level);
            targetUpperB3.push(targetUpperB3Level);
            targetUpperB4.push(targetUpperB4Level);

            targetLowerB1.push(targetLowerB1Level);
            targetLowerB2.push(targetLowerB2Level);
            targetLowerB3.push(targetLowerB3Level);
            targetLowerB4.push(targetLowerB4Level);
            return;
        }
        targetUpperB1.replaceLast(targetUpperB1Level);
        targetUpperB2.replaceLast(targetUpperB2Level);
        targetUpperB3.replaceLast(targetUpperB3Level);
        targetUpperB4.replaceLast(targetUpperB4Level);

        targetLowerB1.replaceLast(targetLowerB1Level);
        targetLowerB2.replaceLast(targetLowerB2Level);
        targetLowerB3.replaceLast(targetLowerB3Level);
        targetLowerB4.replaceLast(targetLowerB4Level);
    }

    public final void compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
            final int maPeriod, final int atrPeriod, final OutputSeries tempMae,
            final OutputSeries targetUpperB1, final OutputSeries targetUpperB2, final OutputSeries targetUpperB3,
            final OutputSeries targetUpperB4, final OutputSeries targetLowerB1, final OutputSeries targetLowerB2,
            final OutputSeries targetLowerB3, final OutputSeries targetLowerB4
    ) {
        tempMae.clear();
        targetUpperB1.clear();
        targetUpperB2.clear();
        targetUpperB3.clear();
        targetUpperB4.clear();

        targetLowerB1.clear();
        targetLowerB2.clear();
        targetLowerB3.clear();
        targetLowerB4.clear();
        // Example: a shortest input of 50, maPeriod 14 and atrPeriod 20 give a start of 36.
        // tempMae gets 37 values, but the bands start at index 30 (30 + 20 = 50), so each band
        // gets 31 values.
        int fullIndex = Math.min(Math.min(sourceHighs.length(), sourceLows.length()), sourceCloses.length())
                - this.getRequiredPoints(maPeriod, atrPeriod);
        if (fullIndex < 0) {
            return;
        }
        while (fullIndex >= 0) {
            this.compute(sourceHighs, sourceLows, sourceCloses, maPeriod, atrPeriod, tempMae, targetUpperB1,
                    targetUpperB2, targetUpperB3, targetUpperB4, targetLowerB1, targetLowerB2, targetLowerB3,
                    targetLowerB4, fullIndex, true);
            fullIndex--;
        }
    }

    public FibonacciBandsAlgo(final String parameterCode) {
        super(parameterCode, new String[] { "EMA", "ATR" });
    }

    /**
     * Depends only on maPeriod; it sets the outer guard and the rebuild start.
     */
    public final int getRequiredPoints(final int maPeriod, final int atrPeriod) {
        return maPeriod;
    }

    /**
     * Point count the bands need, covering both periods.
     */
    public final int getSourceMinimumPoints(final int maPeriod, final int atrPeriod) {
        return Math.max(maPeriod, atrPeriod);
    }

}
