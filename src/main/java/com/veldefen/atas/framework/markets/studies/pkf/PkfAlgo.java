package com.veldefen.atas.framework.markets.studies.pkf;

import com.veldefen.atas.framework.markets.studies.MvgAlgo;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Holds the PKF computation. The option names given to the constructor are the same five averages,
 * in the same order, that PkfProperty offers for the %D line.
 */
public class PkfAlgo extends ParameterOption
{
    /**
     * Instantiates a new PKF algorithm.
     * 
     * @param code
     *            the code of the algorithm.
     */
    public PkfAlgo(final String code)
    {
        super(code, new String[]
        { "SMA", "EMA", "TMA", "WMA", "WSMA" });
    }

    /**
     * Computes the %K value at the given index.
     * 
     * @param sourceHighs
     *            the values of the High time series.
     * @param sourceLows
     *            the values of the Low time series.
     * @param sourceCloses
     *            the values of the Close time series.
     * @param period
     *            the number of points used in the calculation of the %K value.
     * @param startIndex
     *            the index of the source data at which the computation is done.
     * @return the computed %K value, 50 when the highest high equals the lowest low, or NaN if any input is NaN.
     */
    public final double compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
            final int period, final int startIndex)
    {
        // %K = (close - lowest low) / (highest high - lowest low) * 100, using period points at
        // startIndex. Example: close 12, lowest low 10 and highest high 20 give 20.
        final double close = sourceCloses.valueAt(startIndex);
        final double min = this.computeMin(sourceLows, period, startIndex);
        final double max = this.computeMax(sourceHighs, period, startIndex);

        if (!Double.isNaN(min) && !Double.isNaN(max) && !Double.isNaN(close))
        {
            final double diffClose = close - min;

            final double diff = max - min;
            // A flat window would give 0/0, so %K is placed mid-range at 50 instead.
            if (diff == 0)
            {
                return 50;
            }

            return (diffClose / diff) * 100;
        }
        return Double.NaN;
    }

    /**
     * Computes the new value of the %K of the PKF algorithm, and also updates the %D line as a moving average of the %K line.
     * <p>
     * This method is supposed to be called when new data is received.
     * 
     * @param highs
     *            the "high" values of the bars from which the PKF indicator must be computed.
     * @param lows
     *            the "low" values of the bars from which the PKF indicator must be computed.
     * @param closes
     *            the "close" values of the bars from which the PKF indicator must be computed.
     * @param period
     *            the period of the PKF indicator.
     * @param smaPeriod
     *            the period of the moving average that generates the %D line.
     * @param smaAlgo
     *            the average to be used in the computation of the %D line.
     * @param percentK
     *            the series in which the %K values will be found.
     * @param percentD
     *            the series in which the %D values will be found.
     * @param startIndex
     *            the index of the source data at which the %K value is computed.
     * @param isNewBar
     *            whether the new values correspond to a new bar (so the last value of the existing series must not be replaced).
     */
    public final void compute(final Series highs, final Series lows, final Series closes, final int period,
            final int smaPeriod, final MvgAlgo smaAlgo, final OutputSeries percentK, final OutputSeries percentD, final int startIndex,
            final boolean isNewBar)
    {
        // With startIndex 0 and period 14, each of highs, lows and closes must hold at least 14
        // points. Otherwise both outputs are left untouched.
        if (startIndex + this.getRequiredPoints(period, smaPeriod, smaAlgo) > Math.min(Math.min(highs.length(), lows.length()),
                closes.length()))
        {
            // if the source high, low and close data are not deep enough to create a value, then nothing is computed and the calculated series are not
            // modified.
            return;
        }

        final double percentKValue = this.compute(highs, lows, closes, period, startIndex);

        if (isNewBar)
        {
            percentK.push(percentKValue);
        }
        else
        {
            // The same bar is updated, so its previous %K is overwritten and no point is added.
            // Unlike the full rebuild, a NaN result is stored here.
            percentK.replaceLast(percentKValue);
        }

        // %D is updated only after %K holds the new value, because %D averages the %K series.
        smaAlgo.compute(percentK, smaPeriod, percentD, 0, isNewBar);
    }

    /**
     * Computes all %K values of the PKF indicator from the oldest usable source point to the newest, skipping NaN values, and then the %D values as a
     * moving average of the %K line. Both output series are cleared first.
     * 
     * @param highs
     *            the "high" values of the bars from which the PKF indicator must be computed.
     * @param lows
     *            the "low" values of the bars from which the PKF indicator must be computed.
     * @param closes
     *            the "close" values of the bars from which the PKF indicator must be computed.
     * @param period
     *            the period of the PKF indicator.
     * @param smaPeriod
     *            the period of the moving average that generates the %D line.
     * @param smaAlgo
     *            the average to be used in the computation of the %D line.
     * @param percentK
     *            the series in which the %K values will be found.
     * @param percentD
     *            the series in which the %D values will be found.
     */
    public final void compute(final Series highs, final Series lows, final Series closes, final int period,
            final int smaPeriod, final MvgAlgo smaAlgo, final OutputSeries percentK, final OutputSeries percentD)
    {
        // Both series are cleared first so that a rebuild never mixes old and new points.
        percentK.clear();
        percentD.clear();

        final int seriesLength = Math.min(highs.length(), Math.min(lows.length(), closes.length()));
        // This is the highest usable index. Example: 20 points and period 14 give 6, so indices 6
        // down to 0 yield up to 7 %K values.
        final int hlcOffset = seriesLength - this.getRequiredPoints(period, smaPeriod, smaAlgo);

        if (hlcOffset < 0)
        {
            // not enough source points to create a value, so the output series stay empty.
            return;
        }

        // Indices are visited from the highest down to 0, so the value for index 0 is appended
        // last.
        for (int index = hlcOffset; index >= 0; index--)
        {
            final double percentKValue = this.compute(highs, lows, closes, period, index);

            // NaN results are dropped, so %K can hold fewer points than the number of indices
            // visited.
            if (!Double.isNaN(percentKValue))
            {
                percentK.push(percentKValue);
            }
        }

        smaAlgo.compute(percentK, smaPeriod, percentD);
    }

    /**
     * Returns the number of source points required to compute a single %K value, in addition to the index of the %K value that is computed.
     * 
     * @param period the period of the %K series.
     * @param smaPeriod the period of the smoothening of %K series in order to obtain the %D series.
     * @param smaAlgo the algorithm used for the smoothening of %K series to obtain the %D series.
     * 
     * @return the minimum number of source points required to be able to obtain one %K value.
     */
    public final int getRequiredPoints(final int period, final int smaPeriod, final MvgAlgo smaAlgo)
    {
        // Only period is used; smaPeriod and smaAlgo do not change the result.
        return period;
    }

    public final int getSourceMinimumPoints(final int period, final int smaPeriod, final MvgAlgo smaAlgo)
    {
        // The first %D needs the average's minimum count of %K values. Consecutive %K windows
        // shift by one point, so that many windows span period + count - 1 sources. Example:
        // period 14 and an average needing 3 points give 16.
        return period + smaAlgo.getSourceMinimumPoints(smaPeriod) - 1;
    }
}
