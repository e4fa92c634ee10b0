/*
 * Apollo GraphQL mutation that places a margin order. The object holds the mutation's variables:
 * instrument, quantity, order type, side and leverage are required, and six more values are
 * wrapped in Option. serializeVariables hands the whole object to OrderInputAdapter to write those
 * variables. document() supplies the mutation text kept in Companion, and adapter() parses the
 * response into Data, which holds a single CreateMarginOrder. equals and hashCode cover all eleven
 * variables, so two mutations with the same inputs are equal.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Mutation;
import com.veldefen.ouinex.model.service3.type.MarginOrderStatus;
import com.veldefen.ouinex.model.service3.type.MarginOrderTimeInForce;
import com.veldefen.ouinex.model.service3.type.MarginOrderType;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateOrderMutation2 implements fp2 {
    /**
     * Single shared Companion; it only serves the operation text.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Sent as $instrument_id, which the document declares as String! (required).
     */
    public final String instrumentId;
    /**
     * Sent as $quantity, declared Float!; kept as a primitive double, so it can never be null.
     */
    public final double quantity;
    public final MarginOrderType type;
    public final MarginPositionSide side;
    /**
     * Sent as $leverage, declared Int!.
     */
    public final int leverage;
    /**
     * The six Option fields correspond to the variables the document declares without "!":
     * $margin_position_id, $price, $stop_loss, $take_profit, $time_in_force and $expires_at. The
     * Option object itself must not be null, as the constructor checks.
     */
    public final Option marginPositionId;
    public final Option price;
    public final Option stopLoss;
    public final Option takeProfit;
    public final Option timeInForce;
    public final Option expiresAt;

    public CreateOrderMutation2(String instrument_id, double quantity, MarginOrderType type, MarginPositionSide side,
            int leverage, Option margin_position_id, Option price, Option stop_loss, Option take_profit,
            Option time_in_force, Option expires_at) {
        // Each reference parameter is checked before any field is set, so a null argument fails at
        // construction with the parameter's name and no half-built object escapes. quantity and
        // leverage are primitives and need no check.
        Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(side, "side");
        Intrinsics.checkNotNullParameter(margin_position_id, "margin_position_id");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(stop_loss, "stop_loss");
        Intrinsics.checkNotNullParameter(take_profit, "take_profit");
        Intrinsics.checkNotNullParameter(time_in_force, "time_in_force");
        Intrinsics.checkNotNullParameter(expires_at, "expires_at");
        this.instrumentId = instrument_id;
        this.quantity = quantity;
        this.type = type;
        this.side = side;
        this.leverage = leverage;
        this.marginPositionId = margin_position_id;
        this.price = price;
        this.stopLoss = stop_loss;
        this.takeProfit = take_profit;
        this.timeInForce = time_in_force;
        this.expiresAt = expires_at;
    }

    /**
     * All variable writing is delegated. The adapter receives this whole object and reads its
     * fields, so any field added here must also be written there to reach the server.
     */
    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        OrderInputAdapter.instance.write(writer, customScalarAdapters, this);
    }

    @Override
    public ValueAdapter adapter() {
        // Responses are parsed by CreateOrderDataAdapter, wrapped through
        // Adapters.obj$default.
        return Adapters.obj$default(CreateMarginOrderAdapter.INSTANCE, false, 1, null);
    }

    /**
     * The $-names declared in this text are the names the server expects in the serialized
     * variables, so they have to match what serializeVariables writes.
     */
    @Override
    public String document() {
        return Companion.getOperationDocument();
    }

    public final Option getExpiresAt() {
        return expiresAt;
    }

    public final String getInstrumentId() {
        return instrumentId;
    }

    /**
     * Enums are compared by identity. quantity goes through Double.compare, so NaN equals NaN and
     * 0.0 differs from -0.0. This matches Double.hashCode below and keeps equals and hashCode
     * consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreateOrderMutation2)) {
            return false;
        }
        CreateOrderMutation2 other = (CreateOrderMutation2) o;
        if (!Intrinsics.areEqual(instrumentId, other.instrumentId)) {
            return false;
        }
        if (Double.compare(quantity, other.quantity) != 0) {
            return false;
        }
        if (type != other.type) {
            return false;
        }
        if (side != other.side) {
            return false;
        }
        if (leverage != other.leverage) {
            return false;
        }
        // Intrinsics.areEqual calls equals on the Option values, so equality of the optional
        // variables depends on Option's own equals.
        if (!Intrinsics.areEqual(marginPositionId, other.marginPositionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(price, other.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(stopLoss, other.stopLoss)) {
            return false;
        }
        if (!Intrinsics.areEqual(takeProfit, other.takeProfit)) {
            return false;
        }
        if (!Intrinsics.areEqual(timeInForce, other.timeInForce)) {
            return false;
        }
        if (!Intrinsics.areEqual(expiresAt, other.expiresAt)) {
            return false;
        }
        return true;
    }

    public final int getLeverage() {
        return leverage;
    }

    public final Option getMarginPositionId() {
        return marginPositionId;
    }

    public final Option getPrice() {
        return price;
    }

    /**
     * Folds the same eleven fields in equals order with multiplier 31, so equal objects always
     * hash equally. No null checks are needed because the constructor rejects nulls for every
     * reference field.
     */
    @Override
    public int hashCode() {
        return (((((((((instrumentId.hashCode() * 31 + Double.hashCode(quantity)) * 31 + type.hashCode()) * 31
                + side.hashCode()) * 31 + Integer.hashCode(leverage)) * 31 + marginPositionId.hashCode()) * 31
                + price.hashCode()) * 31 + stopLoss.hashCode()) * 31 + takeProfit.hashCode()) * 31
                + timeInForce.hashCode()) * 31 + expiresAt.hashCode();
    }

    public final double getQuantity() {
        return quantity;
    }

    /**
     * Fixed string for this operation. It does not change with the variable values, so every
     * CreateOrder request reports the same id.
     */
    @Override
    public String id() {
        return "ecb28970ffb92401a3b950cd010b83147844b35af49fdbadf925b6c60e5dfe0c";
    }

    public final MarginPositionSide getSide() {
        return side;
    }

    public final Option getStopLoss() {
        return stopLoss;
    }

    public final Option getTakeProfit() {
        return takeProfit;
    }

    public final Option getTimeInForce() {
        return timeInForce;
    }

    public final MarginOrderType getType() {
        return type;
    }

    /**
     * Matches the operation name written after "mutation" in the document text.
     */
    @Override
    public String name() {
        return "CreateOrder";
    }

    @Override
    public String toString() {
        // Labels use the document's snake_case variable names rather than the Java field names.
        return "CreateOrderMutation(instrument_id=" + instrumentId + ", quantity=" + quantity + ", type=" + type
                + ", side=" + side + ", leverage=" + leverage + ", margin_position_id=" + marginPositionId
                + ", price=" + price + ", stop_loss=" + stopLoss + ", take_profit=" + takeProfit
                + ", time_in_force=" + timeInForce + ", expires_at=" + expiresAt + ")";
    }

    /**
     * The DefaultConstructorMarker constructor only forwards to the no-arg one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}

        /**
         * In the text, variables marked "!" are required and the rest may be null. The field list
         * inside create_margin_order is exactly what CreateMarginOrder stores, in the same order
         * as its constructor parameters.
         */
        public final String getOperationDocument() {
            return "mutation CreateOrder($instrument_id: String!, $quantity: Float!, $type: MarginOrderType!, $side: MarginPositionSide!, $leverage: Int!, $margin_position_id: String, $price: Float, $stop_loss: Float, $take_profit: Float, $time_in_force: MarginOrderTimeInForce, $expires_at: String) { create_margin_order(instrument_id: $instrument_id, type: $type, side: $side, leverage: $leverage, quantity: $quantity, margin_position_id: $margin_position_id, price: $price, stop_loss: $stop_loss, take_profit: $take_profit, time_in_force: $time_in_force, expires_at: $expires_at) { margin_order_id margin_position_id instrument_id side type status time_in_force leverage quantity executed_quantity fee_amount price limit_price message stop_loss take_profit ask bid cross_quote_price created_at_iso updated_at_iso expires_at_iso } }";
        }
    }

    /**
     * Parsed result of the create_margin_order selection: 22 fields, one for each name in the
     * document's selection set.
     */
    public static final class CreateMarginOrder {
        /**
         * Required: checked non-null in the constructor.
         */
        public final String marginOrderId;
        /**
         * Nullable: the order may not be tied to a position.
         */
        public final String marginPositionId;
        public final String instrumentId;
        public final MarginPositionSide side;
        public final MarginOrderType type;
        public final MarginOrderStatus status;
        public final MarginOrderTimeInForce timeInForce;
        /**
         * leverage, quantity and executedQuantity are primitives, so the response must always
         * provide them.
         */
        public final int leverage;
        public final double quantity;
        /**
         * Separate from quantity; compared and hashed as its own field.
         */
        public final double executedQuantity;
        /**
         * The boxed Double fields from here through crossQuotePrice may be null when the server
         * returns no value.
         */
        public final Double feeAmount;
        public final Double price;
        public final Double limitPrice;
        public final String message;
        public final Double stopLoss;
        public final Double takeProfit;
        public final Double ask;
        public final Double bid;
        public final Double crossQuotePrice;
        /**
         * Timestamps are kept as the raw strings from the response and are not parsed here.
         * createdAtIso and updatedAtIso are required, while expiresAtIso may be null.
         */
        public final String createdAtIso;
        public final String updatedAtIso;
        public final String expiresAtIso;

        public CreateMarginOrder(String margin_order_id, String margin_position_id, String instrument_id,
                MarginPositionSide side, MarginOrderType type, MarginOrderStatus status,
                MarginOrderTimeInForce time_in_force, int leverage, double quantity, double executed_quantity,
                Double fee_amount, Double price, Double limit_price, String message, Double stop_loss,
                Double take_profit, Double ask, Double bid, Double cross_quote_price, String created_at_iso,
                String updated_at_iso, String expires_at_iso) {
            // Checks cover the eight reference fields the document marks as always present.
            // margin_position_id, message, expires_at_iso and the Double fields are left unchecked
            // because they may be null.
            Intrinsics.checkNotNullParameter(margin_order_id, "margin_order_id");
            Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
            Intrinsics.checkNotNullParameter(side, "side");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(time_in_force, "time_in_force");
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
            this.expiresAtIso = expires_at_iso;
        }

        public final Double getAsk() {
            return ask;
        }

        public final Double getBid() {
            return bid;
        }

        public final String getCreatedAtIso() {
            return createdAtIso;
        }

        public final Double getCrossQuotePrice() {
            return crossQuotePrice;
        }

        public final double getExecutedQuantity() {
            return executedQuantity;
        }

        /**
         * Compares all 22 fields. Intrinsics.areEqual treats two nulls as equal and null versus a
         * value as different. For boxed Doubles it uses Double.equals, which, like Double.compare,
         * treats NaN as equal to itself.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CreateMarginOrder)) {
                return false;
            }
            CreateMarginOrder other = (CreateMarginOrder) o;
            if (!Intrinsics.areEqual(marginOrderId, other.marginOrderId)) {
                return false;
            }
            if (!Intrinsics.areEqual(marginPositionId, other.marginPositionId)) {
                return false;
            }
            if (!Intrinsics.areEqual(instrumentId, other.instrumentId)) {
                return false;
            }
            if (side != other.side) {
                return false;
            }
            if (type != other.type) {
                return false;
            }
            if (status != other.status) {
                return false;
            }
            if (timeInForce != other.timeInForce) {
                return false;
            }
            if (leverage != other.leverage) {
                return false;
            }
            // Primitive doubles use Double.compare, for consistency with Double.hashCode in
            // hashCode.
            if (Double.compare(quantity, other.quantity) != 0) {
                return false;
            }
            if (Double.compare(executedQuantity, other.executedQuantity) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(feeAmount, other.feeAmount)) {
                return false;
            }
            if (!Intrinsics.areEqual(price, other.price)) {
                return false;
            }
            if (!Intrinsics.areEqual(limitPrice, other.limitPrice)) {
                return false;
            }
            if (!Intrinsics.areEqual(message, other.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(stopLoss, other.stopLoss)) {
                return false;
            }
            if (!Intrinsics.areEqual(takeProfit, other.takeProfit)) {
                return false;
            }
            if (!Intrinsics.areEqual(ask, other.ask)) {
                return false;
            }
            if (!Intrinsics.areEqual(bid, other.bid)) {
                return false;
            }
            if (!Intrinsics.areEqual(crossQuotePrice, other.crossQuotePrice)) {
                return false;
            }
            if (!Intrinsics.areEqual(createdAtIso, other.createdAtIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(updatedAtIso, other.updatedAtIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(expiresAtIso, other.expiresAtIso)) {
                return false;
            }
            return true;
        }

        public final String getExpiresAtIso() {
            return expiresAtIso;
        }

        public final Double getFeeAmount() {
            return feeAmount;
        }

        public final String getInstrumentId() {
            return instrumentId;
        }

        /**
         * Same 31-multiplier fold as equals, field by field in declaration order. A null field
         * adds 0 but the running value is still multiplied by 31, so position still matters. For
         * example, with every nullable field null, each step is just (previous + 0) * 31.
         */
        @Override
        public int hashCode() {
            // marginOrderId is required, so it is hashed without a null check and starts the fold.
            int result = marginOrderId.hashCode() * 31;
            String marginPositionId = this.marginPositionId;
            // Contribution of a null expiresAtIso at the final step.
            int nullHash = 0;
            // Covers marginPositionId (nullable, 0 when absent) through executedQuantity. The
            // trailing * 31 prepares the slot for feeAmount.
            int withExecutedQuantity = (((((((((result + (marginPositionId == null ? 0 : marginPositionId.hashCode())) * 31
                    + instrumentId.hashCode()) * 31 + side.hashCode()) * 31 + type.hashCode()) * 31 + status.hashCode()) * 31
                    + timeInForce.hashCode()) * 31 + Integer.hashCode(leverage)) * 31 + Double.hashCode(quantity)) * 31
                    + Double.hashCode(executedQuantity)) * 31;
            Double feeAmount = this.feeAmount;
            int withFeeAmount = (withExecutedQuantity + (feeAmount == null ? 0 : feeAmount.hashCode())) * 31;
            Double price = this.price;
            int withPrice = (withFeeAmount + (price == null ? 0 : price.hashCode())) * 31;
            Double limitPrice = this.limitPrice;
            int withLimitPrice = (withPrice + (limitPrice == null ? 0 : limitPrice.hashCode())) * 31;
            String message = this.message;
            int withMessage = (withLimitPrice + (message == null ? 0 : message.hashCode())) * 31;
            Double stopLoss = this.stopLoss;
            int withStopLoss = (withMessage + (stopLoss == null ? 0 : stopLoss.hashCode())) * 31;
            Double takeProfit = this.takeProfit;
            int withTakeProfit = (withStopLoss + (takeProfit == null ? 0 : takeProfit.hashCode())) * 31;
            Double ask = this.ask;
            int withAsk = (withTakeProfit + (ask == null ? 0 : ask.hashCode())) * 31;
            Double bid = this.bid;
            int withBid = (withAsk + (bid == null ? 0 : bid.hashCode())) * 31;
            Double crossQuotePrice = this.crossQuotePrice;
            // createdAtIso and updatedAtIso are required and need no null check. Only
            // crossQuotePrice in this group can be null.
            int withUpdatedAtIso = (((withBid + (crossQuotePrice == null ? 0 : crossQuotePrice.hashCode())) * 31
                    + createdAtIso.hashCode()) * 31 + updatedAtIso.hashCode()) * 31;
            String expiresAtIso = this.expiresAtIso;
            // The last field is added without a trailing * 31, which ends the fold.
            return withUpdatedAtIso + (expiresAtIso != null ? expiresAtIso.hashCode() : nullHash);
        }

        public final int getLeverage() {
            return leverage;
        }

        public final Double getLimitPrice() {
            return limitPrice;
        }

        public final String getMarginOrderId() {
            return marginOrderId;
        }

        public final String getMarginPositionId() {
            return marginPositionId;
        }

        public final String getMessage() {
            return message;
        }

        public final Double getPrice() {
            return price;
        }

        public final double getQuantity() {
            return quantity;
        }

        public final MarginPositionSide getSide() {
            return side;
        }

        public final MarginOrderStatus getStatus() {
            return status;
        }

        public final Double getStopLoss() {
            return stopLoss;
        }

        public final Double getTakeProfit() {
            return takeProfit;
        }

        public final MarginOrderTimeInForce getTimeInForce() {
            return timeInForce;
        }

        @Override
        public String toString() {
            // The label follows the GraphQL field name create_margin_order, and the keys follow
            // the document's snake_case names.
            return "Create_margin_order(margin_order_id=" + marginOrderId + ", margin_position_id=" + marginPositionId
                    + ", instrument_id=" + instrumentId + ", side=" + side + ", type=" + type + ", status=" + status
                    + ", time_in_force=" + timeInForce + ", leverage=" + leverage + ", quantity=" + quantity
                    + ", executed_quantity=" + executedQuantity + ", fee_amount=" + feeAmount + ", price=" + price
                    + ", limit_price=" + limitPrice + ", message=" + message + ", stop_loss=" + stopLoss
                    + ", take_profit=" + takeProfit + ", ask=" + ask + ", bid=" + bid + ", cross_quote_price="
                    + crossQuotePrice + ", created_at_iso=" + createdAtIso + ", updated_at_iso=" + updatedAtIso
                    + ", expires_at_iso=" + expiresAtIso + ")";
        }

        public final MarginOrderType getType() {
            return type;
        }

        public final String getUpdatedAtIso() {
            return updatedAtIso;
        }
    }

    /**
     * Top-level response data. The single create_margin_order result is required, so a response
     * without it fails in the constructor check.
     */
    public static final class Data implements Mutation.Data {
        public final CreateMarginOrder createMarginOrder;

        public Data(CreateMarginOrder create_margin_order) {
            Intrinsics.checkNotNullParameter(create_margin_order, "create_margin_order");
            this.createMarginOrder = create_margin_order;
        }

        public final CreateMarginOrder getCreateMarginOrder() {
            return createMarginOrder;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Data)) {
                return false;
            }
            Data other = (Data) o;
            if (!Intrinsics.areEqual(createMarginOrder, other.createMarginOrder)) {
                return false;
            }
            return true;
        }

        /**
         * Delegates to the order's hash, consistent with equals comparing only that field.
         */
        @Override
        public int hashCode() {
            return createMarginOrder.hashCode();
        }

        @Override
        public String toString() {
            return "Data(create_margin_order=" + createMarginOrder + ")";
        }
    }
}
