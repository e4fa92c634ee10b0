/*
 * Carries the inputs for one EfRsi study: an integer period and the close series. Both are read
 * from the given maps and rejected with IllegalArgumentException when absent. The
 * period-and-series constructor builds those maps and goes through the same checks. The getters
 * return freshly built maps from the stored fields, and the minimum point count grows with the
 * period.
 */
package com.veldefen.atas.framework.markets.studies.efrsi;

import java.util.HashMap;
import java.util.Map;

import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

public class EfRsiSettings extends StudyDataSettings {

    private final int period;

    private final Series sourceCloses;

    public EfRsiSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(EfRsiProperty.getInstance(), inputParameters, inputSeries);

        // The value is looked up through the study property as an Integer, and a null result is
        // treated as missing and rejected below.
        Integer parameterValue = EfRsiProperty.getInstance().getParameterValue(EfRsiProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);

        if (parameterValue == null) {
            throw new IllegalArgumentException("No value for paramer: " + EfRsiProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + EfRsiProperty.getInstance().getStudyCode());
        }

        this.period = parameterValue.intValue();

        this.sourceCloses = inputSeries.get(EfRsiProperty.INPUT_SERIES_CLOSES);

        // A null series given to the two-argument constructor also ends up here, because the map
        // stores the key with a null value.
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + EfRsiProperty.INPUT_SERIES_CLOSES + " specified for study: " + EfRsiProperty.getInstance().getStudyCode());
        }
    }

    public EfRsiSettings(int period, Series sourceCloses) {
        this(buildInputParameters(period), buildInputSeries(sourceCloses));
    }

    private static final Map<String, Object> buildInputParameters(int period) {
        Map<String, Object> inputParameters = new HashMap<String, Object>();
        inputParameters.put(EfRsiProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
        return inputParameters;
    }

    private static final Map<String, Series> buildInputSeries(Series sourceCloses) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(EfRsiProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return inputSeries;
    }

    /**
     * Always builds a new object; study data is shared in the EfRsi cache, not here.
     */
    public static final EfRsiSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new EfRsiSettings(inputParameters, inputSeries);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // The map is rebuilt from the stored period on each call, so changes to the returned map
        // never reach this object.
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Example: a period of 14 requires 14 + 4 = 18 source points.
        return ParameterOption.EFRSI.getSourceMinimumPoints(period);
    }
}
