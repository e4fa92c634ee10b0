/*
 * Converts a margin order update between Apollo JSON and AllOrdersSubscription2.MarginOrderUpdate.
 * fromJson asks the reader for each next field as an index into RESPONSE_FIELD_NAMES and reads its
 * value with the matching scalar or enum adapter into a local. At the first index outside that
 * list it checks the required values and builds the update. write emits the same 23 fields in the
 * same order with the same adapters, and toJson only casts its value and hands it to write. No
 * per-call state is kept in fields, so the single INSTANCE serves every call.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.MarginOrderStatus;
import com.veldefen.ouinex.model.service3.type.MarginOrderTimeInForce;
import com.veldefen.ouinex.model.service3.type.MarginOrderType;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MarginOrderAdapter3 implements Adapter {
    public static final MarginOrderAdapter3 INSTANCE = new MarginOrderAdapter3();
    /**
     * The index of each name here is the case number in fromJson. Reordering or inserting names shifts
     * every case after it.
     */
    public static final List RESPONSE_FIELD_NAMES = CollectionsKt.listOf(new String[]{"margin_order_id", "margin_position_id", "instrument_id", "side", "type", "status", "time_in_force", "leverage", "quantity", "executed_quantity", "fee_amount", "price", "limit_price", "message", "stop_loss", "take_profit", "ask", "bid", "cross_quote_price", "created_at_iso", "updated_at_iso", "expires_at_iso", "user_id"});

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value that is not a MarginOrderUpdate fails this cast with ClassCastException before
        // anything is written.
        write(writer, customScalarAdapters, (AllOrdersSubscription2.MarginOrderUpdate) value);
    }

    @Override
    public AllOrdersSubscription2.MarginOrderUpdate fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        // Both arguments are checked before any read, so a null reader or adapters object fails at
        // once with an exception naming the parameter.
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The locals are named by type, not by field: str and str2 are margin_order_id and
        // margin_position_id, str3 is instrument_id, num is leverage, d and d2 are quantity and
        // executed_quantity, d3 to d5 are fee_amount, price and limit_price, str4 is message, d6
        // to d10 are stop_loss through cross_quote_price, and str5 to str8 are the three
        // timestamps and user_id. Each starts null, so a field absent from the JSON stays null.
        Integer num = null;
        Double d = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        MarginPositionSide marginPositionSide = null;
        MarginOrderType marginOrderType = null;
        MarginOrderStatus marginOrderStatus = null;
        MarginOrderTimeInForce marginOrderTimeInForce = null;
        Double d2 = null;
        Double d3 = null;
        Double d4 = null;
        Double d5 = null;
        String str4 = null;
        Double d6 = null;
        Double d7 = null;
        Double d8 = null;
        Double d9 = null;
        Double d10 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        while (true) {
            // One field is handled per pass; if a name appears twice, the later value overwrites
            // the earlier one, since each case only assigns.
            switch (reader.selectName(RESPONSE_FIELD_NAMES)) {
                case 0:
                    str = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    str2 = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    str3 = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    marginPositionSide = (MarginPositionSide) MarginPositionSideAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    marginOrderType = (MarginOrderType) MarginOrderTypeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    marginOrderStatus = (MarginOrderStatus) MarginOrderStatusAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    marginOrderTimeInForce = (MarginOrderTimeInForce) MarginOrderTimeInForceAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    num = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    d = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    d2 = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    d3 = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    d4 = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 12:
                    d5 = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 13:
                    str4 = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 14:
                    d6 = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 15:
                    d7 = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 16:
                    d8 = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 17:
                    d9 = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 18:
                    d10 = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 19:
                    str5 = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 20:
                    str6 = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 21:
                    str7 = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 22:
                    str8 = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                // Any selectName result outside 0..22 ends the loop and builds the result. Fields
                // read through Adapters.NullableStringAdapter or Adapters.NullableDoubleAdapter are passed on as read and may be null. Every other
                // field first goes through Intrinsics.checkNotNull.
                default:
                    // A required name that is absent leaves its local null, and the check throws,
                    // so no partial update is returned; for example, an object lacking only
                    // user_id passes every other check and fails at str8.
                    Intrinsics.checkNotNull(str);
                    Intrinsics.checkNotNull(str3);
                    Intrinsics.checkNotNull(marginPositionSide);
                    Intrinsics.checkNotNull(marginOrderType);
                    Intrinsics.checkNotNull(marginOrderStatus);
                    Intrinsics.checkNotNull(marginOrderTimeInForce);
                    Intrinsics.checkNotNull(num);
                    // Unboxing to int and double comes only after each null check, so a missing
                    // leverage, quantity or executed_quantity fails in checkNotNull rather than
                    // during unboxing.
                    int intValue = num.intValue();
                    Intrinsics.checkNotNull(d);
                    double doubleValue = d.doubleValue();
                    Intrinsics.checkNotNull(d2);
                    double doubleValue2 = d2.doubleValue();
                    Intrinsics.checkNotNull(str5);
                    Intrinsics.checkNotNull(str6);
                    Intrinsics.checkNotNull(str8);
                    // Arguments follow RESPONSE_FIELD_NAMES order, with leverage, quantity and
                    // executed_quantity passed as primitives. Neighbours such as d6 to d10 share a
                    // type, so reordering them would still compile but would swap values.
                    return new AllOrdersSubscription2.MarginOrderUpdate(str, str2, str3, marginPositionSide, marginOrderType, marginOrderStatus, marginOrderTimeInForce, intValue, doubleValue, doubleValue2, d3, d4, d5, str4, d6, d7, d8, d9, d10, str5, str6, str7, str8);
            }
        }
    }

    /**
     * Each field is written with the same adapter that reads it in fromJson, and in the same order as
     * RESPONSE_FIELD_NAMES. Keep the read and write adapter of a field in step when changing
     * either.
     */
    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, AllOrdersSubscription2.MarginOrderUpdate value) {
        // As in fromJson, all three arguments are checked first, so nothing is written for a null
        // value.
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Field names are repeated here as literals, not taken from RESPONSE_FIELD_NAMES, so
        // renaming a field means changing both places.
        writer.name("margin_order_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getMarginOrderId());
        writer.name("margin_position_id");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMarginPositionId());
        writer.name("instrument_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("side");
        // Each enum field goes through the same INSTANCE that fromJson reads it with.
        MarginPositionSideAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSide());
        writer.name("type");
        MarginOrderTypeAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getType());
        writer.name("status");
        MarginOrderStatusAdapter.INSTANCE.write(writer, customScalarAdapters, value.getStatus());
        writer.name("time_in_force");
        MarginOrderTimeInForceAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getTimeInForce());
        writer.name("leverage");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getLeverage());
        writer.name("quantity");
        // quantity and executed_quantity share Adapters.DoubleAdapter, matching cases 8 and 9 in fromJson.
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getQuantity());
        writer.name("executed_quantity");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getExecutedQuantity());
        writer.name("fee_amount");
        // The nine nullable price and amount fields below share Adapters.NullableDoubleAdapter, matching cases 10–12 and
        // 14–18 in fromJson.
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getFeeAmount());
        writer.name("price");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getPrice());
        writer.name("limit_price");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getLimitPrice());
        writer.name("message");
        // message sits between the price group and the stop-loss group, matching index 13, and is
        // the only nullable string among them.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMessage());
        writer.name("stop_loss");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getStopLoss());
        writer.name("take_profit");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getTakeProfit());
        writer.name("ask");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getAsk());
        writer.name("bid");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getBid());
        writer.name("cross_quote_price");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getCrossQuotePrice());
        writer.name("created_at_iso");
        // created_at_iso, updated_at_iso and user_id use Adapters.StringAdapter, matching the
        // fields that fromJson passes through checkNotNull, while expires_at_iso uses the nullable
        // adapter.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAtIso());
        writer.name("updated_at_iso");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUpdatedAtIso());
        writer.name("expires_at_iso");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getExpiresAtIso());
        writer.name("user_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUserId());
    }
}
