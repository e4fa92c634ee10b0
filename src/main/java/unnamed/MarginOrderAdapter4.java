/*
 * Converts a CreateMarginOrder to and from JSON using Apollo's JsonReader and JsonWriter.
 * FIELD_NAMES lists the 22 field names, and its order matters to both directions. fromJson keeps
 * each value in a local variable, matched by the index that selectName returns. When selectName
 * returns any other value, it checks the required fields and builds the order. writeOrder writes
 * the same names in the same order. Enum fields go through their own type adapters, and optional
 * fields go through the nullable adapters.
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
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginOrderAdapter4 implements Adapter {
    /**
     * The adapter keeps no per-call state, so this one instance can serve every call.
     */
    public static final MarginOrderAdapter4 INSTANCE = new MarginOrderAdapter4();
    /**
     * A name's position here is the index selectName returns and the case label that reads it.
     * Inserting or reordering names means renumbering the switch as well.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"margin_order_id", "margin_position_id", "instrument_id", "side", "type", "status", "time_in_force", "leverage", "quantity", "executed_quantity", "fee_amount", "price", "limit_price", "message", "stop_loss", "take_profit", "ask", "bid", "cross_quote_price", "created_at_iso", "updated_at_iso", "expires_at_iso"});

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast throws ClassCastException if the value is not a CreateMarginOrder.
        writeOrder(jsonWriter, customScalarAdapters, (CreateOrderMutation2.CreateMarginOrder) value);
    }

    @Override
    public CreateOrderMutation2.CreateMarginOrder fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        // Every field starts as null so that a missing key can be detected after the loop. If a
        // key appears twice, its later value overwrites the earlier one.
        String marginOrderId = null;
        String marginPositionId = null;
        String instrumentId = null;
        MarginPositionSide side = null;
        MarginOrderType type = null;
        MarginOrderStatus status = null;
        MarginOrderTimeInForce timeInForce = null;
        Integer leverage = null;
        Double quantity = null;
        Double executedQuantity = null;
        Double feeAmount = null;
        Double price = null;
        Double limitPrice = null;
        String message = null;
        Double stopLoss = null;
        Double takeProfit = null;
        Double ask = null;
        Double bid = null;
        Double crossQuotePrice = null;
        String createdAtIso = null;
        String updatedAtIso = null;
        String expiresAtIso = null;

        while (true) {
            // Each case reads the value of one name and loops again. Any result outside 0 to 21
            // falls to default, which is the only way out of the loop.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // The required string fields use StringAdapter, and the fields that may be
                    // absent use NullableStringAdapter.
                    marginOrderId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    // The position id may stay null, and the constructor accepts it that way.
                    marginPositionId = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    instrumentId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    // The enum fields are read through their own adapters and cast back to the
                    // enum type.
                    side = (MarginPositionSide) MarginPositionSideAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    type = (MarginOrderType) MarginOrderTypeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    status = (MarginOrderStatus) MarginOrderStatusAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    timeInForce = (MarginOrderTimeInForce) MarginOrderTimeInForceAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    // Leverage is held boxed so that a missing value stays null until the check
                    // below.
                    leverage = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    // Quantity and executed quantity are required and use DoubleAdapter. Every
                    // other number uses NullableDoubleAdapter.
                    quantity = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    executedQuantity = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    feeAmount = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    price = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 12:
                    limitPrice = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 13:
                    message = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 14:
                    stopLoss = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 15:
                    takeProfit = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 16:
                    ask = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 17:
                    bid = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 18:
                    crossQuotePrice = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 19:
                    // The created and updated timestamps are required strings, and the expiry
                    // timestamp is optional.
                    createdAtIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 20:
                    updatedAtIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 21:
                    expiresAtIso = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // These eleven checks cover every required field. If any of them was never
                    // read, Intrinsics.checkNotNull throws NullPointerException and no order is
                    // built. The other eleven fields may reach the constructor as null.
                    Intrinsics.checkNotNull(marginOrderId);
                    Intrinsics.checkNotNull(instrumentId);
                    Intrinsics.checkNotNull(side);
                    Intrinsics.checkNotNull(type);
                    Intrinsics.checkNotNull(status);
                    Intrinsics.checkNotNull(timeInForce);
                    Intrinsics.checkNotNull(leverage);
                    // Leverage and the two quantities are unboxed only after their null checks, so
                    // the constructor gets primitive values.
                    int leverageValue = leverage.intValue();
                    Intrinsics.checkNotNull(quantity);
                    double quantityValue = quantity.doubleValue();
                    Intrinsics.checkNotNull(executedQuantity);
                    double executedQuantityValue = executedQuantity.doubleValue();
                    Intrinsics.checkNotNull(createdAtIso);
                    Intrinsics.checkNotNull(updatedAtIso);
                    // The arguments follow the order of FIELD_NAMES.
                    return new CreateOrderMutation2.CreateMarginOrder(
                            marginOrderId,
                            marginPositionId,
                            instrumentId,
                            side,
                            type,
                            status,
                            timeInForce,
                            leverageValue,
                            quantityValue,
                            executedQuantityValue,
                            feeAmount,
                            price,
                            limitPrice,
                            message,
                            stopLoss,
                            takeProfit,
                            ask,
                            bid,
                            crossQuotePrice,
                            createdAtIso,
                            updatedAtIso,
                            expiresAtIso
                    );
            }
        }
    }

    /**
     * Writes the 22 name and value pairs in FIELD_NAMES order. It does not begin or end a JSON
     * object itself, so the caller must already have opened one.
     */
    public void writeOrder(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateOrderMutation2.CreateMarginOrder value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");

        writer.name("margin_order_id");
        // Each call to name must be followed by exactly one value write, or the writer's name and
        // value pairing breaks.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getMarginOrderId());

        writer.name("margin_position_id");
        // Optional fields go through the nullable adapters, so a null value is written as JSON
        // null rather than being skipped.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMarginPositionId());

        writer.name("instrument_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getInstrumentId());

        writer.name("side");
        // The enum adapters are called through write rather than toJson, unlike the scalar
        // adapters.
        MarginPositionSideAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSide());

        writer.name("type");
        MarginOrderTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getType());

        writer.name("status");
        MarginOrderStatusAdapter.INSTANCE.write(writer, customScalarAdapters, value.getStatus());

        writer.name("time_in_force");
        MarginOrderTimeInForceAdapter.INSTANCE.write(writer, customScalarAdapters, value.getTimeInForce());

        writer.name("leverage");
        // Leverage and the quantities go through the non-null Int and Double adapters, matching
        // the non-null reads in fromJson.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getLeverage());

        writer.name("quantity");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getQuantity());

        writer.name("executed_quantity");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getExecutedQuantity());

        writer.name("fee_amount");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getFeeAmount());

        writer.name("price");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getPrice());

        writer.name("limit_price");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getLimitPrice());

        writer.name("message");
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
        // Both required timestamps are written with StringAdapter, and the optional expiry follows
        // last.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAtIso());

        writer.name("updated_at_iso");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUpdatedAtIso());

        writer.name("expires_at_iso");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getExpiresAtIso());
    }
}
