/*
 * Holds the validated inputs of one CFO study: maPeriod, regrPeriod and the close series. The map
 * constructor reads each value through CfoProperty's names and throws IllegalArgumentException for
 * the first one missing. The typed constructor builds those maps and delegates to it, so both
 * paths run the same checks. getInputParameters and getInputSeries return new maps built from the
 * fields on every call. Cfo reads the periods and closes from here for each computation.
 */
package com.veldefen.atas.framework.markets.studies.cfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

public class CfoSettings extends StudyDataSettings
{
    private final int maPeriod;
    private final int regrPeriod;

    private final Series sourceCloses;

    public CfoSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
    {
        // The superclass gets the raw maps before the typed fields are extracted.
        super(CfoProperty.getInstance(), inputParameters, inputSeries);

        Integer value;

        value = CfoProperty.getInstance().getParameterValue(CfoProperty.INPUT_PARAMETER_MA_PERIOD, inputParameters,
                Integer.class);

        // A null value means maPeriod was not supplied; construction stops before regrPeriod is
        // read.
        if (value == null)
        {
            throw new IllegalArgumentException("No value for paramer: " + CfoProperty.INPUT_PARAMETER_MA_PERIOD
                    + " specified for study: " + CfoProperty.getInstance().getStudyCode());
        }
        else
        {
            // The unboxing is safe here because null was ruled out above.
            this.maPeriod = value;
        }

        value = CfoProperty.getInstance().getParameterValue(CfoProperty.INPUT_PARAMETER_REGR_PERIOD, inputParameters,
                Integer.class);

        if (value == null)
        {
            throw new IllegalArgumentException("No value for paramer: " + CfoProperty.INPUT_PARAMETER_REGR_PERIOD
                    + " specified for study: " + CfoProperty.getInstance().getStudyCode());
        }
        else
        {
            this.regrPeriod = value;
        }

        // Both a missing key and a null entry leave this null and are rejected below.
        this.sourceCloses = inputSeries.get(CfoProperty.INPUT_SERIES_CLOSES);

        if (this.sourceCloses == null)
        {
            throw new IllegalArgumentException("No series: " + CfoProperty.INPUT_SERIES_CLOSES + " specified for study: "
                    + CfoProperty.getInstance().getStudyCode());
        }
    }

    public CfoSettings(final int maPeriod, final int regrPeriod, final Series closes)
    {
        this(CfoSettings.buildInputParameters(maPeriod, regrPeriod), CfoSettings.buildInputSeries(closes));
    }

    public static final CfoSettings getInstance(final Map<String, Object> inputParameters,
            final Map<String, Series> inputSeries)
    {
        // Always constructs a new object; nothing is cached here.
        return new CfoSettings(inputParameters, inputSeries);
    }

    private static final Map<String, Object> buildInputParameters(final int maPeriod, final int regrPeriod)
    {
        final Map<String, Object> inputParameters = new HashMap<String, Object>();

        // Both periods are stored autoboxed as Integers, which getParameterValue reads back with
        // Integer.class.
        inputParameters.put(CfoProperty.INPUT_PARAMETER_MA_PERIOD, maPeriod);
        inputParameters.put(CfoProperty.INPUT_PARAMETER_REGR_PERIOD, regrPeriod);

        return inputParameters;
    }

    private static final Map<String, Series> buildInputSeries(final Series closes)
    {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(CfoProperty.INPUT_SERIES_CLOSES, closes);

        return inputSeries;
    }

    @Override
    public final Map<String, Object> getInputParameters()
    {
        // Each call returns a new map, so callers cannot alter the stored periods through it.
        return CfoSettings.buildInputParameters(this.maPeriod, this.regrPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries()
    {
        return CfoSettings.buildInputSeries(this.sourceCloses);
    }

    public final int getMaPeriod()
    {
        return this.maPeriod;
    }

    public final int getRegrPeriod()
    {
        return this.regrPeriod;
    }

    public final Series getSourceCloses()
    {
        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints()
    {
        // Uses the option's source minimum rather than its required points. In CfoAlgo that is
        // maPeriod + regrPeriod, which is 15 with the defaults of 1 and 14.
        return ParameterOption.CFO.getSourceMinimumPoints(this.maPeriod, this.regrPeriod);
    }
}
