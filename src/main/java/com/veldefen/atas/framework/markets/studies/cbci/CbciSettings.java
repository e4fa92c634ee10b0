/*
 * Holds the six integer periods and the close series of one Cbci study, read from keyed maps and
 * checked before use. Both constructors end in the map-based one: the typed constructor packs its
 * arguments into new maps first, so every value goes through the same lookup and null check. After
 * construction the fields are final. getInputParameters and getInputSeries rebuild new maps from
 * the fields on each call rather than returning the maps that were passed in. The minimum number
 * of source points is derived from all six periods by the Cbci option.
 */
package com.veldefen.atas.framework.markets.studies.cbci;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * Cbci settings holder: the parameters and input series of one Cbci study.
 */
public class CbciSettings extends StudyDataSettings {

	/**
	 * Look-back of the base RSI. Like the other five periods, it is required and holds the unboxed
	 * parameter value, with no range check here.
	 */
	private final int rsiPeriod;

	private final int rsiMomPeriod;

	private final int rsiMaPeriod;

	private final int smaPeriod;

	private final int fastPeriod;

	private final int slowPeriod;

	private final Series sourceCloses;

	/**
	 * @throws IllegalArgumentException for a missing input parameter or input series
	 */
	public CbciSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The superclass receives the raw maps before any field is checked, so a missing value is
		// only reported after super has run.
		super(CbciProperty.getInstance(), inputParameters, inputSeries);

		// getParameterValue gives null when it has no Integer for the key, and that becomes an
		// IllegalArgumentException naming the parameter code and the study code. The checks run in
		// field order, so only the first missing parameter is reported.
		Integer rsiPeriod = CbciProperty.getInstance().getParameterValue(CbciProperty.INPUT_PARAMETER_RSI_PERIOD, inputParameters, Integer.class);
		if (rsiPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + CbciProperty.INPUT_PARAMETER_RSI_PERIOD + " specified for study: "
				+ CbciProperty.getInstance().getStudyCode());
		}
		// Unboxing is only reached after the null check, so it cannot throw a
		// NullPointerException.
		this.rsiPeriod = rsiPeriod;

		Integer rsiMomPeriod = CbciProperty.getInstance().getParameterValue(CbciProperty.INPUT_PARAMETER_RSI_MOMPERIOD, inputParameters, Integer.class);
		if (rsiMomPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + CbciProperty.INPUT_PARAMETER_RSI_MOMPERIOD + " specified for study: "
				+ CbciProperty.getInstance().getStudyCode());
		}
		this.rsiMomPeriod = rsiMomPeriod;

		Integer rsiMaPeriod = CbciProperty.getInstance().getParameterValue(CbciProperty.INPUT_PARAMETER_RSI_MAPERIOD, inputParameters, Integer.class);
		if (rsiMaPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + CbciProperty.INPUT_PARAMETER_RSI_MAPERIOD + " specified for study: "
				+ CbciProperty.getInstance().getStudyCode());
		}
		this.rsiMaPeriod = rsiMaPeriod;

		Integer smaPeriod = CbciProperty.getInstance().getParameterValue(CbciProperty.INPUT_PARAMETER_SMA_PERIOD, inputParameters, Integer.class);
		if (smaPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + CbciProperty.INPUT_PARAMETER_SMA_PERIOD + " specified for study: "
				+ CbciProperty.getInstance().getStudyCode());
		}
		this.smaPeriod = smaPeriod;

		Integer fastPeriod = CbciProperty.getInstance().getParameterValue(CbciProperty.INPUT_PARAMETER_FAST_PERIOD, inputParameters, Integer.class);
		if (fastPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + CbciProperty.INPUT_PARAMETER_FAST_PERIOD + " specified for study: "
				+ CbciProperty.getInstance().getStudyCode());
		}
		this.fastPeriod = fastPeriod;

		Integer slowPeriod = CbciProperty.getInstance().getParameterValue(CbciProperty.INPUT_PARAMETER_SLOW_PERIOD, inputParameters, Integer.class);
		if (slowPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + CbciProperty.INPUT_PARAMETER_SLOW_PERIOD + " specified for study: "
				+ CbciProperty.getInstance().getStudyCode());
		}
		this.slowPeriod = slowPeriod;

		// An absent key and a key mapped to null both make get return null, and both are rejected
		// here.
		this.sourceCloses = inputSeries.get(CbciProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + CbciProperty.INPUT_SERIES_CLOSES + " specified for study: "
				+ CbciProperty.getInstance().getStudyCode());
		}

	}

	/**
	 * Typed shortcut: for example (14, 3, 5, 10, 12, 26, closes) becomes a map of six boxed
	 * Integers and a series map with closes under the close key, then goes through the same
	 * checks. A null closes still fails with IllegalArgumentException.
	 */
	public CbciSettings(int rsiPeriod, int rsiMomPeriod, int rsiMaPeriod, int smaPeriod, int fastPeriod, int slowPeriod, Series sourceCloses) {
		this(buildInputParameters(rsiPeriod, rsiMomPeriod, rsiMaPeriod, smaPeriod, fastPeriod, slowPeriod), buildInputSeries(sourceCloses));
	}

	/**
	 * Returns a new mutable HashMap on each call, so callers of getInputParameters can change it
	 * without affecting this object.
	 */
	private static final Map<String, Object> buildInputParameters(int rsiPeriod, int rsiMomPeriod, int rsiMaPeriod, int smaPeriod, int fastPeriod, int slowPeriod) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(CbciProperty.INPUT_PARAMETER_RSI_PERIOD, rsiPeriod);
		parameters.put(CbciProperty.INPUT_PARAMETER_RSI_MOMPERIOD, rsiMomPeriod);
		parameters.put(CbciProperty.INPUT_PARAMETER_RSI_MAPERIOD, rsiMaPeriod);
		parameters.put(CbciProperty.INPUT_PARAMETER_SMA_PERIOD, smaPeriod);
		parameters.put(CbciProperty.INPUT_PARAMETER_FAST_PERIOD, fastPeriod);
		parameters.put(CbciProperty.INPUT_PARAMETER_SLOW_PERIOD, slowPeriod);
		return parameters;
	}

	/**
	 * Also a new map on each call; the Series is put in as given.
	 */
	private static final Map<String, Series> buildInputSeries(Series sourceCloses) {
		Map<String, Series> series = new HashMap<String, Series>();
		series.put(CbciProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return series;
	}

	/**
	 * Static factory with the same behaviour and exceptions as the map constructor; it creates a
	 * new object on each call.
	 */
	public static final CbciSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new CbciSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Rebuilt from the stored fields, so the result holds exactly the six known keys even if
		// the constructor's map had others.
		return buildInputParameters(rsiPeriod, rsiMomPeriod, rsiMaPeriod, smaPeriod, fastPeriod, slowPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}

	public final int getRsiPeriod() {
		return rsiPeriod;
	}

	public final int getRsiMomPeriod() {
		return rsiMomPeriod;
	}

	public final int getRsiMaPeriod() {
		return rsiMaPeriod;
	}

	public final int getSmaPeriod() {
		return smaPeriod;
	}

	public final int getFastPeriod() {
		return fastPeriod;
	}

	public final int getSlowPeriod() {
		return slowPeriod;
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Passes all six periods to the Cbci option by position, so this argument order must match
		// that option's parameter order.
		return ParameterOption.CBCI.getSourceMinimumPoints(rsiPeriod, rsiMomPeriod, rsiMaPeriod, smaPeriod, fastPeriod, slowPeriod);
	}
}
