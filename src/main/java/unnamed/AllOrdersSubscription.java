/*
 * Defines the AllOrders GraphQL subscription for an Apollo client, together with the typed objects
 * its result is read into. The query text lives in the shared Companion and is returned by
 * document(). The operation takes no variables, so serializeVariables writes nothing, and
 * adapter() builds the result adapter from AllOrdersDataAdapter. A result is a Data holding one
 * AllOrder, which holds lists of Fee and Trade. Each of these three model classes has only final
 * fields, null-checks its required constructor arguments and defines value-based equals, hashCode
 * and toString over every field.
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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Has no instance state, so all instances are interchangeable; equals and hashCode at the bottom
 * rely on that.
 */
public final class AllOrdersSubscription implements PortfolioHistoryOperation {

    /**
     * The single shared holder of the query text, created through the marker constructor with a
     * null marker that is never read.
     */
    public static final QueryDocument Companion = new QueryDocument(null);

    public static final class QueryDocument {
        public QueryDocument() {
        }

        /**
         * The selection lists the order fields, then nested fees and trades blocks. Within each
         * level the fields follow the constructor parameter order of AllOrder, Fee and Trade and
         * use the same snake_case names those constructors give to their null checks. Adding or
         * removing a selected field means changing that class's fields, constructor, equals,
         * hashCode and toString together.
         */
        public final String getQuery() {
            return "subscription AllOrders { all_orders { serial_id order_id client_order_id time_in_force type side status price quantity executed_quantity remaining_quantity quantity_mode instrument_id instrument_strategy_id message version parent_order_id stop_price notes total user_id created_at_iso updated_at_iso expires_at_iso fees { serial_id account_transaction_id parent_transaction_id client_transaction_id user_id account_id payment_id currency_id transaction_class type order_id trade_id conversion_id margin_trade_id amount post_balance comment created_at created_by created_at_iso } trades { serial_id trade_id trade_session_id instrument_id order_id side counter_order_id user_id quantity price created_at quantity_mode created_at_iso } } }";
        }

