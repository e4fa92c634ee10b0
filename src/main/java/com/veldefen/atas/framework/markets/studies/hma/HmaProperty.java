/*
 * Describes the Hull moving average study to the framework: one integer period parameter, one
 * input series reusing the chart's closes output, and one solid line output named main.
 * getInstance returns a single shared instance, built on first use through the holder class. The
 * static builders run each time an instance is constructed.
 */
package com.veldefen.atas.framework.markets.studies.hma;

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
 * The Hull Moving Average (HMA) property.
 * 
 */
public class HmaProperty extends StudyProperty {

    /**
     * Taken from the HMA option, so this property and ParameterOption.HMA report the same study
     * code.
     */
    public static final String STUDY_CODE = ParameterOption.HMA.getCode();

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * Class initialization of the holder builds INSTANCE exactly once, the first time getInstance
     * reads it.
     */
    public static class SingletonHolder {
        private static final HmaProperty INSTANCE = new HmaProperty();

        private SingletonHolder() {}
    }

    private static final List<StudyParameterProperty> buildInputParameters() {
        final List<StudyParameterProperty> result = new ArrayList<StudyParameterProperty>(1);

        // The parameter's index is result.size(), 0 here, so indexes follow insertion order; 21
        // and ParameterRange(10, 100, 1) are passed to it unchanged.
        result.add(new StudyParameterProperty(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 21, new ParameterRange(
                10, 100, 1)));

        return result;
    }

    private static final List<InputSeriesProperty> buildInputSeriesProperties() {
        final List<InputSeriesProperty> result = new ArrayList<InputSeriesProperty>(1);

        // The input reuses the series property the chart publishes under closes instead of
        // defining a new one.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return result;
    }

    private static List<InputSeriesProperty> buildOutputSeriesProperties() {
        final List<InputSeriesProperty> result = new ArrayList<InputSeriesProperty>(1);

        // The output index is likewise result.size(), 0, and the line uses the default line
        // colour.
        result.add(new InputSeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
                new Color2[] { Color2.DEFAULT_LINE }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return result;
    }

    public static final HmaProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The argument is ignored; the result is built from the same builders as the singleton.
     */
    public HmaProperty(HmaProperty property) {
        this();
    }

    private HmaProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

}
