/*
 * Reads and writes one closed order as a flat set of 25 JSON fields, with INSTANCE as the shared
 * instance. fromJson takes names one at a time through FIELD_NAMES and stores each value in a
 * local. Once the names run out, it checks the required fields and builds a
 * ClosedOrdersQuery.ClosedOrder. toJson walks the same fields in the same order. It hands scalars
 * to Adapters, and the typed fields to TimeInForceAdapter, OrderTypeAdapter, OrderSideAdapter,
 * OrderStatusAdapter and OrderQuantityModeAdapter. The fees and trades lists go through
 * AccountTransactionAdapter4 and TradeAdapter.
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
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OrderAdapter implements Adapter {

    /**
     * The class holds no instance state, so this single instance can be shared by every caller.
     */
    public static final OrderAdapter INSTANCE = new OrderAdapter();

    /**
     * Order matters: selectName returns the position of the matched name in this list, and the
     * switch in fromJson uses those positions. Inserting, removing or reordering a name here must be
     * matched by the cases in fromJson. The names are also the keys toJson writes.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{
            "serial_id",
            "order_id",
            "client_order_id",
            "time_in_force",
            "type",
            "side",
            "status",
            "price",
            "quantity",
            "executed_quantity",
            "remaining_quantity",
            "quantity_mode",
            "instrument_id",
            "instrument_strategy_id",
            "message",
            "version",
            "parent_order_id",
            "stop_price",
            "notes",
            "total",
            "created_at_iso",
            "updated_at_iso",
            "expires_at_iso",
            "fees",
            "trades"
    });

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Bridge for the untyped Adapter method. Anything but a ClosedOrdersQuery.ClosedOrder
        // throws ClassCastException here.
        toJson(writer, customScalarAdapters, (ClosedOrdersQuery.ClosedOrder) value);
    }

    @Override
    public ClosedOrdersQuery.ClosedOrder fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every field starts as null, so a field that never appeared keeps that null. A required
        // field that stays null then fails its checkNotNull in the default case.
        Integer serial_id = null;
        String order_id = null;
        String client_order_id = null;
        OrderTimeInForce time_in_force = null;
        OrderType type = null;
        OrderSide side = null;
        OrderStatus status = null;
        Double price = null;
        Double quantity = null;
        Double executed_quantity = null;
        Double remaining_quantity = null;
        OrderQuantityMode quantity_mode = null;
        String instrument_id = null;
        String instrument_strategy_id = null;
        String message = null;
        Double version = null;
        String parent_order_id = null;
        Double stop_price = null;
        String notes = null;
        Double total = null;
        String created_at_iso = null;
        String updated_at_iso = null;
        String expires_at_iso = null;
        List fees = null;
        List trades = null;

        // The loop runs once per name read and is left only by the return in the default case. A
        // name that appears twice is overwritten by its later value.
        while (true) {
            // selectName gives the position of the next name in FIELD_NAMES, for example 7 for
            // "price". Any result outside 0..24 ends reading.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // Each field uses the same adapter from Adapters as its counterpart in toJson. Changing
                    // one side alone makes reading and writing disagree.
                    serial_id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    order_id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    // Read through the nullable adapter, so a JSON null leaves client_order_id
                    // null. The cast narrows the result to String.
                    client_order_id = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    // The cast narrows the result to OrderTimeInForce. A missing value is caught
                    // later by checkNotNull in the default case.
                    time_in_force = (OrderTimeInForce) TimeInForceAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    // type and side need no cast, unlike time_in_force and status, because their
                    // adapters already return OrderType and OrderSide.
                    type = OrderTypeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    side = OrderSideAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    status = (OrderStatus) OrderStatusAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    price = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    // quantity, executed_quantity and remaining_quantity use the non-null
                    // DoubleAdapter, matching their unboxing to double before construction.
                    quantity = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    executed_quantity = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    remaining_quantity = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    // quantity_mode is required. It is checked in the default case, so it is never
                    // null in the result.
                    quantity_mode = OrderQuantityModeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 12:
                    instrument_id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 13:
                    // instrument_strategy_id, message, parent_order_id and notes are all read
                    // through NullableStringAdapter and may stay null.
                    instrument_strategy_id = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 14:
                    message = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 15:
                    // version is read as a Double, not an integer, and is passed on as a double.
                    version = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 16:
                    parent_order_id = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 17:
                    stop_price = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 18:
                    notes = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 19:
                    // total may be null, like price and stop_price. These three are the only
                    // Double fields passed to the constructor boxed.
                    total = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 20:
                    // Timestamps are kept as the strings read. created_at_iso and updated_at_iso
                    // are required, while expires_at_iso may be null.
                    created_at_iso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 21:
                    updated_at_iso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 22:
                    expires_at_iso = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 23:
                    // Reads a JSON array, each element through AccountTransactionAdapter4 wrapped
                    // by Adapters.obj.
                    fees = Adapters.list(Adapters.obj$default(AccountTransactionAdapter4.INSTANCE, false, 1, null)).fromJson(reader, customScalarAdapters);
                    break;
                case 24:
                    // trades mirrors fees, with TradeAdapter reading each element. A missing
                    // trades array throws in the default case.
                    trades = Adapters.list(Adapters.obj$default(TradeAdapter.INSTANCE, false, 1, null)).fromJson(reader, customScalarAdapters);
                    break;
                // Builds the result from whatever was read. A required field that never arrived
                // throws NullPointerException from its checkNotNull.
                default:
                    Intrinsics.checkNotNull(serial_id);
                    // Unboxes to int for the constructor; the check above guarantees the value is
                    // present.
                    int unboxedSerialId = serial_id;

                    // client_order_id, price, instrument_strategy_id, message, parent_order_id,
                    // stop_price, notes, total and expires_at_iso are not passed to Intrinsics.checkNotNull. They
                    // reach the constructor as read, null included.
                    Intrinsics.checkNotNull(order_id);

                    Intrinsics.checkNotNull(time_in_force);

                    Intrinsics.checkNotNull(type);

                    Intrinsics.checkNotNull(side);

                    Intrinsics.checkNotNull(status);

                    Intrinsics.checkNotNull(quantity);
                    // Unboxed to double only after the check. quantity, executed_quantity,
                    // remaining_quantity and version all follow this pattern.
                    double unboxedQuantity = quantity;

                    Intrinsics.checkNotNull(executed_quantity);
                    double unboxedExecutedQuantity = executed_quantity;

                    Intrinsics.checkNotNull(remaining_quantity);
                    double unboxedRemainingQuantity = remaining_quantity;

                    Intrinsics.checkNotNull(quantity_mode);

                    Intrinsics.checkNotNull(instrument_id);

                    Intrinsics.checkNotNull(version);
                    double unboxedVersion = version;

                    Intrinsics.checkNotNull(created_at_iso);

                    Intrinsics.checkNotNull(updated_at_iso);

                    Intrinsics.checkNotNull(fees);

                    // An empty fees or trades array passes these checks; only a missing one fails.
                    Intrinsics.checkNotNull(trades);

                    // Arguments follow FIELD_NAMES order. A field added to the list needs a local,
                    // a case, a place here and a place in toJson.
                    return new ClosedOrdersQuery.ClosedOrder(
                            unboxedSerialId,
                            order_id,
                            client_order_id,
                            time_in_force,
                            type,
                            side,
                            status,
                            price,
                            unboxedQuantity,
                            unboxedExecutedQuantity,
                            unboxedRemainingQuantity,
                            quantity_mode,
                            instrument_id,
                            instrument_strategy_id,
                            message,
                            unboxedVersion,
                            parent_order_id,
                            stop_price,
                            notes,
                            total,
                            created_at_iso,
                            updated_at_iso,
                            expires_at_iso,
                            fees,
                            trades
                    );
            }
        }
    }

    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, ClosedOrdersQuery.ClosedOrder value) {
        // Writes name/value pairs only and opens or closes no object itself. All 25 names are
        // written every time, and the nullable ones are written as null when absent.
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Names are written as literals rather than taken from FIELD_NAMES, so a renamed key must
        // change in both places.
        writer.name("serial_id");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getSerialId());
        writer.name("order_id");
        // order_id, instrument_id, created_at_iso and updated_at_iso go through the non-null
        // StringAdapter.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getOrderId());
        writer.name("client_order_id");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getClientOrderId());
        writer.name("time_in_force");
        TimeInForceAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getTimeInForce());
        writer.name("type");
        OrderTypeAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getType());
        writer.name("side");
        OrderSideAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getSide());
        writer.name("status");
        OrderStatusAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getStatus());
        writer.name("price");
        // price goes through the nullable adapter, so a missing price is written as null rather
        // than rejected.
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getPrice());
        writer.name("quantity");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getQuantity());
        writer.name("executed_quantity");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getExecutedQuantity());
        writer.name("remaining_quantity");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getRemainingQuantity());
        writer.name("quantity_mode");
        OrderQuantityModeAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getQuantityMode());
        writer.name("instrument_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("instrument_strategy_id");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getInstrumentStrategyId());
        writer.name("message");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMessage());
        writer.name("version");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getVersion());
        writer.name("parent_order_id");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getParentOrderId());
        writer.name("stop_price");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getStopPrice());
        writer.name("notes");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getNotes());
        writer.name("total");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getTotal());
        writer.name("created_at_iso");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAtIso());
        writer.name("updated_at_iso");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUpdatedAtIso());
        writer.name("expires_at_iso");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getExpiresAtIso());
        writer.name("fees");
        // fees is written as a JSON array, one element per entry, each through
        // AccountTransactionAdapter4.
        Adapters.list(Adapters.obj$default(AccountTransactionAdapter4.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getFees());
        writer.name("trades");
        // trades is written last, matching its final position in FIELD_NAMES.
        Adapters.list(Adapters.obj$default(TradeAdapter.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getTrades());
    }
}
