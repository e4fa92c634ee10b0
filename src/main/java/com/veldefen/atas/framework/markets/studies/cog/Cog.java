package com.veldefen.atas.framework.markets.studies.cog;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * Cog study data
 *
 */
public class Cog extends StudyData {

    /** The instances cache used for all instances of this {@link Cog} {@link StudyData}. */
    private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {

        /** {@inheritDoc} */
        @Override
        public final StudyData buildStudyData(final StudyDataSettings studySettings) {
            // Settings that are not CogSettings fail here with a ClassCastException.
            return this.buildStudyData((CogSettings) studySettings);
        }

        /** Builds {@link Cog} study data */
        public final Cog buildStudyData(final CogSettings cogSettings) {
            // Only the cache calls this, because the constructor is private.
            return new Cog(cogSettings);
        }

    };

    /** The main. */
    private final OutputSeries main;

    /**
     * Instantiates new instance.
     * 
     * @param cogSettings the cog settings
     */
    private Cog(final CogSettings cogSettings) {
        super(cogSettings);
        // Cog has one output series and no temporary ones.
        this.main = cogSettings.getChartData().getServiceFactory().createCall(this, CogProperty.getInstance().getOutputSeriesProperty(CogProperty.OUTPUT_SERIES_MAIN));
        // Registered under its property code so it can be found among this study's outputs.
        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

    /** Returns {@link Cog} study data associated with the specified {@link CogSettings}. */
    public static final Cog getInstance(CogSettings cogSettings) {
        // The cast holds because this cache only builds Cog instances.
        return (Cog) INSTANCES_CACHE.get(cogSettings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearData() {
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
        // Timestamps come from the parent study, so output points line up with its bars.
        return ((CogSettings) this.getSettings()).getParentStudy().getTimeStamps();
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
        // Full recompute: the main series is cleared and refilled from the closes.
        ParameterOption.COG.compute(((CogSettings) this.getSettings()).getSourceCloses(), ((CogSettings) this.getSettings()).getPeriod(), this.main);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
        // Removes this instance from the shared cache, so the next getInstance builds a new one.
        INSTANCES_CACHE.remove((CogSettings) this.getSettings());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateData(final boolean newBar) {
        // Incremental step at index 0, with newBar passed through.
        ParameterOption.COG.compute(((CogSettings) this.getSettings()).getSourceCloses(), ((CogSettings) this.getSettings()).getPeriod(), this.main, 0, newBar);
    }

}
