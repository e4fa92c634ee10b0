/*
 * Computes the SCC oscillator from closes. Each step first lets ParameterOption.CC extend the
 * intermediate series tempCc. It then blends the normalised position of the last four tempCc
 * values within their recent min–max range, weighted 4, 3, 2 and 1, and maps the result from the
 * 0..1 range to -1..1. Finally it derives trigger from the previous scc value.
 */
package com.veldefen.atas.framework.markets.studies.scc;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class SccAlgo extends ParameterOption {
	
	public SccAlgo(String helpCode){
		super(helpCode);
	}
	
	@Override
	public final int getRequiredPoints(int period){
		return 3;
	}
	
	@Override
	public final int getSourceMinimumPoints(int period) {
		return period + 6;
	}
	
	public final void compute(Series closes, double alpha, int period, OutputSeries tempCc, OutputSeries tempCcTrigger, OutputSeries scc, OutputSeries trigger, int srcIndex, boolean replaceLast){
		if(closes.length() < srcIndex + getRequiredPoints(period))
			return;

		// The extra lookback is the period parameter's default, not the caller's value: with
		// period 14, rsiPeriod is 14 + 14 = 28.
		final Integer ccRsiPeriod = (Integer) SccProperty.getInstance().getParameterProperty(SccProperty.INPUT_PARAMETER_PERIOD).getDefaultValue();
		final int rsiPeriod = period + ccRsiPeriod.intValue();
		
		ParameterOption.CC.compute(closes, alpha, rsiPeriod, tempCc, tempCcTrigger, srcIndex, replaceLast);
		
		// tempCc has already been extended even when this returns early, so later calls have
		// history to read.
		if(tempCc.length() < period + 3)
			return;
		
		double value =  4 * compute(tempCc, period, 0);
		
		value += 3 * compute(tempCc, period, 1);
		value += 2 * compute(tempCc, period, 2);
		value +=     compute(tempCc, period, 3);
		// The weights sum to 10, so dividing gives their weighted mean. With every term 1 the
		// result is (1 - 0.5) * 2 = 1; with every term 0.5 it is 0.
		value /= 10;
		value -= 0.5;
		value *= 2;
		
		if(!Double.isNaN(value)){
			if(replaceLast){
				scc.push(value);
			} else {
				scc.replaceLast(value);
			}
		
			// Both branches read valueAt(1), the SCC value before the newest one. Updating the latest
			// value requires three SCC values. Previous value 0.5 gives 0.96 * 0.52 = 0.4992.
			final int offset = replaceLast ? 2 : 3;
			if(scc.length() >= offset){
				// trigger follows the previous SCC value
				if(replaceLast){
					trigger.push(0.96*(scc.valueAt(offset - 1) + 0.02));
				} else {
					trigger.replaceLast(0.96*(scc.valueAt(offset - 2) + 0.02));
				}
			}
		}
	}
	
	public final void compute(Series closes, double alpha, int period, OutputSeries tempCc, OutputSeries tempCcTrigger, OutputSeries scc, OutputSeries trigger){
		tempCc.clear();
		tempCcTrigger.clear();

		scc.clear();
		trigger.clear();

		int srcIndex = closes.length() - getRequiredPoints(period);
		
		if(srcIndex < 0) 
			return;
		
		while(srcIndex >= 0){
			compute(closes, alpha, period, tempCc, tempCcTrigger, scc, trigger, srcIndex--, true);
		}
	}
	
	public double compute(OutputSeries inSeries, int period, int srcIndex){
		
		double low = computeMin(inSeries, period, srcIndex);
		double high = computeMax(inSeries, period, srcIndex);
		
		return (high == low) ? 0 : ((inSeries.valueAt(srcIndex) - low) / (high - low));
	}
	
}
