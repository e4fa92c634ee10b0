/*
 * Computes the volatility ratio. For each bar it takes the true range from ParameterOption.TR and
 * divides it by a span over the period; that span also takes in the close at startIndex + period.
 * The full compute clears the output and walks startIndex down to 0, appending one value per bar.
 * The step compute either pushes or replaces only the value for one startIndex.
 */
package com.veldefen.atas.framework.markets.studies.vr;

import unnamed.Series;
import unnamed.OutputSeries;
import unnamed.ParameterOption;

/**
 * VR (Volatility Ratio)
 */
public class VrAlgo extends ParameterOption {
	
	// True range divided by the high/low range over the period, widened by the close at its start
	private final double compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses, final int period, final int startIndex) {
		final double minValue = computeMin(sourceLows, period, startIndex);
		final double maxValue = computeMax(sourceHighs, period, startIndex);
		final int index = startIndex + period;
		final double range = Math.max(maxValue, sourceCloses.valueAt(index)) - Math.min(minValue, sourceCloses.valueAt(index));
		// A zero span yields 0 instead of dividing by zero.
		return (range != 0d) ? (ParameterOption.TR.compute(sourceCloses, sourceHighs, sourceLows, startIndex) / range) : 0d;
	}
	
	public final void compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses, final int period, final OutputSeries output, final int startIndex, final boolean append) {
		if (Math.min(Math.min(sourceHighs.length(), sourceLows.length()), sourceCloses.length()) >= (getSourceMinimumPoints(period) + startIndex)) {
			
			final double vr = compute(sourceHighs, sourceLows, sourceCloses, period, startIndex);
			
			// A NaN result leaves the output untouched: nothing is pushed and nothing is replaced.
			if (!Double.isNaN(vr)) {
				if (append) {
					output.push(vr);
				} else {
					output.replaceLast(vr);
				}
			}
		}
	}
	
	public final void compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses, final int period, final OutputSeries output) {
		output.clear();
		
		// Example: period 10 and a shortest input length of 25 give startIndex 15. The loop then
		// makes 16 appending calls, and the value for startIndex 0 is pushed last.
		int startIndex = Math.min(Math.min(sourceHighs.length(), sourceLows.length()), sourceCloses.length()) - getSourceMinimumPoints(period);
		if (startIndex >= 0) {
			for (; startIndex >= 0; startIndex--) {
				compute(sourceHighs, sourceLows, sourceCloses, period, output, startIndex, true);
			}
		}
	}
	
	public VrAlgo(final String name) {
		// Passes the name with a one-element array holding "TR"; the private compute uses
		// ParameterOption.TR for its numerator.
		super(name, new String[] {"TR"});
	}
	
	public final int getSourceMinimumPoints(final int parameterValue) {
		return parameterValue;
	}
	
	public final int getRequiredPoints(final int parameterValue) {
		return parameterValue;
	}
}
