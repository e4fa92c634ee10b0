/*
 * Describes the Fibonacci bands study to the framework: its code, two integer period parameters,
 * three input series reused from the chart, and eight output series drawn as solid single-color
 * lines. Static helpers build the lists and pass them to the StudyProperty constructor. One shared
 * instance is created lazily through a holder class. Each list entry takes its index from the list
 * size before it is added, so indices follow insertion order.
 */
package com.veldefen.atas.framework.markets.studies.fibonaccibands;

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

public class FibonacciBandsProperty extends StudyProperty {

    public static final short FIBB_TEMP_MAE = 8;

    /**
     * Keys for the two integer parameters; in the parameter list, maPeriod comes first and
     * atrPeriod second.
     */
    public static final String INPUT_PARAMETER_ATR_PERIOD = "atrPeriod";
    public static final String INPUT_PARAMETER_MA_PERIOD = "maPeriod";

    /**
     * Codes of the input series; each one looks up the chart's own output property with the same
     * code.
     */
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";

    /**
     * FibonacciBands fetches its output properties by these codes when it creates its series.
     */
    public static final String OUTPUT_SERIES_TARGET_LOWER_B1 = "targetLowerB1";
    public static final String OUTPUT_SERIES_TARGET_LOWER_B2 = "targetLowerB2";
    public static final String OUTPUT_SERIES_TARGET_LOWER_B3 = "targetLowerB3";
    public static final String OUTPUT_SERIES_TARGET_LOWER_B4 = "targetLowerB4";

    public static final String OUTPUT_SERIES_TARGET_UPPER_B1 = "targetUpperB1";
    public static final String OUTPUT_SERIES_TARGET_UPPER_B2 = "targetUpperB2";
    public static final String OUTPUT_SERIES_TARGET_UPPER_B3 = "targetUpperB3";
    public static final String OUTPUT_SERIES_TARGET_UPPER_B4 = "targetUpperB4";

    /**
     * Taken from the FIBB option, so the property and the computation share one code. It is set
     * during class initialization, before the holder builds the instance.
     */
    public static final String STUDY_CODE = ParameterOption.FIBB.getCode();

    public static final FibonacciBandsProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static List<StudyParameterProperty> buildInputParameters() {
        final List<StudyParameterProperty> inputParameters = new ArrayList<StudyParameterProperty>(2);
        // maPeriod gets index 0 and default 14. Both parameters share the same default and range,
        // so by default max(maPeriod, atrPeriod) equals maPeriod and the bands exist wherever the
        // moving average does.
        inputParameters.add(new StudyParameterProperty(inputParameters.size(), FibonacciBandsProperty.STUDY_CODE,
                FibonacciBandsProperty.INPUT_PARAMETER_MA_PERIOD, 14,
                new ParameterRange(10, 100, 1)));
        // atrPeriod gets index 1, since the list holds one entry at this point.
        inputParameters.add(new StudyParameterProperty(inputParameters.size(), FibonacciBandsProperty.STUDY_CODE,
                FibonacciBandsProperty.INPUT_PARAMETER_ATR_PERIOD, 14,
                new ParameterRange(10, 100, 1)));
        return inputParameters;
    }

    private static List<InputSeriesProperty> buildInputSeriesProperties() {
        final List<InputSeriesProperty> inputSeriesProperties = new ArrayList<InputSeriesProperty>(3);
        // Added in the order highs, lows, closes, so they sit at list positions 0, 1 and 2.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(FibonacciBandsProperty.INPUT_SERIES_HIGHS));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(FibonacciBandsProperty.INPUT_SERIES_LOWS));
        inputSeriesProperties
                .add(ChartProperty.getInstance().getOutputSeriesProperty(FibonacciBandsProperty.INPUT_SERIES_CLOSES));
        return inputSeriesProperties;
    }

    private static List<InputSeriesProperty> buildOutputSeriesProperties() {
        // Capacity 8 matches the eight bands added below; an ArrayList grows if more are added.
        final List<InputSeriesProperty> outputSeriesProperties = new ArrayList<InputSeriesProperty>(8);
        // Upper bands take indices 0 to 3 and lower bands 4 to 7, following insertion order; each
        // band gets one color and a solid line style.
        outputSeriesProperties.add(
                new InputSeriesProperty(outputSeriesProperties.size(), FibonacciBandsProperty.STUDY_CODE,
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_UPPER_B1, new Color2[] { new Color2(255, 215, 0) },
                        DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(
                new InputSeriesProperty(outputSeriesProperties.size(), FibonacciBandsProperty.STUDY_CODE,
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_UPPER_B2, new Color2[] { new Color2(0, 0, 204) },
                        DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(
                new InputSeriesProperty(outputSeriesProperties.size(), FibonacciBandsProperty.STUDY_CODE,
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_UPPER_B3, new Color2[] { new Color2(255, 222, 173) },
                        DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(
                new InputSeriesProperty(outputSeriesProperties.size(), FibonacciBandsProperty.STUDY_CODE,
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_UPPER_B4, new Color2[] { new Color2(255, 255, 0) },
                        DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        // Lower B1 uses Color2.DEFAULT_LINE rather than an explicit color.
        outputSeriesProperties.add(
                new InputSeriesProperty(outputSeriesProperties.size(), FibonacciBandsProperty.STUDY_CODE,
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_LOWER_B1, new Color2[] { Color2.DEFAULT_LINE }, DrawType.DRAW_LINE,
                        DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(
                new InputSeriesProperty(outputSeriesProperties.size(), FibonacciBandsProperty.STUDY_CODE,
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_LOWER_B2, new Color2[] { new Color2(255, 0, 255) },
                        DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(
                new InputSeriesProperty(outputSeriesProperties.size(), FibonacciBandsProperty.STUDY_CODE,
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_LOWER_B3, new Color2[] { new Color2(255, 20, 147) },
                        DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        // Last entry, index 7; the list is returned in the order the bands were added.
        outputSeriesProperties.add(
                new InputSeriesProperty(outputSeriesProperties.size(), FibonacciBandsProperty.STUDY_CODE,
                        FibonacciBandsProperty.OUTPUT_SERIES_TARGET_LOWER_B4, new Color2[] { new Color2(0, 153, 51) },
                        DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return outputSeriesProperties;
    }

    /**
     * Builds all three lists once per instance; through the holder, that happens once for the
     * shared instance unless this public constructor is called directly.
     */
    public FibonacciBandsProperty() {
        super(FibonacciBandsProperty.STUDY_CODE, FibonacciBandsProperty.buildInputParameters(),
                FibonacciBandsProperty.buildInputSeriesProperties(), FibonacciBandsProperty.buildOutputSeriesProperties(),
                true);
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which Java does on the first
         * getInstance call, so building the lists waits until then.
         */
        private static final FibonacciBandsProperty INSTANCE = new FibonacciBandsProperty();

        private SingletonHolder() {}
    }
}
