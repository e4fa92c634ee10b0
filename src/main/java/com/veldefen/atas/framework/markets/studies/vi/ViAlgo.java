/*
 * Computes one VI value per position of the closes series and writes it into an output series. The
 * per-position overload writes one value, either pushed or overwriting the last. The whole-series
 * overload clears the target and replays positions from the highest computable one down to 0.
 */
package com.veldefen.atas.framework.markets.studies.vi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class ViAlgo extends ParameterOption
{

	public final void compute(final Series source, final int period, final double deviations, final OutputSeries target, final int startPosition, final boolean shift)
	{
		if (source.length() >= this.getRequiredPoints(period) + startPosition)
		{
			// Here top works out to sma times deviations squared and bot to deviations times the
			// square root of sma, so val is 1 / (deviations * sqrt(sma)). For example, sma 4 and
			// deviations 2 give top 16, bot 4 and val 0.25.
			final double sma = ParameterOption.computeSTDEV(source, period, startPosition) / period;
			final double top = Math.pow(Math.sqrt(sma) * deviations, 2);
			final double bot = deviations * Math.sqrt(sma);
			double val = 0;
			// A zero top leaves val at 0, which is still written. A negative sma makes both square
			// roots NaN, so the value is skipped.
			if (top != 0)
			{
				val = bot / top;
			}
			if (!Double.isNaN(val))
			{
				if (shift)
				{
					target.push(val);
				}
				else
				{
					target.replaceLast(val);
				}
			}
		}
	}

	public final void compute(final Series source, final int period, final double deviations, final OutputSeries target)
	{
		target.clear();
		// For example, 12 closes and period 10 give startPosition 2, so positions 2, 1 and 0 are
		// pushed in that order, and each passes the length check.
		final int startPosition = source.length() - this.getRequiredPoints(period);
		if (startPosition >= 0)
		{
			for (int ind = startPosition; ind >= 0; ind--)
			{
				this.compute(source, period, deviations, target, ind, true);
			}
		}
	}

	public ViAlgo(final String code)
	{
		super(code, new String[]{"SMA"});
	}

	public final int getRequiredPoints(final int period)
	{
		return period;
	}

	public final int getSourceMinimumPoints(final int period)
	{
		return period;
	}
}
