/*
 * Describes one GraphQL query that fetches open margin positions, optionally filtered by
 * instrument, side, pager and date range. Each filter is an Option, so a filter left absent
 * differs from one given a value. serializeVariables hands the filters to TradeBoardInputAdapter,
 * and adapter() wraps OpenMarginPositionsAdapter for reading the reply. Data holds the returned
 * list, and OpenMarginPosition holds the fields of one position as named in the query's selection
 * set. The query compares and hashes by its four final filter fields.
 */
package unnamed;

import com.veldefen.ouinex.model.service3.type.MarginPositionSide;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OpenPositionsQuery implements ApolloAdapter {
    /**
     * One shared QueryDocument supplies the query text, and document() on every instance delegates
     * to it.
     */
    public static final QueryDocument companion = new QueryDocument(null);
    /**
     * The four filters map in order to the variables $instrument_id, $side, $pager and $dateRange
     * in the query text.
     */
    public final Option instrumentId;
    public final Option side;
    public final Option pager;
    public final Option dateRange;

    /**
     * Holds the parsed open_margin_positions list. The constructor rejects null, so an empty list
     * is the smallest result.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final List openMarginPositions;

        public Data(List open_margin_positions) {
            Intrinsics.checkNotNullParameter(open_margin_positions, "open_margin_positions");
            this.openMarginPositions = open_margin_positions;
        }

        public final List getOpenMarginPositions() {
            return this.openMarginPositions;
        }

        /**
         * Equality and hashing delegate to the list, so two Data objects are equal when their
         * lists hold equal elements in the same order.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Data)) {
                return false;
            }
            Data data1 = (Data) other;
            if (!Intrinsics.areEqual(this.openMarginPositions, data1.openMarginPositions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.openMarginPositions.hashCode();
        }

        @Override
        public String toString() {
            return "Data(open_margin_positions=" + this.openMarginPositions + ")";
        }
    }

    public static final class QueryDocument {
        /**
         * The marker argument is ignored, and this constructor just calls the no-argument one. The
         * companion field uses it with null.
         */
        public QueryDocument(DefaultConstructorMarker marker) {
            this();
        }

        public QueryDocument() {
        }

        public final String document() {
            // Declares four optional variables, none marked with !, and selects 31 fields. These
            // correspond in name and order to the 31 fields of OpenMarginPosition, so adding or
            // removing a selected field means changing that class too.
            return "query OpenPositions($instrument_id: String, $side: MarginPositionSide, $pager: PagerInput, $dateRange: DateRangeInput) { open_margin_positions(instrument_id: $instrument_id, side: $side, pager: $pager, dateRange: $dateRange) { margin_position_id instrument_id side leverage amount funding_fee_amount start_ask_price start_bid_price end_ask_price end_bid_price stop_loss take_profit close_reason cross_quote_price limit_price active on_limit max_profit max_loss realized_pnl entry_price pnl total_pnl value margin start_ts_iso updated_at_iso start_price_ts_iso end_price_ts_iso end_ts_iso exit_price } }";
        }
    }

    public OpenPositionsQuery(Option instrumentId, Option side, Option pager, Option dateRange) {
        // Each filter must be a non-null Option. To leave a filter out, pass
        // Option.Absent.INSTANCE rather than null.
        Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
        Intrinsics.checkNotNullParameter(side, "side");
        Intrinsics.checkNotNullParameter(pager, "pager");
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");
        this.instrumentId = instrumentId;
        this.side = side;
        this.pager = pager;
        this.dateRange = dateRange;
    }

    // Each set bit of i leaves the matching argument absent.
    public OpenPositionsQuery(Option instrumentId, Option side, Option pager, Option dateRange, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and 8 select instrumentId, side, pager and dateRange. For i = 5 the
        // instrument and pager become Absent, while side and dateRange come from the arguments.
        this((i & 1) != 0 ? Option.Absent.INSTANCE : instrumentId, (i & 2) != 0 ? Option.Absent.INSTANCE : side, (i & 4) != 0 ? Option.Absent.INSTANCE : pager, (i & 8) != 0 ? Option.Absent.INSTANCE : dateRange);
    }

    public final Option getInstrumentId() {
        return this.instrumentId;
    }

    public final Option getSide() {
        return this.side;
    }

    public final Option getPager() {
        return this.pager;
    }

    public final Option getDateRange() {
        return this.dateRange;
    }

    @Override
    public String id() {
        // A constant returned unchanged. It does not depend on the filter values of the instance.
        return "0c104db153f5940aa83c1b77efc0fd08b85e91351238d41dcc9cbd848a23c0df";
    }

    @Override
    public String name() {
        return "OpenPositions";
    }

    @Override
    public String document() {
        return companion.document();
    }

    @Override
    public void serializeVariables(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Both arguments are null-checked here before the writing of this query's variables is
        // handed to TradeBoardInputAdapter.
        TradeBoardInputAdapter.INSTANCE.writeInput(writer, customScalarAdapters, this);
    }

    @Override
    public ValueAdapter adapter() {
        // The reply is read through OpenMarginPositionsAdapter, wrapped as an object adapter.
        return Adapters.obj$default(OpenMarginPositionsAdapter.INSTANCE, false, 1, null);
    }

    /**
     * Compares the four Option filters in order. Queries built through either constructor are
     * equal when their resulting filters are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenPositionsQuery)) {
            return false;
        }
        OpenPositionsQuery o1 = (OpenPositionsQuery) other;
        if (!Intrinsics.areEqual(this.instrumentId, o1.instrumentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.side, o1.side)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pager, o1.pager)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateRange, o1.dateRange)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the four filters with a multiplier of 31. No null guards are needed because the
        // constructor rejects null filters.
        return (((((this.instrumentId.hashCode() * 31) + this.side.hashCode()) * 31) + this.pager.hashCode()) * 31) + this.dateRange.hashCode();
    }

    @Override
    public String toString() {
        return "OpenPositionsQuery(instrument_id=" + this.instrumentId + ", side=" + this.side + ", pager=" + this.pager + ", dateRange=" + this.dateRange + ")";
    }

    /**
     * One open margin position from the query reply. Fields of primitive type always hold a value,
     * while the boxed Double fields and the unchecked reference fields may be null. equals and
     * hashCode cover every field.
     */
    public static final class OpenMarginPosition {
        public final String marginPositionId;
        public final String instrumentId;
        /**
         * side is required by the constructor, while active is not checked and may be null.
         * hashCode guards active against null but hashes side directly.
         */
        public final MarginPositionSide side;
        public final int leverage;
        public final double amount;
        public final double fundingFeeAmount;
        public final double startAskPrice;
        public final double startBidPrice;
        /**
         * The start prices are primitive, but the end ask and bid prices are boxed and may be
         * null.
         */
        public final Double endAskPrice;
        public final Double endBidPrice;
        /**
         * stopLoss and takeProfit may be null. Two nulls compare equal, and a null adds 0 to the
         * hash.
         */
        public final Double stopLoss;
        public final Double takeProfit;
        public final String closeReason;
        /**
         * crossQuotePrice is primitive, unlike limitPrice just below, which may be null.
         */
        public final double crossQuotePrice;
        public final Double limitPrice;
        public final ToggleSwitch active;
        public final String onLimit;
        public final Double maxProfit;
        public final Double maxLoss;
        public final Double realizedPnl;
        /**
         * entryPrice, pnl and totalPnl are primitive, while realizedPnl, declared above them, is
         * boxed and may be null.
         */
        public final double entryPrice;
        public final double pnl;
        public final double totalPnl;
        public final Double value;
        public final Double margin;
        /**
         * Timestamps are kept as strings. The start, updated-at and start-price times are
         * null-checked, while the end-price and end times may be null.
         */
        public final String startTsIso;
        public final String updatedAtIso;
        public final String startPriceTsIso;
        public final String endPriceTsIso;
        public final String endTsIso;
        public final Double exitPrice;

        public OpenMarginPosition(String margin_position_id, String instrument_id, MarginPositionSide side, int leverage, double amount, double fundingFeeAmount, double startAskPrice, double startBidPrice, Double endAskPrice, Double endBidPrice, Double stopLoss, Double takeProfit, String closeReason, double crossQuotePrice, Double limitPrice, ToggleSwitch active, String onLimit, Double maxProfit, Double maxLoss, Double realizedPnl, double entryPrice, double pnl, double totalPnl, Double value, Double margin, String start_ts_iso, String updated_at_iso, String start_price_ts_iso, String endPriceTsIso, String endTsIso, Double exitPrice) {
            // Six arguments are null-checked: the id, instrument id, side and the three required
            // timestamps. All other reference arguments are stored even when null.
            Intrinsics.checkNotNullParameter(margin_position_id, "margin_position_id");
            Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
            Intrinsics.checkNotNullParameter(side, "side");
            Intrinsics.checkNotNullParameter(start_ts_iso, "start_ts_iso");
            Intrinsics.checkNotNullParameter(updated_at_iso, "updated_at_iso");
            Intrinsics.checkNotNullParameter(start_price_ts_iso, "start_price_ts_iso");
            this.marginPositionId = margin_position_id;
            this.instrumentId = instrument_id;
            this.side = side;
            this.leverage = leverage;
            this.amount = amount;
            this.fundingFeeAmount = fundingFeeAmount;
            this.startAskPrice = startAskPrice;
            this.startBidPrice = startBidPrice;
            this.endAskPrice = endAskPrice;
            this.endBidPrice = endBidPrice;
            this.stopLoss = stopLoss;
            this.takeProfit = takeProfit;
            this.closeReason = closeReason;
            this.crossQuotePrice = crossQuotePrice;
            this.limitPrice = limitPrice;
            this.active = active;
            this.onLimit = onLimit;
            this.maxProfit = maxProfit;
            this.maxLoss = maxLoss;
            this.realizedPnl = realizedPnl;
            this.entryPrice = entryPrice;
            this.pnl = pnl;
            this.totalPnl = totalPnl;
            this.value = value;
            this.margin = margin;
            this.startTsIso = start_ts_iso;
            this.updatedAtIso = updated_at_iso;
            this.startPriceTsIso = start_price_ts_iso;
            this.endPriceTsIso = endPriceTsIso;
            this.endTsIso = endTsIso;
            this.exitPrice = exitPrice;
        }

        public final String getMarginPositionId() {
            return this.marginPositionId;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public final MarginPositionSide getSide() {
            return this.side;
        }

        public final int getLeverage() {
            return this.leverage;
        }

        public final double getAmount() {
            return this.amount;
        }

        public final double getFundingFeeAmount() {
            return this.fundingFeeAmount;
        }

        public final double getStartAskPrice() {
            return this.startAskPrice;
        }

        public final double getStartBidPrice() {
            return this.startBidPrice;
        }

        public final Double getEndAskPrice() {
            return this.endAskPrice;
        }

        public final Double getEndBidPrice() {
            return this.endBidPrice;
        }

        public final Double getStopLoss() {
            return this.stopLoss;
        }

        public final Double getTakeProfit() {
            return this.takeProfit;
        }

        public final String getCloseReason() {
            return this.closeReason;
        }

        public final double getCrossQuotePrice() {
            return this.crossQuotePrice;
        }

        public final Double getLimitPrice() {
            return this.limitPrice;
        }

        public final ToggleSwitch getActive() {
            return this.active;
        }

        public final String getOnLimit() {
            return this.onLimit;
        }

        public final Double getMaxProfit() {
            return this.maxProfit;
        }

        public final Double getMaxLoss() {
            return this.maxLoss;
        }

        public final Double getRealizedPnl() {
            return this.realizedPnl;
        }

        public final double getPnl() {
            return this.pnl;
        }

        public final double getTotalPnl() {
            return this.totalPnl;
        }

        public final Double getValue() {
            return this.value;
        }

        public final Double getMargin() {
            return this.margin;
        }

        public final String getStartTsIso() {
            return this.startTsIso;
        }

        public final String getUpdatedAtIso() {
            return this.updatedAtIso;
        }

        public final String getStartPriceTsIsoValue() {
            return this.startPriceTsIso;
        }

        public final String getEndPriceTsIso() {
            return this.endPriceTsIso;
        }

        public final String getEndTsIso() {
            return this.endTsIso;
        }

        public final Double getExitPrice() {
            return this.exitPrice;
        }

        public final double getEntryPrice() {
            return this.entryPrice;
        }

        /**
         * Primitive doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs
         * from -0.0. Boxed Doubles go through Intrinsics.areEqual and Double.equals, which behave
         * the same way and also treat two nulls as equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenMarginPosition)) {
                return false;
            }
            OpenMarginPosition o1 = (OpenMarginPosition) other;
            if (!Intrinsics.areEqual(this.marginPositionId, o1.marginPositionId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.instrumentId, o1.instrumentId)) {
                return false;
            }
            if (this.side != o1.side) {
                return false;
            }
            if (this.leverage != o1.leverage) {
                return false;
            }
            if (Double.compare(this.amount, o1.amount) != 0) {
                return false;
            }
            if (Double.compare(this.fundingFeeAmount, o1.fundingFeeAmount) != 0) {
                return false;
            }
            if (Double.compare(this.startAskPrice, o1.startAskPrice) != 0) {
                return false;
            }
            if (Double.compare(this.startBidPrice, o1.startBidPrice) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.endAskPrice, o1.endAskPrice)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.endBidPrice, o1.endBidPrice)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.stopLoss, o1.stopLoss)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.takeProfit, o1.takeProfit)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.closeReason, o1.closeReason)) {
                return false;
            }
            if (Double.compare(this.crossQuotePrice, o1.crossQuotePrice) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.limitPrice, o1.limitPrice)) {
                return false;
            }
            if (this.active != o1.active) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onLimit, o1.onLimit)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.maxProfit, o1.maxProfit)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.maxLoss, o1.maxLoss)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.realizedPnl, o1.realizedPnl)) {
                return false;
            }
            if (Double.compare(this.entryPrice, o1.entryPrice) != 0) {
                return false;
            }
            if (Double.compare(this.pnl, o1.pnl) != 0) {
                return false;
            }
            if (Double.compare(this.totalPnl, o1.totalPnl) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, o1.value)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.margin, o1.margin)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.startTsIso, o1.startTsIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.updatedAtIso, o1.updatedAtIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.startPriceTsIso, o1.startPriceTsIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.endPriceTsIso, o1.endPriceTsIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.endTsIso, o1.endTsIso)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.exitPrice, o1.exitPrice)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fields are folded with a multiplier of 31 in the same order that equals checks them.
            // Double.hashCode on the primitives agrees with the Double.compare test in equals.
            int result = (((((((this.marginPositionId.hashCode() * 31 + this.instrumentId.hashCode()) * 31 + this.side.hashCode()) * 31
                    + Integer.hashCode(this.leverage)) * 31 + Double.hashCode(this.amount)) * 31 + Double.hashCode(this.fundingFeeAmount)) * 31
                    + Double.hashCode(this.startAskPrice)) * 31 + Double.hashCode(this.startBidPrice)) * 31;
            // Each nullable field adds 0 when null before the next multiply by 31. The
            // constructor-checked fields are hashed without a null test.
            Double endAskPrice = this.endAskPrice;
            result = (result + (endAskPrice == null ? 0 : endAskPrice.hashCode())) * 31;
            Double endBidPrice = this.endBidPrice;
            result = (result + (endBidPrice == null ? 0 : endBidPrice.hashCode())) * 31;
            Double stopLoss = this.stopLoss;
            result = (result + (stopLoss == null ? 0 : stopLoss.hashCode())) * 31;
            Double takeProfit = this.takeProfit;
            result = (result + (takeProfit == null ? 0 : takeProfit.hashCode())) * 31;
            String closeReason = this.closeReason;
            result = ((result + (closeReason == null ? 0 : closeReason.hashCode())) * 31 + Double.hashCode(this.crossQuotePrice)) * 31;
            Double limitPrice = this.limitPrice;
            result = (result + (limitPrice == null ? 0 : limitPrice.hashCode())) * 31;
            ToggleSwitch active = this.active;
            result = (result + (active == null ? 0 : active.hashCode())) * 31;
            String onLimit = this.onLimit;
            result = (result + (onLimit == null ? 0 : onLimit.hashCode())) * 31;
            Double maxProfit = this.maxProfit;
            result = (result + (maxProfit == null ? 0 : maxProfit.hashCode())) * 31;
            Double maxLoss = this.maxLoss;
            result = (result + (maxLoss == null ? 0 : maxLoss.hashCode())) * 31;
            Double realizedPnl = this.realizedPnl;
            result = ((((result + (realizedPnl == null ? 0 : realizedPnl.hashCode())) * 31 + Double.hashCode(this.entryPrice)) * 31
                    + Double.hashCode(this.pnl)) * 31 + Double.hashCode(this.totalPnl)) * 31;
            Double value = this.value;
            result = (result + (value == null ? 0 : value.hashCode())) * 31;
            Double margin = this.margin;
            // startTsIso, updatedAtIso and startPriceTsIso are hashed directly because the
            // constructor rejects null for each of them.
            result = ((((result + (margin == null ? 0 : margin.hashCode())) * 31 + this.startTsIso.hashCode()) * 31
                    + this.updatedAtIso.hashCode()) * 31 + this.startPriceTsIso.hashCode()) * 31;
            String endPriceTsIso = this.endPriceTsIso;
            result = (result + (endPriceTsIso == null ? 0 : endPriceTsIso.hashCode())) * 31;
            String endTsIso = this.endTsIso;
            result = (result + (endTsIso == null ? 0 : endTsIso.hashCode())) * 31;
            Double exitPrice = this.exitPrice;
            return result + (exitPrice == null ? 0 : exitPrice.hashCode());
        }

        @Override
        public String toString() {
            // Labels each value with its snake_case name from the query text.
            return "Open_margin_position(margin_position_id=" + this.marginPositionId + ", instrument_id=" + this.instrumentId + ", side=" + this.side + ", leverage=" + this.leverage + ", amount=" + this.amount + ", funding_fee_amount=" + this.fundingFeeAmount + ", start_ask_price=" + this.startAskPrice + ", start_bid_price=" + this.startBidPrice + ", end_ask_price=" + this.endAskPrice + ", end_bid_price=" + this.endBidPrice + ", stop_loss=" + this.stopLoss + ", take_profit=" + this.takeProfit + ", close_reason=" + this.closeReason + ", cross_quote_price=" + this.crossQuotePrice + ", limit_price=" + this.limitPrice + ", active=" + this.active + ", on_limit=" + this.onLimit + ", max_profit=" + this.maxProfit + ", max_loss=" + this.maxLoss + ", realized_pnl=" + this.realizedPnl + ", entry_price=" + this.entryPrice + ", pnl=" + this.pnl + ", total_pnl=" + this.totalPnl + ", value=" + this.value + ", margin=" + this.margin + ", start_ts_iso=" + this.startTsIso + ", updated_at_iso=" + this.updatedAtIso + ", start_price_ts_iso=" + this.startPriceTsIso + ", end_price_ts_iso=" + this.endPriceTsIso + ", end_ts_iso=" + this.endTsIso + ", exit_price=" + this.exitPrice + ")";
        }
    }
}
