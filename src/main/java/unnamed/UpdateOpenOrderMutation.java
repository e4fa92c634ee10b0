/*
 * Describes a GraphQL mutation named UpdateOpenOrder that sends an order id with a new quantity
 * and price and selects the updated order. An instance carries only the three variables;
 * serializeVariables passes itself to OrderInputAdapter3 for writing, adapter() builds the
 * response adapter from UpdateOpenOrderAdapter, and document() returns the text held by one static
 * OperationDocument shared by all instances. The response nests as Data holding one
 * UpdateOpenOrder, whose fees and trades are raw lists mirrored by the Fee and Trade classes. The
 * mutation and each response class keep final fields, reject null required references and compare
 * field by field.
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
import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hashing use only orderId, quantity and price, so two mutations built with the same
 * variables are interchangeable as map keys or set members.
 */
public final class UpdateOpenOrderMutation implements fp2 {

    /**
     * Created once when the class loads and shared by every instance; document() reads the query
     * text through it, so the text never varies per instance.
     */
    public static final OperationDocument document = new OperationDocument();

    /**
     * Bound to $order_id; the constructor guarantees it is non-null.
     */
    public final String orderId;
    /**
     * Bound to $quantity; a primitive double, matching GraphQL Float, which is double precision.
     */
    public final double quantity;
    /**
     * Bound to $price; no range or sign check is done here, so any double, including zero or a
     * negative value, is stored as given.
     */
    public final double price;

    /**
     * order_id is declared String! in the query, so it is passed to Intrinsics.checkNotNullParameter before it is stored.
     * quantity and price are primitive doubles and cannot be null, which matches their Float!
     * declarations.
     */
    public UpdateOpenOrderMutation(String order_id, double quantity, double price) {
        Intrinsics.checkNotNullParameter(order_id, "order_id");
        this.orderId = order_id;
        this.quantity = quantity;
        this.price = price;
    }

    /**
     * Checks both arguments for null, then hands all writing to OrderInputAdapter3 with this
     * instance as the value; nothing is written by this method itself.
     */
    @Override
    public void serializeVariables(d12 writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        OrderInputAdapter3.INSTANCE.writeValue(writer, customScalarAdapters, this);
    }

    @Override
    public ValueAdapter adapter() {
        // Builds a new response adapter around UpdateOpenOrderAdapter on every call, with false as
        // the flag argument; nothing is cached on the instance.
        return Adapters.obj$default(UpdateOpenOrderAdapter.INSTANCE, false, 1, null);
    }

    /**
     * A fixed literal, independent of the variables and not computed from document(), so every
     * instance returns the same value.
     */
    @Override
    public String id() {
        return "4d1ef0d7a68449ffcf4c9f091893172b2e5458543a480c196966834b9c7472dd";
    }

    /**
     * Matches the operation name written after mutation in the query text.
     */
    @Override
    public String name() {
        return "UpdateOpenOrder";
    }

    /**
     * Reads through the shared static document rather than holding its own copy of the text.
     */
    @Override
    public String document() {
        return document.query();
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final double getPrice() {
        return this.price;
    }

    public final double getQuantity() {
        return this.quantity;
    }

    /**
     * Labels use the GraphQL variable names rather than the Java field names; doubles print in
     * Java's default form, for example 2.0 rather than 2.
     */
    public String toString() {
        return "UpdateOpenOrderMutation(order_id=" + this.orderId + ", quantity=" + this.quantity + ", price=" + this.price + ")";
    }

    /**
     * Folds the fields in declaration order as ((h(orderId) * 31) + h(quantity)) * 31 + h(price),
     * wrapping on int overflow. Double.hashCode folds the 64 bits of the value, so a quantity of
     * 0.0 contributes 0 while -0.0 contributes Integer.MIN_VALUE, in line with equals treating
     * them as different.
     */
    public int hashCode() {
        return ((this.orderId.hashCode() * 31) + Double.hashCode(this.quantity)) * 31 + Double.hashCode(this.price);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(other instanceof UpdateOpenOrderMutation)) {
            return false;
        }
        UpdateOpenOrderMutation updateOpenOrderMutation = (UpdateOpenOrderMutation) other;
        // Doubles go through Double.compare, so two NaN prices count as equal and 0.0 differs from
        // -0.0, which keeps equals consistent with hashCode.
        return Intrinsics.areEqual(this.orderId, updateOpenOrderMutation.orderId) && Double.compare(this.quantity, updateOpenOrderMutation.quantity) == 0 && Double.compare(this.price, updateOpenOrderMutation.price) == 0;
    }

