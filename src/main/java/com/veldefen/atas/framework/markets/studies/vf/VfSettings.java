/*
 * Binds one Vf study to its four source series, highs, lows, closes and volumes, with no numeric
 * parameters. Both constructors end in the map-based one, which passes the maps to the base class
 * and then extracts and null-checks each series in turn. The getters hand these series to Vf,
 * while getInputSeries and getInputParameters rebuild fresh maps on each call.
 */
package com.veldefen.atas.framework.markets.studies.vf;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class VfSettings extends StudyDataSettings {
	/**
	 * Always empty; creating a new map per call keeps callers from sharing one instance.
	 */
	private final static Map<String, Object> buildInputParameters() {
		Map<String, Object> inputParameters = new HashMap<String, Object>();
		return inputParameters;
	}

	private final static Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(VfProperty.INPUT_SERIES_HIGHS, sourceHighs);
		inputSeries.put(VfProperty.INPUT_SERIES_LOWS, sourceLows);
		inputSeries.put(VfProperty.INPUT_SERIES_CLOSES, sourceCloses);
		inputSeries.put(VfProperty.INPUT_SERIES_VOLUMES, sourceVolumes);
		return inputSeries;
	}

	/**
	 * Builds a new object on every call; any reuse happens in the Vf instance cache.
	 */
	public final static VfSettings getInstance(Map<String, Object> parameters, Map<String, Series> inputSeries) {
		return new VfSettings(parameters, inputSeries);
	}

	private final Series sourceHighs;
	private final Series sourceLows;
	private final Series sourceCloses;
	private final Series sourceVolumes;

	public VfSettings(Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes) {
		this(buildInputParameters(), buildInputSeries(sourceHighs, sourceLows, sourceCloses, sourceVolumes));
	}

	public VfSettings(Map<String, Object> parameters, Map<String, Series> inputSeries) {
		// The base constructor runs first, so it receives the raw maps before any series is
		// checked here.
		super(VfProperty.getInstance(), parameters, inputSeries);

		// Series are checked in the order highs, lows, closes, volumes, and the first missing key
		// ends construction with an IllegalArgumentException that names it. Extra keys in the map
		// are ignored.
		this.sourceHighs = inputSeries.get(VfProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + VfProperty.INPUT_SERIES_HIGHS + " specified for study: " + VfProperty.getInstance().getStudyCode());
		}

		this.sourceLows = inputSeries.get(VfProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + VfProperty.INPUT_SERIES_LOWS + " specified for study: " + VfProperty.getInstance().getStudyCode());
		}

		this.sourceCloses = inputSeries.get(VfProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + VfProperty.INPUT_SERIES_CLOSES + " specified for study: " + VfProperty.getInstance().getStudyCode());
		}

		this.sourceVolumes = inputSeries.get(VfProperty.INPUT_SERIES_VOLUMES);
		if (this.sourceVolumes == null) {
			throw new IllegalArgumentException("No series: " + VfProperty.INPUT_SERIES_VOLUMES + " specified for study: " + VfProperty.getInstance().getStudyCode());
		}
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters();
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses, this.sourceVolumes);
	}

	/**
	 * @return the sourceCloses
	 */
	public final Series getSourceCloses() {
		return sourceCloses;
	}

	/**
	 * @return the sourceHighs
	 */
	public final Series getSourceHighs() {
		return sourceHighs;
	}

	/**
	 * @return the sourceLows
	 */
	public final Series getSourceLows() {
		return sourceLows;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to ParameterOption.VF, so the minimum stays tied to the computation.
		return ParameterOption.VF.getSourceMinimumPoints();
	}

	/**
	 * @return the sourceVolumes
	 */
	public final Series getSourceVolumes() {
		return sourceVolumes;
	}
}
