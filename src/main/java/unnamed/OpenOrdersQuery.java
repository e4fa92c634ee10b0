/*
 * Models a single GraphQL read of open orders. It holds five optional filter arguments, the query
 * text sent for them, and value types for the decoded reply. The query object keeps its arguments
 * as Option values. serializeVariables hands the whole object to OrderFilterAdapter to write them
 * out, document() returns the text held by the shared QUERY, and adapter() supplies the reader for
 * the reply. OpenOrdersData wraps the reply list, while OpenOrder, Fee and Trade mirror the three
 * nested selection levels of the query text, field for field and in the same order. The query,
 * OpenOrdersData, OpenOrder, Trade and Fee each set final fields once in a constructor and define
 * equals and hashCode over those same fields.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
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
 * Carries the argument values of one open-orders request; the query text itself is shared through
 * QUERY, so instances differ only in their five Option fields, which serializeVariables writes out
 * and equals and hashCode compare.
 */
public final class OpenOrdersQuery implements ApolloAdapter {
  /**
   * Single shared holder of the query text, read by document() on every call; the null goes only
   * to the marker constructor, which ignores it.
   */
  public static final QueryString QUERY = new QueryString(null);

  /**
   * Bound to $instrument_id in the query text; the other four fields map by name to $status,
   * $side, $pager and $dateRange the same way. The field itself is never null, and the secondary
   * constructor puts Option.Absent.INSTANCE in any slot it leaves out.
   */
  public final Option instrumentId;

  /**
   * Bound to $status, declared in the query text as a list of non-null OrderStatus values, so one
   * request can carry several statuses.
   */
  public final Option status;

  /**
   * Bound to $side, a single OrderSide, unlike status which is a list.
   */
  public final Option side;

  /**
   * Bound to $pager, typed PagerInput in the query text.
   */
  public final Option pager;

  /**
   * Bound to $dateRange, typed DateRangeInput in the query text.
   */
  public final Option dateRange;

  public OpenOrdersQuery(final Option instrumentId, final Option status, final Option side, final Option pager,
      final Option dateRange) {
    // Every argument is checked before any field is assigned, so a null fails fast with an
    // exception naming that argument and no partly built query is left behind; the name reported
    // for instrumentId is the GraphQL spelling instrument_id.
    Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(side, "side");
    Intrinsics.checkNotNullParameter(pager, "pager");
    Intrinsics.checkNotNullParameter(dateRange, "dateRange");
    this.instrumentId = instrumentId;
    this.status = status;
    this.side = side;
    this.pager = pager;
    this.dateRange = dateRange;
  }

  // Each set bit in mask replaces the matching argument with Absent.
  public OpenOrdersQuery(final Option instrument_id, final Option status, final Option side, final Option pager,
      final Option dateRange, final int mask, final DefaultConstructorMarker marker) {
    // Example: mask 5 is binary 00101, so bits 1 and 4 are set; instrument_id and side become
    // Absent, while status, pager and dateRange pass through. Mask 31 makes all five Absent and
    // mask 0 keeps all. The substitution happens before delegating, so a masked slot may be passed
    // as null without failing the checks.
    this((mask & 1) != 0 ? Option.Absent.INSTANCE : instrument_id, (mask & 2) != 0 ? Option.Absent.INSTANCE : status, (mask
        & 4) != 0 ? Option.Absent.INSTANCE : side, (mask & 8) != 0 ? Option.Absent.INSTANCE : pager, (mask
        & 16) != 0 ? Option.Absent.INSTANCE : dateRange);
  }

  /**
   * These getters return the stored Option unchanged, Absent included.
   */
  public Option getInstrumentId() {
    return instrumentId;
  }

  public Option getStatus() {
    return status;
  }

  public Option getSide() {
    return side;
  }

  public Option getPager() {
    return pager;
  }

  public Option getDateRange() {
    return dateRange;
  }

  @Override
  public String id() {
    // Returns the same constant string for every instance, whatever the argument values are.
    return "609738bc5b72bc60bd7443b472086191365b53d4305ce58a33d993b1307c5ac1";
  }

