/*
 * Computes a smoothed line from bar highs and lows whose smoothing adapts to how efficiently the
 * bar midpoint is moving. For each bar it updates two exponentially smoothed helpers: one tracks
 * the change in midpoint from the previous bar and the other the bar range. The absolute ratio of
 * the two is an efficiency figure, which becomes a weight between the current midpoint and the
 * previous output. The five-argument compute rebuilds all three series from the oldest point down
 * to index 0. The seven-argument one appends or replaces a single point, reading the previous
 * state back from the output series.
 */
package com.veldefen.atas.framework.markets.studies.otf;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class OtfAlgo
  extends ParameterOption
{
  private final double compute(Series sourceHighs, Series sourceLows, double previousMain, double effRatio, int index)
  {
    double HL2 = (sourceHighs.valueAt(index) + sourceLows.valueAt(index)) / 2.0D;
    // With no previous output, the first value is simply the bar midpoint and effRatio is not
    // used, so a NaN efficiency on that bar does no harm.
    if (Double.isNaN(previousMain)) {
      return (sourceHighs.valueAt(index) + sourceLows.valueAt(index)) / 2.0D;
    }
    // The weight rises with effRatio from 0 toward 1: effRatio 0 gives 0, so the output repeats
    // the previous value; 1 gives (-1 + sqrt(17)) / 8 ≈ 0.39; 2 gives (-4 + sqrt(80)) / 8 ≈ 0.62.
    double coeff = ((-effRatio * effRatio + Math.sqrt(effRatio * effRatio * effRatio * effRatio + 16.0D * effRatio * effRatio)) / 8.0D);
    
    return coeff * HL2 + (1.0D - coeff) * previousMain;
  }
  
  public final void compute(Series sourceHighs, Series sourceLows, OutputSeries temp1, OutputSeries temp2, OutputSeries main, int index, boolean forceRebuild)
  {
    // One source point is required at index, though computeOTFIntermediarValue1 also reads the bar
    // at index + 1.
    if (index + getRequiredPoints() > Math.min(sourceHighs.length(), sourceLows.length())) {
      return;
    }
    double otfPrevious;
    double otfIntermediarTemp1;
    double otfIntermediarTemp2;
    // When pushing, the newest stored values belong to the previous bar; when replacing the last
    // value, the previous bar sits one slot back, hence valueAt(1).
    if (forceRebuild)
    {
      otfPrevious = main.value();
      otfIntermediarTemp1 = temp1.value();
      otfIntermediarTemp2 = temp2.value();
    }
    else
    {
      otfPrevious = main.valueAt(1);
      otfIntermediarTemp1 = temp1.valueAt(1);
      otfIntermediarTemp2 = temp2.valueAt(1);
    }
    // If either helper is NaN, both restart from the previous output, so a NaN helper does not
    // carry into later bars.
    if ((Double.isNaN(otfIntermediarTemp1)) || (Double.isNaN(otfIntermediarTemp2)))
    {
      otfIntermediarTemp2 = otfPrevious;otfIntermediarTemp1 = otfPrevious;
    }
    double computeOTFIntermediarValue1 = computeOTFIntermediarValue1(sourceHighs, sourceLows, otfIntermediarTemp1, index);
    double computeOTFIntermediarValue2 = computeOTFIntermediarValue2(sourceHighs, sourceLows, otfIntermediarTemp2, index);
    
    // A zero smoothed range yields eff 0, which leaves the output equal to the previous value
    // instead of dividing by zero.
    double eff = computeOTFIntermediarValue2 != 0.0D ? Math.abs(computeOTFIntermediarValue1 / computeOTFIntermediarValue2) : 0.0D;
    
    double computeOTF = compute(sourceHighs, sourceLows, otfPrevious, eff, index);
    if (forceRebuild)
    {
      main.push(computeOTF);
      temp1.push(computeOTFIntermediarValue1);
      temp2.push(computeOTFIntermediarValue2);
    }
    else
    {
      main.replaceLast(computeOTF);
      temp1.replaceLast(computeOTFIntermediarValue1);
      temp2.replaceLast(computeOTFIntermediarValue2);
    }
  }
  
  public final void compute(Series sourceHighs, Series sourceLows, OutputSeries temp1, OutputSeries temp2, OutputSeries main)
  {
    main.clear();
    temp1.clear();
    temp2.clear();
    
    int length = Math.min(sourceHighs.length(), sourceLows.length());
    
    int startIndex = length - getRequiredPoints();
    if (startIndex >= 0)
    {
      int index = startIndex;
      // Walks from the oldest usable bar down to index 0, so each push comes after the bar it
      // depends on; index 0 is treated as the newest bar.
      while (index >= 0)
      {
        compute(sourceHighs, sourceLows, temp1, temp2, main, index, true);
        
        index--;
      }
    }
  }
  
  public OtfAlgo(String studyCode)
  {
    super(studyCode);
  }
  
  private double computeOTFIntermediarValue1(Series sourceHighs, Series sourceLows, double otfIntermediarPrevious, int index)
  {
    // Example: previous helper 0, midpoint 101 now and 100 on the prior bar gives 0.8 * 0 + 0.2 *
    // (101 - 100) = 0.2.
    double sumHL = (sourceHighs.valueAt(index + 1) + sourceLows.valueAt(index + 1)) / 2.0D;
    
    return 0.8D * otfIntermediarPrevious + 0.2D * ((sourceHighs.valueAt(index) + sourceLows.valueAt(index)) / 2.0D - sumHL);
  }
  
  private double computeOTFIntermediarValue2(Series sourceHighs, Series sourceLows, double otfIntermediarPrevious, int index)
  {
    double subHL = sourceHighs.valueAt(index) - sourceLows.valueAt(index);
    
    // Example: previous helper 0 and a range of 2 gives 0.1 * 2 = 0.2; paired with the 0.2 above,
    // eff is 1.
    return 0.8D * otfIntermediarPrevious + 0.1D * subHL;
  }
  
  public final int getRequiredPoints()
  {
    return 1;
  }
  
  public final int getSourceMinimumPoints()
  {
    return 1;
  }
}
