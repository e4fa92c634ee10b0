package com.veldefen.atas.framework.markets.studies.adl;

import unnamed.OutputSeries;
import unnamed.StudyDataCache;
import unnamed.StudyData;
import unnamed.ParameterOption;
import unnamed.Series;

public class Adl
extends StudyData
{
	private static final StudyDataCache<Adl, AdlSettings> INSTANCES_CACHE
		= new StudyDataCache<Adl, AdlSettings>()
		{

			@Override
			public Adl buildStudyData(AdlSettings settings)
			{
				return new Adl(settings);
			}};

	private final OutputSeries main;

	private Adl(AdlSettings settings)
	{
		super(settings);
		main = settings.getChartData().getServiceFactory().createCall(this,
			AdlProperty.getInstance().getOutputSeriesProperty(AdlProperty.OUTPUT_SERIES_MAIN));
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	public static final Adl getInstance(AdlSettings settings)
	{
		return INSTANCES_CACHE.get(settings);
	}

	@Override
	public void clearData()
	{
		main.clear();
	}

	public final Series getMain()
	{
		return main;
	}

	@Override
	public final Series getTimeStamps()
	{
		return ((AdlSettings) getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty()
	{
		return main.empty();
	}

	@Override
	public void rebuildData()
	{
		ParameterOption.ADL.compute(((AdlSettings) getSettings()).getSourceOpens(), ((AdlSettings) getSettings()).getSourceCloses(),
			((AdlSettings) getSettings()).getPeriod(), main);
	}

	@Override
	public void release()
	{
		INSTANCES_CACHE.remove((AdlSettings) getSettings());
	}

	@Override
	public void updateData(boolean newTick)
	{
		ParameterOption.ADL.compute(((AdlSettings) getSettings()).getSourceOpens(), ((AdlSettings) getSettings()).getSourceCloses(),
			((AdlSettings) getSettings()).getPeriod(), main, 0, newTick);
	}
}
