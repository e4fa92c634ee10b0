/*
 * Computes a line from closes as the latest RSI momentum plus a moving average of a second RSI,
 * then smooths that line with a fast and a slow SMA. The full overload clears all eleven series
 * and replays the per-bar overload from the highest usable index down to 0. The per-bar overload
 * chains RSI, MOM and SMA steps, each reading the series the previous step just wrote.
 */
package com.veldefen.atas.framework.markets.studies.cbci;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class CbciAlgo extends ParameterOption {
    public CbciAlgo(final String paramName) {
        super(paramName, new String[] {
            "RSI", "SMA", "MOM"
        });
    }

    public final void compute(final Series closeValues, final int rsiPeriod, final int rsiMomPeriod,
            final int rsiMaPeriod, final int smaPeriod, final int fastPeriod, final int slowPeriod,
            final OutputSeries tempRsiAverageGain, final OutputSeries tempRsiAverageLoss,
            final OutputSeries tempRsi, final OutputSeries tempRsiMom, final OutputSeries tempRsiMaAverageGain,
            final OutputSeries tempRsiMaAverageLoss, final OutputSeries tempRsiMa, final OutputSeries tempRsiSma,
            final OutputSeries destCbCi, final OutputSeries fastCbCi, final OutputSeries slowCbCi) {
        tempRsiAverageGain.clear();
        tempRsiAverageLoss.clear();
        tempRsi.clear();
        tempRsiMom.clear();
        tempRsiMaAverageGain.clear();
        tempRsiMaAverageLoss.clear();
        tempRsiMa.clear();
        tempRsiSma.clear();
        destCbCi.clear();
        fastCbCi.clear();
        slowCbCi.clear();

        // The start index is the input length minus the smaller RSI period. For example, 100
        // closes with periods 14 and 3 give 97, so 98 steps run for indices 97 down to 0.
        int index = closeValues.length() - (getRequiredPoints(rsiPeriod, rsiMomPeriod, rsiMaPeriod, smaPeriod,
                    fastPeriod, slowPeriod));

        if (index >= 0) {
            while (index >= 0) {
                compute(closeValues, rsiPeriod, rsiMomPeriod, rsiMaPeriod, smaPeriod, fastPeriod, slowPeriod,
                    tempRsiAverageGain, tempRsiAverageLoss, tempRsi, tempRsiMom, tempRsiMaAverageGain,
                    tempRsiMaAverageLoss, tempRsiMa, tempRsiSma, destCbCi, fastCbCi, slowCbCi, index--, true);
            }
        }
    }

    public final void compute(final Series closeValues, final int rsiPeriod, final int rsiMomPeriod,
            final int rsiMaPeriod, final int smaPeriod, final int fastPeriod, final int slowPeriod,
            final OutputSeries tempRsiAverageGain, final OutputSeries tempRsiAverageLoss,
            final OutputSeries tempRsi, final OutputSeries tempRsiMom, final OutputSeries tempRsiMaAverageGain,
            final OutputSeries tempRsiMaAverageLoss, final OutputSeries tempRsiMa, final OutputSeries tempRsiSma,
            final OutputSeries destCbCi, final OutputSeries fastCbCi, final OutputSeries slowCbCi,
            final int index, final boolean updateCurrent) {
        final int requiredPoints = getRequiredPoints(rsiPeriod, rsiMomPeriod, rsiMaPeriod, smaPeriod, fastPeriod,
                slowPeriod);

        // Skips any index that lacks requiredPoints closes from it to the end of the input: 97 + 3
        // = 100 passes for 100 closes, while 98 would not.
        if (index + requiredPoints <= closeValues.length()) {
            RSI.compute(closeValues, rsiPeriod, tempRsiAverageGain, tempRsiAverageLoss, tempRsi, index,
                updateCurrent);

            // MOM and SMA read at offset 0, the value RSI has just written, so each RSI call must
            // come before the step that consumes it.
            MOM.compute(tempRsi, rsiMomPeriod, tempRsiMom, 0, updateCurrent);

            RSI.compute(closeValues, rsiMaPeriod, tempRsiMaAverageGain, tempRsiMaAverageLoss, tempRsiMa,
                index, updateCurrent);

            SMA.compute(tempRsiMa, smaPeriod, tempRsiSma, 0, updateCurrent);

            // If either term is NaN, nothing is written to cb, and fast and slow are not updated
            // for this index.
            final double cbSmaSumValue = tempRsiMom.value() + tempRsiSma.value();

            if (!Double.isNaN(cbSmaSumValue)) {
                if (updateCurrent) {
                    destCbCi.push(cbSmaSumValue);
                } else {
                    destCbCi.replaceLast(cbSmaSumValue);
                }

                // Both averages read cb after the new point is in place.
                SMA.compute(destCbCi, fastPeriod, fastCbCi, 0, updateCurrent);

                SMA.compute(destCbCi, slowPeriod, slowCbCi, 0, updateCurrent);
            }
        }
    }

    public final int getRequiredPoints(final int rsiPeriod, final int rsiMomPeriod, final int rsiMaPeriod,
            final int smaPeriod, final int fastPeriod, final int slowPeriod) {
        return Math.min(rsiPeriod, rsiMaPeriod);
    }

    public final int getSourceMinimumPoints(final int rsiPeriod, final int rsiMomPeriod, final int rsiMaPeriod,
            final int smaPeriod, final int fastPeriod, final int slowPeriod) {
        // With periods 14, 9, 3, 3, 13 and 33 this gives max(24, 6) + 33 - 1 = 56.
        return Math.max(rsiPeriod + rsiMomPeriod + 1, rsiMaPeriod + smaPeriod) + Math.max(fastPeriod, slowPeriod) - 1;
    }
}
