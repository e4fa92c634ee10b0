/*
 * Implements TEMA as three chained EMAs combined as 3*EMA1 - 3*EMA2 + EMA3. The indexed compute
 * advances the chain by one point, and the full compute clears all four series and replays every
 * index from the oldest down to 0.
 */
package com.veldefen.atas.framework.markets.studies.tema;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class TemaAlgo extends ParameterOption {

	public final void compute(Series series, double smoothFactor, int period, OutputSeries firstEma, OutputSeries secondEma, OutputSeries thirdEma, OutputSeries out, int index, boolean filler) {
		ParameterOption.EMA.compute(series, period, smoothFactor, firstEma, index, filler);
		// The later stages read index 0 of the previous stage's output, not the source index.
		ParameterOption.EMA.compute(firstEma, period, smoothFactor, secondEma, 0, filler);
		ParameterOption.EMA.compute(secondEma, period, smoothFactor, thirdEma, 0, filler);

		// Output is written only once enough points exist: with period 10 the threshold is 27, so
		// a 30-point series yields values for indices 3 to 0.
		if(series.length() >= index + this.getRequiredPoints(period)) {
			// TEMA = 3 * EMA - 3 * EMA(EMA) + EMA(EMA(EMA))
			final double tema =  firstEma.value() * 3 - secondEma.value() * 3 + thirdEma.value();
			if(!Double.isNaN(tema)) {
				if(filler) {
					out.push(tema);
				} else {
					out.replaceLast(tema);
				}
			}
		}
	}

	public final void compute(Series series, double smoothFactor, int period, OutputSeries firstEma, OutputSeries secondEma, OutputSeries thirdEma, OutputSeries out) {
		out.clear();
		firstEma.clear();
		secondEma.clear();
		thirdEma.clear();
		int startIndex = series.length() - 1;
		if(startIndex >= 0) {
			// The loop starts at the oldest index so every EMA stage is fed each point, even
			// points too early to produce output.
			for(int i = startIndex; i >= 0; i--) {
				compute(series, smoothFactor, period, firstEma, secondEma, thirdEma, out, i, true);
			}
		}
	}

	public TemaAlgo(String code) {
		super(code, new String[]{ "EMA" });
	}

	public final int getRequiredPoints(int period) {
		return getSourceMinimumPoints(period);
	}

	public final int getSourceMinimumPoints(int period) {
		return (period - 1) * 3;
	}
}
