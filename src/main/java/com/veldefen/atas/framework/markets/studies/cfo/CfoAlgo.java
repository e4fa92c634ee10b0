/*
 * Computes a forecast oscillator from closes. First a simple moving average of maPeriod closes is
 * taken. A least-squares line is then fitted through the regrPeriod SMA values that precede the
 * current one and projected to the current bar. The output is the close's percent distance from
 * that projection. The full-series form clears both series and walks startIncl from the oldest
 * usable bar down to 0, pushing as it goes. The single-point form extends the SMA first and writes
 * output only once enough SMA history exists.
 */
package com.veldefen.atas.framework.markets.studies.cfo;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class CfoAlgo extends ParameterOption
{
    public CfoAlgo(final String code)
    {
        super(code, new String[] { "SMA" });
    }

    public final int getRequiredPoints(final int maPeriod, final int regrPeriod)
    {
        // Only maPeriod closes are needed to produce an SMA value, so regrPeriod is not read here.
        return maPeriod;
    }

    public final int getSourceMinimumPoints(final int maPeriod, final int regrPeriod)
    {
        // Counts the closes for one SMA plus those for the regrPeriod earlier SMA values the
        // regression needs.
        return maPeriod + regrPeriod;
    }

    public final void compute(final Series closes, final int maPeriod, final int regrPeriod, final OutputSeries sma,
            final OutputSeries cfoSeries, final int startIncl, final boolean reverse)
    {
        if (startIncl + this.getRequiredPoints(maPeriod, regrPeriod) > closes.length())
        {
            return;
        }

        ParameterOption.SMA.compute(closes, maPeriod, sma, startIncl, reverse);

        // The regression needs regrPeriod earlier SMA values plus the current one at index 0;
        // until then, only the SMA advances.
        if (sma.length() < regrPeriod + 1)
        {
            return;
        }

        final double cfo;
        final double b;
        final double m;

        {
            double SUMxy = 0;
            double SUMxi = 0;
            double SUMxix = 0;
            double SUMyi = 0;

            // Least-squares line through the previous regrPeriod moving average values
            for (int i = 0; i < regrPeriod; i++)
            {
                // x counts bars from the oldest close, so each step to sma index i+1 lies one bar
                // earlier. For example, with length 10 and startIncl 0, x runs 8, 7, and so on.
                final int x = closes.length() - 1 - (i + 1) - startIncl;
                final double y = sma.valueAt(i + 1);

                SUMxy += (x * y);
                SUMxi += x;
                SUMxix += (x * x);
                SUMyi += sma.valueAt(i + 1);
            }

            // With a single point the denominator would be 0, so the slope is forced to 0 and b
            // becomes that one SMA value.
            m = regrPeriod == 1 ? 0 : (regrPeriod * SUMxy - SUMxi * SUMyi) / (regrPeriod * SUMxix - SUMxi * SUMxi);
            b = (SUMyi - (m * SUMxi)) / regrPeriod;

            // Example: SMA 10 at x 8 and 9 at x 7 give m 1 and b 2, so the projection at x 9 is
            // 11. A close of 12 then yields 100 × (12 − 11) / 12 ≈ 8.33.
            final double y = b + m * (closes.length() - 1 - startIncl);

            cfo = 100 * (closes.valueAt(startIncl) - y) / closes.valueAt(startIncl);
        }

        if (reverse)
        {
            cfoSeries.push(cfo);
        }
        else
        {
            cfoSeries.replaceLast(cfo);
        }
    }

    public final void compute(final Series closes, final int maPeriod, final int regrPeriod,
            final OutputSeries sma, final OutputSeries cfoSeries)
    {
        sma.clear();
        cfoSeries.clear();

        // Example: 30 closes with maPeriod 1 give startIncl 29, so the loop makes 30 calls, from
        // 29 down to 0.
        int startIncl = closes.length() - this.getRequiredPoints(maPeriod, regrPeriod);

        if (startIncl < 0)
        {
            return;
        }

        while (startIncl >= 0)
        {
            this.compute(closes, maPeriod, regrPeriod, sma, cfoSeries, startIncl--, true);
        }
    }
}
