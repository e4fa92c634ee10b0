/*
 * Converts one open-order JSON object to an UpdateOpenOrderMutation.UpdateOpenOrder and back,
 * field by field. read takes the names the reader offers, looks each up in ORDER_FIELD_NAMES, and
 * passes the value to the adapter for that index: the scalar adapters in Adapters, enum adapters
 * for time in force, type, side, status and quantity mode, and list-of-object adapters for fees
 * and trades. When no listed name comes next, it checks every field read with a non-null adapter
 * and builds the order. writeOrder emits the same 25 names with matching adapters, and write is
 * its untyped entry point.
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
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the order of UpdateOpenOrderMutation (update_open_order), the same selection as
 * an OpenOrdersQuery order. INSTANCE holds no state, so it can be shared.
 */
public final class OpenOrderAdapter implements ValueAdapter {
    /**
     * A name's position in this list is its case label in read, so serial_id is 0 and trades is
     * 24. Inserting or reordering a name shifts every later case, so the list and the switch must
     * change together; writeOrder repeats the same names as literals.
     */
    public static final List ORDER_FIELD_NAMES = Lists.listOf(new String[]{"serial_id", "order_id", "client_order_id", "time_in_force", "type", "side", "status", "price", "quantity", "executed_quantity", "remaining_quantity", "quantity_mode", "instrument_id", "instrument_strategy_id", "message", "version", "parent_order_id", "stop_price", "notes", "total", "created_at_iso", "updated_at_iso", "expires_at_iso", "fees", "trades"});
    public static final OpenOrderAdapter INSTANCE = new OpenOrderAdapter();

