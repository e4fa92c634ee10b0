/*
 * Describes the EWO study to the framework: its code, an empty parameter list, one input series of
 * closes, and one output series named main drawn as solid bars with two colors. The lists are
 * built by static helpers and passed to the StudyProperty constructor. One shared instance is
 * created lazily through a holder class.
 */
package com.veldefen.atas.framework.markets.studies.ewo;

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

public class EwoProperty extends StudyProperty {

    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String OUTPUT_SERIES_MAIN = "main";
    /**
     * Assigned during EwoProperty's own class initialization, which completes before the holder
     * can construct the instance, so the constructor sees it set.
     */
    public static final String STUDY_CODE = ParameterOption.EWO.getCode();

    public static final EwoProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static List<StudyParameterProperty> buildInputParameters() {
        return new ArrayList<StudyParameterProperty>(0);
    }

    private static List<InputSeriesProperty> buildInputSeriesProperties() {
        final List<InputSeriesProperty> inputSeriesProperties = new ArrayList<InputSeriesProperty>(1);
        // Reuses the chart's existing property for the closes series instead of defining a new
        // one.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(EwoProperty.INPUT_SERIES_CLOSES));
        return inputSeriesProperties;
    }

    private static List<InputSeriesProperty> buildOutputSeriesProperties() {
        final List<InputSeriesProperty> outputSeriesProperties = new ArrayList<InputSeriesProperty>(1);
        // The index argument is the list size before adding, so it equals the entry's position, 0.
        outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), EwoProperty.STUDY_CODE,
                EwoProperty.OUTPUT_SERIES_MAIN, new Color2[] { new Color2(255, 0, 0), new Color2(0, 255, 0) },
                DrawType.DRAW_BAR, DrawStyle.STYLE_SOLID));
        return outputSeriesProperties;
    }

    public EwoProperty() {
        super(EwoProperty.STUDY_CODE, EwoProperty.buildInputParameters(), EwoProperty.buildInputSeriesProperties(),
                EwoProperty.buildOutputSeriesProperties(), 0.00D);
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which under Java class-loading rules
         * happens on the first getInstance call.
         */
        private static final EwoProperty INSTANCE = new EwoProperty();

        private SingletonHolder() {}
    }
}
