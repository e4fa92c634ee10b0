/*
 * Holds the validated inputs of one RWI study: the period and the highs, lows and closes series.
 * The map constructor pulls each value out by its RwiProperty code and throws
 * IllegalArgumentException when one is missing. The typed constructor packs its arguments into the
 * same maps and delegates to it. The getters rebuild those maps on demand, so the map form and the
 * fields stay in step.
 */
package com.veldefen.atas.framework.markets.studies.rwi;

import java.util.HashMap;
import java.util.Map;

import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

public class RwiSettings extends StudyDataSettings {
	
	private final int period;
	private final Series sourceHighs;
	private final Series sourceLows;
	private final Series sourceCloses;
	
	public RwiSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(RwiProperty.getInstance(), inputParameters, inputSeries);
		
		// The period is read as an Integer; the typed constructor boxes its int period into the
		// map, which matches this type.
		Integer period = RwiProperty.getInstance().getParameterValue(RwiProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if(period == null)
			throw new IllegalArgumentException("No value for paramer: " + RwiProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + RwiProperty.getInstance().getStudyCode());
		
		this.period = period.intValue();
		
		// Each series is required; checking in this order means the first missing series is the
		// one named in the exception.
		this.sourceHighs = inputSeries.get(RwiProperty.INPUT_SERIES_HIGHS);
		if(sourceHighs == null)
			throw new IllegalArgumentException("No series: " + RwiProperty.INPUT_SERIES_HIGHS + " specified for study: " + RwiProperty.getInstance().getStudyCode());
		
		this.sourceLows = inputSeries.get(RwiProperty.INPUT_SERIES_LOWS);
		if(sourceLows == null)
			throw new IllegalArgumentException("No series: " + RwiProperty.INPUT_SERIES_LOWS + " specified for study: " + RwiProperty.getInstance().getStudyCode());

		this.sourceCloses = inputSeries.get(RwiProperty.INPUT_SERIES_CLOSES);
		if(sourceCloses == null)
			throw new IllegalArgumentException("No series: " + RwiProperty.INPUT_SERIES_CLOSES + " specified for study: " + RwiProperty.getInstance().getStudyCode());

	}
	
	private static final Map<String, Object> buildInputParameters(int period){
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		
		inputParameters.put(RwiProperty.INPUT_PARAMETER_PERIOD, period);
		
		return inputParameters;
	}
	
	private static final Map<String, Series> buildInputSeries(Series highs, Series lows, Series closes){
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		
		inputSeries.put(RwiProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(RwiProperty.INPUT_SERIES_LOWS, lows);
		inputSeries.put(RwiProperty.INPUT_SERIES_CLOSES, closes);

		return inputSeries;
	}
	
	public RwiSettings(int period, int triggerBarCount, Series highs, Series lows, Series closes) {
		this(buildInputParameters(period), RwiSettings.buildInputSeries(highs, lows, closes));
	}

	public final Series getSourceHighs() {
		return sourceHighs;
	}
	
	public final Series getSourceLows() {
		return sourceLows;
	}
	
	public final Series getSourceCloses() {
		return sourceCloses;
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a fresh map on each call, so changes a caller makes to it do not reach this
		// object.
		return buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return period;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the ParameterOption.RWI algorithm; for RwiAlgo that is period + 1, for
		// example 15 for the default of 14.
		return ParameterOption.RWI.getSourceMinimumPoints(period);
	}
	
	/**
	 * Builds a new object on every call; no caching happens here, unlike in Rwi.getInstance.
	 */
	public static final RwiSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries){
		return new RwiSettings(inputParameters, inputSeries);
	}

	
}
