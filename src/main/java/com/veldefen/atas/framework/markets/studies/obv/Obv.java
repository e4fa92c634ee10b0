/*
 * Keeps the OBV output line for one study configuration, with one cached holder per settings
 * object. rebuildData clears and refills the main series from the settings' closes and volumes
 * through ParameterOption.OBV. updateData recomputes only the newest bar. release removes the
 * cache entry. Timestamps are taken from the parent study's series.
 */
package com.veldefen.atas.framework.markets.studies.obv;

import unnamed.OutputSeries;
import unnamed.StudyDataCache;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;

public class Obv extends StudyData {

    private Obv(ObvSettings obvSettings) {
        super(obvSettings);

        // The main series is registered in outputSeriesByCode under its property code, so it can
        // be found by code.
        this.main = obvSettings.getChartData().getServiceFactory().createCall(this, ObvProperty.getInstance().getOutputSeriesProperty(ObvProperty.OUTPUT_SERIES_MAIN));
        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

    /**
     * Cached instances of the Obv holders.
     */
    private static final StudyDataCache<Obv, ObvSettings> INSTANCES_CACHE = new StudyDataCache<Obv, ObvSettings>() {
        @Override
        public Obv buildStudyData(ObvSettings studySettings) {
            return new Obv(studySettings);
        }
    };

    /**
     * This is the only way to obtain an Obv, since the constructor is private; the cache builds
     * one through buildStudyData.
     */
    public static final Obv getInstance(ObvSettings settings) {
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
        return ((ObvSettings) this.getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty() {
        return this.main.empty();
    }

    @Override
    public void rebuildData() {
        // A full recompute that starts from an empty main series.
        ParameterOption.OBV.compute(
                ((ObvSettings) this.getSettings()).getSourceCloses(),
                ((ObvSettings) this.getSettings()).getSourceVolumes(),
                this.main
        );
    }

    @Override
    public void release() {
        // Removes only the cache entry; main keeps its data.
        INSTANCES_CACHE.remove((ObvSettings) this.getSettings());
    }

    @Override
    public void updateData(boolean insertNewData) {
        // Offset 0 is the newest bar. With insertNewData true a new point is pushed, otherwise the
        // last point is replaced.
        ParameterOption.OBV.compute(
                ((ObvSettings) this.getSettings()).getSourceCloses(),
                ((ObvSettings) this.getSettings()).getSourceVolumes(),
                this.main,
                0,
                insertNewData
        );
    }
}
