/*
 * Describes the study to the framework: its code, its three integer parameters, its single input
 * series and its single output series. One shared instance is built lazily through the nested
 * holder class. The other classes in this package read this shared instance to get parameter codes
 * and series properties.
 */
package com.veldefen.atas.framework.markets.studies.coppockcurve;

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

public class CoppockCurveProperty extends StudyProperty {

  // Study code
  public static final String STUDY_CODE = ParameterOption.COP.getCode();

  // Input parameters codes
  public static final String INPUT_PARAMETER_MA_PERIOD = "maPeriod";
  /**
   * Settings look up values by these keys. A changed key string stops existing parameter maps from
   * matching.
   */
  public static final String INPUT_PARAMETER_ROC_LONG_PERIOD = "rocLongPeriod";
  public static final String INPUT_PARAMETER_ROC_SHORT_PERIOD = "rocShortPeriod";

  // Input series codes
  public static final String INPUT_SERIES_CLOSES = "closes";

  // Output series codes
  public static final String OUTPUT_SERIES_MAIN = "main";

  // Static singleton instance
  public static class SingletonHolder {

    /**
     * The holder idiom delays building the instance until the first call to getInstance. Java
     * class initialization makes that build happen once, even when several threads call at the
     * same time.
     */
    private static final CoppockCurveProperty INSTANCE = new CoppockCurveProperty();

    private SingletonHolder() {}
  }

  // Public constructor delegating to the private one
  public CoppockCurveProperty(CoppockCurveProperty property) {
    // The argument is ignored, so the result is a fresh instance built the same way as the shared
    // one.
    this();
  }

  // Private constructor
  private CoppockCurveProperty() {
    super(STUDY_CODE,
        buildInputParameters(),
        buildInputSeriesProperties(),
        buildOutputSeriesProperties());
  }

  // Building input parameters
  private static List<StudyParameterProperty> buildInputParameters() {
    List<StudyParameterProperty> properties = new ArrayList<StudyParameterProperty>(3);

    // The indexes 0 to 2 set the order: short period (default 11), long period (default 14), and
    // moving-average period (default 10). Each parameter gets the range built from 10, 100 and 1.
    properties.add(new StudyParameterProperty(0,
        STUDY_CODE,
        INPUT_PARAMETER_ROC_SHORT_PERIOD,
        11,
        new ParameterRange(10,
            100,
            1)));

    properties.add(new StudyParameterProperty(1,
        STUDY_CODE,
        INPUT_PARAMETER_ROC_LONG_PERIOD,
        14,
        new ParameterRange(10,
            100,
            1)));

    properties.add(new StudyParameterProperty(2,
        STUDY_CODE,
        INPUT_PARAMETER_MA_PERIOD,
        10,
        new ParameterRange(10,
            100,
            1)));

    return properties;
  }

  // Building input series
  private static List<InputSeriesProperty> buildInputSeriesProperties() {
    List<InputSeriesProperty> properties = new ArrayList<InputSeriesProperty>(1);

    // This reuses the chart's own "closes" output property, so the study reads the chart's close
    // values as its input.
    properties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

    return properties;
  }

  // Building output series properties
  private static List<InputSeriesProperty> buildOutputSeriesProperties() {
    List<InputSeriesProperty> properties = new ArrayList<InputSeriesProperty>(1);

    // The one output is drawn as a solid line in a single fixed color. Its code "main" is the key
    // the study data uses to register the series.
    properties.add(new InputSeriesProperty(0,
        STUDY_CODE,
        OUTPUT_SERIES_MAIN,
        new Color2[]{
            new Color2(173, 234, 234)
        },
        DrawType.DRAW_LINE,
        DrawStyle.STYLE_SOLID));

    return properties;
  }

  // Getting singleton instance
  public static final CoppockCurveProperty getInstance() {
    return SingletonHolder.INSTANCE;
  }
}
