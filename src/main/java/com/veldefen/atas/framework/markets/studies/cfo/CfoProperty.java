/*
 * Describes the CFO study to the framework. It holds the study code, two integer parameters
 * (maPeriod and regrPeriod), the chart's close series as the only input, and one solid-line output
 * named main. A single shared instance is created lazily by the nested holder class when
 * getInstance is first called, and the private constructor builds the lists through the static
 * builders. CfoSettings and Cfo read names and the main output property through this instance, so
 * the constants here must match the keys they use.
 */
package com.veldefen.atas.framework.markets.studies.cfo;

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
import unnamed.ParameterRange;

public class CfoProperty extends StudyProperty
{
    /**
     * Taken from the CFO parameter option, so the study and the algorithm share one code.
     */
    public static final String STUDY_CODE = ParameterOption.CFO.getCode();

    public static final String INPUT_PARAMETER_MA_PERIOD = "maPeriod";
    public static final String INPUT_PARAMETER_REGR_PERIOD = "regrPeriod";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * The holder is initialized on the first reference to INSTANCE, after CfoProperty's static
     * fields such as STUDY_CODE exist for the constructor to use.
     */
    public static class SingletonHolder
    {
        private static final CfoProperty INSTANCE = new CfoProperty();

        private SingletonHolder()
        {
        }
    }

    // The argument is ignored.
    public CfoProperty(final CfoProperty property)
    {
        // This makes a new object that is distinct from the one getInstance returns.
        this();
    }

    private CfoProperty()
    {
        // Unlike CciProperty, no trailing numeric argument is passed to the superclass.
        super(CfoProperty.STUDY_CODE, CfoProperty.buildInputParameters(), CfoProperty.buildInputSeriesProperties(),
                CfoProperty.buildOutputSeriesProperties());
    }

    private static List<StudyParameterProperty> buildInputParameters()
    {
        final List<StudyParameterProperty> inputParameterProperties = new ArrayList<StudyParameterProperty>(2);

        // Each index equals the list position, so maPeriod is 0 and regrPeriod is 1. maPeriod
        // defaults to 1, with a range built from 1, 100 and 1.
        inputParameterProperties.add(new StudyParameterProperty(inputParameterProperties.size(), CfoProperty.STUDY_CODE,
                CfoProperty.INPUT_PARAMETER_MA_PERIOD, 1, new ParameterRange(1, 100, 1)));

        // regrPeriod defaults to 14, with the same 1, 100, 1 range.
        inputParameterProperties.add(new StudyParameterProperty(inputParameterProperties.size(), CfoProperty.STUDY_CODE,
                CfoProperty.INPUT_PARAMETER_REGR_PERIOD, 14, new ParameterRange(1, 100, 1)));

        return inputParameterProperties;
    }

    private static List<InputSeriesProperty> buildInputSeriesProperties()
    {
        final List<InputSeriesProperty> inputSeriesProperties = new ArrayList<InputSeriesProperty>(1);

        // The close series property is reused from ChartProperty under the key CfoSettings reads.
        inputSeriesProperties.add(ChartProperty.getInstance()
                .getOutputSeriesProperty(CfoProperty.INPUT_SERIES_CLOSES));

        return inputSeriesProperties;
    }

    private static List<InputSeriesProperty> buildOutputSeriesProperties()
    {
        final List<InputSeriesProperty> outputSeriesProperties = new ArrayList<InputSeriesProperty>(1);

        // Output index 0, named main, is what Cfo binds its visible series to. It is drawn solid
        // in RGB 47, 79, 79.
        outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), CfoProperty.STUDY_CODE,
                CfoProperty.OUTPUT_SERIES_MAIN, new Color2[]
                { new Color2(47, 79, 79) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeriesProperties;
    }

    public static final CfoProperty getInstance()
    {
        return CfoProperty.SingletonHolder.INSTANCE;
    }
}
