/*
 * Describes the PVT study for the framework: its code, an empty parameter list, and two input
 * series taken from the chart's close and volume outputs. It also defines one output series, named
 * main and drawn as a solid line. A single shared instance is built lazily through a holder class.
 * The settings and study classes read names and series properties from that instance.
 */
package com.veldefen.atas.framework.markets.studies.pvt;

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

public class PvtProperty extends StudyProperty
{

    /**
     * Holding the instance here defers construction until getInstance first touches this class. By
     * then PvtProperty's static STUDY_CODE is already set for the constructor to use.
     */
    public static class SingletonHolder
    {

        private static final PvtProperty INSTANCE = new PvtProperty();

        private SingletonHolder()
        {
        }
    }

    private static final List<StudyParameterProperty> buildInputParameters()
    {

        // PVT takes no tunable parameters, so the list is empty.
        return new ArrayList<StudyParameterProperty>(0);
    }

    private static final List<InputSeriesProperty> buildInputSeriesProperties()
    {

        final List<InputSeriesProperty> seriesProperties = new ArrayList<InputSeriesProperty>(2);
        seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_VOLUMES));

        return seriesProperties;
    }

    private static final List<InputSeriesProperty> buildOutputSeriesProperties()
    {

        final List<InputSeriesProperty> seriesProperties = new ArrayList<InputSeriesProperty>(1);
        // size() of the still-empty list gives index 0 to this only output series.
        seriesProperties.add(new InputSeriesProperty(seriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new Color2[]
        { new Color2(0, 153, 51) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return seriesProperties;
    }

    public static final PvtProperty getInstance()
    {

        return SingletonHolder.INSTANCE;
    }

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String INPUT_SERIES_VOLUMES = "volumes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    public static final String STUDY_CODE = ParameterOption.PVT.getCode();

    private PvtProperty()
    {

        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
