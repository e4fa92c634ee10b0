/*
 * Keeps one CCI output series for a chart study and fills it from the high, low and close series
 * held in its CciSettings. Instances come from a static cache that getInstance reads by settings,
 * and release removes the entry again. rebuildData recomputes the whole series through
 * ParameterOption.CCI. updateData recomputes only index 0, the newest bar, and passes isCompleted
 * through as the last argument. Time stamps are not stored here but are taken from the parent
 * study named in the settings.
 */
package com.veldefen.atas.framework.markets.studies.cci;

import unnamed.OutputSeries;
import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;

public class Cci extends StudyData
{
    /**
     * Shared by all Cci objects. Its generic factory method casts the settings to CciSettings, so
     * settings of any other type fail there with ClassCastException.
     */
    private static final StudyDataCache INSTANCES_CACHE;

    static
    {
        INSTANCES_CACHE = new StudyDataCache()
        {
            @Override
            public final StudyData buildStudyData(final StudyDataSettings settings)
            {
                return this.buildStudyData((CciSettings) settings);
            }

            public final Cci buildStudyData(final CciSettings settings)
            {
                return new Cci(settings, null);
            }
        };
    }

    private final OutputSeries main;

    // The second argument is ignored.
    public Cci(final CciSettings settings, final Cci cci)
    {
        this(settings);
    }

    private Cci(final CciSettings settings)
    {
        super(settings);

        // The service factory creates the series bound to the CCI main output property.
        // Registering it under that property's code in the inherited outputSeriesByCode map is
        // what exposes it by code.
        this.main = settings.getChartData().getServiceFactory().createCall(this, CciProperty.getInstance()
                .getOutputSeriesProperty(CciProperty.OUTPUT_SERIES_MAIN));

        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

    public static final Cci getInstance(final CciSettings settings)
    {
        // The cast holds because both factory methods of the cache shown above build a Cci.
        return (Cci) Cci.INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData()
    {
        // Clears only the computed values; the settings and the cache entry are kept.
        this.main.clear();
    }

    public final Series getMain()
    {
        return this.main;
    }

    @Override
    public final Series getTimeStamps()
    {
        return ((CciSettings) this.getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty()
    {
        return this.main.empty();
    }

    @Override
    public void rebuildData()
    {
        // Full recompute, using the five-argument form over all source bars.
        ParameterOption.CCI.compute(((CciSettings) this.getSettings()).getSourceCloses(),
                ((CciSettings) this.getSettings()).getSourceHighs(), ((CciSettings) this.getSettings())
                        .getSourceLows(), ((CciSettings) this.getSettings()).getPeriod(), this.main);
    }

    @Override
    public void release()
    {
        Cci.INSTANCES_CACHE.remove((CciSettings) this.getSettings());
    }

    @Override
    public void updateData(final boolean isCompleted)
    {
        // startIncl 0 selects the newest bar, so only that point is written.
        ParameterOption.CCI.compute(((CciSettings) this.getSettings()).getSourceCloses(),
                ((CciSettings) this.getSettings()).getSourceHighs(), ((CciSettings) this.getSettings())
                        .getSourceLows(), ((CciSettings) this.getSettings()).getPeriod(), this.main, 0, isCompleted);
    }
}
