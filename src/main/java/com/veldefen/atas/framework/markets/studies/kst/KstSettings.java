/*
 * Validates and holds the nine integer periods and the closes series of a Kst study, read from a
 * parameter map and a series map keyed by KstProperty codes. The typed constructor packs its
 * arguments into such maps and delegates, so both paths run the same checks. getInputParameters
 * and getInputSeries rebuild the maps from the stored fields, so the round trip reproduces the
 * inputs. The minimum number of source points is delegated to ParameterOption.KST with all nine
 * periods.
 */
package com.veldefen.atas.framework.markets.studies.kst;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * Kst settings holder: the parameters and input series of one Kst study.
 */
public class KstSettings extends StudyDataSettings {

	/**
	 * Nine periods, fixed at construction and copied out by the getters and by getInputParameters.
	 */
	private final int rocPeriod1;

	private final int maPeriod1;

	private final int rocPeriod2;

	private final int maPeriod2;

	private final int rocPeriod3;

	private final int maPeriod3;

	private final int rocPeriod4;

	private final int maPeriod4;

	private final int signalPeriod;

	/**
	 * The caller's closes series reference, stored as given and not copied.
	 */
	private final Series sourceCloses;

	/**
	 * @throws IllegalArgumentException for a missing input parameter or input series
	 */
	public KstSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The superclass receives the raw maps before any check below runs, so it sees them even
		// when this constructor then throws.
		super(KstProperty.getInstance(), inputParameters, inputSeries);

		// A null from getParameterValue ends construction with an IllegalArgumentException naming
		// the parameter and the study code. The checks run in field order, so only the first
		// missing period is reported.
		Integer rocPeriod1 = KstProperty.getInstance().getParameterValue(KstProperty.INPUT_PARAMETER_ROC_PERIOD1, inputParameters, Integer.class);
		if (rocPeriod1 == null) {
			throw new IllegalArgumentException("No value for paramer: " + KstProperty.INPUT_PARAMETER_ROC_PERIOD1 + " specified for study: "
				+ KstProperty.getInstance().getStudyCode());
		}
		// Unboxing into the final int field; the null check above rules out a failure here.
		this.rocPeriod1 = rocPeriod1;

		Integer maPeriod1 = KstProperty.getInstance().getParameterValue(KstProperty.INPUT_PARAMETER_MA_PERIOD1, inputParameters, Integer.class);
		if (maPeriod1 == null) {
			throw new IllegalArgumentException("No value for paramer: " + KstProperty.INPUT_PARAMETER_MA_PERIOD1 + " specified for study: "
				+ KstProperty.getInstance().getStudyCode());
		}
		this.maPeriod1 = maPeriod1;

		Integer rocPeriod2 = KstProperty.getInstance().getParameterValue(KstProperty.INPUT_PARAMETER_ROC_PERIOD2, inputParameters, Integer.class);
		if (rocPeriod2 == null) {
			throw new IllegalArgumentException("No value for paramer: " + KstProperty.INPUT_PARAMETER_ROC_PERIOD2 + " specified for study: "
				+ KstProperty.getInstance().getStudyCode());
		}
		this.rocPeriod2 = rocPeriod2;

		Integer maPeriod2 = KstProperty.getInstance().getParameterValue(KstProperty.INPUT_PARAMETER_MA_PERIOD2, inputParameters, Integer.class);
		if (maPeriod2 == null) {
			throw new IllegalArgumentException("No value for paramer: " + KstProperty.INPUT_PARAMETER_MA_PERIOD2 + " specified for study: "
				+ KstProperty.getInstance().getStudyCode());
		}
		this.maPeriod2 = maPeriod2;

		Integer rocPeriod3 = KstProperty.getInstance().getParameterValue(KstProperty.INPUT_PARAMETER_ROC_PERIOD3, inputParameters, Integer.class);
		if (rocPeriod3 == null) {
			throw new IllegalArgumentException("No value for paramer: " + KstProperty.INPUT_PARAMETER_ROC_PERIOD3 + " specified for study: "
				+ KstProperty.getInstance().getStudyCode());
		}
		this.rocPeriod3 = rocPeriod3;

		Integer maPeriod3 = KstProperty.getInstance().getParameterValue(KstProperty.INPUT_PARAMETER_MA_PERIOD3, inputParameters, Integer.class);
		if (maPeriod3 == null) {
			throw new IllegalArgumentException("No value for paramer: " + KstProperty.INPUT_PARAMETER_MA_PERIOD3 + " specified for study: "
				+ KstProperty.getInstance().getStudyCode());
		}
		this.maPeriod3 = maPeriod3;

		Integer rocPeriod4 = KstProperty.getInstance().getParameterValue(KstProperty.INPUT_PARAMETER_ROC_PERIOD4, inputParameters, Integer.class);
		if (rocPeriod4 == null) {
			throw new IllegalArgumentException("No value for paramer: " + KstProperty.INPUT_PARAMETER_ROC_PERIOD4 + " specified for study: "
				+ KstProperty.getInstance().getStudyCode());
		}
		this.rocPeriod4 = rocPeriod4;

