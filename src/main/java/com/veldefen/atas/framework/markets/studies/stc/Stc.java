/*
 * Holds the computed series of one configured STC study and recomputes them from its settings,
 * sharing instances through a cache keyed by those settings. getInstance returns the cached or
 * newly built study, rebuildData recomputes everything, updateData recomputes only the latest bar,
 * and release drops the instance from the cache. Six working series carry the intermediate stages
 * between calls, so incremental updates depend on them still holding what the previous rebuild
 * left.
 */
package com.veldefen.atas.framework.markets.studies.stc;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class Stc extends StudyData {

	/**
	 * Builds a study only when the cache has none for the settings; the overload casts the generic
	 * settings so construction goes through the private constructor.
	 */
	private static final StudyDataCache INSTANCES_CACHE =  new StudyDataCache() {
		@Override
	    public StudyData buildStudyData(StudyDataSettings settings) {
	        return buildStudyData((StcSettings) settings);
	    }

		public Stc buildStudyData(StcSettings settings) {
			return new Stc(settings);
		}
	};

	private final OutputSeries tempFastMae;
	private final OutputSeries tempFrac;
	private final OutputSeries tempFrac2;
	private final OutputSeries tempMacd;
	private final OutputSeries tempPf;
	private final OutputSeries tempSlowMae;

	private final OutputSeries main;

	private Stc(StcSettings settings) {
		super(settings);
		final ServiceFactory _ServiceFactory = settings.getChartData().getServiceFactory();

		main = _ServiceFactory.createCall(this, StcProperty.getInstance().getOutputSeriesProperty(StcProperty.OUTPUT_SERIES_MAIN));

		// Working series get no output property, and only main is registered in outputSeriesByCode
		// below, so main is the only series exposed by code.
		tempFastMae = _ServiceFactory.createCall(this, null);
		tempSlowMae = _ServiceFactory.createCall(this, null);
		tempMacd = _ServiceFactory.createCall(this, null);
		tempFrac = _ServiceFactory.createCall(this, null);
		tempPf = _ServiceFactory.createCall(this, null);
		tempFrac2 = _ServiceFactory.createCall(this, null);

		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	public static final Stc getInstance(StcSettings settings) {
	    return (Stc) INSTANCES_CACHE.get(settings);
	}

	@Override
	public void clearData() {
		main.clear();

		tempFastMae.clear();
		tempSlowMae.clear();
		tempMacd.clear();
		tempFrac.clear();
		tempPf.clear();
		tempFrac2.clear();
	}

	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		// Time stamps are taken from the parent study held in the settings rather than kept here.
		return ((StcSettings) getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty() {
		return main.empty();
	}

	@Override
	public void rebuildData() {

		ParameterOption.STC.compute(
	    		((StcSettings) getSettings()).getSourceCloses(),
	    		((StcSettings) getSettings()).getPeriod(),
	    		((StcSettings) getSettings()).getFastPeriod(),
	    		((StcSettings) getSettings()).getSlowPeriod(),
	    		tempFastMae,
	    		tempSlowMae,
	    		tempMacd,
	    		tempFrac,
	    		tempPf,
	    		tempFrac2,
	    		main
	        );

	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove((StcSettings) getSettings());
	}

	@Override
	public void updateData(boolean addNewElement) {
		// Index 0 with addNewElement either appends a value to each series or replaces the last
		// one, building on the working series left by earlier calls.
		ParameterOption.STC.compute(
	    		((StcSettings) getSettings()).getSourceCloses(),
	    		((StcSettings) getSettings()).getPeriod(),
	    		((StcSettings) getSettings()).getFastPeriod(),
	    		((StcSettings) getSettings()).getSlowPeriod(),
	    		tempFastMae,
	    		tempSlowMae,
	    		tempMacd,
	    		tempFrac,
	    		tempPf,
	    		tempFrac2,
	    		main,
	    		0,
	    		addNewElement
	        );
	}
}
