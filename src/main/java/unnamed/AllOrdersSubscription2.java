/*
 * Describes a GraphQL subscription named AllOrders that takes no variables and delivers margin
 * order updates. The operation object supplies the query text held by its companion, a constant id
 * and name, and the adapter that reads each response; serializeVariables writes nothing because
 * the query declares no arguments. Each response is modelled as AllOrdersData wrapping one
 * MarginOrderUpdate, an immutable value object whose constructor rejects null for required fields
 * and accepts null for optional ones. All instances of the operation are interchangeable, since
 * equals and hashCode depend only on the class.
 */
package unnamed;

import com.veldefen.ouinex.model.service3.type.MarginOrderStatus;
import com.veldefen.ouinex.model.service3.type.MarginOrderTimeInForce;
import com.veldefen.ouinex.model.service3.type.MarginOrderType;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * AllOrders subscription operation.
 */
public final class AllOrdersSubscription2 implements PortfolioHistoryOperation {
    /**
     * Single shared companion that holds the query text; document() reads the text from here.
     */
    public static final AllOrdersSubscriptionCompanion Companion = new AllOrdersSubscriptionCompanion(null);

    /**
     * Response root for one subscription event. Its only field is the update from the
     * margin_order_update selection, and that update may not be null.
     */
    public static final class AllOrdersData implements com.apollographql.apollo3.api.Subscription.Data {
        

        public final MarginOrderUpdate marginOrderUpdate;

        public AllOrdersData(final MarginOrderUpdate margin_order_update) {
            
            // Fails at once on null, so a response without an update never produces a data object.
            Intrinsics.checkNotNullParameter(margin_order_update, "margin_order_update");
            this.marginOrderUpdate = margin_order_update;
        }

        public final MarginOrderUpdate getMarginOrderUpdate() {
            return this.marginOrderUpdate;
        }

        /**
         * Two data objects are equal when their updates are equal, and that check compares every
         * field of MarginOrderUpdate.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AllOrdersData)) return false;
            final AllOrdersData that = (AllOrdersData) other;
            if (!Intrinsics.areEqual(this.marginOrderUpdate, that.marginOrderUpdate)) return false;
            return true;
        }

        public int hashCode() {
            // Consistent with equals: the hash is the update's hash, which is never null because
            // the constructor rejects null.
            return marginOrderUpdate.hashCode();
        }

        public String toString() {
            return "Data(margin_order_update=" + marginOrderUpdate + ")";
        }
    }

    /**
     * One margin order as reported by the subscription. Nine reference fields must be non-null,
     * eleven may be null, and three primitives (leverage, quantity, executedQuantity) always hold
     * a value. All fields are final and set only in the constructor.
     */
    public static final class MarginOrderUpdate {
        

        public final String marginOrderId;
        public final String marginPositionId;
        public final String instrumentId;
        public final MarginPositionSide side;
        public final MarginOrderType type;
        public final MarginOrderStatus status;
        public final MarginOrderTimeInForce timeInForce;
        /**
         * Leverage and the two quantities are primitives, so unlike the Double fields below they
         * can never be null and must always be supplied.
         */
        public final int leverage;
        public final double quantity;
        public final double executedQuantity;
        /**
         * The boxed Double fields from here on may be null. equals treats two nulls as equal, and
         * hashCode counts a null as 0.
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
         * Timestamps are kept as the raw strings received, and nothing in this class parses or
         * orders them. Only expiresAtIso may be null.
         */
        public final String createdAtIso;
        public final String updatedAtIso;
        public final String expiresAtIso;
        public final String userId;

        public MarginOrderUpdate(final String margin_order_id, final String margin_position_id, final String instrument_id, final MarginPositionSide side, final MarginOrderType type, final MarginOrderStatus status, final MarginOrderTimeInForce time_in_force, final int leverage, final double quantity, final double executed_quantity, final Double fee_amount, final Double price, final Double limit_price, final String message, final Double stop_loss, final Double take_profit, final Double ask, final Double bid, final Double cross_quote_price, final String created_at_iso, final String updated_at_iso, final String expires_at_iso, final String user_id) {
            
            Intrinsics.checkNotNullParameter(margin_order_id, "margin_order_id");
            this.marginOrderId = margin_order_id;
            
            // There is no null check here, so this field may be null. equals and hashCode both
            // handle that case.
            this.marginPositionId = margin_position_id;
            
            Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
            this.instrumentId = instrument_id;
            
            Intrinsics.checkNotNullParameter(side, "side");
            this.side = side;
            
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
            
            Intrinsics.checkNotNullParameter(status, "status");
            this.status = status;
            
            Intrinsics.checkNotNullParameter(time_in_force, "time_in_force");
            this.timeInForce = time_in_force;
            // Primitive and nullable values are stored without checks, so negative or NaN
            // quantities are kept exactly as given.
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
            
            // Each check sits just before its assignment. The first null required argument in
            // parameter order is therefore the one reported by name.
            Intrinsics.checkNotNullParameter(created_at_iso, "created_at_iso");
            this.createdAtIso = created_at_iso;
            
            Intrinsics.checkNotNullParameter(updated_at_iso, "updated_at_iso");
            this.updatedAtIso = updated_at_iso;
            this.expiresAtIso = expires_at_iso;
            
            Intrinsics.checkNotNullParameter(user_id, "user_id");
            this.userId = user_id;
        }

