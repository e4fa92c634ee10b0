/*
 * Exposes the VIDYA study as a single output series computed from the closes, period and
 * historical period in its VidyaSettings. Instances are obtained through a static cache keyed by
 * settings, and release removes that entry again. rebuildData refills the whole series. updateData
 * recomputes only position 0, pushing on a new bar and overwriting the last value otherwise, so
 * the smoothing continues from the series' earlier values.
 */
package com.veldefen.atas.framework.markets.studies.vidya;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class Vidya extends StudyData
{
	private static final StudyDataCache INSTANCES_CACHE;
	static
	{
		// Every settings object passed to the cache is downcast to VidyaSettings, so other
		// settings types fail with a ClassCastException.
		INSTANCES_CACHE = new StudyDataCache()
		{
			@Override
			public StudyData buildStudyData(final StudyDataSettings settings)
			{
				return buildStudyData((VidyaSettings) settings);
			}

			public Vidya buildStudyData(final VidyaSettings settings)
			{
				return new Vidya(settings);
			}
		};
	}

	private final OutputSeries  main;

	private Vidya(final VidyaSettings settings)
	{
		super(settings);
		this.main = settings.getChartData().getServiceFactory().createCall(this, VidyaProperty.getInstance().getOutputSeriesProperty(VidyaProperty.OUTPUT_SERIES_MAIN));
		// The output is registered under its property code so code-based lookups in the superclass
		// find the same object that clearData and rebuildData use.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	public static final Vidya getInstance(final VidyaSettings settings)
	{
		return (Vidya) Vidya.INSTANCES_CACHE.get(settings);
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
		// The parent study's time stamps are returned; this study keeps none of its own.
		return ((VidyaSettings) this.getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty()
	{
		return this.main.empty();
	}

	@Override
	public void rebuildData()
	{
		ParameterOption.VIDYA.compute(((VidyaSettings) this.getSettings()).getSourceCloses(), ((VidyaSettings) this.getSettings()).getPeriod(), ((VidyaSettings) this.getSettings()).getHistoricalPeriod(), this.main);
	}

	@Override
	public void release()
	{
		// Removes the cache entry these settings map to, pairing with getInstance.
		Vidya.INSTANCES_CACHE.remove(((VidyaSettings) this.getSettings()));
	}

	@Override
	public void updateData(final boolean newBar)
	{
		ParameterOption.VIDYA.compute(((VidyaSettings) this.getSettings()).getSourceCloses(), ((VidyaSettings) this.getSettings()).getPeriod(), ((VidyaSettings) this.getSettings()).getHistoricalPeriod(), this.main, 0, newBar);
	}
}
