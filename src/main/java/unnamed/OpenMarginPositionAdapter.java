/*
 * Reads and writes one margin-position record of a GraphQL response as a JSON object. fromJson
 * asks the reader for each next name as an index into FIELD_NAMES and stores the decoded value in
 * a local. When the index falls outside 0 to 30, it treats the object as finished, checks the 15
 * required fields and builds the record. toJson writes all 31 names and values in FIELD_NAMES
 * order and leaves the opening and closing of the object to the caller.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts OpenPositionsQuery.OpenMarginPosition to and from a JSON object, one field at a time. Each field
 * uses the same adapter for reading and writing, so a change to a field's nullability must be made
 * in both methods.
 */
public final class OpenMarginPositionAdapter implements ValueAdapter {
   public static final OpenMarginPositionAdapter INSTANCE = new OpenMarginPositionAdapter();
   /**
    * Position in this list is the case number in fromJson. For example, "side" is index 2 and is
    * read by case 2, and "exit_price" is index 30. Inserting a name shifts every later case.
    */
   public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"margin_position_id", "instrument_id", "side", "leverage", "amount", "funding_fee_amount", "start_ask_price", "start_bid_price", "end_ask_price", "end_bid_price", "stop_loss", "take_profit", "close_reason", "cross_quote_price", "limit_price", "active", "on_limit", "max_profit", "max_loss", "realized_pnl", "entry_price", "pnl", "total_pnl", "value", "margin", "start_ts_iso", "updated_at_iso", "start_price_ts_iso", "end_price_ts_iso", "end_ts_iso", "exit_price"});

   @Override
   public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
      // Bridges the untyped interface method to the typed overload. A value of any other class
      // fails the cast with ClassCastException.
      toJson(writer, customScalarAdapters, (OpenPositionsQuery.OpenMarginPosition) value);
   }

   @Override
   public OpenPositionsQuery.OpenMarginPosition fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Every local starts as null, so a field missing from the JSON stays null. That is accepted
      // for nullable fields and rejected for required ones at the final checks.
      String marginPositionId = null;
      String instrumentId = null;
      MarginPositionSide side = null;
      Integer leverage = null;
      Double amount = null;
      Double fundingFeeAmount = null;
      Double startAskPrice = null;
      Double startBidPrice = null;
      Double endAskPrice = null;
      Double endBidPrice = null;
      Double stopLoss = null;
      Double takeProfit = null;
      String closeReason = null;
      Double crossQuotePrice = null;
      Double limitPrice = null;
      ToggleSwitch active = null;
      String onLimit = null;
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

      // The loop has no exit other than the return in the default branch. Fields may arrive in any
      // order, and a repeated name simply overwrites the earlier value.
      while(true) {
         switch(reader.selectName(FIELD_NAMES)) {
         case 0:
            marginPositionId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 1:
            instrumentId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 2:
            // side is required, so its adapter is used without a nullable wrapper.
            side = (MarginPositionSide) MarginPositionSideAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
            break;
         case 3:
            leverage = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 4:
            amount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 5:
            fundingFeeAmount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 6:
            startAskPrice = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 7:
            startBidPrice = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 8:
            // From here on, each field read through a Nullable adapter may hold JSON null and is
            // passed to the record unchanged.
            endAskPrice = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 9:
            endBidPrice = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 10:
            stopLoss = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 11:
            takeProfit = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 12:
            closeReason = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 13:
            // cross_quote_price sits among the nullable fields but is required, read with the
            // plain DoubleAdapter and checked before building.
            crossQuotePrice = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 14:
            limitPrice = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 15:
            // The enum adapter is wrapped with Adapters.nullable, so a JSON null gives a null
            // active value instead of reaching ToggleSwitchAdapter.
            active = (ToggleSwitch)Adapters.nullable(ToggleSwitchAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
            break;
         case 16:
            onLimit = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 17:
            maxProfit = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 18:
            maxLoss = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 19:
            realizedPnl = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 20:
            entryPrice = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 21:
            pnl = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 22:
            totalPnl = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 23:
            value = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 24:
            margin = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 25:
            startTsIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 26:
            updatedAtIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 27:
            startPriceTsIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 28:
            endPriceTsIso = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 29:
            endTsIso = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 30:
            exitPrice = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         default:
            // Fifteen fields are required: ids, side, leverage, the five start and quote prices,
            // entry price, the three pnl figures except realized, and three timestamps. For
            // example, an object without "pnl" leaves pnl null, and its check throws
            // NullPointerException before any record is built.
            Intrinsics.checkNotNull(marginPositionId);
            Intrinsics.checkNotNull(instrumentId);
            Intrinsics.checkNotNull(side);
            Intrinsics.checkNotNull(leverage);
            // Each required number is unboxed into a primitive only after its null check, so the
            // unboxing itself never meets null.
            int leverageValue = leverage;
            Intrinsics.checkNotNull(amount);
            double amountValue = amount;
            Intrinsics.checkNotNull(fundingFeeAmount);
            double fundingFeeAmountValue = fundingFeeAmount;
            Intrinsics.checkNotNull(startAskPrice);
            double startAskPriceValue = startAskPrice;
            Intrinsics.checkNotNull(startBidPrice);
            double startBidPriceValue = startBidPrice;
            Intrinsics.checkNotNull(crossQuotePrice);
            double crossQuotePriceValue = crossQuotePrice;
            Intrinsics.checkNotNull(entryPrice);
            double entryPriceValue = entryPrice;
            Intrinsics.checkNotNull(pnl);
            double pnlValue = pnl;
            Intrinsics.checkNotNull(totalPnl);
            double totalPnlValue = totalPnl;
            Intrinsics.checkNotNull(startTsIso);
            Intrinsics.checkNotNull(updatedAtIso);
            Intrinsics.checkNotNull(startPriceTsIso);
            // Arguments follow FIELD_NAMES order. Required values go in as the checked primitives
            // or strings, and nullable values go in as read, possibly null.
            return new OpenPositionsQuery.OpenMarginPosition(marginPositionId, instrumentId, side, leverageValue, amountValue, fundingFeeAmountValue, startAskPriceValue, startBidPriceValue, endAskPrice, endBidPrice, stopLoss, takeProfit, closeReason, crossQuotePriceValue, limitPrice, active, onLimit, maxProfit, maxLoss, realizedPnl, entryPriceValue, pnlValue, totalPnlValue, value, margin, startTsIso, updatedAtIso, startPriceTsIso, endPriceTsIso, endTsIso, exitPrice);
         }
      }
   }

   /**
    * Writes only name and value pairs, so the writer must already be inside an object. Nullable
    * values go through the nullable adapters, which write an explicit JSON null instead of leaving
    * the name out.
    */
   public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, OpenPositionsQuery.OpenMarginPosition value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // A null record is rejected here, before any name is written, so no partial object is
      // emitted.
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("margin_position_id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getMarginPositionId());
      writer.name("instrument_id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getInstrumentId());
      writer.name("side");
      // side is written with the same enum adapter that reads it.
      MarginPositionSideAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getSide());
      writer.name("leverage");
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getLeverage());
      writer.name("amount");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getAmount());
      writer.name("funding_fee_amount");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getFundingFeeAmount());
      writer.name("start_ask_price");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getStartAskPrice());
      writer.name("start_bid_price");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getStartBidPrice());
      writer.name("end_ask_price");
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getEndAskPrice());
      writer.name("end_bid_price");
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getEndBidPrice());
      writer.name("stop_loss");
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getStopLoss());
      writer.name("take_profit");
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getTakeProfit());
      writer.name("close_reason");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getCloseReason());
      writer.name("cross_quote_price");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getCrossQuotePrice());
      writer.name("limit_price");
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getLimitPrice());
      writer.name("active");
      // The same nullable wrapper as on the read side, so a null active is written as JSON null.
      Adapters.nullable(ToggleSwitchAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getActive());
      writer.name("on_limit");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getOnLimit());
      writer.name("max_profit");
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getMaxProfit());
      writer.name("max_loss");
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getMaxLoss());
      writer.name("realized_pnl");
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getRealizedPnl());
      writer.name("entry_price");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getEntryPrice());
      writer.name("pnl");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getPnl());
      writer.name("total_pnl");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getTotalPnl());
      writer.name("value");
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getValue());
      writer.name("margin");
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getMargin());
      writer.name("start_ts_iso");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getStartTsIso());
      writer.name("updated_at_iso");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUpdatedAtIso());
      writer.name("start_price_ts_iso");
      // The required timestamps are written with the plain StringAdapter, matching the checks in
      // fromJson.
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getStartPriceTsIsoValue());
      writer.name("end_price_ts_iso");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getEndPriceTsIso());
      writer.name("end_ts_iso");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getEndTsIso());
      writer.name("exit_price");
      // exit_price is the last name, index 30, so both methods stay in step with FIELD_NAMES.
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getExitPrice());
   }
}
