/*
 * Describes one GraphQL mutation that creates an order, and holds the typed result it returns. The
 * outer class carries the request variables: required ones as plain values and optional ones as
 * Option wrappers. serializeVariables hands the whole instance to OrderInputAdapter2 to write
 * them. document() returns the mutation text from the shared companion, name() and id() return
 * fixed strings, and adapter() supplies the parser that builds Data from the response. Data holds
 * one CreateOrder, which in turn holds lists of Fee and Trade records; all four classes have only
 * final fields, and their equals, hashCode and toString cover every field.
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
 * Every field is final and set only in the constructor, so an instance cannot change after it is
 * built.
 */
public final class CreateOrderMutation implements fp2 {

    /**
     * Single shared Companion that document() reads the query text through; query() returns a
     * constant literal, so every instance returns the same document.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Required variable; the constructor rejects null, and it is sent as the non-null String
     * variable of the same name.
     */
    public final String instrument_id;
    /**
     * Primitive double, so it can never be absent. No range check is made here, so any double,
     * including zero or a negative value, reaches the serializer as given.
     */
    public final double quantity;
    /**
     * type, side and time_in_force are required enum values; each is null-checked in the
     * constructor to satisfy the matching ! variables in the query.
     */
    public final OrderType type;
    public final OrderSide side;
    public final OrderTimeInForce time_in_force;
    /**
     * The seven Option fields hold the nullable variables. Each wrapper is itself non-null, so
     * whether a value is present is decided by the wrapper, not by a null field.
     */
    public final Option client_order_id;
    public final Option quantity_mode;
    /**
     * price and stop_price wrap the values sent as the nullable Float variables.
     */
    public final Option price;
    public final Option expires_at;
    public final Option notes;
    public final Option stop_price;
    /**
     * Declared in the query as the ToggleSwitch type rather than Boolean, so whatever the wrapper
     * holds must be a value that type accepts.
     */
    public final Option post_only;

    /**
     * Required GraphQL variables arrive as plain values. Nullable ones arrive wrapped in
     * Option. The wrapper itself must be non-null even when the variable carries no value,
     * so callers pass a wrapper, never null, for each optional argument.
     */
    public CreateOrderMutation(String instrument_id, double quantity, OrderType type, OrderSide side, OrderTimeInForce time_in_force, Option client_order_id, Option quantity_mode, Option price, Option expires_at, Option notes, Option stop_price, Option post_only) {
        // The checks run before any assignment, so a null argument throws before a half-built
        // object exists. quantity needs no check because it is a primitive.
        Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(side, "side");
        Intrinsics.checkNotNullParameter(time_in_force, "time_in_force");
        Intrinsics.checkNotNullParameter(client_order_id, "client_order_id");
        Intrinsics.checkNotNullParameter(quantity_mode, "quantity_mode");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(expires_at, "expires_at");
        Intrinsics.checkNotNullParameter(notes, "notes");
        Intrinsics.checkNotNullParameter(stop_price, "stop_price");
        Intrinsics.checkNotNullParameter(post_only, "post_only");
        // Plain assignment; nothing is copied or validated beyond the null checks above.
        this.instrument_id = instrument_id;
        this.quantity = quantity;
        this.type = type;
        this.side = side;
        this.time_in_force = time_in_force;
        this.client_order_id = client_order_id;
        this.quantity_mode = quantity_mode;
        this.price = price;
        this.expires_at = expires_at;
        this.notes = notes;
        this.stop_price = stop_price;
        this.post_only = post_only;
    }

