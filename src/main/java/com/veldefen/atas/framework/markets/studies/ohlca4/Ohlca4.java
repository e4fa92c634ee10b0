/*
 * Holds one output series with the per-bar average of open, high, low and close, computed from the
 * four source series in Ohlca4Settings. Instances come from a static cache through getInstance and
 * are removed from it by release. The constructor asks the chart's service factory for the main
 * output series and registers it by its series code. rebuildData recomputes the whole series
 * through ParameterOption.OHLCA4, while updateData recomputes only index 0, either appending it or
 * replacing the last value.
 */
package com.veldefen.atas.framework.markets.studies.ohlca4;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class Ohlca4 extends StudyData {

	/**
	 * The cache casts incoming settings to Ohlca4Settings, so settings of any other type fail with
	 * ClassCastException.
	 */
	private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
		@Override
		public StudyData buildStudyData(final StudyDataSettings settings) {
			return buildStudyData((Ohlca4Settings) settings);
		}

		public Ohlca4 buildStudyData(final Ohlca4Settings settings) {
			return new Ohlca4(settings);
		}
	};

	private final OutputSeries main;

	/**
	 * Private, so instances are created only by the cache's buildStudyData.
	 */
	private Ohlca4(final Ohlca4Settings settings) {
		super(settings);

		// *****************
		// Get Output Series
		// *****************

		this.main = settings.getChartData().getServiceFactory().createCall(
				this,
				Ohlca4Property.getInstance().getOutputSeriesProperty(Ohlca4Property.OUTPUT_SERIES_MAIN));

		// The output is keyed by the code from Ohlca4Property, so generic lookups by that code
		// reach this series.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	public static final Ohlca4 getInstance(final Ohlca4Settings settings) {
		return (Ohlca4) INSTANCES_CACHE.get(settings);
	}

	// *********
	// Overrides
	// *********

	@Override
	public void clearData() {
		this.main.clear();
	}

	/**
	 * @return the main
	 */
	public final Series getMain() {
		return this.main;
	}

	/**
	 * @return the timeStamps
	 */
	@Override
	public final Series getTimeStamps() {
		// This study keeps no time axis of its own; it reuses the parent study's timestamps, which
		// match the source bars.
		return ((Ohlca4Settings) this.getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty() {

		return this.main.empty();
	}

	@Override
	public void rebuildData() {
		ParameterOption.OHLCA4.compute(
				((Ohlca4Settings) this.getSettings()).getSourceOpens(),
				((Ohlca4Settings) this.getSettings()).getSourceHighs(),
				((Ohlca4Settings) this.getSettings()).getSourceLows(),
				((Ohlca4Settings) this.getSettings()).getSourceCloses(),
				this.main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove((Ohlca4Settings) this.getSettings());
	}

	@Override
	public void updateData(final boolean append) {
		// Only index 0 is recomputed; append true pushes a new value, while false overwrites the
		// last one.
		ParameterOption.OHLCA4.compute(
				((Ohlca4Settings) this.getSettings()).getSourceOpens(),
				((Ohlca4Settings) this.getSettings()).getSourceHighs(),
				((Ohlca4Settings) this.getSettings()).getSourceLows(),
				((Ohlca4Settings) this.getSettings()).getSourceCloses(),
				this.main,
				0,
				append);
	}
}
