package com.veldefen.atas.framework.markets.studies.wma;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.ParameterRange;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

/**
 * The WmaProperty class specifies the set of properties to compute the main series. 
 *
 */
public class WmaProperty extends StudyProperty {
    
    /*
     *  Study code
     */
    public static final String STUDY_CODE = ParameterOption.WMA.getCode();
    
    /*
     *  Input parameter codes
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    
    /*
     *  Input series codes
     */
    public static final String INPUT_SERIES_CLOSES = "closes";
    
    /*
     *  Output series codes
     */
    public static final String OUTPUT_SERIES_MAIN = "main";
    
    /**
     * Creates an instance of this class.
     */
    private WmaProperty() {
        // The period parameter, the closes input and the main output are registered through the
        // three builders below.
        super(
                STUDY_CODE, 
                buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties(),
                true
        );
    }
    
    /**
     * Builds the set of required input parameters at implementation.
     * @return the set of required input parameters at implementation.
     */
    private static final List<StudyParameterProperty> buildInputParameters(){
        // Each entry's index is the list size when it is added, so period gets index 0. The period
        // defaults to 10. At 999, period*(period+1) in WmaAlgo is 999000, well within int.
        List<StudyParameterProperty> inputParameters = new ArrayList<StudyParameterProperty>(1);        
        
        //period
        inputParameters.add(
                new StudyParameterProperty(
                        inputParameters.size(),
                        STUDY_CODE, 
                        INPUT_PARAMETER_PERIOD, 
                        10, 
                        new ParameterRange(1, 999, 1)
                )
        );

        return inputParameters;
    }
    
    /**
     * Builds the set of required input series properties at implmentation.
     * @return the set of required input series properties at implmentation.
     */
    private static final List<InputSeriesProperty> buildInputSeriesProperties(){
        List<InputSeriesProperty> inputSeries = new ArrayList<InputSeriesProperty>(1);
        
        // The literal "closes" equals INPUT_SERIES_CLOSES, the key WmaSettings reads the source
        // series from.
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        
        return inputSeries;
    }
    
    /**
     * Builds the set of output series properties at implementation.
     * @return the set of output series properties at implementation.
     */
    private static final List<InputSeriesProperty> buildOutputSeriesProperties(){
        // The single output gets index 0 and is drawn as a solid line.
        List<InputSeriesProperty> outputSeries = new ArrayList<InputSeriesProperty>(1);
        
        //main
        outputSeries.add(
                new InputSeriesProperty(
                outputSeries.size(),
                STUDY_CODE, 
                OUTPUT_SERIES_MAIN,
                new Color2[]{
                        new Color2(0, 153, 51)
                }, 
                DrawType.DRAW_LINE, 
                DrawStyle.STYLE_SOLID
                )
        );
        
        return outputSeries;
    }
    
    /**
     * Holder class.
     */
    public static class SingletonHolder{
        
        /**
         * The property instance.
         */
        private static final WmaProperty INSTANCE = new WmaProperty();
        
        
        /**
         * Creates an instance of this class.
         */
        private SingletonHolder(){}
        
    }
    
    /**
     * Gets the property instance.
     * @return the property instance.
     */
    public static final WmaProperty getInstance(){
        // The holder class is initialized on the first call. The JVM's class initialization
        // therefore builds the instance lazily and only once.
        return SingletonHolder.INSTANCE;
    }

}
