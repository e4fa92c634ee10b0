/*
 * Describes the Cp study to the framework: its code, its single double parameter alpha, its close
 * input and its one line output. A lazily built shared instance supplies the parameter and series
 * codes that the settings and study data classes read.
 */
package com.veldefen.atas.framework.markets.studies.cp;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.DoubleParameterRange;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

public class CpProperty extends StudyProperty {

  // Study code
  public static final String STUDY_CODE = ParameterOption.CP.getCode();

  // Input parameters codes
  public static final String INPUT_PARAMETER_ALPHA = "alpha";

  // Input series codes
  public static final String INPUT_SERIES_CLOSES = "closes";

  // Output series codes
  public static final String OUTPUT_SERIES_MAIN = "main";

  // Static singleton instance
  public static class SingletonHolder {

    /**
     * The nested holder delays building the instance until the first call to getInstance. Java
     * class initialization makes that build happen once.
     */
    private static final CpProperty INSTANCE = new CpProperty();

    private SingletonHolder() {}
  }

  // Public constructor delegating to the private one
  public CpProperty(CpProperty property) {
    // The argument is ignored; the result is built exactly like the shared instance.
    this();
  }

  // Private constructor
  private CpProperty() {
    super(STUDY_CODE,
        buildInputParameters(),
        buildInputSeriesProperties(),
        buildOutputSeriesProperties());
  }

  // Building input parameters
  private static List<StudyParameterProperty> buildInputParameters() {
    List<StudyParameterProperty> properties = new ArrayList<StudyParameterProperty>(2);

    // Alpha defaults to 0.07 and is bounded by the range built from 0.01, 100.0 and 0.001. A
    // double range is used here so that fractional values are accepted.
    properties.add(new StudyParameterProperty(0,
        STUDY_CODE,
        INPUT_PARAMETER_ALPHA,
        0.07d,
        new DoubleParameterRange(0.01d,
            100.0d,
            0.001d)));

    return properties;
  }

  // Building input series
  private static List<InputSeriesProperty> buildInputSeriesProperties() {
    List<InputSeriesProperty> properties = new ArrayList<InputSeriesProperty>(1);

    // This reuses the chart's "closes" output property, so the study reads the chart's close
    // values.
    properties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

    return properties;
  }

  // Building output series properties
  private static List<InputSeriesProperty> buildOutputSeriesProperties() {
    List<InputSeriesProperty> properties = new ArrayList<InputSeriesProperty>(1);

    // The output is a solid line in one fixed color, registered under the code "main".
    properties.add(new InputSeriesProperty(0,
        STUDY_CODE,
        OUTPUT_SERIES_MAIN,
        new Color2[]{
            new Color2(65, 105, 225)
        },
        DrawType.DRAW_LINE,
        DrawStyle.STYLE_SOLID));

    return properties;
  }

  // Getting singleton instance
  public static final CpProperty getInstance() {
    return SingletonHolder.INSTANCE;
  }
}
