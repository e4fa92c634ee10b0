package com.veldefen.atas.framework.markets.studies.cog;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * Cog study settings.
 *
 */
public class CogSettings extends StudyDataSettings {

    /** Returns the instance of {@link CogSettings} based on parameters. */
    public static final CogSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // A new settings object on every call; nothing is cached here.
        return new CogSettings(inputParameters, inputSeries);
    }

    /** Builds and returns input series. */
    private static final Map<String, Series> buildInputSeries(final Series inputSourceCloses) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();
        // The key must be the CogProperty constant the map constructor reads.
        inputSeries.put(CogProperty.INPUT_SERIES_CLOSES, inputSourceCloses);

        return inputSeries;
    }

    /** Builds and returns input parameters. */
    private static final Map<String, Object> buildInputParameters(final int period) {
        final Map<String, Object> inputParameters = new HashMap<String, Object>();
        // Autoboxed to Integer, the type the constructor asks getParameterValue for.
        inputParameters.put(CogProperty.INPUT_PARAMETER_PERIOD, period);

        return inputParameters;
    }

    /** Parameter period. */
    private final int period;

    /** Series close. */
    private final Series sourceCloses;

    /**
     * Constructor based on parameters.
     * 
     * @param period The period parameter
     * @param sourceCloses The source data for the series
     */
    public CogSettings(final int period, final Series sourceCloses) {
        // Goes through the maps so both constructors share the same lookup and null checks.
        this(buildInputParameters(period), buildInputSeries(sourceCloses));
    }

    /** Class constructor. */
    public CogSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        super(CogProperty.getInstance(), inputParameters, inputSeries);

        // A null result means the period is missing, and construction fails naming the parameter.
        final Integer period = (Integer) CogProperty.getInstance().getParameterValue(CogProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null)
            throw new IllegalArgumentException("No value for paramer: " + CogProperty.INPUT_PARAMETER_PERIOD + " specified for study: "
                    + CogProperty.getInstance().getStudyCode());
        // Unboxed only after the null check.
        this.period = period.intValue();

        // Checks if all required source series were specified.
        this.sourceCloses = inputSeries.get(CogProperty.INPUT_SERIES_CLOSES);
        // The closes series is required; without it construction fails.
        if (this.sourceCloses == null)
            throw new IllegalArgumentException("No series: " + CogProperty.INPUT_SERIES_CLOSES + " specified for study: " + CogProperty.getInstance().getStudyCode());
    }

    /** {@inheritDoc}. */
    @Override
    public final Map<String, Object> getInputParameters() {
        // A new map on each call, built from the stored period.
        return buildInputParameters(this.period);
    }

    /** {@inheritDoc}. */
    @Override
    public final Map<String, Series> getInputSeries() {
        // A new map on each call, built from the stored closes.
        return buildInputSeries(this.sourceCloses);
    }

    /** {@inheritDoc}. */
    @Override
    public final int getPeriod() {
        // Overrides a getter declared on StudyDataSettings.
        return this.period;
    }

    /** Returns {@link #sourceCloses} property. */
    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    /** {@inheritDoc}. */
    @Override
    public int getSourceMinimumPoints() {
        // Equal to the period.
        return ParameterOption.COG.getSourceMinimumPoints(this.period);
    }

}
