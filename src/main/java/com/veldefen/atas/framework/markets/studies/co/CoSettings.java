package com.veldefen.atas.framework.markets.studies.co;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * Chaikin Oscillator study settings.
 *
 */
public class CoSettings extends StudyDataSettings {

    /** Returns the instance of {@link CoSettings} based on parameters. */
    public static final CoSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // Builds a new settings object on every call; nothing is cached here.
        return new CoSettings(inputParameters, inputSeries);
    }

    /** Builds and returns input series. */
    private static final Map<String, Series> buildInputSeries(final Series inputSourceHighs, final Series inputSourceLows, final Series inputSourceCloses, final Series inputSourceVolumes) {
        // The keys must be the CoProperty constants, because the map constructor looks the series
        // up by them.
        final Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(CoProperty.INPUT_SERIES_HIGHS, inputSourceHighs);
        inputSeries.put(CoProperty.INPUT_SERIES_LOWS, inputSourceLows);
        inputSeries.put(CoProperty.INPUT_SERIES_CLOSES, inputSourceCloses);
        inputSeries.put(CoProperty.INPUT_SERIES_VOLUMES, inputSourceVolumes);

        return inputSeries;
    }

    /** Builds and returns input parameters. */
    private static final Map<String, Object> buildInputParameters(final int longPeriod, final int shortPeriod) {
        final Map<String, Object> inputParameters = new HashMap<String, Object>();
        // The int values are autoboxed to Integer, the type the map constructor asks
        // getParameterValue for.
        inputParameters.put(CoProperty.INPUT_PARAMETER_LONG_PERIOD, longPeriod);
        inputParameters.put(CoProperty.INPUT_PARAMETER_SHORT_PERIOD, shortPeriod);

        return inputParameters;
    }

    /** Parameter long period. */
    private final int longPeriod;

    /** Parameter short period. */
    private final int shortPeriod;

    /** Series highs. */
    private final Series sourceHighs;

    /** Series lows. */
    private final Series sourceLows;

    /** Series close. */
    private final Series sourceCloses;

    /** Series volumes. */
    private final Series sourceVolumes;

    /**
     * Constructor based on parameters.
     * 
     * @param longPeriod Long period parameter
     * @param shortPeriod Short period parameter
     * @param sourceHighs The source data for the high series
     * @param sourceLows The source data for the low series
     * @param sourceCloses The source data for the close series
     * @param sourceVolumes The source data for the volume series
     */
    public CoSettings(final int longPeriod, final int shortPeriod, final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
            final Series sourceVolumes) {
        // Goes through the maps so both constructors share the same lookups and null checks.
        this(buildInputParameters(longPeriod, shortPeriod), buildInputSeries(sourceHighs, sourceLows, sourceCloses, sourceVolumes));
    }

    /** Class constructor. */
    public CoSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // Java requires this call first. The fields are read from the same maps after it.
        super(CoProperty.getInstance(), inputParameters, inputSeries);

        // A null result means the parameter is missing or unusable, and construction fails with
        // the parameter name in the message.
        final Integer longPeriod = (Integer) CoProperty.getInstance().getParameterValue(CoProperty.INPUT_PARAMETER_LONG_PERIOD, inputParameters, Integer.class);
        if (longPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + CoProperty.INPUT_PARAMETER_LONG_PERIOD + " specified for study: " + CoProperty.getInstance().getStudyCode());
        }
        // Unboxed only after the null check, so a missing value gives IllegalArgumentException
        // rather than NullPointerException.
        this.longPeriod = longPeriod.intValue();
        final Integer shortPeriod = (Integer) CoProperty.getInstance().getParameterValue(CoProperty.INPUT_PARAMETER_SHORT_PERIOD, inputParameters, Integer.class);
        if (shortPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + CoProperty.INPUT_PARAMETER_SHORT_PERIOD + " specified for study: " + CoProperty.getInstance().getStudyCode());
        }
        this.shortPeriod = shortPeriod.intValue();

        // Checks if all required source series were specified.
        this.sourceHighs = inputSeries.get(CoProperty.INPUT_SERIES_HIGHS);
        // Each of the four series is required. The first missing one, in the order highs, lows,
        // closes, volumes, is the one reported.
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + CoProperty.INPUT_SERIES_HIGHS + " specified for study: " + CoProperty.getInstance().getStudyCode());
        }
        this.sourceLows = inputSeries.get(CoProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + CoProperty.INPUT_SERIES_LOWS + " specified for study: " + CoProperty.getInstance().getStudyCode());
        }
        this.sourceCloses = inputSeries.get(CoProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + CoProperty.INPUT_SERIES_CLOSES + " specified for study: " + CoProperty.getInstance().getStudyCode());
        }
        this.sourceVolumes = inputSeries.get(CoProperty.INPUT_SERIES_VOLUMES);
        if (this.sourceVolumes == null) {
            throw new IllegalArgumentException("No series: " + CoProperty.INPUT_SERIES_VOLUMES + " specified for study: " + CoProperty.getInstance().getStudyCode());
        }
    }

    /** {@inheritDoc}. */
    @Override
    public final Map<String, Object> getInputParameters() {
        // A new map is built from the stored fields on each call, so changes a caller makes to it
        // do not reach these settings.
        return buildInputParameters(this.longPeriod, this.shortPeriod);
    }

    /** {@inheritDoc}. */
    @Override
    public final Map<String, Series> getInputSeries() {
        // A new map on each call, built from the stored series.
        return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses, this.sourceVolumes);
    }

    /** Returns {@link #longPeriod} property. */
    public final int getLongPeriod() {
        return this.longPeriod;
    }

    /** Returns {@link #shortPeriod} property. */
    public final int getShortPeriod() {
        return this.shortPeriod;
    }

    /** Returns {@link #sourceCloses} property. */
    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    /** Returns {@link #sourceHighs} property. */
    public final Series getSourceHighs() {
        return this.sourceHighs;
    }

    /** Returns {@link #sourceLows} property. */
    public final Series getSourceLows() {
        return this.sourceLows;
    }

    /** {@inheritDoc}. */
    @Override
    public int getSourceMinimumPoints() {
        // The larger of the two periods; 10 and 3 give 10.
        return ParameterOption.CO.getSourceMinimumPoints(this.longPeriod, this.shortPeriod);
    }

    /** Returns {@link #sourceVolumes} property. */
    public final Series getSourceVolumes() {
        return this.sourceVolumes;
    }

}
