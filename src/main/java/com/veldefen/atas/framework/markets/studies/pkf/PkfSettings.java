package com.veldefen.atas.framework.markets.studies.pkf;

import com.veldefen.atas.framework.markets.studies.MvgAlgo;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * The basic settings of the PKF indicator.
 * 
 */
public class PkfSettings extends StudyDataSettings
{
    /**
     * The series and the average are checked for null in the constructor, so their getters never
     * return null.
     */
    private final int period;
    private final int smaPeriod;
    private final MvgAlgo smaAlgo;

    private final Series sourceHighs;
    private final Series sourceLows;
    private final Series sourceCloses;

    /**
     * Instantiates new PKF indicator settings.
     * 
     * @param inputParameters
     *            the input parameters of the PKF indicator.
     * @param inputSeries
     *            the input series specified for the PKF indicator.
     */
    public PkfSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
    {
        // The superclass receives the raw maps. The fields below are then read from those same
        // maps by the names defined in PkfProperty.
        super(PkfProperty.getInstance(), inputParameters, inputSeries);

        // A missing or null period is rejected. Inputs are checked in the order period, smaPeriod,
        // smaAlgo, highs, lows, closes, and only the first missing one is reported.
        Integer pValue = PkfProperty.getInstance().getParameterValue(PkfProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (pValue == null)
        {
            throw new IllegalArgumentException("No value for paramer: " + PkfProperty.INPUT_PARAMETER_PERIOD + " specified for study: "
                    + PkfProperty.getInstance().getStudyCode());
        }
        // The value is unboxed only after the null check, which avoids a NullPointerException
        // here.
        this.period = pValue;

        pValue = PkfProperty.getInstance().getParameterValue(PkfProperty.INPUT_PARAMETER_SMA_PERIOD, inputParameters, Integer.class);
        if (pValue == null)
        {
            throw new IllegalArgumentException("No value for paramer: " + PkfProperty.INPUT_PARAMETER_SMA_PERIOD + " specified for study: "
                    + PkfProperty.getInstance().getStudyCode());
        }
        this.smaPeriod = pValue;

        final MvgAlgo algoValue = PkfProperty.getInstance().getParameterValue(PkfProperty.INPUT_PARAMETER_SMA_ALGO, inputParameters,
                MvgAlgo.class);
        // A missing average is rejected with the same message form as a missing period.
        if (algoValue == null || !MvgAlgo.class.isInstance(algoValue))
        {
            throw new IllegalArgumentException("No value for paramer: " + PkfProperty.INPUT_PARAMETER_SMA_ALGO + " specified for study: "
                    + PkfProperty.getInstance().getStudyCode());
        }
        this.smaAlgo = algoValue;

        // Series are looked up by the PkfProperty names, so a map that uses other keys fails here
        // with IllegalArgumentException.
        this.sourceHighs = inputSeries.get(PkfProperty.INPUT_SERIES_HIGHS);
        if (this.sourceHighs == null)
        {
            throw new IllegalArgumentException("No series: " + PkfProperty.INPUT_SERIES_HIGHS + " specified for study: "
                    + PkfProperty.getInstance().getStudyCode());
        }

        this.sourceLows = inputSeries.get(PkfProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null)
        {
            throw new IllegalArgumentException("No series: " + PkfProperty.INPUT_SERIES_LOWS + " specified for study: "
                    + PkfProperty.getInstance().getStudyCode());
        }

        this.sourceCloses = inputSeries.get(PkfProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null)
        {
            throw new IllegalArgumentException("No series: " + PkfProperty.INPUT_SERIES_CLOSES + " specified for study: "
                    + PkfProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Instantiates new PKF indicator settings.
     * 
     * @param period
     *            the period in which the PKF indicator will be calculated.
     * @param smaPeriod
     *            the period of the %D line of the PKF indicator.
     * @param smaAlgo
     *            the average algorithm used for the computation of the %D line of the PKF indicator.
     * @param sourceHighs
     *            the highs series that the algorithm uses to calculate the study.
     * @param sourceLows
     *            the lows series that the algorithm uses to calculate the study.
     * @param sourceCloses
     *            the closes series that the algorithm uses to calculate the study.
     */
    public PkfSettings(final int period, final int smaPeriod, final MvgAlgo smaAlgo, final Series sourceHighs, final Series sourceLows,
            final Series sourceCloses)
    {
        // This goes through the map-based constructor so the same checks apply. A null series or a
        // null average throws IllegalArgumentException.
        this(PkfSettings.buildInputParameters(period, smaPeriod, smaAlgo), PkfSettings.buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }

    /**
     * Builds the input parameters necessary for the instantiation of the PKF indicator.
     * 
     * @param period
     *            the period of the PKF indicator.
     * @param smaPeriod
     *            the period of the %D line of the PKF indicator.
     * @param smaAlgo
     *            the average algorithm used for the computation of the %D line of the PKF indicator.
     * @return the input parameters of the PKF indicator.
     */
    private static final Map<String, Object> buildInputParameters(final int period, final int smaPeriod, final MvgAlgo smaAlgo)
    {
        // The ints are boxed here and read back as Integer by the map-based constructor.
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put(PkfProperty.INPUT_PARAMETER_PERIOD, period);
        params.put(PkfProperty.INPUT_PARAMETER_SMA_PERIOD, smaPeriod);
        params.put(PkfProperty.INPUT_PARAMETER_SMA_ALGO, smaAlgo);

        return params;
    }

    /**
     * Builds the input series necessary for the instantiation of the PKF indicator.
     * 
     * @param highs
     *            the highs series that the algorithm uses to calculate the study.
     * @param lows
     *            the lows series that the algorithm uses to calculate the study.
     * @param closes
     *            the closes series that the algorithm uses to calculate the study.
     * @return the input series of the PKF indicator.
     */
    private static final Map<String, Series> buildInputSeries(final Series highs, final Series lows, final Series closes)
    {
        final Map<String, Series> series = new HashMap<String, Series>();
        series.put(PkfProperty.INPUT_SERIES_HIGHS, highs);
        series.put(PkfProperty.INPUT_SERIES_LOWS, lows);
        series.put(PkfProperty.INPUT_SERIES_CLOSES, closes);

        return series;
    }

    /**
     * Builds the settings for the instantiation of a PKF indicator.
     * 
     * @param inputParameters
     *            the input parameters of the PKF indicator.
     * @param inputSeries
     *            the input series specified for the PKF indicator.
     * @return the settings for the instantiation of the PKF indicator.
     */
    public static final PkfSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
    {
        // This always returns a new object; reuse of study instances is handled by the cache in
        // Pkf.
        return new PkfSettings(inputParameters, inputSeries);
    }

    /**
     * A new map is built on every call, so a caller that changes it does not affect these
     * settings.
     */
    @Override
    public final Map<String, Object> getInputParameters()
    {
        return PkfSettings.buildInputParameters(this.period, this.smaPeriod, this.smaAlgo);
    }

    @Override
    public final Map<String, Series> getInputSeries()
    {
        return PkfSettings.buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
    }

    @Override
    public final int getPeriod()
    {
        return this.period;
    }

    public final MvgAlgo getSmaAlgo()
    {
        return this.smaAlgo;
    }

    public final int getSmaPeriod()
    {
        return this.smaPeriod;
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
        // Delegates to PkfAlgo, which gives period + the average's minimum - 1 source points.
        // Example: 16 for period 14 and an average needing 3 points.
        return ParameterOption.PKF.getSourceMinimumPoints(this.period, this.smaPeriod, this.smaAlgo);
    }
}
