/*
 * Holds one configured STC study's parameters and closes series, read and checked from the maps
 * the framework passes in. The convenience constructor builds those maps from plain values and
 * delegates, so both construction paths run the same checks. Getters expose the values to the
 * study and the algorithm, and the map getters rebuild fresh maps from the stored fields on each
 * call.
 */
package com.veldefen.atas.framework.markets.studies.stc;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class StcSettings extends StudyDataSettings {

    private final int period;
	private final int fastPeriod;
	private final int slowPeriod;
    private final Series sourceCloses;

    public StcSettings(int period, int fastPeriod, int slowPeriod, Series closes) {
        this(buildInputParameters(period, fastPeriod, slowPeriod),
        		buildInputSeries(closes));
    }

    /**
     * Checks run in the order period, fastPeriod, slowPeriod, then the closes series; the first
     * missing one ends construction with an IllegalArgumentException naming it.
     */
    public StcSettings(Map<String, Object> inputParameters, Map<String,	Series> inputSeries) {
        super(StcProperty.getInstance(), inputParameters, inputSeries);

        // Values are looked up under the key constants from StcProperty, so the incoming map keys
        // must match those names.
        final Integer _Period = StcProperty.getInstance().getParameterValue(StcProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);

        if (_Period == null) {
            throw new IllegalArgumentException("No value for paramer: " + StcProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + StcProperty.getInstance().getStudyCode());
        } else {
            this.period = _Period.intValue();
        }

        final Integer _FastPeriod = StcProperty.getInstance().getParameterValue(StcProperty.INPUT_PARAMETER_FAST_PERIOD, inputParameters, Integer.class);

        if (_FastPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + StcProperty.INPUT_PARAMETER_FAST_PERIOD + " specified for study: " + StcProperty.getInstance().getStudyCode());
        } else {
            this.fastPeriod = _FastPeriod.intValue();
        }

        final Integer _slowPeriod = StcProperty.getInstance().getParameterValue(StcProperty.INPUT_PARAMETER_SLOW_PERIOD, inputParameters, Integer.class);

        if (_slowPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + StcProperty.INPUT_PARAMETER_SLOW_PERIOD + " specified for study: " + StcProperty.getInstance().getStudyCode());
        } else {
            this.slowPeriod = _slowPeriod.intValue();
        }

        // Unlike the parameters, the series is fetched straight from the map without going through
        // StcProperty.
        sourceCloses = inputSeries.get(StcProperty.INPUT_SERIES_CLOSES);

        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + StcProperty.INPUT_SERIES_CLOSES + " specified for study: " + StcProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Builds a new HashMap on each call, so a caller of getInputParameters can change the returned
     * map without affecting these fields.
     */
    private static final Map<String, Object> buildInputParameters(int period,  int fastPeriod, int slowPeriod) {
        final Map<String, Object> _InputParameters = new HashMap<String, Object>();

        _InputParameters.put(StcProperty.INPUT_PARAMETER_PERIOD,  period);
        _InputParameters.put(StcProperty.INPUT_PARAMETER_FAST_PERIOD, fastPeriod);
        _InputParameters.put(StcProperty.INPUT_PARAMETER_SLOW_PERIOD, slowPeriod);

        return _InputParameters;
    }

    private static final Map<String, Series> buildInputSeries(Series closes) {
        final Map<String, Series> _InputSeries = new HashMap<String, Series>();

        _InputSeries.put(StcProperty.INPUT_SERIES_CLOSES, closes);

        return _InputSeries;
    }

    /**
     * Constructs new settings on every call; sharing of studies happens in the Stc cache, not
     * here.
     */
    public static final StcSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new StcSettings(inputParameters, inputSeries);
    }

    public final int getFastPeriod() {
        return fastPeriod;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters(period, fastPeriod, slowPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final int getSlowPeriod() {
        return slowPeriod;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the STC option with all three stored periods, so the minimum follows each
        // of them.
        return ParameterOption.STC.getSourceMinimumPoints(period, fastPeriod, slowPeriod);
    }
}
