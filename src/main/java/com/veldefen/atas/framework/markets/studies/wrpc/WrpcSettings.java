/*
 * Validates and holds the six integer parameters and the closes series of a Wrpc study, taken from
 * maps keyed by WrpcProperty codes. The typed constructor builds those maps and delegates, so both
 * paths share one set of checks. getInputParameters and getInputSeries rebuild fresh maps from the
 * fields. Only period feeds the minimum source point count.
 */
package com.veldefen.atas.framework.markets.studies.wrpc;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * Wrpc settings holder: the parameters and input series of one Wrpc study.
 */
public class WrpcSettings extends StudyDataSettings {

	private final int period;

	private final int smoothing;

	/**
	 * Overbought, oversold and the two neutral zone bounds are stored as given; only their
	 * presence is checked here, not their order or range.
	 */
	private final int overbought;

	private final int oversold;

	private final int upperNeutralZone;

	private final int lowerNeutralZone;

	/**
	 * The caller's series reference, stored as given.
	 */
	private final Series sourceCloses;

	/**
	 * @throws IllegalArgumentException for a missing input parameter or input series
	 */
	public WrpcSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The superclass gets the raw maps first, so a missing value below throws only after it
		// has run.
		super(WrpcProperty.getInstance(), inputParameters, inputSeries);

		// Each parameter is read as an Integer and checked in field order; the first null ends
		// construction with an IllegalArgumentException naming that parameter and the study code.
		Integer period = WrpcProperty.getInstance().getParameterValue(WrpcProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + WrpcProperty.INPUT_PARAMETER_PERIOD + " specified for study: "
				+ WrpcProperty.getInstance().getStudyCode());
		}
		// Unboxing cannot fail here because null was ruled out just above.
		this.period = period;

		Integer smoothing = WrpcProperty.getInstance().getParameterValue(WrpcProperty.INPUT_PARAMETER_SMOOTHING, inputParameters, Integer.class);
		if (smoothing == null) {
			throw new IllegalArgumentException("No value for paramer: " + WrpcProperty.INPUT_PARAMETER_SMOOTHING + " specified for study: "
				+ WrpcProperty.getInstance().getStudyCode());
		}
		this.smoothing = smoothing;

		Integer overbought = WrpcProperty.getInstance().getParameterValue(WrpcProperty.INPUT_PARAMETER_OVERBOUGHT, inputParameters, Integer.class);
		if (overbought == null) {
			throw new IllegalArgumentException("No value for paramer: " + WrpcProperty.INPUT_PARAMETER_OVERBOUGHT + " specified for study: "
				+ WrpcProperty.getInstance().getStudyCode());
		}
		this.overbought = overbought;

		Integer oversold = WrpcProperty.getInstance().getParameterValue(WrpcProperty.INPUT_PARAMETER_OVERSOLD, inputParameters, Integer.class);
		if (oversold == null) {
			throw new IllegalArgumentException("No value for paramer: " + WrpcProperty.INPUT_PARAMETER_OVERSOLD + " specified for study: "
				+ WrpcProperty.getInstance().getStudyCode());
		}
		this.oversold = oversold;

		Integer upperNeutralZone = WrpcProperty.getInstance().getParameterValue(WrpcProperty.INPUT_PARAMETER_UPPER_NEUTRAL_ZONE, inputParameters, Integer.class);
		if (upperNeutralZone == null) {
			throw new IllegalArgumentException("No value for paramer: " + WrpcProperty.INPUT_PARAMETER_UPPER_NEUTRAL_ZONE + " specified for study: "
				+ WrpcProperty.getInstance().getStudyCode());
		}
		this.upperNeutralZone = upperNeutralZone;

		Integer lowerNeutralZone = WrpcProperty.getInstance().getParameterValue(WrpcProperty.INPUT_PARAMETER_LOWER_NEUTRAL_ZONE, inputParameters, Integer.class);
		if (lowerNeutralZone == null) {
			throw new IllegalArgumentException("No value for paramer: " + WrpcProperty.INPUT_PARAMETER_LOWER_NEUTRAL_ZONE + " specified for study: "
				+ WrpcProperty.getInstance().getStudyCode());
		}
		this.lowerNeutralZone = lowerNeutralZone;

		// Checked after all six parameters, so a missing series is reported only when they are all
		// present.
		this.sourceCloses = inputSeries.get(WrpcProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + WrpcProperty.INPUT_SERIES_CLOSES + " specified for study: "
				+ WrpcProperty.getInstance().getStudyCode());
		}

	}

	public WrpcSettings(int period, int smoothing, int overbought, int oversold, int upperNeutralZone, int lowerNeutralZone, Series sourceCloses) {
		// Example: (14, 3, 80, 20, 55, 45, closes) becomes a six-entry parameter map and a
		// one-entry series map, which go through the map constructor's checks.
		this(buildInputParameters(period, smoothing, overbought, oversold, upperNeutralZone, lowerNeutralZone), buildInputSeries(sourceCloses));
	}

	private static final Map<String, Object> buildInputParameters(int period, int smoothing, int overbought, int oversold, int upperNeutralZone, int lowerNeutralZone) {
		// Each int is boxed to Integer, matching the Integer.class lookups the constructor
		// performs.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(WrpcProperty.INPUT_PARAMETER_PERIOD, period);
		parameters.put(WrpcProperty.INPUT_PARAMETER_SMOOTHING, smoothing);
		parameters.put(WrpcProperty.INPUT_PARAMETER_OVERBOUGHT, overbought);
		parameters.put(WrpcProperty.INPUT_PARAMETER_OVERSOLD, oversold);
		parameters.put(WrpcProperty.INPUT_PARAMETER_UPPER_NEUTRAL_ZONE, upperNeutralZone);
		parameters.put(WrpcProperty.INPUT_PARAMETER_LOWER_NEUTRAL_ZONE, lowerNeutralZone);
		return parameters;
	}

	private static final Map<String, Series> buildInputSeries(Series sourceCloses) {
		Map<String, Series> series = new HashMap<String, Series>();
		// A null sourceCloses is stored as a null entry, which the map constructor then rejects.
		series.put(WrpcProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return series;
	}

	public static final WrpcSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// Creates a new object on every call; nothing is cached.
		return new WrpcSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(period, smoothing, overbought, oversold, upperNeutralZone, lowerNeutralZone);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}

	/**
	 * Overrides the superclass accessor, so code reading the period through StudyDataSettings gets
	 * this value.
	 */
	@Override
	public final int getPeriod() {
		return period;
	}

	public final int getSmoothing() {
		return smoothing;
	}

	public final int getOverbought() {
		return overbought;
	}

	public final int getOversold() {
		return oversold;
	}

	public final int getUpperNeutralZone() {
		return upperNeutralZone;
	}

	public final int getLowerNeutralZone() {
		return lowerNeutralZone;
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Only period is passed; smoothing and the zone levels do not change the minimum point
		// count here.
		return ParameterOption.WRPC.getSourceMinimumPoints(period);
	}
}