  @Override
  public String name() {
    // Matches the operation name that follows the query keyword in the document text.
    return "OpenOrders";
  }

  @Override
  public String document() {
    // Delegates to the shared QUERY holder, so every instance returns identical text.
    return QUERY.document();
  }

  @Override
  public void serializeVariables(final JsonWriter writer, final CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    // The null checks above run first, then the whole query object, which holds all five Option
    // arguments, is passed on together with the writer and the scalar adapters.
    OrderFilterAdapter.INSTANCE.writeFilter(writer, customScalarAdapters, this);
  }

  @Override
  public ValueAdapter adapter() {
    // Wraps OpenOrdersAdapter.INSTANCE through the Adapters.obj$default helper with trailing
    // arguments false, 1 and null; this object caches nothing, so each call goes through the
    // helper again.
    return Adapters.obj$default(OpenOrdersAdapter.INSTANCE, false, 1, null);
  }

  @Override
  public String toString() {
    // Prints the first argument under its GraphQL spelling instrument_id rather than the field
    // name, and each Option through its own toString.
    return "OpenOrdersQuery(instrument_id=" + instrumentId + ", status=" + status + ", side=" + side + ", pager=" + pager
        + ", dateRange=" + dateRange + ")";
  }

  @Override
  public boolean equals(final Object other) {
    // Identity short-circuit first; the instanceof test that follows also rejects null, since
    // instanceof is false for null.
    if (this == other) {
      return true;
    } else if (!(other instanceof OpenOrdersQuery)) {
      return false;
    }
    final OpenOrdersQuery that = (OpenOrdersQuery) other;
    // Intrinsics.areEqual is equals that tolerates null; fields are compared in declaration order
    // and the first mismatch returns false.
    if (!Intrinsics.areEqual(instrumentId, that.instrumentId)) {
      return false;
    }
    if (!Intrinsics.areEqual(status, that.status)) {
      return false;
    }
    if (!Intrinsics.areEqual(side, that.side)) {
      return false;
    }
    if (!Intrinsics.areEqual(pager, that.pager)) {
      return false;
    }
    if (!Intrinsics.areEqual(dateRange, that.dateRange)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same five fields that equals compares, with multiplier 31, so equal queries hash
    // equally. No null guard is needed because the constructor rejects nulls, and int overflow
    // simply wraps.
    return (((instrumentId.hashCode() * 31 + status.hashCode()) * 31 + side.hashCode()) * 31 + pager.hashCode()) * 31
        + dateRange.hashCode();
  }

  /**
   * Root of the reply; holds the value decoded for the open_orders field of the query.
   */
  public static final class OpenOrdersData implements com.apollographql.apollo3.api.Query.Data {
    /**
     * Raw List; by the query text its entries correspond to the open_orders selection, which
     * OpenOrder mirrors. It is required non-null but nothing here stops it from being empty.
     */
    public final List openOrders;

    public OpenOrdersData(final List open_orders) {
      Intrinsics.checkNotNullParameter(open_orders, "open_orders");
      openOrders = open_orders;
    }

    public List getOpenOrders() {
      return openOrders;
    }

    @Override
    public String toString() {
      // Prints as Data with the GraphQL field name open_orders, not the class or field name.
      return "Data(open_orders=" + openOrders + ")";
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof OpenOrdersData)) {
        return false;
      }
      final OpenOrdersData that = (OpenOrdersData) other;
      if (!Intrinsics.areEqual(openOrders, that.openOrders)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Delegates to the list's own hashCode, consistent with equals, which compares the lists.
      return openOrders.hashCode();
    }
  }

  /**
   * One entry of the open_orders reply; its 25 fields follow the query's selection order. By the
   * constructor checks, clientOrderId, price, instrumentStrategyId, message, parentOrderId,
   * stopPrice, notes, total and expiresAtIso may be null, and every other field is required.
   */
  public static final class OpenOrder {
    public final int serialId;

    public final String orderId;

