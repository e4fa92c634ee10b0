/*
 * Maintains the high minus low output of one study instance, shared through a cache that is
 * queried and cleared with the settings object. It has a single main series, registered under its
 * property code. rebuildData recomputes it from the highs and lows of the settings. updateData
 * recomputes index 0 only, and release takes the instance out of the cache.
 */
package com.veldefen.atas.framework.markets.studies.hml;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * The High Minus Low (HML) study monitor.
 * 
 */
public class Hml extends StudyData {

    /**
     * The generic build casts to HmlSettings before the typed overload, so other settings types
     * fail with ClassCastException.
     */
    private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache(){
        @Override
        public StudyData buildStudyData(StudyDataSettings settings) {
            return buildStudyData((HmlSettings) settings);
        }

        public Hml buildStudyData(HmlSettings settings) {
            return new Hml(settings, null);
        }
    };

    public static final Hml getInstance(HmlSettings settings) {
        return (Hml) INSTANCES_CACHE.get(settings);
    }

    private final OutputSeries main;

    public Hml(HmlSettings settings, Hml hml) {
        this(settings);
    }

    private Hml(HmlSettings settings) {
        super(settings);

        // main is created with the main property so it carries the code it is registered under
        // below.
        this.main = settings.getChartData().getServiceFactory().createCall(this,
                HmlProperty.getInstance().getOutputSeriesProperty(HmlProperty.OUTPUT_SERIES_MAIN));

        outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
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
        // Time stamps come from the parent study of the settings, as this study stores none.
        return ((HmlSettings) getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty() {
        return this.main.empty();
    }

    @Override
    public void rebuildData() {
        ParameterOption.HML.compute(((HmlSettings) getSettings()).getSourceHighs(),
                ((HmlSettings) getSettings()).getSourceLows(), this.main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove((HmlSettings) getSettings());
    }

    @Override
    public void updateData(boolean addLast) {
        // addLast becomes the insert flag of the single-index compute for index 0.
        ParameterOption.HML.compute(((HmlSettings) getSettings()).getSourceHighs(),
                ((HmlSettings) getSettings()).getSourceLows(), this.main, 0, addLast);
    }
}
