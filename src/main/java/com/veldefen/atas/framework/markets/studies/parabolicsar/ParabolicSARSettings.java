/*
 * Holds the inputs of one parabolic SAR study: step, maximum, and the highs and lows series. The
 * map constructor reads each one, the parameters through the property and the series from the map,
 * and rejects any that come back null. The typed constructor builds those maps first and goes
 * through the same path. The getters build new maps from the stored fields, so they return the
 * values that were read, not anything else the caller's maps held.
 */
package com.veldefen.atas.framework.markets.studies.parabolicsar;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class ParabolicSARSettings
  extends StudyDataSettings
{
  /**
   * Starting value and increment of the acceleration factor, passed to the algorithm on every
   * rebuild and update.
   */
  private final double step;
  /**
   * Upper bound on the acceleration factor.
   */
  private final double maximum;
  private final Series sourceHighs;
  private final Series sourceLows;
  
  public ParabolicSARSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries)
  {
    super(ParabolicSARProperty.getInstance(), inputParameters, inputSeries);
    
    // The property's getParameterValue returns the "step" value as a Double; a null result throws
    // IllegalArgumentException naming the study.
    Double step = ParabolicSARProperty.getInstance().getParameterValue("step", inputParameters, Double.class);
    if (step == null) {
      throw new IllegalArgumentException("No value for paramer: step specified for study: " + ParabolicSARProperty.getInstance().getStudyCode());
    }
    this.step = step.doubleValue();
    
    // deviation holds the "maximum" value. Checks run in the order step, maximum, highs, lows, so
    // the first one missing is the one reported.
    Double deviation = ParabolicSARProperty.getInstance().getParameterValue("maximum", inputParameters, Double.class);
    if (deviation == null) {
      throw new IllegalArgumentException("No value for paramer: maximum specified for study: " + ParabolicSARProperty.getInstance().getStudyCode());
    }
    this.maximum = deviation.doubleValue();
    
    this.sourceHighs = inputSeries.get("highs");
    if (this.sourceHighs == null) {
      throw new IllegalArgumentException("No series: highs specified for study: " + ParabolicSARProperty.getInstance().getStudyCode());
    }
    this.sourceLows = inputSeries.get("lows");
    if (this.sourceLows == null) {
      throw new IllegalArgumentException("No series: lows specified for study: " + ParabolicSARProperty.getInstance().getStudyCode());
    }
  }
  
  public ParabolicSARSettings(double step, double maximum, Series sourceHighs, Series sourceLows)
  {
    // Both values are boxed and both series put into maps, so the map constructor's checks apply
    // here as well.
    this(buildInputParameters(step, maximum), buildInputSeries(sourceHighs, sourceLows));
  }
  
  private static Map<String, Object> buildInputParameters(double step, double maximum)
  {
    Map<String, Object> inputParameters = new HashMap();
    
    inputParameters.put("step", Double.valueOf(step));
    
    inputParameters.put("maximum", Double.valueOf(maximum));
    
    return inputParameters;
  }
  
  private static Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows)
  {
    Map<String, Series> inputSeries = new HashMap();
    
    inputSeries.put("highs", sourceHighs);
    inputSeries.put("lows", sourceLows);
    
    return inputSeries;
  }
  
  public static final ParabolicSARSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries)
  {
    return new ParabolicSARSettings(inputParameters, inputSeries);
  }
  
  @Override
  public final Map<String, Object> getInputParameters()
  {
    // Rebuilt from the stored fields on every call, so the result can be passed back to the map
    // constructor to build settings with the same values.
    return buildInputParameters(this.step, this.maximum);
  }
  
  @Override
  public final Map<String, Series> getInputSeries()
  {
    return buildInputSeries(this.sourceHighs, this.sourceLows);
  }
  
  public double getMaximum()
  {
    return this.maximum;
  }
  
  public Series getSourceHighs()
  {
    return this.sourceHighs;
  }
  
  public Series getSourceLows()
  {
    return this.sourceLows;
  }
  
  @Override
  public int getSourceMinimumPoints()
  {
    // Minimum source length comes from the SAR option for this study's step and maximum; the
    // algorithm returns 3 regardless of them.
    return ParameterOption.SAR.getSourceMinumumPoints(this.step, this.maximum);
  }
  
  public double getStep()
  {
    return this.step;
  }
}
