package com.veldefen.atas.framework.markets.studies.wma;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * The Wma class implements the set of algorithms to compute the main series. 
 *
 */
public class Wma extends StudyData {
    
    /**
     * The cache.
     */
    private static final StudyDataCache INSTANCES_CACHE =
        new StudyDataCache() {

            // Generic cache entry point. The cast throws ClassCastException if settings of another
            // study are passed.
            @Override
            public StudyData buildStudyData(StudyDataSettings settings){
                return buildStudyData((WmaSettings)settings);
            }

            public Wma buildStudyData(WmaSettings settings){
                return new Wma(settings);
            }
            
        };

    /**
     * The main output serie.
     */
    private final OutputSeries main;
    
    
    /**
     * Creates a non-initilized Wma instance.
     * @param settings the study settings.
     */
    private Wma(WmaSettings settings){
        super(settings);
        
        ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();
        main = serviceFactory.createCall(
                this, 
                WmaProperty.getInstance()
                            .getOutputSeriesProperty(WmaProperty.OUTPUT_SERIES_MAIN)
        );
        // Registers main under its property code, "main", so the series can be looked up by that
        // code.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(),main);
    }

    /**
     * Gets an initilized instance operating in accordance with the specified settings.
     * @param settings the specified settings.
     * @return a Wma instance.
     */
    public static final Wma getInstance(WmaSettings settings){
        // Instances come only from INSTANCES_CACHE, since the constructor is private. release
        // removes the entry for these settings.
        return (Wma) INSTANCES_CACHE.get(settings);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void clearData() {
        main.clear();
    }

    /**
     * Gets the main output serie.
     * @return the main output serie.
     */
    public final Series getMain(){
        return main;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final Series getTimeStamps(){
        // This study keeps no time stamps of its own and uses those of the parent study named in
        // the settings.
        return ((WmaSettings)getSettings()).getParentStudy().getTimeStamps();
    }

    /**
     * Tells whether the main output serie is empty.
     * @return true if the main output serie is empty.
     */
    public boolean isEmpty() {
        return main.empty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void rebuildData() {
        ParameterOption.WMA.compute(
                ((WmaSettings)getSettings()).getSourceCloses(), 
                ((WmaSettings)getSettings()).getPeriod(), 
                main
        );        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
        INSTANCES_CACHE.remove((WmaSettings)getSettings());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateData(boolean addNew) {
        // Offset 0 targets the right-most point. With addNew a value is appended; otherwise the
        // last value is overwritten.
        ParameterOption.WMA.compute(
                ((WmaSettings)getSettings()).getSourceCloses(), 
                ((WmaSettings)getSettings()).getPeriod(), 
                main,
                0,
                addNew
        );
    }

}
