/*
 * Flags a three-bar gap pattern, writing 1 or NaN for the bars at index, index+1 and index+2 into
 * the candles output, with no check of earlier results. The batch overload clears the output and
 * pushes one result per index, from the shortest input's last position down to 0. The invert flag
 * switches the body tests to inclusive comparisons, while the gap test stays strict.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

import unnamed.OutputSeries;
import unnamed.Series;

public class UpsideTasukiGapAlgo extends CandleStickAlgo
{
   @Override
   public void compute(final Series open, final Series high, final Series low, final Series close,
         final double penetration, final boolean invert, final OutputSeries candles, final int index,
         final boolean updateCurrent)
   {
      double value;

      if (invert)
      {
         if (close.valueAt(index + 2) >= open.valueAt(index + 2) && 
               close.valueAt(index + 1) >= open.valueAt(index + 1)
               && close.valueAt(index) <= open.valueAt(index)
               && low.valueAt(index + 1) > high.valueAt(index + 2)
               && open.valueAt(index) <= close.valueAt(index + 1)
               && open.valueAt(index) > open.valueAt(index + 1)
               && close.valueAt(index) <= open.valueAt(index + 1)
               && close.valueAt(index) >= close.valueAt(index + 2))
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
         // Bars index+2 and index+1 rise with a gap between them; the bar at index falls, opens
         // inside the body of index+1, and closes below that bar's open but above the close of
         // index+2. Example: index+2 open 10, close 12, high 13; index+1 low 14, open 15, close
         // 18; index open 16, close 13. All eight tests hold, so the result is 1.
         if (close.valueAt(index + 2) > open.valueAt(index + 2) && close.valueAt(index + 1) > open.valueAt(index + 1)
               && close.valueAt(index) < open.valueAt(index) && low.valueAt(index + 1) > high.valueAt(index + 2)
               && open.valueAt(index) < close.valueAt(index + 1)
               && open.valueAt(index) > open.valueAt(index + 1)
               && close.valueAt(index) < open.valueAt(index + 1)
               && close.valueAt(index) > close.valueAt(index + 2))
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

   public UpsideTasukiGapAlgo(final String code)
   {
      super(code);
   }

   @Override
   public int getAlgoLength()
   {
      return 2;
   }
}
