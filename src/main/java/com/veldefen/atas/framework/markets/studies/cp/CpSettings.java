/*
 * Holds the alpha value and close series for one Cp instance. It validates them from raw maps or
 * from plain arguments, which go through the same map-based constructor. The stored values feed
 * the algorithm and report that at least 10 closes are needed.
 */
package com.veldefen.atas.framework.markets.studies.cp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class CpSettings extends StudyDataSettings {

  // Parameters
  private final double alpha;

  // Source series
  private final Series sourceCloses;

  // Main constructor used when building instance from Map with parameters and Map with series only
  public CpSettings(Map<String, Object> parameters,
      Map<String, Series> series) {
    super(CpProperty.getInstance(),
        parameters,
        series);

    // alpha input parameter
    Double alphaValue = CpProperty.getInstance().getParameterValue(CpProperty.INPUT_PARAMETER_ALPHA,
        parameters,
        Double.class);

    // A missing alpha, or one that cannot be read as a Double, fails fast with the parameter code
    // in the message.
    if (alphaValue == null) {
      throw new IllegalArgumentException("No value for paramer: "
          + CpProperty.INPUT_PARAMETER_ALPHA
          + " specified for study: "
          + CpProperty.getInstance().getStudyCode());
    }

    this.alpha = alphaValue.doubleValue();

    // Closes input series
    this.sourceCloses = series.get(CpProperty.INPUT_SERIES_CLOSES);

    // A missing close series is rejected here, so getSourceCloses never returns null.
    if (this.sourceCloses == null) {
      throw new IllegalArgumentException("No series: "
          + CpProperty.INPUT_SERIES_CLOSES
          + " specified for study: "
          + CpProperty.getInstance().getStudyCode());
    }
  }

  // Constructor building instance from individual parameter values and source series
  public CpSettings(double alpha,
      Series sourceCloses) {
    // The double argument is autoboxed to Double, which matches the Double.class lookup in the
    // main constructor.
    this(buildInputParameters(alpha),
        buildInputSeries(sourceCloses));
  }

  // Building input parameters Map
  private static final Map<String, Object> buildInputParameters(double alpha) {
    Map<String, Object> inputParameters = new HashMap<String, Object>();
    inputParameters.put(CpProperty.INPUT_PARAMETER_ALPHA,
        alpha);

    return inputParameters;
  }

  // Building input series Map
  private static final Map<String, Series> buildInputSeries(Series sourceCloses) {
    Map<String, Series> inputSeries = new HashMap<String, Series>();
    inputSeries.put(CpProperty.INPUT_SERIES_CLOSES,
        sourceCloses);

    return inputSeries;
  }

  // Static factory method creating instance from single constructor
  public static final CpSettings getInstance(Map<String, Object> parameters,
      Map<String, Series> series) {
    return new CpSettings(parameters,
        series);
  }

  public final double getAlpha() {
    return this.alpha;
  }

  @Override
  public final Map<String, Object> getInputParameters() {
    // Each call returns a new map built from the stored field.
    return buildInputParameters(this.alpha);
  }

  @Override
  public final Map<String, Series> getInputSeries() {
    return buildInputSeries(this.sourceCloses);
  }

  public final Series getSourceCloses() {
    return this.sourceCloses;
  }

  @Override
  public int getSourceMinimumPoints() {
    // This always returns 10, because the algorithm's minimum does not depend on alpha.
    return ParameterOption.CP.getSourceMinimumPoints(this.alpha);
  }
}
