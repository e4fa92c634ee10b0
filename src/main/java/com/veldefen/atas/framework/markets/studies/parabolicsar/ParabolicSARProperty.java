/*
 * Describes the parabolic SAR study to the framework: its code, the step and maximum parameters
 * with their defaults and ranges, the highs and lows inputs, and one drawn output named main. The
 * description is built once, lazily, through the holder class, and ParabolicSARSettings reads
 * parameter values through it.
 */
package com.veldefen.atas.framework.markets.studies.parabolicsar;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;
import unnamed.DoubleParameterRange;

public class ParabolicSARProperty
  extends StudyProperty
{
  /**
   * Taken from the SAR option, so the property and that option share one code.
   */
  public static final String STUDY_CODE = ParameterOption.SAR.getCode();
  public static final String INPUT_PARAMETER_STEP = "step";
  public static final String INPUT_PARAMETER_MAXIMUM = "maximum";
  public static final String INPUT_SERIES_HIGHS = "highs";
  public static final String INPUT_SERIES_LOWS = "lows";
  public static final String OUTPUT_SERIES_MAIN = "main";
  
  private ParabolicSARProperty()
  {
    super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
  }
  
  private static List<StudyParameterProperty> buildInputParameters()
  {
    List<StudyParameterProperty> parameters = new ArrayList(2);
    
    // step defaults to 0.02 and serves as both the starting acceleration factor and its increment
    // in the algorithm; its DoubleParameterRange is built from 0.01, 100.0 and 0.001. Positions
    // come from parameters.size(), so step is at 0 and maximum at 1.
    parameters.add(new StudyParameterProperty(parameters.size(), STUDY_CODE, "step", Double.valueOf(0.02D), new DoubleParameterRange(Double.valueOf(0.01D), Double.valueOf(100.0D), Double.valueOf(0.001D))));
    
    // maximum defaults to 0.2, the cap on the acceleration factor; with the default step it is
    // reached after nine increments.
    parameters.add(new StudyParameterProperty(parameters.size(), STUDY_CODE, "maximum", Double.valueOf(0.2D), new DoubleParameterRange(Double.valueOf(0.01D), Double.valueOf(100.0D), Double.valueOf(0.001D))));
    
    return parameters;
  }
  
  private static List<InputSeriesProperty> buildInputSeriesProperties()
  {
    List<InputSeriesProperty> series = new ArrayList(2);
    
    // The inputs reuse the chart's "highs" and "lows" output descriptions; ParabolicSARSettings
    // looks the series up under the same keys.
    series.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
    series.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
    
    return series;
  }
  
  private static List<InputSeriesProperty> buildOutputSeriesProperties()
  {
    List<InputSeriesProperty> series = new ArrayList(1);
    
    // The single output is drawn as dot signs in a fixed RGB color rather than as a line.
    series.add(new InputSeriesProperty(series.size(), STUDY_CODE, "main", new Color2[] { new Color2(186, 85, 211) }, DrawType.DRAW_SIGN, DrawStyle.STYLE_DOT));
    
    return series;
  }
  
  public static final ParabolicSARProperty getInstance()
  {
    return SingletonHolder.INSTANCE;
  }
  
  /**
   * INSTANCE is built only when getInstance first touches this holder, and class initialization
   * runs that step once.
   */
  public static class SingletonHolder
  {
    private static final ParabolicSARProperty INSTANCE = new ParabolicSARProperty();
    
    private SingletonHolder() {}
  }
}
