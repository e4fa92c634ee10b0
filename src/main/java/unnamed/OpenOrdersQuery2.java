/*
 * Describes a GraphQL query for open margin orders, together with its filter variables and typed
 * result rows. The outer object holds five optional filters and serializes them through
 * OrdersFilterAdapter when variables are requested. It supplies the fixed query text from
 * QueryDocument plus fixed name and id strings, and returns an adapter built from
 * OpenMarginOrdersAdapter to read the response. OpenOrdersData wraps the returned list, and
 * OpenMarginOrder is one row holding the fields the query text selects. All three types base
 * equals and hashCode on every instance field.
 */
package unnamed;

import com.veldefen.ouinex.model.service3.type.MarginOrderStatus;
import com.veldefen.ouinex.model.service3.type.MarginOrderTimeInForce;
import com.veldefen.ouinex.model.service3.type.MarginOrderType;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OpenOrdersQuery2 implements ApolloAdapter {
    /**
     * A single instance is shared by all queries; document() reads the query text from it, so the
     * text is the same whatever the filters hold.
     */
    public static final QueryDocument queryDocument = new QueryDocument(null);
    /**
     * Each filter is an Option, which separates a supplied value from Option.Absent; the fields
     * are never null once the constructor returns.
     */
    public final Option instrumentId;
    public final Option status;
    public final Option side;
    public final Option pager;
    public final Option dateRange;

    public OpenOrdersQuery2(Option instrument_id, Option status, Option side, Option pager, Option dateRange) {
        // Nulls are rejected with a NullPointerException, so a filter that is not wanted must be
        // passed as Option.Absent.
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

    // Each set bit in the mask replaces the matching argument with an absent option
    public OpenOrdersQuery2(Option option, Option option2, Option option3, Option option4, Option option5, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Masks 1, 2, 4, 8 and 16 map to instrument_id, status, side, pager and dateRange. For
        // example, mask 31 makes all five filters absent whatever options are passed, and mask 8
        // clears only pager.
        this((i & 1) != 0 ? Option.Absent.INSTANCE : option, (i & 2) != 0 ? Option.Absent.INSTANCE : option2, (i & 4) != 0 ? Option.Absent.INSTANCE : option3, (i & 8) != 0 ? Option.Absent.INSTANCE : option4, (i & 16) != 0 ? Option.Absent.INSTANCE : option5);
    }

    @Override
    public void serializeVariables(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Only the writer and adapters are null-checked here; the filter values are written by
        // OrdersFilterAdapter, which receives this whole instance.
        OrdersFilterAdapter.INSTANCE.writeValue(writer, customScalarAdapters, this);
    }

    @Override
    public Adapter adapter() {
        // A new response reader is wrapped around OpenMarginOrdersAdapter on every call; nothing
        // is cached.
        return Adapters.obj$default(OpenMarginOrdersAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return queryDocument.queryText();
    }

    public final Option getDateRange() {
        return this.dateRange;
    }

    public final Option getInstrumentId() {
        return this.instrumentId;
    }

    /**
     * Only the five filters are compared, since the static queryDocument is shared. Two queries
     * with equal filters are therefore equal even if they are different objects.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenOrdersQuery2)) {
            return false;
        }
        OpenOrdersQuery2 openOrdersQuery2 = (OpenOrdersQuery2) other;
        if (!Intrinsics.areEqual(this.instrumentId, openOrdersQuery2.instrumentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, openOrdersQuery2.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.side, openOrdersQuery2.side)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pager, openOrdersQuery2.pager)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateRange, openOrdersQuery2.dateRange)) {
            return false;
        }
        return true;
    }

    public final Option getPager() {
        return this.pager;
    }

    public final Option getSide() {
        return this.side;
    }

    public final Option getStatus() {
        return this.status;
    }

    public int hashCode() {
        // The five filters are folded with multiplier 31 in declaration order. For example, if
        // every filter hashed to 0 except dateRange with 5, the result is 5; if only pager hashed
        // to 1, the result is 31.
        return (((((((this.instrumentId.hashCode() * 31) + this.status.hashCode()) * 31) + this.side.hashCode()) * 31) + this.pager.hashCode()) * 31) + this.dateRange.hashCode();
    }

    @Override
    public String id() {
        // The same fixed string is returned for every instance, independent of the filter values.
        return "f43ef6078b84cd419052815a69bfa1048886dcd73a9ec43a25fec70fb406f4ac";
    }

    @Override
    public String name() {
        // Matches the operation name declared after the query keyword in queryText; renaming one
        // without the other makes them disagree.
        return "OpenOrders";
    }

    public String toString() {
        // Prints OpenOrdersQuery rather than the class name OpenOrdersQuery2, with snake_case
        // labels for the filters.
        return "OpenOrdersQuery(instrument_id=" + this.instrumentId + ", status=" + this.status + ", side=" + this.side + ", pager=" + this.pager + ", dateRange=" + this.dateRange + ")";
    }

    /**
     * Holds the query text. The constructor taking a DefaultConstructorMarker only delegates to
     * the no-argument constructor, and the static field calls it with null.
     */
    public static final class QueryDocument {
        public QueryDocument() {
        }

        public /* synthetic */ QueryDocument(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String queryText() {
            // Every variable type lacks the non-null marker, so the server accepts any filter
            // being omitted. The selection list lines up with the parameters of the
            // OpenMarginOrder constructor, so adding a selected field needs a matching field there
            // to be kept.
            return "query OpenOrders($instrument_id: String, $status: MarginOrderStatus, $side: MarginPositionSide, $pager: PagerInput, $dateRange: DateRangeInput) { open_margin_orders(instrument_id: $instrument_id, status: $status, side: $side, pager: $pager, dateRange: $dateRange) { margin_order_id margin_position_id instrument_id side type status time_in_force leverage quantity executed_quantity fee_amount price limit_price message stop_loss take_profit ask bid cross_quote_price fee_amount created_at_iso updated_at_iso expires_at_iso } }";
        }
    }

    /**
     * The result of the query's single top-level field, open_margin_orders.
     */
    public static final class OpenOrdersData implements com.apollographql.apollo3.api.Query.Data {
        public final List openMarginOrders;

        public OpenOrdersData(List open_margin_orders) {
            // A null list throws, so the response must carry the list even when it has no orders;
            // an empty list is allowed.
            Intrinsics.checkNotNullParameter(open_margin_orders, "open_margin_orders");
            this.openMarginOrders = open_margin_orders;
        }

        public final List getOpenMarginOrders() {
            return this.openMarginOrders;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenOrdersData)) {
                return false;
            }
            OpenOrdersData openOrdersData = (OpenOrdersData) other;
            if (!Intrinsics.areEqual(this.openMarginOrders, openOrdersData.openMarginOrders)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Delegates to the list's hashCode, so equal lists of equal rows give equal hashes.
            return this.openMarginOrders.hashCode();
        }

        public String toString() {
            // Prints the label Data with the snake_case field name, not OpenOrdersData.
            return "Data(open_margin_orders=" + this.openMarginOrders + ")";
        }
    }

    /**
     * One open margin order row. The constructor null-checks the non-null String and enum fields.
     * margin_position_id, message, expiresAtIso and every boxed Double may be null, while
     * leverage, quantity and executedQuantity are primitives and always hold a value.
     */
    public static final class OpenMarginOrder {
        public final Double ask;
        public final Double bid;
        public final String createdAtIso;
        public final Double crossQuotePrice;
        public final double executedQuantity;
        public final String expiresAtIso;
        public final Double feeAmount;

        public final String instrumentId;
        public final int leverage;
        public final Double limitPrice;
        public final String marginOrderId;
        public final String marginPositionId;
        public final String message;
        public final Double price;
        public final double quantity;
        public final MarginPositionSide side;
        public final MarginOrderStatus status;
        public final Double stopLoss;
        public final Double takeProfit;
        public final MarginOrderTimeInForce timeInForce;
        public final MarginOrderType type;
        public final String updatedAtIso;

        /**
         * Parameters follow the order in which the query text selects the fields, not the field
         * declaration order above. Callers must pass arguments in this order, which places
         * limit_price before message and the three ISO timestamps last.
         */
        public OpenMarginOrder(String margin_order_id, String margin_position_id, String instrument_id, MarginPositionSide side, MarginOrderType type, MarginOrderStatus status, MarginOrderTimeInForce time_in_force, int leverage, double quantity, double executed_quantity, Double fee_amount, Double price, Double limit_price, String message, Double stop_loss, Double take_profit, Double ask, Double bid, Double cross_quote_price, String created_at_iso, String updated_at_iso, String expiresAtIso) {
            Intrinsics.checkNotNullParameter(margin_order_id, "margin_order_id");
            Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
            Intrinsics.checkNotNullParameter(side, "side");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(time_in_force, "time_in_force");
            // Both timestamps are required here, while expiresAtIso is left unchecked and may be
            // null.
            Intrinsics.checkNotNullParameter(created_at_iso, "created_at_iso");
            Intrinsics.checkNotNullParameter(updated_at_iso, "updated_at_iso");
            this.marginOrderId = margin_order_id;
            this.marginPositionId = margin_position_id;
            this.instrumentId = instrument_id;
            this.side = side;
            this.type = type;
            this.status = status;
            this.timeInForce = time_in_force;
            this.leverage = leverage;
            this.quantity = quantity;
            this.executedQuantity = executed_quantity;
            this.feeAmount = fee_amount;
            this.price = price;
            this.limitPrice = limit_price;
            this.message = message;
            this.stopLoss = stop_loss;
            this.takeProfit = take_profit;
            this.ask = ask;
            this.bid = bid;
            this.crossQuotePrice = cross_quote_price;
            this.createdAtIso = created_at_iso;
            this.updatedAtIso = updated_at_iso;
            this.expiresAtIso = expiresAtIso;
        }

        public final Double getAsk() {
            return this.ask;
        }

        public final Double getBid() {
            return this.bid;
        }

        public final String getCreatedAtIso() {
            return this.createdAtIso;
        }

        public final Double getCrossQuotePrice() {
            return this.crossQuotePrice;
        }

        public final double getExecutedQuantity() {
            return this.executedQuantity;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenMarginOrder)) {
                return false;
            }
            OpenMarginOrder openMarginOrder = (OpenMarginOrder) other;
            // The fields are compared in the same order as the constructor parameters, and the
            // first mismatch returns false.
            if (!Intrinsics.areEqual(this.marginOrderId, openMarginOrder.marginOrderId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.marginPositionId, openMarginOrder.marginPositionId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.instrumentId, openMarginOrder.instrumentId)) {
                return false;
            }
            // Enum values are singletons, so identity comparison is enough for side, type, status
            // and time in force.
            if (this.side != openMarginOrder.side) {
                return false;
            }
            if (this.type != openMarginOrder.type) {
                return false;
            }
            if (this.status != openMarginOrder.status) {
                return false;
            }
            if (this.timeInForce != openMarginOrder.timeInForce) {
                return false;
            }
            if (this.leverage != openMarginOrder.leverage) {
                return false;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
            // which keeps equals consistent with Double.hashCode.
            if (Double.compare(this.quantity, openMarginOrder.quantity) != 0) {
                return false;
            }
            if (Double.compare(this.executedQuantity, openMarginOrder.executedQuantity) != 0) {
                return false;
            }
            // Boxed Doubles go through equals, which behaves like Double.compare, and both being
            // null also counts as equal.
            if (!Intrinsics.areEqual(this.feeAmount, openMarginOrder.feeAmount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.price, openMarginOrder.price)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.limitPrice, openMarginOrder.limitPrice)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, openMarginOrder.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.stopLoss, openMarginOrder.stopLoss)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.takeProfit, openMarginOrder.takeProfit)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ask, openMarginOrder.ask)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bid, openMarginOrder.bid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.crossQuotePrice, openMarginOrder.crossQuotePrice)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.createdAtIso, openMarginOrder.createdAtIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.updatedAtIso, openMarginOrder.updatedAtIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.expiresAtIso, openMarginOrder.expiresAtIso)) {
                return false;
            }
            return true;
        }

        public final String getExpiresAtIso() {
            return this.expiresAtIso;
        }

        public final Double getFeeAmount() {
            return this.feeAmount;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public int hashCode() {
            // Stays 0 when expiresAtIso is null, the same 0 that every other nullable field
            // contributes.
            int expiresHash = 0;
            // A null marginPositionId adds 0. The whole method is one fold, hash = hash * 31 +
            // fieldHash, over the fields in constructor order, split across locals.
            int idsHash = (((this.marginOrderId.hashCode() * 31) + ((this.marginPositionId == null) ? 0 : this.marginPositionId.hashCode())) * 31) + this.instrumentId.hashCode();
            int sideHash = this.side.hashCode();
            int statusHash = (((((idsHash * 31) + sideHash) * 31) + this.type.hashCode()) * 31) + this.status.hashCode();
            // Integer.hashCode and Double.hashCode give the primitive's standard hash without
            // boxing. The trailing * 31 makes room for executedQuantity, added on the next line.
            int quantityHash = ((((((statusHash * 31) + this.timeInForce.hashCode()) * 31) + Integer.hashCode(this.leverage)) * 31) + Double.hashCode(this.quantity)) * 31;
            int feeHash = (((quantityHash + Double.hashCode(this.executedQuantity)) * 31) + ((this.feeAmount == null) ? 0 : this.feeAmount.hashCode())) * 31;
            // Each nullable Double adds 0 when null, so a row with no fee and no price hashes the
            // same as a row with both fields null, as equals requires.
            int priceHash = (feeHash + ((this.price == null) ? 0 : this.price.hashCode())) * 31;
            int messageHash = ((priceHash + ((this.limitPrice == null) ? 0 : this.limitPrice.hashCode())) * 31) + ((this.message == null) ? 0 : this.message.hashCode());
            int takeProfitHash = (((messageHash * 31) + ((this.stopLoss == null) ? 0 : this.stopLoss.hashCode())) * 31) + ((this.takeProfit == null) ? 0 : this.takeProfit.hashCode());
            int shiftedTakeProfit = takeProfitHash * 31;
            int askHash = shiftedTakeProfit + ((this.ask == null) ? 0 : this.ask.hashCode());
            int shiftedAsk = askHash * 31;
            int bidHash = shiftedAsk + ((this.bid == null) ? 0 : this.bid.hashCode());
            // shift is just the multiplier 31 kept in a local. For example, with bidHash 2 and a
            // null crossQuotePrice, crossQuoteHash = 2 * 31 + 0 = 62.
            int shift = 31;
            int shiftedBid = bidHash * shift;
            int crossQuoteHash = shiftedBid + ((this.crossQuotePrice == null) ? 0 : this.crossQuotePrice.hashCode());
            int shiftedCrossQuote = crossQuoteHash * shift;
            // createdAtIso and updatedAtIso are non-null, so their hashCode is called without a
            // null guard.
            int createdHash = (shiftedCrossQuote + this.createdAtIso.hashCode()) * shift;
            int updatedHash = createdHash + this.updatedAtIso.hashCode();
            int shiftedUpdated = updatedHash * shift;

            String expires = this.expiresAtIso;

            if (expires != null) {
                expiresHash = expires.hashCode();
            }

            // Int overflow wraps silently throughout, so large or negative results are normal.
            int result = shiftedUpdated + expiresHash;

            return result;
        }

        public final int getLeverage() {
            return this.leverage;
        }

        public final Double getLimitPrice() {
            return this.limitPrice;
        }

        public final String getMarginOrderId() {
            return this.marginOrderId;
        }

        public final String getMarginPositionId() {
            return this.marginPositionId;
        }

        public final String getMessage() {
            return this.message;
        }

        public final Double getPrice() {
            return this.price;
        }

        public final double getQuantity() {
            return this.quantity;
        }

        public final MarginPositionSide getSide() {
            return this.side;
        }

        public final MarginOrderStatus getStatus() {
            return this.status;
        }

        public final Double getStopLoss() {
            return this.stopLoss;
        }

        public final Double getTakeProfit() {
            return this.takeProfit;
        }

        public final MarginOrderTimeInForce getTimeInForce() {
            return this.timeInForce;
        }

        public String toString() {
            // The labels use the snake_case names from the query selection, and the type appears
            // as Open_margin_order.
            return "Open_margin_order(margin_order_id=" + this.marginOrderId + ", margin_position_id=" + this.marginPositionId + ", instrument_id=" + this.instrumentId + ", side=" + this.side + ", type=" + this.type + ", status=" + this.status + ", time_in_force=" + this.timeInForce + ", leverage=" + this.leverage + ", quantity=" + this.quantity + ", executed_quantity=" + this.executedQuantity + ", fee_amount=" + this.feeAmount + ", price=" + this.price + ", limit_price=" + this.limitPrice + ", message=" + this.message + ", stop_loss=" + this.stopLoss + ", take_profit=" + this.takeProfit + ", ask=" + this.ask + ", bid=" + this.bid + ", cross_quote_price=" + this.crossQuotePrice + ", created_at_iso=" + this.createdAtIso + ", updated_at_iso=" + this.updatedAtIso + ", expires_at_iso=" + this.expiresAtIso + ")";
        }
        public final MarginOrderType getType() { return this.type; }
        public final String getUpdatedAtIso() { return this.updatedAtIso; }
    }
}
