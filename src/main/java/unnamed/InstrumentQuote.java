/*
 * Flattens a price quote and its instrument into two parallel arrays for OptionSpec, where
 * fieldIds[i] is the numeric id that labels values[i], both fifteen long, under the given
 * timestamp. The getters return the arrays themselves, so changes made by a caller show up here.
 */
package unnamed;

import com.veldefen.core.chart.NDChartField;

public class InstrumentQuote implements OptionSpec {
   public final long timestamp;
   public final short[] fieldIds;
   public final String[] values;

   public InstrumentQuote(PriceQuote2 priceQuote, Instrument instrument, long timestamp) {
      this.timestamp = timestamp;
      // Positions are fixed, so moving an id to another slot means moving its value in the values
      // array too.
      this.fieldIds = new short[15];
      this.fieldIds[0] = 17;
      this.fieldIds[1] = 8;
      this.fieldIds[2] = 7;
      // the price field id depends on the instrument's chart field
      NDChartField field = instrument.getField();
      if (field == NDChartField.ASK) {
         this.fieldIds[3] = 11;
      } else if (field == NDChartField.BID) {
         this.fieldIds[3] = 10;
      } else {
         if (field != NDChartField.LAST) {
            // Any chart field other than ASK, BID or LAST stops construction here, before the
            // values are built.
            throw new IllegalArgumentException("Unknown instrument field '" + field + "'.");
         }
         this.fieldIds[3] = 6;
      }

      this.fieldIds[4] = 4;
      this.fieldIds[5] = 2;
      this.fieldIds[6] = 3;
      this.fieldIds[7] = 128;
      this.fieldIds[8] = 139;
      this.fieldIds[9] = 140;
      this.fieldIds[10] = 141;
      this.fieldIds[11] = 142;
      this.fieldIds[12] = 143;
      this.fieldIds[13] = 149;
      this.fieldIds[14] = 144;
      // Doubles go through Double.toString, so a close of 100 becomes "100.0", and the visible
      // flag becomes "true" or "false". The order follows fieldIds: quote timestamp, open, volume,
      // close, previous close, high, low, then the instrument's decimals, scale, visibility,
      // start, end and last index, field type and time zone.
      this.values = new String[]{Double.toString(priceQuote.getTimeStamp()), Double.toString(priceQuote.getOpen()), Double.toString(priceQuote.getVolume()), Double.toString(priceQuote.getClose()), Double.toString(priceQuote.getPreviousClose()), Double.toString(priceQuote.getHigh()), Double.toString(priceQuote.getLow()), Integer.toString(instrument.getDecimals()), Integer.toString(instrument.getScale()), Boolean.toString(instrument.isVisible()), Integer.toString(instrument.getStartIndex()), Integer.toString(instrument.getEndIndex()), Integer.toString(instrument.getLastIndex()), Byte.toString(instrument.getField().getType()), instrument.getTimeZone()};
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public short[] getIndices() {
      return this.fieldIds;
   }

   @Override
   public long getTimestamp() {
      return this.timestamp;
   }

   @Override
   public String[] getValues() {
      return this.values;
   }
}
