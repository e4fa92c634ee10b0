/*
 * Wraps the RWI computation as a chart study. A cache hands out one Rwi for each set of equal
 * settings. The constructor registers the high and low output series by their property codes.
 * rebuildData and updateData feed the settings' highs, lows, closes and period into
 * ParameterOption.RWI, which fills both series. Timestamps come from the settings' parent study
 * rather than from the study itself.
 */
package com.veldefen.atas.framework.markets.studies.rwi;

import unnamed.OutputSeries;
import unnamed.ServiceFactory;
import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;

public class Rwi extends StudyData {
	private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
		@Override
		public StudyData buildStudyData(StudyDataSettings studySettings) {
			// The cast means settings of any other type make this throw ClassCastException.
			return buildStudyData((RwiSettings)studySettings);
		}
		
		public Rwi buildStudyData(RwiSettings settings){
			return new Rwi(settings);
		}
	};
	
	/**
	 * Returns a unique RWI instance for the passed RWI settings, making sure that
	 * the same instance will be returned for equal settings
	 */
	public static final Rwi getInstance(RwiSettings settings){
		return (Rwi)INSTANCES_CACHE.get(settings);
	}
	
	private final OutputSeries high;
	private final OutputSeries low;

	private Rwi(RwiSettings settings) {
		super(settings);

		ServiceFactory factory = settings.getChartData().getServiceFactory();
		high = factory.createCall(this, RwiProperty.getInstance().getOutputSeriesProperty(RwiProperty.OUTPUT_SERIES_HIGH));
		low = factory.createCall(this, RwiProperty.getInstance().getOutputSeriesProperty(RwiProperty.OUTPUT_SERIES_LOW));

		// Registering under the property codes lets callers look up either series by its code.
		outputSeriesByCode.put(high.getSeriesProperty().getCode(), high);
		outputSeriesByCode.put(low.getSeriesProperty().getCode(), low);
	}


	@Override
	public void clearData(){
		high.clear();
		low.clear();
	}

	public Series getHigh(){
		return high;
	}

	public Series getLow(){
		return low;
	}

	@Override
	public final Series getTimeStamps(){
		return ((RwiSettings)getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty(){
		return high.empty();
	}

	@Override
	public void rebuildData() {
		ParameterOption.RWI.compute(((RwiSettings)getSettings()).getSourceHighs(), ((RwiSettings)getSettings()).getSourceLows(), ((RwiSettings)getSettings()).getSourceCloses(), ((RwiSettings)getSettings()).getPeriod(), high, low);
	}

	@Override
	public void release(){
		// Removes the cache entry keyed by these settings, so the cache no longer maps them to
		// this instance.
		INSTANCES_CACHE.remove((RwiSettings)getSettings());
	}

	@Override
	public void updateData(boolean replaceLast) {
		// srcIndex 0 computes only the newest point, while rebuildData recomputes the whole
		// series.
		ParameterOption.RWI.compute(((RwiSettings)getSettings()).getSourceHighs(), ((RwiSettings)getSettings()).getSourceLows(), ((RwiSettings)getSettings()).getSourceCloses(), ((RwiSettings)getSettings()).getPeriod(), high, low, 0, replaceLast);
	}
	
}