		Integer maPeriod4 = KstProperty.getInstance().getParameterValue(KstProperty.INPUT_PARAMETER_MA_PERIOD4, inputParameters, Integer.class);
		if (maPeriod4 == null) {
			throw new IllegalArgumentException("No value for paramer: " + KstProperty.INPUT_PARAMETER_MA_PERIOD4 + " specified for study: "
				+ KstProperty.getInstance().getStudyCode());
		}
		this.maPeriod4 = maPeriod4;

		Integer signalPeriod = KstProperty.getInstance().getParameterValue(KstProperty.INPUT_PARAMETER_SIGNAL_PERIOD, inputParameters, Integer.class);
		if (signalPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + KstProperty.INPUT_PARAMETER_SIGNAL_PERIOD + " specified for study: "
				+ KstProperty.getInstance().getStudyCode());
		}
		this.signalPeriod = signalPeriod;

		// The closes series is checked last, so a missing series is reported only when all nine
		// periods are present.
		this.sourceCloses = inputSeries.get(KstProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + KstProperty.INPUT_SERIES_CLOSES + " specified for study: "
				+ KstProperty.getInstance().getStudyCode());
		}

	}

	public KstSettings(int rocPeriod1, int maPeriod1, int rocPeriod2, int maPeriod2, int rocPeriod3, int maPeriod3, int rocPeriod4, int maPeriod4, int signalPeriod, Series sourceCloses) {
		// Example: (10, 10, 15, 10, 20, 10, 30, 15, 9, closes) becomes a nine-entry parameter map
		// and a one-entry series map, which then go through the same validation as map input.
		this(buildInputParameters(rocPeriod1, maPeriod1, rocPeriod2, maPeriod2, rocPeriod3, maPeriod3, rocPeriod4, maPeriod4, signalPeriod), buildInputSeries(sourceCloses));
	}

	private static final Map<String, Object> buildInputParameters(int rocPeriod1, int maPeriod1, int rocPeriod2, int maPeriod2, int rocPeriod3, int maPeriod3, int rocPeriod4, int maPeriod4, int signalPeriod) {
		// A new HashMap on each call; boxing turns each int into an Integer, matching the
		// Integer.class lookups in the constructor.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(KstProperty.INPUT_PARAMETER_ROC_PERIOD1, rocPeriod1);
		parameters.put(KstProperty.INPUT_PARAMETER_MA_PERIOD1, maPeriod1);
		parameters.put(KstProperty.INPUT_PARAMETER_ROC_PERIOD2, rocPeriod2);
		parameters.put(KstProperty.INPUT_PARAMETER_MA_PERIOD2, maPeriod2);
		parameters.put(KstProperty.INPUT_PARAMETER_ROC_PERIOD3, rocPeriod3);
		parameters.put(KstProperty.INPUT_PARAMETER_MA_PERIOD3, maPeriod3);
		parameters.put(KstProperty.INPUT_PARAMETER_ROC_PERIOD4, rocPeriod4);
		parameters.put(KstProperty.INPUT_PARAMETER_MA_PERIOD4, maPeriod4);
		parameters.put(KstProperty.INPUT_PARAMETER_SIGNAL_PERIOD, signalPeriod);
		return parameters;
	}

	private static final Map<String, Series> buildInputSeries(Series sourceCloses) {
		// A single entry; a null closes yields a map that the map constructor then rejects.
		Map<String, Series> series = new HashMap<String, Series>();
		series.put(KstProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return series;
	}

	/**
	 * Always constructs a new settings object; nothing is cached here.
	 */
	public static final KstSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new KstSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a fresh map each time, so changes a caller makes to it do not reach these
		// fields.
		return buildInputParameters(rocPeriod1, maPeriod1, rocPeriod2, maPeriod2, rocPeriod3, maPeriod3, rocPeriod4, maPeriod4, signalPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}

	public final int getRocPeriod1() {
		return rocPeriod1;
	}

	public final int getMaPeriod1() {
		return maPeriod1;
	}

	public final int getRocPeriod2() {
		return rocPeriod2;
	}

	public final int getMaPeriod2() {
		return maPeriod2;
	}

	public final int getRocPeriod3() {
		return rocPeriod3;
	}

	public final int getMaPeriod3() {
		return maPeriod3;
	}

	public final int getRocPeriod4() {
		return rocPeriod4;
	}

	public final int getMaPeriod4() {
		return maPeriod4;
	}

	public final int getSignalPeriod() {
		return signalPeriod;
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Passes every period to ParameterOption.KST in the same order as the constructor
		// arguments.
		return ParameterOption.KST.getSourceMinimumPoints(rocPeriod1, maPeriod1, rocPeriod2, maPeriod2, rocPeriod3, maPeriod3, rocPeriod4, maPeriod4, signalPeriod);
	}
}
