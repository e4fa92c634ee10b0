/*
 * Converts an open-orders trade record to and from JSON field by field. toJson casts the value and
 * hands it to write, which emits each name followed by its value through the shared Adapters;
 * fromJson reads names in any order into local slots and builds an OpenOrdersQuery.Trade once the
 * reader reports no further matching name. Both directions share the field order fixed by
 * fieldNames, whose indices are the case labels in fromJson and match the Trade constructor's
 * argument order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.OrderQuantityMode;
import com.veldefen.ouinex.model.service1.type.OrderSide;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class TradeRecordAdapter2 implements ValueAdapter {
    public static final TradeRecordAdapter2 INSTANCE = new TradeRecordAdapter2();
    /**
     * The position of each name in this list is the index selectName returns, so reordering it
     * means renumbering the switch cases in fromJson.
     */
    public static final List fieldNames = Lists.listOf(new String[]{"serial_id", "trade_id", "trade_session_id", "instrument_id", "order_id", "side", "counter_order_id", "user_id", "quantity", "price", "created_at", "quantity_mode", "created_at_iso"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Any value that is not an OpenOrdersQuery.Trade fails here with a ClassCastException
        // before anything is written.
        write(writer, customScalarAdapters, (OpenOrdersQuery.Trade) value);
    }

    /**
     * Only name/value pairs are written, with no beginObject or endObject, so the caller must
     * already have opened the enclosing JSON object.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OpenOrdersQuery.Trade value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("serial_id");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getSerialId());
        writer.name("trade_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTradeId());
        writer.name("trade_session_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTradeSessionId());
        writer.name("instrument_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("order_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getOrderId());
        writer.name("side");
        // Side is the only field wrapped in the nullable adapter, so a Trade without a side is
        // written as JSON null rather than failing.
        Adapters.nullable(OrderSideAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getSide());
        writer.name("counter_order_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCounterOrderId());
        writer.name("user_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUserId());
        writer.name("quantity");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getQuantity());
        writer.name("price");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getPrice());
        writer.name("created_at");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAt());
        writer.name("quantity_mode");
        // Quantity mode goes through its adapter directly, with no nullable wrapper, unlike side.
        OrderQuantityModeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getQuantityMode());
        writer.name("created_at_iso");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAtIso());
    }

    @Override
    public OpenOrdersQuery.Trade fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every slot starts as null and is filled when its name is read; if a name appears twice,
        // the later value overwrites the earlier one.
        Integer num = null;
        Double d = null;
        Double d2 = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        OrderSide orderSide = null;
        String str5 = null;
        String str6 = null;
        OrderQuantityMode orderQuantityMode = null;
        String str7 = null;
        String str8 = null;
        while (true) {
            switch (reader.selectName(fieldNames)) {
                // Case 0 and case 8 use continue while the others use break, but both lead back to
                // the next selectName call, because break only leaves the switch.
                case 0:
                    num = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 1:
                    str = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    str2 = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    str3 = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    str4 = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    // The cast is needed because the nullable wrapper returns an untyped result.
                    orderSide = (OrderSide) Adapters.nullable(OrderSideAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    str5 = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    str6 = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    d = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 9:
                    d2 = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    str7 = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    orderQuantityMode = OrderQuantityModeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 12:
                    str8 = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                // Any index outside 0 to 12 ends reading and builds the Trade from what was
                // collected.
                default:
                    // Every field except side must have been present. For example, an object
                    // without "price" leaves d2 null and fails at its check before a Trade is
                    // created.
                    Intrinsics.checkNotNull(num);
                    int intValue = num.intValue();
                    Intrinsics.checkNotNull(str);
                    Intrinsics.checkNotNull(str2);
                    Intrinsics.checkNotNull(str3);
                    Intrinsics.checkNotNull(str4);
                    Intrinsics.checkNotNull(str5);
                    Intrinsics.checkNotNull(str6);
                    Intrinsics.checkNotNull(d);
                    double doubleValue = d.doubleValue();
                    Intrinsics.checkNotNull(d2);
                    double doubleValue2 = d2.doubleValue();
                    Intrinsics.checkNotNull(str7);
                    Intrinsics.checkNotNull(orderQuantityMode);
                    Intrinsics.checkNotNull(str8);
                    // Arguments follow fieldNames order, so str5 is counter_order_id, str6 is
                    // user_id, d is quantity and d2 is price.
                    return new OpenOrdersQuery.Trade(intValue, str, str2, str3, str4, orderSide, str5, str6, doubleValue, doubleValue2, str7, orderQuantityMode, str8);
            }
        }
    }
}
