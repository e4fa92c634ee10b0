/*
 * Describes the KRI study to the framework: one integer parameter named period, the chart's closes
 * as the only input, and one output series named main drawn as a solid line. The description is
 * built once, lazily, inside SingletonHolder and reached through getInstance.
 */
package com.veldefen.atas.framework.markets.studies.kri;

import java.util.ArrayList;
import java.util.List;

public class KriProperty extends unnamed.StudyProperty {

    /** parameters */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    /** series inputs */
    public static final String INPUT_SERIES_CLOSES = "closes";
    /** series output */
    public static final String OUTPUT_SERIES_MAIN = "main";

    private static final List<unnamed.StudyParameterProperty> buildInputParameters() {
        List<unnamed.StudyParameterProperty> inputParameters = new ArrayList<unnamed.StudyParameterProperty>(1);
        // The index is taken from the list size, so it equals the parameter's position. The
        // default is 14, with range arguments 1, 999 and 1.
        inputParameters.add(new unnamed.StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14), new unnamed.ParameterRange(Integer.valueOf(1), Integer.valueOf(999), Integer.valueOf(1))));
        return inputParameters;
    }

    private static final List<unnamed.InputSeriesProperty> buildInputSeriesProperties() {
        List<unnamed.InputSeriesProperty> inputSeries = new ArrayList<unnamed.InputSeriesProperty>(1);
        // Reuses the chart study's own closes output property, so KRI reads the chart's close
        // series instead of declaring a new one.
        inputSeries.add(com.veldefen.atas.framework.markets.studies.chart.ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return inputSeries;
    }

    private static final List<unnamed.InputSeriesProperty> buildOutputSeriesProperties() {
        List<unnamed.InputSeriesProperty> outputSeries = new ArrayList<unnamed.InputSeriesProperty>(1);
        outputSeries.add(new unnamed.InputSeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new unnamed.Color2[]{new unnamed.Color2(0, 153, 51)}, com.veldefen.atas.framework.markets.properties.DrawType.DRAW_LINE, com.veldefen.atas.framework.markets.properties.DrawStyle.STYLE_SOLID));
        return outputSeries;
    }

    /** getter */
    public static final KriProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** study code */
    public static final String STUDY_CODE = unnamed.ParameterOption.KRI.getCode();

    /** constructor */
    private KriProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

    public static class SingletonHolder {

        /** class loading makes sure the lazy initialization is thread safe */
        private static final KriProperty INSTANCE = new KriProperty();

        private SingletonHolder() {}
    }
}
