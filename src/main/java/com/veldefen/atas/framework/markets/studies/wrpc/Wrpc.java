/*
 * Wrpc holds four plotted series, s1 to s4, and eleven working series, all filled by
 * ParameterOption.WRPC.compute. Instances come only from the shared StudyDataCache, keyed by
 * WrpcSettings, through getInstance; release removes the entry for this instance's settings.
 * rebuildData clears and recomputes everything from the close series. updateData extends or
 * revises only the newest point. Both pass the working series back in, so they keep intermediate
 * state between calls; clearData resets all fifteen together.
 */
package com.veldefen.atas.framework.markets.studies.wrpc;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * The Wrpc class implements a set of output series computed by the algorithm. 
 *
 */
public class Wrpc extends StudyData {
    
    /**
     * The cache.
     */
    private static final StudyDataCache INSTANCES_CACHE =
        new StudyDataCache() {

            // The cast gives the argument the static type WrpcSettings, so Java picks the typed
            // overload below instead of calling this method again. Settings of any other class
            // fail here with a ClassCastException.
            @Override
            public StudyData buildStudyData(StudyDataSettings settings){
                return buildStudyData((WrpcSettings)settings);
            }

            // The constructor is private, so this cache is the only place a Wrpc is created. The
            // new instance holds empty series until rebuildData runs.
            public Wrpc buildStudyData(WrpcSettings settings){
                return new Wrpc(settings);
            }
            
        };

    /**
     * The S1 output serie.
     */
    private final OutputSeries s1;
        
    /**
     * The S2 output serie.
     */
    private final OutputSeries s2;
    
    
    /**
     * The S3 output serie.
     */
    private final OutputSeries s3;
    
    
    /**
     * The S4 output serie.
     */
    private final OutputSeries s4;
    
    /*
     *  Study temporary output series
     */
    private final OutputSeries tempAverageGain;
    /**
     * These intermediate series are created with a null series property and are never added to
     * outputSeriesByCode, so they cannot be looked up by code. They are kept as fields because the
     * compute call reads their earlier values on each incremental update.
     */
    private final OutputSeries tempAverageLoss;
    private final OutputSeries tempRsi;
    private final OutputSeries tempRsiOverBought;
    private final OutputSeries tempRsiOverSold;
    private final OutputSeries tempRsiUNZ;
    private final OutputSeries tempRsiLNZ;
    private final OutputSeries tempRsiOBMA;
    private final OutputSeries tempRsiOSMA;
    private final OutputSeries tempRsiUNZMA;
    private final OutputSeries tempRsiLNZMA;
    
    
    /**
     * Creates a non-initilized Wrpc instance.
     * @param settings the study settings.
     */
    private Wrpc(WrpcSettings settings){
        // The StudyData constructor runs first. That is where getSettings and outputSeriesByCode,
        // used by the lines below, come from.
        super(settings);
        
        // Every series is created by the chart's service factory, with this study as its owner.
        ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();
        // Each plotted series takes its series property, meaning its code, colour and draw style,
        // from the WrpcProperty singleton, looked up by the matching OUTPUT_SERIES constant.
        s1 = serviceFactory.createCall(
                this, 
                WrpcProperty.getInstance()
                            .getOutputSeriesProperty(WrpcProperty.OUTPUT_SERIES_S1)
        );
        s2 = serviceFactory.createCall(
                this, 
                WrpcProperty.getInstance()
                            .getOutputSeriesProperty(WrpcProperty.OUTPUT_SERIES_S2)
        );
        s3 = serviceFactory.createCall(
                this, 
                WrpcProperty.getInstance()
                            .getOutputSeriesProperty(WrpcProperty.OUTPUT_SERIES_S3)
        );
        s4 = serviceFactory.createCall(
                this, 
                WrpcProperty.getInstance()
                            .getOutputSeriesProperty(WrpcProperty.OUTPUT_SERIES_S4)
        );
        
        tempAverageGain =
                serviceFactory.createCall(this, null);
        tempAverageLoss =
                serviceFactory.createCall(this, null);
        tempRsi =
                serviceFactory.createCall(this, null);
        tempRsiOverBought =
                serviceFactory.createCall(this, null);
        tempRsiOverSold =
                serviceFactory.createCall(this, null);
        tempRsiUNZ =
                serviceFactory.createCall(this, null);
        tempRsiLNZ =
                serviceFactory.createCall(this, null);
        tempRsiOBMA =
                serviceFactory.createCall(this, null);
        tempRsiOSMA =
                serviceFactory.createCall(this, null);
        tempRsiUNZMA =
                serviceFactory.createCall(this, null);
        tempRsiLNZMA =
                serviceFactory.createCall(this, null);
        
        // Each series is registered under the code carried by its own property, so lookups by code
        // return these objects. Only the four plotted series are registered.
        outputSeriesByCode.put(s1.getSeriesProperty().getCode(), s1);
        outputSeriesByCode.put(s2.getSeriesProperty().getCode(), s2);
        outputSeriesByCode.put(s3.getSeriesProperty().getCode(), s3);
        outputSeriesByCode.put(s4.getSeriesProperty().getCode(), s4);
    }

