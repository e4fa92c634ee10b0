/*
 * Holds one midprice study's validated inputs, the period plus the high and low series, and
 * converts them to and from the generic maps of StudyDataSettings. The typed constructor feeds the
 * map constructor, which checks period, highs and lows in that order. It throws
 * IllegalArgumentException at the first value that is missing. The map getters build new maps from
 * the stored fields each time.
 */
package com.veldefen.atas.framework.markets.studies.midprice;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class MidPriceSettings extends StudyDataSettings {

	//[parameters]
	private final int period;
	
	//[series]
	private final Series sourceHighs;
	private final Series sourceLows;
	
	public MidPriceSettings(Map<String, Object> parameters, Map<String, Series> inputSeries) {
		super(MidPriceProperty.getInstance(), parameters, inputSeries);
		Integer tmp = MidPriceProperty.getInstance().getParameterValue(MidPriceProperty.INPUT_PARAMETER_PERIOD
				, parameters, Integer.class);
		// A null from getParameterValue stops construction before unboxing and reports the period
		// parameter.
		if( tmp == null ) {
			throw new IllegalArgumentException("No value for paramer: " +MidPriceProperty.INPUT_PARAMETER_PERIOD
					 +" specified for study: " +MidPriceProperty.getInstance().getStudyCode()) ;			
		}
		period = tmp;
		
		sourceHighs = inputSeries.get(MidPriceProperty.INPUT_SERIES_HIGHS);
		if( sourceHighs == null ) {
			throw new IllegalArgumentException("No series: " +MidPriceProperty.INPUT_SERIES_HIGHS
					+" specified for study: " +MidPriceProperty.getInstance().getStudyCode()) ;						
		}

		// Checked only after highs, so when both series are missing the error names highs.
		sourceLows = inputSeries.get(MidPriceProperty.INPUT_SERIES_LOWS);
		if( sourceLows == null ) {
			throw new IllegalArgumentException("No series: " +MidPriceProperty.INPUT_SERIES_LOWS
					+" specified for study: " +MidPriceProperty.getInstance().getStudyCode()) ;						
		}
	}
	
	public MidPriceSettings(int period, Series sourceHighs, Series sourceLows) {
		// Routes the typed values through maps so the same checks apply; a null series still
		// throws.
		this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows));
	}

	private static final Map<String, Object> buildInputParameters(int period) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(MidPriceProperty.INPUT_PARAMETER_PERIOD, period);
		return parameters;
	}

	private static final Map<String, Series> buildInputSeries(Series sourceHighs
			, Series sourceLows) {
		
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(MidPriceProperty.INPUT_SERIES_HIGHS, sourceHighs);
		inputSeries.put(MidPriceProperty.INPUT_SERIES_LOWS, sourceLows);
		
		return inputSeries;
	}
	
	public static final MidPriceSettings getInstance(Map<String, Object> parameters, Map<String, Series> inputSeries) {
		return new MidPriceSettings(parameters, inputSeries);
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		// Returns a fresh map, so callers cannot change the stored series through it.
		return buildInputSeries(sourceHighs, sourceLows);
	}
	
	@Override
	public final int getPeriod() {
		return period;
	}

	public final Series getSourceHighs() {
		return sourceHighs;
	}

	public final Series getSourceLows() {
		return sourceLows;
	}

	@Override
	public int getSourceMinimumPoints() {
		// MidPriceAlgo's version of this count is period + 1, so the default of 14 needs 15 points
		// in each series.
		return ParameterOption.MIDPRICE.getSourceMinimumPoints(period);
	}
}
