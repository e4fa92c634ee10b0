/*
 * Holds and validates the oscillator's inputs: long period, short period and the close series. The
 * map-based constructor is the single place that validates. The typed constructor and
 * getInstance() both pass through it. The getters feed Osc's computations, and
 * getInputParameters() and getInputSeries() rebuild maps from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.osc;

import java.util.HashMap;
import java.util.Map;

import unnamed.Series;
import unnamed.ParameterOption;
import unnamed.StudyDataSettings;

public class OscSettings extends StudyDataSettings {

    private final int longPeriod;
    private final int shortPeriod;
    private final Series sourceCloses;

    public OscSettings(Map<String, Object> inputParameters,
                         Map<String, Series> inputSeries) {
        // The raw maps go to the base class first; the fields are then read from those same maps.
        super(OscProperty.getInstance(), inputParameters, inputSeries);

        final Integer longPeriod = OscProperty.getInstance().getParameterValue(
                OscProperty.INPUT_PARAMETER_LONG_PERIOD,
                inputParameters,
                Integer.class);

        // When the lookup yields null, construction stops with IllegalArgumentException naming the
        // missing key and the study code.
        if (longPeriod != null) {
            this.longPeriod = longPeriod.intValue();
        } else {
            throw new IllegalArgumentException(
                    "No value for paramer: "
                    + OscProperty.INPUT_PARAMETER_LONG_PERIOD
                    + " specified for study: "
                    + OscProperty.getInstance().getStudyCode());
        }

        final Integer shortPeriod = OscProperty.getInstance().getParameterValue(
                OscProperty.INPUT_PARAMETER_SHORT_PERIOD,
                inputParameters,
                Integer.class);

        // Only presence is checked here; the value is not compared with the property's range.
        if (shortPeriod != null) {
            this.shortPeriod = shortPeriod.intValue();
        } else {
            throw new IllegalArgumentException(
                    "No value for paramer: "
                    + OscProperty.INPUT_PARAMETER_SHORT_PERIOD
                    + " specified for study: "
                    + OscProperty.getInstance().getStudyCode());
        }

        // The series is read straight from the map by the closes key, and a null entry triggers
        // the exception below.
        final Series sourceCloses = inputSeries.get(OscProperty.INPUT_SERIES_CLOSES);

        if (sourceCloses != null) {
            this.sourceCloses = sourceCloses;
        } else {
            throw new IllegalArgumentException(
                    "No series: "
                    + OscProperty.INPUT_SERIES_CLOSES
                    + " specified for study: "
                    + OscProperty.getInstance().getStudyCode());
        }
    }

    public OscSettings(int longPeriod, int shortPeriod, Series sourceCloses) {
        // The ints are boxed into Integer in the built map, so they pass the same checks. A null
        // sourceCloses is stored as a null value, and the series check then throws.
        this(buildInputParameters(longPeriod, shortPeriod), buildInputSeries(sourceCloses));
    }

    private final static Map<String, Object> buildInputParameters(int longPeriod, int shortPeriod) {
        final Map<String, Object> result = new HashMap<String, Object>();

        result.put(OscProperty.INPUT_PARAMETER_LONG_PERIOD, longPeriod);
        result.put(OscProperty.INPUT_PARAMETER_SHORT_PERIOD, shortPeriod);

        return result;
    }

    private final static Map<String, Series> buildInputSeries(Series sourceCloses) {
        final Map<String, Series> result = new HashMap<String, Series>();

        result.put(OscProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return result;
    }

    public final static OscSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new OscSettings(inputParameters, inputSeries);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Builds a new map from the fields on every call, so callers who change it leave these
        // settings untouched.
        return buildInputParameters(longPeriod, shortPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    public final int getLongPeriod() {
        return longPeriod;
    }

    public final int getShortPeriod() {
        return shortPeriod;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // The minimum size comes from the OSC option's rule applied to the two periods.
        return ParameterOption.OSC.getSourceMinimumPoints(longPeriod, shortPeriod);
    }

}
