/*
 * Flags a three-bar bearish pattern by testing the bars at index, index+1 and index+2, writing 1
 * for a match or NaN otherwise to the candles output. The batch overload clears that output and
 * walks index from the shortest input's last position down to 0, appending one result per bar.
 * Earlier results in the output are read back on each call, so the output is both the result and
 * shared state.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

import unnamed.OutputSeries;
import unnamed.Series;

public class ThreeBlackCrowsAlgo extends CandleStickAlgo
{
   @Override
   public void compute(final Series openValues, final Series high, final Series low, final Series closeValues,
         final double penetration, final boolean invert, final OutputSeries candles, final int index,
         final boolean updateCurrent)
   {
      int shift = updateCurrent ? 0 : 1;
      double value;

      // shift is 1 on replacement, so the entry replaceLast will overwrite is not counted. A 1 in
      // either of the two results before the one being written then forces NaN, so hits are not
      // reported on neighbouring bars.
      if (candles.valueAt(shift) != 1 && candles.valueAt(shift + 1) != 1)
      {
         // The inverted branch runs the same tests with inclusive comparisons. For example, a bar
         // with open 10 and close 10 passes close <= open here but fails close < open below.
         if (invert)
         {
            if ((isUpTrend(high, low, closeValues, 12, index)) && closeValues.valueAt(index) <= openValues.valueAt(index)
                  && closeValues.valueAt(index + 1) <= openValues.valueAt(index + 1)
                  && closeValues.valueAt(index + 2) <= openValues.valueAt(index + 2)
                  && closeValues.valueAt(index) <= closeValues.valueAt(index + 1)
                  && closeValues.valueAt(index + 1) <= closeValues.valueAt(index + 2)
                  && openValues.valueAt(index) < openValues.valueAt(index + 1)
                  && openValues.valueAt(index) >= closeValues.valueAt(index + 1)
                  && openValues.valueAt(index + 1) < openValues.valueAt(index + 2)
                  && openValues.valueAt(index + 1) >= closeValues.valueAt(index + 2))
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
            // Needs the inherited trend check (given 12 and index) and three bars each closing
            // below its open. Closes must fall from index+2 to index, and each of index and
            // index+1 must open inside the body of the bar one position higher: below its open and
            // above its close.
            if ((isUpTrend(high, low, closeValues, 12, index)) && closeValues.valueAt(index) < openValues.valueAt(index)
                  && closeValues.valueAt(index + 1) < openValues.valueAt(index + 1)
                  && closeValues.valueAt(index + 2) < openValues.valueAt(index + 2)
                  && closeValues.valueAt(index) < closeValues.valueAt(index + 1)
                  && closeValues.valueAt(index + 1) < closeValues.valueAt(index + 2)
                  && openValues.valueAt(index) < openValues.valueAt(index + 1)
                  && openValues.valueAt(index) > closeValues.valueAt(index + 1)
                  && openValues.valueAt(index + 1) < openValues.valueAt(index + 2)
                  && openValues.valueAt(index + 1) > closeValues.valueAt(index + 2))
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

   public ThreeBlackCrowsAlgo(final String code)
   {
      super(code);
   }

   @Override
   public int getAlgoLength()
   {
      return 2;
   }
}
