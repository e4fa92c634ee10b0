/*
 * Holds the three periods and the close series for one instance of the study. Values can come from
 * raw maps, where each one is checked, or from plain arguments, which are first packed into maps
 * and then go through the same checks. The getters give the algorithm its inputs.
 * getSourceMinimumPoints tells the framework how many closes the study needs before it can produce
 * output.
 */
package com.veldefen.atas.framework.markets.studies.coppockcurve;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class CoppockCurveSettings extends StudyDataSettings {

  // Parameters
  private final int rocShortPeriod;
  private final int rocLongPeriod;
  private final int maPeriod;

  // Source series
  private final Series sourceCloses;

  // Main constructor used when building instance from Map with parameters and Map with series only
  public CoppockCurveSettings(Map<String, Object> parameters,
      Map<String, Series> series) {
    // The base class gets the raw maps first; the values are then read again here into typed
    // fields.
    super(CoppockCurveProperty.getInstance(),
        parameters,
        series);

    // roc short period input parameter
    Integer rocShortValue = CoppockCurveProperty.getInstance().getParameterValue(CoppockCurveProperty.INPUT_PARAMETER_ROC_SHORT_PERIOD,
        parameters,
        Integer.class);

    // A missing or unconvertible value fails fast with the parameter code in the message, instead
    // of leaving a period unset.
    if (rocShortValue == null) {
      throw new IllegalArgumentException("No value for paramer: "
          + CoppockCurveProperty.INPUT_PARAMETER_ROC_SHORT_PERIOD
          + " specified for study: "
          + CoppockCurveProperty.getInstance().getStudyCode());
    }

    // This unboxes the value. Later validity rests on the parameter property's range, not on
    // checks in this class.
    this.rocShortPeriod = rocShortValue.intValue();

    // roc long period input parameter
    Integer rocLongValue = CoppockCurveProperty.getInstance().getParameterValue(CoppockCurveProperty.INPUT_PARAMETER_ROC_LONG_PERIOD,
        parameters,
        Integer.class);

    if (rocLongValue == null) {
      throw new IllegalArgumentException("No value for paramer: "
          + CoppockCurveProperty.INPUT_PARAMETER_ROC_LONG_PERIOD
          + " specified for study: "
          + CoppockCurveProperty.getInstance().getStudyCode());
    }

    this.rocLongPeriod = rocLongValue.intValue();

    // ma input parameter
    Integer maValue = CoppockCurveProperty.getInstance().getParameterValue(CoppockCurveProperty.INPUT_PARAMETER_MA_PERIOD,
        parameters,
        Integer.class);

    if (maValue == null) {
      throw new IllegalArgumentException("No value for paramer: "
          + CoppockCurveProperty.INPUT_PARAMETER_MA_PERIOD
          + " specified for study: "
          + CoppockCurveProperty.getInstance().getStudyCode());
    }

    this.maPeriod = maValue.intValue();

    // Closes input series
    this.sourceCloses = series.get(CoppockCurveProperty.INPUT_SERIES_CLOSES);

    // A missing close series is rejected here, so the getters never return null.
    if (this.sourceCloses == null) {
      throw new IllegalArgumentException("No series: "
          + CoppockCurveProperty.INPUT_SERIES_CLOSES
          + " specified for study: "
          + CoppockCurveProperty.getInstance().getStudyCode());
    }
  }

  // Constructor building instance from individual parameter values and source series
  public CoppockCurveSettings(int rocShortPeriod,
      int rocLongPeriod,
      int maPeriod,
      Series sourceCloses) {
    // Both constructors run the same validation path. The plain integers are autoboxed to Integer,
    // which matches the Integer.class lookup above.
    this(buildInputParameters(rocShortPeriod,
        rocLongPeriod,
        maPeriod),
        buildInputSeries(sourceCloses));
  }

  // Building input parameters Map
  private static final Map<String, Object> buildInputParameters(int rocShortPeriod,
      int rocLongPeriod,
      int maPeriod) {
    // Each call creates a new map, so callers can change the result without affecting these
    // settings.
    Map<String, Object> inputParameters = new HashMap<String, Object>();
    inputParameters.put(CoppockCurveProperty.INPUT_PARAMETER_ROC_SHORT_PERIOD,
        rocShortPeriod);
    inputParameters.put(CoppockCurveProperty.INPUT_PARAMETER_ROC_LONG_PERIOD,
        rocLongPeriod);
    inputParameters.put(CoppockCurveProperty.INPUT_PARAMETER_MA_PERIOD,
        maPeriod);

    return inputParameters;
  }

  // Building input series Map
  private static final Map<String, Series> buildInputSeries(Series sourceCloses) {
    Map<String, Series> inputSeries = new HashMap<String, Series>();
    inputSeries.put(CoppockCurveProperty.INPUT_SERIES_CLOSES,
        sourceCloses);

    return inputSeries;
  }

  // Static factory method creating instance from single constructor
  public static final CoppockCurveSettings getInstance(Map<String, Object> parameters,
      Map<String, Series> series) {
    return new CoppockCurveSettings(parameters,
        series);
  }

  @Override
  public final Map<String, Object> getInputParameters() {
    // This rebuilds the map from the stored fields rather than returning the map passed in, so the
    // keys are exactly the three known codes.
    return buildInputParameters(this.rocShortPeriod,
        this.rocLongPeriod,
        this.maPeriod);
  }

  @Override
  public final Map<String, Series> getInputSeries() {
    return buildInputSeries(this.sourceCloses);
  }

  public final int getMaPeriod() {
    return this.maPeriod;
  }

  public final int getRocLongPeriod() {
    return this.rocLongPeriod;
  }

  public final int getRocShortPeriod() {
    return this.rocShortPeriod;
  }

  public final Series getSourceCloses() {
    return this.sourceCloses;
  }

  @Override
  public int getSourceMinimumPoints() {
    // The argument order matches the algorithm's signature: long, then short, then moving-average
    // period. With the defaults it returns 14 + 10 = 24.
    return ParameterOption.COP.getSourceMinimumPoints(this.rocLongPeriod,
        this.rocShortPeriod,
        this.maPeriod);
  }
}
