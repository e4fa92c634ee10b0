/*
 * Holds and checks the two input series of an NVI study. One constructor takes maps keyed by
 * NviProperty names. The other builds those maps from two series. Both fail with
 * IllegalArgumentException when either series is absent or null. Getters hand the series to Nvi
 * and rebuild fresh maps for callers that ask for the inputs as a whole.
 */
package com.veldefen.atas.framework.markets.studies.nvi;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class NviSettings extends StudyDataSettings {

    // input
    private final Series sourceCloses;
    private final Series sourceVolumes;

    public NviSettings (final Map<String, Object> parameters, final Map<String, Series> events) {

        // The raw maps reach the superclass before the checks below run.
        super(NviProperty.getInstance(), parameters, events);

        this.sourceCloses = events.get(NviProperty.INPUT_SERIES_CLOSES);
        // A missing key and a key mapped to null both end up here.
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + NviProperty.INPUT_SERIES_CLOSES + " specified for study: " + NviProperty.getInstance().getStudyCode());
        }
        this.sourceVolumes = events.get(NviProperty.INPUT_SERIES_VOLUMES);
        if (this.sourceVolumes == null) {
            throw new IllegalArgumentException("No series: " + NviProperty.INPUT_SERIES_VOLUMES + " specified for study: " + NviProperty.getInstance().getStudyCode());
        }
    }

    public NviSettings (Series close, Series volume){
        // Passing a null close or volume leads to the exception in the map constructor.
        this(buildInputParameters(), buildInputSeries(close, volume));
    }

    private static final Map<String, Object> buildInputParameters () {
        // Each call gets a new empty map, so a caller changing it affects no other caller.
        return new HashMap<String, Object>();
    }

    private static final Map<String, Series> buildInputSeries (final Series sourceCloses, final Series sourceVolumes) {
        final Map<String, Series> events = new HashMap<String, Series>();
        events.put(NviProperty.INPUT_SERIES_CLOSES, sourceCloses);
        events.put(NviProperty.INPUT_SERIES_VOLUMES, sourceVolumes);
        return events;
    }

    public static final NviSettings getInstance (final Map<String, Object> parameters, final Map<String, Series> events) {
        return new NviSettings(parameters, events);
    }

    @Override
    public final Map<String, Object> getInputParameters () {
        return buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries () {
        // A new map is built on every call from the stored series.
        return buildInputSeries(this.sourceCloses, this.sourceVolumes);
    }

    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // The minimum comes from the NVI algorithm instance rather than a local constant.
        return ParameterOption.NVI.getSourceMinimumPoints();
    }

    public final Series getSourceVolumes() {
        return this.sourceVolumes;
    }
}
