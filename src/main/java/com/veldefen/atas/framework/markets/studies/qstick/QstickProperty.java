/*
 * Describes the Qstick study for the framework: its code, one integer period parameter, and two
 * input series taken from the chart's open and close outputs. It also defines one output series,
 * named main and drawn as a solid line. A single shared instance is built lazily through a holder
 * class. The settings and study classes read names, parameter values and series properties from
 * that instance.
 */
package com.veldefen.atas.framework.markets.studies.qstick;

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

public class QstickProperty extends StudyProperty {

    /**
     * Construction waits until getInstance first touches this holder. By then QstickProperty's
     * static STUDY_CODE is already set for the constructor.
     */
    public static class SingletonHolder {

        private static final QstickProperty INSTANCE = new QstickProperty();

        private SingletonHolder() {
        }
    }

    private static final List<StudyParameterProperty> buildInputParameters() {

        final List<StudyParameterProperty> parameters = new ArrayList<StudyParameterProperty>(1);
        // The period parameter gets index 0, a default of 8 and a ParameterRange built from 3, 100
        // and 1.
        parameters.add(new StudyParameterProperty(parameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(8), new ParameterRange(Integer.valueOf(3), Integer.valueOf(100),
                Integer.valueOf(1))));

        return parameters;
    }

    private static final List<InputSeriesProperty> buildInputSeriesProperties() {

        final List<InputSeriesProperty> seriesProperties = new ArrayList<InputSeriesProperty>(2);
        seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_OPENS));
        seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return seriesProperties;
    }

    private static final List<InputSeriesProperty> buildOutputSeriesProperties() {

        final List<InputSeriesProperty> seriesProperties = new ArrayList<InputSeriesProperty>(1);
        // The output index comes from size() of the still-empty list, so the single series main is
        // index 0.
        seriesProperties.add(new InputSeriesProperty(seriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new Color2[] { new Color2(70, 130, 180) }, DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        return seriesProperties;
    }

    public static final QstickProperty getInstance() {

        return SingletonHolder.INSTANCE;
    }

    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String INPUT_SERIES_OPENS = "opens";

    public static final String OUTPUT_SERIES_MAIN = "main";

    public static final String STUDY_CODE = ParameterOption.QSTICK.getCode();

    private QstickProperty() {

        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
