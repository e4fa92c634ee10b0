package com.veldefen.atas.framework.markets.studies.dma;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * The DmaSettings class.
 *
 */
public class DmaSettings extends StudyDataSettings {

    private final int period;
    private final int displacement;
    private final Series sourceCloses;

    /**
     * Constructs new StudyDataSettings.
     */
    public DmaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // Java requires the superclass call first. The fields are read and checked after it.
        super(DmaProperty.getInstance(), inputParameters, inputSeries);

        // A missing period makes construction fail instead of leaving a default behind.
        final Integer periodValue = DmaProperty.getInstance().<Integer>getParameterValue(DmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (periodValue == null) {
            throw new IllegalArgumentException("No value for paramer: " + DmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + DmaProperty.getInstance().getStudyCode());
        }
        this.period = periodValue;

        // Displacement is mandatory too, so zero must be passed explicitly when no shift is
        // wanted.
        final Integer displacementValue = DmaProperty.getInstance().<Integer>getParameterValue(DmaProperty.INPUT_PARAMETER_DISPLACEMENT, inputParameters, Integer.class);
        if (displacementValue == null) {
            throw new IllegalArgumentException("No value for paramer: " + DmaProperty.INPUT_PARAMETER_DISPLACEMENT + " specified for study: " + DmaProperty.getInstance().getStudyCode());
        }
        this.displacement = displacementValue;

        // A missing key and a key mapped to null both fail the same way.
        this.sourceCloses = inputSeries.get(DmaProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + DmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + DmaProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Constructs new StudyDataSettings.
     */
    public DmaSettings(final int period, final int displacement, final Series xMain) {
        // Goes through the map constructor so both ways of building run the same checks.
        this(buildInputParameters(period, displacement), buildInputSeries(xMain));
    }

    /**
     * Build input parameters.
     * 
     * @return the input parameters
     */
    private static final Map<String, Object> buildInputParameters(final int period, final int displacement) {

        // A new map is built on every call. Changing a returned map never alters these settings.
        final Map<String, Object> inputParameters = new HashMap<String, Object>();

        inputParameters.put(DmaProperty.INPUT_PARAMETER_PERIOD, period);
        inputParameters.put(DmaProperty.INPUT_PARAMETER_DISPLACEMENT, displacement);

        return inputParameters;
    }

    /**
     * Build input series.
     * 
     * @return the input series
     */
    private static final Map<String, Series> buildInputSeries(final Series xClose) {

        final Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(DmaProperty.INPUT_SERIES_CLOSES, xClose);

        return inputSeries;
    }

    /**
     * Gets instance of StudyDataSettings.
     *
     * @parameter inputParameters the Map of input parameters
     * @parameter inputSeries the Map of input Series
     */
    public static final DmaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {

        // Always builds a new object. Sharing of study data happens in Dma's cache, not here.
        return new DmaSettings(inputParameters, inputSeries);
    }

    /**
     *
     */
    public final int getDisplacement() {
        return displacement;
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
        // Rebuilt from the fields on each call, so a caller gets its own map.
        return buildInputParameters(period, displacement);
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

        return buildInputSeries(sourceCloses);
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
     * Gets minimum number of points that must be provided by input series.
     *
     * @return the minimum number of points that must be provided by input series.
     */
    @Override
    public int getSourceMinimumPoints() {
        // Period plus the size of the displacement; for example, 14 and -7 give 21.
        return ParameterOption.DMA.getSourceMinimumPoints(period, displacement);
    }
}
