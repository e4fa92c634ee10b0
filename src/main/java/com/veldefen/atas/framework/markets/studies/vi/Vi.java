/*
 * Exposes the VI study as a single output series computed from the closes held in its ViSettings.
 * Instances are obtained through a static cache keyed by settings, and release removes that entry
 * again. rebuildData refills the whole series through the VI parameter option. updateData
 * recomputes only position 0, pushing a new value when newBar is true and overwriting the last one
 * otherwise.
 */
package com.veldefen.atas.framework.markets.studies.vi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class Vi extends StudyData
{
	private static final StudyDataCache INSTANCES_CACHE;
	static
	{
		// The anonymous cache downcasts every settings object it builds from to ViSettings, so
		// handing other settings to it fails with a ClassCastException.
		INSTANCES_CACHE = new StudyDataCache()
		{
			@Override
			public StudyData buildStudyData(final StudyDataSettings settings)
			{
				return buildStudyData((ViSettings) settings);
			}

			public Vi buildStudyData(final ViSettings settings)
			{
				return new Vi(settings);
			}
		};
	}
	
	private final OutputSeries  main;

	private Vi(final ViSettings settings)
	{
		super(settings);
		this.main = settings.getChartData().getServiceFactory().createCall(this, ViProperty.getInstance().getOutputSeriesProperty(ViProperty.OUTPUT_SERIES_MAIN));
		// The output is registered under its property code so code-based lookups in the superclass
		// can reach it; clearData and rebuildData then work on this same object.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	public static final Vi getInstance(final ViSettings settings)
	{
		return (Vi) Vi.INSTANCES_CACHE.get(settings);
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
		// No time series is kept here; the parent study's time stamps are returned instead.
		return ((ViSettings) getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty()
	{
		return this.main.empty();
	}

	@Override
	public void rebuildData()
	{
		ParameterOption.VI.compute(((ViSettings) getSettings()).getSourceCloses(), ((ViSettings) getSettings()).getPeriod(), ((ViSettings) getSettings()).getDeviations(), this.main);
	}

	@Override
	public void release()
	{
		// Drops the cache entry for these settings, undoing the entry that getInstance went
		// through.
		Vi.INSTANCES_CACHE.remove(((ViSettings) getSettings()));
	}

	@Override
	public void updateData(final boolean newBar)
	{
		// Position 0 is the only position recomputed on a tick.
		ParameterOption.VI.compute(((ViSettings) getSettings()).getSourceCloses(), ((ViSettings) getSettings()).getPeriod(), ((ViSettings) getSettings()).getDeviations(), this.main, 0, newBar);
	}
}
