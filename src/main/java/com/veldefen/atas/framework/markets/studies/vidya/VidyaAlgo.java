/*
 * Computes a variable-index moving average: each value blends the previous output with the current
 * close using a factor scaled by the ratio of short to historical standard deviation. The
 * per-position overload takes its previous value from the target itself, so output values depend
 * on earlier ones and must be produced in order. The whole-series overload clears the target and
 * replays positions from the highest down to 0.
 */
package com.veldefen.atas.framework.markets.studies.vidya;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class VidyaAlgo extends ParameterOption
{
	private final double compute(final Series source, final int period, final int historicalPeriod, final double lastValue, final int position)
	{
		// without a previous value the average starts at the source value
		if (Double.isNaN(lastValue))
		{
			return source.valueAt(position);
		}
		else
		{
			// With period 9 the base weight is 2 / 10 = 0.2. A deviation ratio of 0.5 makes the
			// factor 0.1, so a last value of 100 and a close of 110 give 90 + 11 = 101.
			double factor = (this.computeSTDDEV(source, period, position) / this.computeSTDDEV(source, historicalPeriod, position)) * (2.0d / (period + 1.0d));

			return (lastValue * (1.0d - factor)) + (source.valueAt(position) * factor);
		}
	}

	public final void compute(final Series source, final int period, final int historicalPeriod, final OutputSeries target, final int startPosition, final boolean shift)
	{
		// This needs strictly more than the larger period + startPosition points.
		if (source.length() > this.getSourceMinimumPoints(period, historicalPeriod) + startPosition)
		{

			// When pushing, the previous value is the current last entry. When replacing, the last
			// entry is the one being overwritten, so the entry before it (valueAt(1)) is used
			// instead.
			final double compute = this.compute(source, period, historicalPeriod, (shift ? target.value() : target.valueAt(1)), startPosition);

			// A NaN result is not written, so the target keeps its current last value.
			if (!Double.isNaN(compute))
			{
				if (shift)
				{
					target.push(compute);
				}
				else
				{
					target.replaceLast(compute);
				}
			}
		}
	}

	public final void compute(final Series source, final int period, final int historicalPeriod, final OutputSeries target)
	{

		target.clear();
		// The start is based on the historical period only. If period is larger, the length check
		// in the per-position overload skips the early positions.
		int startPosition = source.length() - this.getRequiredPoints(historicalPeriod);
		if (startPosition >= 0)
		{
			// The decrement matches the strict length check. For example, 40 closes with
			// historical period 30 and period 9 give 10, then 9, and positions 9 through 0 all
			// pass, since 40 > 30 + 9.
			startPosition--;
			for (int ind = startPosition; ind >= 0; ind--)
			{
				this.compute(source, period, historicalPeriod, target, ind, true);
			}
		}
	}

	public VidyaAlgo(final String code)
	{
		super(code, new String[]{"SMA"});
	}

	public final int getRequiredPoints(final int period)
	{
		return period;
	}

	public final int getSourceMinimumPoints(final int period, final int historicalPeriod)
	{
		// The larger window decides how many closes are needed; for example, period 9 and
		// historical period 30 require 30.
		return Math.max(period, historicalPeriod);
	}
}
