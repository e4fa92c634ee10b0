/*
 * Exposes OsMA as a study with one output series, main, which the OSMA parameter option computes
 * from the close series and the first and second periods in OsmaSettings. A shared cache keyed by
 * settings builds instances on request, and release() removes them. rebuildData() recomputes
 * everything after clearing, while updateData() refreshes only offset 0. Timestamps are taken from
 * the parent study.
 */
package com.veldefen.atas.framework.markets.studies.osma;

import unnamed.OutputSeries;
import unnamed.Series;
import unnamed.ParameterOption;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * OsMA study: a simple moving average minus the average of its preceding values.
 */
public class Osma extends StudyData {

    /**
     * The generic build hook casts to OsmaSettings and forwards to the typed overload; any other
     * settings type throws ClassCastException.
     */
    private final static StudyDataCache INSTANCES_CACHE = new StudyDataCache() {

        @Override
        public StudyData buildStudyData(StudyDataSettings settings) {
            return buildStudyData((OsmaSettings) settings);
        }

        public Osma buildStudyData(OsmaSettings settings) {
            return new Osma(settings, null);
        }
    };

    private final OutputSeries  main;

    public Osma(OsmaSettings settings, Osma osma) {
        this(settings);
    }

    private Osma(OsmaSettings settings) {
        super(settings);

        final OsmaProperty osma = OsmaProperty.getInstance();

        // The output is created by the chart's service factory from the property's main
        // definition, then stored under its series code in the inherited outputSeriesByCode map.
        this.main = settings.getChartData().getServiceFactory().createCall(this, osma.getOutputSeriesProperty(OsmaProperty.OUTPUT_SERIES_MAIN));

        outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

    public final static Osma getInstance(OsmaSettings settings) {
        return (Osma) INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        this.main.clear();
    }

    public Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        return ((OsmaSettings) getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty() {
        return this.main.empty();
    }

    @Override
    public void rebuildData() {
        ParameterOption.OSMA.compute(
                ((OsmaSettings) getSettings()).getSourceCloses(),
                ((OsmaSettings) getSettings()).getFirstPeriod(),
                ((OsmaSettings) getSettings()).getSecondPeriod(),
                this.main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove((OsmaSettings) getSettings());
    }

    @Override
    public void updateData(boolean onPrecedingData) {
        // Offset 0 is the newest point. The flag, named firstRun in the algorithm, decides between
        // pushing a new value and replacing the last one.
        ParameterOption.OSMA.compute(
                ((OsmaSettings) getSettings()).getSourceCloses(),
                ((OsmaSettings) getSettings()).getFirstPeriod(),
                ((OsmaSettings) getSettings()).getSecondPeriod(),
                this.main, 0, onPrecedingData);
    }
}
