/*
 * Describes a GraphQL query for closed orders, the optional filters that travel with it as
 * variables, and the typed result it is read into. ClosedOrdersQuery keeps five Option-wrapped
 * filters, hands them to OrderFilterAdapter2 for writing into the variables JSON, and returns the
 * query text, a constant id and the operation name. The reply is read through
 * ClosedOrdersDataAdapter into Data, which holds a list of ClosedOrder; each ClosedOrder nests its
 * own lists of Fee and Trade. All of these are immutable value holders whose constructors reject
 * null for required fields, and whose equals, hashCode and toString compare or print every field.
 */
package unnamed;

import com.veldefen.ouinex.model.service1.type.AccountTransactionClass;
import com.veldefen.ouinex.model.service1.type.AccountTransactionType;
import com.veldefen.ouinex.model.service1.type.OrderQuantityMode;
import com.veldefen.ouinex.model.service1.type.OrderSide;
import com.veldefen.ouinex.model.service1.type.OrderStatus;
import com.veldefen.ouinex.model.service1.type.OrderTimeInForce;
import com.veldefen.ouinex.model.service1.type.OrderType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance is one set of filter values for the same fixed operation; the document text, id
 * and name do not depend on the instance, only the serialized variables do. Filters are held as
 * Option rather than nullable references, so a caller can leave one out without passing null.
 */
public final class ClosedOrdersQuery implements j24 {
  /**
   * Single shared instance that supplies the query text to document(); creating it takes no state,
   * so every query object reads the same string.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * Filter matched against the instrument_id argument of closed_orders; the document declares it
   * as a nullable String.
   */
  public final Option<String> instrumentId;

  /**
   * Filter for order statuses; the document declares it as [OrderStatus!], so the list may be
   * omitted, but any list that is sent should not contain null entries.
   */
  public final Option<List<OrderStatus>> status;

  public final Option<OrderSide> side;

  /**
   * Declared without a type argument; the document types the matching variable as PagerInput, and
   * the value is passed through to the variables adapter unchanged.
   */
  public final Option pager;

  /**
   * Also untyped here; the document gives the matching variable the type DateRangeInput.
   */
  public final Option dateRange;

  /**
   * All five arguments must be non-null Option objects; an unused filter is an absent Option, not
   * a null reference.
   */
  public ClosedOrdersQuery(
      Option<String> instrument_id,
      Option<List<OrderStatus>> status,
      Option<OrderSide> side,
      Option pager,
      Option dateRange
  ) {
    // Each check runs before any field is assigned, so a null argument fails with an exception
    // naming that parameter and no partly built object is left behind.
    Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(side, "side");
    Intrinsics.checkNotNullParameter(pager, "pager");
    Intrinsics.checkNotNullParameter(dateRange, "dateRange");
    this.instrumentId = instrument_id;
    this.status = status;
    this.side = side;
    this.pager = pager;
    this.dateRange = dateRange;
  }

  /**
   * Alternate constructor driven by a bit mask: bit 1 stands for instrument_id, 2 for status, 4
   * for side, 8 for pager and 16 for dateRange. Each set bit makes that filter
   * Option.Absent.INSTANCE, whatever value was passed for it. The marker argument only makes this
   * signature distinct and is not read.
   */
  public ClosedOrdersQuery(
      Option instrument_id,
      Option status,
      Option side,
      Option pager,
      Option dateRange,
      int mask,
      DefaultConstructorMarker marker
  ) {
    // Worked example: mask 5 is 1 | 4, so instrument_id and side become Absent, while status,
    // pager and dateRange pass through as given. Mask 0 keeps all five arguments, and mask 31
    // makes every filter Absent. The call then reaches the main constructor, so its null checks
    // still apply to arguments whose bits are clear.
    this(
        (mask & 1) != 0 ? Option.Absent.INSTANCE : instrument_id,
        (mask & 2) != 0 ? Option.Absent.INSTANCE : status,
        (mask & 4) != 0 ? Option.Absent.INSTANCE : side,
        (mask & 8) != 0 ? Option.Absent.INSTANCE : pager,
        (mask & 16) != 0 ? Option.Absent.INSTANCE : dateRange
    );
  }

  public final Option<String> getInstrumentId() {
    return instrumentId;
  }

  public final Option<List<OrderStatus>> getStatus() {
    return status;
  }

  public final Option<OrderSide> getSide() {
    return side;
  }

  /**
   * Returned as a raw Option; callers must know the element type themselves, because this class
   * declares none.
   */
  public final Option getPager() {
    return pager;
  }

  public final Option getDateRange() {
    return dateRange;
  }

