/*
 * Holds the two source series for a PVT study, close and volume, and hands them to the base
 * settings class as name-keyed maps. The series constructor packs its arguments into maps and
 * delegates to the map constructor. That constructor pulls each series back out by name and
 * rejects a missing one. The getters build new maps from the stored fields on every call, so a
 * caller that changes a returned map leaves these settings as they were.
 */
package com.veldefen.atas.framework.markets.studies.pvt;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class PvtSettings extends StudyDataSettings
{

    private static final Map<String, Object> buildInputParameters()
    {

        // A new empty map per call, since PVT has no parameters.
        return new HashMap<String, Object>();
    }

    private static final Map<String, Series> buildInputSeries(final Series sourceCloses, final Series sourceVolumes)
    {

        final Map<String, Series> series = new HashMap<String, Series>();
        series.put(PvtProperty.INPUT_SERIES_CLOSES, sourceCloses);
        series.put(PvtProperty.INPUT_SERIES_VOLUMES, sourceVolumes);

        return series;
    }

    /**
     * Always constructs a new settings object; nothing is looked up or shared here.
     */
    public static final PvtSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
    {

        return new PvtSettings(inputParameters, inputSeries);
    }

    private final Series sourceCloses;

    private final Series sourceVolumes;

    public PvtSettings(final Series sourceCloses, final Series sourceVolumes)
    {

        this(buildInputParameters(), buildInputSeries(sourceCloses, sourceVolumes));
    }

    public PvtSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
    {

        // The base class receives the raw maps before this class checks them.
        super(PvtProperty.getInstance(), inputParameters, inputSeries);
        this.sourceCloses = inputSeries.get(PvtProperty.INPUT_SERIES_CLOSES);
        // Map.get returns null both for an absent key and for a key mapped to null, so either case
        // throws IllegalArgumentException here. The same holds for the volume series below.
        if (this.sourceCloses == null)
        {
            throw new IllegalArgumentException("No series: " + PvtProperty.INPUT_SERIES_CLOSES + " specified for study: " + PvtProperty.getInstance().getStudyCode());
        }
        this.sourceVolumes = inputSeries.get(PvtProperty.INPUT_SERIES_VOLUMES);
        if (this.sourceVolumes == null)
        {
            throw new IllegalArgumentException("No series: " + PvtProperty.INPUT_SERIES_VOLUMES + " specified for study: " + PvtProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters()
    {

        return buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries()
    {

        return buildInputSeries(this.sourceCloses, this.sourceVolumes);
    }

    public final Series getSourceCloses()
    {

        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints()
    {

        // Delegates to the PVT option instead of storing the minimum in each settings object.
        return ParameterOption.PVT.getSourceMinimumPoints();
    }

    public final Series getSourceVolumes()
    {

        return this.sourceVolumes;
    }

}
