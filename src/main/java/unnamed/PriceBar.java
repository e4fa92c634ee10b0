/*
 * Immutable value object for one price bar of an instrument: open, high, low and close prices, a
 * volume figure, a 24-hour change and a timestamp in milliseconds. Every price figure is a
 * nullable Double, while the instrument id is required and the timestamp is a primitive. equals
 * and hashCode cover all eight fields, so bars can serve as keys in hash-based collections.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PriceBar {
   public final Double close;
   public final Double high;
   public final String instrumentId;
   public final Double low;
   public final Double open;
   public final long tsMillis;
   public final Double price24hChange;
   public final Double volumeTo;

   public PriceBar(String instrumentId, Double high, Double low, Double open, Double close, Double volumeTo, Double price24hChange, long tsMillis) {
      // Only the instrument id is checked, and the null-check message uses the snake-case name
      // instrument_id. Any price may be null.
      Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
      this.instrumentId = instrumentId;
      this.high = high;
      this.low = low;
      this.open = open;
      this.close = close;
      this.volumeTo = volumeTo;
      this.price24hChange = price24hChange;
      this.tsMillis = tsMillis;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PriceBar)) {
         return false;
      } else {
         PriceBar bar = (PriceBar)other;
         // Doubles compare through Double.equals: two NaN values are equal, 0.0 and -0.0 are not,
         // and null equals only null.
         if (!Intrinsics.areEqual(this.instrumentId, bar.instrumentId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.high, bar.high)) {
            return false;
         } else if (!Intrinsics.areEqual(this.low, bar.low)) {
            return false;
         } else if (!Intrinsics.areEqual(this.open, bar.open)) {
            return false;
         } else if (!Intrinsics.areEqual(this.close, bar.close)) {
            return false;
         } else if (!Intrinsics.areEqual(this.volumeTo, bar.volumeTo)) {
            return false;
         } else if (!Intrinsics.areEqual(this.price24hChange, bar.price24hChange)) {
            return false;
         } else {
            return this.tsMillis == bar.tsMillis;
         }
      }
   }

   public final Double getClose() {
      return this.close;
   }

   public final Double getHigh() {
      return this.high;
   }

   public final Double getLow() {
      return this.low;
   }

   public final Double getOpen() {
      return this.open;
   }

   public final long getTsMillis() {
      return this.tsMillis;
   }

   public final Double getVolumeTo() {
      return this.volumeTo;
   }

   @Override
   public int hashCode() {
      // instrumentId is never null after construction, so it is hashed directly; each Double field
      // contributes 0 when null.
      int instrumentHash = this.instrumentId.hashCode();
      Double value = this.high;
      int highHash;
      if (value == null) {
         highHash = 0;
      } else {
         highHash = value.hashCode();
      }

      value = this.low;
      int lowHash;
      if (value == null) {
         lowHash = 0;
      } else {
         lowHash = value.hashCode();
      }

      value = this.open;
      int openHash;
      if (value == null) {
         openHash = 0;
      } else {
         openHash = value.hashCode();
      }

      value = this.close;
      int closeHash;
      if (value == null) {
         closeHash = 0;
      } else {
         closeHash = value.hashCode();
      }

      value = this.volumeTo;
      int volumeToHash;
      if (value == null) {
         volumeToHash = 0;
      } else {
         volumeToHash = value.hashCode();
      }

      value = this.price24hChange;
      int changeHash;
      if (value == null) {
         changeHash = 0;
      } else {
         changeHash = value.hashCode();
      }

      // Folds the eight hashes with multiplier 31 in a fixed order: id, high, low, open, close,
      // volume, change, time. Example: with an id hash of 1 and every other part 0, the result is
      // 31^7 = 27512614111, which wraps in int arithmetic to 1742810335.
      return (((((((instrumentHash * 31 + highHash) * 31 + lowHash) * 31 + openHash) * 31 + closeHash) * 31 + volumeToHash) * 31 + changeHash) * 31 + Long.hashCode(this.tsMillis));
   }

   @Override
   public String toString() {
      // Null figures print as the word null, and the timestamp appears inside quotes.
      return "OuinexInstrumentPriceBar(instrument_id='" + this.instrumentId + "', high=" + this.high + ", low=" + this.low + ", `open`=" + this.open + ", close=" + this.close + ", volume_to=" + this.volumeTo + ", price_24h_change=" + this.price24hChange + ", ts_mills='" + this.tsMillis + "')";
   }
}
