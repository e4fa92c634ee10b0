/*
 * Validates and holds the KRI inputs: one integer period and the closes series. The map
 * constructor checks both after giving the raw maps to the superclass. The typed constructor
 * builds matching maps and delegates to it, and the map getters rebuild fresh maps from the stored
 * fields.
 */
package com.veldefen.atas.framework.markets.studies.kri;

import java.util.HashMap;
import java.util.Map;

public class KriSettings extends unnamed.StudyDataSettings {

    private final int period;
    private final unnamed.Series sourceCloses;

    /**
     * period is checked before closes, so when both are missing the error names period.
     */
    public KriSettings(Map<String, Object> inputParameter, Map<String, unnamed.Series> inputSeries) {
        super(KriProperty.getInstance(), inputParameter, inputSeries);
        Integer o;
        if ((o = KriProperty.getInstance().getParameterValue("period",
                inputParameter, Integer.class)) == null) {
            throw new IllegalArgumentException("No value for paramer: period specified for study: " + KriProperty.getInstance().getStudyCode());
        }
        period = o.intValue();
        // A closes key mapped to null is rejected like an absent key; a null passed to the typed
        // constructor also ends up here.
        sourceCloses = inputSeries.get("closes");
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: closes specified for study: " + KriProperty.getInstance().getStudyCode());
        }
    }

    /** constructor */
    public KriSettings(int period, unnamed.Series sourceCloses) {
        this(buildInputParameters(period), buildInputSeries(sourceCloses));
    }

    private static final Map<String, Object> buildInputParameters(int period) {
        Map<String, Object> inputParameter = new HashMap<>();
        inputParameter.put("period", Integer.valueOf(period));
        return inputParameter;
    }

    private static final Map<String, unnamed.Series> buildInputSeries(unnamed.Series sourceCloses) {
        Map<String, unnamed.Series> inputSeries = new HashMap<>();
        inputSeries.put("closes", sourceCloses);
        return inputSeries;
    }

    public static final KriSettings getInstance(Map<String, Object> inputParameter, Map<String, unnamed.Series> inputSeries) {
        return new KriSettings(inputParameter, inputSeries);
    }

    /** {@inheritDoc} */
    @Override
    public final Map<String, Object> getInputParameters() {
        // Builds a fresh map on each call, so edits to it do not reach this object.
        return buildInputParameters(period);
    }

    /** {@inheritDoc} */
    @Override
    public final Map<String, unnamed.Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    /** {@inheritDoc} */
    @Override
    public final int getPeriod() {
        return period;
    }

    /** @return the sourceCloses */
    public final unnamed.Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the KRI algorithm's minimum for this period.
        return unnamed.ParameterOption.KRI.getSourceMinimumPoints(period);
    }
}
