/*
 * WrpcProperty describes the study named by ParameterOption.WRPC. It lists six integer input
 * parameters with defaults and ranges, one input series taken from the chart's "closes" output,
 * and four plotted output series with colour and draw style. The three lists are built by static
 * helpers and handed to the StudyProperty constructor once. One instance exists, created lazily
 * through SingletonHolder and returned by getInstance. Wrpc and the settings code look up
 * properties here by the string constants declared below.
 */
package com.veldefen.atas.framework.markets.studies.wrpc;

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
 * The WrpcProperty class specifies the set of properties to compute the Wrpc patterns series. 
 *
 */
public class WrpcProperty extends StudyProperty {
    
    /*
     *  Study code
     */
    public static final String STUDY_CODE = ParameterOption.WRPC.getCode();
    
    /*
     *  Input parameter codes
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    /**
     * These strings are keys in the input parameter map and must match what WrpcSettings reads.
     * Renaming one splits the stored value from the lookup.
     */
    public static final String INPUT_PARAMETER_SMOOTHING = "smoothing";
    public static final String INPUT_PARAMETER_OVERBOUGHT = "overbought";
    public static final String INPUT_PARAMETER_OVERSOLD = "oversold";
    public static final String INPUT_PARAMETER_UPPER_NEUTRAL_ZONE = "upperNeutralZone";
    public static final String INPUT_PARAMETER_LOWER_NEUTRAL_ZONE = "lowerNeutralZone";
    
    /*
     *  Input series codes
     */
    public static final String INPUT_SERIES_CLOSES = "closes";
    
    /*
     *  Output series codes
     */
    public static final String OUTPUT_SERIES_S1 = "s1";
    /**
     * Wrpc passes these codes to getOutputSeriesProperty to obtain each plotted series' property.
     * They are also the keys under which the series are registered in outputSeriesByCode.
     */
    public static final String OUTPUT_SERIES_S2 = "s2";
    public static final String OUTPUT_SERIES_S3 = "s3";
    public static final String OUTPUT_SERIES_S4 = "s4";
    
    /**
     * Creates an instance of this class.
     */
    private WrpcProperty() {
        // Unlike the four-argument call here, the WMA property passes a fifth argument, true, to
        // this superclass constructor.
        super(
                STUDY_CODE, 
                buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties()
        );
    }
    
    /**
     * Build the set of required input parameters at implementation.
     * @return the set of required input parameters at implementation.
     */
    private static final List<StudyParameterProperty> buildInputParameters(){
        // Each parameter's index is the list size at the moment it is added. The add order
        // therefore fixes the indices: period 0, smoothing 1, overbought 2, oversold 3,
        // upperNeutralZone 4, lowerNeutralZone 5.
        List<StudyParameterProperty> inputParameters = new ArrayList<StudyParameterProperty>(6);        
        
        //period
        inputParameters.add(
                new StudyParameterProperty(
                    inputParameters.size(),
                    STUDY_CODE,
                    INPUT_PARAMETER_PERIOD, 
                    34, 
                    new ParameterRange(1, 100, 1)
                )
        );
      
        //smoothing
        inputParameters.add(
                new StudyParameterProperty(
                    inputParameters.size(),
                    STUDY_CODE,
                    INPUT_PARAMETER_SMOOTHING, 
                    1, 
                    new ParameterRange(1, 100, 1)
                )
        );
        
        //overbought
        inputParameters.add(
                new StudyParameterProperty(
                    inputParameters.size(),
                    STUDY_CODE,
                    INPUT_PARAMETER_OVERBOUGHT, 
                    70, 
                    new ParameterRange(1, 100, 1)
                )
        );
        
        //oversold
        inputParameters.add(
                new StudyParameterProperty(
                    inputParameters.size(),
                    STUDY_CODE,
                    INPUT_PARAMETER_OVERSOLD, 
                    30, 
                    new ParameterRange(1, 100, 1)
                )
        );
        
        //upperNeutralZone
        inputParameters.add(
                new StudyParameterProperty(
                    inputParameters.size(),
                    STUDY_CODE,
                    INPUT_PARAMETER_UPPER_NEUTRAL_ZONE, 
                    55, 
                    new ParameterRange(1, 100, 1)
                )
        );
        
        //lowerNeutralZone
        inputParameters.add(
                new StudyParameterProperty(
                    inputParameters.size(),
                    STUDY_CODE,
                    INPUT_PARAMETER_LOWER_NEUTRAL_ZONE, 
                    45, 
                    new ParameterRange(1, 100, 1)
                )
        );
        
        // Every parameter shares the range 1 to 100 in steps of 1. With the default smoothing of
        // 1, the algorithm's EMA multiplier 2.0/(smoothing+1) works out to 2.0/2 = 1.0.
        return inputParameters;
    }
    
