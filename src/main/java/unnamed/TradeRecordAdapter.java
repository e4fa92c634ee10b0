/*
 * Converts a Trade of CreateOrderMutation to and from JSON field by field. fromJson loops on
 * reader.selectName(RESPONSE_FIELDS), whose result is an index into that list and picks the
 * matching case, fills one local per field, and builds the Trade once a result outside 0 to 12
 * reaches default. write emits the same thirteen names in the same order, each through the adapter
 * that fromJson uses for that field. The shared INSTANCE holds no state; toJson only casts and
 * forwards to write.
 */
package unnamed;

import com.apollographql.apollo3.api.f;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.OrderQuantityMode;
import com.veldefen.ouinex.model.service1.type.OrderSide;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TradeRecordAdapter implements Adapter {

    public static final TradeRecordAdapter INSTANCE = new TradeRecordAdapter();
    /**
     * Positions in this list are the case numbers below, e.g. "side" is 5 and "quantity_mode" is
     * 11; inserting or reordering a name shifts every later case.
     */
    public static final List RESPONSE_FIELDS = CollectionsKt.listOf(new String[]{"serial_id", "trade_id", "trade_session_id", "instrument_id", "order_id", "side", "counter_order_id", "user_id", "quantity", "price", "created_at", "quantity_mode", "created_at_iso"});

    @Override
    public void toJson(d12 writer, f customScalarAdapters, Object value) {
        // The cast to CreateOrderMutation.Trade fails with ClassCastException for any other type,
        // before write's null checks run.
        write(writer, customScalarAdapters, (CreateOrderMutation.Trade) value);
    }

    @Override
    public CreateOrderMutation.Trade fromJson(JsonReader reader, f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Locals start as null, so a field absent from the JSON is still null when default checks
        // it; a name seen twice is read again, and the later value wins.
        Integer serialId = null;
        String tradeId = null;
        String tradeSessionId = null;
        String instrumentId = null;
        String orderId = null;
        OrderSide orderSide = null;
        String counterOrderId = null;
        String userId = null;
        Double quantity = null;
        Double price = null;
        String createdAt = null;
        OrderQuantityMode orderQuantityMode = null;
        String createdAtIso = null;
        while (true) {
            switch (reader.selectName(RESPONSE_FIELDS)) {
                case 0:
                    serialId = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 1:
                    tradeId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 2:
                    tradeSessionId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 3:
                    instrumentId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 4:
                    orderId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 5:
                    // side is read through Adapters.nullable around OrderSideAdapter. It is not passed to Intrinsics.checkNotNull
                    // below, so it can reach the Trade as null.
                    orderSide = (OrderSide) Adapters.nullable(OrderSideAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    continue;
                case 6:
                    counterOrderId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 7:
                    userId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 8:
                    quantity = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 9:
                    price = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 10:
                    createdAt = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 11:
                    // quantity_mode is read directly through OrderQuantityModeAdapter, without the
                    // Adapters.nullable wrapping used for side.
                    orderQuantityMode = OrderQuantityModeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    continue;
                case 12:
                    createdAtIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                default:
                    // Every field except side is passed to Intrinsics.checkNotNull before the object is built.
                    Intrinsics.checkNotNull(serialId);
                    // serialId, quantity and price are unboxed to the primitive types the Trade
                    // constructor takes, each after its null check.
                    int intValue = serialId.intValue();
                    Intrinsics.checkNotNull(tradeId);
                    Intrinsics.checkNotNull(tradeSessionId);
                    Intrinsics.checkNotNull(instrumentId);
                    Intrinsics.checkNotNull(orderId);
                    Intrinsics.checkNotNull(counterOrderId);
                    Intrinsics.checkNotNull(userId);
                    Intrinsics.checkNotNull(quantity);
                    double doubleValue = quantity.doubleValue();
                    Intrinsics.checkNotNull(price);
                    double priceValue = price.doubleValue();
                    Intrinsics.checkNotNull(createdAt);
                    Intrinsics.checkNotNull(orderQuantityMode);
                    Intrinsics.checkNotNull(createdAtIso);
                    // Arguments follow RESPONSE_FIELDS order; orderSide is the only one that can
                    // be null here.
                    return new CreateOrderMutation.Trade(intValue, tradeId, tradeSessionId, instrumentId, orderId, orderSide, counterOrderId, userId, doubleValue, priceValue, createdAt, orderQuantityMode, createdAtIso);
            }
        }
    }

    /**
     * Writes name/value pairs only and opens or closes no object itself, so the output must go
     * inside an object the caller has started.
     */
    public void write(d12 writer, f customScalarAdapters, CreateOrderMutation.Trade value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("serial_id");
        // serial_id, quantity and price are boxed again for the generic Int and Double adapters.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(value.getSerial_id()));
        writer.name("trade_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTrade_id());
        writer.name("trade_session_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTrade_session_id());
        writer.name("instrument_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getInstrument_id());
        writer.name("order_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getOrder_id());
        writer.name("side");
        // side goes through the same Adapters.nullable wrapper used when reading.
        Adapters.nullable(OrderSideAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getSide());
        writer.name("counter_order_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCounter_order_id());
        writer.name("user_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUser_id());
        writer.name("quantity");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getQuantity()));
        writer.name("price");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getPrice()));
        writer.name("created_at");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreated_at());
        writer.name("quantity_mode");
        // quantity_mode is written through write on the same adapter instance whose fromJson reads
        // it.
        OrderQuantityModeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getQuantity_mode());
        writer.name("created_at_iso");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreated_at_iso());
    }
}
