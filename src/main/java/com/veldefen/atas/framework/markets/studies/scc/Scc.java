/*
 * Wraps the SCC computation as a chart study, cached per set of equal settings. It owns two
 * published series, scc and trigger, registered by code. It also owns two scratch series that
 * ParameterOption.SCC fills with intermediate CC values and reads back when it computes scc.
 * rebuildData recomputes everything, updateData recomputes only the newest point at srcIndex 0,
 * and timestamps come from the settings' parent study.
 */
package com.veldefen.atas.framework.markets.studies.scc;

import unnamed.OutputSeries;
import unnamed.ServiceFactory;
import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;

public class Scc extends StudyData {
	private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
		@Override
		public StudyData buildStudyData(StudyDataSettings studySettings) {
			// The cast means settings of any other type make this throw ClassCastException.
			return buildStudyData((SccSettings)studySettings);
		}
		
		public Scc buildStudyData(SccSettings settings){
			return new Scc(settings);
		}
	};
	
	/**
	 * Returns a unique SCC instance for the passed SCC settings, making sure that
	 * the same instance will be returned for equal settings
	 */
	public static final Scc getInstance(SccSettings settings){
		return (Scc)INSTANCES_CACHE.get(settings);
	}
	
	private final OutputSeries scc;
	private final OutputSeries trigger;
	
	private final OutputSeries tempCc;
	private final OutputSeries tempCcTrigger;

	private Scc(SccSettings settings) {
		super(settings);

		ServiceFactory factory = settings.getChartData().getServiceFactory();
		scc = factory.createCall(this, SccProperty.getInstance().getOutputSeriesProperty(SccProperty.OUTPUT_SERIES_SCC));
		trigger = factory.createCall(this, SccProperty.getInstance().getOutputSeriesProperty(SccProperty.OUTPUT_SERIES_TRIGGER));

		// These are created with no series property and kept out of outputSeriesByCode, so nothing
		// looks them up by code. They must persist between updateData calls, because the scc value
		// at a bar reads earlier tempCc values.
		tempCc = factory.createCall(this, null);
		tempCcTrigger = factory.createCall(this, null);
		
		outputSeriesByCode.put(scc.getSeriesProperty().getCode(), scc);
		outputSeriesByCode.put(trigger.getSeriesProperty().getCode(), trigger);
	}


	@Override
	public void clearData(){
		scc.clear();
		trigger.clear();

		// The scratch series are cleared too; otherwise a later incremental update would build on
		// stale intermediate values.
		tempCc.clear();
		tempCcTrigger.clear();
	}

	public Series getScc(){
		return scc;
	}

	@Override
	public final Series getTimeStamps(){
		return ((SccSettings)getSettings()).getParentStudy().getTimeStamps();
	}

	public Series getTrigger(){
		return trigger;
	}

	public boolean isEmpty(){
		return scc.empty();
	}

	@Override
	public void rebuildData() {
		ParameterOption.SCC.compute(((SccSettings)getSettings()).getSourceCloses(), ((SccSettings)getSettings()).getAlpha(), ((SccSettings)getSettings()).getPeriod(), tempCc, tempCcTrigger, scc, trigger);
	}

	@Override
	public void release(){
		INSTANCES_CACHE.remove((SccSettings)getSettings());
	}

	@Override
	public void updateData(boolean replaceLast) {
		ParameterOption.SCC.compute(((SccSettings)getSettings()).getSourceCloses(), ((SccSettings)getSettings()).getAlpha(), ((SccSettings)getSettings()).getPeriod(), tempCc, tempCcTrigger, scc, trigger, 0, replaceLast);
	}
	
}
