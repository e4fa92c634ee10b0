/*
 * Maintains the Hull moving average output for one study instance, shared through a cache that is
 * queried and cleared with the settings object. Each instance holds three working series and the
 * published main series. rebuildData recomputes everything from the source closes. updateData
 * recomputes only index 0, and its flag picks between adding a point and reworking the last one.
 * release removes the instance from the cache, so a later getInstance with the same settings
 * builds a new one.
 */
package com.veldefen.atas.framework.markets.studies.hma;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.ServiceFactory;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * The Hull Moving Average (HMA) study monitor.
 * 
 */
public class Hma extends StudyData {

    /**
     * The generic buildStudyData casts to HmaSettings and hands off to the typed overload, so
     * settings of any other type fail with ClassCastException.
     */
    private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache(){
        @Override
        public StudyData buildStudyData(StudyDataSettings settings) {
            return buildStudyData((HmaSettings) settings);
        }

        public Hma buildStudyData(HmaSettings settings) {
            return new Hma(settings, null);
        }
    };

    /**
     * Returns whatever the cache holds for these settings; construction goes through
     * buildStudyData above.
     */
    public static final Hma getInstance(HmaSettings settings) {
        return (Hma) INSTANCES_CACHE.get(settings);
    }

    private final OutputSeries tempWma1;

    private final OutputSeries tempWma2;

    private final OutputSeries tempDiff;

    private final OutputSeries main;

    public Hma(HmaSettings settings, Hma hma) {
        this(settings);
    }

    private Hma(HmaSettings settings) {
        super(settings);

        ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();

        // The three working series get no series property and are never put into
        // outputSeriesByCode, so only main is published. They keep the two WMAs and their
        // difference between calls, which lets updateData extend them without a full rebuild.
        this.tempWma1 = serviceFactory.createCall(this, null);
        this.tempWma2 = serviceFactory.createCall(this, null);
        this.tempDiff = serviceFactory.createCall(this, null);

        this.main = serviceFactory.createCall(this, HmaProperty.getInstance().getOutputSeriesProperty(
                HmaProperty.OUTPUT_SERIES_MAIN));

        // Registering main under its property code lets callers find the output by the code
        // HmaProperty declares, main.
        outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

    @Override
    public void clearData() {
        // All four series are cleared together so the working series never hold values for points
        // main no longer has.
        this.tempWma1.clear();
        this.tempWma2.clear();
        this.tempDiff.clear();
        this.main.clear();
    }

    public final Series getMain() {
        return this.main;
    }

    @Override
    public final Series getTimeStamps() {
        // This study keeps no time stamps of its own and reuses those of the parent study of its
        // settings.
        return ((HmaSettings) getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty() {
        return this.main.empty();
    }

    @Override
    public void rebuildData() {
        ParameterOption.HMA.compute(((HmaSettings) getSettings()).getSourceCloses(),
                ((HmaSettings) getSettings()).getPeriod(), this.tempWma1, this.tempWma2, this.tempDiff, this.main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove((HmaSettings) getSettings());
    }

    @Override
    public void updateData(boolean addLast) {
        // Index 0 with addLast as the insert flag: true pushes new values, false replaces the last
        // ones.
        ParameterOption.HMA.compute(((HmaSettings) getSettings()).getSourceCloses(),
                ((HmaSettings) getSettings()).getPeriod(), this.tempWma1, this.tempWma2, this.tempDiff, this.main, 0,
                addLast);
    }
}