  /**
   * Writes only the variables, never the document. The JSON produced here is whatever
   * OrderFilterAdapter2 writes for this object's five Option fields.
   */
  @Override
  public void serializeVariables(
      JsonWriter writer,
      com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters
  ) {
    // Both the writer and the scalar adapters must be non-null; the checks fail fast before any
    // output is written.
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    // Passes the whole query object, not single fields, so the adapter reads instrumentId, status,
    // side, pager and dateRange itself.
    OrderFilterAdapter2.INSTANCE.write(writer, customScalarAdapters, this);
  }

  /**
   * Supplies the adapter that turns the closed_orders reply into Data.
   */
  @Override
  public Adapter adapter() {
    // Wraps the ClosedOrdersDataAdapter singleton with Adapters.obj$default; the trailing
    // arguments let the wrapper use its own default for the optional setting rather than the false
    // that is passed.
    return Adapters.obj$default(ClosedOrdersDataAdapter.INSTANCE, false, 1, null);
  }

  /**
   * Delegates to the shared Companion, so the text sent is the same for every instance. The
   * variable names declared there ($instrument_id, $status, $side, $pager, $dateRange) are the
   * names the serialized variables must carry.
   */
  @Override
  public String document() {
    return Companion.getOperationDocument();
  }

  /**
   * Returns a constant that is fixed for the class; two queries with different filters report the
   * same id.
   */
  @Override
  public String id() {
    return "549b2eb02a8ad285a0cd553982a91184b4268c5712f462812b7b6020ebcd0c52";
  }

  /**
   * Matches the operation name in the document text, which begins with "query ClosedOrders".
   */
  @Override
  public String name() {
    return "ClosedOrders";
  }

  /**
   * Two queries are equal only when all five Option fields are equal. A filter that is Absent on
   * one side and present on the other makes them differ, even if the present value would change
   * nothing on the server.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ClosedOrdersQuery)) return false;
    ClosedOrdersQuery that = (ClosedOrdersQuery) other;
    // Intrinsics.areEqual tolerates null on either side, although the constructor never lets these
    // fields be null.
    if (!Intrinsics.areEqual(this.instrumentId, that.instrumentId)) return false;
    if (!Intrinsics.areEqual(this.status, that.status)) return false;
    if (!Intrinsics.areEqual(this.side, that.side)) return false;
    if (!Intrinsics.areEqual(this.pager, that.pager)) return false;
    if (!Intrinsics.areEqual(this.dateRange, that.dateRange)) return false;
    return true;
  }

  /**
   * Folds the five field hashes in declaration order with multiplier 31, starting from 0, so the
   * first step yields just instrumentId.hashCode(). No null guards are needed, because the
   * constructor rejects null for every field. Equal queries have equal Options and therefore the
   * same result.
   */
  @Override
  public int hashCode() {
    int result = 0;
    result = 31 * result + instrumentId.hashCode();
    result = 31 * result + status.hashCode();
    result = 31 * result + side.hashCode();
    result = 31 * result + pager.hashCode();
    result = 31 * result + dateRange.hashCode();
    return result;
  }

  /**
   * Prints the schema-style names (instrument_id rather than instrumentId), with each value shown
   * through its own toString.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ClosedOrdersQuery").append("(");
    builder.append("instrument_id=").append(instrumentId).append(", ");
    builder.append("status=").append(status).append(", ");
    builder.append("side=").append(side).append(", ");
    builder.append("pager=").append(pager).append(", ");
    builder.append("dateRange=").append(dateRange);
    builder.append(")");
    return builder.toString();
  }

  /**
   * Holder for the query text; it has no fields, so any number of instances behave the same.
   */
  public static final class Companion {
    /**
     * Ignores the marker and delegates to the no-argument constructor; the marker only gives this
     * signature its own shape.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {
    }

    /**
     * The selection asks for the closed_orders fields in exactly the order of ClosedOrder's
     * constructor parameters. The nested fees and trades selections follow the parameter order of
     * Fee and Trade in the same way. Adding or removing a field here therefore calls for a
     * matching change to the corresponding class. The arguments pass each declared variable
     * straight through under the same name.
     */
    public final String getOperationDocument() {
      return "query ClosedOrders($instrument_id: String, $status: [OrderStatus!], $side: OrderSide, $pager: PagerInput, $dateRange: DateRangeInput) { closed_orders(instrument_id: $instrument_id, status: $status, side: $side, pager: $pager, dateRange: $dateRange) { serial_id order_id client_order_id time_in_force type side status price quantity executed_quantity remaining_quantity quantity_mode instrument_id instrument_strategy_id message version parent_order_id stop_price notes total created_at_iso updated_at_iso expires_at_iso fees { serial_id account_transaction_id parent_transaction_id client_transaction_id user_id account_id payment_id currency_id transaction_class type order_id trade_id conversion_id margin_trade_id amount post_balance comment created_at created_by created_at_iso } trades { serial_id trade_id trade_session_id instrument_id order_id side counter_order_id user_id quantity price created_at quantity_mode created_at_iso } } }";
    }
  }

