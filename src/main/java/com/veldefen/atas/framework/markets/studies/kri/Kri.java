/*
 * Produces the single main series of the KRI study from the settings' closes and period, with
 * ParameterOption.KRI doing the arithmetic. Instances are shared through a cache keyed by
 * settings, so callers go through getInstance, and release drops the cache entry. rebuildData
 * recomputes the whole series, while updateData asks for offset 0 only and passes forwardOrder
 * through.
 */
package com.veldefen.atas.framework.markets.studies.kri;

public class Kri extends unnamed.StudyData {

    private static final unnamed.StudyDataCache INSTANCES_CACHE = new unnamed.StudyDataCache() {

        @SuppressWarnings("synthetic-access")
        @Override
        public Kri buildStudyData(unnamed.StudyDataSettings settings) {
            return new Kri((KriSettings) settings);
        }
    };

    public final static Kri getInstance(KriSettings settings) {
        return (Kri) Kri.INSTANCES_CACHE.get(settings);
    }

    private final unnamed.OutputSeries main;

    /** constructor */
    private Kri(KriSettings settings) {
        super(settings);
        unnamed.ServiceFactory factory = settings.getChartData().getServiceFactory();
        // Registering the series under its property's code lets generic code look it up by name.
        main = factory.createCall(this, KriProperty.getInstance().getOutputSeriesProperty("main"));
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

    /** {@inheritDoc} */
    @Override
    public void clearData() {
        main.clear();
    }

    /** @return the main */
    public final unnamed.Series getMain() {
        return main;
    }

    /** {@inheritDoc} */
    @Override
    public final unnamed.Series getTimeStamps() {
        // Time stamps come from the parent study, so each output value lines up with a parent bar.
        return ((KriSettings) getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty() {
        return main.empty();
    }

    /** {@inheritDoc} */
    @Override
    public void rebuildData() {
        unnamed.ParameterOption.KRI.compute(((KriSettings) getSettings()).getSourceCloses(),
                ((KriSettings) getSettings()).getPeriod(), main);
    }

    /** {@inheritDoc} */
    @Override
    public void release() {
        Kri.INSTANCES_CACHE.remove((KriSettings) getSettings());
    }

    /** {@inheritDoc} */
    @Override
    public void updateData(boolean forwardOrder) {
        unnamed.ParameterOption.KRI.compute(((KriSettings) getSettings()).getSourceCloses(),
                ((KriSettings) getSettings()).getPeriod(), main, 0, forwardOrder);
    }
}
