/*
 * Maps a closed margin position between a 31-field JSON object and
 * ClosedPositionsQuery.ClosedMarginPosition. read collects each field into a local as selectName
 * reports its index, then in the default branch checks that the 15 required fields arrived,
 * unboxes the required numbers and builds the record. writeValue writes all 31 names back in the
 * same order. Enum fields go through MarginPositionSideAdapter and ToggleSwitchAdapter, and the
 * other fields go through the shared scalar adapters. The fieldNames order, the case numbers in
 * read, the constructor argument order and the write order all line up, so one field added or
 * moved has to be changed in every place.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginPositionAdapter implements ValueAdapter {

    public static final MarginPositionAdapter INSTANCE = new MarginPositionAdapter();
    /**
     * Case numbers in read are positions in this list: for example, index 2 is side, 13 is
     * cross_quote_price and 30 is exit_price. Inserting a name anywhere except the end shifts
     * every later case.
     */
    public static final List<String> fieldNames = Lists.listOf(new String[]{"margin_position_id", "instrument_id", "side", "leverage", "amount", "funding_fee_amount", "start_ask_price", "start_bid_price", "end_ask_price", "end_bid_price", "stop_loss", "take_profit", "close_reason", "cross_quote_price", "limit_price", "active", "on_limit", "max_profit", "max_loss", "realized_pnl", "entry_price", "pnl", "total_pnl", "value", "margin", "start_ts_iso", "updated_at_iso", "start_price_ts_iso", "end_price_ts_iso", "end_ts_iso", "exit_price"});

    // Untyped entry point of the adapter interface; delegates to the typed writer.
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (ClosedPositionsQuery.ClosedMarginPosition) value);
    }

    /**
     * Returns only from the default branch, so a JSON object that never ends would keep the loop
     * running. A name repeated in the input overwrites its local, so the last value wins.
     */
    @Override
    public ClosedPositionsQuery.ClosedMarginPosition read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts as null, so a field absent from the JSON stays null. That is allowed
        // for the nullable fields and fails in the default branch for the required ones.
        Integer leverage = null;
        Double amount = null;
        String marginPositionId = null;
        String instrumentId = null;
        MarginPositionSide side = null;
        Double fundingFeeAmount = null;
        Double startAskPrice = null;
        Double startBidPrice = null;
        Double crossQuotePrice = null;
        Double entryPrice = null;
        Double pnl = null;
        Double totalPnl = null;
        Double endAskPrice = null;
        Double endBidPrice = null;
        Double stopLoss = null;
        Double takeProfit = null;
        String closeReason = null;
        Double limitPrice = null;
        ToggleSwitch active = null;
        String onLimit = null;
        Double maxProfit = null;
        Double maxLoss = null;
        Double realizedPnl = null;
        Double value = null;
        Double margin = null;
        String startTsIso = null;
        String updatedAtIso = null;
        String startPriceTsIso = null;
        String endPriceTsIso = null;
        String endTsIso = null;
        Double exitPrice = null;
        // Reads known fields until the reader reports no further matching name
        while (true) {
            // The switch value is the matching position in fieldNames. Any value without a case,
            // such as the negative result when nothing more matches, falls to default.
            switch (reader.selectName(fieldNames)) {
                case 0:
                    marginPositionId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    instrumentId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    // Side uses the non-nullable enum adapter, so a JSON null here is not accepted
                    // the way it is for the fields read through a nullable adapter.
                    side = (MarginPositionSide) MarginPositionSideAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 3:
                    // Leverage is read as an Integer and only becomes a primitive int after the
                    // null check in the default branch.
                    leverage = Adapters.IntAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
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
                    // Nullable adapters let a JSON null through, so endAskPrice can end up null
                    // either because the key was absent or because its value was null.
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
                    // cross_quote_price, unlike its neighbours limit_price and close_reason, is
                    // required, so it uses the non-nullable DoubleAdapter and is checked in the
                    // default branch.
                    crossQuotePrice = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 14:
                    limitPrice = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 15:
                    // The enum adapter is wrapped in a nullable adapter so that active may be JSON
                    // null. The write side uses the same wrapper.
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
                // Runs once no further field matches. Each required local is checked here; for
                // example, a closed position without a pnl key leaves pnl null, and
                // checkNotNull(pnl) throws before anything is built.
                default:
                    Intrinsics.checkNotNull(marginPositionId);
                    Intrinsics.checkNotNull(instrumentId);
                    Intrinsics.checkNotNull(side);
                    Intrinsics.checkNotNull(leverage);
                    // The required numbers are unboxed right after their checks because the
                    // constructor takes them as primitives, while the optional numbers stay as
                    // boxed Double values that may be null.
                    int leverageValue = leverage.intValue();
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
                    // The three required timestamps stay as strings; no parsing or format check
                    // happens here.
                    Intrinsics.checkNotNull(startTsIso);
                    Intrinsics.checkNotNull(updatedAtIso);
                    Intrinsics.checkNotNull(startPriceTsIso);
                    // Argument order follows fieldNames rather than the order the locals were
                    // declared in; crossQuotePriceValue, for instance, sits between closeReason
                    // and limitPrice.
                    return new ClosedPositionsQuery.ClosedMarginPosition(marginPositionId, instrumentId, side, leverageValue, amountValue, fundingFeeAmountValue, startAskPriceValue, startBidPriceValue, endAskPrice, endBidPrice, stopLoss, takeProfit, closeReason, crossQuotePriceValue, limitPrice, active, onLimit, maxProfit, maxLoss, realizedPnl, entryPriceValue, pnlValue, totalPnlValue, value, margin, startTsIso, updatedAtIso, startPriceTsIso, endPriceTsIso, endTsIso, exitPrice);
            }
        }
    }

    /**
     * Writes only name/value pairs in fieldNames order, so the caller must open and close the
     * enclosing object. The required fields go through non-nullable adapters, and the optional
     * ones go through nullable adapters that accept null getters.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ClosedPositionsQuery.ClosedMarginPosition value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("margin_position_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getMarginPositionId());
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("side");
        // Side is written through the typed writeValue of its own adapter rather than the untyped
        // write.
        MarginPositionSideAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getSide());
        writer.name("leverage");
        // getLeverage supplies a primitive int, which is boxed on its way into IntAdapter.
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getLeverage());
        writer.name("amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getAmount());
        writer.name("funding_fee_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getFundingFeeAmount());
        writer.name("start_ask_price");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getStartAskPrice());
        writer.name("start_bid_price");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getStartBidPrice());
        writer.name("end_ask_price");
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
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getCrossQuotePrice());
        writer.name("limit_price");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getLimitPrice());
        writer.name("active");
        // A null active is handed to the nullable wrapper, which lets null through to the output.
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
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getEntryPrice());
        writer.name("pnl");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getPnl());
        writer.name("total_pnl");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getTotalPnl());
        writer.name("value");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getValue());
        writer.name("margin");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getMargin());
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
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getExitPrice());
    }
}
