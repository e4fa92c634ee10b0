/*
 * Declares the KST study to the framework: nine integer parameters, the chart's closes as the
 * single input, and two solid-line outputs, kst and signal. The builders run only from the private
 * constructor, which runs once when getInstance first loads SingletonHolder. Kst looks its output
 * series up with the OUTPUT_SERIES constants, so renaming them changes which property is found.
 */
package com.veldefen.atas.framework.markets.studies.kst;

import java.util.ArrayList;
import java.util.List;

public class KstProperty extends unnamed.StudyProperty {

    /** parameters */
    public static final String INPUT_PARAMETER_MA_PERIOD1 = "maPeriod1";
    /**
     * These names are the keys under which the parameter definitions are registered; code that
     * reads parameters by name must use the same strings.
     */
    public static final String INPUT_PARAMETER_MA_PERIOD2 = "maPeriod2";
    public static final String INPUT_PARAMETER_MA_PERIOD3 = "maPeriod3";
    public static final String INPUT_PARAMETER_MA_PERIOD4 = "maPeriod4";
    public static final String INPUT_PARAMETER_ROC_PERIOD1 = "rocPeriod1";
    public static final String INPUT_PARAMETER_ROC_PERIOD2 = "rocPeriod2";
    public static final String INPUT_PARAMETER_ROC_PERIOD3 = "rocPeriod3";
    public static final String INPUT_PARAMETER_ROC_PERIOD4 = "rocPeriod4";
    public static final String INPUT_PARAMETER_SIGNAL_PERIOD = "signalPeriod";
    /** series inputs */
    public static final String INPUT_SERIES_CLOSES = "closes";
    /** series output */
    public static final String OUTPUT_SERIES_KST = "kst";
    public static final String OUTPUT_SERIES_SIGNAL = "signal";

    /**
     * Nine parameters are added in order: four ROC periods, four MA periods, then the signal
     * period. The ArrayList grows past its initial capacity of 3 as needed.
     */
    private static final List<unnamed.StudyParameterProperty> buildInputParameters() {
        List<unnamed.StudyParameterProperty> inputParameters = new ArrayList<unnamed.StudyParameterProperty>(3);
        // Each index comes from the list size before the add, so the indices run 0 to 8 in this
        // order. The ROC defaults are 10, 15, 20 and 30, each with range arguments 1, 999 and 1.
        inputParameters.add(new unnamed.StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_ROC_PERIOD1, Integer.valueOf(10), new unnamed.ParameterRange(Integer.valueOf(1),
                Integer.valueOf(999), Integer.valueOf(1))));
        inputParameters.add(new unnamed.StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_ROC_PERIOD2, Integer.valueOf(15), new unnamed.ParameterRange(Integer.valueOf(1),
                Integer.valueOf(999), Integer.valueOf(1))));
        inputParameters.add(new unnamed.StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_ROC_PERIOD3, Integer.valueOf(20), new unnamed.ParameterRange(Integer.valueOf(1),
                Integer.valueOf(999), Integer.valueOf(1))));
        inputParameters.add(new unnamed.StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_ROC_PERIOD4, Integer.valueOf(30), new unnamed.ParameterRange(Integer.valueOf(1),
                Integer.valueOf(999), Integer.valueOf(1))));
        // The MA defaults are 10, 10, 10 and 15; together with the ROC defaults they make the
        // longest window in KstAlgo 30 + 15 = 45.
        inputParameters.add(new unnamed.StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_MA_PERIOD1, Integer.valueOf(10), new unnamed.ParameterRange(Integer.valueOf(1),
                Integer.valueOf(999), Integer.valueOf(1))));
        inputParameters.add(new unnamed.StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_MA_PERIOD2, Integer.valueOf(10), new unnamed.ParameterRange(Integer.valueOf(1),
                Integer.valueOf(999), Integer.valueOf(1))));
        inputParameters.add(new unnamed.StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_MA_PERIOD3, Integer.valueOf(10), new unnamed.ParameterRange(Integer.valueOf(1),
                Integer.valueOf(999), Integer.valueOf(1))));
        inputParameters.add(new unnamed.StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_MA_PERIOD4, Integer.valueOf(15), new unnamed.ParameterRange(Integer.valueOf(1),
                Integer.valueOf(999), Integer.valueOf(1))));
        // The signal default of 9 adds 8 to the minimum source points, giving 53 with all
        // defaults.
        inputParameters.add(new unnamed.StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_SIGNAL_PERIOD, Integer.valueOf(9), new unnamed.ParameterRange(Integer.valueOf(1),
                Integer.valueOf(999), Integer.valueOf(1))));
        return inputParameters;
    }

    private static final List<unnamed.InputSeriesProperty> buildInputSeriesProperties() {
        List<unnamed.InputSeriesProperty> inputSeries = new ArrayList<unnamed.InputSeriesProperty>(1);
        // Takes the chart study's closes output property as this study's input, so KST reads the
        // chart's close series.
        inputSeries.add(com.veldefen.atas.framework.markets.studies.chart.ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return inputSeries;
    }

    private static final List<unnamed.InputSeriesProperty> buildOutputSeriesProperties() {
        List<unnamed.InputSeriesProperty> outputSeries = new ArrayList<unnamed.InputSeriesProperty>(2);
        // kst gets index 0 and signal index 1, each drawn as a solid line in its own colour.
        outputSeries.add(new unnamed.InputSeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_KST, new unnamed.Color2[]{new unnamed.Color2(0, 0, 204)}, com.veldefen.atas.framework
                .markets.properties.DrawType.DRAW_LINE, com.veldefen.atas.framework.markets.properties.DrawStyle.STYLE_SOLID));
        outputSeries.add(new unnamed.InputSeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_SIGNAL, new unnamed.Color2[]{new unnamed.Color2(255, 102, 0)}, com.veldefen.atas.framework
                .markets.properties.DrawType.DRAW_LINE, com.veldefen.atas.framework.markets.properties.DrawStyle.STYLE_SOLID));
        return outputSeries;
    }

    /** getter */
    public static final KstProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** study code */
    public static final String STUDY_CODE = unnamed.ParameterOption.KST.getCode();

    /** constructor */
    private KstProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE on first access, so the object is built once
     * without explicit locking.
     */
    public static class SingletonHolder {

        /** class loading makes sure the lazy initialization is thread safe */
        private static final KstProperty INSTANCE = new KstProperty();

        private SingletonHolder() {}
    }
}
