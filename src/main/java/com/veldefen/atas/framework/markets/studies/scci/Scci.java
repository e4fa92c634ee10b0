/*
 * Exposes the SCCI study as chart data. Instances are shared through a cache keyed by
 * ScciSettings, and each one holds two published output series plus one internal scratch series.
 * rebuildData recomputes everything through ParameterOption.SCCI. updateData recomputes only index
 * 0, either pushing a new point or replacing the last one depending on the ordered flag. release
 * drops the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.scci;

import unnamed.OutputSeries;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

public class Scci
  extends StudyData {
  private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
    @Override
    public StudyData buildStudyData(final StudyDataSettings settings) {
      // The cache passes generic settings to this override. The cast routes them to the typed
      // builder below and throws ClassCastException for any other settings type.
      return buildStudyData((ScciSettings) settings);
    }

    public Scci buildStudyData(final ScciSettings settings) {
      return new Scci(settings);
    }
  };


  public static final Scci getInstance(final ScciSettings settings) {
    // The cast relies on this cache's builder producing only Scci objects.
    return (Scci) INSTANCES_CACHE.get(settings);
  }

  @SuppressWarnings("all")
  private final OutputSeries scci;
  @SuppressWarnings("all")
  private final OutputSeries trigger;
  @SuppressWarnings("all")
  private final OutputSeries tempCci;

  private Scci(final ScciSettings settings) {
    super(settings);
    final ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();
    this.scci = serviceFactory.createCall(this, ScciProperty.getInstance().getOutputSeriesProperty(ScciProperty.OUTPUT_SERIES_SCCI));
    this.trigger = serviceFactory.createCall(this, ScciProperty.getInstance().getOutputSeriesProperty(ScciProperty.OUTPUT_SERIES_TRIGGER));
    // Scratch series for the intermediate CCI values. It gets no series property and, unlike the
    // two outputs below, is not registered in outputSeriesByCode.
    this.tempCci = serviceFactory.createCall(this, null);
    this.outputSeriesByCode.put(this.scci.getSeriesProperty().getCode(), this.scci);
    this.outputSeriesByCode.put(this.trigger.getSeriesProperty().getCode(), this.trigger);
  }

  @Override
  public void clearData() {

    this.scci.clear();
    this.trigger.clear();
    this.tempCci.clear();
  }

  public Series getScci() {
    return this.scci;
  }

  @Override
  public final Series getTimeStamps() {

    return ((ScciSettings) getSettings()).getParentStudy().getTimeStamps();
  }

  public Series getTrigger() {
    return this.trigger;
  }

  public boolean isEmpty() {
    return this.scci.empty();
  }

  @Override
  public void rebuildData() {
    // Full recompute: the algorithm first clears all three series, then walks from the oldest
    // computable index down to 0.
    ParameterOption.SCCI.compute(((ScciSettings) getSettings()).getSourceHighs(), ((ScciSettings) getSettings()).getSourceLows(), ((ScciSettings) getSettings()).getSourceCloses(), ((ScciSettings) getSettings()).getPeriod(), this.tempCci, this.scci, this.trigger);
  }

  @Override
  public void release() {

    INSTANCES_CACHE.remove((ScciSettings) getSettings());
  }

  @Override
  public void updateData(final boolean ordered) {
    // Works on index 0 only. With ordered true it pushes a new point; with ordered false it
    // replaces the last point of each series.
    ParameterOption.SCCI.compute(((ScciSettings) getSettings()).getSourceHighs(), ((ScciSettings) getSettings()).getSourceLows(), ((ScciSettings) getSettings()).getSourceCloses(), ((ScciSettings) getSettings()).getPeriod(), this.tempCci, this.scci, this.trigger, 0, ordered);
  }
}
