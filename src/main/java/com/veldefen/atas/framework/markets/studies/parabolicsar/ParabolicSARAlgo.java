/*
 * Computes the parabolic stop-and-reverse level from highs and lows. Extreme point, acceleration
 * factor, projected step and direction each live in their own series, so every bar needs only the
 * previous bar's state. The oldest computable bar is seeded from the highs and lows of its
 * three-point range. Each later bar moves the previous SAR by the projected step, clamps it
 * against the two prior bars, checks for a reversal, and then updates the extreme point and
 * acceleration factor. The nine-argument compute rebuilds all series oldest first; the
 * eleven-argument one appends or replaces one point.
 */
package com.veldefen.atas.framework.markets.studies.parabolicsar;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class ParabolicSARAlgo
  extends ParameterOption
{
  public static final double EPSILON = 1.0E-008D;
  public static final double ZERO = 0.0D;
  /**
   * The direction series holds these values: +1 for up and -1 for down.
   */
  public static final double DIRECTION_DOWN = -1.0D;
  public static final double DIRECTION_UP = 1.0D;
  
  public void compute(Series sourceHighs, Series sourceLows, double step, double maximum, OutputSeries ep, OutputSeries af, OutputSeries difference, OutputSeries direction, OutputSeries sar, int index, boolean forceRebuild)
  {
    int requiredPoints = getRequiredPoints(step, maximum);
    
    int length = Math.min(sourceHighs.length(), sourceLows.length());
    
    // Three source points are needed: the bar at index and the two before it at index + 1 and
    // index + 2.
    int endIndex = requiredPoints + index;
    if (endIndex > length) {
      return;
    }
    double sarValue;
    // endIndex equals length only for the oldest computable bar, index = length - 3, which has no
    // prior state and is seeded instead.
    if (endIndex == length)
    {
      // first point: seed SAR and EP from the extremes of the available range
      int rangePoints = length - index;
      
      // rangePoints is 3 here because index = length - 3; the maxima and minima that computeMax
      // and computeMin return over that range give the starting SAR and EP.
      double hhv1 = computeMax(sourceHighs, rangePoints, index);
      double llv1 = computeMin(sourceHighs, rangePoints, index);
      
      double hhv2 = computeMax(sourceLows, rangePoints, index);
      double llv2 = computeMin(sourceLows, rangePoints, index);
      
      // First guess at the trend: up when the high at index exceeds the high just before it.
      double newDirection = sourceHighs.valueAt(index) > sourceHighs.valueAt(index + 1) ? 1.0D : -1.0D;
      
      double resultSAR;
      double resultEP;
      double resultDirection;
      double resultDifference;
      // In an up trend SAR starts at the lower of the two minima and EP at the higher of the two
      // maxima; the down case mirrors this. difference is EP minus SAR scaled by step, so it is
      // negative in a down trend, where EP lies below SAR.
      if (newDirection >= 0.0D)
      {
        resultSAR = Math.min(llv1, llv2);
        resultEP = Math.max(hhv1, hhv2);
        resultDirection = sourceLows.valueAt(index) > resultSAR ? 1.0D : -1.0D;
        
        resultDifference = (resultEP - resultSAR) * step;
      }
      else
      {
        resultSAR = Math.max(hhv1, hhv2);
        resultEP = Math.min(llv1, llv2);
        resultDirection = sourceHighs.valueAt(index) < resultSAR ? -1.0D : 1.0D;
        
        resultDifference = (resultEP - resultSAR) * step;
      }
      if (forceRebuild)
      {
        sar.push(resultSAR);
        ep.push(resultEP);
        direction.push(resultDirection);
        af.push(step);
        difference.push(resultDifference);
      }
      else
      {
        sar.replaceLast(resultSAR);
        ep.replaceLast(resultEP);
        direction.replaceLast(resultDirection);
        af.replaceLast(step);
        difference.replaceLast(resultDifference);
      }
      return;
    }
    // When pushing, the newest stored values belong to the previous bar; when replacing the last
    // value, they sit one slot back.
    int offset = !forceRebuild ? 1 : 0;
    double directionLast = direction.valueAt(offset);
    double sarLast = sar.valueAt(offset);
    double differenceLast = difference.valueAt(offset);
    
    // Moves the SAR by last bar's difference, then keeps it no higher than the lower low of the
    // two prior bars in an up trend, or no lower than the higher high in a down trend. Example:
    // up, SAR 100, difference 0.4, prior lows 101 and 100.8 gives min(100.4, 100.8) = 100.4.
    double resultSAR = computeSAR(directionLast, sarLast, differenceLast, Math.max(sourceHighs.valueAt(index + 1), sourceHighs.valueAt(index + 2)), Math.min(sourceLows.valueAt(index + 1), sourceLows.valueAt(index + 2)));
    
    double newDirection = computeDirection(direction.valueAt(offset), resultSAR, sourceHighs.valueAt(index), sourceLows.valueAt(index));
    // On a reversal, SAR jumps to the previous EP, or to this bar's price if that lies further
    // out. Example: an up trend with EP 104 and a low of 100, below SAR 100.4, turns down, and SAR
    // becomes max(104, high 103) = 104.
    if (Math.abs(newDirection - direction.valueAt(offset)) >= 1.0E-008D) {
      if (newDirection > 0.0D) {
        resultSAR = Math.min(ep.valueAt(offset), sourceLows.valueAt(index));
      } else {
        resultSAR = Math.max(ep.valueAt(offset), sourceHighs.valueAt(index));
      }
    }
    double resultEP = computeEP(direction.valueAt(offset), newDirection, ep.valueAt(offset), sourceHighs.valueAt(index), sourceLows.valueAt(index));
    
    double resultAF = computeAF(ep.valueAt(offset), resultEP, af.valueAt(offset), direction.valueAt(offset), newDirection, step, maximum, sourceHighs.valueAt(index), sourceLows.valueAt(index));
    
    // Stored as difference and added to SAR on the next bar. Continuing the reversal example with
    // step 0.02: EP 100 and AF 0.02 give (100 - 104) * 0.02 = -0.08.
    sarValue = (resultEP - resultSAR) * resultAF;
    if (forceRebuild)
    {
      sar.push(resultSAR);
      ep.push(resultEP);
      direction.push(newDirection);
      af.push(resultAF);
      difference.push(sarValue);
    }
    else
    {
      sar.replaceLast(resultSAR);
      ep.replaceLast(resultEP);
      direction.replaceLast(newDirection);
      af.replaceLast(resultAF);
      difference.replaceLast(sarValue);
    }
  }
  
  public void compute(Series sourceHighs, Series sourceLows, double step, double maximum, OutputSeries ep, OutputSeries af, OutputSeries difference, OutputSeries direction, OutputSeries sar)
  {
    sar.clear();
    
    ep.clear();
    
    direction.clear();
    
    af.clear();
    
    difference.clear();
    
    int length = Math.min(sourceHighs.length(), sourceLows.length());
    
    int startIndex = length - getRequiredPoints(step, maximum);
    // With fewer than three source points, startIndex is negative and all series are left empty.
    if (startIndex >= 0)
    {
      int index = startIndex;
      while (index >= 0)
      {
        // The first iteration takes the seed branch, because endIndex equals length there.
        compute(sourceHighs, sourceLows, step, maximum, ep, af, difference, direction, sar, index, true);
        
        index--;
      }
    }
  }
  
  public ParabolicSARAlgo(String studyCode)
  {
    super(studyCode);
  }
  
  private double computeAF(double EP, double EPt, double AF, double DIRECTION, double DIRECTIONt, double STEP, double MAX, double SOURCE_HIGH, double SOURCE_LOW)
  {
    // In the same direction, AF grows by STEP only when EP made a new extreme, capped at MAX; a
    // reversal resets it to STEP. With step 0.02 and maximum 0.2, AF reaches the cap after nine
    // new extremes.
    if (Math.abs(DIRECTION - DIRECTIONt) <= 1.0E-008D)
    {
      if (DIRECTIONt > 0.0D)
      {
        if ((EPt > EP) && (!(Math.abs(AF - MAX) <= 1.0E-008D))) {
          AF = Math.min(AF + STEP, MAX);
        }
      }
      else if ((EPt < EP) && (!(Math.abs(AF - MAX) <= 1.0E-008D))) {
        AF = Math.min(AF + STEP, MAX);
      }
    }
    else {
      AF = STEP;
    }
    return AF;
  }
  
  private double computeDirection(double lastDirection, double SARt, double SOURCE_HIGH, double SOURCE_LOW)
  {
    // An up trend holds while the low stays at or above SAR, and a down trend holds while the high
    // stays at or below it, so merely touching SAR does not reverse.
    if (lastDirection > 0.0D) {
      return SOURCE_LOW >= SARt ? 1.0D : -1.0D;
    }
    return SOURCE_HIGH <= SARt ? -1.0D : 1.0D;
  }
  
  private double computeEP(double DIRECTION, double DIRECTIONt, double EP, double SOURCE_HIGH, double SOURCE_LOW)
  {
    // After a reversal, EP restarts at this bar's high or low; otherwise it extends to the more
    // extreme of the old EP and this bar's price.
    if (DIRECTIONt > 0.0D)
    {
      if (Math.abs(DIRECTION - DIRECTIONt) >= 1.0E-008D) {
        return SOURCE_HIGH;
      }
      return Math.max(SOURCE_HIGH, EP);
    }
    if (Math.abs(DIRECTION - DIRECTIONt) >= 1.0E-008D) {
      return SOURCE_LOW;
    }
    return Math.min(SOURCE_LOW, EP);
  }
  
  private double computeSAR(double DIRECTION, double SAR, double AF, double hhv1, double llv1)
  {
    if (DIRECTION > 0.0D) {
      return Math.min(SAR + AF, llv1);
    }
    return Math.max(SAR + AF, hhv1);
  }
  
  /**
   * Fixed at 3 whatever step and maximum are.
   */
  public final int getRequiredPoints(double step, double maximum)
  {
    return 3;
  }
  
  public final int getSourceMinumumPoints(double step, double maximum)
  {
    return 3;
  }
}
