/*
 * Keeps the NVI output line for one study configuration, with one cached holder per settings
 * object. rebuildData clears and refills the main series from the settings' closes and volumes
 * through ParameterOption.NVI. updateData recomputes only the newest bar. release drops the holder
 * from the cache. Timestamps come from the settings' parent study, so the main series lines up
 * with the parent's bars.
 */
package com.veldefen.atas.framework.markets.studies.nvi;

import unnamed.OutputSeries;
import unnamed.StudyDataCache;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;

public class Nvi extends StudyData {

    private Nvi(NviSettings studySettings) {
        super(studySettings);

        // The main series is created from the NVI "main" output property and registered in
        // outputSeriesByCode under that property's code, so it can be looked up by code as well as
        // through getMain.
        this.main = studySettings.getChartData().getServiceFactory().createCall(this, NviProperty.getInstance().getOutputSeriesProperty(NviProperty.OUTPUT_SERIES_MAIN));
        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

    /**
     * Cached instances of the Nvi holders.
     */
    private static final StudyDataCache<Nvi, NviSettings> INSTANCES_CACHE = new StudyDataCache<Nvi, NviSettings>() {
        @Override
        public Nvi buildStudyData(NviSettings studySettings) {
            return new Nvi(studySettings);
        }
    };

    /**
     * Each holder comes from INSTANCES_CACHE keyed by settings, because the constructor is
     * private; buildStudyData above is where the cache obtains a new Nvi.
     */
    public static final Nvi getInstance(NviSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    // data
    private final OutputSeries main;

    @Override
    public void clearData() {
        this.main.clear();
    }

    public final Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        return ((NviSettings) this.getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty() {
        return this.main.empty();
    }

    @Override
    public void rebuildData() {
        // This is a full recompute: the three-argument compute clears main first and then walks
        // every bar from oldest to newest.
        ParameterOption.NVI.compute(
                ((NviSettings) this.getSettings()).getSourceCloses(),
                ((NviSettings) this.getSettings()).getSourceVolumes(),
                this.main
        );
    }

    @Override
    public void release() {
        // Only this holder's cache entry is removed; the main series itself is not cleared here.
        INSTANCES_CACHE.remove((NviSettings) this.getSettings());
    }

    @Override
    public void updateData(boolean insertNewData) {
        // Offset 0 targets the newest input bar. When insertNewData is true the result is pushed
        // as a new point, otherwise it replaces the last point.
        ParameterOption.NVI.compute(
                ((NviSettings) this.getSettings()).getSourceCloses(),
                ((NviSettings) this.getSettings()).getSourceVolumes(),
                this.main,
                0,
                insertNewData
        );
    }
}
