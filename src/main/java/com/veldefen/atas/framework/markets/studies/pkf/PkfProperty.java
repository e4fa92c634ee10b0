package com.veldefen.atas.framework.markets.studies.pkf;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.MvgAlgo;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.DomainSet;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.ParameterRange;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

/**
 * A class detailing the properties of the PKF indicator.
 * 
 */
public class PkfProperty extends StudyProperty
{
    /**
     * The name of the period input parameter of the PKF indicator.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";

    /**
     * The name of the smaPeriod input parameter of the PKF indicator.
     */
    public static final String INPUT_PARAMETER_SMA_PERIOD = "smaPeriod";

    /**
     * The name of the smaAlgo input parameter of the PKF indicator.
     */
    public static final String INPUT_PARAMETER_SMA_ALGO = "smaAlgo";

    /**
     * The name of the highs input series of the PKF indicator.
     */
    public static final String INPUT_SERIES_HIGHS = "highs";

    /**
     * The name of the lows input series of the PKF indicator.
     */
    public static final String INPUT_SERIES_LOWS = "lows";

    /**
     * The name of the closes input series of the PKF indicator.
     */
    public static final String INPUT_SERIES_CLOSES = "closes";

    /**
     * The name of the %K output series of the PKF indicator.
     */
    public static final String OUTPUT_SERIES_PERCENT_K = "percentK";

    /**
     * The name of the %D output series of the PKF indicator.
     */
    public static final String OUTPUT_SERIES_PERCENT_D = "percentD";

    /**
     * The code of the PKF indicator.
     */
    public static final String STUDY_CODE;

    static
    {
        // This is set in a static block before any property is built, because every parameter and
        // series property below is created with this code.
        STUDY_CODE = ParameterOption.PKF.getCode();
    }

    /**
     * Builds the properties of the PKF indicator.
     */
    private PkfProperty()
    {
        // Built once, through SingletonHolder, and reachable only via getInstance. All the builder
        // methods run inside this call.
        super(PkfProperty.STUDY_CODE, PkfProperty.buildInputParameters(), PkfProperty.buildInputSeriesProperties(),
                PkfProperty.buildOutputSeriesProperties(), 50);
    }

    /**
     * Builds the input parameters of the PKF indicator.
     */
    private static final List<StudyParameterProperty> buildInputParameters()
    {
        final List<StudyParameterProperty> parameters = new ArrayList<StudyParameterProperty>(3);

        // parameters.size() gives each parameter its position (period 0, smaPeriod 1, smaAlgo 2),
        // so the order of these add calls matters. The defaults are 14 for period and 3 for
        // smaPeriod.
        parameters.add(new StudyParameterProperty(parameters.size(), PkfProperty.STUDY_CODE, PkfProperty.INPUT_PARAMETER_PERIOD, 14,
                new ParameterRange(1, 5541, 1)));
        parameters.add(new StudyParameterProperty(parameters.size(), PkfProperty.STUDY_CODE, PkfProperty.INPUT_PARAMETER_SMA_PERIOD, 3,
                new ParameterRange(1, 5541, 1)));
        // The average defaults to SMA. The five choices match, in name and order, the options in
        // PkfAlgo's constructor.
        parameters.add(new StudyParameterProperty(parameters.size(), PkfProperty.STUDY_CODE, PkfProperty.INPUT_PARAMETER_SMA_ALGO, ParameterOption.SMA,
                new DomainSet(new MvgAlgo[]
                { ParameterOption.SMA, ParameterOption.EMA, ParameterOption.TMA, ParameterOption.WMA, ParameterOption.WSMA })));

        return parameters;
    }

    /**
     * Builds the input series of the PKF indicator.
     */
    private static final List<InputSeriesProperty> buildInputSeriesProperties()
    {
        final List<InputSeriesProperty> inputSeries = new ArrayList<InputSeriesProperty>(3);

        // The input series are the chart's own output series properties, looked up by these names.
        // The names must therefore equal the chart's series codes.
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(PkfProperty.INPUT_SERIES_HIGHS));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(PkfProperty.INPUT_SERIES_LOWS));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(PkfProperty.INPUT_SERIES_CLOSES));

        return inputSeries;
    }

    /**
     * Builds the output series of the PKF indicator.
     */
    private static final List<InputSeriesProperty> buildOutputSeriesProperties()
    {
        final List<InputSeriesProperty> outputSeries = new ArrayList<InputSeriesProperty>(2);

        // %K becomes output 0 and %D output 1, following the positions taken from
        // outputSeries.size().
        outputSeries.add(new InputSeriesProperty(outputSeries.size(), PkfProperty.STUDY_CODE, PkfProperty.OUTPUT_SERIES_PERCENT_K, new Color2[]
        { new Color2(0, 0, 204) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeries.add(new InputSeriesProperty(outputSeries.size(), PkfProperty.STUDY_CODE, PkfProperty.OUTPUT_SERIES_PERCENT_D, new Color2[]
        { new Color2(0, 153, 51) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeries;
    }

    /**
     * Gets the singleton instance of the PKF indicator properties.
     * 
     * @return the singleton instance.
     */
    public static final PkfProperty getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Static singleton behavior holder.
     */
    public static class SingletonHolder
    {
        /**
         * The singleton instance.
         */
        private static final PkfProperty INSTANCE;
        /**
         * The holder class loads only on the first getInstance call. By then PkfProperty's static
         * block has set STUDY_CODE, so the constructor never sees a null code, and the JVM runs
         * this initialization once.
         */
        static
        {
            INSTANCE = new PkfProperty();
        }

        /**
         * The constructor is private because the holder serves only as a lazy container for
         * INSTANCE.
         */
        private SingletonHolder()
        {
        }
    }
}
