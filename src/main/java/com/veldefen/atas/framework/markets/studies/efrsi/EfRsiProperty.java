/*
 * Describes the EFRSI study to the framework. It has one integer input parameter for the period
 * and one input series, taken from the chart's close output. Its two output series, efrsi and
 * trigger, are solid lines, each in its own color. The single shared instance is created lazily
 * through a holder class, and EfRsi and EfRsiSettings read their parameter and series codes from
 * it.
 */
package com.veldefen.atas.framework.markets.studies.efrsi;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;
import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.ParameterRange;

public class EfRsiProperty extends StudyProperty {

    /**
     * This is set during EfRsiProperty's static initialization, which finishes before the holder
     * class builds INSTANCE, so the constructor always reads a set code.
     */
    public static final String STUDY_CODE = ParameterOption.EFRSI.getCode();

    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_EFRSI = "efrsi";
    public static final String OUTPUT_SERIES_TRIGGER = "trigger";

    private EfRsiProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

    private static List<StudyParameterProperty> buildInputParameters() {
        List<StudyParameterProperty> inputParameters = new ArrayList<StudyParameterProperty>(1);
        // The period defaults to 14, and its ParameterRange is built from 10, 100 and 1. The
        // parameter gets index 0 because size() is read before the add.
        inputParameters.add(new StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14), new ParameterRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
        return inputParameters;
    }

    private static List<InputSeriesProperty> buildInputSeriesProperties() {
        List<InputSeriesProperty> inputSeriesProperties = new ArrayList<InputSeriesProperty>(1);
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return inputSeriesProperties;
    }

    private static List<InputSeriesProperty> buildOutputSeriesProperties() {
        List<InputSeriesProperty> outputSeriesProperties = new ArrayList<InputSeriesProperty>(2);
        // Each index is the list size before its add, which gives efrsi index 0 and trigger index
        // 1.
        outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_EFRSI, new Color2[]{new Color2(218, 112, 214)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_TRIGGER, new Color2[]{new Color2(218, 165, 32)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return outputSeriesProperties;
    }

    public static final EfRsiProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {

        /**
         * Created on the first getInstance call; Java's class initialization runs this once even
         * with concurrent callers.
         */
        private static final EfRsiProperty INSTANCE = new EfRsiProperty();

        private SingletonHolder() {}
    }
}
