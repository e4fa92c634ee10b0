/*
 * Holds and checks what one volatility ratio study needs: the period and the highs, lows and
 * closes series. Both public constructors end in the map-based one. That constructor passes the
 * maps to the base class, pulls each value out by its VrProperty code and throws
 * IllegalArgumentException if any is missing. The getters rebuild fresh maps from the stored
 * fields. getSourceMinimumPoints asks ParameterOption.VR how many points this period needs.
 */
package com.veldefen.atas.framework.markets.studies.vr;

import java.util.HashMap;
import java.util.Map;

import unnamed.Series;
import unnamed.ParameterOption;
import unnamed.StudyDataSettings;

/**
 * VR (Volatility Ratio)
 */
public class VrSettings extends StudyDataSettings {
	
	private final static Map<String, Object> buildInputParameters(final int period) {
		// Builds a new mutable map on every call, so changing a returned map does not alter the
		// stored period.
		final Map<String, Object> result = new HashMap<>();
		result.put(VrProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
		return result;
	}
	
	private final static Map<String, Series> buildInputSeries(final Series sourceHigh, final Series sourceLow, final Series sourceClose) {
		final Map<String, Series> result = new HashMap<>();
		result.put(VrProperty.INPUT_SERIES_HIGHS, sourceHigh);
		result.put(VrProperty.INPUT_SERIES_LOWS, sourceLow);
		result.put(VrProperty.INPUT_SERIES_CLOSES, sourceClose);
		return result;
	}
	
	public final static VrSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new VrSettings(inputParameters, inputSeries);
	}
	
	private final int period;
	private final Series sourceHighs;
	private final Series sourceLows;
	private final Series sourceCloses;
	
	public VrSettings(final int period, final Series sourceHigh, final Series sourceLow, final Series sourceClose) {
		// Routes through the maps so both construction paths share the same checks.
		this(buildInputParameters(period), buildInputSeries(sourceHigh, sourceLow, sourceClose));
	}
	
	public VrSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(VrProperty.getInstance(), inputParameters, inputSeries);
		
		// Reads the period through VrProperty. Only a null result is rejected here; this class
		// does no range check against the declared parameter.
		final Integer parameterValueOfPeriod = VrProperty.getInstance().getParameterValue(VrProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (parameterValueOfPeriod != null) {
			this.period = parameterValueOfPeriod.intValue();
		} else {
			throw new IllegalArgumentException("No value for paramer: " + VrProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + VrProperty.getInstance().getStudyCode());
		}
		
		// Series are checked in the order highs, lows, closes, so the message names the first one
		// that is absent.
		this.sourceHighs = inputSeries.get(VrProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + VrProperty.INPUT_SERIES_HIGHS + " specified for study: " + VrProperty.getInstance().getStudyCode());
		}
		this.sourceLows = inputSeries.get(VrProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + VrProperty.INPUT_SERIES_LOWS + " specified for study: " + VrProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = inputSeries.get(VrProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + VrProperty.INPUT_SERIES_CLOSES + " specified for study: " + VrProperty.getInstance().getStudyCode());
		}
	}
	
	/**
	 * @return the inputParameters
	 */
	@Override
	public final Map<String, Object> getInputParameters() {
		// Rebuilt from the period field, so it holds exactly the period key, whatever extra
		// entries the constructor's map carried.
		return buildInputParameters(this.period);
	}
	
	/**
	 * @return the inputSeries
	 */
	@Override
	public final Map<String, Series> getInputSeries() {
		// A fresh map each call; editing it leaves the three stored series references unchanged.
		return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
	}
	
	/**
	 * @return the period
	 */
	@Override
	public final int getPeriod() {
		return this.period;
	}
	
	/**
	 * @return the source
	 */
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}
	
	/**
	 * @return the source
	 */
	public final Series getSourceHighs() {
		return this.sourceHighs;
	}
	
	/**
	 * @return the source
	 */
	public final Series getSourceLows() {
		return this.sourceLows;
	}
	
	@Override
	public int getSourceMinimumPoints() {
		return ParameterOption.VR.getSourceMinimumPoints(this.period);
	}
}
