/*
 * Describes a GraphQL order book subscription for one instrument. id, document and name identify
 * the operation, serializeVariables writes instrument_id through InstrumentIdAdapter, and adapter
 * supplies the response parser. A parsed response is a Data holding one OrderbookSnapshot. The
 * snapshot's buy and sell lists are untyped here, but the query asks for quantity and price in
 * each entry, the shape BuyLevel and SellLevel hold. Each nested type is an immutable value whose
 * equals compares field by field, with a hashCode that agrees with it.
 */
package unnamed;

import java.util.List;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderbookSubscription implements PortfolioHistoryOperation {
   /**
    * Singleton that holds the query text; document() reads it from here.
    */
   public static final OrderbookSubscription.Companion Companion = new OrderbookSubscription.Companion((DefaultConstructorMarker)null);
   public final String instrumentId;
   /**
    * id() returns this same constant for every instance, whatever the instrument.
    */
   private static final String OPERATION_ID = "7c51c8b92cbad8db197f3aac3f606e3dab7487e85c1f83c63e4b8e7d42da9420";
   private static final String OPERATION_NAME = "Orderbook";

   /**
    * A null instrument_id throws from the Kotlin parameter check before the field is assigned.
    */
   public OrderbookSubscription(String instrument_id) {
      Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
      this.instrumentId = instrument_id;
   }

   public final String getInstrumentId() {
      return this.instrumentId;
   }

   @Override
   public String id() {
      return OPERATION_ID;
   }

   @Override
   public String document() {
      return Companion.getDocument();
   }

   @Override
   public String name() {
      return OPERATION_NAME;
   }

   @Override
   public ValueAdapter adapter() {
      // Under Kotlin's $default convention, mask 1 makes the helper use its own default for the
      // boolean argument, so the false passed here is only a placeholder.
      return Adapters.obj$default(OrderbookAdapter.INSTANCE, false, 1, null);
   }

   @Override
   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // The variables are written from this instance, matching the single $instrument_id: String!
      // variable that the document declares.
      InstrumentIdAdapter.INSTANCE.write(writer, customScalarAdapters, this);
   }

   @Override
   public String toString() {
      return "OrderbookSubscription(instrument_id=" + this.instrumentId + ")";
   }

   @Override
   public int hashCode() {
      // Hashing and equality depend only on instrumentId, so two subscriptions for the same
      // instrument are equal and hash alike.
      return this.instrumentId.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OrderbookSubscription)) {
         return false;
      } else {
         OrderbookSubscription that = (OrderbookSubscription)other;
         // Intrinsics.areEqual is a null-tolerant equals; since the constructor rejects null, this
         // amounts to String.equals.
         if (!Intrinsics.areEqual(this.instrumentId, that.instrumentId)) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * One order book update. instrument_id, ts_iso, ts, buy and sell are required and rejected when
    * null, while best_ask, best_bid and total_volume may be null. Field names mirror the GraphQL
    * field names in the document.
    */
   public static final class OrderbookSnapshot {
      public final String instrument_id;
      public final String ts_iso;
      public final String ts;
      public final List buy;
      public final List sell;
      public final Double best_ask;
      public final Double best_bid;
      public final Double total_volume;

      /**
       * Only the five required references are checked; the three Double arguments are stored as
       * given, null included.
       */
      public OrderbookSnapshot(String instrument_id, String ts_iso, String ts, List buy, List sell, Double best_ask, Double best_bid, Double total_volume) {
         Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
         Intrinsics.checkNotNullParameter(ts_iso, "ts_iso");
         Intrinsics.checkNotNullParameter(ts, "ts");
         Intrinsics.checkNotNullParameter(buy, "buy");
         Intrinsics.checkNotNullParameter(sell, "sell");
         this.instrument_id = instrument_id;
         this.ts_iso = ts_iso;
         this.ts = ts;
         this.buy = buy;
         this.sell = sell;
         this.best_ask = best_ask;
         this.best_bid = best_bid;
         this.total_volume = total_volume;
      }

      public final String getInstrument_id() {
         return this.instrument_id;
      }
      public final String getTs_iso() {
         return this.ts_iso;
      }
      public final String getTs() {
         return this.ts;
      }
      public final List getBuy() {
         return this.buy;
      }
      public final List getSell() {
         return this.sell;
      }
      public final Double getBest_ask() {
         return this.best_ask;
      }
      public final Double getBest_bid() {
         return this.best_bid;
      }
      public final Double getTotal_volume() {
         return this.total_volume;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof OrderbookSnapshot)) {
            return false;
         }
         OrderbookSnapshot that = (OrderbookSnapshot)other;
         // The fields are compared in declaration order and the first mismatch returns false; the
         // nullable Doubles are compared with the null-tolerant areEqual.
         if (!Intrinsics.areEqual(this.instrument_id, that.instrument_id)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.ts_iso, that.ts_iso)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.ts, that.ts)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.buy, that.buy)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.sell, that.sell)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.best_ask, that.best_ask)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.best_bid, that.best_bid)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.total_volume, that.total_volume)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // Polynomial hash with multiplier 31 over the fields in declaration order. Each nullable
         // Double adds 0 when null before the next multiply, so a null and a missing value hash
         // the same.
         int result = ((((this.instrument_id.hashCode() * 31 + this.ts_iso.hashCode()) * 31 + this.ts.hashCode()) * 31
                 + this.buy.hashCode()) * 31 + this.sell.hashCode()) * 31;
         Double bestAsk = this.best_ask;
         result = (result + (bestAsk == null ? 0 : bestAsk.hashCode())) * 31;
         Double bestBid = this.best_bid;
         result = (result + (bestBid == null ? 0 : bestBid.hashCode())) * 31;
         Double totalVolume = this.total_volume;
         return result + (totalVolume != null ? totalVolume.hashCode() : 0);
      }

      @Override
      public String toString() {
         return "Orderbook(instrument_id=" + this.instrument_id + ", ts_iso=" + this.ts_iso + ", ts=" + this.ts
                 + ", buy=" + this.buy + ", sell=" + this.sell + ", best_ask=" + this.best_ask + ", best_bid="
                 + this.best_bid + ", total_volume=" + this.total_volume + ")";
      }
   }

   /**
    * One buy-side entry of a snapshot, holding a primitive quantity and price.
    */
   public static final class BuyLevel {
      public final double quantity;
      public final double price;

      public BuyLevel(double quantity, double price) {
         this.quantity = quantity;
         this.price = price;
      }

      public final double getQuantity() {
         return this.quantity;
      }
      public final double getPrice() {
         return this.price;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof BuyLevel)) {
            return false;
         }
         BuyLevel that = (BuyLevel)other;
         // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
         // which keeps equals consistent with Double.hashCode.
         if (Double.compare(this.quantity, that.quantity) != 0) {
            return false;
         }
         return Double.compare(this.price, that.price) == 0;
      }

      @Override
      public int hashCode() {
         // Example: quantity 1.0 hashes to 1072693248 and price 2.0 to 1073741824. 1072693248 * 31
         // overflows int to -1106247680, and adding 1073741824 gives -32505856.
         return Double.hashCode(this.quantity) * 31 + Double.hashCode(this.price);
      }

      @Override
      public String toString() {
         return "Buy(quantity=" + this.quantity + ", price=" + this.price + ")";
      }
   }

   /**
    * Same shape and rules as BuyLevel, but a separate type: the instanceof check means a SellLevel
    * never equals a BuyLevel with the same numbers.
    */
   public static final class SellLevel {
      public final double quantity;
      public final double price;

      public SellLevel(double quantity, double price) {
         this.quantity = quantity;
         this.price = price;
      }

      public final double getQuantity() {
         return this.quantity;
      }
      public final double getPrice() {
         return this.price;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof SellLevel)) {
            return false;
         }
         SellLevel that = (SellLevel)other;
         if (Double.compare(this.quantity, that.quantity) != 0) {
            return false;
         }
         return Double.compare(this.price, that.price) == 0;
      }

      @Override
      public int hashCode() {
         return Double.hashCode(this.quantity) * 31 + Double.hashCode(this.price);
      }

      @Override
      public String toString() {
         return "Sell(quantity=" + this.quantity + ", price=" + this.price + ")";
      }
   }

   /**
    * Root of a parsed response; the orderbook field is required, and equality and hashing defer to
    * the snapshot.
    */
   public static final class Data implements com.apollographql.apollo3.api.Subscription.Data {
      public final OrderbookSubscription.OrderbookSnapshot orderbook;

      public Data(OrderbookSubscription.OrderbookSnapshot orderbook) {
         Intrinsics.checkNotNullParameter(orderbook, "orderbook");
         this.orderbook = orderbook;
      }

      public final OrderbookSubscription.OrderbookSnapshot getOrderbook() {
         return this.orderbook;
      }

      @Override
      public String toString() {
         return "Data(orderbook=" + this.orderbook + ")";
      }

      @Override
      public int hashCode() {
         return this.orderbook.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof OrderbookSubscription.Data)) {
            return false;
         } else {
            OrderbookSubscription.Data that = (OrderbookSubscription.Data)other;
            if (!Intrinsics.areEqual(this.orderbook, that.orderbook)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   public static final class Companion {
      public Companion() {}

      /**
       * Selects exactly the eight fields OrderbookSnapshot stores, with quantity and price for
       * each buy and sell entry.
       */
      public final String getDocument() {
         return "subscription Orderbook($instrument_id: String!) { orderbook(instrument_id: $instrument_id) { instrument_id ts_iso ts buy { quantity price } sell { quantity price } best_ask best_bid total_volume } }";
      }

      /**
       * The marker argument is ignored; this only chains to the no-argument constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