  /**
   * Top-level reply holding only the closed_orders field.
   */
  public static final class Data implements com.apollographql.apollo3.api.Operation.Data {
    public final List<ClosedOrder> closedOrders;

    /**
     * The list must be non-null, but an empty list is accepted when no order matches the filters.
     */
    public Data(List<ClosedOrder> closed_orders) {
      Intrinsics.checkNotNullParameter(closed_orders, "closed_orders");
      this.closedOrders = closed_orders;
    }

    public final List<ClosedOrder> getClosedOrders() {
      return closedOrders;
    }

    /**
     * Equality rests only on the list, so two replies with the same orders in the same order are
     * equal.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Data)) return false;
      Data that = (Data) other;
      if (!Intrinsics.areEqual(this.closedOrders, that.closedOrders)) return false;
      return true;
    }

    /**
     * Starts at 0, so the result is 31 * 0 + closedOrders.hashCode(), which is just the list's
     * hash.
     */
    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + closedOrders.hashCode();
      return result;
    }

    /**
     * Uses the schema name closed_orders in the printed form.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Data").append("(");
      builder.append("closed_orders=").append(closedOrders);
      builder.append(")");
      return builder.toString();
    }
  }

  /**
   * One order from the reply. The constructor checks order_id, time_in_force, type, side, status,
   * quantity_mode, instrument_id, created_at_iso, updated_at_iso, fees and trades for null.
   * client_order_id, price, instrument_strategy_id, message, parent_order_id, stop_price, notes,
   * total and expires_at_iso may be null. The int serialId and the double quantities and version
   * cannot be null.
   */
  public static final class ClosedOrder {
    public final int serialId;

    public final String orderId;

    public final String clientOrderId;

    public final OrderTimeInForce timeInForce;

    public final OrderType type;

    public final OrderSide side;

    public final OrderStatus status;

    /**
     * Boxed, so it can be null, unlike quantity, executedQuantity and remainingQuantity, which are
     * primitive doubles and always hold a number.
     */
    public final Double price;

    public final double quantity;

    public final double executedQuantity;

    public final double remainingQuantity;

    public final OrderQuantityMode quantityMode;

    public final String instrumentId;

    public final String instrumentStrategyId;

    public final String message;

    /**
     * Held as a double, not an integer, so equality and hashing of this field use the double rules
     * below.
     */
    public final double version;

    public final String parentOrderId;

    /**
     * Boxed like price and total; an order without a stop price carries null here, not zero.
     */
    public final Double stopPrice;

    public final String notes;

    public final Double total;

    /**
     * The three time fields are kept as the strings received and are not parsed; only expiresAtIso
     * may be null.
     */
    public final String createdAtIso;

    public final String updatedAtIso;

    public final String expiresAtIso;

    /**
     * Each order carries its own fees and trades; both lists are required but may be empty.
     */
    public final List<Fee> fees;

    public final List<Trade> trades;

    /**
     * Takes every field in the same order as the document's selection, so a reader that fills it
     * positionally must keep that order.
     */
    public ClosedOrder(
        int serial_id,
        String order_id,
        String client_order_id,
        OrderTimeInForce time_in_force,
        OrderType type,
        OrderSide side,
        OrderStatus status,
        Double price,
        double quantity,
        double executed_quantity,
        double remaining_quantity,
        OrderQuantityMode quantity_mode,
        String instrument_id,
        String instrument_strategy_id,
        String message,
        double version,
        String parent_order_id,
        Double stop_price,
        String notes,
        Double total,
        String created_at_iso,
        String updated_at_iso,
        String expires_at_iso,
        List<Fee> fees,
        List<Trade> trades
    ) {
      // Only the reference-typed fields that must be present are checked; nullable ones and
      // primitives are assigned as given.
      Intrinsics.checkNotNullParameter(order_id, "order_id");
      Intrinsics.checkNotNullParameter(time_in_force, "time_in_force");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(side, "side");
      Intrinsics.checkNotNullParameter(status, "status");
      Intrinsics.checkNotNullParameter(quantity_mode, "quantity_mode");
      Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
      Intrinsics.checkNotNullParameter(created_at_iso, "created_at_iso");
      Intrinsics.checkNotNullParameter(updated_at_iso, "updated_at_iso");
      Intrinsics.checkNotNullParameter(fees, "fees");
      Intrinsics.checkNotNullParameter(trades, "trades");
      this.serialId = serial_id;
      this.orderId = order_id;
      this.clientOrderId = client_order_id;
      this.timeInForce = time_in_force;
      this.type = type;
      this.side = side;
      this.status = status;
      this.price = price;
      this.quantity = quantity;
      this.executedQuantity = executed_quantity;
      this.remainingQuantity = remaining_quantity;
      this.quantityMode = quantity_mode;
      this.instrumentId = instrument_id;
      this.instrumentStrategyId = instrument_strategy_id;
      this.message = message;
      this.version = version;
      this.parentOrderId = parent_order_id;
      this.stopPrice = stop_price;
      this.notes = notes;
      this.total = total;
      this.createdAtIso = created_at_iso;
      this.updatedAtIso = updated_at_iso;
      this.expiresAtIso = expires_at_iso;
      this.fees = fees;
      this.trades = trades;
    }

