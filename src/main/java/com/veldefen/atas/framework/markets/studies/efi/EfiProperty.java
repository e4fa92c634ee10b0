/*
 * Describes the study's shape to the framework. It has no input parameters and two input series,
 * taken from the chart's close and volume outputs. Its one output series, main, is drawn as a
 * solid line in a single color. A single shared instance is created lazily through a holder class,
 * and Efi and EfiSettings read their series codes and metadata from it.
 */
package com.veldefen.atas.framework.markets.studies.efi;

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

public class EfiProperty extends StudyProperty {

    /**
     * This is initialized with EfiProperty's other statics, before the holder builds INSTANCE, so
     * the constructor always sees a set code.
     */
    public static final String STUDY_CODE = ParameterOption.EFI.getCode();

    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_SERIES_VOLUMES = "volumes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    private EfiProperty() {
        // Java evaluates constructor arguments first, so the static builders run before super
        // receives their lists.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

    private static List<StudyParameterProperty> buildInputParameters() {
        return new ArrayList<StudyParameterProperty>(0);
    }

    private static List<InputSeriesProperty> buildInputSeriesProperties() {
        List<InputSeriesProperty> inputSeriesProperties = new ArrayList<InputSeriesProperty>(1);
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("volumes"));
        return inputSeriesProperties;
    }

    private static List<InputSeriesProperty> buildOutputSeriesProperties() {
        List<InputSeriesProperty> outputSeriesProperties = new ArrayList<InputSeriesProperty>(1);
        // Reading size() before the add gives main the index 0.
        outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new Color2[]{new Color2(210, 180, 140)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return outputSeriesProperties;
    }

    public static final EfiProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {

        /**
         * Java initializes this field only on the first getInstance call, and class initialization
         * runs that creation once even when several threads call at the same time.
         */
        private static final EfiProperty INSTANCE = new EfiProperty();

        private SingletonHolder() {}
    }
}
