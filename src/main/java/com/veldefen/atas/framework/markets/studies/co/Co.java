/*
 * Co holds the computed study data for one CoSettings: one registered output series plus three
 * unregistered working series, all filled by ParameterOption.CO.compute. Callers get instances
 * through getInstance, which asks a static cache for the settings; the cache builds a new Co
 * through the private constructor when needed. rebuildData recomputes from the settings' source
 * series, while updateData refreshes only the latest point. Both smoothing factors are fixed once
 * in the constructor.
 */
package com.veldefen.atas.framework.markets.studies.co;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * Co study data
 *
 */
public class Co extends StudyData {

    /** The instances cache used for all instances of this {@link Co} {@link StudyData}. */
    private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {

        /** {@inheritDoc} */
        @Override
        public final StudyData buildStudyData(final StudyDataSettings studySettings) {
            // The cast assumes this cache only ever receives CoSettings; any other settings type
            // throws ClassCastException.
            return this.buildStudyData((CoSettings) studySettings);
        }

        /** Builds {@link Co} study data */
        public final Co buildStudyData(final CoSettings coSettings) {
            return new Co(coSettings);
        }

    };

    /** The main. */
    private final OutputSeries main;

    /** Temporary series. */
    private final OutputSeries tempAcd;

    /** Temporary series. */
    private final OutputSeries tempMae10;

    /** Temporary series. */
    private final OutputSeries tempMae3;

    /** The long smooth factor. */
    private final double longSmoothFactor;

    /** The short smooth factor. */
    private final double shortSmoothFactor;

    /**
     * Instantiates new instance.
     * 
     * @param coSettings the co settings
     */
    private Co(final CoSettings coSettings) {
        super(coSettings);
        final ServiceFactory serviceFactory = coSettings.getChartData().getServiceFactory();
        this.main = serviceFactory.createCall(this, CoProperty.getInstance().getOutputSeriesProperty(CoProperty.OUTPUT_SERIES_MAIN));
        // The three working series get a null series property, so they carry no code and are not
        // drawn.
        this.tempAcd = serviceFactory.createCall(this, null);
        this.tempMae10 = serviceFactory.createCall(this, null);
        this.tempMae3 = serviceFactory.createCall(this, null);
        // Only main is put into outputSeriesByCode, so only main can be looked up by code.
        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
        // Exponential smoothing factor 2 / (n + 1): a long period of 10 gives 2 / 11 ≈ 0.1818, and
        // a short period of 3 gives 0.5.
        this.longSmoothFactor = 2.0 / (coSettings.getLongPeriod() + 1);
        this.shortSmoothFactor = 2.0 / (coSettings.getShortPeriod() + 1);
    }

    /** Returns {@link Co} study data associated with the specified {@link CoSettings}. */
    public static final Co getInstance(final CoSettings coSettings) {
        return (Co) INSTANCES_CACHE.get(coSettings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearData() {
        // Only main is cleared here; the working series keep their values.
        this.main.clear();
    }

    /** Returns the main output series. */
    public final Series getMain() {
        return this.main;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Series getTimeStamps() {
        // Time stamps come from the parent study, so output points line up with its bars.
        return ((CoSettings) this.getSettings()).getParentStudy().getTimeStamps();
    }

    /** Returns whether the main output series is empty. */
    public boolean isEmpty() {
        return this.main.empty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void rebuildData() {
        // Full recompute: periods, smoothing factors, working series and main are all passed
        // without a start index.
        ParameterOption.CO.compute(((CoSettings) this.getSettings()).getSourceCloses(), ((CoSettings) this.getSettings()).getSourceHighs(),
                ((CoSettings) this.getSettings()).getSourceLows(), ((CoSettings) this.getSettings()).getSourceVolumes(), ((CoSettings) this.getSettings())
                .getLongPeriod(), this.longSmoothFactor, ((CoSettings) this.getSettings()).getShortPeriod(), this.shortSmoothFactor, this.tempAcd,
                this.tempMae10, this.tempMae3, this.main);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
        // Removes this instance's entry from the cache, so a later getInstance with these settings
        // goes through the cache again.
        INSTANCES_CACHE.remove((CoSettings) this.getSettings());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateData(final boolean newBar) {
        // Start index 0 with newBar: true appends a new point, false replaces the last one.
        ParameterOption.CO.compute(((CoSettings) this.getSettings()).getSourceCloses(), ((CoSettings) this.getSettings()).getSourceHighs(),
                ((CoSettings) this.getSettings()).getSourceLows(), ((CoSettings) this.getSettings()).getSourceVolumes(), ((CoSettings) this.getSettings())
                .getLongPeriod(), this.longSmoothFactor, ((CoSettings) this.getSettings()).getShortPeriod(), this.shortSmoothFactor, this.tempAcd,
                this.tempMae10, this.tempMae3, this.main, 0, newBar);
    }

}
