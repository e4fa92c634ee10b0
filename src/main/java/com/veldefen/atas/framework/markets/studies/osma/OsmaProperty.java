/*
 * Defines the OsMA study's fixed metadata: its code, the first and second period parameters, one
 * input series taken from the chart's closes, and one solid-line output named main. A single
 * shared instance is created lazily through the nested holder class and returned by getInstance().
 * Osma and OsmaSettings read their keys and definitions from it.
 */
package com.veldefen.atas.framework.markets.studies.osma;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.StudyParameterProperty;
import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.StudyProperty;
import unnamed.ParameterRange;

public class OsmaProperty extends StudyProperty {

    /**
     * The keys below are the names OsmaSettings looks up in its parameter and series maps, and the
     * name under which Osma registers its output.
     */
    public final static String   STUDY_CODE                     = ParameterOption.OSMA.getCode();

    public final static String  INPUT_PARAMETER_FIRST_PERIOD   = "firstPeriod";
    public final static String  INPUT_PARAMETER_SECOND_PERIOD  = "secondPeriod";
    public final static String  INPUT_SERIES_CLOSES            = "closes";
    public final static String  OUTPUT_SERIES_MAIN             = "main";

    /**
     * Delegates to the private constructor, so the result carries the same definitions as the
     * shared instance.
     */
    public OsmaProperty(OsmaProperty property) {
        this();
    }

    private OsmaProperty() {
        super(
                STUDY_CODE,
                buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties());
    }

    private final static List<StudyParameterProperty> buildInputParameters() {
        final List<StudyParameterProperty> result = new ArrayList<StudyParameterProperty>(2);

        // Indices follow insertion order, so first period is 0 and second period is 1. First
        // period defaults to 12, with range arguments 10, 100, 1.
        result.add(
                new StudyParameterProperty(
                        result.size(),
                        STUDY_CODE,
                        INPUT_PARAMETER_FIRST_PERIOD,
                        12,
                        new ParameterRange(10, 100, 1)));

        // Second period defaults to 26, with the same range arguments as the first.
        result.add(
                new StudyParameterProperty(
                        result.size(),
                        STUDY_CODE,
                        INPUT_PARAMETER_SECOND_PERIOD,
                        26,
                        new ParameterRange(10, 100, 1)));

        return result;
    }

    private final static List<InputSeriesProperty> buildInputSeriesProperties() {
        final List<InputSeriesProperty> result = new ArrayList<InputSeriesProperty>(1);

        // Reuses the chart study's closes output definition, so this study reads the chart's close
        // series.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return result;
    }

    private final static List<InputSeriesProperty> buildOutputSeriesProperties() {
        final List<InputSeriesProperty> result = new ArrayList<InputSeriesProperty>(1);

        // The output line is solid, with colour components 165, 42, 42.
        result.add(
                new InputSeriesProperty(
                        result.size(),
                        STUDY_CODE,
                        OUTPUT_SERIES_MAIN,
                        new Color2[] {
                                new Color2(165, 42, 42),
                        },
                        DrawType.DRAW_LINE,
                        DrawStyle.STYLE_SOLID));

        return result;
    }

    public final static OsmaProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * INSTANCE is created when this holder is first initialized, at the first getInstance() call,
     * and JVM class initialization runs that once even across threads. STUDY_CODE is already
     * assigned because OsmaProperty is initialized first.
     */
    public static class SingletonHolder {
        private final static OsmaProperty INSTANCE = new OsmaProperty();

        private SingletonHolder() {
            super();
        }
    }

}
