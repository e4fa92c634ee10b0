/*
 * Computes a running Williams accumulation/distribution total, where the value for bar index 0 is
 * computed last. Each step compares a bar's close with the close one index higher. It measures the
 * bar against a true high or true low that includes that earlier close, then adds the difference
 * to the previous output value. The full compute clears the output and walks from the highest
 * usable index down to 0; the step compute pushes or replaces one value.
 */
package com.veldefen.atas.framework.markets.studies.wad;

import unnamed.Series;
import unnamed.OutputSeries;
import unnamed.ParameterOption;

/**
 * WAD (Williams Accumulation/Distribution)
 */
public class WadAlgo extends ParameterOption {
	
	private final double compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses, final double previous, final int startIndex) {
		if (!Double.isNaN(previous)) {
			final double closePrice = sourceCloses.valueAt(startIndex + 1);
			final double trueHigh = Math.max(closePrice, sourceHighs.valueAt(startIndex));
			final double trueLow = Math.min(closePrice, sourceLows.valueAt(startIndex));
			// Example: previous 50, earlier close 100, high 105, low 98 and close 103 give trueLow
			// 98 and 50 + 103 - 98 = 55. An unchanged close keeps 50.
			if (sourceCloses.valueAt(startIndex) > closePrice) {
				return previous + sourceCloses.valueAt(startIndex) - trueLow;
			} else if (sourceCloses.valueAt(startIndex) < closePrice) {
				return previous + sourceCloses.valueAt(startIndex) - trueHigh;
			} else {
				return previous;
			}
		}
		return 0d;
	}
	
	public final void compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses, final OutputSeries output, final int startIndex, final boolean append) {
		// A close at startIndex + 1 must exist, so only the closes length is compared with 1 +
		// startIndex.
		if (sourceCloses.length() > (getSourceMinimumPoints() + startIndex)) {
			
			// Replacing the newest value must build on the entry before it, hence valueAt(1)
			// rather than value(). A NaN there is treated as 0.
			final double previousValue = (append ? output.value() : output.valueAt(1));
			
			final double wad = compute(sourceHighs, sourceLows, sourceCloses, Double.isNaN(previousValue) ? 0d : previousValue, startIndex);
			
			if (!Double.isNaN(wad)) {
				if (append) {
					output.push(wad);
				} else {
					output.replaceLast(wad);
				}
			}
		}
	}
	
	public final void compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses, final OutputSeries output) {
		output.clear();
		
		// Example: five bars in each series give startIndex 4. That call fails the length check
		// because no earlier close exists, so indices 3 down to 0 append four values.
		int startIndex = Math.min(Math.min(sourceHighs.length(), sourceLows.length()), sourceCloses.length()) - getSourceMinimumPoints();
		if (startIndex >= 0) {
			for (; startIndex >= 0; startIndex--) {
				compute(sourceHighs, sourceLows, sourceCloses, output, startIndex, true);
			}
		}
	}
	
	public WadAlgo(final String name) {
		super(name);
	}
	
	public final int getSourceMinimumPoints() {
		return 1;
	}
	
	public final int getRequiredPoints() {
		return 1;
	}
}
