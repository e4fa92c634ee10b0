/*
 * Keeps one Williams accumulation/distribution study per settings object and fills its single
 * output series from highs, lows and closes. The anonymous cache builds instances, getInstance
 * hands them out and release removes the entry for these settings. rebuildData passes the three
 * series and the output to ParameterOption.WAD with no parameter. updateData adds startIndex 0 and
 * the append flag to that call, so only the newest value is pushed or replaced.
 */
package com.veldefen.atas.framework.markets.studies.wad;

import unnamed.Series;
import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * WAD (Williams Accumulation/Distribution)
 */
public class Wad extends StudyData {
	
	private final static StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
		
		@Override
		public StudyData buildStudyData(final StudyDataSettings settings) {
			// Settings of any type other than WadSettings fail this cast.
			return buildStudyData((WadSettings) settings);
		}
		
		public Wad buildStudyData(final WadSettings settings) {
			return new Wad(settings);
		}
	};
	
	public final static Wad getInstance(final WadSettings settings) {
		return (Wad) INSTANCES_CACHE.get(settings);
	}
	
	private final OutputSeries main;
	
	private Wad(final WadSettings settings) {
		super(settings);
		this.main = settings.getChartData().getServiceFactory().createCall(this, WadProperty.getInstance().getOutputSeriesProperty(WadProperty.OUTPUT_SERIES_MAIN));
		// Registering under the series code lets the base class find the output by code.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
	
	@Override
	public void clearData() {
		this.main.clear();
	}
	
	@Override
	public final Series getTimeStamps() {
		return ((WadSettings) getSettings()).getParentStudy().getTimeStamps();
	}
	
	/**
	 * @return the main
	 */
	public final Series getMain() {
		return this.main;
	}
	
	public boolean isEmpty() {
		return this.main.empty();
	}
	
	@Override
	public void rebuildData() {
		ParameterOption.WAD.compute(((WadSettings) getSettings()).getSourceHighs(), ((WadSettings) getSettings()).getSourceLows(), ((WadSettings) getSettings()).getSourceCloses(), this.main);
	}
	
	@Override
	public void release() {
		INSTANCES_CACHE.remove((WadSettings) getSettings());
	}
	
	@Override
	public void updateData(final boolean append) {
		ParameterOption.WAD.compute(((WadSettings) getSettings()).getSourceHighs(), ((WadSettings) getSettings()).getSourceLows(), ((WadSettings) getSettings()).getSourceCloses(), this.main, 0, append);
	}
}
