/*
 * Wraps the midpoint computation as a study object with one output series, filled from the close
 * series and period held in MidPointSettings. Instances come from a settings-keyed cache through
 * getInstance and are removed from it by release. rebuildData recomputes the whole series, and
 * updateData recomputes only the window at offset 0.
 */
package com.veldefen.atas.framework.markets.studies.midpoint;

import unnamed.OutputSeries;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;
import unnamed.ParameterOption;

public class MidPoint extends StudyData {

	/** The singleton instances cache of this study type. */
	private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
		@Override
		public StudyData buildStudyData(StudyDataSettings settings) {
			return buildStudyData((MidPointSettings)settings);
		}
		public MidPoint buildStudyData(MidPointSettings settings) {
			return new MidPoint(settings);
		}
	};
	
	public static final MidPoint getInstance(MidPointSettings settings) {
		return (MidPoint)INSTANCES_CACHE.get(settings);
	}
	
	private final OutputSeries main;
	
	private MidPoint(MidPointSettings settings) {
		super(settings);
		main = settings.getChartData().getServiceFactory().createCall(this
				, MidPointProperty.getInstance().getOutputSeriesProperty(MidPointProperty.OUTPUT_SERIES_MAIN));
		
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}
	
	@Override
	public void clearData() {
		main.clear();
	}

	public final Series getMain() {
		return main;
	}
	
	@Override
	public final Series getTimeStamps() {
		// Time stamps come from the parent study referenced by the settings, not from this series.
		return ((MidPointSettings)getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty() {
		return main.empty();
	}

	@Override
	public void rebuildData() {
		ParameterOption.MIDPOINT.compute(((MidPointSettings)getSettings()).getSourceCloses()
				, ((MidPointSettings)getSettings()).getPeriod(), main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove((MidPointSettings)getSettings());		
	}

	@Override
	public void updateData(boolean afterUpdate) {
		// In MidPointAlgo's matching overload, afterUpdate true appends the new value and false
		// overwrites the last one.
		ParameterOption.MIDPOINT.compute(((MidPointSettings)getSettings()).getSourceCloses()
				, ((MidPointSettings)getSettings()).getPeriod(), main, 0, afterUpdate);
	}

}
