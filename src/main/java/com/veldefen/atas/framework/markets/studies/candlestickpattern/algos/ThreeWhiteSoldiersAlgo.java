/*
 * Flags a three-bar bullish pattern from opens and closes, writing 1 or NaN for the bars at index,
 * index+1 and index+2. As with the crows test, earlier results in the output are read back before
 * writing. The batch overload clears the output and fills it from the shortest input's last
 * position down to index 0, one pushed result per bar.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

import unnamed.OutputSeries;
import unnamed.Series;

public class ThreeWhiteSoldiersAlgo extends CandleStickAlgo
{
   @Override
   public void compute(final Series openValues, Series high, Series low, final Series closeValues,
         double penetration, final boolean invert, final OutputSeries candles, final int index,
         final boolean updateCurrent)
   {
      double value;
      int shift = updateCurrent ? 0 : 1;

      // On replacement shift is 1, so the entry being overwritten is skipped. A 1 in either of the
      // two results before it forces NaN.
      if (candles.valueAt(shift) != 1 && candles.valueAt(shift + 1) != 1)
      {
         // Inclusive comparisons accept equal prices. For example, a bar with open 20 and close 20
         // counts as rising here but not in the strict branch.
         if (invert)
         {
            if (closeValues.valueAt(index) >= openValues.valueAt(index)
                  && closeValues.valueAt(index + 1) >= openValues.valueAt(index + 1)
                  && closeValues.valueAt(index + 2) >= openValues.valueAt(index + 2)
                  && closeValues.valueAt(index) >= closeValues.valueAt(index + 1)
                  && closeValues.valueAt(index + 1) >= closeValues.valueAt(index + 2)
                  && openValues.valueAt(index) <= closeValues.valueAt(index + 1)
                  && openValues.valueAt(index) > openValues.valueAt(index + 1)
                  && openValues.valueAt(index + 1) <= closeValues.valueAt(index + 2)
                  && openValues.valueAt(index + 1) > openValues.valueAt(index + 2))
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
            // Needs three bars closing above their opens and closes rising from index+2 to index.
            // The bar at index must open strictly between the open and close of the bar at
            // index+1, and likewise index+1 against index+2.
            if (closeValues.valueAt(index) > openValues.valueAt(index)
                  && closeValues.valueAt(index + 1) > openValues.valueAt(index + 1)
                  && closeValues.valueAt(index + 2) > openValues.valueAt(index + 2)
                  && closeValues.valueAt(index) > closeValues.valueAt(index + 1)
                  && closeValues.valueAt(index + 1) > closeValues.valueAt(index + 2)
                  && openValues.valueAt(index) < closeValues.valueAt(index + 1)
                  && openValues.valueAt(index) > openValues.valueAt(index + 1)
                  && openValues.valueAt(index + 1) < closeValues.valueAt(index + 2)
                  && openValues.valueAt(index + 1) > openValues.valueAt(index + 2))
            {
               value = 1;
            }
            else
            {
               value = Double.NaN;
            }
         }
      }
      else
      {
         value = Double.NaN;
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

      // With lengths 6, 6, 5 and 6 the walk starts at 4 and pushes five results, for indices 4
      // down to 0.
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

   public ThreeWhiteSoldiersAlgo(final String code)
   {
      super(code);
   }

   @Override
   public int getAlgoLength()
   {
      return 2;
   }
}
