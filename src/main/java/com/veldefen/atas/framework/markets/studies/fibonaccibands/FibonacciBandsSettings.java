/*
 * Holds the moving-average and ATR periods and the close, high and low series of one
 * FibonacciBands study, read from keyed maps and checked before use. The typed constructor packs
 * its arguments into new maps and delegates, so both ways in share one set of checks. The fields
 * are final. The two input getters build new maps from them on each call, and the minimum source
 * length is derived from both periods by the FIBB option.
 */
package com.veldefen.atas.framework.markets.studies.fibonaccibands;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * FibonacciBands settings holder: the parameters and input series of one FibonacciBands study.
 */
public class FibonacciBandsSettings extends StudyDataSettings {

	private final int maPeriod;

	private final int atrPeriod;

	private final Series sourceCloses;

	private final Series sourceHighs;

	private final Series sourceLows;

	/**
	 * @throws IllegalArgumentException for a missing input parameter or input series
	 */
	public FibonacciBandsSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The superclass gets the raw maps before any check runs.
		super(FibonacciBandsProperty.getInstance(), inputParameters, inputSeries);

		// A null from getParameterValue means there is no usable Integer for the key, and
		// construction ends with an IllegalArgumentException naming the parameter and the study.
		// Parameters are checked first, then closes, highs and lows, so only the first gap is
		// reported.
		Integer maPeriod = FibonacciBandsProperty.getInstance().getParameterValue(FibonacciBandsProperty.INPUT_PARAMETER_MA_PERIOD, inputParameters, Integer.class);
		if (maPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + FibonacciBandsProperty.INPUT_PARAMETER_MA_PERIOD + " specified for study: "
				+ FibonacciBandsProperty.getInstance().getStudyCode());
		}
		this.maPeriod = maPeriod;

		Integer atrPeriod = FibonacciBandsProperty.getInstance().getParameterValue(FibonacciBandsProperty.INPUT_PARAMETER_ATR_PERIOD, inputParameters, Integer.class);
		if (atrPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + FibonacciBandsProperty.INPUT_PARAMETER_ATR_PERIOD + " specified for study: "
				+ FibonacciBandsProperty.getInstance().getStudyCode());
		}
		this.atrPeriod = atrPeriod;

		// An absent key and a key mapped to null both yield null and are rejected the same way.
		this.sourceCloses = inputSeries.get(FibonacciBandsProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + FibonacciBandsProperty.INPUT_SERIES_CLOSES + " specified for study: "
				+ FibonacciBandsProperty.getInstance().getStudyCode());
		}

		this.sourceHighs = inputSeries.get(FibonacciBandsProperty.INPUT_SERIES_HIGHS);
		if (sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + FibonacciBandsProperty.INPUT_SERIES_HIGHS + " specified for study: "
				+ FibonacciBandsProperty.getInstance().getStudyCode());
		}

		this.sourceLows = inputSeries.get(FibonacciBandsProperty.INPUT_SERIES_LOWS);
		if (sourceLows == null) {
			throw new IllegalArgumentException("No series: " + FibonacciBandsProperty.INPUT_SERIES_LOWS + " specified for study: "
				+ FibonacciBandsProperty.getInstance().getStudyCode());
		}

	}

	/**
	 * For example, (20, 14, c, h, l) becomes a map of two boxed Integers and a map of three
	 * series, then the same checks run. Any null series throws IllegalArgumentException.
	 */
	public FibonacciBandsSettings(int maPeriod, int atrPeriod, Series sourceCloses, Series sourceHighs, Series sourceLows) {
		this(buildInputParameters(maPeriod, atrPeriod), buildInputSeries(sourceCloses, sourceHighs, sourceLows));
	}

	/**
	 * Returns a new mutable map on each call, holding only the two known keys.
	 */
	private static final Map<String, Object> buildInputParameters(int maPeriod, int atrPeriod) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(FibonacciBandsProperty.INPUT_PARAMETER_MA_PERIOD, maPeriod);
		parameters.put(FibonacciBandsProperty.INPUT_PARAMETER_ATR_PERIOD, atrPeriod);
		return parameters;
	}

	/**
	 * The series objects are stored as given, not copied.
	 */
	private static final Map<String, Series> buildInputSeries(Series sourceCloses, Series sourceHighs, Series sourceLows) {
		Map<String, Series> series = new HashMap<String, Series>();
		series.put(FibonacciBandsProperty.INPUT_SERIES_CLOSES, sourceCloses);
		series.put(FibonacciBandsProperty.INPUT_SERIES_HIGHS, sourceHighs);
		series.put(FibonacciBandsProperty.INPUT_SERIES_LOWS, sourceLows);
		return series;
	}

	/**
	 * Same result and exceptions as the map constructor; a new object on each call.
	 */
	public static final FibonacciBandsSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new FibonacciBandsSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(maPeriod, atrPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses, sourceHighs, sourceLows);
	}

	public final int getMaPeriod() {
		return maPeriod;
	}

	public final int getAtrPeriod() {
		return atrPeriod;
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}

	public final Series getSourceHighs() {
		return sourceHighs;
	}

	public final Series getSourceLows() {
		return sourceLows;
	}

	@Override
	public int getSourceMinimumPoints() {
		// The minimum source points come from the FIBB option, given maPeriod and then atrPeriod.
		return ParameterOption.FIBB.getSourceMinimumPoints(maPeriod, atrPeriod);
	}
}
