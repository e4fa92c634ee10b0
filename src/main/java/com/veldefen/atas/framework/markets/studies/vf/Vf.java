/*
 * Holds the output of one study instance built from high, low, close and volume series: a
 * registered main series plus four scratch series for HLC3, range, trend and running range sum,
 * which only the computation reads. Instances come from a shared cache keyed by VfSettings and
 * leave it through release. rebuildData recomputes every point through ParameterOption.VF, while
 * updateData recomputes only index 0. The scratch series must persist between calls because each
 * step reads their earlier entries.
 */
package com.veldefen.atas.framework.markets.studies.vf;

import unnamed.OutputSeries;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

public class Vf extends StudyData {
	/**
	 * The anonymous cache builds instances on demand, and its cast means any settings object other
	 * than VfSettings fails with ClassCastException.
	 */
	private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
		@Override
		public StudyData buildStudyData(StudyDataSettings studySettings) {
			return buildStudyData((VfSettings)studySettings);
		}

		public Vf buildStudyData(VfSettings settings) {
			return new Vf(settings);
		}
	};

	public final static Vf getInstance(VfSettings settings) {
		return (Vf)INSTANCES_CACHE.get(settings);
	}

	private final OutputSeries main;
	private final OutputSeries tempHL3;
	private final OutputSeries tempDm;
	private final OutputSeries tempCurrentTrend;
	private final OutputSeries tempCm;

	private Vf(VfSettings settings) {
		super(settings);
		ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();

		this.main = serviceFactory.createCall(this, VfProperty.getInstance().getOutputSeriesProperty(VfProperty.OUTPUT_SERIES_MAIN));
		// The scratch series get a null property and are never put in outputSeriesByCode, so main
		// is the only series exposed by code.
		this.tempHL3 = serviceFactory.createCall(this, null);
		this.tempDm = serviceFactory.createCall(this, null);
		this.tempCurrentTrend = serviceFactory.createCall(this, null);
		this.tempCm = serviceFactory.createCall(this, null);

		this.outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	@Override
	public void clearData() {
		this.main.clear();
		this.tempHL3.clear();
		this.tempDm.clear();
		this.tempCurrentTrend.clear();
		this.tempCm.clear();
	}

	public Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		return ((VfSettings)getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty() {
		return main.empty();
	}

	@Override
	public void rebuildData() {
		ParameterOption.VF.compute(
				((VfSettings)getSettings()).getSourceHighs(),
				((VfSettings)getSettings()).getSourceLows(),
				((VfSettings)getSettings()).getSourceCloses(),
				((VfSettings)getSettings()).getSourceVolumes(),
				tempHL3, tempDm, tempCurrentTrend, tempCm,
				main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove((VfSettings)getSettings());
	}

	@Override
	public void updateData(boolean isFormed) {
		// Computes index 0 only: isFormed true appends a new point to every series, and false
		// overwrites the last point of a bar that is still forming.
		ParameterOption.VF.compute(
				((VfSettings)getSettings()).getSourceHighs(),
				((VfSettings)getSettings()).getSourceLows(),
				((VfSettings)getSettings()).getSourceCloses(),
				((VfSettings)getSettings()).getSourceVolumes(),
				tempHL3, tempDm, tempCurrentTrend, tempCm,
				main,
				0, isFormed);
	}
}