    public final String clientOrderId;

    public final OrderTimeInForce timeInForce;

    public final OrderType type;

    public final OrderSide side;

    public final OrderStatus status;

    /**
     * Boxed Double so that it can be null, while quantity and the other amounts below are
     * primitive doubles and always hold a value.
     */
    public final Double price;

    public final double quantity;

    public final double executedQuantity;

    /**
     * Taken as delivered; nothing here checks it against quantity minus executedQuantity.
     */
    public final double remainingQuantity;

    public final OrderQuantityMode quantityMode;

    public final String instrumentId;

    public final String instrumentStrategyId;

    public final String message;

    /**
     * A double rather than an int, so equals compares it with Double.compare.
     */
    public final double version;

    public final String parentOrderId;

    public final Double stopPrice;

    public final String notes;

    public final Double total;

    /**
     * Timestamps stay as the strings received and are never parsed here; createdAtIso and
     * updatedAtIso are required, while expiresAtIso may be null.
     */
    public final String createdAtIso;

    public final String updatedAtIso;

    public final String expiresAtIso;

    /**
     * Raw lists mirroring the nested fees and trades selections, which Fee and Trade model; both
     * are required but may be empty.
     */
    public final List fees;

    public final List trades;

    public OpenOrder(final int serial_id, final String order_id, final String client_order_id,
        final OrderTimeInForce time_in_force, final OrderType type, final OrderSide side, final OrderStatus status,
        final Double price, final double quantity, final double executed_quantity, final double remaining_quantity,
        final OrderQuantityMode quantity_mode, final String instrument_id, final String instrument_strategy_id,
        final String message, final double version, final String parent_order_id, final Double stop_price,
        final String notes, final Double total, final String created_at_iso, final String updated_at_iso,
        final String expires_at_iso, final List fees, final List trades) {
      // Only the required reference fields are checked, all before any assignment; the nullable
      // references and the primitives pass straight through.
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
      serialId = serial_id;
      orderId = order_id;
      clientOrderId = client_order_id;
      timeInForce = time_in_force;
      this.type = type;
      this.side = side;
      this.status = status;
      this.price = price;
      this.quantity = quantity;
      executedQuantity = executed_quantity;
      remainingQuantity = remaining_quantity;
      quantityMode = quantity_mode;
      instrumentId = instrument_id;
      instrumentStrategyId = instrument_strategy_id;
      this.message = message;
      this.version = version;
      parentOrderId = parent_order_id;
      stopPrice = stop_price;
      this.notes = notes;
      this.total = total;
      createdAtIso = created_at_iso;
      updatedAtIso = updated_at_iso;
      expiresAtIso = expires_at_iso;
      this.fees = fees;
      this.trades = trades;
    }

    public int getSerialId() {
      return serialId;
    }

    public String getOrderId() {
      return orderId;
    }

    public String getClientOrderId() {
      return clientOrderId;
    }

    public OrderTimeInForce getTimeInForce() {
      return timeInForce;
    }

    public OrderType getType() {
      return type;
    }

    public OrderSide getSide() {
      return side;
    }

    public OrderStatus getStatus() {
      return status;
    }

    public Double getPrice() {
      return price;
    }

    public double getQuantity() {
      return quantity;
    }

    public double getExecutedQuantity() {
      return executedQuantity;
    }

    public double getRemainingQuantity() {
      return remainingQuantity;
    }

    public OrderQuantityMode getQuantityMode() {
      return quantityMode;
    }

    public String getInstrumentId() {
      return instrumentId;
    }

    public String getInstrumentStrategyId() {
      return instrumentStrategyId;
    }

    public String getMessage() {
      return message;
    }

    public double getVersion() {
      return version;
    }

    public String getParentOrderId() {
      return parentOrderId;
    }

    public Double getStopPrice() {
      return stopPrice;
    }

    public String getNotes() {
      return notes;
    }

    public Double getTotal() {
      return total;
    }

    public String getCreatedAtIso() {
      return createdAtIso;
    }

