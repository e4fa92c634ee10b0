/*
 * Holds and validates the period and closes series for one SCOG computation. Both constructors end
 * in the map-based one, which hands the maps to the parent and then throws
 * IllegalArgumentException when the period or the closes are missing. The map getters rebuild
 * fresh maps from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.scog;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class ScogSettings
  extends StudyDataSettings {
  public static final ScogSettings getInstance(final Map<String, Object> parameterValues, final Map<String, Series> inputSeries) {
    // Always builds a new object; instance sharing happens in Scog's cache.
    return new ScogSettings(parameterValues, inputSeries);
  }

  private final int period;

  @SuppressWarnings("all")
  private final Series sourceCloses;

  private static final Map<String, Object> buildInputParameters(final int period) {
    final Map<String, Object> inputParameters = new HashMap<>();
    inputParameters.put(ScogProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
    return inputParameters;
  }

  private static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
    final Map<String, Series> inputSeries = new HashMap<>();
    inputSeries.put(ScogProperty.INPUT_SERIES_CLOSES, sourceCloses);
    return inputSeries;
  }

  public ScogSettings(final int period, final Series sourceCloses) {
    // Wraps the typed arguments in maps so they pass the same validation as map input.
    this(buildInputParameters(period), buildInputSeries(sourceCloses));

  }

  public ScogSettings(final Map<String, Object> parameterValues, final Map<String, Series> inputSeries) {

    // The parent receives the maps before the checks below run.
    super(ScogProperty.getInstance(), parameterValues, inputSeries);

    final Integer period = ScogProperty.getInstance().getParameterValue(ScogProperty.INPUT_PARAMETER_PERIOD, parameterValues, Integer.class);
    if (period == null) {
      throw new IllegalArgumentException("No value for paramer: " + ScogProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + ScogProperty.getInstance().getStudyCode());
    }

    this.period = period.intValue();
    // A null here, whether the key is absent or mapped to null, stops construction.
    this.sourceCloses = inputSeries.get(ScogProperty.INPUT_SERIES_CLOSES);
    if (this.sourceCloses == null) {
      throw new IllegalArgumentException("No series: " + ScogProperty.INPUT_SERIES_CLOSES + " specified for study: " + ScogProperty.getInstance().getStudyCode());
    }
  }

  @Override
  public final Map<String, Object> getInputParameters() {
    return buildInputParameters(this.period);
  }

  @Override
  public final Map<String, Series> getInputSeries() {
    return buildInputSeries(this.sourceCloses);
  }

  @Override
  public final int getPeriod() {
    return this.period;
  }

  public final Series getSourceCloses() {
    return this.sourceCloses;
  }

  @Override
  public int getSourceMinimumPoints() {
    // Period 10 gives 24, from 2 * period + 4.
    return ParameterOption.SCOG.getSourceMinimumPoints(this.period);
  }
}