    public final int getSerialId() {
      return serialId;
    }

    public final String getOrderId() {
      return orderId;
    }

    public final String getClientOrderId() {
      return clientOrderId;
    }

    public final OrderTimeInForce getTimeInForce() {
      return timeInForce;
    }

    public final OrderType getType() {
      return type;
    }

    public final OrderSide getSide() {
      return side;
    }

    public final OrderStatus getStatus() {
      return status;
    }

    public final Double getPrice() {
      return price;
    }

    public final double getQuantity() {
      return quantity;
    }

    public final double getExecutedQuantity() {
      return executedQuantity;
    }

    public final double getRemainingQuantity() {
      return remainingQuantity;
    }

    public final OrderQuantityMode getQuantityMode() {
      return quantityMode;
    }

    public final String getInstrumentId() {
      return instrumentId;
    }

    public final String getInstrumentStrategyId() {
      return instrumentStrategyId;
    }

    public final String getMessage() {
      return message;
    }

    public final double getVersion() {
      return version;
    }

    public final String getParentOrderId() {
      return parentOrderId;
    }

    public final Double getStopPrice() {
      return stopPrice;
    }

    public final String getNotes() {
      return notes;
    }

    public final Double getTotal() {
      return total;
    }

    public final String getCreatedAtIso() {
      return createdAtIso;
    }

    public final String getUpdatedAtIso() {
      return updatedAtIso;
    }

    public final String getExpiresAtIso() {
      return expiresAtIso;
    }

    public final List<Fee> getFees() {
      return fees;
    }

    public final List<Trade> getTrades() {
      return trades;
    }

    /**
     * Enum fields are compared by identity, which is exact for enum constants. Double fields use
     * Double.compare, so NaN equals NaN, but 0.0 and -0.0 differ because Double.compare(0.0, -0.0)
     * returns 1. Boxed Doubles go through Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ClosedOrder)) return false;
      ClosedOrder that = (ClosedOrder) other;
      if (this.serialId != that.serialId) return false;
      if (!Intrinsics.areEqual(this.orderId, that.orderId)) return false;
      if (!Intrinsics.areEqual(this.clientOrderId, that.clientOrderId)) return false;
      if (this.timeInForce != that.timeInForce) return false;
      if (this.type != that.type) return false;
      if (this.side != that.side) return false;
      if (this.status != that.status) return false;
      if (!Intrinsics.areEqual(this.price, that.price)) return false;
      if (Double.compare(this.quantity, that.quantity) != 0) return false;
      if (Double.compare(this.executedQuantity, that.executedQuantity) != 0) return false;
      if (Double.compare(this.remainingQuantity, that.remainingQuantity) != 0) return false;
      if (this.quantityMode != that.quantityMode) return false;
      if (!Intrinsics.areEqual(this.instrumentId, that.instrumentId)) return false;
      if (!Intrinsics.areEqual(this.instrumentStrategyId, that.instrumentStrategyId)) return false;
      if (!Intrinsics.areEqual(this.message, that.message)) return false;
      if (Double.compare(this.version, that.version) != 0) return false;
      if (!Intrinsics.areEqual(this.parentOrderId, that.parentOrderId)) return false;
      if (!Intrinsics.areEqual(this.stopPrice, that.stopPrice)) return false;
      if (!Intrinsics.areEqual(this.notes, that.notes)) return false;
      if (!Intrinsics.areEqual(this.total, that.total)) return false;
      if (!Intrinsics.areEqual(this.createdAtIso, that.createdAtIso)) return false;
      if (!Intrinsics.areEqual(this.updatedAtIso, that.updatedAtIso)) return false;
      if (!Intrinsics.areEqual(this.expiresAtIso, that.expiresAtIso)) return false;
      // The nested lists compare element by element through Fee.equals and Trade.equals, so list
      // order matters.
      if (!Intrinsics.areEqual(this.fees, that.fees)) return false;
      if (!Intrinsics.areEqual(this.trades, that.trades)) return false;
      return true;
    }

    /**
     * Folds all 25 fields in declaration order with multiplier 31. Nullable fields add 0 when
     * null, so an order with a null price hashes as if that step added nothing. The result stays
     * consistent with equals for the double fields, because Double.hashCode and Double.compare
     * both work from the same bit pattern.
     */
    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + Integer.hashCode(serialId);
      result = 31 * result + orderId.hashCode();
      // A null clientOrderId adds 0: with result r before this step, the result becomes 31 * r.
      result = 31 * result + (clientOrderId == null ? 0 : clientOrderId.hashCode());
      result = 31 * result + timeInForce.hashCode();
      result = 31 * result + type.hashCode();
      result = 31 * result + side.hashCode();
      result = 31 * result + status.hashCode();
      result = 31 * result + (price == null ? 0 : price.hashCode());
      // Double.hashCode is used for the primitive quantities instead of boxing them, which gives
      // the same value Double.valueOf(x).hashCode() would.
      result = 31 * result + Double.hashCode(quantity);
      result = 31 * result + Double.hashCode(executedQuantity);
      result = 31 * result + Double.hashCode(remainingQuantity);
      result = 31 * result + quantityMode.hashCode();
      result = 31 * result + instrumentId.hashCode();
      result = 31 * result + (instrumentStrategyId == null ? 0 : instrumentStrategyId.hashCode());
      result = 31 * result + (message == null ? 0 : message.hashCode());
      result = 31 * result + Double.hashCode(version);
      result = 31 * result + (parentOrderId == null ? 0 : parentOrderId.hashCode());
      result = 31 * result + (stopPrice == null ? 0 : stopPrice.hashCode());
      result = 31 * result + (notes == null ? 0 : notes.hashCode());
      result = 31 * result + (total == null ? 0 : total.hashCode());
      result = 31 * result + createdAtIso.hashCode();
      result = 31 * result + updatedAtIso.hashCode();
      result = 31 * result + (expiresAtIso == null ? 0 : expiresAtIso.hashCode());
      result = 31 * result + fees.hashCode();
      result = 31 * result + trades.hashCode();
      return result;
    }

