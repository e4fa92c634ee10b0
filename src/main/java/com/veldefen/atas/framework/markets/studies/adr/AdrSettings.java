package com.veldefen.atas.framework.markets.studies.adr;

import java.util.HashMap;
import java.util.Map;

import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Adr settings holder. it initializes the basics upon a given parameter set
 * building and updating Adr upon that.
 */
public class AdrSettings extends StudyDataSettings {

	/**
	 * period parameter, ten by default
	 */
	private final int period;

	/**
	 * a series required to build output series from.
	 */
	private final Series sourceOpens;

	/**
	 * a series required to build output series from.
	 */
	private final Series sourceCloses;

	/**
	 * builds a basic Adr setting from given parameter
	 * and input series.
	 * 
	 * @param inputParameters
	 * @param inputSeries
	 * @throws IllegalArgumentException for missing
	 *         - input parameter
	 *         - input series
	 */
	public AdrSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(AdrProperty.getInstance(),
			inputParameters, inputSeries);

		Integer period = AdrProperty.getInstance()
			.getParameterValue(AdrProperty.INPUT_PARAMETER_PERIOD,
				inputParameters,
				Integer.class);

		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: "
				+ AdrProperty.INPUT_PARAMETER_PERIOD
				+ " specified for study: "
				+ AdrProperty.getInstance().getStudyCode());
		}

		this.period = period;

		this.sourceOpens = inputSeries.get(AdrProperty.INPUT_SERIES_OPENS);

		if (sourceOpens == null) {
			throw new IllegalArgumentException("No series: "
				+ AdrProperty.INPUT_SERIES_OPENS
				+ " specified for study: "
				+ AdrProperty.getInstance().getStudyCode());
		}

		this.sourceCloses = inputSeries.get(AdrProperty.INPUT_SERIES_CLOSES);

		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: "
				+ AdrProperty.INPUT_SERIES_CLOSES
				+ " specified for study: "
				+ AdrProperty.getInstance().getStudyCode());
		}
	}

	public AdrSettings(int period, Series sourceOpens, Series sourceCloses)
	{
		this(
			buildInputParameters(period),
			buildInputSeries(sourceOpens, sourceCloses));
	}

	private static final Map<String, Object> buildInputParameters(int period) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(AdrProperty.INPUT_PARAMETER_PERIOD, period);
		return parameters;
	}

	private static final Map<String, Series> buildInputSeries(Series sourceOpens, Series sourceCloses) {
		Map<String, Series> series = new HashMap<String, Series>();
		series.put(AdrProperty.INPUT_SERIES_OPENS, sourceOpens);
		series.put(AdrProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return series;
	}

	public static final AdrSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries)
	{
		return new AdrSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters()
	{
		return buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries()
	{
		return buildInputSeries(sourceOpens, sourceCloses);
	}

	@Override
	public final int getPeriod()
	{
		return period;
	}

	public final Series getSourceCloses()
	{
		return sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints()
	{
		return ParameterOption.ADR.getSourceMinimumPoints(period);
	}

	public final Series getSourceOpens()
	{
		return sourceOpens;
	}
}
