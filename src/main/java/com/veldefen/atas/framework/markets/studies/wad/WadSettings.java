/*
 * Holds and checks the highs, lows and closes series that one Williams accumulation/distribution
 * study reads; there is no parameter. Both public constructors end in the map-based one. That
 * constructor passes both maps to the base class and throws IllegalArgumentException for the first
 * missing series. The getters hand back fresh maps built from the stored fields, and
 * getSourceMinimumPoints defers to ParameterOption.WAD.
 */
package com.veldefen.atas.framework.markets.studies.wad;

import java.util.HashMap;
import java.util.Map;

import unnamed.Series;
import unnamed.ParameterOption;
import unnamed.StudyDataSettings;

/**
 * WAD (Williams Accumulation/Distribution)
 */
public class WadSettings extends StudyDataSettings {
	
	private final static Map<String, Object> buildInputParameters() {
		// Returns a new empty map on each call, since the study defines no parameters.
		return new HashMap<>();
	}
	
	private final static Map<String, Series> buildInputSeries(final Series sourceHigh, final Series sourceLow, final Series sourceClose) {
		final Map<String, Series> result = new HashMap<>();
		result.put(WadProperty.INPUT_SERIES_HIGHS, sourceHigh);
		result.put(WadProperty.INPUT_SERIES_LOWS, sourceLow);
		result.put(WadProperty.INPUT_SERIES_CLOSES, sourceClose);
		return result;
	}
	
	public final static WadSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new WadSettings(inputParameters, inputSeries);
	}
	
	private final Series sourceHighs;
	private final Series sourceLows;
	private final Series sourceCloses;
	
	public WadSettings(final Series sourceHigh, final Series sourceLow, final Series sourceClose) {
		// Goes through the maps so both construction paths share the same missing-series checks.
		this(buildInputParameters(), buildInputSeries(sourceHigh, sourceLow, sourceClose));
	}
	
	public WadSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(WadProperty.getInstance(), inputParameters, inputSeries);
		
		// Series are checked in the order highs, lows, closes, so the message names the first
		// absent one.
		this.sourceHighs = inputSeries.get(WadProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + WadProperty.INPUT_SERIES_HIGHS + " specified for study: " + WadProperty.getInstance().getStudyCode());
		}
		this.sourceLows = inputSeries.get(WadProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + WadProperty.INPUT_SERIES_LOWS + " specified for study: " + WadProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = inputSeries.get(WadProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + WadProperty.INPUT_SERIES_CLOSES + " specified for study: " + WadProperty.getInstance().getStudyCode());
		}
	}
	
	/**
	 * @return the inputParameters
	 */
	@Override
	public Map<String, Object> getInputParameters() {
		// Ignores whatever parameter map was given to the constructor and reports an empty one.
		return buildInputParameters();
	}
	
	/**
	 * @return the inputSeries
	 */
	@Override
	public final Map<String, Series> getInputSeries() {
		// Rebuilt on each call, so editing the returned map leaves the stored series unchanged.
		return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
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
		// Takes no argument because no WAD parameter exists to pass.
		return ParameterOption.WAD.getSourceMinimumPoints();
	}
}