    /**
     * Labels the output Closed_order and prints each field under its schema name; the nested fees
     * and trades print through their own toString.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Closed_order").append("(");
      builder.append("serial_id=").append(serialId).append(", ");
      builder.append("order_id=").append(orderId).append(", ");
      builder.append("client_order_id=").append(clientOrderId).append(", ");
      builder.append("time_in_force=").append(timeInForce).append(", ");
      builder.append("type=").append(type).append(", ");
      builder.append("side=").append(side).append(", ");
      builder.append("status=").append(status).append(", ");
      builder.append("price=").append(price).append(", ");
      builder.append("quantity=").append(quantity).append(", ");
      builder.append("executed_quantity=").append(executedQuantity).append(", ");
      builder.append("remaining_quantity=").append(remainingQuantity).append(", ");
      builder.append("quantity_mode=").append(quantityMode).append(", ");
      builder.append("instrument_id=").append(instrumentId).append(", ");
      builder.append("instrument_strategy_id=").append(instrumentStrategyId).append(", ");
      builder.append("message=").append(message).append(", ");
      builder.append("version=").append(version).append(", ");
      builder.append("parent_order_id=").append(parentOrderId).append(", ");
      builder.append("stop_price=").append(stopPrice).append(", ");
      builder.append("notes=").append(notes).append(", ");
      builder.append("total=").append(total).append(", ");
      builder.append("created_at_iso=").append(createdAtIso).append(", ");
      builder.append("updated_at_iso=").append(updatedAtIso).append(", ");
      builder.append("expires_at_iso=").append(expiresAtIso).append(", ");
      builder.append("fees=").append(fees).append(", ");
      builder.append("trades=").append(trades);
      builder.append(")");
      return builder.toString();
    }
  }

  /**
   * One fill belonging to an order. Every reference field except side is checked for null in the
   * constructor, so side is the only one that may be null; quantity and price are primitive
   * doubles.
   */
  public static final class Trade {
    public final int serialId;

    public final String tradeId;

    public final String tradeSessionId;

    public final String instrumentId;

    public final String orderId;

    public final OrderSide side;

    public final String counterOrderId;

    public final String userId;

    public final double quantity;

    public final double price;

    public final String createdAt;

    public final OrderQuantityMode quantityMode;

    public final String createdAtIso;

