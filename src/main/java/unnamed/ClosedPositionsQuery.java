/*
 * Describes the ClosedPositions GraphQL query for Apollo: its query text, its four optional
 * variables and the types its response maps into. The variables are held as Option values.
 * serializeVariables hands the whole query to FilterInputAdapter2 to write them, while adapter()
 * supplies ClosedPositionsDataAdapter to read a response into Data, which is a list of
 * ClosedMarginPosition records. Equality and hashing of the query depend only on the four
 * variables, so two instances with the same variables compare equal.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClosedPositionsQuery implements ApolloAdapter {
    /**
     * Shared holder of the query text, which document() returns for every instance.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Each variable is an Option rather than a nullable value, so a variable can be left out
     * entirely by passing Option.Absent.
     */
    public final Option dateRange;
    public final Option instrumentId;
    public final Option pager;
    public final Option side;

    /**
     * Static holder that exposes the query text without needing a query instance.
     */
    public static final class Companion {
        /**
         * Takes a marker that is never read and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Declares four variables, all nullable in the schema because none carries a ! marker, and
         * lists the fields requested for every closed margin position.
         */
        public final String document() {
            return "query ClosedPositions($instrument_id: String, $side: MarginPositionSide, $pager: PagerInput, $dateRange: DateRangeInput) { closed_margin_positions(instrument_id: $instrument_id, side: $side, pager: $pager, dateRange: $dateRange) { margin_position_id instrument_id side leverage amount funding_fee_amount start_ask_price start_bid_price end_ask_price end_bid_price stop_loss take_profit close_reason cross_quote_price limit_price active on_limit max_profit max_loss realized_pnl entry_price pnl total_pnl value margin start_ts_iso updated_at_iso start_price_ts_iso end_price_ts_iso end_ts_iso exit_price } }";
        }
    }

    /**
     * Response payload of the query, marked as Apollo query data; its only content is the
     * closed_margin_positions list.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        /**
         * Required field: the constructor rejects a null list, though an empty list is accepted.
         */
        public final List<ClosedMarginPosition> closed_margin_positions;

        public Data(List<ClosedMarginPosition> list) {
            Intrinsics.checkNotNullParameter(list, "closed_margin_positions");
            this.closed_margin_positions = list;
        }

        /**
         * Returned as a raw List whose elements are ClosedMarginPosition.
         */
        public final List getClosedMarginPositions() {
            return this.closed_margin_positions;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Two Data objects are equal when their lists are equal element by element, which
            // relies on ClosedMarginPosition.equals.
            return (obj instanceof Data) && Intrinsics.areEqual(this.closed_margin_positions, ((Data) obj).closed_margin_positions);
        }

        public int hashCode() {
            // Consistent with equals, since both rest on the list alone.
            return this.closed_margin_positions.hashCode();
        }

        public String toString() {
            return "Data(closed_margin_positions=" + this.closed_margin_positions + ")";
        }
    }

    /**
     * One closed position as the query returns it, with final fields set once in the constructor
     * and value-based equals, hashCode and toString.
     */
    public static final class ClosedMarginPosition {
        /**
         * Nullable, and compared with == in equals.
         */
        public final ToggleSwitch active;
        /**
         * Primitive double fields like this one always hold a number, while boxed Double fields
         * may hold null.
         */
        public final double amount;
        /**
         * Nullable, unlike the identifier and timestamp strings that the constructor checks.
         */
        public final String closeReason;
        public final double crossQuotePrice;
        /**
         * The end bid and ask prices are nullable boxed values, whereas the start prices are
         * primitive doubles.
         */
        public final Double endAskPrice;
        public final String endPriceTsIso;
        public final Double endBidPrice;
        /**
         * The end timestamps, like endPriceTsIso, may be null; the start and update timestamps may
         * not.
         */
        public final String endTsIso;
        public final Double exitPrice;
        public final double fundingFeeAmount;
        public final String instrumentId;
        /**
         * Compared with == in equals and hashed with Integer.hashCode.
         */
        public final int leverage;
        public final Double limitPrice;
        public final Double margin;
        public final String marginPositionId;
        /**
         * maxLoss, maxProfit, stopLoss, takeProfit and limitPrice are all boxed and may be null.
         */
        public final Double maxLoss;
        public final Double maxProfit;
        /**
         * Kept as a nullable string rather than a number or flag.
         */
        public final String onLimit;
        public final double pnl;
        public final Double realizedPnl;
        public final MarginPositionSide side;
        public final double startAskPrice;
        public final double startBidPrice;
        public final String startPriceTsIso;
        public final String startTsIso;
        public final Double stopLoss;
        public final Double takeProfit;
        public final double totalPnl;
        public final String updatedAtIso;
        public final Double value;
        /**
         * Primitive, so it is always present; hashCode hashes it through a boxed copy.
         */
        public final double entryPrice;

        /**
         * Only six arguments are null-checked: the two identifiers, side, and the start, updated
         * and start-price timestamps. Every other reference argument may be null.
         */
        public ClosedMarginPosition(String marginPositionId, String instrumentId, MarginPositionSide side, int leverage, double amount, double fundingFeeAmount, double startAskPrice, double startBidPrice, Double endAskPrice, Double endBidPrice, Double stopLoss, Double takeProfit, String closeReason, double crossQuotePrice, Double limitPrice, ToggleSwitch active, String onLimit, Double maxProfit, Double maxLoss, Double realizedPnl, double entryPrice, double pnl, double totalPnl, Double value, Double margin, String startTsIso, String updatedAtIso, String startPriceTsIso, String endPriceTsIso, String endTsIso, Double exitPrice) {
            // Each check throws with a message naming the response field, such as
            // margin_position_id, rather than the Java parameter.
            Intrinsics.checkNotNullParameter(marginPositionId, "margin_position_id");
            Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
            Intrinsics.checkNotNullParameter(side, "side");
            Intrinsics.checkNotNullParameter(startTsIso, "start_ts_iso");
            Intrinsics.checkNotNullParameter(updatedAtIso, "updated_at_iso");
            Intrinsics.checkNotNullParameter(startPriceTsIso, "start_price_ts_iso");
            this.marginPositionId = marginPositionId;
            this.instrumentId = instrumentId;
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
            this.startTsIso = startTsIso;
            this.updatedAtIso = updatedAtIso;
            this.startPriceTsIso = startPriceTsIso;
            this.endPriceTsIso = endPriceTsIso;
            this.endTsIso = endTsIso;
            this.exitPrice = exitPrice;
        }

        /**
         * Plain field getters follow. Those returning Double, String or ToggleSwitch may return
         * null, unless the field is one the constructor checks.
         */
        public final String getStartPriceTsIso() {
            return this.startPriceTsIso;
        }

        public final String getStartTsIso() {
            return this.startTsIso;
        }

        public final double getStartAskPrice() {
            return this.startAskPrice;
        }

        public final double getStartBidPrice() {
            return this.startBidPrice;
        }

        public final Double getStopLoss() {
            return this.stopLoss;
        }

        public final Double getTakeProfit() {
            return this.takeProfit;
        }

        public final double getTotalPnl() {
            return this.totalPnl;
        }

        public final String getUpdatedAtIso() {
            return this.updatedAtIso;
        }

        public final Double getValue() {
            return this.value;
        }

        public final ToggleSwitch getActive() {
            return this.active;
        }

        public final double getAmount() {
            return this.amount;
        }

        public final String getCloseReason() {
            return this.closeReason;
        }

        public final double getCrossQuotePrice() {
            return this.crossQuotePrice;
        }

        public final Double getEndAskPrice() {
            return this.endAskPrice;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ClosedMarginPosition)) {
                return false;
            }
            ClosedMarginPosition closedMarginPosition = (ClosedMarginPosition) other;
            // Compares all 31 fields. Primitive doubles use Double.compare, so NaN equals NaN
            // while 0.0 and -0.0 differ. Boxed Doubles and strings go through Intrinsics.areEqual,
            // where two nulls count as equal, and side and active are compared with ==.
            return Intrinsics.areEqual(this.marginPositionId, closedMarginPosition.marginPositionId) && Intrinsics.areEqual(this.instrumentId, closedMarginPosition.instrumentId) && this.side == closedMarginPosition.side && this.leverage == closedMarginPosition.leverage && Double.compare(this.amount, closedMarginPosition.amount) == 0 && Double.compare(this.fundingFeeAmount, closedMarginPosition.fundingFeeAmount) == 0 && Double.compare(this.startAskPrice, closedMarginPosition.startAskPrice) == 0 && Double.compare(this.startBidPrice, closedMarginPosition.startBidPrice) == 0 && Intrinsics.areEqual(this.endAskPrice, closedMarginPosition.endAskPrice) && Intrinsics.areEqual(this.endBidPrice, closedMarginPosition.endBidPrice) && Intrinsics.areEqual(this.stopLoss, closedMarginPosition.stopLoss) && Intrinsics.areEqual(this.takeProfit, closedMarginPosition.takeProfit) && Intrinsics.areEqual(this.closeReason, closedMarginPosition.closeReason) && Double.compare(this.crossQuotePrice, closedMarginPosition.crossQuotePrice) == 0 && Intrinsics.areEqual(this.limitPrice, closedMarginPosition.limitPrice) && this.active == closedMarginPosition.active && Intrinsics.areEqual(this.onLimit, closedMarginPosition.onLimit) && Intrinsics.areEqual(this.maxProfit, closedMarginPosition.maxProfit) && Intrinsics.areEqual(this.maxLoss, closedMarginPosition.maxLoss) && Intrinsics.areEqual(this.realizedPnl, closedMarginPosition.realizedPnl) && Double.compare(this.entryPrice, closedMarginPosition.entryPrice) == 0 && Double.compare(this.pnl, closedMarginPosition.pnl) == 0 && Double.compare(this.totalPnl, closedMarginPosition.totalPnl) == 0 && Intrinsics.areEqual(this.value, closedMarginPosition.value) && Intrinsics.areEqual(this.margin, closedMarginPosition.margin) && Intrinsics.areEqual(this.startTsIso, closedMarginPosition.startTsIso) && Intrinsics.areEqual(this.updatedAtIso, closedMarginPosition.updatedAtIso) && Intrinsics.areEqual(this.startPriceTsIso, closedMarginPosition.startPriceTsIso) && Intrinsics.areEqual(this.endPriceTsIso, closedMarginPosition.endPriceTsIso) && Intrinsics.areEqual(this.endTsIso, closedMarginPosition.endTsIso) && Intrinsics.areEqual(this.exitPrice, closedMarginPosition.exitPrice);
        }

        public final Double getEndBidPrice() {
            return this.endBidPrice;
        }

        public final String getEndPriceTsIso() {
            return this.endPriceTsIso;
        }

        public final String getEndTsIso() {
            return this.endTsIso;
        }

        public int hashCode() {
            // Folds the fields in the same order as equals, multiplying the running value by 31
            // before adding each next field's hash; int overflow simply wraps. The six fields the
            // constructor checks are hashed without a null test.
            int hash = ((((((((((this.marginPositionId.hashCode() * 31) + this.instrumentId.hashCode()) * 31) + this.side.hashCode()) * 31) + Integer.hashCode(this.leverage)) * 31) + Double.hashCode(this.amount)) * 31) + Double.hashCode(this.fundingFeeAmount)) * 31;
            // The primitive field is boxed here, so the null branch never applies and this step
            // always adds Double.hashCode of the value.
            Double startAskPrice = this.startAskPrice;
            int hash2 = (((hash + (startAskPrice == null ? 0 : startAskPrice.hashCode())) * 31) + Double.hashCode(this.startBidPrice)) * 31;
            Double endAskPrice = this.endAskPrice;
            int hash3 = (hash2 + (endAskPrice == null ? 0 : endAskPrice.hashCode())) * 31;
            Double endBidPrice = this.endBidPrice;
            int hash4 = (hash3 + (endBidPrice == null ? 0 : endBidPrice.hashCode())) * 31;
            Double stopLoss = this.stopLoss;
            int hash5 = (hash4 + (stopLoss == null ? 0 : stopLoss.hashCode())) * 31;
            Double takeProfit = this.takeProfit;
            int hash6 = (hash5 + (takeProfit == null ? 0 : takeProfit.hashCode())) * 31;
            String closeReason = this.closeReason;
            int hash7 = (((hash6 + (closeReason == null ? 0 : closeReason.hashCode())) * 31) + Double.hashCode(this.crossQuotePrice)) * 31;
            Double limitPrice = this.limitPrice;
            int hash8 = (hash7 + (limitPrice == null ? 0 : limitPrice.hashCode())) * 31;
            ToggleSwitch toggleSwitch = this.active;
            int hash9 = (hash8 + (toggleSwitch == null ? 0 : toggleSwitch.hashCode())) * 31;
            String onLimit = this.onLimit;
            int hash10 = (hash9 + (onLimit == null ? 0 : onLimit.hashCode())) * 31;
            Double maxProfit = this.maxProfit;
            int hash11 = (hash10 + (maxProfit == null ? 0 : maxProfit.hashCode())) * 31;
            Double maxLoss = this.maxLoss;
            int hash12 = (hash11 + (maxLoss == null ? 0 : maxLoss.hashCode())) * 31;
            Double realizedPnl = this.realizedPnl;
            int hash13 = (hash12 + (realizedPnl == null ? 0 : realizedPnl.hashCode())) * 31;
            // A boxed copy of the primitive field, as with startAskPrice above, so it is never
            // null.
            Double entryPrice = this.entryPrice;
            int hash14 = (((((hash13 + (entryPrice == null ? 0 : entryPrice.hashCode())) * 31) + Double.hashCode(this.pnl)) * 31) + Double.hashCode(this.totalPnl)) * 31;
            Double value = this.value;
            int hash15 = (hash14 + (value == null ? 0 : value.hashCode())) * 31;
            Double margin = this.margin;
            int hash16 = (((((((hash15 + (margin == null ? 0 : margin.hashCode())) * 31) + this.startTsIso.hashCode()) * 31) + this.updatedAtIso.hashCode()) * 31) + this.startPriceTsIso.hashCode()) * 31;
            String endPriceTsIso = this.endPriceTsIso;
            int hash17 = (hash16 + (endPriceTsIso == null ? 0 : endPriceTsIso.hashCode())) * 31;
            String endTsIso = this.endTsIso;
            int hash18 = (hash17 + (endTsIso == null ? 0 : endTsIso.hashCode())) * 31;
            Double exitPrice = this.exitPrice;
            // Nullable fields contribute 0 when null, so equal objects, which have the same nulls,
            // still hash alike.
            return hash18 + (exitPrice != null ? exitPrice.hashCode() : 0);
        }

        public final double getEntryPrice() {
            return this.entryPrice;
        }

        public final Double getExitPrice() {
            return this.exitPrice;
        }

        public final double getFundingFeeAmount() {
            return this.fundingFeeAmount;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public final int getLeverage() {
            return this.leverage;
        }

        public final Double getLimitPrice() {
            return this.limitPrice;
        }

        public final Double getMargin() {
            return this.margin;
        }

        public final String getMarginPositionId() {
            return this.marginPositionId;
        }

        public final Double getMaxLoss() {
            return this.maxLoss;
        }

        public final Double getMaxProfit() {
            return this.maxProfit;
        }

        public final String getOnLimit() {
            return this.onLimit;
        }

        public final double getPnl() {
            return this.pnl;
        }

        public String toString() {
            // Labels use the response's snake_case field names rather than the Java field names.
            return "Closed_margin_position(margin_position_id=" + this.marginPositionId + ", instrument_id=" + this.instrumentId + ", side=" + this.side + ", leverage=" + this.leverage + ", amount=" + this.amount + ", funding_fee_amount=" + this.fundingFeeAmount + ", start_ask_price=" + this.startAskPrice + ", start_bid_price=" + this.startBidPrice + ", end_ask_price=" + this.endAskPrice + ", end_bid_price=" + this.endBidPrice + ", stop_loss=" + this.stopLoss + ", take_profit=" + this.takeProfit + ", close_reason=" + this.closeReason + ", cross_quote_price=" + this.crossQuotePrice + ", limit_price=" + this.limitPrice + ", active=" + this.active + ", on_limit=" + this.onLimit + ", max_profit=" + this.maxProfit + ", max_loss=" + this.maxLoss + ", realized_pnl=" + this.realizedPnl + ", entry_price=" + this.entryPrice + ", pnl=" + this.pnl + ", total_pnl=" + this.totalPnl + ", value=" + this.value + ", margin=" + this.margin + ", start_ts_iso=" + this.startTsIso + ", updated_at_iso=" + this.updatedAtIso + ", start_price_ts_iso=" + this.startPriceTsIso + ", end_price_ts_iso=" + this.endPriceTsIso + ", end_ts_iso=" + this.endTsIso + ", exit_price=" + this.exitPrice + ")";
        }

        public final Double getRealizedPnl() {
            return this.realizedPnl;
        }

        public final MarginPositionSide getSide() {
            return this.side;
        }
    }

    @Override
    public Adapter adapter() {
        // Builds the response adapter from ClosedPositionsDataAdapter through Apollo's obj$default
        // helper, with the same call shape KycUserDataAdapter uses for its items.
        return Adapters.obj$default(ClosedPositionsDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Writing the variables is left to FilterInputAdapter2's shared instance, which receives
        // the whole query object.
        FilterInputAdapter2.instance.writeValue(jsonWriter, customScalarAdapters, this);
    }

    @Override
    public String document() {
        // Every instance returns the same text from the companion.
        return companion.document();
    }

    /**
     * The getters expose the raw Option, so callers can tell an absent variable from a present
     * one.
     */
    public final Option getDateRange() {
        return this.dateRange;
    }

    public final Option getInstrumentId() {
        return this.instrumentId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClosedPositionsQuery)) {
            return false;
        }
        ClosedPositionsQuery closedPositionsQuery = (ClosedPositionsQuery) other;
        // Equality depends only on the four variables, each compared as an Option through its own
        // equals.
        return Intrinsics.areEqual(this.instrumentId, closedPositionsQuery.instrumentId) && Intrinsics.areEqual(this.side, closedPositionsQuery.side) && Intrinsics.areEqual(this.pager, closedPositionsQuery.pager) && Intrinsics.areEqual(this.dateRange, closedPositionsQuery.dateRange);
    }

    public final Option getPager() {
        return this.pager;
    }

    public final Option getSide() {
        return this.side;
    }

    @Override
    public String id() {
        // A fixed identifier string for this operation, returned unchanged by every instance.
        return "2bda7fe31d271065ca184e601b8587dd750d281ba53b4fec71ab4817cc74cabd";
    }

    public int hashCode() {
        // The constructor rejects null variables, so each one is hashed directly, in the same
        // order as equals.
        return (((((this.instrumentId.hashCode() * 31) + this.side.hashCode()) * 31) + this.pager.hashCode()) * 31) + this.dateRange.hashCode();
    }

    @Override
    public String name() {
        // Operation name, matching the name in the query text.
        return "ClosedPositions";
    }

    public String toString() {
        // Prints the Option wrappers themselves, not their unwrapped values.
        return "ClosedPositionsQuery(instrument_id=" + this.instrumentId + ", side=" + this.side + ", pager=" + this.pager + ", dateRange=" + this.dateRange + ")";
    }

    /**
     * Every variable must be a non-null Option; to leave a variable out, pass Option.Absent, not
     * null.
     */
    public ClosedPositionsQuery(Option instrument_id, Option side, Option pager, Option dateRange) {
        Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
        Intrinsics.checkNotNullParameter(side, "side");
        Intrinsics.checkNotNullParameter(pager, "pager");
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");
        this.instrumentId = instrument_id;
        this.side = side;
        this.pager = pager;
        this.dateRange = dateRange;
    }

    // Each bit in mask marks an argument that falls back to Option.Absent
    public ClosedPositionsQuery(Option instrumentId, Option side, Option pager, Option dateRange, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (bits 1 and 4) replaces instrumentId and pager with Option.Absent
        // and keeps side and dateRange as given. The marker is not read.
        this((mask & 1) != 0 ? Option.Absent.INSTANCE : instrumentId, (mask & 2) != 0 ? Option.Absent.INSTANCE : side, (mask & 4) != 0 ? Option.Absent.INSTANCE : pager, (mask & 8) != 0 ? Option.Absent.INSTANCE : dateRange);
    }
}