        /**
         * The marker argument is ignored; this overload only forwards to the no-argument
         * constructor so that a caller passing a DefaultConstructorMarker, as the Companion
         * initializer does with null, can create an instance.
         */
        public QueryDocument(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The root of each result, holding the single all_orders object; it cannot be built with a
     * null one.
     */
    public static final class Data implements com.apollographql.apollo3.api.Subscription.Data {
        public final AllOrder allOrders;

        public Data(AllOrder allOrder) {
            // Throws a NullPointerException naming all_orders when given null, which is what lets
            // hashCode dereference the field without a guard.
            Intrinsics.checkNotNullParameter(allOrder, "all_orders");
            this.allOrders = allOrder;
        }

        public final AllOrder getAllOrders() {
            return this.allOrders;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            // Intrinsics.areEqual is a null-safe equals, so this delegates to AllOrder.equals and
            // its field-by-field comparison.
            if (!Intrinsics.areEqual(this.allOrders, ((Data) obj).allOrders)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Equal Data objects hash alike because this is just the AllOrder hash.
            return this.allOrders.hashCode();
        }

        @Override
        public String toString() {
            // The label uses the GraphQL field name all_orders rather than the Java field name.
            return "Data(all_orders=" + this.allOrders + ")";
        }
    }

    /**
     * One order with its fees and trades. The constructor and hashCode both keep reference fields
     * in two sets. The ones passed to Intrinsics.checkNotNullParameter are hashed without a null guard. The rest may
     * be null and hash to 0: clientOrderId, price, instrumentStrategyId, message, parentOrderId,
     * stopPrice, notes, total and expiresAtIso. Moving a field from one set to the other means
     * changing the constructor and hashCode together.
     */
    public static final class AllOrder {
        public final String clientOrderId;
        public final String createdAtIso;
        public final double executedQuantity;
        public final String expiresAtIso;
        /**
         * Never null after construction but may be empty; an empty fees list still takes part in
         * equals and hashCode like any other list.
         */
        public final List<Fee> fees;
        public final String instrumentId;
        public final String instrumentStrategyId;
        public final String message;
        public final String notes;
        public final String orderId;
        public final String parentOrderId;
        /**
         * Boxed so it can be null, unlike quantity, executedQuantity and remainingQuantity, which
         * are primitives and always hold a number; stopPrice and total are boxed for the same
         * reason.
         */
        public final Double price;
        public final double quantity;
        public final OrderQuantityMode quantityMode;
        public final double remainingQuantity;
        /**
         * A plain int, compared with != in equals and hashed as its own value.
         */
        public final int serialId;
        public final OrderSide side;
        public final OrderStatus status;
        public final Double stopPrice;
        public final OrderTimeInForce timeInForce;
        public final Double total;
        public final List<Trade> trades;
        public final OrderType type;
        public final String updatedAtIso;
        public final String userId;
        /**
         * Held as a double, so equals compares it with Double.compare like the other primitive
         * doubles rather than with ==.
         */
        public final double version;

        /**
         * Parameters arrive in the order of the query selection set. Every null check runs before
         * any field is assigned, so a null in a checked argument throws an exception naming the
         * GraphQL field and no AllOrder is returned.
         */
        public AllOrder(int serialId, String orderId, String clientOrderId, OrderTimeInForce timeInForce, OrderType type, OrderSide side, OrderStatus status, Double price, double quantity, double executedQuantity, double remainingQuantity, OrderQuantityMode quantityMode, String instrumentId, String instrumentStrategyId, String message, double version, String parentOrderId, Double stopPrice, String notes, Double total, String userId, String createdAtIso, String updatedAtIso, String expiresAtIso, List<Fee> fees, List<Trade> trades) {
            Intrinsics.checkNotNullParameter(orderId, "order_id");
            Intrinsics.checkNotNullParameter(timeInForce, "time_in_force");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(side, "side");
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(quantityMode, "quantity_mode");
            Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
            Intrinsics.checkNotNullParameter(userId, "user_id");
            Intrinsics.checkNotNullParameter(createdAtIso, "created_at_iso");
            Intrinsics.checkNotNullParameter(updatedAtIso, "updated_at_iso");
            Intrinsics.checkNotNullParameter(fees, "fees");
            Intrinsics.checkNotNullParameter(trades, "trades");
            // Plain assignments with no copying or validation: the two lists are kept as the same
            // references the caller passed, and numbers such as a remainingQuantity larger than
            // quantity are stored as given.
            this.serialId = serialId;
            this.orderId = orderId;
            this.clientOrderId = clientOrderId;
            this.timeInForce = timeInForce;
            this.type = type;
            this.side = side;
            this.status = status;
            this.price = price;
            this.quantity = quantity;
            this.executedQuantity = executedQuantity;
            this.remainingQuantity = remainingQuantity;
            this.quantityMode = quantityMode;
            this.instrumentId = instrumentId;
            this.instrumentStrategyId = instrumentStrategyId;
            this.message = message;
            this.version = version;
            this.parentOrderId = parentOrderId;
            this.stopPrice = stopPrice;
            this.notes = notes;
            this.total = total;
            this.userId = userId;
            this.createdAtIso = createdAtIso;
            this.updatedAtIso = updatedAtIso;
            this.expiresAtIso = expiresAtIso;
            this.fees = fees;
            this.trades = trades;
        }

        public final int getSerialId() {
            return this.serialId;
        }

        public final String getOrderId() {
            return this.orderId;
        }

        public final String getClientOrderId() {
            return this.clientOrderId;
        }

        public final OrderTimeInForce getTimeInForce() {
            return this.timeInForce;
        }

        public final OrderType getType() {
            return this.type;
        }

        public final OrderSide getSide() {
            return this.side;
        }

        public final OrderStatus getStatus() {
            return this.status;
        }

        public final Double getPrice() {
            return this.price;
        }

        public final double getQuantity() {
            return this.quantity;
        }

        public final double getExecutedQuantity() {
            return this.executedQuantity;
        }

        public final double getRemainingQuantity() {
            return this.remainingQuantity;
        }

        public final OrderQuantityMode getQuantityMode() {
            return this.quantityMode;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public final String getInstrumentStrategyId() {
            return this.instrumentStrategyId;
        }

        public final String getMessage() {
            return this.message;
        }

        public final double getVersion() {
            return this.version;
        }

        public final String getParentOrderId() {
            return this.parentOrderId;
        }

        public final Double getStopPrice() {
            return this.stopPrice;
        }

        public final String getNotes() {
            return this.notes;
        }

        public final Double getTotal() {
            return this.total;
        }

        public final String getUserId() {
            return this.userId;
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

        /**
         * Returns the stored list reference itself; if that list is mutable, changes made through
         * it also change what equals and hashCode see.
         */
        public final List<Fee> getFees() {
            return this.fees;
        }

        public final List<Trade> getTrades() {
            return this.trades;
        }

        /**
         * Compares all 26 fields in constructor order and returns false at the first difference,
         * so two orders are equal only when every field matches, the nested fee and trade lists
         * included.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false here without a separate
            // check.
            if (!(obj instanceof AllOrder)) {
                return false;
            }
            AllOrder allOrder = (AllOrder) obj;
            if (this.serialId != allOrder.serialId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.orderId, allOrder.orderId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.clientOrderId, allOrder.clientOrderId)) {
                return false;
            }
            // Enum constants are single instances, so == compares them by value; the same holds
            // for type, side, status and quantityMode below.
            if (this.timeInForce != allOrder.timeInForce) {
                return false;
            }
            if (this.type != allOrder.type) {
                return false;
            }
            if (this.side != allOrder.side) {
                return false;
            }
            if (this.status != allOrder.status) {
                return false;
            }
            // The casts select the Object overload of Intrinsics.areEqual, which falls back to
            // Double.equals: two nulls count as equal, NaN equals NaN, and 0.0 differs from -0.0.
            if (!Intrinsics.areEqual((Object) this.price, (Object) allOrder.price)) {
                return false;
            }
            // Uses Double.compare rather than ==, so NaN matches NaN and 0.0 does not match -0.0.
            // For example, Double.compare(0.0, -0.0) is 1, so two orders that differ only in the
            // sign of a zero quantity are unequal. This agrees with Double.hashCode in hashCode,
            // keeping the hashes of equal objects equal.
            if (Double.compare(this.quantity, allOrder.quantity) != 0) {
                return false;
            }
            if (Double.compare(this.executedQuantity, allOrder.executedQuantity) != 0) {
                return false;
            }
            if (Double.compare(this.remainingQuantity, allOrder.remainingQuantity) != 0) {
                return false;
            }
            if (this.quantityMode != allOrder.quantityMode) {
                return false;
            }
            if (!Intrinsics.areEqual(this.instrumentId, allOrder.instrumentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.instrumentStrategyId, allOrder.instrumentStrategyId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, allOrder.message)) {
                return false;
            }
            if (Double.compare(this.version, allOrder.version) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.parentOrderId, allOrder.parentOrderId)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.stopPrice, (Object) allOrder.stopPrice)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.notes, allOrder.notes)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.total, (Object) allOrder.total)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userId, allOrder.userId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.createdAtIso, allOrder.createdAtIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.updatedAtIso, allOrder.updatedAtIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.expiresAtIso, allOrder.expiresAtIso)) {
                return false;
            }
            // List equality compares sizes and then elements pairwise in order with Fee.equals, so
            // the same fees in a different order make two orders unequal; trades are compared the
            // same way.
            if (!Intrinsics.areEqual(this.fees, allOrder.fees)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.trades, allOrder.trades)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier fold over all 26 fields in equals order, with int overflow wrapping
            // silently. Each field's value is added, then the running total is multiplied by 31
            // before the next field. Integer.hashCode returns the int itself, so a serialId of 2
            // gives 2 * 31 = 62; orderId's hash is added to that and the sum is multiplied by 31
            // again.
            int result = ((Integer.hashCode(this.serialId) * 31) + this.orderId.hashCode()) * 31;
            String clientOrderId = this.clientOrderId;
            // Nullable fields add 0 when null and their own hash otherwise; the required enum and
            // string fields are dereferenced directly.
            result = (((((result + (clientOrderId == null ? 0 : clientOrderId.hashCode())) * 31 + this.timeInForce.hashCode()) * 31 + this.type.hashCode()) * 31 + this.side.hashCode()) * 31 + this.status.hashCode()) * 31;
            Double price = this.price;
            // Double.hashCode folds the 64-bit pattern of the value into an int, so it agrees with
            // the Double.compare checks in equals; for example, 0.0 and -0.0 hash differently,
            // just as they compare unequal.
            result = ((((((result + (price == null ? 0 : price.hashCode())) * 31 + Double.hashCode(this.quantity)) * 31 + Double.hashCode(this.executedQuantity)) * 31 + Double.hashCode(this.remainingQuantity)) * 31 + this.quantityMode.hashCode()) * 31 + this.instrumentId.hashCode()) * 31;
            String instrumentStrategyId = this.instrumentStrategyId;
            result = (result + (instrumentStrategyId == null ? 0 : instrumentStrategyId.hashCode())) * 31;
            String message = this.message;
            result = ((result + (message == null ? 0 : message.hashCode())) * 31 + Double.hashCode(this.version)) * 31;
            String parentOrderId = this.parentOrderId;
            result = (result + (parentOrderId == null ? 0 : parentOrderId.hashCode())) * 31;
            Double stopPrice = this.stopPrice;
            result = (result + (stopPrice == null ? 0 : stopPrice.hashCode())) * 31;
            String notes = this.notes;
            result = (result + (notes == null ? 0 : notes.hashCode())) * 31;
            Double total = this.total;
            result = ((((result + (total == null ? 0 : total.hashCode())) * 31 + this.userId.hashCode()) * 31 + this.createdAtIso.hashCode()) * 31 + this.updatedAtIso.hashCode()) * 31;
            String expiresAtIso = this.expiresAtIso;
            // List.hashCode folds in each element's hashCode in order, so every Fee and Trade
            // contributes and element order matters, as it does in equals.
            return ((result + (expiresAtIso == null ? 0 : expiresAtIso.hashCode())) * 31 + this.fees.hashCode()) * 31 + this.trades.hashCode();
        }

        @Override
        public String toString() {
            // Prints every field under its GraphQL name with the label All_orders; the fee and
            // trade lists print through each element's own toString.
            return "All_orders(serial_id=" + this.serialId + ", order_id=" + this.orderId + ", client_order_id=" + this.clientOrderId + ", time_in_force=" + this.timeInForce + ", type=" + this.type + ", side=" + this.side + ", status=" + this.status + ", price=" + this.price + ", quantity=" + this.quantity + ", executed_quantity=" + this.executedQuantity + ", remaining_quantity=" + this.remainingQuantity + ", quantity_mode=" + this.quantityMode + ", instrument_id=" + this.instrumentId + ", instrument_strategy_id=" + this.instrumentStrategyId + ", message=" + this.message + ", version=" + this.version + ", parent_order_id=" + this.parentOrderId + ", stop_price=" + this.stopPrice + ", notes=" + this.notes + ", total=" + this.total + ", user_id=" + this.userId + ", created_at_iso=" + this.createdAtIso + ", updated_at_iso=" + this.updatedAtIso + ", expires_at_iso=" + this.expiresAtIso + ", fees=" + this.fees + ", trades=" + this.trades + ")";
        }
    }

    /**
     * One entry of an order's fees list. It follows the same equals, hashCode and toString scheme
     * as AllOrder over its 20 fields.
     */
    public static final class Fee {
        public final String accountId;
        public final String accountTransactionId;
        /**
         * amount and postBalance are primitive doubles, so they are always present and are
         * compared with Double.compare.
         */
        public final double amount;
        public final String clientTransactionId;
        public final String comment;
        public final String conversionId;
        public final String createdAt;
        public final String createdAtIso;
        public final String createdBy;
        public final String currencyId;
        public final String marginTradeId;
        public final String orderId;
        public final String parentTransactionId;
        public final String paymentId;
        public final double postBalance;
        /**
         * Declared double, unlike the int serialId of AllOrder and Trade, so equals uses
         * Double.compare and hashCode uses Double.hashCode for it.
         */
        public final double serialId;
        public final String tradeId;
        public final AccountTransactionClass transactionClass;
        public final AccountTransactionType type;
        public final String userId;

        /**
         * Same rule as AllOrder: parameters passed to Intrinsics.checkNotNullParameter are hashed without a null
         * guard. clientTransactionId, paymentId, orderId, tradeId, conversionId, marginTradeId,
         * comment and createdBy may be null and hash to 0. createdAt and createdAtIso are separate
         * strings; neither is derived from the other here.
         */
        public Fee(double serialId, String accountTransactionId, String parentTransactionId, String clientTransactionId, String userId, String accountId, String paymentId, String currencyId, AccountTransactionClass transactionClass, AccountTransactionType type, String orderId, String tradeId, String conversionId, String marginTradeId, double amount, double postBalance, String comment, String createdAt, String createdBy, String createdAtIso) {
            // All nine checks run before any assignment, so a null in any of them throws before a
            // Fee is returned.
            Intrinsics.checkNotNullParameter(accountTransactionId, "account_transaction_id");
            Intrinsics.checkNotNullParameter(parentTransactionId, "parent_transaction_id");
            Intrinsics.checkNotNullParameter(userId, "user_id");
            Intrinsics.checkNotNullParameter(accountId, "account_id");
            Intrinsics.checkNotNullParameter(currencyId, "currency_id");
            Intrinsics.checkNotNullParameter(transactionClass, "transaction_class");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(createdAt, "created_at");
            Intrinsics.checkNotNullParameter(createdAtIso, "created_at_iso");
            this.serialId = serialId;
            this.accountTransactionId = accountTransactionId;
            this.parentTransactionId = parentTransactionId;
            this.clientTransactionId = clientTransactionId;
            this.userId = userId;
            this.accountId = accountId;
            this.paymentId = paymentId;
            this.currencyId = currencyId;
            this.transactionClass = transactionClass;
            this.type = type;
            this.orderId = orderId;
            this.tradeId = tradeId;
            this.conversionId = conversionId;
            this.marginTradeId = marginTradeId;
            this.amount = amount;
            this.postBalance = postBalance;
            this.comment = comment;
            this.createdAt = createdAt;
            this.createdBy = createdBy;
            this.createdAtIso = createdAtIso;
        }

        public final double getSerialId() {
            return this.serialId;
        }

        public final String getAccountTransactionId() {
            return this.accountTransactionId;
        }

        public final String getParentTransactionId() {
            return this.parentTransactionId;
        }

        public final String getClientTransactionId() {
            return this.clientTransactionId;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final String getAccountId() {
            return this.accountId;
        }

        public final String getPaymentId() {
            return this.paymentId;
        }

        public final String getCurrencyId() {
            return this.currencyId;
        }

        public final AccountTransactionClass getTransactionClass() {
            return this.transactionClass;
        }

        public final AccountTransactionType getType() {
            return this.type;
        }

        public final String getOrderId() {
            return this.orderId;
        }

        public final String getTradeId() {
            return this.tradeId;
        }

        public final String getConversionId() {
            return this.conversionId;
        }

        public final String getMarginTradeId() {
            return this.marginTradeId;
        }

        public final double getAmount() {
            return this.amount;
        }

        public final double getPostBalance() {
            return this.postBalance;
        }

        public final String getComment() {
            return this.comment;
        }

        public final String getCreatedAt() {
            return this.createdAt;
        }

        public final String getCreatedBy() {
            return this.createdBy;
        }

        public final String getCreatedAtIso() {
            return this.createdAtIso;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fee)) {
                return false;
            }
            Fee fee = (Fee) obj;
            // The same scheme as AllOrder.equals: Double.compare for doubles, == for the two enums
            // and null-safe areEqual for strings, stopping at the first mismatch.
            if (Double.compare(this.serialId, fee.serialId) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.accountTransactionId, fee.accountTransactionId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.parentTransactionId, fee.parentTransactionId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.clientTransactionId, fee.clientTransactionId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userId, fee.userId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.accountId, fee.accountId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.paymentId, fee.paymentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.currencyId, fee.currencyId)) {
                return false;
            }
            if (this.transactionClass != fee.transactionClass) {
                return false;
            }
            if (this.type != fee.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.orderId, fee.orderId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tradeId, fee.tradeId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.conversionId, fee.conversionId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.marginTradeId, fee.marginTradeId)) {
                return false;
            }
            if (Double.compare(this.amount, fee.amount) != 0) {
                return false;
            }
            if (Double.compare(this.postBalance, fee.postBalance) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.comment, fee.comment)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.createdAt, fee.createdAt)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.createdBy, fee.createdBy)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.createdAtIso, fee.createdAtIso)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The same 31-multiplier fold as AllOrder.hashCode, starting from Double.hashCode of
            // serialId; nullable strings add 0 when null.
            int result = ((Double.hashCode(this.serialId) * 31 + this.accountTransactionId.hashCode()) * 31 + this.parentTransactionId.hashCode()) * 31;
            String clientTransactionId = this.clientTransactionId;
            result = (((result + (clientTransactionId == null ? 0 : clientTransactionId.hashCode())) * 31 + this.userId.hashCode()) * 31 + this.accountId.hashCode()) * 31;
            String paymentId = this.paymentId;
            result = ((((result + (paymentId == null ? 0 : paymentId.hashCode())) * 31 + this.currencyId.hashCode()) * 31 + this.transactionClass.hashCode()) * 31 + this.type.hashCode()) * 31;
            String orderId = this.orderId;
            result = (result + (orderId == null ? 0 : orderId.hashCode())) * 31;
            String tradeId = this.tradeId;
            result = (result + (tradeId == null ? 0 : tradeId.hashCode())) * 31;
            String conversionId = this.conversionId;
            result = (result + (conversionId == null ? 0 : conversionId.hashCode())) * 31;
            String marginTradeId = this.marginTradeId;
            result = (((result + (marginTradeId == null ? 0 : marginTradeId.hashCode())) * 31 + Double.hashCode(this.amount)) * 31 + Double.hashCode(this.postBalance)) * 31;
            String comment = this.comment;
            result = ((result + (comment == null ? 0 : comment.hashCode())) * 31 + this.createdAt.hashCode()) * 31;
            String createdBy = this.createdBy;
            return (result + (createdBy == null ? 0 : createdBy.hashCode())) * 31 + this.createdAtIso.hashCode();
        }

