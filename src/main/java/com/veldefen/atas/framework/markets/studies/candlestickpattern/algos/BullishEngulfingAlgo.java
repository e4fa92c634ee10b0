package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

import unnamed.OutputSeries;
import unnamed.Series;

/**
 * A bearish bar, then a bullish bar whose body engulfs it: it opens at or below the first bar's
 * close and closes at or above the first bar's open, one of the two strictly.
 */
public class BullishEngulfingAlgo extends CandleStickAlgo
{
   @Override
   public void compute(final Series open, final Series high, final Series low, final Series close,
         final double penetration, final boolean invert, final OutputSeries candles, final int index,
         final boolean updateCurrent)
   {
      double value;

      // Inverted form makes the colour tests non-strict.
      boolean colours = invert
            ? close.valueAt(index + 1) <= open.valueAt(index + 1) && close.valueAt(index) >= open.valueAt(index)
            : close.valueAt(index + 1) < open.valueAt(index + 1) && close.valueAt(index) > open.valueAt(index);

      if (colours
            && open.valueAt(index) <= close.valueAt(index + 1)
            && close.valueAt(index) >= open.valueAt(index + 1)
            && (open.valueAt(index) < close.valueAt(index + 1) || close.valueAt(index) > open.valueAt(index + 1)))
      {
         value = 1;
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
            Math.min(minValues.length(), currentValues.length())) - 2;

      for (; index >= 0; --index)
      {
         compute(openValues, maxValues, minValues, currentValues, penetration, invert, outputSeries, index, true);
      }
   }

   public BullishEngulfingAlgo(final String code)
   {
      super(code);
   }

   @Override
   public int getAlgoLength()
   {
      // The furthest bar read is index + 1.
      return 1;
   }
}
