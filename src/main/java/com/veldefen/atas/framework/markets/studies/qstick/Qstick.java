/*
 * Keeps one cached Qstick result per settings object. It fills a single output series from the
 * settings' open and close series, using the period held in those settings. The cache's build hook
 * constructs the instance, and the constructor creates the output series through the chart's
 * service factory and registers it under its series code. rebuildData recomputes the full series,
 * updateData works only at offset 0 and passes updateLastPoint through, and release removes the
 * instance from the cache. Time stamps come from the parent study named in the settings.
 */
package com.veldefen.atas.framework.markets.studies.qstick;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class Qstick extends StudyData
{

    private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache()
    {

        // Casts to the typed overload below. Settings of any other type throw a
        // ClassCastException.
        public StudyData buildStudyData(final StudyDataSettings studyDataSettings)
        {

            return buildStudyData((QstickSettings)studyDataSettings);
        }

        public Qstick buildStudyData(final QstickSettings studyDataSettings)
        {

            return new Qstick(studyDataSettings);
        }
    };

    public static final Qstick getInstance(final QstickSettings settings)
    {

        return (Qstick)INSTANCES_CACHE.get(settings);
    }

    private final OutputSeries main;

    private Qstick(final QstickSettings settings)
    {

        super(settings);
        this.main = settings.getChartData().getServiceFactory().createCall(this, QstickProperty.getInstance().getOutputSeriesProperty(QstickProperty.OUTPUT_SERIES_MAIN));
        // Registering the series under its code lets code that works through the base class's
        // outputSeriesByCode map reach it.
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

        return ((QstickSettings)this.getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty()
    {

        return this.main.empty();
    }

    @Override
    public void rebuildData()
    {

        ParameterOption.QSTICK.compute(((QstickSettings)this.getSettings()).getSourceOpens(), ((QstickSettings)this.getSettings()).getSourceCloses(),
                ((QstickSettings)this.getSettings()).getPeriod(), this.main);
    }

    @Override
    public void release()
    {

        INSTANCES_CACHE.remove((QstickSettings)this.getSettings());
    }

    @Override
    public void updateData(final boolean updateLastPoint)
    {

        ParameterOption.QSTICK.compute(((QstickSettings)this.getSettings()).getSourceOpens(), ((QstickSettings)this.getSettings()).getSourceCloses(),
                ((QstickSettings)this.getSettings()).getPeriod(), this.main, 0,
                updateLastPoint);
    }

}
