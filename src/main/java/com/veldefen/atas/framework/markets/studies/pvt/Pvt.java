/*
 * Keeps one cached PVT result per settings object and fills a single output series from the
 * settings' close and volume series. The cache's build hook constructs the instance. The
 * constructor creates the output series through the chart's service factory and registers it under
 * its series code. rebuildData recomputes the whole series, updateData works only at offset 0, and
 * release drops the instance from the cache. Time stamps are not stored here; they come from the
 * parent study named in the settings.
 */
package com.veldefen.atas.framework.markets.studies.pvt;

import unnamed.OutputSeries;
import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;

public class Pvt extends StudyData
{

    private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache()
    {

        // Bridges the generic hook to the typed overload below. Settings of any other type fail
        // the cast with a ClassCastException.
        public StudyData buildStudyData(final StudyDataSettings studyDataSettings)
        {

            return buildStudyData((PvtSettings)studyDataSettings);
        }

        public Pvt buildStudyData(final PvtSettings studyDataSettings)
        {

            return new Pvt(studyDataSettings);
        }
    };

    public static final Pvt getInstance(final PvtSettings settings)
    {

        return (Pvt)INSTANCES_CACHE.get(settings);
    }

    private final OutputSeries main;

    private Pvt(final PvtSettings settings)
    {

        super(settings);
        this.main = settings.getChartData().getServiceFactory().createCall(this, PvtProperty.getInstance().getOutputSeriesProperty(PvtProperty.OUTPUT_SERIES_MAIN));
        // Registering the series under its property's code lets code that works through the base
        // class's outputSeriesByCode map find it.
        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

    @Override
    public void clearData()
    {

        this.main.clear();
    }

    public final Series getMain()
    {

        return this.main;
    }

    @Override
    public final Series getTimeStamps()
    {

        return ((PvtSettings)this.getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty()
    {

        return this.main.empty();
    }

    @Override
    public void rebuildData()
    {

        ParameterOption.PVT.compute(((PvtSettings)this.getSettings()).getSourceCloses(), ((PvtSettings)this.getSettings()).getSourceVolumes(), this.main);
    }

    @Override
    public void release()
    {

        INSTANCES_CACHE.remove((PvtSettings)this.getSettings());
    }

    @Override
    public void updateData(final boolean updateLastPoint)
    {

        ParameterOption.PVT.compute(((PvtSettings)this.getSettings()).getSourceCloses(), ((PvtSettings)this.getSettings()).getSourceVolumes(), this.main, 0, updateLastPoint);
    }

}
