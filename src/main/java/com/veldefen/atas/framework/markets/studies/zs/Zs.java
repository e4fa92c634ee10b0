/*
 * Wraps one study computed from a closes series. Each instance owns a single output series,
 * registered under its code, and fills it by passing the settings' closes, period and deviation to
 * ParameterOption.ZS.compute. Instances come from getInstance through a shared StudyDataCache
 * whose build hook constructs them, and release removes an instance's settings from that cache.
 * Timestamps come from the parent study named in the settings.
 */
package com.veldefen.atas.framework.markets.studies.zs;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class Zs extends StudyData {

	private final OutputSeries main;

	private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
		@Override
		public StudyData buildStudyData (final StudyDataSettings settings) {
			// The cast picks the ZsSettings overload below; without it, this call would resolve to
			// itself. Settings of any other type throw ClassCastException.
			return buildStudyData((ZsSettings) settings);
		}

		public Zs buildStudyData (final ZsSettings settings) {
			return new Zs(settings);
		}
	};

	private Zs (final ZsSettings settings) {
		super(settings);

		main = settings.getChartData().getServiceFactory().createCall(this, ZsProperty.getInstance().getOutputSeriesProperty(ZsProperty.OUTPUT_SERIES_MAIN));
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}
	
	public static final Zs getInstance (final ZsSettings setting) {
		return (Zs) INSTANCES_CACHE.get(setting);
	}

	@Override
	public void clearData () {
		main.clear();
	}

	public final Series getMain () { return main; }

	@Override
	public final Series getTimeStamps () {
		return ((ZsSettings) getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty () {
		return main.empty();
	}

	@Override
	public void rebuildData () {
		ParameterOption.ZS.compute(((ZsSettings) getSettings()).getSourceCloses(), ((ZsSettings) getSettings()).getPeriod(), ((ZsSettings) getSettings()).getDeviation(), main);
	}

	@Override
	public void release () {
		INSTANCES_CACHE.remove((ZsSettings) getSettings());
	}

	@Override
	public void updateData (final boolean last) {
		ParameterOption.ZS.compute(((ZsSettings) getSettings()).getSourceCloses(), ((ZsSettings) getSettings()).getPeriod(), ((ZsSettings) getSettings()).getDeviation(), main, 0, last);
	}

}
