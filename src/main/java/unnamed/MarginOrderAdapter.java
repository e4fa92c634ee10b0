/*
 * Converts OpenOrdersQuery2.OpenMarginOrder to and from JSON through Apollo's JsonReader and
 * JsonWriter. read fills one local slot per known name. When selectName reports an index outside
 * the 22 fields, read checks the required slots and builds the order. writeValue emits the same 22
 * names in FIELD_NAMES order. Side, type, status and time in force go through their own singleton
 * enum adapters; scalar fields use the shared Adapters helpers.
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

public final class MarginOrderAdapter implements ValueAdapter {


    /**
     * Case numbers in read are positions in this list: margin_order_id is 0, side is 3,
     * expires_at_iso is 21. Reordering or inserting a name means renumbering the cases, or values
     * land in the wrong fields.
     */
    public static final List<String> FIELD_NAMES = Lists.listOf(
            "margin_order_id",
            "margin_position_id",
            "instrument_id",
            "side",
            "type",
            "status",
            "time_in_force",
            "leverage",
            "quantity",
            "executed_quantity",
            "fee_amount",
            "price",
            "limit_price",
            "message",
            "stop_loss",
            "take_profit",
            "ask",
            "bid",
            "cross_quote_price",
            "created_at_iso",
            "updated_at_iso",
            "expires_at_iso"
    );

    /**
     * One shared adapter with no instance fields; parsing state lives only in read's locals.
     */
    public static final MarginOrderAdapter INSTANCE = new MarginOrderAdapter();

    public MarginOrderAdapter() {
        super();
    }

    /**
     * Casts the untyped value to OpenMarginOrder and delegates; any other type throws
     * ClassCastException.
     */
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (OpenOrdersQuery2.OpenMarginOrder) value);
    }

    /**
     * Names may arrive in any order, and a repeated name overwrites the earlier value. Every slot
     * starts null, so a field the JSON never supplies stays null until the final checks decide
     * whether that is allowed.
     */
    @Override
    public OpenOrdersQuery2.OpenMarginOrder read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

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

        while(true) {
            // An index from 0 to 21 selects the field; any other result falls to default, the only
            // way out of the loop.
            switch(reader.selectName(FIELD_NAMES)) {
                case 0:
                    marginOrderId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    // margin_position_id, message and expires_at_iso use StringAdapter rather than
                    // the nullable one. None of them is checked in default, so if a name never
                    // appears its slot reaches the constructor as null.
                    marginPositionId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    instrumentId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    // Side and status results are cast to their enum types, while type and time in
                    // force are assigned from their adapters as returned.
                    side = (MarginPositionSide) MarginPositionSideAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 4:
                    type = MarginOrderTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 5:
                    status = (MarginOrderStatus) MarginOrderStatusAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 6:
                    timeInForce = MarginOrderTimeInForceAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 7:
                    leverage = Adapters.IntAdapter.read(reader, customScalarAdapters);
                    break;
                case 8:
                    quantity = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 9:
                    executedQuantity = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 10:
                    // The fee, price, limit price, stop loss, take profit, ask, bid and cross
                    // quote price slots stay as Double. They are not checked later, so each may
                    // reach the order as null.
                    feeAmount = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 11:
                    price = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 12:
                    limitPrice = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 13:
                    message = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 14:
                    stopLoss = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 15:
                    takeProfit = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 16:
                    ask = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 17:
                    bid = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 18:
                    crossQuotePrice = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 19:
                    createdAtIso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 20:
                    updatedAtIso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 21:
                    expiresAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                // Eleven slots are required: margin order id, instrument id, the four enums,
                // leverage, both quantities and the created and updated timestamps. checkNotNull
                // throws on the first null. Leverage is unboxed to int and the quantities to
                // double; the other eleven slots pass through as read. Example: JSON without
                // fee_amount still builds an order with feeAmount null, but JSON without quantity
                // throws.
                default:
                    Intrinsics.checkNotNull(marginOrderId);
                    Intrinsics.checkNotNull(instrumentId);
                    Intrinsics.checkNotNull(side);
                    Intrinsics.checkNotNull(type);
                    Intrinsics.checkNotNull(status);
                    Intrinsics.checkNotNull(timeInForce);
                    Intrinsics.checkNotNull(leverage);
                    int leverageValue = leverage;
                    Intrinsics.checkNotNull(quantity);
                    double quantityValue = (double)quantity;
                    Intrinsics.checkNotNull(executedQuantity);
                    double executedQuantityValue = (double)executedQuantity;
                    Intrinsics.checkNotNull(createdAtIso);
                    Intrinsics.checkNotNull(updatedAtIso);
                    return new OpenOrdersQuery2.OpenMarginOrder(marginOrderId, marginPositionId, instrumentId, side, type, status, timeInForce, leverageValue, quantityValue, executedQuantityValue, feeAmount, price, limitPrice, message, stopLoss, takeProfit, ask, bid, crossQuotePrice, createdAtIso, updatedAtIso, expiresAtIso);
            }
        }
    }

    /**
     * Emits the 22 name/value pairs in FIELD_NAMES order, each through the adapter read uses for
     * that name. It does not open or close the enclosing object; the caller does.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OpenOrdersQuery2.OpenMarginOrder value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("margin_order_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getMarginOrderId());
        writer.name("margin_position_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getMarginPositionId());
        writer.name("instrument_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("side");
        // The four enum fields delegate to their own adapters, which decide the JSON form of each
        // value.
        MarginPositionSideAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSide());
        writer.name("type");
        MarginOrderTypeAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getType());
        writer.name("status");
        MarginOrderStatusAdapter.INSTANCE.write(writer, customScalarAdapters, value.getStatus());
        writer.name("time_in_force");
        MarginOrderTimeInForceAdapter.INSTANCE.write(writer, customScalarAdapters, value.getTimeInForce());
        writer.name("leverage");
        // Leverage is written as an int through IntAdapter, matching read's unboxing to int.
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getLeverage());
        writer.name("quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getQuantity());
        writer.name("executed_quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getExecutedQuantity());
        writer.name("fee_amount");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getFeeAmount());
        writer.name("price");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getPrice());
        writer.name("limit_price");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getLimitPrice());
        writer.name("message");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getMessage());
        writer.name("stop_loss");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getStopLoss());
        writer.name("take_profit");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getTakeProfit());
        writer.name("ask");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getAsk());
        writer.name("bid");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getBid());
        writer.name("cross_quote_price");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getCrossQuotePrice());
        writer.name("created_at_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCreatedAtIso());
        writer.name("updated_at_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getUpdatedAtIso());
        writer.name("expires_at_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getExpiresAtIso());
    }
}
