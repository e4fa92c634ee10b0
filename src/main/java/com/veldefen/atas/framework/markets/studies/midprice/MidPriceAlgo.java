/*
 * Averages computeMax over the highs and computeMin over the lows, each across period + 1 points
 * from an offset. It does this for one offset or for every offset, bounded by the shorter input
 * series.
 */
package com.veldefen.atas.framework.markets.studies.midprice;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class MidPriceAlgo extends ParameterOption {

	public MidPriceAlgo(String code) {
		super(code);
	}

	public final int getRequiredPoints(int period) {
		return period + 1;
	}
	
	public final int getSourceMinimumPoints(int period) {
		return period + 1;
	}
	
	public final void compute(Series sourceHigh, Series sourceLow, int period, OutputSeries dest, int offset
			, boolean first) {
		// With period 10 and series lengths 30 and 25, only offsets 0 to 14 pass.
		if ( getRequiredPoints(period) + offset > Math.min(sourceHigh.length(), sourceLow.length())) {
			return;
		}
		
		double max = computeMax(sourceHigh, period + 1, offset);
		double min = computeMin(sourceLow, period + 1, offset);
		
		double value = (max + min) / 2.0;
		
		// A NaN result is dropped, leaving dest unchanged.
		if( !Double.isNaN(value)) {
			if ( first ) {
				dest.push(value);
			} else {
				dest.replaceLast(value);
			}
		}
	}
	
	public final void compute(Series sourceHigh, Series sourceLow, int period, OutputSeries dest) {
		dest.clear();
		
		// The first offset, length - period, fails the guard; the remaining offsets are pushed
		// from largest down to 0.
		for (int i = Math.min(sourceHigh.length(), sourceLow.length()) - period; i >= 0; --i) {
			compute(sourceHigh, sourceLow, period, dest, i, true);
		}
	}
}
