/*
 * Describes the SCCI study as a lazily built singleton: one integer period parameter, three input
 * series taken from the chart's own series properties, and two solid line outputs. The string
 * constants here are the keys that ScciSettings and Scci use to read parameters, inputs and
 * outputs, so renaming one means renaming its uses there too.
 */
package com.veldefen.atas.framework.markets.studies.scci;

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

public class ScciProperty
  extends StudyProperty {
  /**
   * Ties the study code to ParameterOption.SCCI, so the property, the settings and the algorithm
   * all share one code.
   */
  public static final String STUDY_CODE = ParameterOption.SCCI.getCode();
  public static final String INPUT_PARAMETER_PERIOD = "period";
  public static final String INPUT_SERIES_HIGHS = "highs";
  public static final String INPUT_SERIES_LOWS = "lows";
  public static final String INPUT_SERIES_CLOSES = "closes";
  public static final String OUTPUT_SERIES_SCCI = "scci";
  public static final String OUTPUT_SERIES_TRIGGER = "trigger";

  public static class SingletonHolder {
    /**
     * Built on the first getInstance call. By then the outer class's static constants are already
     * set, which matters because the constructor reads STUDY_CODE.
     */
    private static final ScciProperty INSTANCE = new ScciProperty();

    private SingletonHolder() {

    }
  }

  public static final ScciProperty getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static final List<StudyParameterProperty> buildInputParameters() {
    final List<StudyParameterProperty> parametersProperties = new ArrayList<>(1);
    // Default period is 14, with a ParameterRange built from 10, 100 and 1. Passing the list size
    // as the first argument gives this parameter index 0.
    parametersProperties.add(new StudyParameterProperty(parametersProperties.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14), new ParameterRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
    return parametersProperties;
  }

  private static final List<InputSeriesProperty> buildInputSeriesProperties() {
    final List<InputSeriesProperty> inputSeriesProperties = new ArrayList<>(3);
    // Reuses the chart's series properties under the same names instead of defining new ones for
    // this study.
    inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
    inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
    inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
    return inputSeriesProperties;
  }

  private static final List<InputSeriesProperty> buildOutputSeriesProperties() {
    final List<InputSeriesProperty> outputSeriesProperties = new ArrayList<>(2);
    // The index comes from the current list size, so scci gets 0 and trigger gets 1. Reordering
    // these adds swaps the indexes.
    outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_SCCI, new Color2[] { new Color2(178, 34, 34) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
    outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_TRIGGER, new Color2[] { new Color2(60, 179, 113) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
    return outputSeriesProperties;
  }

  private ScciProperty() {
    super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
  }
}
