/*
 * Keeps one Klinger oscillator study per settings object in a cache and owns its main and signal
 * output series plus three intermediate series. A full rebuild and a per-tick update both pass the
 * settings' high, low, close and volume series, the three periods and all five series to
 * ParameterOption.KO.compute. The update also passes index 0, with newTick as the append flag.
 * Only main and signal are registered by code for lookup.
 */
package com.veldefen.atas.framework.markets.studies.ko;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;

/**
 * Ko (Klinger oscillator) study data: the oscillator and its signal line.
 */
public class Ko
extends StudyData
{
	/**
	 * Cache factory: buildStudyData creates a new Ko for the given settings, getInstance looks
	 * settings up here, and release removes the entry again.
	 */
	private static final StudyDataCache<Ko, KoSettings> INSTANCES_CACHE
		= new StudyDataCache<Ko, KoSettings>()
		{

			@Override
			public Ko buildStudyData(KoSettings settings)
			{
				return new Ko(settings);
			}};

	private final OutputSeries main;

	private final OutputSeries signal;

	private final OutputSeries tempForce;

	private final OutputSeries tempFast;

	private final OutputSeries tempSlow;

	private Ko(KoSettings settings)
	{
		super(settings);
		ServiceFactory factory = settings.getChartData().getServiceFactory();
		main = factory.createCall(this, KoProperty.getInstance().getOutputSeriesProperty(KoProperty.OUTPUT_SERIES_MAIN));
		signal = factory.createCall(this, KoProperty.getInstance().getOutputSeriesProperty(KoProperty.OUTPUT_SERIES_SIGNAL));
		// Intermediate series get no property and are not put in outputSeriesByCode, so they are
		// reachable only through these fields.
		tempForce = factory.createCall(this, null);
		tempFast = factory.createCall(this, null);
		tempSlow = factory.createCall(this, null);
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
		outputSeriesByCode.put(signal.getSeriesProperty().getCode(), signal);
	}

	public static final Ko getInstance(KoSettings settings)
	{
		return INSTANCES_CACHE.get(settings);
	}

	@Override
	public void clearData()
	{
		main.clear();
		signal.clear();
		// The intermediates are cleared together with the outputs, so none of them keeps values
		// from before the clear.
		tempForce.clear();
		tempFast.clear();
		tempSlow.clear();
	}

	public final Series getMain()
	{
		return main;
	}

	public final Series getSignal()
	{
		return signal;
	}

	@Override
	public final Series getTimeStamps()
	{
		return ((KoSettings) getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty()
	{
		// Only main is checked, not signal.
		return main.empty();
	}

	@Override
	public void rebuildData()
	{
		KoSettings settings = (KoSettings) getSettings();
		ParameterOption.KO.compute(settings.getSourceHighs(), settings.getSourceLows(), settings.getSourceCloses(), settings.getSourceVolumes(),
			settings.getFastPeriod(), settings.getSlowPeriod(), settings.getSignalPeriod(), tempForce, tempFast, tempSlow, main, signal);
	}

	@Override
	public void release()
	{
		INSTANCES_CACHE.remove((KoSettings) getSettings());
	}

	@Override
	public void updateData(boolean newTick)
	{
		KoSettings settings = (KoSettings) getSettings();
		ParameterOption.KO.compute(settings.getSourceHighs(), settings.getSourceLows(), settings.getSourceCloses(), settings.getSourceVolumes(),
			settings.getFastPeriod(), settings.getSlowPeriod(), settings.getSignalPeriod(), tempForce, tempFast, tempSlow, main, signal, 0, newTick);
	}
}
