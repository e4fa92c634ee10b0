/*
 * Holds the two input series of one high minus low study. Both constructors end in the map-based
 * one, which reads highs and lows by the codes HmlProperty defines and throws
 * IllegalArgumentException when either is missing. The getters rebuild fresh maps from the stored
 * fields, so later changes to maps a caller passed in do not reach them.
 */
package com.veldefen.atas.framework.markets.studies.hml;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * The High Minus Low study settings.
 * 
 */
public class HmlSettings extends StudyDataSettings {

    private final Series sourceHighs;
    private final Series sourceLows;

    private static final Map<String, Object> buildInputParameters() {
        // No parameters exist, so a new empty map is returned each time.
        return new HashMap<String, Object>();
    }

    private static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows) {
        Map<String, Series> result = new HashMap<String, Series>();

        result.put(HmlProperty.INPUT_SERIES_HIGHS, sourceHighs);
        result.put(HmlProperty.INPUT_SERIES_LOWS, sourceLows);

        return result;
    }

    public static final HmlSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new HmlSettings(inputParameters, inputSeries);
    }

    public HmlSettings(Series sourceHighs, Series sourceLows) {
        this(buildInputParameters(), buildInputSeries(sourceHighs, sourceLows));
    }

    public HmlSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(HmlProperty.getInstance(), inputParameters, inputSeries);

        // Highs are checked before lows, so when both are missing the exception names highs.
        this.sourceHighs = inputSeries.get(HmlProperty.INPUT_SERIES_HIGHS);

        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + HmlProperty.INPUT_SERIES_HIGHS + " specified for study: "
                    + HmlProperty.getInstance().getStudyCode());
        }

        this.sourceLows = inputSeries.get(HmlProperty.INPUT_SERIES_LOWS);

        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + HmlProperty.INPUT_SERIES_LOWS + " specified for study: "
                    + HmlProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        // A new map on each call, so callers can change it without affecting the stored series.
        return buildInputSeries(this.sourceHighs, this.sourceLows);
    }

    public final Series getSourceHighs() {
        return this.sourceHighs;
    }

    public final Series getSourceLows() {
        return this.sourceLows;
    }

    @Override
    public int getSourceMinimumPoints() {
        // The HML option's required points serve as the source minimum.
        return ParameterOption.HML.getRequiredPoints();
    }
}
