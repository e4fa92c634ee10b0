/*
 * Computes price volume trend: each point adds the close's relative change, times that bar's
 * volume, to the previous point. Offsets count back from the newest bar. The full rebuild clears
 * the output and walks the offsets from the oldest usable one down to 0, calling the single-point
 * overload with updateLastPoint true at each step. That overload computes one point at a given
 * offset and either appends it or replaces the last point.
 */
package com.veldefen.atas.framework.markets.studies.pvt;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class PvtAlgo extends ParameterOption
{

    public PvtAlgo(final String code)
    {

        super(code);
    }

    // Previous value plus the relative close change weighted by volume; starts at zero.
    private final double compute(final Series closes, final Series volumes, final double prevVal, final int offset)
    {

        if (Double.isNaN(prevVal))
        {
            return 0D;
        }
        else
        {
            // Example: close 105, previous close 100, volume 2000 and previous value 50 give (105
            // - 100) / 100 * 2000 + 50 = 150.
            return (closes.valueAt(offset) - closes.valueAt(1 + offset)) / closes.valueAt(1 + offset) * volumes.valueAt(offset) + prevVal;
        }
    }

    public final void compute(final Series closes, final Series volumes, final OutputSeries output, final int offset, final boolean updateLastPoint)
    {

        if (Math.min(closes.length(), volumes.length()) < this.getRequiredPoints() + offset)
        {
            return;
        }

        // When appending, the base is the current last value. When replacing the last point, the
        // base is the one before it (valueAt(1)), so redoing the newest bar builds on the prior
        // point rather than on itself.
        final double newValue = this.compute(closes, volumes, updateLastPoint ? output.value() : output.valueAt(1), offset);
        // A NaN result leaves the output unchanged.
        if (Double.isNaN(newValue))
        {
            return;
        }

        if (updateLastPoint)
        {
            output.push(newValue);
        }
        else
        {
            output.replaceLast(newValue);
        }

    }

    public final void compute(final Series closes, final Series volumes, final OutputSeries output)
    {

        output.clear();
        int offset = Math.min(closes.length(), volumes.length()) - this.getRequiredPoints();
        if (offset < 0)
        {
            return;
        }
        while (offset >= 0)
        {
            this.compute(closes, volumes, output, offset--, true);
        }
    }

    public int getRequiredPoints()
    {

        return 1;
    }

    public final int getSourceMinimumPoints()
    {

        return 1;
    }

}
