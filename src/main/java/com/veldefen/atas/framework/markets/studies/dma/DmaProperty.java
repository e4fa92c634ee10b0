/*
 * Describes the DMA study to the framework: the codes of its single close-price input series, its
 * period and displacement parameters, and its one main output series. The three lists are built
 * once, when the nested holder class first creates the instance through the private constructor.
 * getInstance hands out that shared instance, and Dma and DmaSettings look up parameter values and
 * series properties through it using the code constants declared here.
 */
package com.veldefen.atas.framework.markets.studies.dma;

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
 * The DmaProperty class.
 *
 */
public class DmaProperty extends StudyProperty {

    /**
     * Input series Close.
     */
    public static final String INPUT_SERIES_CLOSES = "closes";
    /**
     * Input parameter Period.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    /**
     * Input parameter Displacement.
     */
    public static final String INPUT_PARAMETER_DISPLACEMENT = "displacement";
    /**
     * Output series Main
     */
    public static final String OUTPUT_SERIES_MAIN = "main";
    /**
     * Study code.
     */
    public static final String STUDY_CODE = ParameterOption.DMA.getCode();

    /**
     * Constructs new DmaProperty.
     */
    private DmaProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

    /**
     * Get Instance.
     *
     * @return instance of DmaProperty
     */
    public static final DmaProperty getInstance() {
        // The JVM initializes SingletonHolder on this first access, so the instance and its lists
        // are built lazily and only once.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Build input parameters.
     *
     * @return List of input study parameters.
     */
    private static List<StudyParameterProperty> buildInputParameters() {

        final List<StudyParameterProperty> studyParameterPropertyList = new ArrayList<StudyParameterProperty>(2);

        // Each parameter's index is the list size before the add, so period gets 0 and
        // displacement gets 1. Period defaults to 14 with range arguments 1, 999, 1; displacement
        // defaults to -7 with range arguments -999, 999, 1.
        studyParameterPropertyList.add(new StudyParameterProperty(studyParameterPropertyList.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new ParameterRange(1, 999, 1)));
        studyParameterPropertyList.add(new StudyParameterProperty(studyParameterPropertyList.size(), STUDY_CODE, INPUT_PARAMETER_DISPLACEMENT, -7, new ParameterRange(-999, 999, 1)));

        return studyParameterPropertyList;
    }

    /**
     * Build input series properties.
     *
     * @return List of input series property
     */
    private static List<InputSeriesProperty> buildInputSeriesProperties() {

        final List<InputSeriesProperty> inputSeriesPropertyList = new ArrayList<InputSeriesProperty>(1);

        // Reuses the chart's own series property, requested by the same "closes" string that
        // DmaSettings uses as its input-series map key.
        inputSeriesPropertyList.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return inputSeriesPropertyList;
    }

    /**
     * Build output series property.
     *
     * @return List of output series property.
     */
    private static List<InputSeriesProperty> buildOutputSeriesProperties() {

        final List<InputSeriesProperty> outputSeriesPropertyList = new ArrayList<InputSeriesProperty>(1);

        // Dma fetches this entry by OUTPUT_SERIES_MAIN and files its output series under the
        // entry's code; it sits at index 0 and is drawn as a solid line.
        outputSeriesPropertyList.add(new InputSeriesProperty(outputSeriesPropertyList.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new Color2[]{new Color2(0, 153, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeriesPropertyList;
    }

    public static class SingletonHolder {

        private static final DmaProperty INSTANCE = new DmaProperty();

        private SingletonHolder() {
        }
    }
}
