package com.veldefen.atas.framework.markets.studies.dmi;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * The DmiSettings class.
 *
 */
public class DmiSettings extends StudyDataSettings {

    private final int period;
    private final Series sourceHighs;
    private final Series sourceLows;
    private final Series sourceCloses;

    /**
     * Constructs new DmiSettings.
     */
    public DmiSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // Java requires the superclass call first. The fields are read and checked after it.
        super(DmiProperty.getInstance(), inputParameters, inputSeries);

        // A missing period makes construction fail instead of leaving a default behind.
        final Integer periodValue = DmiProperty.getInstance().<Integer>getParameterValue(DmiProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (periodValue == null) {
            throw new IllegalArgumentException("No value for paramer: " + DmiProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + DmiProperty.getInstance().getStudyCode());
        }
        this.period = periodValue;

        // Each series is checked on its own. The first missing one, in the order highs, lows,
        // closes, is the one named in the exception.
        this.sourceHighs = inputSeries.get(DmiProperty.INPUT_SERIES_HIGHS);
        if (sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + DmiProperty.INPUT_SERIES_HIGHS + " specified for study: " + DmiProperty.getInstance().getStudyCode());
        }
        this.sourceLows = inputSeries.get(DmiProperty.INPUT_SERIES_LOWS);
        if (sourceLows == null) {
            throw new IllegalArgumentException("No series: " + DmiProperty.INPUT_SERIES_LOWS + " specified for study: " + DmiProperty.getInstance().getStudyCode());
        }
        this.sourceCloses = inputSeries.get(DmiProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + DmiProperty.INPUT_SERIES_CLOSES + " specified for study: " + DmiProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Constructs new DmiSettings.
     */
    public DmiSettings(final int period, final Series xHigh, final Series xLow, final Series xClose) {
        // Goes through the map constructor so both ways of building run the same checks.
        this(buildInputParameters(period), buildInputSeries(xHigh, xLow, xClose));
    }

    /**
     * Builds input parameters.
     *
     * @return the input parameters
     */
    private static final Map<String, Object> buildInputParameters(final int period) {

        // A new map is built on every call. Changing a returned map never alters these settings.
        final Map<String, Object> inputParameters = new HashMap<String, Object>();

        inputParameters.put(DmiProperty.INPUT_PARAMETER_PERIOD, period);

        return inputParameters;
    }

    /**
     * Builds input series.
     *
     * @return the input series
     */
    private static final Map<String, Series> buildInputSeries(final Series xHigh, final Series xLow, final Series xClose) {

        // The keys must match the codes the map constructor reads back.
        final Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(DmiProperty.INPUT_SERIES_HIGHS, xHigh);
        inputSeries.put(DmiProperty.INPUT_SERIES_LOWS, xLow);
        inputSeries.put(DmiProperty.INPUT_SERIES_CLOSES, xClose);

        return inputSeries;
    }

    /**
     * Gets instance of StudyDataSettings.
     *
     * @parameter inputParameters the Map of input parameters
     * @parameter inputSeries the Map of input Series
     */
    public static final DmiSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {

        // Always builds a new object. Sharing of study data happens in Dmi's cache, not here.
        return new DmiSettings(inputParameters, inputSeries);
    }

    /**
     * Gets all input parameters.
     * <p/>
     * Parameters are identified by their code, the value is a value of requested type.
     *
     * @return all input parameters.
     */
    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the field on each call, so a caller gets its own map.
        return buildInputParameters(period);
    }

    /**
     * Gets all input series.
     * <p/>
     * Input series are identified by their code.
     *
     * @return input series.
     */
    @Override
    public final Map<String, Series> getInputSeries() {

        // Rebuilt on each call. The series themselves are the ones held here, not copies made by
        // this method.
        return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
    }

    /**
     *
     */
    @Override
    public final int getPeriod() {
        return period;
    }

    /**
     *
     */
    public final Series getSourceCloses() {
        return sourceCloses;
    }

    /**
     *
     */
    public final Series getSourceHighs() {
        return sourceHighs;
    }

    /**
     *
     */
    public final Series getSourceLows() {
        return sourceLows;
    }

    /**
     * Gets minimum number of points that must be provided by input series.
     *
     * @return the minimum number of points that must be provided by input series.
     */
    @Override
    public int getSourceMinimumPoints() {
        // The period plus one; for example, period 14 needs 15 points.
        return ParameterOption.DMI.getSourceMinimumPoints(period);
    }
}
