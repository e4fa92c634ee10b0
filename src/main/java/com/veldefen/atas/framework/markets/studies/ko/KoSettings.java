/*
 * Validates and holds the inputs of the KO study: three integer periods and four source series
 * keyed highs, lows, closes and volumes. The map constructor gives the raw maps to the superclass
 * first, then reads each period through KoProperty and each series straight from the map, throwing
 * IllegalArgumentException on the first one that is missing. The typed constructor packs its
 * arguments into maps under the same keys and delegates, so both paths run the same checks. The
 * input-map getters rebuild their maps from the stored fields, and the minimum point count comes
 * from ParameterOption.KO.
 */
package com.veldefen.atas.framework.markets.studies.ko;

import java.util.HashMap;
import java.util.Map;

public class KoSettings extends unnamed.StudyDataSettings {

    /**
     * Set once by the map constructor; the typed constructor also ends up there.
     */
    private final int fastPeriod;
    private final int slowPeriod;
    private final int signalPeriod;
    private final unnamed.Series sourceHighs;
    private final unnamed.Series sourceLows;
    private final unnamed.Series sourceCloses;
    private final unnamed.Series sourceVolumes;

    /**
     * Checks run in a fixed order (fastPeriod, slowPeriod, signalPeriod, then highs, lows, closes,
     * volumes), so only the first missing input is reported; a map lacking both slowPeriod and
     * lows fails on slowPeriod.
     */
    public KoSettings(Map<String, Object> inputParameter, Map<String, unnamed.Series> inputSeries) {
        super(KoProperty.getInstance(), inputParameter, inputSeries);
        Integer o;
        // A null from getParameterValue counts as absent; the one variable o is reused for all
        // three lookups.
        if ((o = KoProperty.getInstance().getParameterValue("fastPeriod",
                inputParameter, Integer.class)) == null) {
            throw new IllegalArgumentException("No value for paramer: fastPeriod specified for study: " + KoProperty.getInstance().getStudyCode());
        }
        fastPeriod = o.intValue();
        if ((o = KoProperty.getInstance().getParameterValue("slowPeriod",
                inputParameter, Integer.class)) == null) {
            throw new IllegalArgumentException("No value for paramer: slowPeriod specified for study: " + KoProperty.getInstance().getStudyCode());
        }
        slowPeriod = o.intValue();
        if ((o = KoProperty.getInstance().getParameterValue("signalPeriod",
                inputParameter, Integer.class)) == null) {
            throw new IllegalArgumentException("No value for paramer: signalPeriod specified for study: " + KoProperty.getInstance().getStudyCode());
        }
        signalPeriod = o.intValue();
        // Series skip KoProperty and are read by literal key, so a key mapped to null is rejected
        // just like a missing key.
        sourceHighs = inputSeries.get("highs");
        if (sourceHighs == null) {
            throw new IllegalArgumentException("No series: highs specified for study: " + KoProperty.getInstance().getStudyCode());
        }
        sourceLows = inputSeries.get("lows");
        if (sourceLows == null) {
            throw new IllegalArgumentException("No series: lows specified for study: " + KoProperty.getInstance().getStudyCode());
        }
        sourceCloses = inputSeries.get("closes");
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: closes specified for study: " + KoProperty.getInstance().getStudyCode());
        }
        sourceVolumes = inputSeries.get("volumes");
        if (sourceVolumes == null) {
            throw new IllegalArgumentException("No series: volumes specified for study: " + KoProperty.getInstance().getStudyCode());
        }
    }

    /** constructor */
    public KoSettings(int fastPeriod, int slowPeriod, int signalPeriod, unnamed.Series sourceHighs, unnamed.Series sourceLows, unnamed.Series sourceCloses, unnamed.Series sourceVolumes) {
        // A null series argument still becomes a map entry, so the map constructor throws for it
        // as it would for an absent key.
        this(buildInputParameters(fastPeriod, slowPeriod, signalPeriod), buildInputSeries(sourceHighs, sourceLows, sourceCloses, sourceVolumes));
    }

    /**
     * Builds a new HashMap on each call; its keys must stay identical to those the map constructor
     * reads, or the round trip fails.
     */
    private static final Map<String, Object> buildInputParameters(int fastPeriod, int slowPeriod, int signalPeriod) {
        Map<String, Object> inputParameter = new HashMap<>();
        inputParameter.put("fastPeriod", Integer.valueOf(fastPeriod));
        inputParameter.put("slowPeriod", Integer.valueOf(slowPeriod));
        inputParameter.put("signalPeriod", Integer.valueOf(signalPeriod));
        return inputParameter;
    }

    private static final Map<String, unnamed.Series> buildInputSeries(unnamed.Series sourceHighs, unnamed.Series sourceLows, unnamed.Series sourceCloses, unnamed.Series sourceVolumes) {
        Map<String, unnamed.Series> inputSeries = new HashMap<>();
        inputSeries.put("highs", sourceHighs);
        inputSeries.put("lows", sourceLows);
        inputSeries.put("closes", sourceCloses);
        inputSeries.put("volumes", sourceVolumes);
        return inputSeries;
    }

    public static final KoSettings getInstance(Map<String, Object> inputParameter, Map<String, unnamed.Series> inputSeries) {
        return new KoSettings(inputParameter, inputSeries);
    }

    /** @return the fastPeriod */
    public final int getFastPeriod() {
        return fastPeriod;
    }

    /** {@inheritDoc} */
    @Override
    public final Map<String, Object> getInputParameters() {
        // Each call builds a fresh map from the stored fields, so changing the returned map does
        // not alter this object.
        return buildInputParameters(fastPeriod, slowPeriod, signalPeriod);
    }

    /** {@inheritDoc} */
    @Override
    public final Map<String, unnamed.Series> getInputSeries() {
        // The map is new on each call but holds the same Series objects given at construction.
        return buildInputSeries(sourceHighs, sourceLows, sourceCloses, sourceVolumes);
    }

    /** @return the signalPeriod */
    public final int getSignalPeriod() {
        return signalPeriod;
    }

    /** @return the slowPeriod */
    public final int getSlowPeriod() {
        return slowPeriod;
    }

    /** @return the sourceCloses */
    public final unnamed.Series getSourceCloses() {
        return sourceCloses;
    }

    public final unnamed.Series getSourceHighs() {
        return sourceHighs;
    }

    /** @return the sourceLows */
    public final unnamed.Series getSourceLows() {
        return sourceLows;
    }

    @Override
    public int getSourceMinimumPoints() {
        // The minimum depends on all three periods and is worked out by the KO algorithm, not
        // here.
        return unnamed.ParameterOption.KO.getSourceMinimumPoints(fastPeriod, slowPeriod, signalPeriod);
    }

    /** @return the sourceVolumes */
    public final unnamed.Series getSourceVolumes() {
        return sourceVolumes;
    }
}
