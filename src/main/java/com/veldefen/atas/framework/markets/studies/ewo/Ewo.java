/*
 * Provides the EWO study: a single output series computed from the settings' close series by the
 * EWO parameter option, using the fixed periods 5 and 35 from EwoAlgo. Instances come from a
 * static cache keyed by settings, and release removes the entry again. rebuildData recomputes the
 * whole series, while updateData passes index 0 and the forceInsert flag so only that position is
 * recomputed. Time stamps are taken from the parent study held in the settings.
 */
package com.veldefen.atas.framework.markets.studies.ewo;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class Ewo extends StudyData {

    /**
     * Cache of instances keyed by settings; the factory override casts to EwoSettings, so settings
     * of any other type fail with ClassCastException.
     */
    private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
        @Override
        public StudyData buildStudyData(final StudyDataSettings settings) {
            return buildStudyData((EwoSettings) settings);
        }

        public Ewo buildStudyData(final EwoSettings settings) {
            return new Ewo(settings, null);
        }

    };

    private final OutputSeries main;

    public Ewo(final EwoSettings settings, final Ewo ewo) {
        this(settings);
    }

    private Ewo(final EwoSettings settings) {
        super(settings);
        // The service factory from the settings' chart data creates the series with the main
        // output property, and the series is then registered by its code so lookups by code find
        // it.
        this.main = settings.getChartData().getServiceFactory().createCall(this,
                EwoProperty.getInstance().getOutputSeriesProperty(EwoProperty.OUTPUT_SERIES_MAIN));
        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

    public static final Ewo getInstance(final EwoSettings settings) {
        return (Ewo) INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        this.main.clear();
    }

    public final Series getMain() {
        return this.main;
    }

    @Override
    public final Series getTimeStamps() {
        return ((EwoSettings) this.getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty() {
        return this.main.empty();
    }

    @Override
    public void rebuildData() {
        final EwoSettings settings = (EwoSettings) this.getSettings();
        // The periods are EwoAlgo's constants rather than values from the settings, which carry no
        // parameters.
        ParameterOption.EWO.compute(settings.getSourceCloses(), EwoAlgo.EWO_MIN_PERIOD, EwoAlgo.EWO_MAX_PERIOD,
                this.main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove((EwoSettings) this.getSettings());
    }

    @Override
    public void updateData(final boolean forceInsert) {
        final EwoSettings settings = (EwoSettings) this.getSettings();
        // Index 0 and forceInsert are passed through unchanged, so only the index-0 value is
        // recomputed.
        ParameterOption.EWO.compute(settings.getSourceCloses(), EwoAlgo.EWO_MIN_PERIOD, EwoAlgo.EWO_MAX_PERIOD,
                this.main, 0, forceInsert);
    }

}
