/*
 * Holds the computed cycle series for one set of Cp settings and keeps one instance per settings
 * object in a shared static cache. A full rebuild clears every series and recomputes the whole
 * history. An update computes only offset 0 and either appends a point or rewrites the newest one.
 * Six temporary series carry the algorithm's state from bar to bar, so they must only be changed
 * together with the output series.
 */
package com.veldefen.atas.framework.markets.studies.cp;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

public class Cp extends StudyData {

  // Static instances cache
  private static final StudyDataCache INSTANCES_CACHE =
      new StudyDataCache() {

        @Override
        public StudyData buildStudyData(StudyDataSettings studySettings) {
          // The generic cache hook casts to CpSettings, so settings of any other type throw
          // ClassCastException here.
          return this.buildStudyData((CpSettings)studySettings);
        }

        public Cp buildStudyData(CpSettings studySettings) {
          return new Cp(studySettings,
              null);
        }
      };

  // Output series
  private final OutputSeries main;

  // Temporary data (for local use only)
  private final OutputSeries tempCycle;
  /**
   * These buffers are passed to the algorithm in declaration order as its six state series.
   * tempCycle takes the first slot, which the algorithm fills with smoothed values.
   */
  private final OutputSeries tempI1;
  private final OutputSeries tempQ1;
  private final OutputSeries tempPeriod;
  private final OutputSeries tempDeltaPhase;
  private final OutputSeries tempInstPeriod;

  // Constructor used by the instances cache, delegating to the private one
  public Cp(CpSettings studySettings,
      Cp cp) {
    // The second argument is ignored; every instance is built from the settings alone.
    this(studySettings);
  }

  // Private constructor
  private Cp(CpSettings studySettings) {
    super(studySettings);

    final ServiceFactory serviceFactory = studySettings.getChartData().getServiceFactory();

    // Initializing output series
    this.main = serviceFactory.createCall(this,
        CpProperty.getInstance().getOutputSeriesProperty(CpProperty.OUTPUT_SERIES_MAIN));

    // Initializing temporary data series
    this.tempCycle = serviceFactory.createCall(this,
        null);
    // The temporary series are created with no series property, and only the main series is
    // registered by code below. The framework can therefore look up only the main series by its
    // code.
    this.tempI1 = serviceFactory.createCall(this,
        null);
    this.tempQ1 = serviceFactory.createCall(this,
        null);
    this.tempPeriod = serviceFactory.createCall(this,
        null);
    this.tempDeltaPhase = serviceFactory.createCall(this,
        null);
    this.tempInstPeriod = serviceFactory.createCall(this,
        null);

    // Registering output series by output series code
    this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(),
        this.main);
  }

  // Getting study data instance (from cache)
  public static final Cp getInstance(CpSettings studySettings) {
    // The instance is keyed by the settings object. Calling release removes that entry, and a
    // later call with equal settings then builds a new instance.
    return (Cp)INSTANCES_CACHE.get(studySettings);
  }

  @Override
  public void clearData() {
    // Clearing output series
    this.main.clear();

    // Clearing temporary data series
    this.tempCycle.clear();
    // Every state series is cleared together with the output. Clearing only some of them would mix
    // stale state into the next update.
    this.tempI1.clear();
    this.tempQ1.clear();
    this.tempPeriod.clear();
    this.tempDeltaPhase.clear();
    this.tempInstPeriod.clear();
  }

  public final Series getMain() {
    return this.main;
  }

  @Override
  public final Series getTimeStamps() {
    return ((CpSettings)this.getSettings()).getParentStudy().getTimeStamps();
  }

  public boolean isEmpty() {
    return this.main.empty();
  }

  /**
   * A full recompute, in which the algorithm clears all seven series before refilling them.
   */
  @Override
  public void rebuildData() {
    // Computing study data
    ParameterOption.CP.compute(((CpSettings)this.getSettings()).getSourceCloses(),
        ((CpSettings)this.getSettings()).getAlpha(),
        this.tempCycle,
        this.tempI1,
        this.tempQ1,
        this.tempPeriod,
        this.tempDeltaPhase,
        this.tempInstPeriod,
        this.main);
  }

  /**
   * This removes the cache entry only; the series contents stay as they are.
   */
  @Override
  public void release() {
    // Removing this study data instance from static instances cache
    INSTANCES_CACHE.remove((CpSettings)this.getSettings());
  }

  /**
   * Offset 0 is the newest bar. When last is true a point is appended; when it is false the newest
   * entry of all seven series is overwritten.
   */
  @Override
  public void updateData(boolean last) {
    // Computing study data
    ParameterOption.CP.compute(((CpSettings)this.getSettings()).getSourceCloses(),
        ((CpSettings)this.getSettings()).getAlpha(),
        this.tempCycle,
        this.tempI1,
        this.tempQ1,
        this.tempPeriod,
        this.tempDeltaPhase,
        this.tempInstPeriod,
        this.main,
        0,
        last);
  }
}
