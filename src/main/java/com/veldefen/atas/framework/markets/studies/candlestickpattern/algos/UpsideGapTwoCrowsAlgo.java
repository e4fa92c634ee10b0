/*
 * Flags a three-bar gap pattern from open, high, low and close, writing 1 or NaN for the bars at
 * index, index+1 and index+2. Unlike the crows and soldiers tests it does not look at earlier
 * results, so consecutive bars can both match. The batch overload clears the output and appends
 * one result per index, from the shortest input's last position down to 0.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

import unnamed.OutputSeries;
import unnamed.Series;

public class UpsideGapTwoCrowsAlgo extends CandleStickAlgo
{
   @Override
   public void compute(final Series open, final Series high, final Series low, final Series close,
         final double penetration, final boolean invert, final OutputSeries candles, final int index,
         final boolean updateCurrent)
   {
      double value;

      if (invert)
      {
         if (close.valueAt(index + 2) >= open.valueAt(index + 2) && close.valueAt(index + 1) <= open.valueAt(index + 1)
               && close.valueAt(index) <= open.valueAt(index) && low.valueAt(index + 1) > high.valueAt(index + 2)
               && close.valueAt(index) >= high.valueAt(index + 2)
               && close.valueAt(index) <= close.valueAt(index + 1) && open.valueAt(index) > open.valueAt(index + 1))
         {
            value = 1;
         }
         else
         {
            value = Double.NaN;
         }
      }
      else
      {
         // Bar index+2 rises and the other two fall. The low of index+1 above the high of index+2
         // is the gap, and the close of index staying above that high keeps the gap open. With a
         // lower close and a higher open, the bar at index covers the body of index+1.
         if (close.valueAt(index + 2) > open.valueAt(index + 2) && close.valueAt(index + 1) < open.valueAt(index + 1)
               && close.valueAt(index) < open.valueAt(index) && low.valueAt(index + 1) > high.valueAt(index + 2)
               && close.valueAt(index) > high.valueAt(index + 2)
               && close.valueAt(index) < close.valueAt(index + 1) && open.valueAt(index) > open.valueAt(index + 1))
         {
            value = 1;
         }
         else
         {
            value = Double.NaN;
         }
      }

      if (updateCurrent)
         candles.push(value);
      else
         candles.replaceLast(value);
   }

   @Override
   public void compute(final Series openValues, final Series maxValues, final Series minValues,
         final Series currentValues, final double penetration, final boolean invert, final OutputSeries outputSeries)
   {
      outputSeries.clear();

      int index = Math.min(
            Math.min(openValues.length(), maxValues.length()),
            Math.min(minValues.length(), currentValues.length())) - 1;

      if (index >= 0)
      {
         for (; index >= 0; --index)
         {
            compute(openValues, maxValues, minValues, currentValues, penetration, invert, outputSeries, index, true);
         }
      }
   }

   public UpsideGapTwoCrowsAlgo(final String code)
   {
      super(code);
   }

   @Override
   public int getAlgoLength()
   {
      return 2;
   }
}
