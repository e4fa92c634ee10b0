/*
 * Converts an order from the all-orders subscription between Apollo JSON and
 * AllOrdersSubscription.AllOrder. read matches the object's names against fieldNames and stores
 * each value in its own local. Once selectName gives an index with no case, read checks the
 * required fields and builds the order. writeOrder emits every field back in the same list order,
 * and write is the untyped entry that casts to AllOrder and forwards to writeOrder. The two list
 * fields, fees and trades, go through object adapters wrapped in list adapters, which are built
 * afresh on each use.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.OrderQuantityMode;
import com.veldefen.ouinex.model.service1.type.OrderSide;
import com.veldefen.ouinex.model.service1.type.OrderStatus;
import com.veldefen.ouinex.model.service1.type.OrderTimeInForce;
import com.veldefen.ouinex.model.service1.type.OrderType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class OrderAdapter2 implements ValueAdapter {

    public static final OrderAdapter2 instance = new OrderAdapter2();
    /**
     * Each name's position is the case number that reads it in read, so any reordering, insertion
     * or removal here must be mirrored in the switch. Example: status sits at position 6 and is
     * read by case 6.
     */
    public static final List fieldNames = Lists.listOf(new String[]{"serial_id", "order_id", "client_order_id", "time_in_force", "type", "side", "status", "price", "quantity", "executed_quantity", "remaining_quantity", "quantity_mode", "instrument_id", "instrument_strategy_id", "message", "version", "parent_order_id", "stop_price", "notes", "total", "user_id", "created_at_iso", "updated_at_iso", "expires_at_iso", "fees", "trades"});

    @Override
    public void write(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
        this.writeOrder(writer, customScalarAdapters, (AllOrdersSubscription.AllOrder) value);
    }

    @Override
    public AllOrdersSubscription.AllOrder read(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        // Every local starts as null so the build step can tell which fields the JSON lacked.
        // Nullable fields may stay null; required ones may not.
        Integer serialId = null;
        Double quantity = null;
        Double executedQuantity = null;
        String orderId = null;
        String clientOrderId = null;
        OrderTimeInForce timeInForce = null;
        OrderType type = null;
        OrderSide side = null;
        OrderStatus status = null;
        Double price = null;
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
        String userId = null;
        String createdAtIso = null;
        String updatedAtIso = null;
        String expiresAtIso = null;
        List fees = null;
        List trades = null;

        while (true) {
            // Each case ends with continue, which goes back for the next name. Only an index with
            // no matching case falls out of the switch to the build step below.
            switch (reader.selectName(fieldNames)) {
                case 0:
                    serialId = Adapters.IntAdapter.read(reader, customScalarAdapters);
                    continue;
                case 1:
                    orderId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 2:
                    // client_order_id is nullable: it is read with the nullable adapter and is not
                    // checked when the order is built.
                    clientOrderId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 3:
                    // The enum fields time_in_force, type, side, status and quantity_mode each go
                    // through their own adapter, and all five are required at build time.
                    timeInForce = (OrderTimeInForce) TimeInForceAdapter.INSTANCE.read(reader, customScalarAdapters);
                    continue;
                case 4:
                    type = OrderTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    continue;
                case 5:
                    side = OrderSideAdapter.INSTANCE.read(reader, customScalarAdapters);
                    continue;
                case 6:
                    status = (OrderStatus) OrderStatusAdapter.INSTANCE.read(reader, customScalarAdapters);
                    continue;
                case 7:
                    // price, like stop_price and total, is an optional Double that may stay null.
                    // quantity, executed_quantity, remaining_quantity and version are read with
                    // the non-null adapter and later unboxed.
                    price = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 8:
                    quantity = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 9:
                    executedQuantity = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 10:
                    remainingQuantity = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 11:
                    quantityMode = OrderQuantityModeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    continue;
                case 12:
                    instrumentId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 13:
                    instrumentStrategyId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 14:
                    message = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 15:
                    // version is read as a Double, not an Int, and is required.
                    version = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 16:
                    parentOrderId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 17:
                    stopPrice = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 18:
                    notes = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 19:
                    total = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 20:
                    // user_id and the created and updated time fields are required strings kept as
                    // text, with no date parsing here. expires_at_iso is optional.
                    userId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 21:
                    createdAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 22:
                    updatedAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 23:
                    expiresAtIso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 24:
                    // listAdapter is declared in this case and reassigned in case 25, because all
                    // cases share one scope, so moving this declaration breaks case 25. Each fee
                    // element is read by AccountTransactionAdapter6 through an object adapter.
                    ValueAdapter listAdapter = Adapters.list(Adapters.obj$default(AccountTransactionAdapter6.INSTANCE, false, 1, null));
                    fees = (List) listAdapter.read(reader, customScalarAdapters);
                    continue;
                case 25:
                    // Trades are read the same way into a list, each element through TradeAdapter
                    // wrapped as an object.
                    listAdapter = Adapters.list(Adapters.obj$default(TradeAdapter.INSTANCE, false, 1, null));
                    trades = (List) listAdapter.read(reader, customScalarAdapters);
                    continue;
            }

            // No further known field: build the order from what was read
            Intrinsics.checkNotNull(serialId);
            // Numeric fields are unboxed right after their check and passed on as primitive
            // values.
            int serialIdValue = serialId.intValue();
            Intrinsics.checkNotNull(orderId);
            Intrinsics.checkNotNull(timeInForce);
            Intrinsics.checkNotNull(type);
            Intrinsics.checkNotNull(side);
            Intrinsics.checkNotNull(status);
            Intrinsics.checkNotNull(quantity);
            double quantityValue = quantity.doubleValue();
            Intrinsics.checkNotNull(executedQuantity);
            double executedQuantityValue = executedQuantity.doubleValue();
            Intrinsics.checkNotNull(remainingQuantity);
            double remainingQuantityValue = remainingQuantity.doubleValue();
            Intrinsics.checkNotNull(quantityMode);
            Intrinsics.checkNotNull(instrumentId);
            Intrinsics.checkNotNull(version);
            double versionValue = version.doubleValue();
            Intrinsics.checkNotNull(userId);
            Intrinsics.checkNotNull(createdAtIso);
            Intrinsics.checkNotNull(updatedAtIso);
            Intrinsics.checkNotNull(fees);
            Intrinsics.checkNotNull(trades);
            // Arguments follow fieldNames order, with serial_id first and trades last; nullable
            // locals are passed as they are.
            return new AllOrdersSubscription.AllOrder(serialIdValue, orderId, clientOrderId, timeInForce, type, side, status, price, quantityValue, executedQuantityValue, remainingQuantityValue, quantityMode, instrumentId, instrumentStrategyId, message, versionValue, parentOrderId, stopPrice, notes, total, userId, createdAtIso, updatedAtIso, expiresAtIso, fees, trades);
        }
    }

    /**
     * Writes the fields in fieldNames order, each preceded by its name. Nullable fields use
     * nullable adapters, so a null value is still written under its name. No beginObject or
     * endObject is called here, so the fields go into whatever object the writer currently has
     * open.
     */
    public void writeOrder(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, AllOrdersSubscription.AllOrder value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("serial_id");
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getSerialId());
        writer.name("order_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getOrderId());
        writer.name("client_order_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getClientOrderId());
        writer.name("time_in_force");
        TimeInForceAdapter.INSTANCE.write(writer, customScalarAdapters, value.getTimeInForce());
        writer.name("type");
        OrderTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getType());
        writer.name("side");
        OrderSideAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSide());
        writer.name("status");
        OrderStatusAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getStatus());
        writer.name("price");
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
        writer.name("user_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUserId());
        writer.name("created_at_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreatedAtIso());
        writer.name("updated_at_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUpdatedAtIso());
        writer.name("expires_at_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getExpiresAtIso());
        writer.name("fees");
        // The list adapters are rebuilt for each write, as in read, so fees go out element by
        // element through AccountTransactionAdapter6 and trades through TradeAdapter.
        Adapters.list(Adapters.obj$default(AccountTransactionAdapter6.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getFees());
        writer.name("trades");
        Adapters.list(Adapters.obj$default(TradeAdapter.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getTrades());
    }
}
