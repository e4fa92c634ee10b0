/*
 * Produces two series for the KST study, kst and signal, from the settings' closes and nine
 * periods, leaving the arithmetic to ParameterOption.KST. Instances are shared through a cache
 * keyed by settings: getInstance builds one on a miss, and release removes it. rebuildData
 * recomputes both series in full, while updateData asks for offset 0 only and passes forwardOrder
 * through.
 */
package com.veldefen.atas.framework.markets.studies.kst;

public class Kst extends unnamed.StudyData {

    /**
     * Builds a Kst on a cache miss. The cast relies on the cache being given only KstSettings,
     * which getInstance ensures.
     */
    private static final unnamed.StudyDataCache INSTANCES_CACHE = new unnamed.StudyDataCache() {

        @SuppressWarnings("synthetic-access")
        @Override
        public Kst buildStudyData(unnamed.StudyDataSettings settings) {
            return new Kst((KstSettings) settings);
        }
    };

    public final static Kst getInstance(KstSettings settings) {
        return (Kst) Kst.INSTANCES_CACHE.get(settings);
    }

    private final unnamed.OutputSeries kst;
    private final unnamed.OutputSeries signal;

    /** constructor */
    private Kst(KstSettings settings) {
        super(settings);
        unnamed.ServiceFactory factory = settings.getChartData().getServiceFactory();
        // Both series are created through the chart's service factory with this study as owner,
        // and each is looked up by the property's code constant.
        kst = factory.createCall(this, KstProperty.getInstance().getOutputSeriesProperty(KstProperty.OUTPUT_SERIES_KST));
        signal = factory.createCall(this, KstProperty.getInstance().getOutputSeriesProperty(KstProperty.OUTPUT_SERIES_SIGNAL));
        // Entries are keyed by each series' property code, so either series can be found by name.
        outputSeriesByCode.put(kst.getSeriesProperty().getCode(), kst);
        outputSeriesByCode.put(signal.getSeriesProperty().getCode(), signal);
    }

    /** {@inheritDoc} */
    @Override
    public void clearData() {
        kst.clear();
        signal.clear();
    }

    /** @return the kst */
    public unnamed.Series getKst() {
        return kst;
    }

    /** @return the signal */
    public unnamed.Series getSignal() {
        return signal;
    }

    /** {@inheritDoc} */
    @Override
    public final unnamed.Series getTimeStamps() {
        return ((KstSettings) getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty() {
        // Emptiness is judged by kst alone; signal is not consulted.
        return kst.empty();
    }

    /** {@inheritDoc} */
    @Override
    public void rebuildData() {
        // Passes the nine periods in the order roc1 to roc4, ma1 to ma4, then signal, which is the
        // order the algorithm's parameters expect.
        unnamed.ParameterOption.KST.compute(((KstSettings) getSettings()).getSourceCloses(),
                ((KstSettings) getSettings()).getRocPeriod1(),
                ((KstSettings) getSettings()).getRocPeriod2(),
                ((KstSettings) getSettings()).getRocPeriod3(),
                ((KstSettings) getSettings()).getRocPeriod4(),
                ((KstSettings) getSettings()).getMaPeriod1(),
                ((KstSettings) getSettings()).getMaPeriod2(),
                ((KstSettings) getSettings()).getMaPeriod3(),
                ((KstSettings) getSettings()).getMaPeriod4(),
                ((KstSettings) getSettings()).getSignalPeriod(), kst, signal);
    }

    /** {@inheritDoc} */
    @Override
    public void release() {
        Kst.INSTANCES_CACHE.remove((KstSettings) getSettings());
    }

    /** {@inheritDoc} */
    @Override
    public void updateData(boolean forwardOrder) {
        unnamed.ParameterOption.KST.compute(((KstSettings) getSettings()).getSourceCloses(),
                ((KstSettings) getSettings()).getRocPeriod1(),
                ((KstSettings) getSettings()).getRocPeriod2(),
                ((KstSettings) getSettings()).getRocPeriod3(),
                ((KstSettings) getSettings()).getRocPeriod4(),
                ((KstSettings) getSettings()).getMaPeriod1(),
                ((KstSettings) getSettings()).getMaPeriod2(),
                ((KstSettings) getSettings()).getMaPeriod3(),
                ((KstSettings) getSettings()).getMaPeriod4(),
                ((KstSettings) getSettings()).getSignalPeriod(), kst, signal, 0, forwardOrder);
    }
}
