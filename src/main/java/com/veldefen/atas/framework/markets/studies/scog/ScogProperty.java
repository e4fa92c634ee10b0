/*
 * Describes the SCOG study as a lazily built singleton: an integer period parameter, the chart's
 * closes series as the sole input, and two solid line outputs. Its string constants are the keys
 * that ScogSettings and Scog use, so changing one means changing them together.
 */
package com.veldefen.atas.framework.markets.studies.scog;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.ParameterRange;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

public class ScogProperty
  extends StudyProperty {

  /**
   * Takes the code from ParameterOption.SCOG, so the property, the settings and the algorithm all
   * share it.
   */
  public static final String STUDY_CODE = ParameterOption.SCOG.getCode();
  public static final String INPUT_PARAMETER_PERIOD = "period";
  public static final String INPUT_SERIES_CLOSES = "closes";
  public static final String OUTPUT_SERIES_SCOG = "scog";
  public static final String OUTPUT_SERIES_TRIGGER = "trigger";

  public static class SingletonHolder {
    /**
     * Created on the first getInstance call, after STUDY_CODE is set, which the constructor needs.
     */
    private static final ScogProperty INSTANCE = new ScogProperty();

    private SingletonHolder() {

    }
  }

  public static final ScogProperty getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static final List<StudyParameterProperty> buildInputParameters() {
    final List<StudyParameterProperty> parametersProperties = new ArrayList<>(1);
    // Default period is 10, with a ParameterRange built from 10, 100 and 1. The list size gives
    // this parameter index 0.
    parametersProperties.add(new StudyParameterProperty(parametersProperties.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(10), new ParameterRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
    return parametersProperties;
  }

  private static final List<InputSeriesProperty> buildInputSeriesProperties() {
    final List<InputSeriesProperty> inputSeriesProperties = new ArrayList<>(1);
    // Reuses the chart's closes series property instead of defining a new one for this study.
    inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
    return inputSeriesProperties;
  }

  private static final List<InputSeriesProperty> buildOutputSeriesProperties() {
    final List<InputSeriesProperty> outputSeriesProperties = new ArrayList<>(2);
    // The list size gives scog index 0 and trigger index 1, so reordering these adds swaps their
    // indexes.
    outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_SCOG, new Color2[] { new Color2(184, 134, 11) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
    outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_TRIGGER, new Color2[] { new Color2(173, 234, 234) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
    return outputSeriesProperties;
  }

  private ScogProperty() {
    super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
  }
}
