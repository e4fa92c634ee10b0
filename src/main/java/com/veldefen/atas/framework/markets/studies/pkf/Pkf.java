package com.veldefen.atas.framework.markets.studies.pkf;

import unnamed.OutputSeries;
import unnamed.ServiceFactory;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * An implementation of the PKF study which retrieves its data and capabilities from the PkfSettings.
 * 
 */
public class Pkf extends StudyData
{
    /**
     * A cache of all PKF instances.
     * 
     */
    private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache()
    {
        // Called by the cache when it holds no instance for the given settings. Settings that are
        // not PkfSettings fail here with a ClassCastException.
        @Override
        public StudyData buildStudyData(final StudyDataSettings settings)
        {
            return buildStudyData((PkfSettings) settings);
        }

        public Pkf buildStudyData(final PkfSettings settings)
        {
            return new Pkf(settings);
        }
    };
    /**
     * Both series are created once per instance and then refilled in place by rebuildData and
     * updateData, so the getters can hand them out before any data exists.
     */
    private final OutputSeries percentK;
    private final OutputSeries percentD;

    /**
     * Instantiates a new instance.
     * 
     * @param settings
     *            the settings used by the study.
     */
    private Pkf(final PkfSettings settings)
    {
        super(settings);

        final ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();

        this.percentK = serviceFactory.createCall(this, PkfProperty.getInstance()
                .getOutputSeriesProperty(PkfProperty.OUTPUT_SERIES_PERCENT_K));
        this.percentD = serviceFactory.createCall(this, PkfProperty.getInstance()
                .getOutputSeriesProperty(PkfProperty.OUTPUT_SERIES_PERCENT_D));

        // Registered under their property codes so they can be found by code as well as through
        // the getters.
        this.outputSeriesByCode.put(this.percentK.getSeriesProperty().getCode(), this.percentK);
        this.outputSeriesByCode.put(this.percentD.getSeriesProperty().getCode(), this.percentD);
    }

    /**
     * Gets the instance of the study with the parameters specified by the given settings.
     * 
     * @param settings
     *            the settings of the study, such as input parameters, etc.
     * @return the cached study instance for the given settings.
     */
    public static final Pkf getInstance(final PkfSettings settings)
    {
        return (Pkf) Pkf.INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData()
    {
        this.percentK.clear();
        this.percentD.clear();
    }

    /**
     * The D line values of PKF.
     * 
     * @return the %D series.
     */
    public final Series getPercentD()
    {
        return this.percentD;
    }

    /**
     * The K line values of PKF.
     * 
     * @return the %K series.
     */
    public final Series getPercentK()
    {
        return this.percentK;
    }

    @Override
    public final Series getTimeStamps()
    {
        // %K and %D have no time axis of their own; they use the one of the parent study.
        return ((PkfSettings) this.getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty()
    {
        // Only %K is checked, since %D is always computed from the %K series.
        return this.percentK.empty();
    }

    @Override
    public void rebuildData()
    {
        ParameterOption.PKF.compute(((PkfSettings) this.getSettings()).getSourceHighs(),
                ((PkfSettings) this.getSettings()).getSourceLows(), ((PkfSettings) this.getSettings()).getSourceCloses(),
                ((PkfSettings) this.getSettings()).getPeriod(), ((PkfSettings) this.getSettings()).getSmaPeriod(),
                ((PkfSettings) this.getSettings()).getSmaAlgo(), this.percentK, this.percentD);
    }

    @Override
    public void release()
    {
        // Drops the cached entry for these settings, so the next getInstance with them builds a
        // new instance.
        Pkf.INSTANCES_CACHE.remove((PkfSettings) this.getSettings());
    }

    @Override
    public void updateData(final boolean isNewBar)
    {
        // Only index 0 is recomputed on each update. isNewBar decides whether the new point is
        // appended or replaces the last one.
        ParameterOption.PKF.compute(((PkfSettings) this.getSettings()).getSourceHighs(),
                ((PkfSettings) this.getSettings()).getSourceLows(), ((PkfSettings) this.getSettings()).getSourceCloses(),
                ((PkfSettings) this.getSettings()).getPeriod(), ((PkfSettings) this.getSettings()).getSmaPeriod(),
                ((PkfSettings) this.getSettings()).getSmaAlgo(), this.percentK, this.percentD, 0, isNewBar);
    }
}
