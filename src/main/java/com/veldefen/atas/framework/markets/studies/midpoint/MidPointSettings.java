/*
 * Holds one midpoint study's validated inputs, the period and the close series, and converts them
 * to and from the generic parameter and series maps that StudyDataSettings works with. The typed
 * constructor delegates to the map constructor, which is the only place the values are checked.
 * The map getters build new maps from the stored fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.midpoint;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class MidPointSettings extends StudyDataSettings {

	//[parameters]
	private final int period;
	
	//[series]
	private final Series sourceCloses;
	
	public MidPointSettings(Map<String, Object> parameters, Map<String, Series> inputSeries) {
		super(MidPointProperty.getInstance(), parameters, inputSeries);
		// A null Integer from getParameterValue means there is no usable period, so the
		// constructor throws IllegalArgumentException instead of unboxing null.
		Integer tmp = MidPointProperty.getInstance().getParameterValue(MidPointProperty.INPUT_PARAMETER_PERIOD
				, parameters, Integer.class);
		if( tmp == null ) {
			throw new IllegalArgumentException("No value for paramer: " +MidPointProperty.INPUT_PARAMETER_PERIOD
					 +" specified for study: " +MidPointProperty.getInstance().getStudyCode()) ;			
		}
		period = tmp;
		
		sourceCloses = inputSeries.get(MidPointProperty.INPUT_SERIES_CLOSES);
		// A missing closes entry, or one mapped to null, is rejected the same way.
		if( sourceCloses == null ) {
			throw new IllegalArgumentException("No series: " +MidPointProperty.INPUT_SERIES_CLOSES
					+" specified for study: " +MidPointProperty.getInstance().getStudyCode()) ;						
		}
	}
	
	public MidPointSettings(int period, Series sourceCloses) {
		this(buildInputParameters(period), buildInputSeries(sourceCloses));
	}

	private static final Map<String, Object> buildInputParameters(int period) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(MidPointProperty.INPUT_PARAMETER_PERIOD, period);
		return parameters;
	}

	private static final Map<String, Series> buildInputSeries(Series sourceCloses) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(MidPointProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
	}
	
	public static final MidPointSettings getInstance(Map<String, Object> parameters, Map<String, Series> inputSeries) {
		return new MidPointSettings(parameters, inputSeries);
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new map on every call, so changes callers make to it never reach these
		// settings.
		return buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}
	
	@Override
	public int getPeriod() {
		return period;
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the option's count; MidPointAlgo's version is period + 1, so the default of
		// 14 needs 15 points.
		return ParameterOption.MIDPOINT.getSourceMinimumPoints(period);
	}
}
