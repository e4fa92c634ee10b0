/*
 * Holds the checked inputs of one Hull moving average study: the period and the closes series.
 * Both constructors end in the map-based one. It reads each value back out of the maps by the
 * codes HmaProperty defines and throws IllegalArgumentException when one is missing. The getters
 * rebuild fresh maps from the stored fields, so later changes to maps a caller passed in do not
 * reach them.
 */
package com.veldefen.atas.framework.markets.studies.hma;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * The Hull Moving Average (HMA) settings.
 * 
 */
public class HmaSettings extends StudyDataSettings {

    private final int period;

    private final Series sourceCloses;

    /**
     * The period is boxed to an Integer so the constructor can read it back with Integer.class.
     */
    private static final Map<String, Object> buildInputParameters(int period) {
        Map<String, Object> result = new HashMap<String, Object>();

        result.put(HmaProperty.INPUT_PARAMETER_PERIOD, period);

        return result;
    }

    private static final Map<String, Series> buildInputSeries(Series sourceCloses) {
        Map<String, Series> result = new HashMap<String, Series>();

        result.put(HmaProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return result;
    }

    public static final HmaSettings getInstance(Map<String, Object> inputParameters,
            Map<String, Series> inputSeriesByCode) {
        return new HmaSettings(inputParameters, inputSeriesByCode);
    }

    public HmaSettings(int period, Series sourceValues) {
        this(buildInputParameters(period), buildInputSeries(sourceValues));
    }

    public HmaSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeriesByCode) {
        super(HmaProperty.getInstance(), inputParameters, inputSeriesByCode);

        Integer value;

        // A null result means the maps gave no usable period, so construction stops with an
        // exception before either field is set.
        value = HmaProperty.getInstance().getParameterValue(HmaProperty.INPUT_PARAMETER_PERIOD, inputParameters,
                Integer.class);
        if (value == null) {
            throw new IllegalArgumentException("No value for paramer: " + HmaProperty.INPUT_PARAMETER_PERIOD
                    + " specified for study: " + HmaProperty.getInstance().getStudyCode());
        }

        this.period = value;

        // Looked up by the same code the property declares as its input series, closes.
        this.sourceCloses = inputSeriesByCode.get(HmaProperty.INPUT_SERIES_CLOSES);

        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + HmaProperty.INPUT_SERIES_CLOSES
                    + " specified for study: " + HmaProperty.getInstance().getStudyCode());
        }
    }

    /**
     * A new map on each call, so callers may change it without affecting this object.
     */
    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters(this.period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return this.period;
    }

    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the HMA option with the stored period.
        return ParameterOption.HMA.getSourceMinimumPoints(this.period);
    }
}
