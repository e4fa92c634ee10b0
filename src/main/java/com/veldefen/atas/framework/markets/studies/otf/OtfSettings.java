/*
 * Holds the inputs of one OTF study: the highs and lows series, with no numeric parameters. It can
 * be built from name-keyed maps or directly from the two series, and in both cases the map
 * constructor checks that both series are present. The map getters return a new map built from the
 * stored fields on every call, keyed by "highs" and "lows", rather than the maps passed in.
 */
package com.veldefen.atas.framework.markets.studies.otf;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class OtfSettings
  extends StudyDataSettings
{
  private final Series sourceHighs;
  private final Series sourceLows;
  
  /**
   * Throws IllegalArgumentException naming the study when "highs" or "lows" maps to null or is
   * absent; highs is checked first, so it is the one reported when both are missing.
   */
  public OtfSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries)
  {
    super(OtfProperty.getInstance(), inputParameters, inputSeries);
    
    this.sourceHighs = inputSeries.get("highs");
    if (this.sourceHighs == null) {
      throw new IllegalArgumentException("No series: highs specified for study: " + OtfProperty.getInstance().getStudyCode());
    }
    this.sourceLows = inputSeries.get("lows");
    if (this.sourceLows == null) {
      throw new IllegalArgumentException("No series: lows specified for study: " + OtfProperty.getInstance().getStudyCode());
    }
  }
  
  public OtfSettings(Series sourceHighs, Series sourceLows)
  {
    // Both maps are built here and then checked by the map constructor, so a null series fails the
    // same way.
    this(buildInputParameters(), buildInputSeries(sourceHighs, sourceLows));
  }
  
  private static final Map<String, Object> buildInputParameters()
  {
    Map<String, Object> inputParameters = new HashMap();
    
    return inputParameters;
  }
  
  private static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows)
  {
    Map<String, Series> inputSeries = new HashMap();
    
    inputSeries.put("highs", sourceHighs);
    inputSeries.put("lows", sourceLows);
    
    return inputSeries;
  }
  
  public static final OtfSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries)
  {
    return new OtfSettings(inputParameters, inputSeries);
  }
  
  @Override
  public final Map<String, Object> getInputParameters()
  {
    // Returns a new empty map on each call; nothing from the constructor's inputParameters is
    // kept.
    return buildInputParameters();
  }
  
  @Override
  public final Map<String, Series> getInputSeries()
  {
    return buildInputSeries(this.sourceHighs, this.sourceLows);
  }
  
  public final Series getSourceHighs()
  {
    return this.sourceHighs;
  }
  
  public final Series getSourceLows()
  {
    return this.sourceLows;
  }
  
  @Override
  public int getSourceMinimumPoints()
  {
    // The minimum source length comes from the OTF option.
    return ParameterOption.OTF.getSourceMinimumPoints();
  }
}
