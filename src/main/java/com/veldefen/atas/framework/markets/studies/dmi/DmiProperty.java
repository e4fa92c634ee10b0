/*
 * Describes the DMI study: one period parameter, the chart's highs, lows and closes as input
 * series, and minus and plus DI as output series. The lists are built once, by the private
 * constructor, when SingletonHolder first creates the instance. DmiSettings and Dmi read parameter
 * values and output series properties through getInstance using the code constants declared here.
 */
package com.veldefen.atas.framework.markets.studies.dmi;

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
 * The DmiProperty class.
 *
 */
public class DmiProperty extends StudyProperty {

    /**
     * Input series Highs.
     */
    public static final String INPUT_SERIES_HIGHS = "highs";
    /**
     * Input series Lows;
     */
    public static final String INPUT_SERIES_LOWS = "lows";
    /**
     * Input series Closes.
     */
    public static final String INPUT_SERIES_CLOSES = "closes";
    /**
     * Input parameter Period.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    /**
     * Output series MinusDi
     */
    public static final String OUTPUT_SERIES_MINUS_DI = "minusDi";
    /**
     * Output series PlusDi
     */
    public static final String OUTPUT_SERIES_PLUS_DI = "plusDi";
    /**
     * Study code.
     */
    public static final String STUDY_CODE = ParameterOption.DMI.getCode();

    /**
     * Constructs new <code>DmiProperty</code> object.
     */
    private DmiProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 25.0);
    }

    /**
     * Get Instance.
     *
     * @return instance of DmiProperty
     */
    public static final DmiProperty getInstance() {
        // The JVM initializes SingletonHolder on this first access, so construction is lazy and
        // happens once.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Build input parameters.
     *
     * @return List of input study parameters.
     */
    private static List<StudyParameterProperty> buildInputParameters() {

        final List<StudyParameterProperty> studyParameterPropertyList = new ArrayList<StudyParameterProperty>(1);

        // Index 0 comes from the empty list's size; period defaults to 14 with range arguments 1,
        // 999 and 1.
        studyParameterPropertyList.add(new StudyParameterProperty(studyParameterPropertyList.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new ParameterRange(1, 999, 1)));

        return studyParameterPropertyList;
    }

    /**
     * Build input series properties.
     *
     * @return List of input series property
     */
    private static List<InputSeriesProperty> buildInputSeriesProperties() {

        final List<InputSeriesProperty> inputSeriesPropertyList = new ArrayList<InputSeriesProperty>(3);

        // The chart's own series properties are reused in the order highs, lows, closes. They are
        // requested by the same strings that DmiSettings uses as keys to fetch each input series.
        inputSeriesPropertyList.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        inputSeriesPropertyList.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
        inputSeriesPropertyList.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return inputSeriesPropertyList;
    }

    /**
     * Build output series property.
     *
     * @return List of output series property.
     */
    private static List<InputSeriesProperty> buildOutputSeriesProperties() {

        final List<InputSeriesProperty> outputSeriesPropertyList = new ArrayList<InputSeriesProperty>(2);

        // Indexes follow insertion order: minusDi gets 0 and plusDi gets 1. minusDi is given an
        // explicit color while plusDi takes Color2.DEFAULT_LINE, and both are drawn as solid
        // lines. Dmi looks each one up by its OUTPUT_SERIES constant.
        outputSeriesPropertyList.add(new InputSeriesProperty(outputSeriesPropertyList.size(), STUDY_CODE, OUTPUT_SERIES_MINUS_DI, new Color2[]{new Color2(0, 0, 204)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeriesPropertyList.add(new InputSeriesProperty(outputSeriesPropertyList.size(), STUDY_CODE, OUTPUT_SERIES_PLUS_DI, new Color2[]{Color2.DEFAULT_LINE}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeriesPropertyList;
    }

    public static class SingletonHolder {

        /**
         * Kept in a nested class so the instance is not created until getInstance is first called.
         */
        private static final DmiProperty INSTANCE = new DmiProperty();

        private SingletonHolder() {
        }
    }
}
