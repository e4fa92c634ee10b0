package com.veldefen.atas.framework.markets.studies.wma;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * the WmaSettings class specifies the settings that compute the main series. 
 *
 */
public class WmaSettings extends StudyDataSettings {

    /**
     * The period.
     */
    private final int period;
    /**
     * The source close prices.
     */
    private final Series sourceCloses;

    /**
     * Create an instance of this class given input parameters and input series.
     * @param inputParameters the map of input parameters where the key is the parameter code;
     *      the value is the parameter value.
     * @param inputSeries the map of input series where the key the input series code; 
     *      the value the input series itself.
     */
    public WmaSettings(
            Map<String, Object> inputParameters, 
            Map<String, Series> inputSeries
    ) {
        // The superclass gets the same maps. The checks below then require a period and a closes
        // series.
        super(WmaProperty.getInstance(), inputParameters, inputSeries);
        
        Integer period = WmaProperty.getInstance()
                            .getParameterValue(
                                WmaProperty.INPUT_PARAMETER_PERIOD, 
                                inputParameters, 
                                Integer.class
                            );
        // A null period is rejected here, which also keeps the unboxing below from throwing
        // NullPointerException.
        if(period==null){
            throw new IllegalArgumentException(
                "No value for paramer: " + 
                WmaProperty.INPUT_PARAMETER_PERIOD + 
                " specified for study: " + 
                WmaProperty.getInstance().getStudyCode()
            );
        }
        this.period = period;
        
        sourceCloses = inputSeries.get(WmaProperty.INPUT_SERIES_CLOSES);
        // The closes series is required, so an absent or null entry is rejected.
        if(sourceCloses==null){
            throw new IllegalArgumentException(
                "No series: " + 
                WmaProperty.INPUT_SERIES_CLOSES + 
                " specified for study: " + 
                WmaProperty.getInstance().getStudyCode()
            );
        }
    }

    
    /**
     * Creates an instance of this class.
     * @param period the specified period.
     * @param sourceCloses the specified source close prices.
     */
    public WmaSettings(int period, Series sourceCloses) {
        // Delegates to the map constructor so both paths apply the same checks.
        this(buildInputParameters(period), buildInputSeries(sourceCloses));
    }
    
    
    /**
     * Builds the set of input parameters.
     * @param period the period.
     * @return the set of input parameters.
     */
    private static final Map<String, Object> buildInputParameters(int period){
        Map<String, Object> inputParameters = new HashMap<String, Object>();
        
        inputParameters.put(WmaProperty.INPUT_PARAMETER_PERIOD, period);
        
        return inputParameters;
    }
    
    /**
     * Builds the set of input series.
     * @param sourceCloses the source close prices.
     * @return the set of input series.
     */
    private static final Map<String, Series> buildInputSeries(Series sourceCloses){
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        
        inputSeries.put(WmaProperty.INPUT_SERIES_CLOSES, sourceCloses);
        
        return inputSeries;
    }
    
    /**
     * Gets an instance of this class given the set of input parameters and input series.
     * @param inputParameters the map of input parameters where the key is the parameter code;
     *      the value is the parameter value.
     * @param inputSeries the map of input series where the key the input series code; 
     *      the value the input series itself.
     * @return an instance of this class given the set of input parameters and input series.
     */
    public static final WmaSettings getInstance(
            Map<String, Object> inputParameters, 
            Map<String, Series> inputSeries
    ){
        // Always builds a new instance; no caching happens here.
        return new WmaSettings(inputParameters, inputSeries);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int getSourceMinimumPoints() {
        return ParameterOption.WMA.getSourceMinimumPoints(period);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Map<String, Object> getInputParameters() {
        // A new map is built on every call, so changing the returned map does not alter these
        // settings.
        return buildInputParameters(period);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Map<String, Series> getInputSeries() {
        // A new map is built on every call, holding only the closes entry.
        return buildInputSeries(sourceCloses);
    }
    
    /**
     * Gets the specified period.
     * @return the specified period.
     */
    @Override
    public final int getPeriod(){
        return period;
    }
    
    /**
     * Gets the specified source close prices.
     * @return the specified source close prices.
     */
    public final Series getSourceCloses(){
        return sourceCloses;
    }
}
