/*
 * Holds and validates OsMA's inputs: first period, second period and the close series. The
 * map-based constructor does all validation, and the typed constructor and getInstance() both
 * route through it. Osma reads the getters when computing. getInputParameters() and
 * getInputSeries() rebuild fresh maps from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.osma;

import java.util.HashMap;
import java.util.Map;

import unnamed.Series;
import unnamed.ParameterOption;
import unnamed.StudyDataSettings;

public class OsmaSettings extends StudyDataSettings {

    private final int firstPeriod;
    private final int secondPeriod;
    private final Series sourceCloses;

    public OsmaSettings(Map<String, Object> inputParameters,
                          Map<String, Series> inputSeries) {
        // The base class receives the raw maps before any field is read from them.
        super(OsmaProperty.getInstance(), inputParameters, inputSeries);

        final Integer firstPeriod = OsmaProperty.getInstance().getParameterValue(
                OsmaProperty.INPUT_PARAMETER_FIRST_PERIOD,
                inputParameters,
                Integer.class);

        // A null lookup result stops construction with IllegalArgumentException naming the missing
        // key and the study code.
        if (firstPeriod != null) {
            this.firstPeriod = firstPeriod.intValue();
        } else {
            throw new IllegalArgumentException(
                    "No value for paramer: "
                    + OsmaProperty.INPUT_PARAMETER_FIRST_PERIOD
                    + " specified for study: "
                    + OsmaProperty.getInstance().getStudyCode());
        }

        final Integer secondPeriod = OsmaProperty.getInstance().getParameterValue(
                OsmaProperty.INPUT_PARAMETER_SECOND_PERIOD,
                inputParameters,
                Integer.class);

        // Only presence is checked; the value is not compared with the 10 to 100 range the
        // property declares.
        if (secondPeriod != null) {
            this.secondPeriod = secondPeriod.intValue();
        } else {
            throw new IllegalArgumentException(
                    "No value for paramer: "
                    + OsmaProperty.INPUT_PARAMETER_SECOND_PERIOD
                    + " specified for study: "
                    + OsmaProperty.getInstance().getStudyCode());
        }

        // The series comes straight from the map by the closes key, and a null entry triggers the
        // exception below.
        final Series sourceCloses = inputSeries.get(OsmaProperty.INPUT_SERIES_CLOSES);

        if (sourceCloses != null) {
            this.sourceCloses = sourceCloses;
        } else {
            throw new IllegalArgumentException(
                    "No series: "
                    + OsmaProperty.INPUT_SERIES_CLOSES
                    + " specified for study: "
                    + OsmaProperty.getInstance().getStudyCode());
        }
    }

    public OsmaSettings(int firstPeriod, int secondPeriod, Series sourceCloses) {
        // The ints are boxed into Integer in the built map, so the same checks apply. A null
        // sourceCloses is stored as a null value, and the series check then throws.
        this(buildInputParameters(firstPeriod, secondPeriod), buildInputSeries(sourceCloses));
    }

    private final static Map<String, Object> buildInputParameters(int firstPeriod, int secondPeriod) {
        final Map<String, Object> result = new HashMap<String, Object>();

        result.put(OsmaProperty.INPUT_PARAMETER_FIRST_PERIOD, firstPeriod);
        result.put(OsmaProperty.INPUT_PARAMETER_SECOND_PERIOD, secondPeriod);

        return result;
    }

    private final static Map<String, Series> buildInputSeries(Series sourceCloses) {
        final Map<String, Series> result = new HashMap<String, Series>();

        result.put(OsmaProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return result;
    }

    public final static OsmaSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new OsmaSettings(inputParameters, inputSeries);
    }

    public final int getFirstPeriod() {
        return firstPeriod;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a new map on every call built from the fields, so changing it leaves these
        // settings untouched.
        return buildInputParameters(firstPeriod, secondPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    public final int getSecondPeriod() {
        return secondPeriod;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // The minimum size follows the OSMA option's rule for the two periods.
        return ParameterOption.OSMA.getSourceMinimumPoints(firstPeriod, secondPeriod);
    }

}
