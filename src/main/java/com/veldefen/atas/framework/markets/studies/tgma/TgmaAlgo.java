/*
 * Computes TGMA from simple moving averages of the source. Each output point extrapolates the SMA
 * at an index against the mean SMA of a window of samplingPeriod indices, weighted by a factor
 * derived from both periods. The indexed compute writes one point if the source is long enough,
 * and the full compute rebuilds from the oldest computable index down to 0.
 */
package com.veldefen.atas.framework.markets.studies.tgma;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class TgmaAlgo extends ParameterOption {

	// Extrapolates the SMA at index against the mean of the SMAs over the sampling window.
	private final double compute(Series series, int period, int samplingPeriod, int index) {
		final double sp = samplingPeriod;
		final double pd = period;
		final double step = pd * 1 / sp;
		// Example: period 220 and samplingPeriod 50 give step 4.4 and scale 963.6 / 215.6, about
		// 4.47.
		final double scale = (period - 1) * step / (pd - step);
		final double sma = ParameterOption.SMA.compute(series, period, index);

		double sum = 0;
		// The window includes index itself and reaches index + samplingPeriod - 1, which is why
		// that many extra points are required.
		for(int i = 0; i < samplingPeriod; i++) {
			sum += ParameterOption.SMA.compute(series, period, index + i);
		}
		final double sma_n = sum / sp;

		return (1 + scale) * sma - scale * sma_n;
	}

	public final void compute(Series series, int period, int samplingPeriod, OutputSeries output, int index, boolean filler) {
		if(series.length() >= index + this.getRequiredPoints(period, samplingPeriod)) {
			final double value = this.compute(series, period, samplingPeriod, index);
			if(!Double.isNaN(value)) {
				if(filler) {
					output.push(value);
				} else {
					output.replaceLast(value);
				}
			}
		}
	}

	public final void compute(Series series, int period, int samplingPeriod, OutputSeries output) {
		output.clear();
		// Starts at the oldest index with a full window: a 300-point source with the default 220
		// and 50 needs 269 points, so indices 31 to 0 are pushed.
		int startIndex = series.length() - this.getRequiredPoints(period, samplingPeriod);
		if(startIndex >= 0) {
			for(int i = startIndex; i >= 0; i--) {
				compute(series, period, samplingPeriod, output, i, true);
			}
		}
	}

	public TgmaAlgo(String code) {
		super(code, new String[]{ "SMA" });
	}

	public final int getRequiredPoints(int period, int samplingPeriod) {
		return getSourceMinimumPoints(period, samplingPeriod);
	}

	public final int getSourceMinimumPoints(int period, int samplingPeriod) {
		return period + samplingPeriod - 1;
	}
}
