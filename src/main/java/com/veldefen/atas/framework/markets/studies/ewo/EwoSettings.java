/*
 * Holds the inputs of an EWO study, which are only a close series; there are no tunable
 * parameters. The map-based constructor requires the closes entry and throws without it. The
 * series-based constructor wraps one series into the maps that constructor expects. The getters
 * build fresh maps from the stored series on every call.
 */
package com.veldefen.atas.framework.markets.studies.ewo;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class EwoSettings extends StudyDataSettings {

    private final Series sourceCloses;

    public EwoSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        super(EwoProperty.getInstance(), inputParameters, inputSeries);
        this.sourceCloses = inputSeries.get(EwoProperty.INPUT_SERIES_CLOSES);
        // A missing key and a null value both end here, because Map.get returns null in either
        // case.
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException(
                    "No series: closes specified for study: " + EwoProperty.getInstance().getStudyCode());
        }
    }

    public EwoSettings(final Series sourceCloses) {
        this(EwoSettings.buildInputParameters(), EwoSettings.buildInputSeries(sourceCloses));
    }

    private static final Map<String, Object> buildInputParameters() {
        return new HashMap<String, Object>();
    }

    private static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(EwoProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return inputSeries;
    }

    public static final EwoSettings getInstance(final Map<String, Object> inputParameters,
            final Map<String, Series> inputSeries) {
        return new EwoSettings(inputParameters, inputSeries);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // A new empty map per call, so changes the caller makes to it are not kept.
        return EwoSettings.buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        // Built afresh from the stored series, so edits to the returned map do not change
        // sourceCloses.
        return EwoSettings.buildInputSeries(this.sourceCloses);
    }

    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        return ParameterOption.EWO.getSourceMinimumPoints();
    }

}
