package com.veldefen.atas.framework.markets.studies.cog;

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
 * Cog study properties.
 *
 */
public class CogProperty extends StudyProperty {

    /** The instance holder. */
    public static class SingletonHolder {

        /** The instance. */
        private static final CogProperty INSTANCE = new CogProperty();

        /**
         * Private so the holder is never instantiated; it only holds INSTANCE.
         */
        private SingletonHolder() {}
    }

    /** Code. */
    public static final String STUDY_CODE = ParameterOption.COG.getCode();

    /** Input parameter used to define the period. */
    public static final String INPUT_PARAMETER_PERIOD = "period";

    /** Series used in the particular study. */
    public static final String INPUT_SERIES_CLOSES = "closes";

    /** The study series code for the main. */
    public static final String OUTPUT_SERIES_MAIN = "main";

    /** Returns the {@link CogProperty} instance. */
    public static final CogProperty getInstance() {
        // The holder is initialized on this first call, after CogProperty's statics such as
        // STUDY_CODE are already set.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds the input parameter properties.
     */
    private static List<StudyParameterProperty> buildInputParameters() {
        List<StudyParameterProperty> list = new ArrayList<StudyParameterProperty>(1);
        // The single parameter is at index 0, with default 10, allowed 1 to 999 in steps of 1.
        list.add(new StudyParameterProperty(list.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new ParameterRange(1, 999, 1)));
        return list;
    }

    /**
     * Builds the input series properties.
     */
    private static List<InputSeriesProperty> buildInputSeriesProperties() {
        List<InputSeriesProperty> list = new ArrayList<InputSeriesProperty>(1);
        // The input uses the chart's own closes output property.
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return list;
    }

    /**
     * Builds the output series properties.
     */
    private static List<InputSeriesProperty> buildOutputSeriesProperties() {
        List<InputSeriesProperty> list = new ArrayList<InputSeriesProperty>(1);
        // A single output at index 0, drawn as a solid line in a fixed color.
        list.add(new InputSeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new Color2[] { new Color2(0, 0, 204) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return list;
    }

    /** Class constructor. */
    private CogProperty() {
        // Unlike CoProperty, this passes no trailing numeric argument.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

}
