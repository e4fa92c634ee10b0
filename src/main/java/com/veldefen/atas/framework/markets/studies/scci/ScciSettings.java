/*
 * Holds and validates the parameters and source series for one SCCI computation. Both constructors
 * end in the map-based one, which passes the maps to the parent and then extracts period, highs,
 * lows and closes, throwing IllegalArgumentException for any missing entry. The map getters
 * rebuild fresh maps from the stored fields, and getSourceMinimumPoints delegates to
 * ParameterOption.SCCI with the stored period.
 */
package com.veldefen.atas.framework.markets.studies.scci;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class ScciSettings
  extends StudyDataSettings {
  /**
   * Always builds a new object; instance sharing happens in Scci's cache, not here.
   */
  public static final ScciSettings getInstance(final Map<String, Object> parameterValues, final Map<String, Series> inputSeries) {
    return new ScciSettings(parameterValues, inputSeries);
  }

  private final int period;

  @SuppressWarnings("all")
  private final Series sourceHighs;

  @SuppressWarnings("all")
  private final Series sourceLows;

  @SuppressWarnings("all")
  private final Series sourceCloses;

  private static final Map<String, Object> buildInputParameters(final int period) {
    final Map<String, Object> inputParameters = new HashMap<>();
    // Boxes the period under the key defined by the property singleton, so the map-based
    // constructor can read it back.
    inputParameters.put(ScciProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
    return inputParameters;
  }

  private static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
    final Map<String, Series> inputSeries = new HashMap<>();
    inputSeries.put(ScciProperty.INPUT_SERIES_HIGHS, sourceHighs);
    inputSeries.put(ScciProperty.INPUT_SERIES_LOWS, sourceLows);
    inputSeries.put(ScciProperty.INPUT_SERIES_CLOSES, sourceCloses);
    return inputSeries;
  }

  public ScciSettings(final int period, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
    // Wraps the typed arguments in maps so they go through the same validation as map input.
    this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows, sourceCloses));

  }

  public ScciSettings(final Map<String, Object> parameterValues, final Map<String, Series> inputSeries) {

    // The parent receives the maps before any check below runs, so it sees them even when this
    // constructor later throws.
    super(ScciProperty.getInstance(), parameterValues, inputSeries);

    // The lookup goes through the property singleton, and a null result stops construction.
    final Integer period = ScciProperty.getInstance().getParameterValue(ScciProperty.INPUT_PARAMETER_PERIOD, parameterValues, Integer.class);
    if (period == null) {
      throw new IllegalArgumentException("No value for paramer: " + ScciProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + ScciProperty.getInstance().getStudyCode());
    }

    this.period = period.intValue();
    // The series are read and checked in turn, so when several are missing the exception names
    // highs first, then lows, then closes.
    this.sourceHighs = inputSeries.get(ScciProperty.INPUT_SERIES_HIGHS);
    if (this.sourceHighs == null) {
      throw new IllegalArgumentException("No series: " + ScciProperty.INPUT_SERIES_HIGHS + " specified for study: " + ScciProperty.getInstance().getStudyCode());
    }
    this.sourceLows = inputSeries.get(ScciProperty.INPUT_SERIES_LOWS);
    if (this.sourceLows == null) {
      throw new IllegalArgumentException("No series: " + ScciProperty.INPUT_SERIES_LOWS + " specified for study: " + ScciProperty.getInstance().getStudyCode());
    }
    this.sourceCloses = inputSeries.get(ScciProperty.INPUT_SERIES_CLOSES);
    if (this.sourceCloses == null) {
      throw new IllegalArgumentException("No series: " + ScciProperty.INPUT_SERIES_CLOSES + " specified for study: " + ScciProperty.getInstance().getStudyCode());
    }
  }

  @Override
  public final Map<String, Object> getInputParameters() {
    // Builds a new map on every call, so changes to the returned map never reach the stored
    // period.
    return buildInputParameters(this.period);
  }

  @Override
  public final Map<String, Series> getInputSeries() {
    return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
  }

  @Override
  public final int getPeriod() {
    return this.period;
  }

  public final Series getSourceCloses() {
    return this.sourceCloses;
  }

  public final Series getSourceHighs() {
    return this.sourceHighs;
  }

  public final Series getSourceLows() {
    return this.sourceLows;
  }

  @Override
  public int getSourceMinimumPoints() {
    // With period 14 this gives 31, from the algorithm's 2 * period + 3.
    return ParameterOption.SCCI.getSourceMinimumPoints(this.period);
  }
}
