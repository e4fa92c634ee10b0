/*
 * Exposes an open-interest source series as one output series, copying values from OiSettings
 * through ParameterOption.OI. Instances are obtained from a static cache through getInstance and
 * removed from it by release. The constructor gets the main output from the chart's service
 * factory and registers it by its series code. rebuildData refills the whole series, and
 * updateData rewrites only index 0.
 */
package com.veldefen.atas.framework.markets.studies.oi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class Oi extends StudyData {

	/**
	 * Settings are cast to OiSettings, so settings of any other type fail with ClassCastException.
	 */
	private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
		@Override
		public StudyData buildStudyData(final StudyDataSettings settings) {
			return buildStudyData((OiSettings) settings);
		}

		public Oi buildStudyData(final OiSettings settings) {
			return new Oi(settings);
		}
	};

	private final OutputSeries main;

	/**
	 * Public, unlike Ohlca4's constructor; the constructor itself does not touch INSTANCES_CACHE.
	 */
	public Oi(final OiSettings settings) {
		super(settings);

		// ***********************
		// Get OutputSeries Series
		// ***********************
		this.main = settings.getChartData().getServiceFactory().createCall(
				this,
				OiProperty.getInstance().getOutputSeriesProperty(OiProperty.OUTPUT_SERIES_OPEN_INTEREST));

		// Keyed by the code of OiProperty's output property, which is "main".
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	public static final Oi getInstance(final OiSettings settings) {
		return (Oi) INSTANCES_CACHE.get(settings);
	}

	@Override
	public void clearData() {
		this.main.clear();
	}

	/**
	 * @return the main
	 */
	public Series getMain() {
		return this.main;
	}

	/**
	 * @return the timeStamps
	 */
	@Override
	public Series getTimeStamps() {
		// Reuses the parent study's timestamps instead of keeping its own.
		return ((OiSettings) this.getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty() {

		return this.main.empty();
	}

	@Override
	public void rebuildData() {

		// Clears the output and copies every source value again.
		ParameterOption.OI.compute(
				((OiSettings) this.getSettings()).getSourceOpenInterests(),
				this.main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove((OiSettings) this.getSettings());
	}

	@Override
	public void updateData(final boolean append) {

		// Only index 0 is copied; append chooses between adding a value and overwriting the last
		// one.
		ParameterOption.OI.compute(
				((OiSettings) this.getSettings()).getSourceOpenInterests(),
				this.main,
				0,
				append);
	}
}