    /**
     * Gets an initilized instance operating in accordance with the specified settings.
     * @param settings the specified settings.
     * @return a Wrpc instance.
     */
    public static final Wrpc getInstance(WrpcSettings settings){
        // Returns the cached study for these settings, downcast, since the cache only ever builds
        // Wrpc objects.
        return (Wrpc) INSTANCES_CACHE.get(settings);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void clearData() {
        // Every series is cleared, working series included. If the working series kept stale
        // values, a later updateData would compute from them and mix old history with new.
        s1.clear();
        s2.clear();
        s3.clear();
        s4.clear();
        
        tempAverageGain.clear();
        tempAverageLoss.clear();
        tempRsi.clear();
        tempRsiOverBought.clear();
        tempRsiOverSold.clear();
        tempRsiUNZ.clear();
        tempRsiLNZ.clear();
        tempRsiOBMA.clear();
        tempRsiOSMA.clear();
        tempRsiUNZMA.clear();
        tempRsiLNZMA.clear();
    }

    /**
     * Gets the S1 output serie.
     * @return the S1 serie
     */
    public Series getS1() {
        return s1;
    }

    /**
     * Gets the S2 output serie.
     * @return the S2 serie
     */
    public Series getS2() {
        return s2;
    }
    
    /**
     * Gets the S3 output serie.
     * @return the S3 serie
     */
    public Series getS3() {
        return s3;
    }

    
    /**
     * Gets the S4 output serie.
     * @return the S4 serie
     */
    public Series getS4() {
        return s4;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final Series getTimeStamps(){
        // The study has no time axis of its own. Its points line up with the parent study's
        // timestamps, taken from the settings.
        return ((WrpcSettings)getSettings()).getParentStudy().getTimeStamps();
    }

    /**
     * Tells whether the S1 output serie is empty.
     * @return true if the S1 output serie is empty.
     */
    public boolean isEmpty() {
        // Only s1 is checked. It is the first plotted series the compute call fills, so an empty
        // s1 stands for an empty study.
        return s1.empty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void rebuildData() {
        // Arguments are positional: the five integer settings, then the eleven working series,
        // then s1 to s4. Swapping two series of the same type compiles but corrupts the results.
        ParameterOption.WRPC.compute(
            ((WrpcSettings)getSettings()).getSourceCloses(),
            ((WrpcSettings)getSettings()).getPeriod(),
            ((WrpcSettings)getSettings()).getSmoothing(),
            ((WrpcSettings)getSettings()).getOverbought(),
            ((WrpcSettings)getSettings()).getOversold(),
            ((WrpcSettings)getSettings()).getUpperNeutralZone(),
            ((WrpcSettings)getSettings()).getLowerNeutralZone(),
            tempAverageGain,
            tempAverageLoss,
            tempRsi,
            tempRsiOverBought,
            tempRsiOverSold,
            tempRsiUNZ,
            tempRsiLNZ,
            tempRsiOBMA,
            tempRsiOSMA,
            tempRsiUNZMA,
            tempRsiLNZMA,                        
            s1,
            s2,
            s3,
            s4
        );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
        // Removes the cache entry for this instance's settings. A later getInstance call with
        // equal settings no longer receives this object.
        INSTANCES_CACHE.remove((WrpcSettings)getSettings());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateData(boolean addNew) {
        // The 0 anchors the computation at the rightmost, newest source point. When addNew is true
        // a new value is appended for a new bar; when false the last value is overwritten as the
        // current bar changes.
        ParameterOption.WRPC.compute(
            ((WrpcSettings)getSettings()).getSourceCloses(),
            ((WrpcSettings)getSettings()).getPeriod(),
            ((WrpcSettings)getSettings()).getSmoothing(),
            ((WrpcSettings)getSettings()).getOverbought(),
            ((WrpcSettings)getSettings()).getOversold(),
            ((WrpcSettings)getSettings()).getUpperNeutralZone(),
            ((WrpcSettings)getSettings()).getLowerNeutralZone(),
            tempAverageGain,
            tempAverageLoss,
            tempRsi,
            tempRsiOverBought,
            tempRsiOverSold,
            tempRsiUNZ,
            tempRsiLNZ,
            tempRsiOBMA,
            tempRsiOSMA,
            tempRsiUNZMA,
            tempRsiLNZMA,                        
            s1,
            s2,
            s3,
            s4,
            0,
            addNew
        );
    }

}
