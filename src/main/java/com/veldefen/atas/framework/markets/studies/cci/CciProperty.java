/*
 * Describes the CCI study to the framework. It holds the study code, one integer input parameter
 * named period, three input series reused from the chart's own output series properties, and one
 * solid-line output named main. A single shared instance is created lazily by the nested holder
 * class on the first getInstance call, and the private constructor assembles its lists through the
 * static builders. CciSettings and Cci look up parameter names, series keys and the main output
 * property through this instance, so the string constants here must match the keys they use.
 */
package com.veldefen.atas.framework.markets.studies.cci;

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

public class CciProperty extends StudyProperty
{
    /**
     * Taken from the CCI parameter option, so the study and the algorithm share one code.
     */
    public static final String STUDY_CODE = ParameterOption.CCI.getCode();

    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * Java initializes the holder only when INSTANCE is first referenced. By then CciProperty's
     * own static fields, including the STUDY_CODE the constructor reads, are already set.
     */
    public static class SingletonHolder
    {
        private static final CciProperty INSTANCE = new CciProperty();

        private SingletonHolder()
        {
        }
    }

    // The argument is ignored.
    public CciProperty(final CciProperty property)
    {
        // This makes a new object that is distinct from the one getInstance returns.
        this();
    }

    private CciProperty()
    {
        super(CciProperty.STUDY_CODE, CciProperty.buildInputParameters(), CciProperty.buildInputSeriesProperties(),
                CciProperty.buildOutputSeriesProperties(), 0.0);
    }

    private static List<StudyParameterProperty> buildInputParameters()
    {
        final List<StudyParameterProperty> inputParameterProperties = new ArrayList<StudyParameterProperty>(1);

        // The index is the list size at insertion, so period is parameter 0. Its default is 20,
        // with a ParameterRange built from 2, 999 and 1.
        inputParameterProperties.add(new StudyParameterProperty(inputParameterProperties.size(), CciProperty.STUDY_CODE,
                CciProperty.INPUT_PARAMETER_PERIOD, 20, new ParameterRange(2, 999, 1)));

        return inputParameterProperties;
    }

    private static List<InputSeriesProperty> buildInputSeriesProperties()
    {
        final List<InputSeriesProperty> inputSeriesProperties = new ArrayList<InputSeriesProperty>(3);

        // The three input series properties are taken from ChartProperty under the same names
        // CciSettings uses as map keys, in the order highs, lows, closes.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(CciProperty.INPUT_SERIES_HIGHS));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(CciProperty.INPUT_SERIES_LOWS));
        inputSeriesProperties.add(ChartProperty.getInstance()
                .getOutputSeriesProperty(CciProperty.INPUT_SERIES_CLOSES));

        return inputSeriesProperties;
    }

    private static List<InputSeriesProperty> buildOutputSeriesProperties()
    {
        final List<InputSeriesProperty> outputSeriesProperties = new ArrayList<InputSeriesProperty>(1);

        // Output index 0, named main, is the property Cci looks up to create its series. It is
        // drawn as a solid line in RGB 0, 0, 204.
        outputSeriesProperties
                .add(new InputSeriesProperty(outputSeriesProperties.size(), CciProperty.STUDY_CODE,
                        CciProperty.OUTPUT_SERIES_MAIN, new Color2[]
                        { new Color2(0, 0, 204) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeriesProperties;
    }

    public static final CciProperty getInstance()
    {
        return CciProperty.SingletonHolder.INSTANCE;
    }
}
