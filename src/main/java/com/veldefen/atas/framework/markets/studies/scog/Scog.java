/*
 * Exposes the SCOG study as chart data. Instances are shared through a cache keyed by
 * ScogSettings, and each holds a scog line and a trigger line, both registered by code.
 * rebuildData recomputes both lines from the closes through ParameterOption.SCOG, updateData
 * handles only index 0, and release removes the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.scog;

import unnamed.OutputSeries;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

public class Scog
  extends StudyData {
  private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {
    @Override
    public StudyData buildStudyData(final StudyDataSettings settings) {
      // Casts the generic settings so the typed builder can create a Scog; any other settings type
      // fails here with ClassCastException.
      return buildStudyData((ScogSettings) settings);
    }

    public Scog buildStudyData(final ScogSettings settings) {
      return new Scog(settings);
    }
  };


  public static final Scog getInstance(final ScogSettings settings) {
    return (Scog) INSTANCES_CACHE.get(settings);
  }

  @SuppressWarnings("all")
  private final OutputSeries scog;
  @SuppressWarnings("all")
  private final OutputSeries trigger;

  private Scog(final ScogSettings settings) {
    super(settings);

    final ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();
    this.scog = serviceFactory.createCall(this, ScogProperty.getInstance().getOutputSeriesProperty(ScogProperty.OUTPUT_SERIES_SCOG));
    this.trigger = serviceFactory.createCall(this, ScogProperty.getInstance().getOutputSeriesProperty(ScogProperty.OUTPUT_SERIES_TRIGGER));
    // Registers both outputs under their property codes, which are scog and trigger.
    this.outputSeriesByCode.put(this.scog.getSeriesProperty().getCode(), this.scog);
    this.outputSeriesByCode.put(this.trigger.getSeriesProperty().getCode(), this.trigger);
  }

  @Override
  public void clearData() {
    this.scog.clear();
    this.trigger.clear();
  }

  public Series getScog() {
    return this.scog;
  }

  @Override
  public final Series getTimeStamps() {
    // Timestamps come from the parent study held in the settings, not from the closes series.
    return ((ScogSettings) getSettings()).getParentStudy().getTimeStamps();
  }

  public Series getTrigger() {
    return this.trigger;
  }

  public boolean isEmpty() {
    return this.scog.empty();
  }

  @Override
  public void rebuildData() {
    ParameterOption.SCOG.compute(((ScogSettings) getSettings()).getSourceCloses(), ((ScogSettings) getSettings()).getPeriod(), this.scog, this.trigger);
  }

  @Override
  public void release() {
    INSTANCES_CACHE.remove((ScogSettings) getSettings());
  }

  @Override
  public void updateData(final boolean ordered) {
    // With ordered true a new point is pushed onto each line; with ordered false the last point of
    // each line is replaced.
    ParameterOption.SCOG.compute(((ScogSettings) getSettings()).getSourceCloses(), ((ScogSettings) getSettings()).getPeriod(), this.scog, this.trigger, 0, ordered);
  }
}