    /**
     * Parameter order follows the trades selection in the document text.
     */
    public Trade(
        int serial_id,
        String trade_id,
        String trade_session_id,
        String instrument_id,
        String order_id,
        OrderSide side,
        String counter_order_id,
        String user_id,
        double quantity,
        double price,
        String created_at,
        OrderQuantityMode quantity_mode,
        String created_at_iso
    ) {
      // There is no null check for side, so a Trade can be built without one, and the other
      // methods handle that case.
      Intrinsics.checkNotNullParameter(trade_id, "trade_id");
      Intrinsics.checkNotNullParameter(trade_session_id, "trade_session_id");
      Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
      Intrinsics.checkNotNullParameter(order_id, "order_id");
      Intrinsics.checkNotNullParameter(counter_order_id, "counter_order_id");
      Intrinsics.checkNotNullParameter(user_id, "user_id");
      Intrinsics.checkNotNullParameter(created_at, "created_at");
      Intrinsics.checkNotNullParameter(quantity_mode, "quantity_mode");
      Intrinsics.checkNotNullParameter(created_at_iso, "created_at_iso");
      this.serialId = serial_id;
      this.tradeId = trade_id;
      this.tradeSessionId = trade_session_id;
      this.instrumentId = instrument_id;
      this.orderId = order_id;
      this.side = side;
      this.counterOrderId = counter_order_id;
      this.userId = user_id;
      this.quantity = quantity;
      this.price = price;
      this.createdAt = created_at;
      this.quantityMode = quantity_mode;
      this.createdAtIso = created_at_iso;
    }

    public final int getSerialId() {
      return serialId;
    }

    public final String getTradeId() {
      return tradeId;
    }

    public final String getTradeSessionId() {
      return tradeSessionId;
    }

    public final String getInstrumentId() {
      return instrumentId;
    }

    public final String getOrderId() {
      return orderId;
    }

    public final OrderSide getSide() {
      return side;
    }

    public final String getCounterOrderId() {
      return counterOrderId;
    }

    public final String getUserId() {
      return userId;
    }

    public final double getQuantity() {
      return quantity;
    }

    public final double getPrice() {
      return price;
    }

    public final String getCreatedAt() {
      return createdAt;
    }

    public final OrderQuantityMode getQuantityMode() {
      return quantityMode;
    }

    public final String getCreatedAtIso() {
      return createdAtIso;
    }

    /**
     * A null side on both trades counts as equal, because the comparison is by identity and null
     * == null holds.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Trade)) return false;
      Trade that = (Trade) other;
      if (this.serialId != that.serialId) return false;
      if (!Intrinsics.areEqual(this.tradeId, that.tradeId)) return false;
      if (!Intrinsics.areEqual(this.tradeSessionId, that.tradeSessionId)) return false;
      if (!Intrinsics.areEqual(this.instrumentId, that.instrumentId)) return false;
      if (!Intrinsics.areEqual(this.orderId, that.orderId)) return false;
      if (this.side != that.side) return false;
      if (!Intrinsics.areEqual(this.counterOrderId, that.counterOrderId)) return false;
      if (!Intrinsics.areEqual(this.userId, that.userId)) return false;
      // Double.compare makes two NaN quantities equal and separates 0.0 from -0.0, in line with
      // Double.hashCode below.
      if (Double.compare(this.quantity, that.quantity) != 0) return false;
      if (Double.compare(this.price, that.price) != 0) return false;
      if (!Intrinsics.areEqual(this.createdAt, that.createdAt)) return false;
      if (this.quantityMode != that.quantityMode) return false;
      if (!Intrinsics.areEqual(this.createdAtIso, that.createdAtIso)) return false;
      return true;
    }

    /**
     * side is the only field given a null guard, matching the constructor, which leaves side
     * unchecked. Every other reference field is guaranteed non-null.
     */
    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + Integer.hashCode(serialId);
      result = 31 * result + tradeId.hashCode();
      result = 31 * result + tradeSessionId.hashCode();
      result = 31 * result + instrumentId.hashCode();
      result = 31 * result + orderId.hashCode();
      // A null side adds 0, so the result after this step is 31 times the previous value.
      result = 31 * result + (side == null ? 0 : side.hashCode());
      result = 31 * result + counterOrderId.hashCode();
      result = 31 * result + userId.hashCode();
      result = 31 * result + Double.hashCode(quantity);
      result = 31 * result + Double.hashCode(price);
      result = 31 * result + createdAt.hashCode();
      result = 31 * result + quantityMode.hashCode();
      result = 31 * result + createdAtIso.hashCode();
      return result;
    }

    /**
     * Prints side as null when it is missing.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Trade").append("(");
      builder.append("serial_id=").append(serialId).append(", ");
      builder.append("trade_id=").append(tradeId).append(", ");
      builder.append("trade_session_id=").append(tradeSessionId).append(", ");
      builder.append("instrument_id=").append(instrumentId).append(", ");
      builder.append("order_id=").append(orderId).append(", ");
      builder.append("side=").append(side).append(", ");
      builder.append("counter_order_id=").append(counterOrderId).append(", ");
      builder.append("user_id=").append(userId).append(", ");
      builder.append("quantity=").append(quantity).append(", ");
      builder.append("price=").append(price).append(", ");
      builder.append("created_at=").append(createdAt).append(", ");
      builder.append("quantity_mode=").append(quantityMode).append(", ");
      builder.append("created_at_iso=").append(createdAtIso);
      builder.append(")");
      return builder.toString();
    }
  }

  /**
   * One account transaction charged against an order. The constructor checks
   * account_transaction_id, parent_transaction_id, user_id, account_id, currency_id,
   * transaction_class, type, created_at and created_at_iso for null. client_transaction_id,
   * payment_id, order_id, trade_id, conversion_id, margin_trade_id, comment and created_by may be
   * null.
   */
  public static final class Fee {
    /**
     * Held as a double here, while ClosedOrder and Trade hold serialId as an int, so it is
     * compared with Double.compare and hashed with Double.hashCode.
     */
    public final double serialId;

