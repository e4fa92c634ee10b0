/*
 * Computes the midpoint, (max + min) / 2, over a window of period + 1 values, either for one
 * offset or for every offset that fits the series.
 */
package com.veldefen.atas.framework.markets.studies.midpoint;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class MidPointAlgo extends ParameterOption {

	public MidPointAlgo(String code) {
		super(code);
	}

	public final int getRequiredPoints(int period) {
		return period + 1;
	}
	
	public final int getSourceMinimumPoints(int period) {
		return period + 1;
	}
	
	public final double compute(Series source, int period, int offset) {
		// The window spans offset to offset + period; for example, values 3, 7, 5 with period 2
		// give (7 + 3) / 2 = 5.
		double min = source.valueAt(offset + period);
		double max = min;
		
		for( int i = period - 1; i >= 0; i-- ) {
			double value = source.valueAt(offset + i);
			if( value < min ) {
				min = value;
			}else if( value > max ) {
				max = value;
			}
		}
		return (max + min) / 2.0;
	}
	
	public final void compute(Series source, int period, OutputSeries dest, int offset, boolean first) {
		if ( getRequiredPoints(period) + offset > source.length()) {
			return;
		}
		
		double value = compute(source, period, offset);
		if ( first ) {
			dest.push(value);
		} else {
			dest.replaceLast(value);
		}
	}
	
	public final void compute(Series source, int period, OutputSeries dest) {
		dest.clear();
		
		// Offsets above length - period - 1 fail the guard, so with period 2 and length 5 only
		// offsets 2, 1 and 0 are pushed, in that order.
		for (int i = source.length(); i >= 0; --i) {
			compute(source, period, dest, i, true);
		}
	}
}
