/*
 * Converts a trade JSON object to and from UpdateOpenOrderMutation.Trade for the Apollo GraphQL
 * runtime. read walks the object's keys against RESPONSE_NAMES, parses each known value into a
 * local with the matching scalar or enum adapter, then checks every field except side for null and
 * builds the Trade. writeTrade emits the same thirteen keys in list order with the same adapters,
 * and write only casts its untyped value before calling writeTrade. Nothing is shared between
 * calls except the singleton and the name list.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.OrderQuantityMode;
import com.veldefen.ouinex.model.service1.type.OrderSide;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no instance fields, so INSTANCE can serve every caller.
 */
public final class TradeRecordAdapter3 implements ValueAdapter {
    public static final TradeRecordAdapter3 INSTANCE = new TradeRecordAdapter3();
    /**
     * Order matters: the switch cases in read are positions in this list, so "serial_id" is 0,
     * "side" is 5 and "created_at_iso" is 12; inserting or reordering a name shifts every case
     * after it.
     */
    public static final List<String> RESPONSE_NAMES = Lists.listOf(new String[]{
            "serial_id", "trade_id", "trade_session_id", "instrument_id",
            "order_id", "side", "counter_order_id", "user_id",
            "quantity", "price", "created_at", "quantity_mode", "created_at_iso"
    });

    /**
     * Takes an untyped value; a non-Trade object fails with ClassCastException before anything is
     * written.
     */
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeTrade(writer, customScalarAdapters, (UpdateOpenOrderMutation.Trade) value);
    }

    /**
     * Keys may arrive in any order, and each recognised key overwrites its local, so a repeated
     * key keeps its last value.
     */
    @Override
    public UpdateOpenOrderMutation.Trade read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Integer serial_id = null;
        String trade_id = null;
        String trade_session_id = null;
        String instrument_id = null;
        String order_id = null;
        OrderSide side = null;
        String counter_order_id = null;
        String user_id = null;
        Double quantity = null;
        Double price = null;
        String created_at = null;
        OrderQuantityMode quantity_mode = null;
        String created_at_iso = null;
        // Each pass handles one key; continue comes back here for the next, and only the default
        // branch leaves the loop.
        while (true) {
            // For example a key "price" yields 9 and DoubleAdapter parses its value into price.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    serial_id = Adapters.IntAdapter.read(reader, customScalarAdapters);
                    continue;
                case 1:
                    trade_id = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 3:
                    instrument_id = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 2:
                    trade_session_id = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 4:
                    order_id = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 5:
                    // side goes through the nullable wrapper, so a JSON null is accepted here, and
                    // side is the one field not checked at the end.
                    side = (OrderSide) Adapters.nullable(OrderSideAdapter.INSTANCE).read(reader, customScalarAdapters);
                    continue;
                case 6:
                    counter_order_id = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 7:
                    user_id = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 8:
                    quantity = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 9:
                    price = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 10:
                    created_at = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 11:
                    // quantity_mode uses its adapter directly, without the nullable wrapper.
                    quantity_mode = OrderQuantityModeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    continue;
                case 12:
                    created_at_iso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                // Reached once selectName returns an index outside 0 to 12, such as -1, which is
                // taken as the end of the keys.
                default:
                    // Each required field is checked before use; a key that was missing or read as
                    // null throws NullPointerException here, even for fields read with
                    // NullableStringAdapter, so a trade without trade_id is rejected.
                    Intrinsics.checkNotNull(serial_id);
                    int serialIdValue = serial_id;
                    Intrinsics.checkNotNull(trade_id);
                    String str = trade_id;
                    Intrinsics.checkNotNull(trade_session_id);
                    String str2 = trade_session_id;
                    Intrinsics.checkNotNull(instrument_id);
                    String str3 = instrument_id;
                    Intrinsics.checkNotNull(order_id);
                    String str4 = order_id;
                    Intrinsics.checkNotNull(counter_order_id);
                    String str5 = counter_order_id;
                    Intrinsics.checkNotNull(user_id);
                    String str6 = user_id;
                    Intrinsics.checkNotNull(quantity);
                    double doubleValue = quantity.doubleValue();
                    Intrinsics.checkNotNull(price);
                    double doubleValue2 = price.doubleValue();
                    Intrinsics.checkNotNull(created_at);
                    String str7 = created_at;
                    Intrinsics.checkNotNull(quantity_mode);
                    OrderQuantityMode orderQuantityMode = quantity_mode;
                    Intrinsics.checkNotNull(created_at_iso);
                    // Arguments follow the constructor's order, with side passed exactly as read
                    // and possibly null.
                    return new UpdateOpenOrderMutation.Trade(serialIdValue, str, str2, str3, str4, side, str5, str6, doubleValue, doubleValue2, str7, orderQuantityMode, created_at_iso);
            }
        }
    }

    /**
     * Writes only name and value pairs, so the caller must already have begun the enclosing JSON
     * object and must end it afterwards.
     */
    public void writeTrade(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateOpenOrderMutation.Trade value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Keys go out in RESPONSE_NAMES order, and each value uses the same adapter that read
        // applies to that key.
        writer.name("serial_id");
        // The int and double getters are boxed because the shared adapters take objects.
        Adapters.IntAdapter.write(writer, customScalarAdapters, Integer.valueOf(value.getSerialId()));
        writer.name("trade_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getTradeId());
        writer.name("trade_session_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getTradeSessionId());
        writer.name("instrument_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("order_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getOrderId());
        writer.name("side");
        // A null side is written as JSON null through the nullable wrapper.
        Adapters.nullable(OrderSideAdapter.INSTANCE).write(writer, customScalarAdapters, value.getSide());
        writer.name("counter_order_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCounterOrderId());
        writer.name("user_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getUserId());
        writer.name("quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getQuantity()));
        writer.name("price");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getPrice()));
        writer.name("created_at");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCreatedAt());
        writer.name("quantity_mode");
        OrderQuantityModeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getQuantityMode());
        writer.name("created_at_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCreatedAtIso());
    }
}