    public final String accountTransactionId;

    public final String parentTransactionId;

    public final String clientTransactionId;

    public final String userId;

    public final String accountId;

    public final String paymentId;

    public final String currencyId;

    public final AccountTransactionClass transactionClass;

    public final AccountTransactionType type;

    /**
     * May be null even for a fee nested under an order, because the constructor does not check it.
     */
    public final String orderId;

    public final String tradeId;

    public final String conversionId;

    public final String marginTradeId;

    /**
     * Primitive, so a fee always carries a numeric amount and postBalance; neither can be null.
     */
    public final double amount;

    public final double postBalance;

    public final String comment;

    public final String createdAt;

    public final String createdBy;

    public final String createdAtIso;

    /**
     * Parameter order follows the fees selection in the document text.
     */
    public Fee(
        double serial_id,
        String account_transaction_id,
        String parent_transaction_id,
        String client_transaction_id,
        String user_id,
        String account_id,
        String payment_id,
        String currency_id,
        AccountTransactionClass transaction_class,
        AccountTransactionType type,
        String order_id,
        String trade_id,
        String conversion_id,
        String margin_trade_id,
        double amount,
        double post_balance,
        String comment,
        String created_at,
        String created_by,
        String created_at_iso
    ) {
      // The checks cover only the required reference fields; the nullable link ids and texts are
      // assigned without checks.
      Intrinsics.checkNotNullParameter(account_transaction_id, "account_transaction_id");
      Intrinsics.checkNotNullParameter(parent_transaction_id, "parent_transaction_id");
      Intrinsics.checkNotNullParameter(user_id, "user_id");
      Intrinsics.checkNotNullParameter(account_id, "account_id");
      Intrinsics.checkNotNullParameter(currency_id, "currency_id");
      Intrinsics.checkNotNullParameter(transaction_class, "transaction_class");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(created_at, "created_at");
      Intrinsics.checkNotNullParameter(created_at_iso, "created_at_iso");
      this.serialId = serial_id;
      this.accountTransactionId = account_transaction_id;
      this.parentTransactionId = parent_transaction_id;
      this.clientTransactionId = client_transaction_id;
      this.userId = user_id;
      this.accountId = account_id;
      this.paymentId = payment_id;
      this.currencyId = currency_id;
      this.transactionClass = transaction_class;
      this.type = type;
      this.orderId = order_id;
      this.tradeId = trade_id;
      this.conversionId = conversion_id;
      this.marginTradeId = margin_trade_id;
      this.amount = amount;
      this.postBalance = post_balance;
      this.comment = comment;
      this.createdAt = created_at;
      this.createdBy = created_by;
      this.createdAtIso = created_at_iso;
    }

    public final double getSerialId() {
      return serialId;
    }

    public final String getAccountTransactionId() {
      return accountTransactionId;
    }

    public final String getParentTransactionId() {
      return parentTransactionId;
    }

    public final String getClientTransactionId() {
      return clientTransactionId;
    }

    public final String getUserId() {
      return userId;
    }

    public final String getAccountId() {
      return accountId;
    }

    public final String getPaymentId() {
      return paymentId;
    }

    public final String getCurrencyId() {
      return currencyId;
    }

    public final AccountTransactionClass getTransactionClass() {
      return transactionClass;
    }

    public final AccountTransactionType getType() {
      return type;
    }

    public final String getOrderId() {
      return orderId;
    }

    public final String getTradeId() {
      return tradeId;
    }

    public final String getConversionId() {
      return conversionId;
    }

    public final String getMarginTradeId() {
      return marginTradeId;
    }

    public final double getAmount() {
      return amount;
    }

    public final double getPostBalance() {
      return postBalance;
    }

    public final String getComment() {
      return comment;
    }

    public final String getCreatedAt() {
      return createdAt;
    }

    public final String getCreatedBy() {
      return createdBy;
    }

    public final String getCreatedAtIso() {
      return createdAtIso;
    }

