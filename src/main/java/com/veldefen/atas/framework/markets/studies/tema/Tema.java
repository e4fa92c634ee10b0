/*
 * Computes a triple exponential moving average study over a close series and keeps the result in
 * one output series. Instances come from a shared cache through getInstance, whose buildStudyData
 * hook constructs a Tema from TemaSettings, and release removes that settings entry again.
 * rebuildData recomputes everything from the source, while updateData recomputes only the newest
 * point, appending or replacing it. Three unregistered scratch series carry the intermediate EMA
 * stages between calls, so updates build on state left by earlier calls on the same instance.
 */
package com.veldefen.atas.framework.markets.studies.tema;

import unnamed.OutputSeries;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

public class Tema extends StudyData {

	/**
	 * The anonymous cache narrows the generic settings to TemaSettings before building, so a
	 * settings object of another type fails with a ClassCastException.
	 */
	private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {

		@Override
		public StudyData buildStudyData(StudyDataSettings settings) {
			return this.buildStudyData((TemaSettings)settings);
		}

		public Tema buildStudyData(TemaSettings settings) {
			return new Tema(settings);
		}

	};

	private final OutputSeries main;
	private final OutputSeries tempMaeFirst;
	private final OutputSeries tempMaeSecond;
	private final OutputSeries tempMaeThird;

	private Tema(TemaSettings settings) {
		super(settings);
		final ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();
		this.main = serviceFactory.createCall(this, TemaProperty.getInstance().getOutputSeriesProperty(TemaProperty.OUTPUT_SERIES_MAIN));
		// The stage series get a null property and are never put in outputSeriesByCode, so only
		// main is exposed by code.
		this.tempMaeFirst = serviceFactory.createCall(this, null);
		this.tempMaeSecond = serviceFactory.createCall(this, null);
		this.tempMaeThird = serviceFactory.createCall(this, null);

		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	public static final Tema getInstance(TemaSettings settings) {
		return (Tema)INSTANCES_CACHE.get(settings);
	}

	@Override
	public void clearData() {
		this.main.clear();
	}

	public final Series getMain() {
		return this.main;
	}

	@Override
	public final Series getTimeStamps() {
		return ((TemaSettings)this.getSettings()).getParentStudy().getTimeStamps();
	}

	public boolean isEmpty() {
		return this.main.empty();
	}

	@Override
	public void rebuildData() {
		ParameterOption.TEMA.compute(((TemaSettings)this.getSettings()).getSourceCloses(), ((TemaSettings)this.getSettings()).getSmoothFactor(), ((TemaSettings)this.getSettings()).getPeriod(), this.tempMaeFirst, this.tempMaeSecond, this.tempMaeThird, this.main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove((TemaSettings)this.getSettings());
	}

	@Override
	public void updateData(boolean filler) {
		ParameterOption.TEMA.compute(((TemaSettings)this.getSettings()).getSourceCloses(), ((TemaSettings)this.getSettings()).getSmoothFactor(), ((TemaSettings)this.getSettings()).getPeriod(), this.tempMaeFirst, this.tempMaeSecond, this.tempMaeThird, this.main, 0, filler);
	}

}
