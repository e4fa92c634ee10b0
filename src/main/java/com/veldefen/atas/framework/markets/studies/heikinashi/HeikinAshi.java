/*
 * Study data holding four Heikin-Ashi output series, computed from the source opens, highs, lows
 * and closes named in its settings. Instances come from a static cache keyed by settings and are
 * removed from it on release. rebuildData recomputes everything through the HEIKIN_ASHI option,
 * while updateData handles only the newest bar. Time stamps are taken from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.heikinashi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * Study data of Heikin-Ashi: four output series, opens, highs, lows and closes.
 */
public class HeikinAshi extends StudyData {

	/**
	 * Shared by all instances. buildStudyData is the factory given to the cache, and since the
	 * constructor is private, getInstance is the way in from outside this class.
	 */
	private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
		@Override
		public StudyData buildStudyData(final StudyDataSettings settings) {
			return new HeikinAshi((HeikinAshiSettings) settings);
		}
	};

	private final OutputSeries opens;
	private final OutputSeries highs;
	private final OutputSeries lows;
	private final OutputSeries closes;

	private HeikinAshi(final HeikinAshiSettings settings) {
		super(settings);
		this.opens = createOutput(settings, HeikinAshiProperty.SERIES_OPENS);
		this.highs = createOutput(settings, HeikinAshiProperty.SERIES_HIGHS);
		this.lows = createOutput(settings, HeikinAshiProperty.SERIES_LOWS);
		this.closes = createOutput(settings, HeikinAshiProperty.SERIES_CLOSES);
	}

	/**
	 * Creates the series through the chart data's service factory and registers it under its
	 * property code in outputSeriesByCode, so lookups by code find it.
	 */
	private OutputSeries createOutput(final HeikinAshiSettings settings, final String code) {
		final OutputSeries series = settings.getChartData().getServiceFactory().createCall(
				this,
				HeikinAshiProperty.getInstance().getOutputSeriesProperty(code));
		this.outputSeriesByCode.put(series.getSeriesProperty().getCode(), series);
		return series;
	}

	public static final HeikinAshi getInstance(final HeikinAshiSettings settings) {
		return (HeikinAshi) INSTANCES_CACHE.get(settings);
	}

	@Override
	public void clearData() {
		this.opens.clear();
		this.highs.clear();
		this.lows.clear();
		this.closes.clear();
	}

	public final Series getOpens() {
		return this.opens;
	}

	public final Series getHighs() {
		return this.highs;
	}

	public final Series getLows() {
		return this.lows;
	}

	public final Series getCloses() {
		return this.closes;
	}

	@Override
	public final Series getTimeStamps() {
		// The outputs have no time axis of their own and use the parent study's.
		return ((HeikinAshiSettings) this.getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty() {
		// Only closes is checked, since all four series are filled together.
		return this.closes.empty();
	}

	@Override
	public void rebuildData() {
		final HeikinAshiSettings settings = (HeikinAshiSettings) this.getSettings();
		ParameterOption.HEIKIN_ASHI.compute(
				settings.getSourceOpens(),
				settings.getSourceHighs(),
				settings.getSourceLows(),
				settings.getSourceCloses(),
				this.opens, this.highs, this.lows, this.closes);
	}

	@Override
	public void release() {
		// Removes this study's settings from the cache, so the next getInstance call with equal
		// settings builds a new instance.
		INSTANCES_CACHE.remove((HeikinAshiSettings) this.getSettings());
	}

	@Override
	public void updateData(final boolean append) {
		final HeikinAshiSettings settings = (HeikinAshiSettings) this.getSettings();
		// Index 0 is the newest source bar. With append a new bar is added; otherwise the newest
		// output bar is rewritten.
		ParameterOption.HEIKIN_ASHI.compute(
				settings.getSourceOpens(),
				settings.getSourceHighs(),
				settings.getSourceLows(),
				settings.getSourceCloses(),
				this.opens, this.highs, this.lows, this.closes,
				0,
				append);
	}
}