    /**
     * Enum fields use identity and the three double fields use Double.compare. Every string field
     * goes through Intrinsics.areEqual, so two nulls match.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Fee)) return false;
      Fee that = (Fee) other;
      // With serialId a double, 1.0 and 1.0000000001 differ, since Double.compare returns non-zero
      // for any two distinct values.
      if (Double.compare(this.serialId, that.serialId) != 0) return false;
      if (!Intrinsics.areEqual(this.accountTransactionId, that.accountTransactionId)) return false;
      if (!Intrinsics.areEqual(this.parentTransactionId, that.parentTransactionId)) return false;
      if (!Intrinsics.areEqual(this.clientTransactionId, that.clientTransactionId)) return false;
      if (!Intrinsics.areEqual(this.userId, that.userId)) return false;
      if (!Intrinsics.areEqual(this.accountId, that.accountId)) return false;
      if (!Intrinsics.areEqual(this.paymentId, that.paymentId)) return false;
      if (!Intrinsics.areEqual(this.currencyId, that.currencyId)) return false;
      if (this.transactionClass != that.transactionClass) return false;
      if (this.type != that.type) return false;
      if (!Intrinsics.areEqual(this.orderId, that.orderId)) return false;
      if (!Intrinsics.areEqual(this.tradeId, that.tradeId)) return false;
      if (!Intrinsics.areEqual(this.conversionId, that.conversionId)) return false;
      if (!Intrinsics.areEqual(this.marginTradeId, that.marginTradeId)) return false;
      if (Double.compare(this.amount, that.amount) != 0) return false;
      if (Double.compare(this.postBalance, that.postBalance) != 0) return false;
      if (!Intrinsics.areEqual(this.comment, that.comment)) return false;
      if (!Intrinsics.areEqual(this.createdAt, that.createdAt)) return false;
      if (!Intrinsics.areEqual(this.createdBy, that.createdBy)) return false;
      if (!Intrinsics.areEqual(this.createdAtIso, that.createdAtIso)) return false;
      return true;
    }

    /**
     * Folds all 20 fields in declaration order with multiplier 31. Null guards appear only on the
     * fields the constructor lets be null, each adding 0 when absent.
     */
    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + Double.hashCode(serialId);
      result = 31 * result + accountTransactionId.hashCode();
      result = 31 * result + parentTransactionId.hashCode();
      result = 31 * result + (clientTransactionId == null ? 0 : clientTransactionId.hashCode());
      result = 31 * result + userId.hashCode();
      result = 31 * result + accountId.hashCode();
      result = 31 * result + (paymentId == null ? 0 : paymentId.hashCode());
      result = 31 * result + currencyId.hashCode();
      result = 31 * result + transactionClass.hashCode();
      result = 31 * result + type.hashCode();
      // The four link ids orderId, tradeId, conversionId and marginTradeId are each guarded
      // separately, so a fee holding only a tradeId still hashes without error.
      result = 31 * result + (orderId == null ? 0 : orderId.hashCode());
      result = 31 * result + (tradeId == null ? 0 : tradeId.hashCode());
      result = 31 * result + (conversionId == null ? 0 : conversionId.hashCode());
      result = 31 * result + (marginTradeId == null ? 0 : marginTradeId.hashCode());
      result = 31 * result + Double.hashCode(amount);
      result = 31 * result + Double.hashCode(postBalance);
      result = 31 * result + (comment == null ? 0 : comment.hashCode());
      result = 31 * result + createdAt.hashCode();
      result = 31 * result + (createdBy == null ? 0 : createdBy.hashCode());
      result = 31 * result + createdAtIso.hashCode();
      return result;
    }

    /**
     * Prints each field under its schema name; null ones appear as null.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Fee").append("(");
      builder.append("serial_id=").append(serialId).append(", ");
      builder.append("account_transaction_id=").append(accountTransactionId).append(", ");
      builder.append("parent_transaction_id=").append(parentTransactionId).append(", ");
      builder.append("client_transaction_id=").append(clientTransactionId).append(", ");
      builder.append("user_id=").append(userId).append(", ");
      builder.append("account_id=").append(accountId).append(", ");
      builder.append("payment_id=").append(paymentId).append(", ");
      builder.append("currency_id=").append(currencyId).append(", ");
      builder.append("transaction_class=").append(transactionClass).append(", ");
      builder.append("type=").append(type).append(", ");
      builder.append("order_id=").append(orderId).append(", ");
      builder.append("trade_id=").append(tradeId).append(", ");
      builder.append("conversion_id=").append(conversionId).append(", ");
      builder.append("margin_trade_id=").append(marginTradeId).append(", ");
      builder.append("amount=").append(amount).append(", ");
      builder.append("post_balance=").append(postBalance).append(", ");
      builder.append("comment=").append(comment).append(", ");
      builder.append("created_at=").append(createdAt).append(", ");
      builder.append("created_by=").append(createdBy).append(", ");
      builder.append("created_at_iso=").append(createdAtIso);
      builder.append(")");
      return builder.toString();
    }
  }
}
