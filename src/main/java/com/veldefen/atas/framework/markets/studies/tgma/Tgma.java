/*
 * Computes the TGMA study over a close series into a single registered output series. getInstance
 * and release go through a shared cache whose hook builds a Tgma from TgmaSettings. rebuildData
 * clears and refills the output from the whole source, and updateData recomputes only index 0,
 * appending when filler is true and replacing the last value otherwise. The algorithm keeps no
 * intermediate series, so each point depends only on the source.
 */
package com.veldefen.atas.framework.markets.studies.tgma;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class Tgma extends StudyData {

	/**
	 * The cache casts generic settings to TgmaSettings, so other settings types fail with a
	 * ClassCastException.
	 */
	private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {

		@Override
		public StudyData buildStudyData(StudyDataSettings settings) {
			return this.buildStudyData((TgmaSettings)settings);
		}

		public Tgma buildStudyData(TgmaSettings settings) {
			return new Tgma(settings);
		}

	};

	private final OutputSeries main;

	private Tgma(TgmaSettings settings) {
		super(settings);
		ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();
		this.main = serviceFactory.createCall(this, TgmaProperty.getInstance().getOutputSeriesProperty(TgmaProperty.OUTPUT_SERIES_MAIN));
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	public static final Tgma getInstance(TgmaSettings settings) {
		return (Tgma)INSTANCES_CACHE.get(settings);
	}

	@Override
	public void clearData() {
		this.main.clear();
	}

	public final Series getMain() {
		return this.main;
	}

	@Override
	public final Series getTimeStamps() {
		// Time stamps are those of the parent study held by the settings, not a series of this
		// study.
		return ((TgmaSettings)this.getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty() {
		return this.main.empty();
	}

	@Override
	public void rebuildData() {
		ParameterOption.TGMA.compute(((TgmaSettings)this.getSettings()).getSourceCloses(), ((TgmaSettings)this.getSettings()).getPeriod(), ((TgmaSettings)this.getSettings()).getSamplingPeriod(), this.main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove((TgmaSettings)this.getSettings());
	}

	@Override
	public void updateData(boolean filler) {
		ParameterOption.TGMA.compute(((TgmaSettings)this.getSettings()).getSourceCloses(), ((TgmaSettings)this.getSettings()).getPeriod(), ((TgmaSettings)this.getSettings()).getSamplingPeriod(), this.main, 0, filler);
	}

}
