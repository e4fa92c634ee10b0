/*
 * Converts an AllOrdersSubscription.Trade to and from Apollo JSON, with one field for each entry
 * of FIELD_NAMES. read loops over the object's names, stores each value in a local chosen by the
 * name's index in that list, and builds the Trade when selectName gives an index outside 0 to 12.
 * writeTrade emits the thirteen name and value pairs in the same order. INSTANCE is the shared
 * adapter; the class holds only static state.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.OrderQuantityMode;
import com.veldefen.ouinex.model.service1.type.OrderSide;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class TradeAdapter implements ValueAdapter {
    public static final TradeAdapter INSTANCE = new TradeAdapter();
    /**
     * The position of each name is its case number in read, e.g. "price" is index 9; reordering
     * this list without the switch would route values into the wrong locals.
     */
    public static final List<String> FIELD_NAMES = Lists.listOf(new String[]{"serial_id", "trade_id", "trade_session_id", "instrument_id", "order_id", "side", "counter_order_id", "user_id", "quantity", "price", "created_at", "quantity_mode", "created_at_iso"});

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        // The value is cast to Trade, so any other type fails with ClassCastException.
        writeTrade(jsonWriter, customScalarAdapters, (AllOrdersSubscription.Trade) value);
    }

    @Override
    public AllOrdersSubscription.Trade read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        // Both arguments are checked first, so a null reader fails before any field is consumed.
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Integer serialId = null;
        Double quantity = null;
        Double price = null;
        String tradeId = null;
        String tradeSessionId = null;
        String instrumentId = null;
        String orderId = null;
        OrderSide orderSide = null;
        String counterOrderId = null;
        String userId = null;
        String createdAt = null;
        OrderQuantityMode orderQuantityMode = null;
        String createdAtIso = null;
        // Fields may arrive in any order; if a name appears twice, the later value replaces the
        // earlier one.
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // serial_id, quantity and price use non-nullable adapters, the side field uses
                    // a nullable wrapper, and the string fields use nullable string adapters.
                    serialId = Adapters.IntAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    tradeId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    tradeSessionId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    instrumentId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    orderId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    orderSide = (OrderSide) Adapters.nullable(OrderSideAdapter.INSTANCE).read(reader, customScalarAdapters);
                    break;
                case 6:
                    counterOrderId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 7:
                    userId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 8:
                    quantity = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 9:
                    price = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 10:
                    createdAt = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 11:
                    // quantity_mode is read without a nullable wrapper, so the value goes straight
                    // to OrderQuantityModeAdapter.
                    orderQuantityMode = OrderQuantityModeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 12:
                    createdAtIso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                default:
                    // Every field except side must have been seen with a non-null value;
                    // Intrinsics.checkNotNull throws NullPointerException otherwise, so a JSON
                    // null in trade_id fails here even though its adapter accepted it.
                    Intrinsics.checkNotNull(serialId);
                    // The boxed serial id, quantity and price are unboxed to primitives for the
                    // Trade constructor.
                    int serialIdValue = serialId;
                    Intrinsics.checkNotNull(tradeId);
                    Intrinsics.checkNotNull(tradeSessionId);
                    Intrinsics.checkNotNull(instrumentId);
                    Intrinsics.checkNotNull(orderId);
                    Intrinsics.checkNotNull(counterOrderId);
                    Intrinsics.checkNotNull(userId);
                    Intrinsics.checkNotNull(quantity);
                    double quantityValue = quantity.doubleValue();
                    Intrinsics.checkNotNull(price);
                    double priceValue = price.doubleValue();
                    Intrinsics.checkNotNull(createdAt);
                    Intrinsics.checkNotNull(orderQuantityMode);
                    Intrinsics.checkNotNull(createdAtIso);
                    // orderSide is passed unchecked, so a Trade may carry a null side.
                    return new AllOrdersSubscription.Trade(serialIdValue, tradeId, tradeSessionId, instrumentId, orderId, orderSide, counterOrderId, userId, quantityValue, priceValue, createdAt, orderQuantityMode, createdAtIso);
            }
        }
    }

    /**
     * Writes only name and value pairs; the caller must open the surrounding object before this
     * call and close it afterwards.
     */
    public void writeTrade(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, AllOrdersSubscription.Trade trade) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The trade must not be null; checkNotNullParameter throws before any name is written, so
        // the writer is left unchanged.
        Intrinsics.checkNotNullParameter(trade, "value");
        jsonWriter.name("serial_id");
        // Primitives are boxed back with valueOf before they reach the generic adapters.
        Adapters.IntAdapter.write(jsonWriter, customScalarAdapters, Integer.valueOf(trade.getSerialId()));
        jsonWriter.name("trade_id");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, trade.getTradeId());
        jsonWriter.name("trade_session_id");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, trade.getTradeSessionId());
        jsonWriter.name("instrument_id");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, trade.getInstrumentId());
        jsonWriter.name("order_id");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, trade.getOrderId());
        jsonWriter.name("side");
        // Side is written through the nullable wrapper, so a null side becomes a JSON null, which
        // read accepts back.
        Adapters.nullable(OrderSideAdapter.INSTANCE).write(jsonWriter, customScalarAdapters, trade.getSide());
        jsonWriter.name("counter_order_id");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, trade.getCounterOrderId());
        jsonWriter.name("user_id");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, trade.getUserId());
        jsonWriter.name("quantity");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, Double.valueOf(trade.getQuantity()));
        jsonWriter.name("price");
        Adapters.DoubleAdapter.write(jsonWriter, customScalarAdapters, Double.valueOf(trade.getPrice()));
        jsonWriter.name("created_at");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, trade.getCreatedAt());
        jsonWriter.name("quantity_mode");
        OrderQuantityModeAdapter.INSTANCE.write(jsonWriter, customScalarAdapters, trade.getQuantityMode());
        jsonWriter.name("created_at_iso");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, trade.getCreatedAtIso());
    }
}
