/*
 * Exposes the oscillator as a study with one output series, main, which the OSC parameter option
 * fills from the close series and the two periods held in OscSettings. Instances are shared
 * through a cache keyed by settings: its build hook constructs them and release() removes the
 * entry. rebuildData() clears and recomputes the whole series, updateData() recomputes only offset
 * 0, and timestamps come from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.osc;

import unnamed.OutputSeries;
import unnamed.Series;
import unnamed.ParameterOption;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * Oscillator study: percentage difference between a short and a long simple moving average.
 */
public class Osc extends StudyData {

    /**
     * Anonymous cache whose generic build hook casts the settings to OscSettings, so any other
     * settings type fails with ClassCastException.
     */
    private final static StudyDataCache INSTANCES_CACHE = new StudyDataCache() {

        @Override
        public StudyData buildStudyData(StudyDataSettings settings) {
            return buildStudyData((OscSettings) settings);
        }

        public Osc buildStudyData(OscSettings settings) {
            return new Osc(settings, null);
        }
    };

    private final OutputSeries  main;

    public Osc(OscSettings settings, Osc osc) {
        this(settings);
    }

    private Osc(OscSettings settings) {
        super(settings);

        final OscProperty osc = OscProperty.getInstance();

        // The series is created through the chart's service factory from the property's main
        // definition. It is then registered under its own code in the inherited outputSeriesByCode
        // map.
        this.main = settings.getChartData().getServiceFactory().createCall(this, osc.getOutputSeriesProperty(OscProperty.OUTPUT_SERIES_MAIN));

        outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

    public final static Osc getInstance(OscSettings settings) {
        return (Osc) INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        this.main.clear();
    }

    public final Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        return ((OscSettings) getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty() {
        return this.main.empty();
    }

    @Override
    public void rebuildData() {
        ParameterOption.OSC.compute(
                ((OscSettings) getSettings()).getSourceCloses(),
                ((OscSettings) getSettings()).getLongPeriod(),
                ((OscSettings) getSettings()).getShortPeriod(),
                this.main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove((OscSettings) getSettings());
    }

    @Override
    public void updateData(boolean onPrecedingData) {
        // Offset 0 is the newest point. onPrecedingData is passed through to choose between
        // appending a value and overwriting the last stored one.
        ParameterOption.OSC.compute(
                ((OscSettings) getSettings()).getSourceCloses(),
                ((OscSettings) getSettings()).getLongPeriod(),
                ((OscSettings) getSettings()).getShortPeriod(),
                this.main, 0, onPrecedingData);
    }
}