        @Override
        public String toString() {
            // Prints every field under its GraphQL name with the label Fee; createdAt and
            // createdAtIso appear as separate entries.
            return "Fee(serial_id=" + this.serialId + ", account_transaction_id=" + this.accountTransactionId + ", parent_transaction_id=" + this.parentTransactionId + ", client_transaction_id=" + this.clientTransactionId + ", user_id=" + this.userId + ", account_id=" + this.accountId + ", payment_id=" + this.paymentId + ", currency_id=" + this.currencyId + ", transaction_class=" + this.transactionClass + ", type=" + this.type + ", order_id=" + this.orderId + ", trade_id=" + this.tradeId + ", conversion_id=" + this.conversionId + ", margin_trade_id=" + this.marginTradeId + ", amount=" + this.amount + ", post_balance=" + this.postBalance + ", comment=" + this.comment + ", created_at=" + this.createdAt + ", created_by=" + this.createdBy + ", created_at_iso=" + this.createdAtIso + ")";
        }
    }

    /**
     * One fill of an order. side is the only enum field here not passed to Intrinsics.checkNotNullParameter, and
     * hashCode guards it. A Trade can therefore carry a null side, while the side of AllOrder is
     * hashed unguarded.
     */
    public static final class Trade {
        public final String counterOrderId;
        public final String createdAt;
        public final String createdAtIso;
        public final String instrumentId;
        public final String orderId;
        /**
         * A primitive double, so a trade always has a price, unlike the nullable price of
         * AllOrder; quantity is likewise primitive.
         */
        public final double price;
        public final double quantity;
        public final OrderQuantityMode quantityMode;
        public final int serialId;
        public final OrderSide side;
        public final String tradeId;
        public final String tradeSessionId;
        public final String userId;

