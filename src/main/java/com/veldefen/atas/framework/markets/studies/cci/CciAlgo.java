/*
 * Computes the channel index over a window of period bars that starts at startIncl. The window's
 * HLC3 typical prices are averaged, their mean absolute deviation from that average is found, and
 * the current bar's distance from the average is scaled by 0.015 times that deviation. The
 * full-series compute clears the output and walks startIncl from the oldest complete window down
 * to 0, pushing one value per window. The single-point form first checks that the window fits,
 * then pushes or replaces the last value. The code treats index 0 as the newest bar.
 */
package com.veldefen.atas.framework.markets.studies.cci;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class CciAlgo extends ParameterOption
{
    public static final short CCI_MAIN = 0;

    public CciAlgo(final String code)
    {
        super(code, new String[] { "HLC3" });
    }

    public final int getRequiredPoints(final int period)
    {
        return period;
    }

    public final int getSourceMinimumPoints(final int period)
    {
        return period;
    }

    public final double compute(final Series closes, final Series highs, final Series lows, final int period,
            final int startIncl)
    {
        // HLC3.compute takes highs, lows, closes in that order, not the closes-first order of this
        // method.
        final double currHLC3 = ParameterOption.HLC3.compute(highs, lows, closes, startIncl);

        double ma = 0;

        for (int i = 0; i < period; i++)
        {
            ma += ParameterOption.HLC3.compute(highs, lows, closes, startIncl + i);
        }

        ma /= period;

        double meanDeviation = 0;

        for (int i = 0; i < period; i++)
        {
            meanDeviation += Math.abs(ma - ParameterOption.HLC3.compute(highs, lows, closes, startIncl + i));
        }

        meanDeviation /= period;

        // A flat window, where every typical price is equal, yields 0 instead of a division by
        // zero.
        if (meanDeviation == 0)
        {
        	return 0;
        }

        // Example with period 2, HLC3 12 at startIncl and 10 at the next index: ma is 11, mean
        // deviation is 1, and the result is 1 / 0.015 ≈ 66.67.
        return (currHLC3 - ma) / (0.015 * meanDeviation);
    }

    public final void compute(final Series closes, final Series highs, final Series lows,
            final int period, final OutputSeries cciSeries, final int startIncl, final boolean reverse)
    {
        // The window must fit inside the shortest of the three series. With length 20 and period
        // 20, startIncl 0 passes, while startIncl 1 returns without writing anything.
        if (startIncl + this.getSourceMinimumPoints(period) > Math.min(Math.min(closes.length(), highs.length()),
                lows.length()))
        {
            return;
        }

        final double cci = this.compute(closes, highs, lows, period, startIncl);

        if (reverse)
        {
            cciSeries.push(cci);
        }
        else
        {
            cciSeries.replaceLast(cci);
        }
    }

    public final void compute(final Series closes, final Series highs, final Series lows, final int period,
            final OutputSeries cciSeries)
    {
        cciSeries.clear();

        // Example: a minimum length of 25 and period 20 give 5. The loop then runs for 5, 4, …, 0
        // and pushes six values, oldest window first.
        int startIncl = Math.min(Math.min(closes.length(), highs.length()), lows.length())
                - this.getRequiredPoints(period);

        if (startIncl < 0)
        {
            return;
        }

        while (startIncl >= 0)
        {
            this.compute(closes, highs, lows, period, cciSeries, startIncl--, true);
        }
    }

    public static final int estimate(final int period, final int value1, final int value2, final int value3,
            final short outputIndex)
    {
        // Only output index 0 maps to a value, namely value3; the other arguments are not read.
        if (outputIndex == CciAlgo.CCI_MAIN)
        {
            return value3;
        }

        return 0;
    }
}