    /**
     * Casts the untyped value and delegates; any object that is not an UpdateOpenOrder fails with
     * ClassCastException before anything is written.
     */
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeOrder(writer, customScalarAdapters, (UpdateOpenOrderMutation.UpdateOpenOrder) value);
    }
    /**
     * Only asks for names and values and never opens or closes an object, so the reader must
     * already be inside the order object.
     */
    @Override
    public UpdateOpenOrderMutation.UpdateOpenOrder read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts at null so the checks after the loop can tell a field that never
        // arrived from one that did; that is why even required numbers use boxed types.
        Integer serialId = null;
        String orderId = null;
        Double quantity = null;
        Double executedQuantity = null;

        OrderTimeInForce timeInForce = null;
        OrderType type = null;
        OrderSide side = null;
        OrderStatus status = null;

        Double price = null;
        Double remainingQuantity = null;

        Double version = null;

        OrderQuantityMode quantityMode = null;

        String instrumentId = null;
        String instrumentStrategyId = null;
        String clientOrderId = null;
        String message = null;
        String parentOrderId = null;
        Double stopPrice = null;
        String notes = null;
        Double total = null;

        String createdAtIso = null;
        String updatedAtIso = null;
        String expiresAtIso = null;

        List fees = null;
        List trades = null;
        // The only way out is the return in the default branch, unless a field adapter or a final
        // check throws.
        while (true) {
            // The JSON fields may come in any order because each name is matched by its position
            // in the list; a repeated name overwrites the earlier value. Example: "side" is index
            // 5 and goes to OrderSideAdapter.
            switch (reader.selectName(ORDER_FIELD_NAMES)) {
                case 0:
                    // Fields read through non-null adapters are checked after the loop; those read
                    // through the Nullable adapters get no check and may stay null.
                    serialId = Adapters.IntAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    orderId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    clientOrderId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    timeInForce = TimeInForceAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 4:
                    type = OrderTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 5:
                    side = OrderSideAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 6:
                    status = OrderStatusAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 7:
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
                    // version is a required double, later unboxed to a primitive for the
                    // constructor.
                    version = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 16:
                    parentOrderId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 17:
                    stopPrice = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 18:
                    notes = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 19:
                    total = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;

                case 20:
                    createdAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 21:
                    updatedAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 22:
                    expiresAtIso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 23:
                    // fees is read as a JSON array whose items each go through
                    // AccountTransactionAdapter3; the list itself is required and checked after
                    // the loop.
                    fees = Adapters.list(Adapters.obj$default(AccountTransactionAdapter3.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
                    break;
                case 24:
                    // trades works the same way, with TradeRecordAdapter3 for each item.
                    trades = Adapters.list(Adapters.obj$default(TradeRecordAdapter3.INSTANCE,
                                    false, 1, null)).read(reader, customScalarAdapters);
                    break;

                // Reached once selectName returns anything outside 0 to 24. Required fields are
                // checked in turn and the first one still null throws, so a response without
                // order_id fails here even when every other field arrived.
                default:
                    Intrinsics.checkNotNull(serialId);
                    int serialIdValue = serialId.intValue();
                    Intrinsics.checkNotNull(orderId);
                    String orderIdValue = orderId;
                    Intrinsics.checkNotNull(timeInForce);
                    OrderTimeInForce timeInForceValue = timeInForce;
                    Intrinsics.checkNotNull(type);
                    OrderType typeValue = type;
                    Intrinsics.checkNotNull(side);
                    OrderSide sideValue = side;
                    Intrinsics.checkNotNull(status);
                    OrderStatus statusValue = status;
                    Intrinsics.checkNotNull(quantity);
                    double quantityValue = quantity.doubleValue();
                    Intrinsics.checkNotNull(executedQuantity);
                    double executedQuantityValue = executedQuantity.doubleValue();
                    Intrinsics.checkNotNull(remainingQuantity);
                    double remainingQuantityValue = remainingQuantity.doubleValue();
                    Intrinsics.checkNotNull(quantityMode);
                    OrderQuantityMode quantityModeValue = quantityMode;
                    Intrinsics.checkNotNull(instrumentId);
                    String instrumentIdValue = instrumentId;
                    Intrinsics.checkNotNull(version);
                    double versionValue = version.doubleValue();
                    // parent_order_id and notes are optional and pass through unchecked, as do
                    // client_order_id, price, instrument_strategy_id, message, stop_price, total
                    // and expires_at_iso, which go straight into the constructor.
                    String parentOrderIdValue = parentOrderId;
                    String notesValue = notes;
                    // Both timestamps are checked and then passed on as they are, without a
                    // separate local.
                    Intrinsics.checkNotNull(createdAtIso);
                    Intrinsics.checkNotNull(updatedAtIso);
                    Intrinsics.checkNotNull(fees);
                    List feesValue = fees;
                    Intrinsics.checkNotNull(trades);
                    // The 25 arguments follow ORDER_FIELD_NAMES order. The call is positional, so
                    // swapping two values of the same type, such as quantity and executed
                    // quantity, would still compile.
                    return new UpdateOpenOrderMutation.UpdateOpenOrder(serialIdValue, orderIdValue,
                            clientOrderId,
                            timeInForceValue,
                            typeValue,
                            sideValue,
                            statusValue,
                            price,
                            quantityValue, executedQuantityValue, remainingQuantityValue,
                            quantityModeValue, instrumentIdValue, instrumentStrategyId, message,
                            versionValue, parentOrderIdValue, stopPrice, notesValue, total,
                            createdAtIso, updatedAtIso, expiresAtIso, feesValue, trades);
            }
        }
    }
    /**
     * Writes only name and value pairs, so the caller must already have opened the object and must
     * close it afterwards. Every field is written, nullable ones included, so the output always
     * carries all 25 names.
     */
    public void writeOrder(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateOpenOrderMutation.UpdateOpenOrder value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("serial_id");
        // The primitive serial id is boxed because the scalar adapter takes an object.
        Adapters.IntAdapter.write(writer, customScalarAdapters, Integer.valueOf(value.getSerialId()));
        writer.name("order_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getOrderId());
        writer.name("client_order_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getClientOrderId());
        writer.name("time_in_force");
        // The enum adapters are called through different method names (writeValue, write,
        // writeOrderSide), each taking the same writer, adapters and value.
        TimeInForceAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getTimeInForce());
        writer.name("type");
        OrderTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getType());
        writer.name("side");
        OrderSideAdapter.INSTANCE.writeOrderSide(writer, customScalarAdapters, value.getSide());
        writer.name("status");
        OrderStatusAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getStatus());
        writer.name("price");
        // Fields that read accepts as null go through the Nullable adapters here too, so a null
        // price is written rather than rejected.
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getPrice());
        writer.name("quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getQuantity());
        writer.name("executed_quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getExecutedQuantity());
        writer.name("remaining_quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getRemainingQuantity());

        writer.name("quantity_mode");
        OrderQuantityModeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getQuantityMode());
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("instrument_strategy_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getInstrumentStrategyId());
        writer.name("message");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getMessage());

        writer.name("version");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getVersion());
        writer.name("parent_order_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getParentOrderId());
        writer.name("stop_price");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getStopPrice());
        writer.name("notes");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getNotes());
        writer.name("total");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getTotal());

        writer.name("created_at_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreatedAtIso());
        writer.name("updated_at_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUpdatedAtIso());
        writer.name("expires_at_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getExpiresAtIso());
        writer.name("fees");
        // fees and trades use the same item adapters as read, so an order written here reads back
        // with the same adapters.
        Adapters.list(Adapters.obj$default(AccountTransactionAdapter3.INSTANCE, false, 1, null)).writeValue(writer, customScalarAdapters, value.getFees());
        writer.name("trades");
        Adapters.list(Adapters.obj$default(TradeRecordAdapter3.INSTANCE,
                false, 1, null)).writeValue(writer, customScalarAdapters, value.getTrades());
    }
}
