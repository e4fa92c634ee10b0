/*
 * Computes the RWI high and low for one bar. For each lookback i from 1 to period, it takes the
 * range between this bar's high and the low of the bar i positions further back, and the reverse
 * range. Each range is divided by an ATR scaled by sqrt(i), and the largest ratio is kept.
 */
package com.veldefen.atas.framework.markets.studies.rwi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class RwiAlgo extends ParameterOption {
	
	public RwiAlgo(String helpCode) {
		super(helpCode, new String[]{"ATR"});
	}

	
	@Override
	public final int getRequiredPoints(int period){
		return period + 1;
	}
	
	@Override
	public final int getSourceMinimumPoints(int period) {
		return period + 1;
	}
	
	public final void compute(Series highs, Series lows, Series closes, int period, OutputSeries high, OutputSeries low, int srcIndex, boolean replaceLast){
		if((srcIndex + getRequiredPoints(period)) > closes.length())
			return;
		
		// Because h and l start at 0, they never go negative; a single NaN ATR aborts the bar with
		// no output.
		double h = 0, l = 0;
		
		for (int i = 1; i <= period; i++) {
			double atr = ATR.compute(closes, highs, lows, i, srcIndex + 1);
			atr = atr * Math.sqrt(i);
			if (Double.isNaN(atr)) 
				return;
			h = Math.max(h, (highs.valueAt(srcIndex) - lows.valueAt(srcIndex + i)) / atr);
			l = Math.max(l, (highs.valueAt(srcIndex + i) - lows.valueAt(srcIndex)) / atr);
		}
		if(!Double.isNaN(l) && !Double.isNaN(h)){
			if(replaceLast){
				high.push(h);
				low.push(l);
			} else {
				high.replaceLast(h);
				low.replaceLast(l);
			}
		}
	}
	
	public final void compute(Series highs, Series lows, Series closes, int period, OutputSeries high, OutputSeries low){
		high.clear();
		low.clear();
		// With period 14 and 20 bars, the required points are 15, so srcIndex runs from 5 down to
		// 0 and yields 6 values, oldest first.
		int srcIndex = Math.min(highs.length(), lows.length()) - getRequiredPoints(period);
		
		if(srcIndex < 0) 
			return;
		
		while(srcIndex >= 0){
			compute(highs, lows, closes, period, high, low, srcIndex--, true);
		}
	}
}
