package com.veldefen.atas.framework.markets.studies.adr;

import unnamed.OutputSeries;
import unnamed.StudyDataCache;
import unnamed.StudyData;
import unnamed.ParameterOption;
import unnamed.Series;

public class Adr
extends StudyData
{
	private static final StudyDataCache<Adr, AdrSettings> INSTANCES_CACHE
		= new StudyDataCache<Adr, AdrSettings>()
		{

			@Override
			public Adr buildStudyData(AdrSettings settings)
			{
				return new Adr(settings);
			}};

	private final OutputSeries main;

	private Adr(AdrSettings settings)
	{
		super(settings);
		main = settings.getChartData().getServiceFactory().createCall(this,
			AdrProperty.getInstance().getOutputSeriesProperty(AdrProperty.OUTPUT_SERIES_MAIN));
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	public static final Adr getInstance(AdrSettings settings)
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
		return ((AdrSettings) getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty()
	{
		return main.empty();
	}

	@Override
	public void rebuildData()
	{
		ParameterOption.ADR.compute(((AdrSettings) getSettings()).getSourceOpens(), ((AdrSettings) getSettings()).getSourceCloses(),
			((AdrSettings) getSettings()).getPeriod(), main);
	}

	@Override
	public void release()
	{
		INSTANCES_CACHE.remove((AdrSettings) getSettings());
	}

	@Override
	public void updateData(boolean newTick)
	{
		ParameterOption.ADR.compute(((AdrSettings) getSettings()).getSourceOpens(), ((AdrSettings) getSettings()).getSourceCloses(),
			((AdrSettings) getSettings()).getPeriod(), main, 0, newTick);
	}
}
