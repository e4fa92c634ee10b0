/*
 * Wraps the midprice computation as a study object with one output series, filled from the high
 * and low series and period in MidPriceSettings. It mirrors MidPoint: a settings-keyed cache
 * supplies instances through getInstance and drops them on release. rebuildData recomputes the
 * whole series, and updateData recomputes only offset 0.
 */
package com.veldefen.atas.framework.markets.studies.midprice;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class MidPrice extends StudyData {

	/** The singleton instances cache of this study type. */
	private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
		@Override
		public StudyData buildStudyData(StudyDataSettings settings) {
			return buildStudyData((MidPriceSettings)settings);
		}
		public MidPrice buildStudyData(MidPriceSettings settings) {
			return new MidPrice(settings);
		}
	};
	
	public static final MidPrice getInstance(MidPriceSettings settings) {
		return (MidPrice)INSTANCES_CACHE.get(settings);
	}
	
	private final OutputSeries main;

	private MidPrice(MidPriceSettings settings) {
		super(settings);
		main = settings.getChartData().getServiceFactory().createCall(this
				, MidPriceProperty.getInstance().getOutputSeriesProperty(MidPriceProperty.OUTPUT_SERIES_MAIN));
		// Registers the output under its property code, the one created for OUTPUT_SERIES_MAIN.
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
		return ((MidPriceSettings)getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty() {
		return main.empty();
	}

	@Override
	public void rebuildData() {
		ParameterOption.MIDPRICE.compute(((MidPriceSettings)getSettings()).getSourceHighs()
				, ((MidPriceSettings)getSettings()).getSourceLows()
				, ((MidPriceSettings)getSettings()).getPeriod()
				, main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove((MidPriceSettings)getSettings());
	}

	@Override
	public void updateData(boolean afterUpdate) {
		// Recomputes offset 0 only; in MidPriceAlgo's matching overload, afterUpdate true appends
		// and false overwrites the last value.
		ParameterOption.MIDPRICE.compute(((MidPriceSettings)getSettings()).getSourceHighs()
				, ((MidPriceSettings)getSettings()).getSourceLows(), ((MidPriceSettings)getSettings()).getPeriod()
				, main, 0, afterUpdate);
	}

}
