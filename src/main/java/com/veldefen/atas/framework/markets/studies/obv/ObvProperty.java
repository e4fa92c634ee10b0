/*
 * Describes the OBV study once as a lazily built singleton. It takes no parameters. Its inputs
 * reuse the chart's "closes" and "volumes" output properties. It produces one solid "main" line in
 * a single color. The code comes from ParameterOption.OBV.
 */
package com.veldefen.atas.framework.markets.studies.obv;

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

public class ObvProperty extends StudyProperty {

    /**
     * INSTANCE is built on the first getInstance call, when this holder class initializes.
     */
    public static class SingletonHolder {
        private static final ObvProperty INSTANCE = new ObvProperty();

        private SingletonHolder() {}
    }

    public static final ObvProperty getInstance () {
        return SingletonHolder.INSTANCE;
    }

    /**
     * This is set when ObvProperty initializes, which happens before the holder runs the
     * constructor that reads it.
     */
    public static final String STUDY_CODE = ParameterOption.OBV.getCode();
    // input events
    public static final String INPUT_SERIES_CLOSES = "closes";
    /**
     * These names must match the chart's output series codes and the keys ObvSettings looks up.
     */
    public static final String INPUT_SERIES_VOLUMES = "volumes";


    // output events
    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * Unlike the NVI property, this passes a fifth argument, 0, after the output list.
     */
    private ObvProperty () {
        super(
                STUDY_CODE,
                buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties(),
                0
        );
    }

    /**
     * Returns an empty list because OBV is configured only by its inputs.
     */
    private static List<StudyParameterProperty> buildInputParameters () {
        final List<StudyParameterProperty> parameters = new ArrayList<StudyParameterProperty>(0);
        // no input parameters
        return parameters;
    }

    private static List<InputSeriesProperty> buildInputSeriesProperties () {
        final List<InputSeriesProperty> events = new ArrayList<InputSeriesProperty>(2);

        // Closes come before volumes, in the same order the compute call takes them.
        events.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        events.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_VOLUMES));

        return events;
    }

    private static List<InputSeriesProperty> buildOutputSeriesProperties () {
        final List<InputSeriesProperty> events = new ArrayList<InputSeriesProperty>(1);

        // events.size() is 0, so main becomes output index 0.
        events.add(new InputSeriesProperty(
                events.size(),
                STUDY_CODE,
                OUTPUT_SERIES_MAIN,
                new Color2[]{new Color2(0, 204, 0)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID
        ));

        return events;
    }
}