    /**
     * Stateless holder for the operation text; the single static instance above is the one used.
     */
    public static final class OperationDocument {
        public final String query() {
            // The selections list the scalar fields of the order, then fees and trades, each in
            // the same order as the parameters of the UpdateOpenOrder, Fee and Trade constructors.
            // A field added to or removed from this text has to be matched in the constructor,
            // fields, getters, equals, hashCode and toString of the class it belongs to.
            return "mutation UpdateOpenOrder($order_id: String!, $quantity: Float!, $price: Float!) { update_open_order(order_id: $order_id, quantity: $quantity, price: $price) { serial_id order_id client_order_id time_in_force type side status price quantity executed_quantity remaining_quantity quantity_mode instrument_id instrument_strategy_id message version parent_order_id stop_price notes total created_at_iso updated_at_iso expires_at_iso fees { serial_id account_transaction_id parent_transaction_id client_transaction_id user_id account_id payment_id currency_id transaction_class type order_id trade_id conversion_id margin_trade_id amount post_balance comment created_at created_by created_at_iso } trades { serial_id trade_id trade_session_id instrument_id order_id side counter_order_id user_id quantity price created_at quantity_mode created_at_iso } } }";
        }

        public OperationDocument() {
        }
    }

    /**
     * Top-level response holder. Its single update_open_order result is required and goes through
     * Intrinsics.checkNotNullParameter in the constructor.
     */
    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final UpdateOpenOrder updateOpenOrder;

        public Data(UpdateOpenOrder update_open_order) {
            Intrinsics.checkNotNullParameter(update_open_order, "update_open_order");
            this.updateOpenOrder = update_open_order;
        }

        public final UpdateOpenOrder getUpdateOpenOrder() {
            return this.updateOpenOrder;
        }

        /**
         * Label is the response field name update_open_order, not the Java field name.
         */
        public String toString() {
            return "Data(update_open_order=" + this.updateOpenOrder + ")";
        }

