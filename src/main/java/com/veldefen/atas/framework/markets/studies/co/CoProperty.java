package com.veldefen.atas.framework.markets.studies.co;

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
 * Chaikin Oscillator study properties.
 *
 */
public class CoProperty extends StudyProperty {

    /** The instance holder. */
    public static class SingletonHolder {

        /** The instance. */
        private static final CoProperty INSTANCE = new CoProperty();

        /**
         * Private so the holder is never instantiated; it exists only to hold INSTANCE.
         */
        private SingletonHolder() {}
    }

    /** Code. */
    public static final String STUDY_CODE = ParameterOption.CO.getCode();

    /** Input parameter used to define the long period. */
    public static final String INPUT_PARAMETER_LONG_PERIOD = "longPeriod";

    /** Input parameter used to define the short period. */
    public static final String INPUT_PARAMETER_SHORT_PERIOD = "shortPeriod";

    /** Series used in the particular study. */
    public static final String INPUT_SERIES_HIGHS = "highs";

    /** Series used in the particular study. */
    public static final String INPUT_SERIES_LOWS = "lows";

    /** Series used in the particular study. */
    public static final String INPUT_SERIES_CLOSES = "closes";

    /** Series used in the particular study. */
    public static final String INPUT_SERIES_VOLUMES = "volumes";

    /** The study series code for the main. */
    public static final String OUTPUT_SERIES_MAIN = "main";

    /** Returns the {@link CoProperty} instance. */
    public static final CoProperty getInstance() {
        // The holder class is initialized on this first call. By then CoProperty's own statics,
        // including STUDY_CODE, are already set for the constructor to read.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds the input parameter properties.
     */
    private static List<StudyParameterProperty> buildInputParameters() {
        // list.size() at each add gives the parameter indexes 0 and 1, so the order of the adds
        // fixes those indexes.
        final List<StudyParameterProperty> list = new ArrayList<StudyParameterProperty>(2);
        // Default 10, allowed 2 to 999 in steps of 1. Nothing here requires the long period to
        // exceed the short one.
        list.add(new StudyParameterProperty(list.size(), STUDY_CODE, INPUT_PARAMETER_LONG_PERIOD, 10, new ParameterRange(2, 999, 1)));
        // Default 3, allowed 1 to 999 in steps of 1.
        list.add(new StudyParameterProperty(list.size(), STUDY_CODE, INPUT_PARAMETER_SHORT_PERIOD, 3, new ParameterRange(1, 999, 1)));

        return list;
    }

    /**
     * Builds the input series properties.
     */
    private static List<InputSeriesProperty> buildInputSeriesProperties() {
        final List<InputSeriesProperty> list = new ArrayList<InputSeriesProperty>(4);
        // Input series reuse the chart's own output series properties, added in the order highs,
        // lows, closes, volumes.
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_VOLUMES));

        return list;
    }

    /**
     * Builds the output series properties.
     */
    private static List<InputSeriesProperty> buildOutputSeriesProperties() {
        final List<InputSeriesProperty> list = new ArrayList<InputSeriesProperty>(1);
        // A single output at index 0, drawn as a solid line.
        list.add(new InputSeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new Color2[] { Color2.DEFAULT_LINE }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return list;
    }

    /** Class constructor. */
    private CoProperty() {
        // The property lists are built fresh for this single instance.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 0.0);
    }

}
