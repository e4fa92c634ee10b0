package com.veldefen.atas.framework.markets.studies.coppockcurve;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * Study data for the Coppock curve. It holds one drawn output series and one scratch series with
 * the summed rates of change that the moving average is taken over.
 */
public class CoppockCurve extends StudyData {

  // Static instances cache
  private static final StudyDataCache INSTANCES_CACHE =
      new StudyDataCache() {

        @Override
        public StudyData buildStudyData(StudyDataSettings studySettings) {
          // The cache passes base-class settings. This cast assumes only CoppockCurveSettings
          // reach this cache; any other type throws ClassCastException.
          return this.buildStudyData((CoppockCurveSettings)studySettings);
        }

        public CoppockCurve buildStudyData(CoppockCurveSettings studySettings) {
          return new CoppockCurve(studySettings,
              null);
        }
      };

  // Output series
  private final OutputSeries main;

  // Temporary data (for local use only)
  private final OutputSeries tempRoc;

  // Constructor used by the instances cache, delegating to the private one
  public CoppockCurve(CoppockCurveSettings studySettings,
      CoppockCurve curve) {
    // The second argument is ignored. It exists only so the cache has a public constructor to
    // call.
    this(studySettings);
  }

  // Private constructor
  private CoppockCurve(CoppockCurveSettings studySettings) {
    super(studySettings);

    // All series come from the chart's service factory and are bound to this study instance.
    final ServiceFactory serviceFactory = studySettings.getChartData().getServiceFactory();

    // Initializing output series
    this.main = serviceFactory.createCall(this,
        CoppockCurveProperty.getInstance().getOutputSeriesProperty(CoppockCurveProperty.OUTPUT_SERIES_MAIN));

    // Initializing temporary data series
    this.tempRoc = serviceFactory.createCall(this,
        null);

    // Registering output series by output series code
    this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(),
        this.main);
  }

  // Getting study data instance (from cache)
  public static final CoppockCurve getInstance(CoppockCurveSettings studySettings) {
    // Settings act as the cache key. The same settings return the shared instance instead of a new
    // one.
    return (CoppockCurve)INSTANCES_CACHE.get(studySettings);
  }

  @Override
  public void clearData() {
    // Clearing output series
    this.main.clear();

    // Clearing temporary data series
    this.tempRoc.clear();
  }

  public final Series getMain() {
    return this.main;
  }

  @Override
  public final Series getTimeStamps() {
    return ((CoppockCurveSettings)this.getSettings()).getParentStudy().getTimeStamps();
  }

  public boolean isEmpty() {
    return this.main.empty();
  }

  /**
   * Full recompute. The algorithm clears main and refills it from the whole source series.
   */
  @Override
  public void rebuildData() {
    // Computing study data
    ParameterOption.COP.compute(((CoppockCurveSettings)this.getSettings()).getSourceCloses(),
        ((CoppockCurveSettings)this.getSettings()).getRocLongPeriod(),
        ((CoppockCurveSettings)this.getSettings()).getRocShortPeriod(),
        ((CoppockCurveSettings)this.getSettings()).getMaPeriod(),
        this.tempRoc,
        this.main);
  }

  /**
   * Drops the cache entry keyed by these settings.
   */
  @Override
  public void release() {
    // Removing this study data instance from static instances cache
    INSTANCES_CACHE.remove((CoppockCurveSettings)this.getSettings());
  }

  /**
   * Incremental pass over the newest bar only (offset 0). With last = true a point is appended;
   * otherwise the last point is replaced in place.
   */
  @Override
  public void updateData(boolean last) {
    // Computing study data
    ParameterOption.COP.compute(((CoppockCurveSettings)this.getSettings()).getSourceCloses(),
        ((CoppockCurveSettings)this.getSettings()).getRocLongPeriod(),
        ((CoppockCurveSettings)this.getSettings()).getRocShortPeriod(),
        ((CoppockCurveSettings)this.getSettings()).getMaPeriod(),
        this.tempRoc,
        this.main,
        0,
        last);
  }
}
