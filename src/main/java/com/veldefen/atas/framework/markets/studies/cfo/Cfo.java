/*
 * Keeps the CFO output for a chart study and computes it from the close series and the two periods
 * held in CfoSettings. Besides the visible main series, it owns a private tempSma series that
 * ParameterOption.CFO receives as a second output. Only main is registered by code. Instances come
 * from a static cache read by getInstance and released by release. rebuildData recomputes
 * everything, while updateData recomputes index 0 and passes isCompleted through.
 */
package com.veldefen.atas.framework.markets.studies.cfo;

import unnamed.OutputSeries;
import unnamed.ServiceFactory;
import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;

public class Cfo extends StudyData
{
    /**
     * Shared by all Cfo objects. Its generic builder casts the settings to CfoSettings, so any
     * other settings type throws ClassCastException there.
     */
    private static final StudyDataCache INSTANCES_CACHE;

    static
    {
        INSTANCES_CACHE = new StudyDataCache()
        {
            @Override
            public final StudyData buildStudyData(final StudyDataSettings settings)
            {
                return this.buildStudyData((CfoSettings) settings);
            }

            public final Cfo buildStudyData(final CfoSettings settings)
            {
                return new Cfo(settings, null);
            }
        };
    }

    private final OutputSeries tempSma;
    private final OutputSeries main;

    // The second argument is ignored.
    public Cfo(final CfoSettings settings, final Cfo cfo)
    {
        this(settings);
    }

    private Cfo(final CfoSettings settings)
    {
        super(settings);

        final ServiceFactory factory = settings.getChartData().getServiceFactory();

        // Created with a null property and never put in outputSeriesByCode, so it stays out of
        // lookup by code.
        this.tempSma = factory.createCall(this, null);

        this.main = factory.createCall(this, CfoProperty.getInstance().getOutputSeriesProperty(
                CfoProperty.OUTPUT_SERIES_MAIN));

        // Only main is registered, under its property's code.
        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

    public static final Cfo getInstance(final CfoSettings settings)
    {
        // The cast holds because both builder methods in the cache shown above return a Cfo.
        return (Cfo) Cfo.INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData()
    {
        // Only main is cleared; tempSma keeps whatever it holds.
        this.main.clear();
    }

    public final Series getMain()
    {
        return this.main;
    }

    @Override
    public final Series getTimeStamps()
    {
        return ((CfoSettings) this.getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty()
    {
        return this.main.empty();
    }

    @Override
    public void rebuildData()
    {
        // Full recompute; the same tempSma series is handed to both this form and the incremental
        // form.
        ParameterOption.CFO.compute(((CfoSettings) this.getSettings()).getSourceCloses(),
                ((CfoSettings) this.getSettings()).getMaPeriod(), ((CfoSettings) this.getSettings())
                        .getRegrPeriod(), this.tempSma, this.main);
    }

    @Override
    public void release()
    {
        Cfo.INSTANCES_CACHE.remove((CfoSettings) this.getSettings());
    }

    @Override
    public void updateData(final boolean isCompleted)
    {
        // startIncl 0 selects the newest close.
        ParameterOption.CFO.compute(((CfoSettings) this.getSettings()).getSourceCloses(),
                ((CfoSettings) this.getSettings()).getMaPeriod(), ((CfoSettings) this.getSettings())
                        .getRegrPeriod(), this.tempSma, this.main, 0, isCompleted);
    }
}
