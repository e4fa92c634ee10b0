/*
 * Converts between JSON and CreateOrderMutation.CreateOrder objects. read collects up to 25 fields
 * in whatever order they arrive, dispatching on each name's index in FIELD_NAMES, and builds the
 * result once selectName yields an index outside that list. writeOrder emits the same 25 names in
 * FIELD_NAMES order. The two directions must stay paired: a field's position in FIELD_NAMES, its
 * case number, the adapter on each side and its constructor argument position all have to agree.
 * INSTANCE is a shared instance, and the adapter keeps no per-call state in fields.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.OrderQuantityMode;
import com.veldefen.ouinex.model.service1.type.OrderSide;
import com.veldefen.ouinex.model.service1.type.OrderStatus;
import com.veldefen.ouinex.model.service1.type.OrderTimeInForce;
import com.veldefen.ouinex.model.service1.type.OrderType;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDataAdapter2 implements ValueAdapter {
    public static final OrderDataAdapter2 INSTANCE = new OrderDataAdapter2();
    /**
     * A name's index in this list is the case number read switches on: serial_id is 0, price 7 and
     * trades 24. Inserting a name shifts every later case.
     */
    public static final List FIELD_NAMES = Lists.listOf(new String[]{"serial_id", "order_id", "client_order_id", "time_in_force", "type",
            "side", "status", "price", "quantity", "executed_quantity", "remaining_quantity", "quantity_mode",
            "instrument_id", "instrument_strategy_id", "message", "version", "parent_order_id", "stop_price", "notes",
            "total", "created_at_iso", "updated_at_iso", "expires_at_iso", "fees", "trades"});

    @Override
    public void write(d12 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        // Casts without checking, so a value of any other type fails with ClassCastException.
        writeOrder(jsonWriter, customScalarAdapters, (CreateOrderMutation.CreateOrder) obj);
    }

    @Override
    public CreateOrderMutation.CreateOrder read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts null, so after the loop a null means the name never arrived or, for
        // nullable fields, arrived as null.
        Integer serialId = null;
        String orderId = null;
        String clientOrderId = null;
        OrderTimeInForce timeInForce = null;
        OrderType orderType = null;
        OrderSide orderSide = null;
        OrderStatus orderStatus = null;
        Double price = null;
        // Fields bound for primitive constructor parameters are held boxed here, so absence can be
        // told apart from zero.
        Double quantity = null;
        Double executedQuantity = null;
        Double remainingQuantity = null;
        OrderQuantityMode quantityMode = null;
        String instrumentId = null;
        String instrumentStrategyId = null;
        String message = null;
        Double version = null;
        String parentOrderId = null;
        Double stopPrice = null;
        String notes = null;
        Double total = null;
        String createdAtIso = null;
        String updatedAtIso = null;
        String expiresAtIso = null;
        List fees = null;
        List trades = null;
        // The loop ends only through the return in the default branch, and no other case leaves
        // it.
        while (true) {
            // A name that appears twice overwrites the earlier value, since each case just
            // reassigns its local.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    serialId = Adapters.IntAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    orderId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    // Fields read with a nullable adapter may stay null in the result, and the
                    // non-null adapters serve the fields checked as required below.
                    clientOrderId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    // The enum-typed fields time_in_force, type, side and status each have their
                    // own adapter, and their write counterparts in writeOrder use differently
                    // named methods.
                    timeInForce = TimeInForceAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 4:
                    orderType = OrderTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 5:
                    orderSide = OrderSideAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 6:
                    orderStatus = OrderStatusAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 7:
                    // price, stop_price and total use Adapters.NullableDoubleAdapter, while the three quantities and version
                    // use Adapters.DoubleAdapter. Keep writeOrder in step when changing either.
                    price = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 8:
                    quantity = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 9:
                    executedQuantity = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 10:
                    remainingQuantity = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 11:
                    // quantity_mode also has its own adapter, paired with
                    // OrderQuantityModeAdapter.write in writeOrder.
                    quantityMode = OrderQuantityModeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 12:
                    instrumentId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 13:
                    instrumentStrategyId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 14:
                    message = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 15:
                    // version is read as a double, not an integer, and is unboxed to a primitive
                    // double for the constructor.
                    version = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 16:
                    parentOrderId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 17:
                    // stop_price and total, like price, stay null when absent or sent as null.
                    stopPrice = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 18:
                    notes = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 19:
                    total = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 20:
                    // The three timestamps arrive as strings, and only expires_at_iso may be
                    // missing or null.
                    createdAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 21:
                    updatedAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 22:
                    expiresAtIso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 23:
                    // fees and trades are JSON arrays of objects, with each element parsed by the
                    // wrapped object adapter. Both are checked only for presence, so an empty list
                    // passes.
                    fees = Adapters.list(Adapters.obj$default(AccountTransactionAdapter7.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
                    break;
                case 24:
                    // The element adapter for trades is TradeRecordAdapter, mirrored in
                    // writeOrder.
                    trades = Adapters.list(Adapters.obj$default(TradeRecordAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
                    break;
                default:
                    // Any index outside 0-24 lands here and finishes the object at once. The
                    // fields passed to Intrinsics.checkNotNull are the required ones. clientOrderId, price,
                    // instrumentStrategyId, message, parentOrderId, stopPrice, notes, total and
                    // expiresAtIso may still be null.
                    Intrinsics.checkNotNull(serialId);
                    // Unboxing happens right after each check, so a required primitive never
                    // reaches the constructor as null.
                    int serialIdValue = serialId;
                    // Intrinsics.checkNotNull throws NullPointerException, so an order missing any
                    // required name, for instance version, fails the whole read.
                    Intrinsics.checkNotNull(orderId);
                    Intrinsics.checkNotNull(timeInForce);
                    Intrinsics.checkNotNull(orderType);
                    Intrinsics.checkNotNull(orderSide);
                    Intrinsics.checkNotNull(orderStatus);
                    Intrinsics.checkNotNull(quantity);
                    double quantityValue = quantity;
                    Intrinsics.checkNotNull(executedQuantity);
                    double executedQuantityValue = executedQuantity;
                    Intrinsics.checkNotNull(remainingQuantity);
                    double remainingQuantityValue = remainingQuantity;
                    Intrinsics.checkNotNull(quantityMode);
                    Intrinsics.checkNotNull(instrumentId);
                    Intrinsics.checkNotNull(version);
                    double versionValue = version;
                    Intrinsics.checkNotNull(createdAtIso);
                    Intrinsics.checkNotNull(updatedAtIso);
                    Intrinsics.checkNotNull(fees);
                    Intrinsics.checkNotNull(trades);
                    // Argument order follows FIELD_NAMES exactly, from serial_id to trades.
                    return new CreateOrderMutation.CreateOrder(serialIdValue, orderId, clientOrderId, timeInForce, orderType, orderSide, orderStatus, price, quantityValue, executedQuantityValue, remainingQuantityValue, quantityMode, instrumentId, instrumentStrategyId, message, versionValue, parentOrderId, stopPrice, notes, total, createdAtIso, updatedAtIso, expiresAtIso, fees, trades);
            }
        }
    }

    /**
     * Writes every field in FIELD_NAMES order. It emits names and values only and opens no object,
     * so the writer must already be inside one.
     */
    public void writeOrder(d12 writer, CustomScalarAdapters customScalarAdapters, CreateOrderMutation.CreateOrder value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("serial_id");
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getSerial_id());
        writer.name("order_id");
        // Adapters.StringAdapter serves order_id, instrument_id, created_at_iso and updated_at_iso, the same
        // fields read parses with it.
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getOrder_id());
        writer.name("client_order_id");
        // Adapters.NullableStringAdapter covers the optional strings, matching its calls in read.
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getClient_order_id());
        writer.name("time_in_force");
        // Enum adapters expose their write entry points under different names (toJson,
        // writeOrderSide, writeValue, write), and each call here must use the one its adapter
        // provides.
        TimeInForceAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getTime_in_force());
        writer.name("type");
        OrderTypeAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getType());
        writer.name("side");
        OrderSideAdapter.INSTANCE.writeOrderSide(writer, customScalarAdapters, value.getSide());
        writer.name("status");
        OrderStatusAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getStatus());
        writer.name("price");
        // Every name is written unconditionally, so nullable fields are not skipped, and their
        // nullable adapter handles a null value.
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getPrice());
        writer.name("quantity");
        // The three quantities always hold numbers, so they go through the non-null DoubleAdapter.
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getQuantity());
        writer.name("executed_quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getExecuted_quantity());
        writer.name("remaining_quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getRemaining_quantity());
        writer.name("quantity_mode");
        OrderQuantityModeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getQuantity_mode());
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getInstrument_id());
        writer.name("instrument_strategy_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getInstrument_strategy_id());
        writer.name("message");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getMessage());
        writer.name("version");
        // version is written as a double, matching its DoubleAdapter read.
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getVersion());
        writer.name("parent_order_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getParent_order_id());
        writer.name("stop_price");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getStop_price());
        writer.name("notes");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getNotes());
        writer.name("total");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getTotal());
        writer.name("created_at_iso");
        // created_at_iso and updated_at_iso use the non-null adapter and expires_at_iso the
        // nullable one, as in read.
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreated_at_iso());
        writer.name("updated_at_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUpdated_at_iso());
        writer.name("expires_at_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getExpires_at_iso());
        writer.name("fees");
        // Lists are written with the same list-of-object adapter construction that read uses, so
        // the element shape stays symmetric.
        Adapters.list(Adapters.obj$default(AccountTransactionAdapter7.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getFees());
        writer.name("trades");
        // trades is the last key. Adding a field means adding it to FIELD_NAMES, read, the
        // constructor call and here, all in the same order.
        Adapters.list(Adapters.obj$default(TradeRecordAdapter.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getTrades());
    }
}