        /**
         * Only the single field contributes, and it is never null because the constructor rejects
         * null.
         */
        public int hashCode() {
            return this.updateOpenOrder.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Data)) {
                return false;
            }
            Data data = (Data) other;
            // Equality is delegated to UpdateOpenOrder.equals, so two results are equal only when
            // every field of the order, its fees and its trades match.
            return Intrinsics.areEqual(this.updateOpenOrder, data.updateOpenOrder);
        }
    }

    /**
     * The order as it stands after the update. Fields passed to Intrinsics.checkNotNullParameter in the constructor are
     * required. The rest (client_order_id, price, instrument_strategy_id, message,
     * parent_order_id, stop_price, notes, total, expires_at_iso) may be null. That is why price,
     * stop_price and total are boxed Double while the quantities and version stay primitive.
     */
    public static final class UpdateOpenOrder {
        public final String clientOrderId;
        public final String createdAtIso;
        /**
         * executed_quantity and remaining_quantity are stored as received; this class derives
         * neither from quantity.
         */
        public final double executedQuantity;
        public final String expiresAtIso;
        /**
         * Raw list for the fees selection; required, so never null, but its elements are neither
         * typed nor checked here.
         */
        public final List fees;
        public final String instrumentId;
        public final String instrumentStrategyId;
        public final String message;
        public final String notes;
        public final String orderId;
        public final String parentOrderId;
        public final Double price;
        public final double quantity;
        public final OrderQuantityMode quantityMode;
        public final double remainingQuantity;
        /**
         * serial_id is an int in this class and in Trade, but a double in Fee.
         */
        public final int serialId;
        public final OrderSide side;
        public final OrderStatus status;
        public final Double stopPrice;
        public final OrderTimeInForce timeInForce;
        public final Double total;
        /**
         * Raw list for the trades selection; the same rules as for fees apply.
         */
        public final List trades;
        public final OrderType type;
        public final String updatedAtIso;
        /**
         * Primitive double, so it is always present, and equals compares it with Double.compare.
         */
        public final double version;

        /**
         * Parameters follow the query's selection order. The eleven required references are
         * checked first, in that order, so the first null among them throws and no object is
         * returned; optional references and all primitives are stored as given.
         */
        public UpdateOpenOrder(int serialId, String orderId, String clientOrderId, OrderTimeInForce timeInForce, OrderType type, OrderSide orderSide, OrderStatus orderStatus, Double price, double quantity, double executedQuantity, double remainingQuantity, OrderQuantityMode orderQuantityMode, String instrumentId, String instrumentStrategyId, String message, double version, String parentOrderId, Double stopPrice, String notes, Double total, String createdAtIso, String updatedAtIso, String expiresAtIso, List fees, List trades) {
            // Each check carries the GraphQL field name, for example side rather than orderSide,
            // so a failure message names the response field.
            Intrinsics.checkNotNullParameter(orderId, "order_id");
            Intrinsics.checkNotNullParameter(timeInForce, "time_in_force");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(orderSide, "side");
            Intrinsics.checkNotNullParameter(orderStatus, "status");
            Intrinsics.checkNotNullParameter(orderQuantityMode, "quantity_mode");
            Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
            Intrinsics.checkNotNullParameter(createdAtIso, "created_at_iso");
            Intrinsics.checkNotNullParameter(updatedAtIso, "updated_at_iso");
            Intrinsics.checkNotNullParameter(fees, "fees");
            Intrinsics.checkNotNullParameter(trades, "trades");
            this.serialId = serialId;
            this.orderId = orderId;
            this.clientOrderId = clientOrderId;
            this.timeInForce = timeInForce;
            this.type = type;
            this.side = orderSide;
            this.status = orderStatus;
            this.price = price;
            this.quantity = quantity;
            this.executedQuantity = executedQuantity;
            this.remainingQuantity = remainingQuantity;
            this.quantityMode = orderQuantityMode;
            this.instrumentId = instrumentId;
            this.instrumentStrategyId = instrumentStrategyId;
            this.message = message;
            this.version = version;
            this.parentOrderId = parentOrderId;
            this.stopPrice = stopPrice;
            this.notes = notes;
            this.total = total;
            this.createdAtIso = createdAtIso;
            this.updatedAtIso = updatedAtIso;
            this.expiresAtIso = expiresAtIso;
            // fees and trades are assigned directly, not copied, so the object shares each list
            // with whoever built it.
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
         * Returns the stored list itself, not a copy.
         */
        public final List getFees() {
            return this.fees;
        }

        public final List getTrades() {
            return this.trades;
        }

        public String toString() {
            // Prefixed Update_open_order after the response field rather than the class name;
            // absent optional fields print as null.
            return "Update_open_order(serial_id=" + this.serialId + ", order_id=" + this.orderId + ", client_order_id=" + this.clientOrderId + ", time_in_force=" + this.timeInForce + ", type=" + this.type + ", side=" + this.side + ", status=" + this.status + ", price=" + this.price + ", quantity=" + this.quantity + ", executed_quantity=" + this.executedQuantity + ", remaining_quantity=" + this.remainingQuantity + ", quantity_mode=" + this.quantityMode + ", instrument_id=" + this.instrumentId + ", instrument_strategy_id=" + this.instrumentStrategyId + ", message=" + this.message + ", version=" + this.version + ", parent_order_id=" + this.parentOrderId + ", stop_price=" + this.stopPrice + ", notes=" + this.notes + ", total=" + this.total + ", created_at_iso=" + this.createdAtIso + ", updated_at_iso=" + this.updatedAtIso + ", expires_at_iso=" + this.expiresAtIso + ", fees=" + this.fees + ", trades=" + this.trades + ")";
        }

        public int hashCode() {
            // Each step multiplies by 31 and adds the next field's hash in constructor order, with
            // 0 for each null optional field. For example, serial_id 7 starts the hash at 7, and
            // an order_id whose String hash is 2 then gives 7 * 31 + 2 = 219.
            int hash = Integer.hashCode(this.serialId);
            hash = hash * 31 + this.orderId.hashCode();
            hash = hash * 31 + (this.clientOrderId == null ? 0 : this.clientOrderId.hashCode());
            // Enum hash codes come from object identity, so the overall hash can differ between
            // runs of the process even for equal data; equality itself is unaffected.
            hash = hash * 31 + this.timeInForce.hashCode();
            hash = hash * 31 + this.type.hashCode();
            hash = hash * 31 + this.side.hashCode();
            hash = hash * 31 + this.status.hashCode();
            // price is the boxed Double, so its own hashCode applies when present and 0 stands for
            // null.
            hash = hash * 31 + (this.price == null ? 0 : this.price.hashCode());
            hash = hash * 31 + Double.hashCode(this.quantity);
            hash = hash * 31 + Double.hashCode(this.executedQuantity);
            hash = hash * 31 + Double.hashCode(this.remainingQuantity);
            hash = hash * 31 + this.quantityMode.hashCode();
            hash = hash * 31 + this.instrumentId.hashCode();
            hash = hash * 31 + (this.instrumentStrategyId == null ? 0 : this.instrumentStrategyId.hashCode());
            hash = hash * 31 + (this.message == null ? 0 : this.message.hashCode());
            hash = hash * 31 + Double.hashCode(this.version);
            hash = hash * 31 + (this.parentOrderId == null ? 0 : this.parentOrderId.hashCode());
            hash = hash * 31 + (this.stopPrice == null ? 0 : this.stopPrice.hashCode());
            hash = hash * 31 + (this.notes == null ? 0 : this.notes.hashCode());
            hash = hash * 31 + (this.total == null ? 0 : this.total.hashCode());
            hash = hash * 31 + this.createdAtIso.hashCode();
            hash = hash * 31 + this.updatedAtIso.hashCode();
            hash = hash * 31 + (this.expiresAtIso != null ? this.expiresAtIso.hashCode() : 0);
            hash = hash * 31 + this.fees.hashCode();
            // The last step folds in trades; int overflow along the way wraps silently.
            return hash * 31 + this.trades.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateOpenOrder)) {
                return false;
            }
            UpdateOpenOrder updateOpenOrder = (UpdateOpenOrder) other;
            // Enums are compared with ==, boxed Doubles and Strings through Intrinsics.areEqual,
            // which treats two nulls as equal, primitive doubles through Double.compare, and fees
            // and trades by List.equals, so two orders match only when both lists hold equal
            // elements in the same order.
            return this.serialId == updateOpenOrder.serialId && Intrinsics.areEqual(this.orderId, updateOpenOrder.orderId) && Intrinsics.areEqual(this.clientOrderId, updateOpenOrder.clientOrderId) && this.timeInForce == updateOpenOrder.timeInForce && this.type == updateOpenOrder.type && this.side == updateOpenOrder.side && this.status == updateOpenOrder.status && Intrinsics.areEqual((Object) this.price, (Object) updateOpenOrder.price) && Double.compare(this.quantity, updateOpenOrder.quantity) == 0 && Double.compare(this.executedQuantity, updateOpenOrder.executedQuantity) == 0 && Double.compare(this.remainingQuantity, updateOpenOrder.remainingQuantity) == 0 && this.quantityMode == updateOpenOrder.quantityMode && Intrinsics.areEqual(this.instrumentId, updateOpenOrder.instrumentId) && Intrinsics.areEqual(this.instrumentStrategyId, updateOpenOrder.instrumentStrategyId) && Intrinsics.areEqual(this.message, updateOpenOrder.message) && Double.compare(this.version, updateOpenOrder.version) == 0 && Intrinsics.areEqual(this.parentOrderId, updateOpenOrder.parentOrderId) && Intrinsics.areEqual((Object) this.stopPrice, (Object) updateOpenOrder.stopPrice) && Intrinsics.areEqual(this.notes, updateOpenOrder.notes) && Intrinsics.areEqual((Object) this.total, (Object) updateOpenOrder.total) && Intrinsics.areEqual(this.createdAtIso, updateOpenOrder.createdAtIso) && Intrinsics.areEqual(this.updatedAtIso, updateOpenOrder.updatedAtIso) && Intrinsics.areEqual(this.expiresAtIso, updateOpenOrder.expiresAtIso) && Intrinsics.areEqual(this.fees, updateOpenOrder.fees) && Intrinsics.areEqual(this.trades, updateOpenOrder.trades);
        }
    }

    /**
     * One entry of the fees selection. Nine references are required and checked in the
     * constructor: account_transaction_id, parent_transaction_id, user_id, account_id,
     * currency_id, transaction_class, type, created_at and created_at_iso; the other strings may
     * be null, while serial_id, amount and post_balance are primitive doubles.
     */
    public static final class Fee {
        public final String accountId;
        public final String accountTransactionId;
        /**
         * Primitive like post_balance, so a fee always carries an amount; no sign or range check
         * is made on it.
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
         * Unlike the int serial_id of UpdateOpenOrder and Trade, this one is a double, so equals
         * compares it with Double.compare.
         */
        public final double serialId;
        public final String tradeId;
        public final AccountTransactionClass transactionClass;
        public final AccountTransactionType type;
        public final String userId;

        /**
         * Parameter order matches the fees selection in the query. transaction_class and type
         * arrive as AccountTransactionClass and AccountTransactionType values and are checked
         * along with the other required references before any field is set.
         */
        public Fee(double serialId, String accountTransactionId, String parentTransactionId, String clientTransactionId, String userId, String accountId, String paymentId, String currencyId, AccountTransactionClass accountTransactionClass, AccountTransactionType accountTransactionType, String orderId, String tradeId, String conversionId, String marginTradeId, double amount, double postBalance, String comment, String createdAt, String createdBy, String createdAtIso) {
            Intrinsics.checkNotNullParameter(accountTransactionId, "account_transaction_id");
            Intrinsics.checkNotNullParameter(parentTransactionId, "parent_transaction_id");
            Intrinsics.checkNotNullParameter(userId, "user_id");
            Intrinsics.checkNotNullParameter(accountId, "account_id");
            Intrinsics.checkNotNullParameter(currencyId, "currency_id");
            Intrinsics.checkNotNullParameter(accountTransactionClass, "transaction_class");
            Intrinsics.checkNotNullParameter(accountTransactionType, "type");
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
            this.transactionClass = accountTransactionClass;
            this.type = accountTransactionType;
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

        public String toString() {
            // Labels are the GraphQL field names; a null optional string prints as null.
            return "Fee(serial_id=" + this.serialId + ", account_transaction_id=" + this.accountTransactionId + ", parent_transaction_id=" + this.parentTransactionId + ", client_transaction_id=" + this.clientTransactionId + ", user_id=" + this.userId + ", account_id=" + this.accountId + ", payment_id=" + this.paymentId + ", currency_id=" + this.currencyId + ", transaction_class=" + this.transactionClass + ", type=" + this.type + ", order_id=" + this.orderId + ", trade_id=" + this.tradeId + ", conversion_id=" + this.conversionId + ", margin_trade_id=" + this.marginTradeId + ", amount=" + this.amount + ", post_balance=" + this.postBalance + ", comment=" + this.comment + ", created_at=" + this.createdAt + ", created_by=" + this.createdBy + ", created_at_iso=" + this.createdAtIso + ")";
        }

        /**
         * Same rule as in UpdateOpenOrder: optional fields add 0 when null and required fields are
         * hashed directly. Keep the null guards in step with the Intrinsics.checkNotNullParameter checks in the constructor.
         */
        public int hashCode() {
            // Starts from Double.hashCode(serial_id), which XORs the high and low 32 bits of the
            // value: 1.0 has bits 0x3FF0000000000000, giving 0x3FF00000, or 1072693248.
            int hash = Double.hashCode(this.serialId);
            hash = hash * 31 + this.accountTransactionId.hashCode();
            hash = hash * 31 + this.parentTransactionId.hashCode();
            hash = hash * 31 + (this.clientTransactionId == null ? 0 : this.clientTransactionId.hashCode());
            hash = hash * 31 + this.userId.hashCode();
            hash = hash * 31 + this.accountId.hashCode();
            hash = hash * 31 + (this.paymentId == null ? 0 : this.paymentId.hashCode());
            hash = hash * 31 + this.currencyId.hashCode();
            hash = hash * 31 + this.transactionClass.hashCode();
            hash = hash * 31 + this.type.hashCode();
            hash = hash * 31 + (this.orderId == null ? 0 : this.orderId.hashCode());
            hash = hash * 31 + (this.tradeId == null ? 0 : this.tradeId.hashCode());
            hash = hash * 31 + (this.conversionId == null ? 0 : this.conversionId.hashCode());
            hash = hash * 31 + (this.marginTradeId == null ? 0 : this.marginTradeId.hashCode());
            hash = hash * 31 + Double.hashCode(this.amount);
            hash = hash * 31 + Double.hashCode(this.postBalance);
            hash = hash * 31 + (this.comment == null ? 0 : this.comment.hashCode());
            hash = hash * 31 + this.createdAt.hashCode();
            hash = hash * 31 + (this.createdBy != null ? this.createdBy.hashCode() : 0);
            // The last step adds created_at_iso, which is required and so is hashed without a null
            // guard.
            return hash * 31 + this.createdAtIso.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Fee)) {
                return false;
            }
            Fee fee = (Fee) other;
            // Follows the same rules as UpdateOpenOrder.equals; the three doubles use
            // Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
            return Double.compare(this.serialId, fee.serialId) == 0 && Intrinsics.areEqual(this.accountTransactionId, fee.accountTransactionId) && Intrinsics.areEqual(this.parentTransactionId, fee.parentTransactionId) && Intrinsics.areEqual(this.clientTransactionId, fee.clientTransactionId) && Intrinsics.areEqual(this.userId, fee.userId) && Intrinsics.areEqual(this.accountId, fee.accountId) && Intrinsics.areEqual(this.paymentId, fee.paymentId) && Intrinsics.areEqual(this.currencyId, fee.currencyId) && this.transactionClass == fee.transactionClass && this.type == fee.type && Intrinsics.areEqual(this.orderId, fee.orderId) && Intrinsics.areEqual(this.tradeId, fee.tradeId) && Intrinsics.areEqual(this.conversionId, fee.conversionId) && Intrinsics.areEqual(this.marginTradeId, fee.marginTradeId) && Double.compare(this.amount, fee.amount) == 0 && Double.compare(this.postBalance, fee.postBalance) == 0 && Intrinsics.areEqual(this.comment, fee.comment) && Intrinsics.areEqual(this.createdAt, fee.createdAt) && Intrinsics.areEqual(this.createdBy, fee.createdBy) && Intrinsics.areEqual(this.createdAtIso, fee.createdAtIso);
        }
    }

    /**
     * One fill of the order. side is the only enum here not passed to Intrinsics.checkNotNullParameter, and hashCode guards
     * it for null, so a trade may carry no side.
     */
    public static final class Trade {
        public final String counterOrderId;
        public final String createdAt;
        public final String createdAtIso;
        public final String instrumentId;
        public final String orderId;
        /**
         * price and quantity are primitive here, so every trade carries a price, whereas the
         * order's price may be null.
         */
        public final double price;
        public final double quantity;
        public final OrderQuantityMode quantityMode;
        /**
         * An int, like the order's serial_id.
         */
        public final int serialId;
        public final OrderSide side;
        public final String tradeId;
        public final String tradeSessionId;
        public final String userId;

        /**
         * Arguments follow the query's field order. Everything except side goes through Intrinsics.checkNotNullParameter
         * before assignment.
         */
        public Trade(int serialId, String tradeId, String tradeSessionId, String instrumentId, String orderId, OrderSide orderSide, String counterOrderId, String userId, double quantity, double price, String createdAt, OrderQuantityMode quantityMode, String createdAtIso) {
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
            this.side = orderSide;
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

        public int hashCode() {
            // Folds serial_id through order_id with multiplier 31, then multiplies once more so
            // side's contribution can be added next as a plain term.
            int hash = ((((((((Integer.hashCode(this.serialId) * 31) + this.tradeId.hashCode()) * 31) + this.tradeSessionId.hashCode()) * 31) + this.instrumentId.hashCode()) * 31) + this.orderId.hashCode()) * 31;
            // side is the only nullable field, so it is the only one read into a local and
            // guarded; a null side adds 0.
            OrderSide orderSide = this.side;
            // Continues in constructor order from side to created_at_iso; moving a term changes
            // every hash value but not equality.
            return ((((((((((((((hash + (orderSide == null ? 0 : orderSide.hashCode())) * 31) + this.counterOrderId.hashCode()) * 31) + this.userId.hashCode()) * 31) + Double.hashCode(this.quantity)) * 31) + Double.hashCode(this.price)) * 31) + this.createdAt.hashCode()) * 31) + this.quantityMode.hashCode()) * 31) + this.createdAtIso.hashCode();
        }

        public String toString() {
            // Labels are the GraphQL field names; a missing side prints as null.
            return "Trade(serial_id=" + this.serialId + ", trade_id=" + this.tradeId + ", trade_session_id=" + this.tradeSessionId + ", instrument_id=" + this.instrumentId + ", order_id=" + this.orderId + ", side=" + this.side + ", counter_order_id=" + this.counterOrderId + ", user_id=" + this.userId + ", quantity=" + this.quantity + ", price=" + this.price + ", created_at=" + this.createdAt + ", quantity_mode=" + this.quantityMode + ", created_at_iso=" + this.createdAtIso + ")";
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Trade)) {
                return false;
            }
            Trade trade = (Trade) other;
            // side uses ==, so two trades with a null side compare equal on that field; quantity
            // and price use Double.compare as elsewhere.
            return this.serialId == trade.serialId && Intrinsics.areEqual(this.tradeId, trade.tradeId) && Intrinsics.areEqual(this.tradeSessionId, trade.tradeSessionId) && Intrinsics.areEqual(this.instrumentId, trade.instrumentId) && Intrinsics.areEqual(this.orderId, trade.orderId) && this.side == trade.side && Intrinsics.areEqual(this.counterOrderId, trade.counterOrderId) && Intrinsics.areEqual(this.userId, trade.userId) && Double.compare(this.quantity, trade.quantity) == 0 && Double.compare(this.price, trade.price) == 0 && Intrinsics.areEqual(this.createdAt, trade.createdAt) && this.quantityMode == trade.quantityMode && Intrinsics.areEqual(this.createdAtIso, trade.createdAtIso);
        }
    }
}
