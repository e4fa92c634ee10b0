/*
 * Reads and writes one open margin order object with twenty-two keys. fromJson keeps a nullable
 * local per key and fills each as selectName matches its index in FIELD_NAMES. On the first result
 * outside that range it checks the required fields and builds the order. writeValue emits every
 * key in FIELD_NAMES order, whether its value is null or not. Enum keys go through their own
 * adapters and scalars through the shared Adapters, and neither method opens or closes the
 * enclosing object.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.MarginOrderStatus;
import com.veldefen.ouinex.model.service3.type.MarginOrderTimeInForce;
import com.veldefen.ouinex.model.service3.type.MarginOrderType;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts OpenOrdersQuery2.OpenMarginOrder to and from a flat JSON object whose keys are listed in FIELD_NAMES.
 */
public final class MarginOrderAdapter2 implements Adapter {
    /**
     * Shared instance; the adapter keeps no per-call state, so one object serves every conversion.
     */
    public static final MarginOrderAdapter2 INSTANCE = new MarginOrderAdapter2();
    /**
     * Key order here fixes the case numbers in fromJson: index 0 is margin_order_id and index 21
     * is expires_at_iso. Inserting or reordering a key therefore shifts every later case, and the
     * switch must be changed to match.
     */
    public static final List FIELD_NAMES = Lists.of(new String[]{"margin_order_id", "margin_position_id", "instrument_id", "side", "type", "status", "time_in_force", "leverage", "quantity", "executed_quantity", "fee_amount", "price", "limit_price", "message", "stop_loss", "take_profit", "ask", "bid", "cross_quote_price", "created_at_iso", "updated_at_iso", "expires_at_iso"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value that is not a OpenOrdersQuery2.OpenMarginOrder fails this cast with ClassCastException.
        writeValue(writer, customScalarAdapters, (OpenOrdersQuery2.OpenMarginOrder) value);
    }

    @Override
    public OpenOrdersQuery2.OpenMarginOrder fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts null so that, once the loop ends, a required key that never arrived
        // can be detected by the checks in the default branch.
        Integer leverage = null;
        Double quantity = null;
        String marginOrderId = null;
        String marginPositionId = null;
        String instrumentId = null;
        MarginPositionSide marginPositionSide = null;
        MarginOrderType marginOrderType = null;
        MarginOrderStatus marginOrderStatus = null;
        MarginOrderTimeInForce marginOrderTimeInForce = null;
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
        // Each pass reads one key and its value; a key seen twice overwrites the earlier value, so
        // the last occurrence wins.
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // Keys the order cannot lack use StringAdapter. Optional ones such as
                    // margin_position_id, message and expires_at_iso use NullableStringAdapter.
                    marginOrderId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    // The nullable adapter's result is cast to String; a JSON null here leaves the
                    // field null, and it is later passed to the constructor without a check.
                    marginPositionId = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    instrumentId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    // The four enum keys (side, type, status and time in force) go through
                    // dedicated adapters, and each result is cast to its enum type.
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
                    // leverage, quantity and executed_quantity use non-null adapters and are
                    // unboxed to primitives after the loop.
                    leverage = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    quantity = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    executedQuantity = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    // The eight optional numbers use NullableDoubleAdapter: fee, price, limit
                    // price, stop loss, take profit, ask, bid and cross quote price. Each stays
                    // null when its key is absent or its value is null.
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
                    // Creation and update timestamps are required and kept as the raw strings;
                    // nothing here parses them.
                    createdAtIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 20:
                    updatedAtIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 21:
                    // Of the three timestamps, only the expiry may be null or missing.
                    expiresAtIso = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                // Any result outside 0 to 21 ends the object. The required fields are then checked
                // in turn, and the first one still null throws. An object that lacks
                // instrument_id, for example, fails at the second check even if every other key is
                // present.
                default:
                    Intrinsics.checkNotNull(marginOrderId);
                    Intrinsics.checkNotNull(instrumentId);
                    Intrinsics.checkNotNull(marginPositionSide);
                    Intrinsics.checkNotNull(marginOrderType);
                    Intrinsics.checkNotNull(marginOrderStatus);
                    Intrinsics.checkNotNull(marginOrderTimeInForce);
                    Intrinsics.checkNotNull(leverage);
                    // Each primitive is unboxed only after its own null check, so the check, not
                    // the unboxing, reports a missing value.
                    int intValue = leverage.intValue();
                    Intrinsics.checkNotNull(quantity);
                    double doubleValue = quantity.doubleValue();
                    Intrinsics.checkNotNull(executedQuantity);
                    double executedValue = executedQuantity.doubleValue();
                    Intrinsics.checkNotNull(createdAtIso);
                    Intrinsics.checkNotNull(updatedAtIso);
                    // Arguments follow FIELD_NAMES order. The three numbers are passed as
                    // primitives and the optional values are passed as they are, null included.
                    return new OpenOrdersQuery2.OpenMarginOrder(marginOrderId, marginPositionId, instrumentId, marginPositionSide, marginOrderType, marginOrderStatus, marginOrderTimeInForce, intValue, doubleValue, executedValue, feeAmount, price, limitPrice, message, stopLoss, takeProfit, ask, bid, crossQuotePrice, createdAtIso, updatedAtIso, expiresAtIso);
            }
        }
    }

    /**
     * Emits one name/value pair per key in FIELD_NAMES order. The order must match fromJson's
     * indices only for readability, since reading matches by name.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OpenOrdersQuery2.OpenMarginOrder data) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        writer.name("margin_order_id");
        // Required values are written with non-null adapters, mirroring the non-null reads in
        // fromJson.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, data.getMarginOrderId());
        writer.name("margin_position_id");
        // The name is written before the adapter runs, so an optional key always appears in the
        // output even when its value is null.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.getMarginPositionId());
        writer.name("instrument_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, data.getInstrumentId());
        writer.name("side");
        // Enum fields are written through each enum adapter's writeValue, the same adapters
        // fromJson reads them with.
        MarginPositionSideAdapter.INSTANCE.writeValue(writer, customScalarAdapters, data.getSide());
        writer.name("type");
        MarginOrderTypeAdapter.INSTANCE.writeValue(writer, customScalarAdapters, data.getType());
        writer.name("status");
        MarginOrderStatusAdapter.INSTANCE.writeValue(writer, customScalarAdapters, data.getStatus());
        writer.name("time_in_force");
        MarginOrderTimeInForceAdapter.INSTANCE.writeValue(writer, customScalarAdapters, data.getTimeInForce());
        writer.name("leverage");
        // leverage is written as an int and both quantities as doubles, matching how they are read
        // back.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, data.getLeverage());
        writer.name("quantity");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, data.getQuantity());
        writer.name("executed_quantity");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, data.getExecutedQuantity());
        writer.name("fee_amount");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, data.getFeeAmount());
        writer.name("price");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, data.getPrice());
        writer.name("limit_price");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, data.getLimitPrice());
        writer.name("message");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.getMessage());
        writer.name("stop_loss");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, data.getStopLoss());
        writer.name("take_profit");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, data.getTakeProfit());
        writer.name("ask");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, data.getAsk());
        writer.name("bid");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, data.getBid());
        writer.name("cross_quote_price");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, data.getCrossQuotePrice());
        writer.name("created_at_iso");
        // Timestamps are written back as the same strings that were read, with no reformatting.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, data.getCreatedAtIso());
        writer.name("updated_at_iso");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, data.getUpdatedAtIso());
        writer.name("expires_at_iso");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.getExpiresAtIso());
    }
}
