/*
 * Holds the single main output series of one study instance computed from high, low and close
 * series over a period. Instances are cached by VhfSettings and removed through release.
 * rebuildData recomputes every point through ParameterOption.VHF, and updateData recomputes only
 * index 0, appending when isFormed and overwriting the last point otherwise. Time stamps come from
 * the parent study named in the settings.
 */
package com.veldefen.atas.framework.markets.studies.vhf;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

@SuppressWarnings("javadoc")
public class Vhf extends StudyData {
	/**
	 * The cast to VhfSettings means any other settings type fails with ClassCastException.
	 */
	private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
		@Override
		public StudyData buildStudyData(StudyDataSettings settings) {
			return buildStudyData((VhfSettings)settings);
		}

		public Vhf buildStudyData(VhfSettings settings) {
			return new Vhf(settings);
		}
	};

	public final static Vhf getInstance(VhfSettings settings) {
		return (Vhf)INSTANCES_CACHE.get(settings);
	}

	private final OutputSeries main;

	private Vhf(VhfSettings settings) {
		super(settings);
		ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();

		this.main = serviceFactory.createCall(this, VhfProperty.getInstance().getOutputSeriesProperty(VhfProperty.OUTPUT_SERIES_MAIN));

		// Registers main under its property code so other code can find it by that code.
		this.outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	@Override
	public void clearData() {
		this.main.clear();
	}

	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		return ((VhfSettings)getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty() {
		return main.empty();
	}

	@Override
	public void rebuildData() {
		ParameterOption.VHF.compute(
				((VhfSettings)getSettings()).getSourceHighs(),
				((VhfSettings)getSettings()).getSourceLows(),
				((VhfSettings)getSettings()).getSourceCloses(),
				((VhfSettings)getSettings()).getPeriod(),
				main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove((VhfSettings)getSettings());
	}

	@Override
	public void updateData(boolean isFormed) {
		ParameterOption.VHF.compute(
				((VhfSettings)getSettings()).getSourceHighs(),
				((VhfSettings)getSettings()).getSourceLows(),
				((VhfSettings)getSettings()).getSourceCloses(),
				((VhfSettings)getSettings()).getPeriod(),
				main,
				0, isFormed);
	}
}