        /**
         * Parameters follow the trades selection order, and the null checks run before any
         * assignment, as in the other two classes.
         */
        public Trade(int serialId, String tradeId, String tradeSessionId, String instrumentId, String orderId, OrderSide side, String counterOrderId, String userId, double quantity, double price, String createdAt, OrderQuantityMode quantityMode, String createdAtIso) {
            Intrinsics.checkNotNullParameter(tradeId, "trade_id");
            Intrinsics.checkNotNullParameter(tradeSessionId, "trade_session_id");
            Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
            Intrinsics.checkNotNullParameter(orderId, "order_id");
            Intrinsics.checkNotNullParameter(counterOrderId, "counter_order_id");
            Intrinsics.checkNotNullParameter(userId, "user_id");
            Intrinsics.checkNotNullParameter(createdAt, "created_at");
            Intrinsics.checkNotNullParameter(quantityMode, "quantity_mode");
            Intrinsics.checkNotNullParameter(createdAtIso, "created_at_iso");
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
            this.createdAt = createdAt;
            this.quantityMode = quantityMode;
            this.createdAtIso = createdAtIso;
        }

        public final int getSerialId() {
            return this.serialId;
        }

        public final String getTradeId() {
            return this.tradeId;
        }

        public final String getTradeSessionId() {
            return this.tradeSessionId;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public final String getOrderId() {
            return this.orderId;
        }

        public final OrderSide getSide() {
            return this.side;
        }

        public final String getCounterOrderId() {
            return this.counterOrderId;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final double getQuantity() {
            return this.quantity;
        }

        public final double getPrice() {
            return this.price;
        }

        public final String getCreatedAt() {
            return this.createdAt;
        }

        public final OrderQuantityMode getQuantityMode() {
            return this.quantityMode;
        }

        public final String getCreatedAtIso() {
            return this.createdAtIso;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Trade)) {
                return false;
            }
            Trade trade = (Trade) obj;
            if (this.serialId != trade.serialId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tradeId, trade.tradeId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tradeSessionId, trade.tradeSessionId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.instrumentId, trade.instrumentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.orderId, trade.orderId)) {
                return false;
            }
            // The == comparison also covers a null side: two trades whose sides are both null pass
            // this check.
            if (this.side != trade.side) {
                return false;
            }
            if (!Intrinsics.areEqual(this.counterOrderId, trade.counterOrderId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userId, trade.userId)) {
                return false;
            }
            if (Double.compare(this.quantity, trade.quantity) != 0) {
                return false;
            }
            if (Double.compare(this.price, trade.price) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.createdAt, trade.createdAt)) {
                return false;
            }
            if (this.quantityMode != trade.quantityMode) {
                return false;
            }
            if (!Intrinsics.areEqual(this.createdAtIso, trade.createdAtIso)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Starts the same 31-multiplier fold from serialId, tradeId and tradeSessionId and
            // continues through all 13 fields in equals order.
            int result = ((Integer.hashCode(this.serialId) * 31 + this.tradeId.hashCode()) * 31 + this.tradeSessionId.hashCode()) * 31;
            return (((((((((result + this.instrumentId.hashCode()) * 31 + this.orderId.hashCode()) * 31 + (this.side == null ? 0 : this.side.hashCode())) * 31 + this.counterOrderId.hashCode()) * 31 + this.userId.hashCode()) * 31 + Double.hashCode(this.quantity)) * 31 + Double.hashCode(this.price)) * 31 + this.createdAt.hashCode()) * 31 + this.quantityMode.hashCode()) * 31 + this.createdAtIso.hashCode();
        }

