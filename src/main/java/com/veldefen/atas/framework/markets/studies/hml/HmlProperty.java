/*
 * Describes the high minus low study to the framework: no parameters, two input series reusing the
 * chart's highs and lows outputs, and one solid line output named main. getInstance returns a
 * single shared instance, built on first use through the holder class.
 */
package com.veldefen.atas.framework.markets.studies.hml;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

/**
 * The High Minus Low (HML) property.
 * 
 */
public class HmlProperty extends StudyProperty {

    /**
     * Taken from the HML option, so the property and ParameterOption.HML share one study code.
     */
    public static final String STUDY_CODE = ParameterOption.HML.getCode();

    public static final String INPUT_SERIES_HIGHS = "highs";

    public static final String INPUT_SERIES_LOWS = "lows";

    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * Class initialization of the holder builds INSTANCE once, on the first getInstance call.
     */
    public static class SingletonHolder {
        private static final HmlProperty INSTANCE = new HmlProperty();

        private SingletonHolder() {}
    }

    private static final List<StudyParameterProperty> buildInputParameters() {
        // Empty, since the difference needs no settings.
        final List<StudyParameterProperty> result = new ArrayList<StudyParameterProperty>(0);

        return result;
    }

    private static final List<InputSeriesProperty> buildInputSeriesProperties() {
        final List<InputSeriesProperty> result = new ArrayList<InputSeriesProperty>(2);

        // Both inputs reuse the series properties the chart publishes under highs and lows, in
        // that order.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));

        return result;
    }

    private static List<InputSeriesProperty> buildOutputSeriesProperties() {
        final List<InputSeriesProperty> result = new ArrayList<InputSeriesProperty>(1);

        // The output index is result.size(), 0, and the colour is given explicitly instead of the
        // default line colour.
        result.add(new InputSeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new Color2[] { new Color2(0,
                100, 0) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return result;
    }

    public static final HmlProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The argument is ignored; a fresh property is built from the same builders.
     */
    public HmlProperty(HmlProperty property) {
        this();
    }

    private HmlProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

}
