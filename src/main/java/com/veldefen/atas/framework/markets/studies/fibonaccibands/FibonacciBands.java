/*
 * Provides the Fibonacci bands study: four upper and four lower band series that the FIBB option
 * fills from the settings' highs, lows and closes and its two periods. A ninth series serves as
 * working storage for that computation. It is cleared with the others, but it is neither
 * registered as an output nor counted by isEmpty. Instances come from a static cache keyed by
 * settings, and release removes them from it. rebuildData recomputes all history, while updateData
 * passes index 0 and forceInsert for a single position.
 */
package com.veldefen.atas.framework.markets.studies.fibonaccibands;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class FibonacciBands extends StudyData {

    /**
     * Cache of instances keyed by settings; the factory override casts to FibonacciBandsSettings,
     * so settings of any other type fail with ClassCastException.
     */
    private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
        @Override
        public StudyData buildStudyData(final StudyDataSettings settings) {
            return buildStudyData((FibonacciBandsSettings) settings);
        }

        public FibonacciBands buildStudyData(final FibonacciBandsSettings settings) {
            return new FibonacciBands(settings, null);
        }

    };

    /**
     * Created with a null property and never registered in outputSeriesByCode, so it only reaches
     * the computation as scratch storage alongside the bands.
     */
    private final OutputSeries tempMae;

    /**
     * Upper band series; the constructor registers each one under its property's code.
     */
    private final OutputSeries targetUpperB1;
    private final OutputSeries targetUpperB2;
    private final OutputSeries targetUpperB3;
    private final OutputSeries targetUpperB4;

    /**
     * Lower band series, created and registered the same way as the upper ones.
     */
    private final OutputSeries targetLowerB1;
    private final OutputSeries targetLowerB2;
    private final OutputSeries targetLowerB3;
    private final OutputSeries targetLowerB4;

    /**
     * Public constructor used by the cache; it delegates to the private one, which does all the
     * set-up.
     */
    public FibonacciBands(final FibonacciBandsSettings settings, final FibonacciBands bands) {
        this(settings);
    }

    private FibonacciBands(final FibonacciBandsSettings settings) {
        super(settings);
        // One service factory, taken from the settings' chart data, creates all nine series bound
        // to this study.
        final ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();
        this.tempMae = serviceFactory.createCall(this,
                null);

        this.targetUpperB1 = serviceFactory.createCall(this,
                FibonacciBandsProperty.getInstance().getOutputSeriesProperty(
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_UPPER_B1));
        this.targetUpperB2 = serviceFactory.createCall(this,
                FibonacciBandsProperty.getInstance().getOutputSeriesProperty(
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_UPPER_B2));
        this.targetUpperB3 = serviceFactory.createCall(this,
                FibonacciBandsProperty.getInstance().getOutputSeriesProperty(
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_UPPER_B3));
        this.targetUpperB4 = serviceFactory.createCall(this,
                FibonacciBandsProperty.getInstance().getOutputSeriesProperty(
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_UPPER_B4));

        this.targetLowerB1 = serviceFactory.createCall(this,
                FibonacciBandsProperty.getInstance().getOutputSeriesProperty(
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_LOWER_B1));
        this.targetLowerB2 = serviceFactory.createCall(this,
                FibonacciBandsProperty.getInstance().getOutputSeriesProperty(
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_LOWER_B2));
        this.targetLowerB3 = serviceFactory.createCall(this,
                FibonacciBandsProperty.getInstance().getOutputSeriesProperty(
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_LOWER_B3));
        this.targetLowerB4 = serviceFactory.createCall(this,
                FibonacciBandsProperty.getInstance().getOutputSeriesProperty(
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_LOWER_B4));

        // Only the eight band series are registered by code; tempMae is left out, so lookups by
        // code cannot reach it.
        this.outputSeriesByCode.put(this.targetUpperB1.getSeriesProperty().getCode(), this.targetUpperB1);
        this.outputSeriesByCode.put(this.targetUpperB2.getSeriesProperty().getCode(), this.targetUpperB2);
        this.outputSeriesByCode.put(this.targetUpperB3.getSeriesProperty().getCode(), this.targetUpperB3);
        this.outputSeriesByCode.put(this.targetUpperB4.getSeriesProperty().getCode(), this.targetUpperB4);

        this.outputSeriesByCode.put(this.targetLowerB1.getSeriesProperty().getCode(), this.targetLowerB1);
        this.outputSeriesByCode.put(this.targetLowerB2.getSeriesProperty().getCode(), this.targetLowerB2);
        this.outputSeriesByCode.put(this.targetLowerB3.getSeriesProperty().getCode(), this.targetLowerB3);
        this.outputSeriesByCode.put(this.targetLowerB4.getSeriesProperty().getCode(), this.targetLowerB4);
    }

    /**
     * Returns the cached study for these settings; the cast relies on the cache holding only
     * FibonacciBands objects built by the factory above.
     */
    public static final FibonacciBands getInstance(final FibonacciBandsSettings settings) {
        return (FibonacciBands) INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        // tempMae is cleared with the bands so the working series and the outputs start empty
        // together.
        this.tempMae.clear();

        this.targetUpperB1.clear();
        this.targetUpperB2.clear();
        this.targetUpperB3.clear();
        this.targetUpperB4.clear();

        this.targetLowerB1.clear();
        this.targetLowerB2.clear();
        this.targetLowerB3.clear();
        this.targetLowerB4.clear();
    }

    public final Series getTargetLowerB1() {
        return this.targetLowerB1;
    }

    public final Series getTargetLowerB2() {
        return this.targetLowerB2;
    }

    public final Series getTargetLowerB3() {
        return this.targetLowerB3;
    }

    public final Series getTargetLowerB4() {
        return this.targetLowerB4;
    }

    public final Series getTargetUpperB1() {
        return this.targetUpperB1;
    }

    public final Series getTargetUpperB2() {
        return this.targetUpperB2;
    }

    public final Series getTargetUpperB3() {
        return this.targetUpperB3;
    }

    public final Series getTargetUpperB4() {
        return this.targetUpperB4;
    }

    @Override
    public final Series getTimeStamps() {
        // Time stamps come from the parent study held in the settings, so the bands use its time
        // axis.
        return ((FibonacciBandsSettings) this.getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty() {
        // Reports empty only when all eight bands are empty; tempMae is not checked, so it can
        // still hold values while this returns true.
        return this.targetUpperB1.empty() && this.targetUpperB2.empty() && this.targetUpperB3.empty()
                && this.targetUpperB4.empty() && this.targetLowerB1.empty() && this.targetLowerB2.empty()
                && this.targetLowerB3.empty() && this.targetLowerB4.empty();
    }

    @Override
    public void rebuildData() {
        // Full recomputation from the settings' three series and two periods, filling tempMae and
        // all eight bands.
        ParameterOption.FIBB.compute(((FibonacciBandsSettings) this.getSettings()).getSourceHighs(),
                ((FibonacciBandsSettings) this.getSettings()).getSourceLows(),
                ((FibonacciBandsSettings) this.getSettings()).getSourceCloses(),
                ((FibonacciBandsSettings) this.getSettings()).getMaPeriod(),
                ((FibonacciBandsSettings) this.getSettings()).getAtrPeriod(), this.tempMae, this.targetUpperB1,
                this.targetUpperB2, this.targetUpperB3, this.targetUpperB4, this.targetLowerB1, this.targetLowerB2,
                this.targetLowerB3, this.targetLowerB4);
    }

    @Override
    public void release() {
        // Drops this study's entry, keyed by its settings, from the shared cache.
        INSTANCES_CACHE.remove((FibonacciBandsSettings) this.getSettings());
    }

    @Override
    public void updateData(final boolean forceInsert) {
        // Same arguments as rebuildData, plus index 0 and forceInsert, so only the index-0
        // position is recomputed.
        ParameterOption.FIBB.compute(((FibonacciBandsSettings) this.getSettings()).getSourceHighs(),
                ((FibonacciBandsSettings) this.getSettings()).getSourceLows(),
                ((FibonacciBandsSettings) this.getSettings()).getSourceCloses(),
                ((FibonacciBandsSettings) this.getSettings()).getMaPeriod(),
                ((FibonacciBandsSettings) this.getSettings()).getAtrPeriod(), this.tempMae, this.targetUpperB1,
                this.targetUpperB2, this.targetUpperB3, this.targetUpperB4, this.targetLowerB1, this.targetLowerB2,
                this.targetLowerB3, this.targetLowerB4, 0, forceInsert);
    }

}