    /**
     * Passes this instance itself to OrderInputAdapter2, which reads the fields above; this class
     * does no JSON writing of its own, so the layout of the output is decided entirely by that
     * adapter.
     */
    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        // Both checks come first, so a null writer or scalar adapter map fails with its parameter
        // name rather than somewhere inside the adapter.
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        OrderInputAdapter2.INSTANCE.writeValue(writer, customScalarAdapters, this);
    }

    /**
     * Used for the response side only; variables go out through serializeVariables instead.
     */
    @Override
    public Adapter adapter() {
        // Response parsing follows CreateOrderDataAdapter, which must match the
        // selection set in query().
        return Adapters.obj$default(CreateOrderDataAdapter.INSTANCE, false, 1, null);
    }

    /**
     * Delegates to the companion so the text lives in one place and can be read without a mutation
     * instance.
     */
    @Override
    public String document() {
        return companion.query();
    }

    /**
     * Returns a constant that does not depend on any variable, so every instance reports the same
     * id.
     */
    @Override
    public String id() {
        return "fb1357146f0fa6b4db78d4330451f5d777b03d9bab9f7ad937f238bde6e5ff6d";
    }

    /**
     * The returned name matches the name after the mutation keyword in the query text.
     */
    @Override
    public String name() {
        return "CreateOrder";
    }

    /**
     * Getters return the stored fields as they are; the Option getters hand back the wrapper
     * itself, never an unwrapped value.
     */
    public final Option getClient_order_id() {
        return this.client_order_id;
    }

    public final Option getExpires_at() {
        return this.expires_at;
    }

    public final String getInstrument_id() {
        return this.instrument_id;
    }

    public final Option getNotes() {
        return this.notes;
    }

    public final Option getPost_only() {
        return this.post_only;
    }

    public final Option getPrice() {
        return this.price;
    }

    /**
     * Returns the primitive directly; quantity has no absent state.
     */
    public final double getQuantity() {
        return this.quantity;
    }

    public final Option getQuantity_mode() {
        return this.quantity_mode;
    }

    public final OrderSide getSide() {
        return this.side;
    }

    public final Option getStop_price() {
        return this.stop_price;
    }

    public final OrderTimeInForce getTime_in_force() {
        return this.time_in_force;
    }

    public final OrderType getType() {
        return this.type;
    }

    /**
     * Stateless holder for the query text; the instance in the static companion field is the one
     * document() uses.
     */
    public static final class Companion {
        /**
         * The marker argument is ignored; this constructor only forwards to the no-argument one,
         * so both yield the same empty object.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        // GraphQL document sent for this mutation
        public final String query() {
            // The variable list and the selection set here are the contract for this class.
            // Variables marked with "!" match the constructor arguments taken as plain values
            // (instrument_id, quantity, type, side, time_in_force). The unmarked ones match the
            // Option fields. The fields selected under create_order, fees and trades must
            // line up with the fields of CreateOrder, Fee and Trade. Adding or renaming a field
            // here without changing those classes, and the adapters that fill them, leaves the
            // response and the model out of step. The variable names must also match what
            // serialize writes.
            return "mutation CreateOrder($instrument_id: String!, $quantity: Float!, $type: OrderType!, $side: OrderSide!, $time_in_force: OrderTimeInForce!, $client_order_id: String, $quantity_mode: OrderQuantityMode, $price: Float, $expires_at: String, $notes: String, $stop_price: Float, $post_only: ToggleSwitch) { create_order(instrument_id: $instrument_id, quantity: $quantity, type: $type, side: $side, time_in_force: $time_in_force, client_order_id: $client_order_id, quantity_mode: $quantity_mode, price: $price, expires_at: $expires_at, notes: $notes, stop_price: $stop_price, post_only: $post_only) { serial_id order_id client_order_id time_in_force type side status price quantity executed_quantity remaining_quantity quantity_mode instrument_id instrument_strategy_id message version parent_order_id stop_price notes total created_at_iso updated_at_iso expires_at_iso fees { serial_id account_transaction_id parent_transaction_id client_transaction_id user_id account_id payment_id currency_id transaction_class type order_id trade_id conversion_id margin_trade_id amount post_balance comment created_at created_by created_at_iso } trades { serial_id trade_id trade_session_id instrument_id order_id side counter_order_id user_id quantity price created_at quantity_mode created_at_iso } } }";
        }
    }

    /**
     * Top-level response data. create_order is the only root field selected in the query, so this
     * class has exactly one member.
     */
    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final CreateOrder create_order;

        /**
         * create_order is required, so a null value fails at construction instead of producing an
         * empty Data.
         */
        public Data(CreateOrder createOrder) {
            Intrinsics.checkNotNullParameter(createOrder, "create_order");
            this.create_order = createOrder;
        }

        public final CreateOrder getCreate_order() {
            return this.create_order;
        }

        /**
         * Equality rests only on create_order, compared null-safely, which keeps it in step with
         * hashCode below.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            return Intrinsics.areEqual(this.create_order, ((Data) obj).create_order);
        }

        /**
         * Delegates directly; create_order is never null after construction, so no null branch is
         * needed.
         */
        public int hashCode() {
            return this.create_order.hashCode();
        }

        public String toString() {
            return "Data(create_order=" + this.create_order + ")";
        }
    }

    /**
     * The order as returned under create_order. Its fields follow the selection set. Nullable
     * numbers appear as boxed Double and nullable text as String that may be null, while required
     * numbers are primitives.
     */
    public static final class CreateOrder {
        /**
         * serial_id is an int here and in Trade but a double in Fee, so the three ids are not held
         * in the same type.
         */
        public final int serial_id;
        public final String order_id;
        public final String client_order_id;
        public final OrderTimeInForce time_in_force;
        public final OrderType type;
        public final OrderSide side;
        public final OrderStatus status;
        /**
         * price, stop_price and total are boxed Double and may be null; equals treats two nulls as
         * equal, and hashCode counts a null as 0.
         */
        public final Double price;
        /**
         * quantity, executed_quantity and remaining_quantity are primitives and always present;
         * nothing here checks how the three relate to one another.
         */
        public final double quantity;
        public final double executed_quantity;
        public final double remaining_quantity;
        public final OrderQuantityMode quantity_mode;
        public final String instrument_id;
        public final String instrument_strategy_id;
        public final String message;
        /**
         * version is a double and is compared with Double.compare in equals, not with ==.
         */
        public final double version;
        public final String parent_order_id;
        public final Double stop_price;
        public final String notes;
        public final Double total;
        /**
         * created_at_iso and updated_at_iso are required strings, while expires_at_iso may be
         * null; none of the three is parsed here.
         */
        public final String created_at_iso;
        public final String updated_at_iso;
        public final String expires_at_iso;
        /**
         * fees and trades are required but may be empty lists. The list objects are stored as
         * given, so equality and hashing follow the lists' own element-by-element rules.
         */
        public final List<Fee> fees;
        public final List<Trade> trades;

        /**
         * Eleven reference arguments are null-checked. client_order_id, price,
         * instrument_strategy_id, message, parent_order_id, stop_price, notes, total and
         * expires_at_iso may be null.
         */
        public CreateOrder(int serial_id, String order_id, String client_order_id, OrderTimeInForce time_in_force, OrderType type, OrderSide side, OrderStatus status, Double price, double quantity, double executed_quantity, double remaining_quantity, OrderQuantityMode quantity_mode, String instrument_id, String instrument_strategy_id, String message, double version, String parent_order_id, Double stop_price, String notes, Double total, String created_at_iso, String updated_at_iso, String expires_at_iso, List<Fee> fees, List<Trade> trades) {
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
            this.serial_id = serial_id;
            this.order_id = order_id;
            this.client_order_id = client_order_id;
            this.time_in_force = time_in_force;
            this.type = type;
            this.side = side;
            this.status = status;
            this.price = price;
            this.quantity = quantity;
            this.executed_quantity = executed_quantity;
            this.remaining_quantity = remaining_quantity;
            this.quantity_mode = quantity_mode;
            this.instrument_id = instrument_id;
            this.instrument_strategy_id = instrument_strategy_id;
            this.message = message;
            this.version = version;
            this.parent_order_id = parent_order_id;
            this.stop_price = stop_price;
            this.notes = notes;
            this.total = total;
            this.created_at_iso = created_at_iso;
            this.updated_at_iso = updated_at_iso;
            this.expires_at_iso = expires_at_iso;
            this.fees = fees;
            this.trades = trades;
        }

        /**
         * Getters return fields unchanged; getFees and getTrades return the same list objects held
         * here.
         */
        public final int getSerial_id() {
            return this.serial_id;
        }

        public final String getOrder_id() {
            return this.order_id;
        }

        public final String getClient_order_id() {
            return this.client_order_id;
        }

        public final OrderTimeInForce getTime_in_force() {
            return this.time_in_force;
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

        public final double getExecuted_quantity() {
            return this.executed_quantity;
        }

        public final double getRemaining_quantity() {
            return this.remaining_quantity;
        }

        public final OrderQuantityMode getQuantity_mode() {
            return this.quantity_mode;
        }

        public final String getInstrument_id() {
            return this.instrument_id;
        }

        public final String getInstrument_strategy_id() {
            return this.instrument_strategy_id;
        }

        public final String getMessage() {
            return this.message;
        }

        public final double getVersion() {
            return this.version;
        }

        public final String getParent_order_id() {
            return this.parent_order_id;
        }

        public final Double getStop_price() {
            return this.stop_price;
        }

        public final String getNotes() {
            return this.notes;
        }

        public final Double getTotal() {
            return this.total;
        }

        public final String getCreated_at_iso() {
            return this.created_at_iso;
        }

        public final String getUpdated_at_iso() {
            return this.updated_at_iso;
        }

        public final String getExpires_at_iso() {
            return this.expires_at_iso;
        }

        public final List<Fee> getFees() {
            return this.fees;
        }

        public final List<Trade> getTrades() {
            return this.trades;
        }

        /**
         * Compares every field in declaration order. Enums use ==, nullable references use
         * Intrinsics.areEqual so that two nulls match, and doubles use Double.compare, so NaN
         * matches NaN while 0.0 and -0.0 differ.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CreateOrder)) {
                return false;
            }
            CreateOrder createOrder = (CreateOrder) obj;
            // For example, two orders identical except for quantity 0.0 versus -0.0 are unequal
            // here. Double.hashCode also differs for those two values, so equals and hashCode stay
            // consistent.
            return this.serial_id == createOrder.serial_id && Intrinsics.areEqual(this.order_id, createOrder.order_id) && Intrinsics.areEqual(this.client_order_id, createOrder.client_order_id) && this.time_in_force == createOrder.time_in_force && this.type == createOrder.type && this.side == createOrder.side && this.status == createOrder.status && Intrinsics.areEqual(this.price, createOrder.price) && Double.compare(this.quantity, createOrder.quantity) == 0 && Double.compare(this.executed_quantity, createOrder.executed_quantity) == 0 && Double.compare(this.remaining_quantity, createOrder.remaining_quantity) == 0 && this.quantity_mode == createOrder.quantity_mode && Intrinsics.areEqual(this.instrument_id, createOrder.instrument_id) && Intrinsics.areEqual(this.instrument_strategy_id, createOrder.instrument_strategy_id) && Intrinsics.areEqual(this.message, createOrder.message) && Double.compare(this.version, createOrder.version) == 0 && Intrinsics.areEqual(this.parent_order_id, createOrder.parent_order_id) && Intrinsics.areEqual(this.stop_price, createOrder.stop_price) && Intrinsics.areEqual(this.notes, createOrder.notes) && Intrinsics.areEqual(this.total, createOrder.total) && Intrinsics.areEqual(this.created_at_iso, createOrder.created_at_iso) && Intrinsics.areEqual(this.updated_at_iso, createOrder.updated_at_iso) && Intrinsics.areEqual(this.expires_at_iso, createOrder.expires_at_iso) && Intrinsics.areEqual(this.fees, createOrder.fees) && Intrinsics.areEqual(this.trades, createOrder.trades);
        }

        /**
         * Folds the same fields that equals uses, multiplying by 31 at each step.
         * Integer.hashCode(n) is n, so serial_id 7 starts the result at 7, then gives 7 * 31 plus
         * the order_id hash, and so on. Int overflow wraps silently, which hashing tolerates.
         */
        public int hashCode() {
            int result = Integer.hashCode(this.serial_id);
            result = result * 31 + this.order_id.hashCode();
            // A null adds 0, the same amount a value whose hash is 0 would add; equals still tells
            // the two apart.
            result = result * 31 + (this.client_order_id == null ? 0 : this.client_order_id.hashCode());
            result = result * 31 + this.time_in_force.hashCode();
            result = result * 31 + this.type.hashCode();
            result = result * 31 + this.side.hashCode();
            result = result * 31 + this.status.hashCode();
            result = result * 31 + (this.price == null ? 0 : this.price.hashCode());
            result = result * 31 + Double.hashCode(this.quantity);
            result = result * 31 + Double.hashCode(this.executed_quantity);
            result = result * 31 + Double.hashCode(this.remaining_quantity);
            result = result * 31 + this.quantity_mode.hashCode();
            result = result * 31 + this.instrument_id.hashCode();
            result = result * 31 + (this.instrument_strategy_id == null ? 0 : this.instrument_strategy_id.hashCode());
            result = result * 31 + (this.message == null ? 0 : this.message.hashCode());
            result = result * 31 + Double.hashCode(this.version);
            result = result * 31 + (this.parent_order_id == null ? 0 : this.parent_order_id.hashCode());
            result = result * 31 + (this.stop_price == null ? 0 : this.stop_price.hashCode());
            result = result * 31 + (this.notes == null ? 0 : this.notes.hashCode());
            result = result * 31 + (this.total == null ? 0 : this.total.hashCode());
            result = result * 31 + this.created_at_iso.hashCode();
            result = result * 31 + this.updated_at_iso.hashCode();
            result = result * 31 + (this.expires_at_iso == null ? 0 : this.expires_at_iso.hashCode());
            // Lists hash by their elements in order, so equal fee and trade lists hash alike,
            // while reordering the same elements changes the hash.
            result = result * 31 + this.fees.hashCode();
            return result * 31 + this.trades.hashCode();
        }

        /**
         * Copies the fields to locals, then concatenates them; enums print through their own
         * toString and null fields print as null. The label is Create_order, the response field
         * name, not the class name.
         */
        public String toString() {
            int serial_id = this.serial_id;
            String order_id = this.order_id;
            String client_order_id = this.client_order_id;
            OrderTimeInForce time_in_force = this.time_in_force;
            OrderType type = this.type;
            OrderSide side = this.side;
            OrderStatus status = this.status;
            Double price = this.price;
            double quantity = this.quantity;
            double executed_quantity = this.executed_quantity;
            double remaining_quantity = this.remaining_quantity;
            OrderQuantityMode quantity_mode = this.quantity_mode;
            String instrument_id = this.instrument_id;
            String instrument_strategy_id = this.instrument_strategy_id;
            String message = this.message;
            double version = this.version;
            String parent_order_id = this.parent_order_id;
            Double stop_price = this.stop_price;
            String notes = this.notes;
            Double total = this.total;
            String created_at_iso = this.created_at_iso;
            String updated_at_iso = this.updated_at_iso;
            String expires_at_iso = this.expires_at_iso;
            List<Fee> fees = this.fees;
            List<Trade> trades = this.trades;
            return "Create_order(serial_id=" + serial_id + ", order_id=" + order_id + ", client_order_id=" + client_order_id + ", time_in_force=" + ((Object) time_in_force) + ", type=" + ((Object) type) + ", side=" + ((Object) side) + ", status=" + ((Object) status) + ", price=" + price + ", quantity=" + quantity + ", executed_quantity=" + executed_quantity + ", remaining_quantity=" + remaining_quantity + ", quantity_mode=" + ((Object) quantity_mode) + ", instrument_id=" + instrument_id + ", instrument_strategy_id=" + instrument_strategy_id + ", message=" + message + ", version=" + version + ", parent_order_id=" + parent_order_id + ", stop_price=" + stop_price + ", notes=" + notes + ", total=" + total + ", created_at_iso=" + created_at_iso + ", updated_at_iso=" + updated_at_iso + ", expires_at_iso=" + expires_at_iso + ", fees=" + fees + ", trades=" + trades + ")";
        }
    }

    /**
     * One fee transaction attached to the order; its fields mirror the fees selection in the query
     * text.
     */
    public static final class Fee {
        /**
         * serial_id is a double here, unlike the int in CreateOrder and Trade, so equals compares
         * it with Double.compare and hashCode starts from Double.hashCode.
         */
        public final double serial_id;
        public final String account_transaction_id;
        /**
         * parent_transaction_id is required by the constructor, while client_transaction_id,
         * payment_id and the linked order, trade, conversion and margin trade ids may be null.
         */
        public final String parent_transaction_id;
        public final String client_transaction_id;
        public final String user_id;
        public final String account_id;
        public final String payment_id;
        public final String currency_id;
        public final AccountTransactionClass transaction_class;
        public final AccountTransactionType type;
        public final String order_id;
        public final String trade_id;
        public final String conversion_id;
        public final String margin_trade_id;
        /**
         * amount and post_balance are primitives, always present, and compared with
         * Double.compare.
         */
        public final double amount;
        public final double post_balance;
        public final String comment;
        /**
         * created_at is required, but created_by below it may be null.
         */
        public final String created_at;
        public final String created_by;
        public final String created_at_iso;

        /**
         * Nine reference arguments are null-checked. client_transaction_id, payment_id, order_id,
         * trade_id, conversion_id, margin_trade_id, comment and created_by are left nullable.
         */
        public Fee(double serial_id, String account_transaction_id, String parent_transaction_id, String client_transaction_id, String user_id, String account_id, String payment_id, String currency_id, AccountTransactionClass transaction_class, AccountTransactionType type, String order_id, String trade_id, String conversion_id, String margin_trade_id, double amount, double post_balance, String comment, String created_at, String created_by, String created_at_iso) {
            Intrinsics.checkNotNullParameter(account_transaction_id, "account_transaction_id");
            Intrinsics.checkNotNullParameter(parent_transaction_id, "parent_transaction_id");
            Intrinsics.checkNotNullParameter(user_id, "user_id");
            Intrinsics.checkNotNullParameter(account_id, "account_id");
            Intrinsics.checkNotNullParameter(currency_id, "currency_id");
            Intrinsics.checkNotNullParameter(transaction_class, "transaction_class");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(created_at, "created_at");
            Intrinsics.checkNotNullParameter(created_at_iso, "created_at_iso");
            this.serial_id = serial_id;
            this.account_transaction_id = account_transaction_id;
            this.parent_transaction_id = parent_transaction_id;
            this.client_transaction_id = client_transaction_id;
            this.user_id = user_id;
            this.account_id = account_id;
            this.payment_id = payment_id;
            this.currency_id = currency_id;
            this.transaction_class = transaction_class;
            this.type = type;
            this.order_id = order_id;
            this.trade_id = trade_id;
            this.conversion_id = conversion_id;
            this.margin_trade_id = margin_trade_id;
            this.amount = amount;
            this.post_balance = post_balance;
            this.comment = comment;
            this.created_at = created_at;
            this.created_by = created_by;
            this.created_at_iso = created_at_iso;
        }

        /**
         * Getters return fields unchanged, with no conversion of ids, enums or amounts.
         */
        public final double getSerial_id() {
            return this.serial_id;
        }

        public final String getAccount_transaction_id() {
            return this.account_transaction_id;
        }

        public final String getParent_transaction_id() {
            return this.parent_transaction_id;
        }

        public final String getClient_transaction_id() {
            return this.client_transaction_id;
        }

        public final String getUser_id() {
            return this.user_id;
        }

        public final String getAccount_id() {
            return this.account_id;
        }

        public final String getPayment_id() {
            return this.payment_id;
        }

        public final String getCurrency_id() {
            return this.currency_id;
        }

        public final AccountTransactionClass getTransaction_class() {
            return this.transaction_class;
        }

        public final AccountTransactionType getType() {
            return this.type;
        }

        public final String getOrder_id() {
            return this.order_id;
        }

        public final String getTrade_id() {
            return this.trade_id;
        }

        public final String getConversion_id() {
            return this.conversion_id;
        }

        public final String getMargin_trade_id() {
            return this.margin_trade_id;
        }

        public final double getAmount() {
            return this.amount;
        }

        public final double getPost_balance() {
            return this.post_balance;
        }

        public final String getComment() {
            return this.comment;
        }

        public final String getCreated_at() {
            return this.created_at;
        }

        public final String getCreated_by() {
            return this.created_by;
        }

        public final String getCreated_at_iso() {
            return this.created_at_iso;
        }

        /**
         * Same scheme as CreateOrder: Double.compare for the three doubles, == for the two enums,
         * and null-safe comparison for every string.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fee)) {
                return false;
            }
            Fee fee = (Fee) obj;
            return Double.compare(this.serial_id, fee.serial_id) == 0 && Intrinsics.areEqual(this.account_transaction_id, fee.account_transaction_id) && Intrinsics.areEqual(this.parent_transaction_id, fee.parent_transaction_id) && Intrinsics.areEqual(this.client_transaction_id, fee.client_transaction_id) && Intrinsics.areEqual(this.user_id, fee.user_id) && Intrinsics.areEqual(this.account_id, fee.account_id) && Intrinsics.areEqual(this.payment_id, fee.payment_id) && Intrinsics.areEqual(this.currency_id, fee.currency_id) && this.transaction_class == fee.transaction_class && this.type == fee.type && Intrinsics.areEqual(this.order_id, fee.order_id) && Intrinsics.areEqual(this.trade_id, fee.trade_id) && Intrinsics.areEqual(this.conversion_id, fee.conversion_id) && Intrinsics.areEqual(this.margin_trade_id, fee.margin_trade_id) && Double.compare(this.amount, fee.amount) == 0 && Double.compare(this.post_balance, fee.post_balance) == 0 && Intrinsics.areEqual(this.comment, fee.comment) && Intrinsics.areEqual(this.created_at, fee.created_at) && Intrinsics.areEqual(this.created_by, fee.created_by) && Intrinsics.areEqual(this.created_at_iso, fee.created_at_iso);
        }

        /**
         * Starts from Double.hashCode(serial_id), which folds the 64-bit pattern into 32 bits as
         * high half XOR low half; for example, 1.0 gives 1072693248. Each nullable string adds 0
         * when null.
         */
        public int hashCode() {
            int result = Double.hashCode(this.serial_id);
            result = result * 31 + this.account_transaction_id.hashCode();
            result = result * 31 + this.parent_transaction_id.hashCode();
            result = result * 31 + (this.client_transaction_id == null ? 0 : this.client_transaction_id.hashCode());
            result = result * 31 + this.user_id.hashCode();
            result = result * 31 + this.account_id.hashCode();
            result = result * 31 + (this.payment_id == null ? 0 : this.payment_id.hashCode());
            result = result * 31 + this.currency_id.hashCode();
            result = result * 31 + this.transaction_class.hashCode();
            result = result * 31 + this.type.hashCode();
            result = result * 31 + (this.order_id == null ? 0 : this.order_id.hashCode());
            result = result * 31 + (this.trade_id == null ? 0 : this.trade_id.hashCode());
            result = result * 31 + (this.conversion_id == null ? 0 : this.conversion_id.hashCode());
            result = result * 31 + (this.margin_trade_id == null ? 0 : this.margin_trade_id.hashCode());
            result = result * 31 + Double.hashCode(this.amount);
            result = result * 31 + Double.hashCode(this.post_balance);
            result = result * 31 + (this.comment == null ? 0 : this.comment.hashCode());
            result = result * 31 + this.created_at.hashCode();
            result = result * 31 + (this.created_by == null ? 0 : this.created_by.hashCode());
            return result * 31 + this.created_at_iso.hashCode();
        }

        /**
         * Copies the fields to locals, then concatenates them; the two enums print through their
         * own toString and null strings print as null.
         */
        public String toString() {
            double serial_id = this.serial_id;
            String account_transaction_id = this.account_transaction_id;
            String parent_transaction_id = this.parent_transaction_id;
            String client_transaction_id = this.client_transaction_id;
            String user_id = this.user_id;
            String account_id = this.account_id;
            String payment_id = this.payment_id;
            String currency_id = this.currency_id;
            AccountTransactionClass transaction_class = this.transaction_class;
            AccountTransactionType type = this.type;
            String order_id = this.order_id;
            String trade_id = this.trade_id;
            String conversion_id = this.conversion_id;
            String margin_trade_id = this.margin_trade_id;
            double amount = this.amount;
            double post_balance = this.post_balance;
            String comment = this.comment;
            String created_at = this.created_at;
            String created_by = this.created_by;
            String created_at_iso = this.created_at_iso;
            return "Fee(serial_id=" + serial_id + ", account_transaction_id=" + account_transaction_id + ", parent_transaction_id=" + parent_transaction_id + ", client_transaction_id=" + client_transaction_id + ", user_id=" + user_id + ", account_id=" + account_id + ", payment_id=" + payment_id + ", currency_id=" + currency_id + ", transaction_class=" + ((Object) transaction_class) + ", type=" + ((Object) type) + ", order_id=" + order_id + ", trade_id=" + trade_id + ", conversion_id=" + conversion_id + ", margin_trade_id=" + margin_trade_id + ", amount=" + amount + ", post_balance=" + post_balance + ", comment=" + comment + ", created_at=" + created_at + ", created_by=" + created_by + ", created_at_iso=" + created_at_iso + ")";
        }
    }

    /**
     * One fill on the order. side is the only reference field the constructor leaves unchecked, so
     * it may be null, while quantity_mode must be present.
     */
    public static final class Trade {
        public final int serial_id;
        public final String trade_id;
        public final String trade_session_id;
        public final String instrument_id;
        public final String order_id;
        /**
         * May be null, unlike side in the outer mutation and in CreateOrder; equals and hashCode
         * both allow for that.
         */
        public final OrderSide side;
        public final String counter_order_id;
        public final String user_id;
        /**
         * quantity and price are primitives here, whereas CreateOrder holds price as a nullable
         * Double.
         */
        public final double quantity;
        public final double price;
        public final String created_at;
        public final OrderQuantityMode quantity_mode;
        public final String created_at_iso;

        /**
         * Nine reference arguments are null-checked; side is skipped and may be stored as null.
         */
        public Trade(int serial_id, String trade_id, String trade_session_id, String instrument_id, String order_id, OrderSide side, String counter_order_id, String user_id, double quantity, double price, String created_at, OrderQuantityMode quantity_mode, String created_at_iso) {
            Intrinsics.checkNotNullParameter(trade_id, "trade_id");
            Intrinsics.checkNotNullParameter(trade_session_id, "trade_session_id");
            Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
            Intrinsics.checkNotNullParameter(order_id, "order_id");
            Intrinsics.checkNotNullParameter(counter_order_id, "counter_order_id");
            Intrinsics.checkNotNullParameter(user_id, "user_id");
            Intrinsics.checkNotNullParameter(created_at, "created_at");
            Intrinsics.checkNotNullParameter(quantity_mode, "quantity_mode");
            Intrinsics.checkNotNullParameter(created_at_iso, "created_at_iso");
            this.serial_id = serial_id;
            this.trade_id = trade_id;
            this.trade_session_id = trade_session_id;
            this.instrument_id = instrument_id;
            this.order_id = order_id;
            this.side = side;
            this.counter_order_id = counter_order_id;
            this.user_id = user_id;
            this.quantity = quantity;
            this.price = price;
            this.created_at = created_at;
            this.quantity_mode = quantity_mode;
            this.created_at_iso = created_at_iso;
        }

        /**
         * Getters return fields unchanged; getSide can return null.
         */
        public final int getSerial_id() {
            return this.serial_id;
        }

        public final String getTrade_id() {
            return this.trade_id;
        }

        public final String getTrade_session_id() {
            return this.trade_session_id;
        }

        public final String getInstrument_id() {
            return this.instrument_id;
        }

        public final String getOrder_id() {
            return this.order_id;
        }

        public final OrderSide getSide() {
            return this.side;
        }

        public final String getCounter_order_id() {
            return this.counter_order_id;
        }

        public final String getUser_id() {
            return this.user_id;
        }

        public final double getQuantity() {
            return this.quantity;
        }

        public final double getPrice() {
            return this.price;
        }

        public final String getCreated_at() {
            return this.created_at;
        }

        public final OrderQuantityMode getQuantity_mode() {
            return this.quantity_mode;
        }

        public final String getCreated_at_iso() {
            return this.created_at_iso;
        }

        /**
         * side is compared with ==, which also matches when both sides are null; the rest follows
         * the same scheme as the other classes.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Trade)) {
                return false;
            }
            Trade trade = (Trade) obj;
            return this.serial_id == trade.serial_id && Intrinsics.areEqual(this.trade_id, trade.trade_id) && Intrinsics.areEqual(this.trade_session_id, trade.trade_session_id) && Intrinsics.areEqual(this.instrument_id, trade.instrument_id) && Intrinsics.areEqual(this.order_id, trade.order_id) && this.side == trade.side && Intrinsics.areEqual(this.counter_order_id, trade.counter_order_id) && Intrinsics.areEqual(this.user_id, trade.user_id) && Double.compare(this.quantity, trade.quantity) == 0 && Double.compare(this.price, trade.price) == 0 && Intrinsics.areEqual(this.created_at, trade.created_at) && this.quantity_mode == trade.quantity_mode && Intrinsics.areEqual(this.created_at_iso, trade.created_at_iso);
        }

        /**
         * Written as one nested expression, but it computes the same 31-multiplier fold as the
         * other classes, field by field in declaration order.
         */
        public int hashCode() {
            // This partial result covers serial_id through order_id and is already multiplied by
            // 31, ready for side to be added.
            int hashCode = ((((((((Integer.hashCode(this.serial_id) * 31) + this.trade_id.hashCode()) * 31) + this.trade_session_id.hashCode()) * 31) + this.instrument_id.hashCode()) * 31) + this.order_id.hashCode()) * 31;
            OrderSide side = this.side;
            // side adds 0 when null, the only null branch in this hash; the remaining fields are
            // all non-null or primitive.
            return ((((((((((((((hashCode + (side == null ? 0 : side.hashCode())) * 31) + this.counter_order_id.hashCode()) * 31) + this.user_id.hashCode()) * 31) + Double.hashCode(this.quantity)) * 31) + Double.hashCode(this.price)) * 31) + this.created_at.hashCode()) * 31) + this.quantity_mode.hashCode()) * 31) + this.created_at_iso.hashCode();
        }

        /**
         * Copies the fields to locals, then concatenates them; a null side prints as null.
         */
        public String toString() {
            int serial_id = this.serial_id;
            String trade_id = this.trade_id;
            String trade_session_id = this.trade_session_id;
            String instrument_id = this.instrument_id;
            String order_id = this.order_id;
            OrderSide side = this.side;
            String counter_order_id = this.counter_order_id;
            String user_id = this.user_id;
            double quantity = this.quantity;
            double price = this.price;
            String created_at = this.created_at;
            OrderQuantityMode quantity_mode = this.quantity_mode;
            String created_at_iso = this.created_at_iso;
            return "Trade(serial_id=" + serial_id + ", trade_id=" + trade_id + ", trade_session_id=" + trade_session_id + ", instrument_id=" + instrument_id + ", order_id=" + order_id + ", side=" + ((Object) side) + ", counter_order_id=" + counter_order_id + ", user_id=" + user_id + ", quantity=" + quantity + ", price=" + price + ", created_at=" + created_at + ", quantity_mode=" + ((Object) quantity_mode) + ", created_at_iso=" + created_at_iso + ")";
        }
    }

    /**
     * Two mutations are equal when every variable matches, including each Option wrapper
     * compared by its own equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateOrderMutation)) {
            return false;
        }
        CreateOrderMutation createOrderMutation = (CreateOrderMutation) obj;
        // The required enums use == and quantity uses Double.compare, so quantity 1.0 matches 1.0
        // but 0.0 does not match -0.0.
        return Intrinsics.areEqual(this.instrument_id, createOrderMutation.instrument_id) && Double.compare(this.quantity, createOrderMutation.quantity) == 0 && this.type == createOrderMutation.type && this.side == createOrderMutation.side && this.time_in_force == createOrderMutation.time_in_force && Intrinsics.areEqual(this.client_order_id, createOrderMutation.client_order_id) && Intrinsics.areEqual(this.quantity_mode, createOrderMutation.quantity_mode) && Intrinsics.areEqual(this.price, createOrderMutation.price) && Intrinsics.areEqual(this.expires_at, createOrderMutation.expires_at) && Intrinsics.areEqual(this.notes, createOrderMutation.notes) && Intrinsics.areEqual(this.stop_price, createOrderMutation.stop_price) && Intrinsics.areEqual(this.post_only, createOrderMutation.post_only);
    }

    /**
     * Each Option field is hashed directly with no null branch. The constructor rejects
     * null wrappers, so these calls cannot meet a null. The field order matches equals, so equal
     * mutations hash alike.
     */
    public int hashCode() {
        // Starts from the instrument_id hash, then folds in quantity, the three enums and the
        // seven wrappers in order, each time multiplying by 31; int overflow wraps.
        return (((((((((((((((((((((this.instrument_id.hashCode() * 31) + Double.hashCode(this.quantity)) * 31) + this.type.hashCode()) * 31) + this.side.hashCode()) * 31) + this.time_in_force.hashCode()) * 31) + this.client_order_id.hashCode()) * 31) + this.quantity_mode.hashCode()) * 31) + this.price.hashCode()) * 31) + this.expires_at.hashCode()) * 31) + this.notes.hashCode()) * 31) + this.stop_price.hashCode()) * 31) + this.post_only.hashCode();
    }

    /**
     * Option fields print through Option's own toString, whatever form that gives. stop_price and
     * post_only are read straight from the fields rather than locals, with the same output.
     */
    @Override
    public String toString() {
        String instrument_id = this.instrument_id;
        double quantity = this.quantity;
        OrderType type = this.type;
        OrderSide side = this.side;
        OrderTimeInForce time_in_force = this.time_in_force;
        Option client_order_id = this.client_order_id;
        Option quantity_mode = this.quantity_mode;
        Option price = this.price;
        Option expires_at = this.expires_at;
        Option notes = this.notes;
        return "CreateOrderMutation(instrument_id=" + instrument_id + ", quantity=" + quantity + ", type=" + ((Object) type) + ", side=" + ((Object) side) + ", time_in_force=" + ((Object) time_in_force) + ", client_order_id=" + client_order_id + ", quantity_mode=" + quantity_mode + ", price=" + price + ", expires_at=" + expires_at + ", notes=" + notes + ", stop_price=" + this.stop_price + ", post_only=" + this.post_only + ")";
    }
}
