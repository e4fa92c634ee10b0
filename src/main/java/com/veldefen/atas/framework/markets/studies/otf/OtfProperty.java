/*
 * Describes the OTF study to the framework: its code, no input parameters, the highs and lows
 * input series, and one drawn output named main. The description is built once, lazily, through
 * the holder class, and both OtfSettings and Otf read it through getInstance.
 */
package com.veldefen.atas.framework.markets.studies.otf;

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

public class OtfProperty
  extends StudyProperty
{
  /**
   * The study code is taken from the OTF option, so the property and that option share one code.
   */
  public static final String STUDY_CODE = ParameterOption.OTF.getCode();
  public static final String INPUT_SERIES_HIGHS = "highs";
  public static final String INPUT_SERIES_LOWS = "lows";
  public static final String OUTPUT_SERIES_MAIN = "main";
  
  private OtfProperty()
  {
    super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
  }
  
  private static List<StudyParameterProperty> buildInputParameters()
  {
    // The study has no numeric parameters, so an empty list is handed to the superclass.
    List<StudyParameterProperty> parameters = new ArrayList(0);
    
    return parameters;
  }
  
  private static List<InputSeriesProperty> buildInputSeriesProperties()
  {
    List<InputSeriesProperty> series = new ArrayList(2);
    
    // Reuses the chart's "highs" and "lows" output descriptions as this study's inputs;
    // OtfSettings looks the series up under the same keys.
    series.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
    series.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
    
    return series;
  }
  
  private static List<InputSeriesProperty> buildOutputSeriesProperties()
  {
    List<InputSeriesProperty> series = new ArrayList(1);
    
    // The single output sits at position series.size(), which is 0, and is drawn as a solid line
    // in the default line color.
    series.add(new InputSeriesProperty(series.size(), STUDY_CODE, "main", new Color2[] { Color2.DEFAULT_LINE }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
    
    return series;
  }
  
  public static final OtfProperty getInstance()
  {
    return SingletonHolder.INSTANCE;
  }
  
  /**
   * INSTANCE is built only when getInstance first touches this holder, and class initialization
   * runs that step once.
   */
  public static class SingletonHolder
  {
    private static final OtfProperty INSTANCE = new OtfProperty();
    
    private SingletonHolder() {}
  }
}
