/*
 * Defines the oscillator study's fixed metadata: its code, two integer period parameters, one
 * input series taken from the chart's closes, and one solid-line output series named main. One
 * shared instance is built lazily through the nested holder class and returned by getInstance().
 * Osc and OscSettings read their keys and definitions from it.
 */
package com.veldefen.atas.framework.markets.studies.osc;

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

public class OscProperty extends StudyProperty {

    /**
     * The keys below are the names OscSettings looks up in its parameter and series maps, and the
     * name under which Osc registers its output.
     */
    public final static String   STUDY_CODE                     = ParameterOption.OSC.getCode();

    public final static String  INPUT_PARAMETER_LONG_PERIOD    = "longPeriod";
    public final static String  INPUT_PARAMETER_SHORT_PERIOD   = "shortPeriod";
    public final static String  INPUT_SERIES_CLOSES            = "closes";
    public final static String  OUTPUT_SERIES_MAIN             = "main";

    /**
     * Delegates to the private constructor, so the new object carries the same definitions as the
     * shared instance.
     */
    public OscProperty(OscProperty property) {
        this();
    }

    private OscProperty() {
        super(
                STUDY_CODE,
                buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties(),
                100D);
    }

    private final static List<StudyParameterProperty> buildInputParameters() {
        final List<StudyParameterProperty> result = new ArrayList<StudyParameterProperty>(1);

        // Each parameter's index is the list size when it is added, so long period gets 0 and
        // short period gets 1. Long period defaults to 28, with range arguments 2, 999, 1.
        result.add(
                new StudyParameterProperty(
                        result.size(),
                        STUDY_CODE,
                        INPUT_PARAMETER_LONG_PERIOD,
                        28,
                        new ParameterRange(2, 999, 1)));

        // Short period defaults to 14, and its range starts at 1 rather than 2.
        result.add(
                new StudyParameterProperty(
                        result.size(),
                        STUDY_CODE,
                        INPUT_PARAMETER_SHORT_PERIOD,
                        14,
                        new ParameterRange(1, 999, 1)));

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

        result.add(
                new InputSeriesProperty(
                        result.size(),
                        STUDY_CODE,
                        OUTPUT_SERIES_MAIN,
                        new Color2[] {
                                new Color2(0, 153, 51),
                        },
                        DrawType.DRAW_LINE,
                        DrawStyle.STYLE_SOLID));

        return result;
    }

    public final static OscProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * INSTANCE is built when this holder class is first initialized, at the first getInstance()
     * call. JVM class initialization runs that only once, even across threads. STUDY_CODE is
     * already set by then, because OscProperty's static fields are initialized before
     * getInstance() can run.
     */
    public static class SingletonHolder {
        private final static OscProperty INSTANCE = new OscProperty();

        private SingletonHolder() {
            super();
        }
    }

}