    /**
     * Build the set of required input series properties at implmentation.
     * @return the set of required input series properties at implmentation.
     */
    private static final List<InputSeriesProperty> buildInputSeriesProperties(){
        // The single input series reuses the chart's "closes" output property. The chart's close
        // prices thus become this study's source.
        List<InputSeriesProperty> inputSeries = new ArrayList<InputSeriesProperty>(1);
        
        // Passing "closes" as a literal ties this to the chart's series code rather than to
        // INPUT_SERIES_CLOSES, even though the two strings are equal.
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        
        return inputSeries;
    }
    
    /**
     * Build the set of output series properties at implementation.
     * @return the set of output series properties at implementation.
     */
    private static final List<InputSeriesProperty> buildOutputSeriesProperties(){
        // The four outputs are indexed by list size, 0 to 3, in the order s1, s2, s3, s4. Each one
        // draws as a solid line with a single colour.
        List<InputSeriesProperty> outputSeries = new ArrayList<InputSeriesProperty>(4);
        
        //S1
        outputSeries.add(
                new InputSeriesProperty(
                outputSeries.size(),
                STUDY_CODE, 
                OUTPUT_SERIES_S1,
                new Color2[]{
                        new Color2(156, 15, 15)
                }, 
                DrawType.DRAW_LINE, 
                DrawStyle.STYLE_SOLID
                )
        );
        //S2
        outputSeries.add(
                new InputSeriesProperty(
                outputSeries.size(),
                STUDY_CODE, 
                OUTPUT_SERIES_S2,
                new Color2[]{
                        new Color2(156, 15, 86)
                }, 
                DrawType.DRAW_LINE, 
                DrawStyle.STYLE_SOLID
                )
        );
        //S3
        outputSeries.add(
                new InputSeriesProperty(
                outputSeries.size(),
                STUDY_CODE, 
                OUTPUT_SERIES_S3,
                new Color2[]{
                        new Color2(106, 0, 86)
                }, 
                DrawType.DRAW_LINE, 
                DrawStyle.STYLE_SOLID
                )
        );
        //S4
        outputSeries.add(
                new InputSeriesProperty(
                outputSeries.size(),
                STUDY_CODE, 
                OUTPUT_SERIES_S4,
                new Color2[]{
                        new Color2(29, 10, 85)
                }, 
                DrawType.DRAW_LINE, 
                DrawStyle.STYLE_SOLID
                )
        );
        
        // Reordering the adds changes each series' index and its position in the output list.
        return outputSeries;
    }
    
    /**
     * Holder class.
     */
    public static class SingletonHolder{
        
        /**
         * The property instance.
         */
        private static final WrpcProperty INSTANCE = new WrpcProperty();
        
        
        /**
         * Creates an instance of this class.
         */
        private SingletonHolder(){}
        
    }
    
    /**
     * Gets the property instance.
     * @return the property instance.
     */
    public static final WrpcProperty getInstance(){
        // The holder class is initialized only on the first call here, and Java runs class
        // initialization once, so every caller gets the same instance. WrpcProperty is already
        // initialized when this static method runs, so STUDY_CODE is set before the constructor
        // reads it.
        return SingletonHolder.INSTANCE;
    }

}