        @Override
        public String toString() {
            // Prints every field under its GraphQL name with the label Trade; a null side prints
            // as null.
            return "Trade(serial_id=" + this.serialId + ", trade_id=" + this.tradeId + ", trade_session_id=" + this.tradeSessionId + ", instrument_id=" + this.instrumentId + ", order_id=" + this.orderId + ", side=" + this.side + ", counter_order_id=" + this.counterOrderId + ", user_id=" + this.userId + ", quantity=" + this.quantity + ", price=" + this.price + ", created_at=" + this.createdAt + ", quantity_mode=" + this.quantityMode + ", created_at_iso=" + this.createdAtIso + ")";
        }
    }

    /**
     * The subscription declares no variables, so nothing is written; the two checks only reject
     * null arguments with a NullPointerException naming them.
     */
    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public ValueAdapter adapter() {
        // Each call asks Adapters.obj$default to wrap AllOrdersDataAdapter.INSTANCE; this class
        // caches nothing.
        return Adapters.obj$default(AllOrdersDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        // Returns the single query string held by Companion.
        return Companion.getQuery();
    }

    @Override
    public boolean equals(Object other) {
        // The class is final and holds no state, so any two instances are equal, objects of other
        // classes are not, and null returns false.
        return other != null && other.getClass() == AllOrdersSubscription.class;
    }

    @Override
    public int hashCode() {
        // Every instance returns the same KClass hash, which is consistent with equals treating
        // all instances as equal.
        return Reflection.getOrCreateKotlinClass(AllOrdersSubscription.class).hashCode();
    }

    @Override
    public String name() {
        // Matches the operation name written in the query text.
        return "AllOrders";
    }

    @Override
    public String id() {
        // A fixed constant that is not computed from getQuery here, so editing the query text
        // leaves it unchanged.
        return "db4fefe2afc424a2bb98ab6feff9a58003f94b08c93d4878a34af3125075712d";
    }
}
