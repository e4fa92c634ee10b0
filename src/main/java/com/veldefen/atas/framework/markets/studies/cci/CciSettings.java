/*
 * Holds the validated inputs of one CCI study: the integer period and the highs, lows and closes
 * series. The map constructor reads each value through CciProperty's names and throws
 * IllegalArgumentException if any is absent. The typed constructor packs its arguments into maps
 * and delegates to it, so both paths get the same checks. getInputParameters and getInputSeries
 * rebuild new maps from the fields on each call, so editing a returned map never changes these
 * settings. Cci reads the series and period from here on every computation.
 */
package com.veldefen.atas.framework.markets.studies.cci;

import java.util.HashMap;
import java.util.Map;

import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

public class CciSettings extends StudyDataSettings
{
    private final int period;

    private final Series sourceHighs;
    private final Series sourceLows;
    private final Series sourceCloses;

    public CciSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
    {
        // The superclass receives the raw maps before the individual fields are extracted.
        super(CciProperty.getInstance(), inputParameters, inputSeries);

        Integer value;

        value = CciProperty.getInstance().getParameterValue(CciProperty.INPUT_PARAMETER_PERIOD, inputParameters,
                Integer.class);

        // A null result means no period was supplied, and construction stops here.
        if (value == null)
        {
            throw new IllegalArgumentException("No value for paramer: " + CciProperty.INPUT_PARAMETER_PERIOD
                    + " specified for study: " + CciProperty.getInstance().getStudyCode());
        }
        else
        {
            // The unboxing cannot fail, because the null case was handled above.
            this.period = value;
        }

        // Both a missing key and a key mapped to null leave this field null, and both are
        // rejected.
        this.sourceHighs = inputSeries.get(CciProperty.INPUT_SERIES_HIGHS);

        if (this.sourceHighs == null)
        {
            throw new IllegalArgumentException("No series: " + CciProperty.INPUT_SERIES_HIGHS
                    + " specified for study: " + CciProperty.getInstance().getStudyCode());
        }

        this.sourceLows = inputSeries.get(CciProperty.INPUT_SERIES_LOWS);

        if (this.sourceLows == null)
        {
            throw new IllegalArgumentException("No series: " + CciProperty.INPUT_SERIES_LOWS + " specified for study: "
                    + CciProperty.getInstance().getStudyCode());
        }

        this.sourceCloses = inputSeries.get(CciProperty.INPUT_SERIES_CLOSES);

        if (this.sourceCloses == null)
        {
            throw new IllegalArgumentException("No series: " + CciProperty.INPUT_SERIES_CLOSES
                    + " specified for study: " + CciProperty.getInstance().getStudyCode());
        }
    }

    /**
     * The arguments come in the order closes, highs, lows. buildInputSeries stores each one under
     * its own key, so this order does not affect which series is which.
     */
    public CciSettings(final int period, final Series closes, final Series highs, final Series lows)
    {
        this(CciSettings.buildInputParameters(period), CciSettings.buildInputSeries(closes, highs, lows));
    }

    public static final CciSettings getInstance(final Map<String, Object> inputParameters,
            final Map<String, Series> inputSeries)
    {
        // Each call builds a new object; nothing is shared or cached here.
        return new CciSettings(inputParameters, inputSeries);
    }

    private static final Map<String, Object> buildInputParameters(final int period)
    {
        final Map<String, Object> inputParameters = new HashMap<String, Object>();

        // The period is stored as an autoboxed Integer, which getParameterValue reads back with
        // Integer.class.
        inputParameters.put(CciProperty.INPUT_PARAMETER_PERIOD, period);

        return inputParameters;
    }

    private static final Map<String, Series> buildInputSeries(final Series closes, final Series highs, final Series lows)
    {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(CciProperty.INPUT_SERIES_CLOSES, closes);
        inputSeries.put(CciProperty.INPUT_SERIES_HIGHS, highs);
        inputSeries.put(CciProperty.INPUT_SERIES_LOWS, lows);

        return inputSeries;
    }

    @Override
    public final Map<String, Object> getInputParameters()
    {
        // Returns a new map each time, built from the stored period.
        return CciSettings.buildInputParameters(this.period);
    }

    @Override
    public final Map<String, Series> getInputSeries()
    {
        return CciSettings.buildInputSeries(this.sourceCloses, this.sourceHighs, this.sourceLows);
    }

    @Override
    public final int getPeriod()
    {
        return this.period;
    }

    public final Series getSourceCloses()
    {
        return this.sourceCloses;
    }

    public final Series getSourceHighs()
    {
        return this.sourceHighs;
    }

    public final Series getSourceLows()
    {
        return this.sourceLows;
    }

    @Override
    public int getSourceMinimumPoints()
    {
        // The minimum is whatever the CCI option's getRequiredPoints reports for the stored
        // period.
        return ParameterOption.CCI.getRequiredPoints(this.period);
    }
}
