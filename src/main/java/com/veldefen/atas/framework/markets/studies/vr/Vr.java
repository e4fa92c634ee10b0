/*
 * Keeps one volatility ratio study per settings object and fills its single output series from the
 * highs, lows and closes those settings hold. The anonymous cache builds instances through the
 * private constructor, getInstance hands them out and release drops the entry again. rebuildData
 * passes the three series, the period and the output to ParameterOption.VR in one call. updateData
 * makes the same call with startIndex 0 and the append flag, so only the newest value is pushed or
 * rewritten. The time axis is borrowed from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.vr;

import unnamed.Series;
import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * VR (Volatility Ratio)
 */
public class Vr extends StudyData {
	
	private final static StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
		
		@Override
		public StudyData buildStudyData(final StudyDataSettings settings) {
			// Narrows the generic build call to VrSettings; settings of any other type fail this
			// cast.
			return buildStudyData((VrSettings) settings);
		}
		
		public Vr buildStudyData(final VrSettings settings) {
			return new Vr(settings);
		}
	};
	
	public final static Vr getInstance(final VrSettings settings) {
		return (Vr) INSTANCES_CACHE.get(settings);
	}
	
	private final OutputSeries main;
	
	private Vr(final VrSettings settings) {
		super(settings);
		this.main = settings.getChartData().getServiceFactory().createCall(this, VrProperty.getInstance().getOutputSeriesProperty(VrProperty.OUTPUT_SERIES_MAIN));
		// Registering the output under its own series code lets the base class find it when it
		// looks series up by code.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
	
	@Override
	public void clearData() {
		this.main.clear();
	}
	
	@Override
	public final Series getTimeStamps() {
		return ((VrSettings) getSettings()).getParentStudy().getTimeStamps();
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
		ParameterOption.VR.compute(((VrSettings) getSettings()).getSourceHighs(), ((VrSettings) getSettings()).getSourceLows(), ((VrSettings) getSettings()).getSourceCloses(), ((VrSettings) getSettings()).getPeriod(), this.main);
	}
	
	@Override
	public void release() {
		INSTANCES_CACHE.remove((VrSettings) getSettings());
	}
	
	@Override
	public void updateData(final boolean append) {
		ParameterOption.VR.compute(((VrSettings) getSettings()).getSourceHighs(), ((VrSettings) getSettings()).getSourceLows(), ((VrSettings) getSettings()).getSourceCloses(), ((VrSettings) getSettings()).getPeriod(), this.main, 0, append);
	}
}
