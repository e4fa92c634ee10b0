/*
 * Immutable record of one trade on an order, with ids, side, quantity, price, quantity mode and a
 * creation time held as a long. equals, hashCode and toString each cover all twelve fields in the
 * same order, so two records are equal only when every field matches. The constructor checks every
 * reference field except side for null.
 */
package unnamed;

import com.veldefen.ouinex.model.OuinexOrderQuantityMode;
import com.veldefen.ouinex.model.OuinexOrderSide;

import kotlin.jvm.internal.Intrinsics;

public final class OuinexOrderTrade {

   public final int serialId;
   public final String tradeId;
   public final String tradeSessionId;
   public final String instrumentId;
   public final String orderId;
   public final OuinexOrderSide side;
   public final String counterOrderId;
   public final String userId;
   public final double quantity;
   public final double price;
   public final OuinexOrderQuantityMode quantityMode;
   /**
    * A long value despite the name; toString still prints it inside quotes.
    */
   public final long createdAtIso;

   public OuinexOrderTrade(int serialId, String tradeId, String tradeSessionId, String instrumentId, String orderId, OuinexOrderSide side, String counterOrderId, String userId, double quantity, double price, OuinexOrderQuantityMode quantityMode, long createdAtIso) {
      // Each check throws a NullPointerException naming the snake_case key, e.g. "trade_id", when
      // its argument is null. side is not checked and may be null.
      Intrinsics.checkNotNullParameter(tradeId, "trade_id");
      Intrinsics.checkNotNullParameter(tradeSessionId, "trade_session_id");
      Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
      Intrinsics.checkNotNullParameter(orderId, "order_id");
      Intrinsics.checkNotNullParameter(counterOrderId, "counter_order_id");
      Intrinsics.checkNotNullParameter(userId, "user_id");
      Intrinsics.checkNotNullParameter(quantityMode, "quantity_mode");

      this.serialId = serialId;
      this.tradeId = tradeId;
      this.tradeSessionId = tradeSessionId;
      this.instrumentId = instrumentId;
      this.orderId = orderId;
      this.side = side;
      this.counterOrderId = counterOrderId;
      this.userId = userId;
      this.quantity = quantity;
      this.price = price;
      this.quantityMode = quantityMode;
      this.createdAtIso = createdAtIso;
   }

   /**
    * Strings are compared with Intrinsics.areEqual, which also counts two nulls as equal; the two
    * enums are compared by identity.
    */
   public boolean equals(Object other) {

      if (this == other) {
         return true;
      }
      if (!(other instanceof OuinexOrderTrade)) {
         return false;
      }

      final OuinexOrderTrade that = (OuinexOrderTrade)other;

      if (serialId != that.serialId) {
         return false;
      }
      if (!Intrinsics.areEqual(tradeId, that.tradeId)) {
         return false;
      }
      if (!Intrinsics.areEqual(tradeSessionId, that.tradeSessionId)) {
         return false;
      }
      if (!Intrinsics.areEqual(instrumentId, that.instrumentId)) {
         return false;
      }
      if (!Intrinsics.areEqual(orderId, that.orderId)) {
         return false;
      }
      if (side != that.side) {
         return false;
      }
      if (!Intrinsics.areEqual(counterOrderId, that.counterOrderId)) {
         return false;
      }
      if (!Intrinsics.areEqual(userId, that.userId)) {
         return false;
      }
      // Double.compare counts NaN as equal to NaN and tells 0.0 from -0.0. This keeps equals in
      // line with Double.hashCode below.
      if (Double.compare(quantity, that.quantity) != 0) {
         return false;
      }
      if (Double.compare(price, that.price) != 0) {
         return false;
      }
      if (quantityMode != that.quantityMode) {
         return false;
      }
      if (createdAtIso != that.createdAtIso) {
         return false;
      }

      return true;
   }

   public int hashCode() {

      // Folds each field in with multiplier 31, in the order equals checks them. E.g. serialId 1
      // and tradeId "a" (hash 97) give 31 * 1 + 97 = 128 before the next field is added.
      int result = Integer.hashCode(serialId);
      result = 31 * result + tradeId.hashCode();
      result = 31 * result + tradeSessionId.hashCode();
      result = 31 * result + instrumentId.hashCode();
      result = 31 * result + orderId.hashCode();
      // side is the only field that may be null, so a null side adds 0 instead of calling hashCode
      // on it.
      result = 31 * result + (side == null ? 0 : side.hashCode());
      result = 31 * result + counterOrderId.hashCode();
      result = 31 * result + userId.hashCode();
      result = 31 * result + Double.hashCode(quantity);
      result = 31 * result + Double.hashCode(price);
      result = 31 * result + quantityMode.hashCode();

      return 31 * result + Long.hashCode(createdAtIso);
   }

   /**
    * Builds text like OuinexOrderTrade(serial_id=1, trade_id='t1', ..., created_at_iso='42').
    * String ids are quoted, while numbers and enums are not, apart from created_at_iso.
    */
   public String toString() {

      final StringBuilder sb = new StringBuilder();

      sb.append("OuinexOrderTrade");
      sb.append("(");

      sb.append("serial_id=");
      sb.append(serialId);

      sb.append(", ");
      sb.append("trade_id=");
      sb.append("'");
      sb.append(tradeId);
      sb.append("'");

      sb.append(", ");
      sb.append("trade_session_id=");
      sb.append("'");
      sb.append(tradeSessionId);
      sb.append("'");

      sb.append(", ");
      sb.append("instrument_id=");
      sb.append("'");
      sb.append(instrumentId);
      sb.append("'");

      sb.append(", ");
      sb.append("order_id=");
      sb.append("'");
      sb.append(orderId);
      sb.append("'");

      sb.append(", ");
      sb.append("side=");
      sb.append(side);

      sb.append(", ");
      sb.append("counter_order_id=");
      sb.append("'");
      sb.append(counterOrderId);
      sb.append("'");

      sb.append(", ");
      sb.append("user_id=");
      sb.append("'");
      sb.append(userId);
      sb.append("'");

      sb.append(", ");
      sb.append("quantity=");
      sb.append(quantity);

      sb.append(", ");
      sb.append("price=");
      sb.append(price);

      sb.append(", ");
      sb.append("quantity_mode=");
      sb.append(quantityMode);

      sb.append(", ");
      sb.append("created_at_iso=");
      sb.append("'");
      sb.append(createdAtIso);
      sb.append("'");

      sb.append(")");

      return sb.toString();
   }
}
