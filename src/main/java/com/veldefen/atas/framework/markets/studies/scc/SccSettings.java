/*
 * Holds the validated inputs of one SCC study: alpha, period and the closes series. The map
 * constructor reads each value by its SccProperty code and throws IllegalArgumentException when
 * one is missing. The typed constructor packs its arguments into the same maps and delegates to
 * it. getInputParameters and getInputSeries rebuild those maps from the fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.scc;

import java.util.HashMap;
import java.util.Map;

import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

public class SccSettings extends StudyDataSettings {
	
	private final double alpha;
	private final int period;
	private final Series sourceCloses;
	
	public SccSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(SccProperty.getInstance(), inputParameters, inputSeries);
		
		// Alpha is read as a Double; the typed constructor boxes alpha to Double when it builds
		// the map, so the types agree.
		Double alpha = SccProperty.getInstance().getParameterValue(SccProperty.INPUT_PARAMETER_ALPHA, inputParameters, Double.class);
		if(alpha == null)
			throw new IllegalArgumentException("No value for paramer: " + SccProperty.INPUT_PARAMETER_ALPHA + " specified for study: " + SccProperty.getInstance().getStudyCode());
		
		this.alpha = alpha.doubleValue();
		
		// The period is read as an Integer, which matches the boxed int from buildInputParameters.
		Integer period = SccProperty.getInstance().getParameterValue(SccProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if(period == null)
			throw new IllegalArgumentException("No value for paramer: " + SccProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + SccProperty.getInstance().getStudyCode());
		
		this.period = period.intValue();
		
		this.sourceCloses = inputSeries.get(SccProperty.INPUT_SERIES_CLOSES);
		if(sourceCloses == null)
			throw new IllegalArgumentException("No series: " + SccProperty.INPUT_SERIES_CLOSES + " specified for study: " + SccProperty.getInstance().getStudyCode());

	}
	
	private static final Map<String, Object> buildInputParameters(double alpha, int period){
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		
		inputParameters.put(SccProperty.INPUT_PARAMETER_ALPHA, alpha);
		inputParameters.put(SccProperty.INPUT_PARAMETER_PERIOD, period);
		
		return inputParameters;
	}
	
	private static final Map<String, Series> buildInputSeries(Series closes){
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		
		inputSeries.put(SccProperty.INPUT_SERIES_CLOSES, closes);

		return inputSeries;
	}
	
	public SccSettings(double alpha, int period, Series closes) {
		this(buildInputParameters(alpha, period), SccSettings.buildInputSeries(closes));
	}

	public final double getAlpha() {
		return alpha;
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new map on each call, so edits a caller makes to it never reach these fields.
		return buildInputParameters(alpha, period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return period;
	}

	public final Series getSourceCloses(){
		return sourceCloses;
	}
	
	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the ParameterOption.SCC algorithm; for SccAlgo that is period + 6, for
		// example 20 for the default of 14.
		return ParameterOption.SCC.getSourceMinimumPoints(period);
	}
	
	/**
	 * Always constructs a new object; caching is done by Scc.getInstance, not here.
	 */
	public static final SccSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries){
		return new SccSettings(inputParameters, inputSeries);
	}

	
}
