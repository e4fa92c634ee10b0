package com.veldefen.atas.framework.markets.studies.dma;

import unnamed.OutputSeries;
import unnamed.ServiceFactory;
import unnamed.StudyDataCache;
import unnamed.StudyData;
import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * The Dma StudyData class.
 *
 */
public class Dma extends StudyData {

    private final OutputSeries main;

    /**
     * Constructs new StudyData.
     */
    private Dma(final DmaSettings settings) {
        super(settings);

        final ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();

        // A positive displacement is passed on negated, so 5 becomes -5. Zero or a negative
        // displacement takes the plain call without an id.
        if(settings.getDisplacement() > 0) {
            main = serviceFactory.createCallWithId(this, (settings.getDisplacement() * -1), DmaProperty.getInstance().getOutputSeriesProperty(DmaProperty.OUTPUT_SERIES_MAIN));
        } else {
            main = serviceFactory.createCall(this, DmaProperty.getInstance().getOutputSeriesProperty(DmaProperty.OUTPUT_SERIES_MAIN));
        }
        // Main is registered under its property code so it can be found by code. It is the only
        // series this study exposes.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

    /**
     * Gets instance of StudyData.
     *
     * @parameter DmaSettings  the StudyDataSettings object
     */
    public static final Dma getInstance(final DmaSettings settings) {
        // Instances are shared through the cache, keyed by settings. The cast holds because this
        // cache only ever builds Dma.
        return (Dma) INSTANCES_CACHE.get(settings);
    }
    private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {

        @Override
        public StudyData buildStudyData(final StudyDataSettings settings) {
            // Narrows to the typed overload. Settings that are not DmaSettings fail here with a
            // ClassCastException.
            return buildStudyData((DmaSettings) settings);
        }

        public Dma buildStudyData(final DmaSettings settings) {
            return new Dma(settings);
        }
    };

    /**
     * Clears data.
     */
    @Override
    public void clearData() {
        main.clear();
    }

    /**
     *
     */
    public final Series getMain() {
        return main;
    }

    /**
     *
     */
    @Override
    public final Series getTimeStamps() {
        // Timestamps are taken from the parent study rather than kept here.
        return ((DmaSettings) getSettings()).getParentStudy().getTimeStamps();
    }

    /**
     * Checks is StudyData contains any points, will return false is point count is greater then zero
     *
     * @return true if no points otherwise false
     */
    public boolean isEmpty() {

        return main.empty();
    }

    /**
     * Rebuilds data.
     */
    @Override
    public void rebuildData() {
        ParameterOption.DMA.compute(((DmaSettings) getSettings()).getSourceCloses(), ((DmaSettings) getSettings()).getPeriod(), ((DmaSettings) getSettings()).getDisplacement(), main);
    }

    /**
     * Release
     */
    @Override
    public void release() {
        // Drops this study from the shared cache. A later getInstance with the same settings
        // builds a new Dma.
        INSTANCES_CACHE.remove(((DmaSettings) getSettings()));
    }

    /**
     * Updates data.
     *
     * @param updateFirst true if a new row is to be added, false if the newest row is to be replaced
     */
    @Override
    public void updateData(final boolean updateFirst) {
        // Top index 0 is the newest row. Only that row is added or replaced.
        ParameterOption.DMA.compute(((DmaSettings) getSettings()).getSourceCloses(),
                ((DmaSettings) getSettings()).getPeriod(),((DmaSettings) getSettings()).getDisplacement(), main, 0, updateFirst);
    }
}