    public String getUpdatedAtIso() {
      return updatedAtIso;
    }

    public String getExpiresAtIso() {
      return expiresAtIso;
    }

    public List getFees() {
      return fees;
    }

    public List getTrades() {
      return trades;
    }

    @Override
    public String toString() {
      // Labels use the GraphQL snake_case names, and the prefix is Open_order rather than the
      // class name.
      return "Open_order(serial_id=" + serialId + ", order_id=" + orderId + ", client_order_id=" + clientOrderId
          + ", time_in_force=" + timeInForce + ", type=" + type + ", side=" + side + ", status=" + status + ", price="
          + price + ", quantity=" + quantity + ", executed_quantity=" + executedQuantity + ", remaining_quantity="
          + remainingQuantity + ", quantity_mode=" + quantityMode + ", instrument_id=" + instrumentId
          + ", instrument_strategy_id=" + instrumentStrategyId + ", message=" + message + ", version=" + version
          + ", parent_order_id=" + parentOrderId + ", stop_price=" + stopPrice + ", notes=" + notes + ", total=" + total
          + ", created_at_iso=" + createdAtIso + ", updated_at_iso=" + updatedAtIso + ", expires_at_iso=" + expiresAtIso
          + ", fees=" + fees + ", trades=" + trades + ")";
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof OpenOrder)) {
        return false;
      }
      final OpenOrder that = (OpenOrder) other;
      // The int and enum fields compare with ==, which is exact for enums because each constant is
      // a single instance; strings, boxed doubles and lists go through areEqual.
      if (serialId != that.serialId) {
        return false;
      }
      if (!Intrinsics.areEqual(orderId, that.orderId)) {
        return false;
      }
      if (!Intrinsics.areEqual(clientOrderId, that.clientOrderId)) {
        return false;
      }
      if (timeInForce != that.timeInForce) {
        return false;
      }
      if (type != that.type) {
        return false;
      }
      if (side != that.side) {
        return false;
      }
      if (status != that.status) {
        return false;
      }
      // price is a nullable Double, so areEqual handles null on either side and otherwise uses
      // Double.equals, which follows the same NaN and signed-zero rules as Double.compare.
      if (!Intrinsics.areEqual(price, that.price)) {
        return false;
      }
      // Double.compare rather than == makes NaN equal NaN and 0.0 differ from -0.0, the same rules
      // Double.hashCode follows below; with == an order holding a NaN quantity would not equal
      // itself.
      if (Double.compare(quantity, that.quantity) != 0) {
        return false;
      }
      if (Double.compare(executedQuantity, that.executedQuantity) != 0) {
        return false;
      }
      if (Double.compare(remainingQuantity, that.remainingQuantity) != 0) {
        return false;
      }
      if (quantityMode != that.quantityMode) {
        return false;
      }
      if (!Intrinsics.areEqual(instrumentId, that.instrumentId)) {
        return false;
      }
      if (!Intrinsics.areEqual(instrumentStrategyId, that.instrumentStrategyId)) {
        return false;
      }
      if (!Intrinsics.areEqual(message, that.message)) {
        return false;
      }
      if (Double.compare(version, that.version) != 0) {
        return false;
      }
      if (!Intrinsics.areEqual(parentOrderId, that.parentOrderId)) {
        return false;
      }
      if (!Intrinsics.areEqual(stopPrice, that.stopPrice)) {
        return false;
      }
      if (!Intrinsics.areEqual(notes, that.notes)) {
        return false;
      }
      if (!Intrinsics.areEqual(total, that.total)) {
        return false;
      }
      if (!Intrinsics.areEqual(createdAtIso, that.createdAtIso)) {
        return false;
      }
      if (!Intrinsics.areEqual(updatedAtIso, that.updatedAtIso)) {
        return false;
      }
      if (!Intrinsics.areEqual(expiresAtIso, that.expiresAtIso)) {
        return false;
      }
      if (!Intrinsics.areEqual(fees, that.fees)) {
        return false;
      }
      if (!Intrinsics.areEqual(trades, that.trades)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds all 25 fields in equals order with multiplier 31; each nullable field adds 0 when
      // null, and required fields are called directly because the constructor already rejected
      // nulls for them.
      return (((((((((((((((((((((((Integer.hashCode(serialId) * 31 + orderId.hashCode()) * 31
          + (clientOrderId == null ? 0 : clientOrderId.hashCode())) * 31 + timeInForce.hashCode()) * 31
          + type.hashCode()) * 31 + side.hashCode()) * 31 + status.hashCode()) * 31 + (price == null ? 0
          : price.hashCode())) * 31 + Double.hashCode(quantity)) * 31 + Double.hashCode(executedQuantity)) * 31
          + Double.hashCode(remainingQuantity)) * 31 + quantityMode.hashCode()) * 31 + instrumentId.hashCode()) * 31
          + (instrumentStrategyId == null ? 0 : instrumentStrategyId.hashCode())) * 31 + (message == null ? 0
          : message.hashCode())) * 31 + Double.hashCode(version)) * 31 + (parentOrderId == null ? 0
          : parentOrderId.hashCode())) * 31 + (stopPrice == null ? 0 : stopPrice.hashCode())) * 31 + (notes == null ? 0
          : notes.hashCode())) * 31 + (total == null ? 0 : total.hashCode())) * 31 + createdAtIso.hashCode()) * 31
          + updatedAtIso.hashCode()) * 31 + (expiresAtIso == null ? 0 : expiresAtIso.hashCode())) * 31
          + fees.hashCode()) * 31 + trades.hashCode();
    }
  }

  /**
   * One element of an order's trades list, mirroring the trades selection in the query text; side
   * is the only reference field the constructor does not check, so it alone may be null.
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

    /**
     * createdAt and createdAtIso are kept side by side as received strings; both are required and
     * neither is parsed here.
     */
    public final String createdAt;

    public final OrderQuantityMode quantityMode;

    public final String createdAtIso;

    public Trade(final int serial_id, final String trade_id, final String trade_session_id,
        final String instrument_id, final String order_id, final OrderSide side, final String counter_order_id,
        final String user_id, final double quantity, final double price, final String created_at,
        final OrderQuantityMode quantity_mode, final String created_at_iso) {
      Intrinsics.checkNotNullParameter(trade_id, "trade_id");
      Intrinsics.checkNotNullParameter(trade_session_id, "trade_session_id");
      Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
      Intrinsics.checkNotNullParameter(order_id, "order_id");
      Intrinsics.checkNotNullParameter(counter_order_id, "counter_order_id");
      Intrinsics.checkNotNullParameter(user_id, "user_id");
      Intrinsics.checkNotNullParameter(created_at, "created_at");
      Intrinsics.checkNotNullParameter(quantity_mode, "quantity_mode");
      Intrinsics.checkNotNullParameter(created_at_iso, "created_at_iso");
      serialId = serial_id;
      tradeId = trade_id;
      tradeSessionId = trade_session_id;
      instrumentId = instrument_id;
      orderId = order_id;
      // No null check precedes this assignment, which is why hashCode below guards side.
      this.side = side;
      counterOrderId = counter_order_id;
      userId = user_id;
      this.quantity = quantity;
      this.price = price;
      createdAt = created_at;
      quantityMode = quantity_mode;
      createdAtIso = created_at_iso;
    }

    public int getSerialId() {
      return serialId;
    }

    public String getTradeId() {
      return tradeId;
    }

    public String getTradeSessionId() {
      return tradeSessionId;
    }

    public String getInstrumentId() {
      return instrumentId;
    }

    public String getOrderId() {
      return orderId;
    }

    public OrderSide getSide() {
      return side;
    }

    public String getCounterOrderId() {
      return counterOrderId;
    }

    public String getUserId() {
      return userId;
    }

    public double getQuantity() {
      return quantity;
    }

    public double getPrice() {
      return price;
    }

    public String getCreatedAt() {
      return createdAt;
    }

    public OrderQuantityMode getQuantityMode() {
      return quantityMode;
    }

    public String getCreatedAtIso() {
      return createdAtIso;
    }

    @Override
    public String toString() {
      return "Trade(serial_id=" + serialId + ", trade_id=" + tradeId + ", trade_session_id=" + tradeSessionId
          + ", instrument_id=" + instrumentId + ", order_id=" + orderId + ", side=" + side + ", counter_order_id="
          + counterOrderId + ", user_id=" + userId + ", quantity=" + quantity + ", price=" + price + ", created_at="
          + createdAt + ", quantity_mode=" + quantityMode + ", created_at_iso=" + createdAtIso + ")";
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof Trade)) {
        return false;
      }
      final Trade that = (Trade) other;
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
      // Compared by identity, so two null sides count as equal and a null never throws here.
      if (side != that.side) {
        return false;
      }
      if (!Intrinsics.areEqual(counterOrderId, that.counterOrderId)) {
        return false;
      }
      if (!Intrinsics.areEqual(userId, that.userId)) {
        return false;
      }
      if (Double.compare(quantity, that.quantity) != 0) {
        return false;
      }
      // price is a primitive double here, unlike the nullable price of OpenOrder, so
      // Double.compare applies directly.
      if (Double.compare(price, that.price) != 0) {
        return false;
      }
      if (!Intrinsics.areEqual(createdAt, that.createdAt)) {
        return false;
      }
      if (quantityMode != that.quantityMode) {
        return false;
      }
      if (!Intrinsics.areEqual(createdAtIso, that.createdAtIso)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Only side gets a null guard in this fold, matching it being the one unchecked reference
      // field.
      return (((((((((((Integer.hashCode(serialId) * 31 + tradeId.hashCode()) * 31 + tradeSessionId.hashCode()) * 31
          + instrumentId.hashCode()) * 31 + orderId.hashCode()) * 31 + (side == null ? 0 : side.hashCode())) * 31
          + counterOrderId.hashCode()) * 31 + userId.hashCode()) * 31 + Double.hashCode(quantity)) * 31
          + Double.hashCode(price)) * 31 + createdAt.hashCode()) * 31 + quantityMode.hashCode()) * 31
          + createdAtIso.hashCode();
    }
  }

  /**
   * One element of an order's fees list; its 20 fields follow the fees selection in the query
   * text, in order.
   */
  public static final class Fee {
    /**
     * A double, unlike the int serialId of OpenOrder and Trade, so equals and hashCode treat it
     * with Double.compare and Double.hashCode.
     */
    public final double serialId;

    public final String accountTransactionId;

    /**
     * Required by the constructor; clientTransactionId, paymentId, orderId, tradeId, conversionId,
     * marginTradeId, comment and createdBy may be null.
     */
    public final String parentTransactionId;

    public final String clientTransactionId;

    public final String userId;

    public final String accountId;

    public final String paymentId;

    public final String currencyId;

    public final AccountTransactionClass transactionClass;

    public final AccountTransactionType type;

    public final String orderId;

    public final String tradeId;

    public final String conversionId;

    public final String marginTradeId;

    /**
     * amount and postBalance are primitive doubles taken as delivered; nothing here relates
     * postBalance to amount.
     */
    public final double amount;

    public final double postBalance;

    public final String comment;

    public final String createdAt;

    public final String createdBy;

    public final String createdAtIso;

    public Fee(final double serial_id, final String account_transaction_id, final String parent_transaction_id,
        final String client_transaction_id, final String user_id, final String account_id,
        final String payment_id, final String currency_id, final AccountTransactionClass transaction_class,
        final AccountTransactionType type, final String order_id, final String trade_id,
        final String conversion_id, final String margin_trade_id, final double amount,
        final double post_balance, final String comment, final String created_at, final String created_by,
        final String created_at_iso) {
      // Nine required fields are checked, the enums transactionClass and type among them, all
      // before any field is assigned.
      Intrinsics.checkNotNullParameter(account_transaction_id, "account_transaction_id");
      Intrinsics.checkNotNullParameter(parent_transaction_id, "parent_transaction_id");
      Intrinsics.checkNotNullParameter(user_id, "user_id");
      Intrinsics.checkNotNullParameter(account_id, "account_id");
      Intrinsics.checkNotNullParameter(currency_id, "currency_id");
      Intrinsics.checkNotNullParameter(transaction_class, "transaction_class");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(created_at, "created_at");
      Intrinsics.checkNotNullParameter(created_at_iso, "created_at_iso");
      serialId = serial_id;
      accountTransactionId = account_transaction_id;
      parentTransactionId = parent_transaction_id;
      clientTransactionId = client_transaction_id;
      userId = user_id;
      accountId = account_id;
      paymentId = payment_id;
      currencyId = currency_id;
      transactionClass = transaction_class;
      this.type = type;
      orderId = order_id;
      tradeId = trade_id;
      conversionId = conversion_id;
      marginTradeId = margin_trade_id;
      this.amount = amount;
      postBalance = post_balance;
      this.comment = comment;
      createdAt = created_at;
      createdBy = created_by;
      createdAtIso = created_at_iso;
    }

    public double getSerialId() {
      return serialId;
    }

    public String getAccountTransactionId() {
      return accountTransactionId;
    }

    public String getParentTransactionId() {
      return parentTransactionId;
    }

    public String getClientTransactionId() {
      return clientTransactionId;
    }

    public String getUserId() {
      return userId;
    }

    public String getAccountId() {
      return accountId;
    }

    public String getPaymentId() {
      return paymentId;
    }

    public String getCurrencyId() {
      return currencyId;
    }

    public AccountTransactionClass getTransactionClass() {
      return transactionClass;
    }

    public AccountTransactionType getType() {
      return type;
    }

    public String getOrderId() {
      return orderId;
    }

    public String getTradeId() {
      return tradeId;
    }

    public String getConversionId() {
      return conversionId;
    }

    public String getMarginTradeId() {
      return marginTradeId;
    }

    public double getAmount() {
      return amount;
    }

    public double getPostBalance() {
      return postBalance;
    }

    public String getComment() {
      return comment;
    }

    public String getCreatedAt() {
      return createdAt;
    }

    public String getCreatedBy() {
      return createdBy;
    }

    public String getCreatedAtIso() {
      return createdAtIso;
    }

    @Override
    public String toString() {
      return "Fee(serial_id=" + serialId + ", account_transaction_id=" + accountTransactionId + ", parent_transaction_id="
          + parentTransactionId + ", client_transaction_id=" + clientTransactionId + ", user_id=" + userId + ", account_id="
          + accountId + ", payment_id=" + paymentId + ", currency_id=" + currencyId + ", transaction_class="
          + transactionClass + ", type=" + type + ", order_id=" + orderId + ", trade_id=" + tradeId + ", conversion_id="
          + conversionId + ", margin_trade_id=" + marginTradeId + ", amount=" + amount + ", post_balance=" + postBalance
          + ", comment=" + comment + ", created_at=" + createdAt + ", created_by=" + createdBy + ", created_at_iso="
          + createdAtIso + ")";
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof Fee)) {
        return false;
      }
      final Fee that = (Fee) other;
      // serialId goes through Double.compare rather than == for the same NaN and signed-zero
      // reasons as the other doubles.
      if (Double.compare(serialId, that.serialId) != 0) {
        return false;
      }
      if (!Intrinsics.areEqual(accountTransactionId, that.accountTransactionId)) {
        return false;
      }
      if (!Intrinsics.areEqual(parentTransactionId, that.parentTransactionId)) {
        return false;
      }
      if (!Intrinsics.areEqual(clientTransactionId, that.clientTransactionId)) {
        return false;
      }
      if (!Intrinsics.areEqual(userId, that.userId)) {
        return false;
      }
      if (!Intrinsics.areEqual(accountId, that.accountId)) {
        return false;
      }
      if (!Intrinsics.areEqual(paymentId, that.paymentId)) {
        return false;
      }
      if (!Intrinsics.areEqual(currencyId, that.currencyId)) {
        return false;
      }
      // Enum fields compare by identity; both are non-null by the constructor checks.
      if (transactionClass != that.transactionClass) {
        return false;
      }
      if (type != that.type) {
        return false;
      }
      if (!Intrinsics.areEqual(orderId, that.orderId)) {
        return false;
      }
      if (!Intrinsics.areEqual(tradeId, that.tradeId)) {
        return false;
      }
      if (!Intrinsics.areEqual(conversionId, that.conversionId)) {
        return false;
      }
      if (!Intrinsics.areEqual(marginTradeId, that.marginTradeId)) {
        return false;
      }
      if (Double.compare(amount, that.amount) != 0) {
        return false;
      }
      if (Double.compare(postBalance, that.postBalance) != 0) {
        return false;
      }
      if (!Intrinsics.areEqual(comment, that.comment)) {
        return false;
      }
      if (!Intrinsics.areEqual(createdAt, that.createdAt)) {
        return false;
      }
      if (!Intrinsics.areEqual(createdBy, that.createdBy)) {
        return false;
      }
      if (!Intrinsics.areEqual(createdAtIso, that.createdAtIso)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The fold starts from Double.hashCode because serialId is a double, and it guards exactly
      // the eight fields the constructor leaves unchecked, each adding 0 when null.
      return ((((((((((((((((((Double.hashCode(serialId) * 31 + accountTransactionId.hashCode()) * 31
          + parentTransactionId.hashCode()) * 31 + (clientTransactionId == null ? 0
          : clientTransactionId.hashCode())) * 31 + userId.hashCode()) * 31 + accountId.hashCode()) * 31
          + (paymentId == null ? 0 : paymentId.hashCode())) * 31 + currencyId.hashCode()) * 31
          + transactionClass.hashCode()) * 31 + type.hashCode()) * 31 + (orderId == null ? 0
          : orderId.hashCode())) * 31 + (tradeId == null ? 0 : tradeId.hashCode())) * 31 + (conversionId == null ? 0
          : conversionId.hashCode())) * 31 + (marginTradeId == null ? 0 : marginTradeId.hashCode())) * 31
          + Double.hashCode(amount)) * 31 + Double.hashCode(postBalance)) * 31 + (comment == null ? 0
          : comment.hashCode())) * 31 + createdAt.hashCode()) * 31 + (createdBy == null ? 0 : createdBy.hashCode()))
          * 31 + createdAtIso.hashCode();
    }
  }

  /**
   * Holds no state; its only job is to return the query text, and QUERY is the single instance
   * created in this code.
   */
  public static final class QueryString {
    /**
     * Ignores the marker and delegates to the no-argument form; QUERY passes null here.
     */
    public QueryString(final DefaultConstructorMarker marker) {
      this();
    }

    public QueryString() {
    }

    public String document() {
      // The variable names and types line up with the five Option fields, and the nested
      // selections follow OpenOrder, Fee and Trade field for field in the same order. These must
      // be kept in step when either side changes.
      return ("query OpenOrders($instrument_id: String, $status: [OrderStatus!], $side: OrderSide, $pager: PagerInput, $dateRange: DateRangeInput) { open_orders(instrument_id: $instrument_id, status: $status, side: $side, pager: $pager, dateRange: $dateRange) { serial_id order_id client_order_id time_in_force type side status price quantity executed_quantity remaining_quantity quantity_mode instrument_id instrument_strategy_id message version parent_order_id stop_price notes total created_at_iso updated_at_iso expires_at_iso fees { serial_id account_transaction_id parent_transaction_id client_transaction_id user_id account_id payment_id currency_id transaction_class type order_id trade_id conversion_id margin_trade_id amount post_balance comment created_at created_by created_at_iso } trades { serial_id trade_id trade_session_id instrument_id order_id side counter_order_id user_id quantity price created_at quantity_mode created_at_iso } } }");
    }
  }
}
