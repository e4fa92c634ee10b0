/*
 * Carries the inputs for one Efi study: the close and volume series, looked up by their codes in
 * the given map, and no numeric parameters. The map constructor rejects input that lacks either
 * series. The two-series constructor goes through the same checks by building that map first. The
 * getters for parameters and series rebuild fresh maps from the stored fields on every call, and
 * the minimum point count comes from the EFI algorithm.
 */
package com.veldefen.atas.framework.markets.studies.efi;

import java.util.HashMap;
import java.util.Map;

import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

public class EfiSettings extends StudyDataSettings {

    private final Series sourceCloses;
    private final Series sourceVolumes;

    public EfiSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(EfiProperty.getInstance(), inputParameters, inputSeries);

        // The base constructor has already received the maps, so these checks run after it.
        this.sourceCloses = inputSeries.get(EfiProperty.INPUT_SERIES_CLOSES);

        // A null series passed to the two-series constructor also ends up here, because the map
        // holds the key with a null value and get returns null.
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + EfiProperty.INPUT_SERIES_CLOSES + " specified for study: " + EfiProperty.getInstance().getStudyCode());
        }

        this.sourceVolumes = inputSeries.get(EfiProperty.INPUT_SERIES_VOLUMES);

        if (this.sourceVolumes == null) {
            throw new IllegalArgumentException("No series: " + EfiProperty.INPUT_SERIES_VOLUMES + " specified for study: " + EfiProperty.getInstance().getStudyCode());
        }
    }

    public EfiSettings(Series sourceCloses, Series sourceVolumes) {
        this(buildInputParameters(), buildInputSeries(sourceCloses, sourceVolumes));
    }

    private static final Map<String, Object> buildInputParameters() {
        return new HashMap<String, Object>();
    }

    private static final Map<String, Series> buildInputSeries(Series sourceCloses, Series sourceVolumes) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(EfiProperty.INPUT_SERIES_CLOSES, sourceCloses);
        inputSeries.put(EfiProperty.INPUT_SERIES_VOLUMES, sourceVolumes);
        return inputSeries;
    }

    /**
     * Creates a new object on every call; study data is shared in the Efi cache, not here.
     */
    public static final EfiSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new EfiSettings(inputParameters, inputSeries);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a new empty map each time, so a caller that changes it does not affect this
        // object.
        return buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses, sourceVolumes);
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Two points are needed because the algorithm reads the current close and the previous
        // one.
        return ParameterOption.EFI.getSourceMinimumPoints();
    }

    public final Series getSourceVolumes() {
        return sourceVolumes;
    }
}
