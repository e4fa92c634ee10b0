/*
 * Computes the STC line: a fast and a slow EMA of the closes give a MACD value, which is turned
 * into a 0 to 100 position within its recent range, smoothed by half, then put through the same
 * range-and-smoothing step again to give main. The full compute clears every series and replays
 * the per-bar compute from the oldest usable index down to 0; the per-bar compute appends when
 * isNewBar is true or rewrites the last entry otherwise. Each stage starts only once the stage
 * before holds at least period values, and a NaN at any stage ends that call.
 */
package com.veldefen.atas.framework.markets.studies.stc;

import com.veldefen.atas.framework.markets.studies.ema.EmaAlgo;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class StcAlgo extends ParameterOption {

	public final void compute(final Series sourceCloses, final int period, final int fastPeriod, final int slowPeriod, final OutputSeries tempFastMae, final OutputSeries tempSlowMae, final OutputSeries tempMacd, final OutputSeries tempFrac, final OutputSeries tempPf, final OutputSeries tempFrac2, final OutputSeries main) {
		tempFastMae.clear();
		tempSlowMae.clear();
		tempMacd.clear();
		tempFrac.clear();
		tempPf.clear();
		tempFrac2.clear();
		main.clear();

		final int requiredPoints = getRequiredPoints(period, fastPeriod, slowPeriod);

		// With 100 closes and the defaults 23 and 50, the loop runs indexes 77 down to 0, 78
		// calls, each treating the bar as new.
		for (int _Index = sourceCloses.length() - requiredPoints; _Index >= 0; _Index--) {
			compute(sourceCloses, period, fastPeriod, slowPeriod, tempFastMae, tempSlowMae, tempMacd, tempFrac, tempPf, tempFrac2, main, _Index, true);
		}
	}

	public final void compute(final Series sourceCloses, final int period, final int fastPeriod, final int slowPeriod, final OutputSeries tempFastMae, final OutputSeries tempSlowMae, final OutputSeries tempMacd, final OutputSeries tempFrac, final OutputSeries tempPf, final OutputSeries tempFrac2, final OutputSeries main, final int arrayIndex, final boolean isNewBar) {
		// Returns without touching any series when fewer than arrayIndex plus min(fastPeriod,
		// slowPeriod) closes exist; at index 77 with 100 closes, 100 < 100 is false, so it
		// proceeds.
		if (sourceCloses.length() < arrayIndex + getRequiredPoints(period, fastPeriod, slowPeriod)) {
			return;
		}

		final EmaAlgo _EmaAlgo = ParameterOption.EMA;

		// Smoothing factor is 2/(n+1): for fastPeriod 23 it is 2/24, about 0.083; for slowPeriod
		// 50 it is 2/51, about 0.039.
		_EmaAlgo.compute(sourceCloses, fastPeriod, 2.00 / (fastPeriod + 1), tempFastMae, arrayIndex, isNewBar);
		_EmaAlgo.compute(sourceCloses, slowPeriod, 2.00 / (slowPeriod + 1), tempSlowMae, arrayIndex, isNewBar);

	    final double _MacdValue = tempFastMae.value() - tempSlowMae.value();

	    if (Double.isNaN(_MacdValue)) {
	        return;
	    }
	    if (isNewBar) {
	        tempMacd.push(_MacdValue);
	    } else {
	        tempMacd.replaceLast(_MacdValue);
	    }

	    if (tempMacd.length() >= period) {
	        computeFrac(tempMacd, period, tempFrac, isNewBar);

	        final double _Pf;
	        // On an update the last entry is about to be replaced, so the previous smoothed value
	        // is read one step back with valueAt(1).
	        final double _TempPfValue = isNewBar ? tempPf.value() : tempPf.valueAt(1);
	        if (tempPf.length() > 0) {
	        	// Moves halfway toward the new fraction: previous 40 and fraction 80 give 60; with
	        	// no previous value the fraction is taken as is.
	        	_Pf = _TempPfValue + 0.5 * (tempFrac.value() - _TempPfValue);
	        } else {
	            _Pf =  tempFrac.value();
	        }

	        if (Double.isNaN(_Pf)) {
	            return;
	        }

	        if (isNewBar) {
	            tempPf.push(_Pf);
	        } else {
	            tempPf.replaceLast(_Pf);
	        }

	        if (tempPf.length() >= period) {
	            // Second stochastic
	            computeFrac(tempPf, period, tempFrac2, isNewBar);

	            final double _Macd2;
	            final double _TempMainValue = isNewBar ? main.value() : main.valueAt(1);
	            if (main.length() > 0) {
	            	_Macd2 = _TempMainValue + 0.5 * (tempFrac2.value() - _TempMainValue);
	            } else {
	            	_Macd2 = tempFrac2.value();
	            }

	            if (Double.isNaN(_Macd2)) {
	                return;
	            }

	            if (isNewBar) {
	                main.push(_Macd2);
	            } else {
	                main.replaceLast(_Macd2);
	            }

	        }
	    }
	}

	public StcAlgo(final String algoName) {
		super(algoName, new String[] {"EMA"});
	}

	private void computeFrac(Series src, int period, OutputSeries target, boolean isNewBar)
    {
        double _MinValue = computeMin(src, period, 0);
        double _MaxValue = computeMax(src, period, 0);

        double _FracValue = 0;

        // Only a defined maximum produces a new fraction. Otherwise the last fraction is
        // repeated.
        if (!Double.isNaN(_MaxValue)) {
        	final double _Range = _MaxValue - _MinValue;
        	if (_Range != 0){
        		// Position of the latest value in the window: min 2, max 6 and latest 5 give 3 / 4
        		// * 100 = 75; a zero range leaves 0.
        		_FracValue = (src.value() - _MinValue) / _Range * 100;
        	}

            if (!Double.isNaN(_FracValue)) {
	            if (isNewBar) {
	                target.push(_FracValue);
	            } else {
	                target.replaceLast(_FracValue);
	            }
	        }

        } else {
            // Undefined maximum: repeat the last fraction, or 0 when there is none
            double _tempFracValue = Double.isNaN(target.value()) ? 0f : target.value();

            if (isNewBar) {
                target.push(_tempFracValue);
            } else {
                target.replaceLast(_tempFracValue);
            }
        }
    }

	public final int getRequiredPoints(int period, int fastPeriod, int slowPeriod) {
		return Math.min(fastPeriod, slowPeriod);
	}

	public final int getSourceMinimumPoints(int period, int fastPeriod, int slowPeriod) {
		// With the defaults 10, 23 and 50 this gives 50 + 20 - 2 = 68.
		return Math.max(fastPeriod, slowPeriod) + (period * 2) - 2 ;
	}

}