        public final String getMarginOrderId() {
            return this.marginOrderId;
        }

        public final String getMarginPositionId() {
            return this.marginPositionId;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public final MarginPositionSide getSide() {
            return this.side;
        }

        public final MarginOrderType getType() {
            return this.type;
        }

        public final MarginOrderStatus getStatus() {
            return this.status;
        }

        public final MarginOrderTimeInForce getTimeInForce() {
            return this.timeInForce;
        }

        public final int getLeverage() {
            return this.leverage;
        }

        public final double getQuantity() {
            return this.quantity;
        }

        public final double getExecutedQuantity() {
            return this.executedQuantity;
        }

        public final Double getFeeAmount() {
            return this.feeAmount;
        }

        public final Double getPrice() {
            return this.price;
        }

        public final Double getLimitPrice() {
            return this.limitPrice;
        }

        public final String getMessage() {
            return this.message;
        }

        public final Double getStopLoss() {
            return this.stopLoss;
        }

        public final Double getTakeProfit() {
            return this.takeProfit;
        }

        public final Double getAsk() {
            return this.ask;
        }

        public final Double getBid() {
            return this.bid;
        }

        public final Double getCrossQuotePrice() {
            return this.crossQuotePrice;
        }

        public final String getCreatedAtIso() {
            return this.createdAtIso;
        }

        public final String getUpdatedAtIso() {
            return this.updatedAtIso;
        }

        public final String getExpiresAtIso() {
            return this.expiresAtIso;
        }

        public final String getUserId() {
            return this.userId;
        }

        /**
         * Compares every field in declaration order and returns false at the first difference.
         * References go through Intrinsics.areEqual, which treats two nulls as equal; enum fields
         * are compared by identity.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MarginOrderUpdate)) return false;
            final MarginOrderUpdate that = (MarginOrderUpdate) other;
            if (!Intrinsics.areEqual(this.marginOrderId, that.marginOrderId)) return false;
            if (!Intrinsics.areEqual(this.marginPositionId, that.marginPositionId)) return false;
            if (!Intrinsics.areEqual(this.instrumentId, that.instrumentId)) return false;
            if (this.side != that.side) return false;
            if (this.type != that.type) return false;
            if (this.status != that.status) return false;
            if (this.timeInForce != that.timeInForce) return false;
            if (this.leverage != that.leverage) return false;
            // Uses Double.compare instead of == so that NaN equals NaN and 0.0 differs from -0.0.
            // This matches Double.equals on the boxed fields and Double.hashCode below.
            if (Double.compare(this.quantity, that.quantity) != 0) return false;
            if (Double.compare(this.executedQuantity, that.executedQuantity) != 0) return false;
            if (!Intrinsics.areEqual(this.feeAmount, that.feeAmount)) return false;
            if (!Intrinsics.areEqual(this.price, that.price)) return false;
            if (!Intrinsics.areEqual(this.limitPrice, that.limitPrice)) return false;
            if (!Intrinsics.areEqual(this.message, that.message)) return false;
            if (!Intrinsics.areEqual(this.stopLoss, that.stopLoss)) return false;
            if (!Intrinsics.areEqual(this.takeProfit, that.takeProfit)) return false;
            if (!Intrinsics.areEqual(this.ask, that.ask)) return false;
            if (!Intrinsics.areEqual(this.bid, that.bid)) return false;
            if (!Intrinsics.areEqual(this.crossQuotePrice, that.crossQuotePrice)) return false;
            if (!Intrinsics.areEqual(this.createdAtIso, that.createdAtIso)) return false;
            if (!Intrinsics.areEqual(this.updatedAtIso, that.updatedAtIso)) return false;
            if (!Intrinsics.areEqual(this.expiresAtIso, that.expiresAtIso)) return false;
            if (!Intrinsics.areEqual(this.userId, that.userId)) return false;
            return true;
        }

        public int hashCode() {
            // Folds the same fields as equals, in the same order, with a multiplier of 31.
            // Nullable fields add 0 when null. Required fields are dereferenced directly because
            // the constructor already ruled out null.
            int result = marginOrderId.hashCode();
            result = 31 * result + ( marginPositionId == null ? 0 : marginPositionId.hashCode() );
            result = 31 * result + instrumentId.hashCode();
            result = 31 * result + side.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + status.hashCode();
            result = 31 * result + timeInForce.hashCode();
            result = 31 * result + Integer.hashCode(leverage);
            result = 31 * result + Double.hashCode(quantity);
            result = 31 * result + Double.hashCode(executedQuantity);
            result = 31 * result + ( feeAmount == null ? 0 : feeAmount.hashCode() );
            result = 31 * result + ( price == null ? 0 : price.hashCode() );
            result = 31 * result + ( limitPrice == null ? 0 : limitPrice.hashCode() );
            result = 31 * result + ( message == null ? 0 : message.hashCode() );
            result = 31 * result + ( stopLoss == null ? 0 : stopLoss.hashCode() );
            result = 31 * result + ( takeProfit == null ? 0 : takeProfit.hashCode() );
            result = 31 * result + ( ask == null ? 0 : ask.hashCode() );
            result = 31 * result + ( bid == null ? 0 : bid.hashCode() );
            result = 31 * result + ( crossQuotePrice == null ? 0 : crossQuotePrice.hashCode() );
            result = 31 * result + createdAtIso.hashCode();
            result = 31 * result + updatedAtIso.hashCode();
            result = 31 * result + ( expiresAtIso == null ? 0 : expiresAtIso.hashCode() );
            result = 31 * result + userId.hashCode();
            return result;
        }

        public String toString() {
            return "Margin_order_update(margin_order_id=" + marginOrderId + ", margin_position_id=" + marginPositionId + ", instrument_id=" + instrumentId + ", side=" + side + ", type=" + type + ", status=" + status + ", time_in_force=" + timeInForce + ", leverage=" + leverage + ", quantity=" + quantity + ", executed_quantity=" + executedQuantity + ", fee_amount=" + feeAmount + ", price=" + price + ", limit_price=" + limitPrice + ", message=" + message + ", stop_loss=" + stopLoss + ", take_profit=" + takeProfit + ", ask=" + ask + ", bid=" + bid + ", cross_quote_price=" + crossQuotePrice + ", created_at_iso=" + createdAtIso + ", updated_at_iso=" + updatedAtIso + ", expires_at_iso=" + expiresAtIso + ", user_id=" + userId + ")";
        }
    }

    /**
     * Holds the subscription's query text. The constructor that takes a DefaultConstructorMarker
     * only forwards to the no-argument one, so the marker is ignored and may be null, as it is in
     * the Companion field.
     */
    public static final class AllOrdersSubscriptionCompanion {
        public AllOrdersSubscriptionCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public AllOrdersSubscriptionCompanion() {
        }

        public final java.lang.String getDocument() { 
            // The selection set names the snake_case fields that MarginOrderUpdate mirrors. The
            // server sends only selected fields, so a field added to the class also needs an entry
            // here.
            return "subscription AllOrders { margin_order_update { margin_order_id margin_position_id instrument_id side type status time_in_force leverage quantity executed_quantity fee_amount price limit_price message stop_loss take_profit ask bid cross_quote_price fee_amount created_at_iso updated_at_iso expires_at_iso user_id } }";
        }
    }

    /**
     * The query declares no variables, so nothing is written. The null checks still reject missing
     * arguments.
     */
    @Override
    public void serializeVariables(final JsonWriter writer, final com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public ValueAdapter adapter() {
        // Each response is read through MarginOrderUpdateAdapter.INSTANCE, wrapped by
        // Adapters.obj.
        return Adapters.obj$default(MarginOrderUpdateAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() { 
        // Always returns the companion's constant text, so every instance reports the same
        // document.
        return AllOrdersSubscription2.Companion.getDocument();
    }

    @Override
    public boolean equals(final Object other) {
        // Equality depends only on the runtime class, so any two instances are equal. Subclasses
        // cannot take part because the class is final.
        return other != null && other.getClass() == AllOrdersSubscription2.class;
    }

    @Override
    public int hashCode() {
        // Uses the hash of the Kotlin class object, which is identical for all instances and so
        // stays consistent with equals.
        return Reflection.getOrCreateKotlinClass(AllOrdersSubscription2.class).hashCode();
    }

    @Override
    public String id() { 
        // A constant identifier returned unchanged by every instance; it is not computed from the
        // document at run time.
        return "5c2ca8d78c8b57ed12ff8fe46cf17cd629efb1060db55091557cea297a59b15a";
    }

    @Override
    public String name() { 
        // The operation name, matching the name declared in the query text.
        return "AllOrders";
    }
}
