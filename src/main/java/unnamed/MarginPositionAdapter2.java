/*
 * Maps one open margin position update, with 31 fields, between JSON and its
 * AllPositionsSubscription record through the Apollo value-adapter interface, using one shared
 * instance. read walks the object's names with selectName against a fixed list, fills one local
 * per field, then checks the 15 required fields and calls the record's constructor. writeValue
 * writes every field back in list order. Required fields use the plain String, Int and Double
 * adapters and the rest use nullable adapters, and read and writeValue agree on this field by
 * field.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginPositionAdapter2 implements ValueAdapter {
    /**
     * The adapter holds no per-call state: reads and writes touch only locals and their arguments.
     */
    public static final MarginPositionAdapter2 instance = new MarginPositionAdapter2();
    /**
     * The order here is binding, because each name's position is the case number that handles it
     * in read: close_reason is 12 and exit_price is 30. Inserting or moving a name shifts every
     * later case.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"margin_position_id", "instrument_id", "side", "leverage", "amount",
            "funding_fee_amount", "start_ask_price", "start_bid_price", "end_ask_price", "end_bid_price", "stop_loss",
            "take_profit", "close_reason", "cross_quote_price", "limit_price", "active", "on_limit", "max_profit",
            "max_loss", "realized_pnl", "entry_price", "pnl", "total_pnl", "value", "margin", "start_ts_iso",
            "updated_at_iso", "start_price_ts_iso", "end_price_ts_iso", "end_ts_iso", "exit_price"});

    /**
     * Casts the untyped value to the update record, so any other type throws ClassCastException
     * before writing starts.
     */
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (AllPositionsSubscription.OpenMarginPositionUpdate) value);
    }

    /**
     * read never opens or closes the object itself, so the reader must already be inside it, and
     * the fields may come in any order.
     */
    @Override
    public AllPositionsSubscription.OpenMarginPositionUpdate read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts as null, which is how the checks later tell a field that never
        // arrived from one that did. For optional fields, null also stands for an explicit JSON
        // null.
        MarginPositionSide side = null;
        Integer leverage = null;
        String marginPositionId = null;
        Double amount = null;
        Double fundingFeeAmount = null;
        Double startAskPrice = null;
        Double startBidPrice = null;
        Double endAskPrice = null;
        Double endBidPrice = null;
        String closeReason = null;
        Double stopLoss = null;
        ToggleSwitch active = null;
        String onLimit = null;
        Double takeProfit = null;
        Double crossQuotePrice = null;
        Double limitPrice = null;
        String instrumentId = null;
        Double maxProfit = null;
        Double maxLoss = null;
        Double realizedPnl = null;
        Double entryPrice = null;
        Double pnl = null;
        Double totalPnl = null;
        Double value = null;
        Double margin = null;
        String startTsIso = null;
        String updatedAtIso = null;
        String startPriceTsIso = null;
        String endPriceTsIso = null;
        String endTsIso = null;
        Double exitPrice = null;
        while (true) {
            // Each case reads one value and loops back, so a repeated name overwrites the earlier
            // value and the last occurrence wins.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    marginPositionId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    instrumentId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    // Side is required and is read with its own adapter, whose result is cast to
                    // the enum type.
                    side = (MarginPositionSide) MarginPositionSideAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 3:
                    leverage = Adapters.IntAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    // Amount, funding fee and both start prices are required doubles, while the
                    // end ask and bid prices that follow are optional.
                    amount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    fundingFeeAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 6:
                    startAskPrice = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 7:
                    startBidPrice = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 8:
                    // This is an optional field: the nullable adapter lets a JSON null through, so
                    // both an absent field and an explicit null leave the local null, and it goes
                    // to the record as is.
                    endAskPrice = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 9:
                    endBidPrice = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 10:
                    stopLoss = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 11:
                    takeProfit = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 12:
                    closeReason = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 13:
                    // Unlike its neighbours, cross_quote_price is read with the non-null adapter
                    // and is checked as required below.
                    crossQuotePrice = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 14:
                    limitPrice = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 15:
                    // The switch adapter is wrapped in Adapters.nullable here, so active may be
                    // null, unlike the required switch in the currency adapter.
                    active = (ToggleSwitch) Adapters.nullable(ToggleSwitchAdapter.INSTANCE).read(reader, customScalarAdapters);
                    break;
                case 16:
                    onLimit = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 17:
                    maxProfit = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 18:
                    maxLoss = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 19:
                    realizedPnl = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 20:
                    // Entry price, pnl and total pnl are required doubles, while value and margin
                    // after them are optional.
                    entryPrice = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 21:
                    pnl = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 22:
                    totalPnl = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 23:
                    value = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 24:
                    margin = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 25:
                    // The start and update timestamps are required strings kept as text with no
                    // date parsing, and the two end timestamps after them are optional.
                    startTsIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 26:
                    updatedAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 27:
                    startPriceTsIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 28:
                    endPriceTsIso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 29:
                    endTsIso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 30:
                    exitPrice = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                // Reached when selectName gives an index outside 0 to 30, which ends the object.
                // The method returns from inside the loop, so this is its only exit apart from a
                // thrown exception.
                default:
                    // The 15 required fields are checked in list order, and the first one still
                    // null throws NullPointerException. For example, a payload without leverage
                    // passes the id and side checks and fails at leverage.
                    Intrinsics.checkNotNull(marginPositionId);
                    Intrinsics.checkNotNull(instrumentId);
                    Intrinsics.checkNotNull(side);
                    Intrinsics.checkNotNull(leverage);
                    // Required numbers are passed on as primitives, unboxed only after their null
                    // checks, while optional ones stay boxed and may be null.
                    int intValue = leverage.intValue();
                    Intrinsics.checkNotNull(amount);
                    double amountValue = amount.doubleValue();
                    Intrinsics.checkNotNull(fundingFeeAmount);
                    double fundingFeeAmountValue = fundingFeeAmount.doubleValue();
                    Intrinsics.checkNotNull(startAskPrice);
                    double startAskPriceValue = startAskPrice.doubleValue();
                    Intrinsics.checkNotNull(startBidPrice);
                    double startBidPriceValue = startBidPrice.doubleValue();
                    Intrinsics.checkNotNull(crossQuotePrice);
                    double crossQuotePriceValue = crossQuotePrice.doubleValue();
                    Intrinsics.checkNotNull(entryPrice);
                    double entryPriceValue = entryPrice.doubleValue();
                    Intrinsics.checkNotNull(pnl);
                    double pnlValue = pnl.doubleValue();
                    Intrinsics.checkNotNull(totalPnl);
                    double totalPnlValue = totalPnl.doubleValue();
                    Intrinsics.checkNotNull(startTsIso);
                    Intrinsics.checkNotNull(updatedAtIso);
                    Intrinsics.checkNotNull(startPriceTsIso);
                    // The arguments follow the order of the name list, with required values as
                    // checked primitives and optional ones possibly null.
                    return new AllPositionsSubscription.OpenMarginPositionUpdate(marginPositionId, instrumentId, side, intValue, amountValue, fundingFeeAmountValue, startAskPriceValue, startBidPriceValue, endAskPrice, endBidPrice, stopLoss, takeProfit, closeReason, crossQuotePriceValue, limitPrice, active, onLimit, maxProfit, maxLoss, realizedPnl, entryPriceValue, pnlValue, totalPnlValue, value, margin, startTsIso, updatedAtIso, startPriceTsIso, endPriceTsIso, endTsIso, exitPrice);
            }
        }
    }

    /**
     * Writes all 31 pairs in list order, including nulls for optional fields, without opening or
     * closing the object, so the caller supplies the braces.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, AllPositionsSubscription.OpenMarginPositionUpdate value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("margin_position_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getMarginPositionId());
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("side");
        // Side is written through its adapter's writeValue, the counterpart of the read used in
        // case 2.
        MarginPositionSideAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getSide());
        writer.name("leverage");
        // Required numbers come from the record's getters and are boxed with valueOf for the
        // generic adapters.
        Adapters.IntAdapter.write(writer, customScalarAdapters, Integer.valueOf(value.getLeverage()));
        writer.name("amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getAmount()));
        writer.name("funding_fee_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getFundingFeeAmount()));
        writer.name("start_ask_price");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getStartAskPrice()));
        writer.name("start_bid_price");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getStartBidPrice()));
        writer.name("end_ask_price");
        // Optional getters are passed straight to nullable adapters, which write a JSON null when
        // the value is null.
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getEndAskPrice());
        writer.name("end_bid_price");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getEndBidPrice());
        writer.name("stop_loss");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getStopLoss());
        writer.name("take_profit");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getTakeProfit());
        writer.name("close_reason");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCloseReason());
        writer.name("cross_quote_price");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getCrossQuotePrice()));
        writer.name("limit_price");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getLimitPrice());
        writer.name("active");
        // Uses the same nullable wrapper as the read side, so a null switch round-trips as a JSON
        // null.
        Adapters.nullable(ToggleSwitchAdapter.INSTANCE).write(writer, customScalarAdapters, value.getActive());
        writer.name("on_limit");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getOnLimit());
        writer.name("max_profit");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getMaxProfit());
        writer.name("max_loss");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getMaxLoss());
        writer.name("realized_pnl");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getRealizedPnl());
        writer.name("entry_price");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getEntryPrice()));
        writer.name("pnl");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getPnl()));
        writer.name("total_pnl");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getTotalPnl()));
        writer.name("value");
        // Here value is the update record parameter, and getValue reads its field named value.
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getValue());
        writer.name("margin");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getMargin());
        // Timestamps are written back as the same strings that were read, with no formatting.
        writer.name("start_ts_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getStartTsIso());
        writer.name("updated_at_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUpdatedAtIso());
        writer.name("start_price_ts_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getStartPriceTsIso());
        writer.name("end_price_ts_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getEndPriceTsIso());
        writer.name("end_ts_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getEndTsIso());
        writer.name("exit_price");
        // exit_price is written last, matching its last position, 30, in the name list.
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getExitPrice());
    }
}
