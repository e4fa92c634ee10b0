/*
 * Models the GraphQL subscription that streams margin position updates, using Apollo's API types.
 * The subscription object reports a fixed id, its name and the query text, which comes from the
 * shared DOCUMENT constant. Its response adapter turns each incoming payload into a Data holding
 * one OpenMarginPositionUpdate. There are no variables to write, so every instance is
 * interchangeable: equals and hashCode depend only on the class. The two nested result classes are
 * immutable values whose equals, hashCode and toString cover every field.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * subscription AllPositions {
 * open_margin_position_update {
 * margin_position_id
 * instrument_id
 * side
 * leverage
 * amount
 * funding_fee_amount
 * start_ask_price
 * start_bid_price
 * end_ask_price
 * end_bid_price
 * stop_loss
 * take_profit
 * close_reason
 * cross_quote_price
 * limit_price
 * active
 * on_limit
 * max_profit
 * max_loss
 * realized_pnl
 * entry_price
 * pnl
 * total_pnl
 * value
 * margin
 * start_ts_iso
 * updated_at_iso
 * start_price_ts_iso
 * end_price_ts_iso
 * end_ts_iso
 * exit_price
 * }
 * }
 */
public final class AllPositionsSubscription implements qx4 {

    /**
     * Root of each subscription event: wraps the single open_margin_position_update object, which
     * the constructor requires to be non-null.
     */
    public static final class Data implements com.apollographql.apollo3.api.Subscription.Data {
        public final OpenMarginPositionUpdate openMarginPositionUpdate;

        public Data(OpenMarginPositionUpdate open_margin_position_update) {
            // Kotlin's checkNotNullParameter throws right away on null, so every Data holds a
            // non-null update.
            Intrinsics.checkNotNullParameter(open_margin_position_update, "open_margin_position_update");
            this.openMarginPositionUpdate = open_margin_position_update;
        }

        public final OpenMarginPositionUpdate getOpenMarginPositionUpdate() {
            return this.openMarginPositionUpdate;
        }

        /**
         * Two Data objects are equal when their updates are equal, which compares every field of
         * the position.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Data)) {
                return false;
            }
            Data data = (Data) other;
            return Intrinsics.areEqual(this.openMarginPositionUpdate, data.openMarginPositionUpdate);
        }

        public int hashCode() {
            // No null guard is needed here because the constructor rejected a null update.
            return this.openMarginPositionUpdate.hashCode();
        }

        public String toString() {
            return "Data(open_margin_position_update=" + this.openMarginPositionUpdate + ")";
        }
    }

    /**
     * One snapshot of a margin position. Fields declared as primitive double or int always carry a
     * number. Fields declared as boxed Double, String or enum may be null, except for the six
     * references that the constructor checks.
     */
    public static final class OpenMarginPositionUpdate {
        public final Double stopLoss;
        public final Double takeProfit;
        /**
         * Primitive here, so the position always has a total PnL figure, while realizedPnl and
         * value are boxed and may be absent.
         */
        public final double totalPnl;
        public final String updatedAtIso;
        public final Double value;
        public final ToggleSwitch active;
        public final double amount;
        public final String closeReason;
        public final double crossQuotePrice;
        public final Double endAskPrice;
        public final Double endBidPrice;
        public final String endPriceTsIso;
        public final String endTsIso;
        public final double entryPrice;
        public final Double exitPrice;
        public final double fundingFeeAmount;
        public final String instrumentId;
        /**
         * A whole-number leverage, compared with != and hashed with Integer.hashCode.
         */
        public final int leverage;
        public final Double limitPrice;
        public final Double margin;
        public final String marginPositionId;
        public final Double maxLoss;
        public final Double maxProfit;
        public final String onLimit;
        public final double pnl;
        public final Double realizedPnl;
        public final MarginPositionSide side;
        public final double startAskPrice;
        public final double startBidPrice;
        public final String startPriceTsIso;
        public final String startTsIso;

        /**
         * The parameters follow the field order of the subscription query. Only
         * margin_position_id, instrument_id, side, start_ts_iso, updated_at_iso and
         * start_price_ts_iso are checked for null. Every other reference, such as active,
         * close_reason or end_ts_iso, is stored as given and may be null.
         */
        public OpenMarginPositionUpdate(String margin_position_id,
                                        String instrument_id,
                                        MarginPositionSide side,
                                        int leverage,
                                        double amount,
                                        double funding_fee_amount,
                                        double start_ask_price,
                                        double start_bid_price,
                                        Double end_ask_price,
                                        Double end_bid_price,
                                        Double stop_loss,
                                        Double take_profit,
                                        String close_reason,
                                        double cross_quote_price,
                                        Double limit_price,
                                        ToggleSwitch active,
                                        String on_limit,
                                        Double max_profit,
                                        Double max_loss,
                                        Double realized_pnl,
                                        double entry_price, double pnl, double total_pnl,
                                        Double value,
                                        Double margin,
                                        String start_ts_iso,
                                        String updated_at_iso,
                                        String start_price_ts_iso,
                                        String end_price_ts_iso,
                                        String end_ts_iso,
                                        Double exit_price) {
            // If a check fails, construction throws before any field is assigned, so no partly
            // built update is ever visible.
            Intrinsics.checkNotNullParameter(margin_position_id, "margin_position_id");
            Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
            Intrinsics.checkNotNullParameter(side, "side");
            Intrinsics.checkNotNullParameter(start_ts_iso, "start_ts_iso");
            Intrinsics.checkNotNullParameter(updated_at_iso, "updated_at_iso");
            Intrinsics.checkNotNullParameter(start_price_ts_iso, "start_price_ts_iso");
            // Plain assignments with no conversion. The object is immutable after this point
            // because every field is final.
            this.marginPositionId = margin_position_id;
            this.instrumentId = instrument_id;
            this.side = side;
            this.leverage = leverage;
            this.amount = amount;
            this.fundingFeeAmount = funding_fee_amount;
            this.startAskPrice = start_ask_price;
            this.startBidPrice = start_bid_price;
            this.endAskPrice = end_ask_price;
            this.endBidPrice = end_bid_price;
            this.stopLoss = stop_loss;
            this.takeProfit = take_profit;
            this.closeReason = close_reason;
            this.crossQuotePrice = cross_quote_price;
            this.limitPrice = limit_price;
            this.active = active;
            this.onLimit = on_limit;
            this.maxProfit = max_profit;
            this.maxLoss = max_loss;
            this.realizedPnl = realized_pnl;
            this.entryPrice = entry_price;
            this.pnl = pnl;
            this.totalPnl = total_pnl;
            this.value = value;
            this.margin = margin;
            this.startTsIso = start_ts_iso;
            this.updatedAtIso = updated_at_iso;
            this.startPriceTsIso = start_price_ts_iso;
            this.endPriceTsIso = end_price_ts_iso;
            this.endTsIso = end_ts_iso;
            this.exitPrice = exit_price;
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

        public final Double getEndBidPrice() {
            return this.endBidPrice;
        }

        public final String getEndPriceTsIso() {
            return this.endPriceTsIso;
        }

        public final String getEndTsIso() {
            return this.endTsIso;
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

        public final Double getRealizedPnl() {
            return this.realizedPnl;
        }

        public final MarginPositionSide getSide() {
            return this.side;
        }

        public final double getStartAskPrice() {
            return this.startAskPrice;
        }

        public final double getStartBidPrice() {
            return this.startBidPrice;
        }

        public final String getStartPriceTsIso() {
            return this.startPriceTsIso;
        }

        public final String getStartTsIso() {
            return this.startTsIso;
        }

        /**
         * Compares every field in query order. Primitive doubles use Double.compare, so NaN equals
         * NaN, but 0.0 and -0.0 differ. Boxed values and strings use Intrinsics.areEqual, which
         * treats two nulls as equal. Enums are compared by reference.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenMarginPositionUpdate)) {
                return false;
            }
            OpenMarginPositionUpdate open_margin_position_update = (OpenMarginPositionUpdate) other;
            // The ternary chain stops at the first field that differs. Only if all 31 fields match
            // does it reach the final exitPrice comparison, whose result is returned.
            return !Intrinsics.areEqual(this.marginPositionId, open_margin_position_update.marginPositionId) ? false : !Intrinsics.areEqual(this.instrumentId, open_margin_position_update.instrumentId) ? false : this.side != open_margin_position_update.side ? false : this.leverage != open_margin_position_update.leverage ? false : Double.compare(this.amount, open_margin_position_update.amount) != 0 ? false : Double.compare(this.fundingFeeAmount, open_margin_position_update.fundingFeeAmount) != 0 ? false : Double.compare(this.startAskPrice, open_margin_position_update.startAskPrice) != 0 ? false : Double.compare(this.startBidPrice, open_margin_position_update.startBidPrice) != 0 ? false : !Intrinsics.areEqual((Object) this.endAskPrice, (Object) open_margin_position_update.endAskPrice) ? false : !Intrinsics.areEqual((Object) this.endBidPrice, (Object) open_margin_position_update.endBidPrice) ? false : !Intrinsics.areEqual((Object) this.stopLoss, (Object) open_margin_position_update.stopLoss) ? false : !Intrinsics.areEqual((Object) this.takeProfit, (Object) open_margin_position_update.takeProfit) ? false : !Intrinsics.areEqual(this.closeReason, open_margin_position_update.closeReason) ? false : Double.compare(this.crossQuotePrice, open_margin_position_update.crossQuotePrice) != 0 ? false : !Intrinsics.areEqual((Object) this.limitPrice, (Object) open_margin_position_update.limitPrice) ? false : this.active != open_margin_position_update.active ? false : !Intrinsics.areEqual(this.onLimit, open_margin_position_update.onLimit) ? false : !Intrinsics.areEqual((Object) this.maxProfit, (Object) open_margin_position_update.maxProfit) ? false : !Intrinsics.areEqual((Object) this.maxLoss, (Object) open_margin_position_update.maxLoss) ? false : !Intrinsics.areEqual((Object) this.realizedPnl, (Object) open_margin_position_update.realizedPnl) ? false : Double.compare(this.entryPrice, open_margin_position_update.entryPrice) != 0 ? false : Double.compare(this.pnl, open_margin_position_update.pnl) != 0 ? false : Double.compare(this.totalPnl, open_margin_position_update.totalPnl) != 0 ? false : !Intrinsics.areEqual((Object) this.value, (Object) open_margin_position_update.value) ? false : !Intrinsics.areEqual((Object) this.margin, (Object) open_margin_position_update.margin) ? false : !Intrinsics.areEqual(this.startTsIso, open_margin_position_update.startTsIso) ? false : !Intrinsics.areEqual(this.updatedAtIso, open_margin_position_update.updatedAtIso) ? false : !Intrinsics.areEqual(this.startPriceTsIso, open_margin_position_update.startPriceTsIso) ? false : !Intrinsics.areEqual(this.endPriceTsIso, open_margin_position_update.endPriceTsIso) ? false : !Intrinsics.areEqual(this.endTsIso, open_margin_position_update.endTsIso) ? false : Intrinsics.areEqual((Object) this.exitPrice, (Object) open_margin_position_update.exitPrice);
        }

        /**
         * Standard multiply-by-31 hash over the same fields and in the same order as equals. For
         * example, after the first two steps the result is 31*h(marginPositionId) +
         * h(instrumentId). Int overflow simply wraps around.
         */
        public int hashCode() {
            // Hashed without a null check because the constructor guarantees this field is
            // non-null, as it does for instrumentId, side and the three checked timestamps.
            int result = this.marginPositionId.hashCode();
            result = result * 31 + this.instrumentId.hashCode();
            result = result * 31 + this.side.hashCode();
            result = result * 31 + Integer.hashCode(this.leverage);
            // Double.hashCode works on the value's bits, which matches how Double.compare treats
            // NaN and -0.0 in equals.
            result = result * 31 + Double.hashCode(this.amount);
            result = result * 31 + Double.hashCode(this.fundingFeeAmount);
            result = result * 31 + Double.hashCode(this.startAskPrice);
            result = result * 31 + Double.hashCode(this.startBidPrice);
            // A null nullable field adds 0, so a null value and a value whose own hash is 0 add
            // the same amount.
            result = result * 31 + (this.endAskPrice == null ? 0 : this.endAskPrice.hashCode());
            result = result * 31 + (this.endBidPrice == null ? 0 : this.endBidPrice.hashCode());
            result = result * 31 + (this.stopLoss == null ? 0 : this.stopLoss.hashCode());
            result = result * 31 + (this.takeProfit == null ? 0 : this.takeProfit.hashCode());
            result = result * 31 + (this.closeReason == null ? 0 : this.closeReason.hashCode());
            result = result * 31 + Double.hashCode(this.crossQuotePrice);
            result = result * 31 + (this.limitPrice == null ? 0 : this.limitPrice.hashCode());
            result = result * 31 + (this.active == null ? 0 : this.active.hashCode());
            result = result * 31 + (this.onLimit == null ? 0 : this.onLimit.hashCode());
            result = result * 31 + (this.maxProfit == null ? 0 : this.maxProfit.hashCode());
            result = result * 31 + (this.maxLoss == null ? 0 : this.maxLoss.hashCode());
            result = result * 31 + (this.realizedPnl == null ? 0 : this.realizedPnl.hashCode());
            result = result * 31 + Double.hashCode(this.entryPrice);
            result = result * 31 + Double.hashCode(this.pnl);
            result = result * 31 + Double.hashCode(this.totalPnl);
            result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
            result = result * 31 + (this.margin == null ? 0 : this.margin.hashCode());
            result = result * 31 + this.startTsIso.hashCode();
            result = result * 31 + this.updatedAtIso.hashCode();
            result = result * 31 + this.startPriceTsIso.hashCode();
            result = result * 31 + (this.endPriceTsIso == null ? 0 : this.endPriceTsIso.hashCode());
            result = result * 31 + (this.endTsIso == null ? 0 : this.endTsIso.hashCode());
            result = result * 31 + (this.exitPrice == null ? 0 : this.exitPrice.hashCode());
            return result;
        }

        public String toString() {
            // Prints each field under its snake_case query name, with nulls shown as "null".
            return "Open_margin_position_update(margin_position_id=" + this.marginPositionId + ", instrument_id=" + this.instrumentId + ", side=" + this.side + ", leverage=" + this.leverage + ", amount=" + this.amount + ", funding_fee_amount=" + this.fundingFeeAmount + ", start_ask_price=" + this.startAskPrice + ", start_bid_price=" + this.startBidPrice + ", end_ask_price=" + this.endAskPrice + ", end_bid_price=" + this.endBidPrice + ", stop_loss=" + this.stopLoss + ", take_profit=" + this.takeProfit + ", close_reason=" + this.closeReason + ", cross_quote_price=" + this.crossQuotePrice + ", limit_price=" + this.limitPrice + ", active=" + this.active + ", on_limit=" + this.onLimit + ", max_profit=" + this.maxProfit + ", max_loss=" + this.maxLoss + ", realized_pnl=" + this.realizedPnl + ", entry_price=" + this.entryPrice + ", pnl=" + this.pnl + ", total_pnl=" + this.totalPnl + ", value=" + this.value + ", margin=" + this.margin + ", start_ts_iso=" + this.startTsIso + ", updated_at_iso=" + this.updatedAtIso + ", start_price_ts_iso=" + this.startPriceTsIso + ", end_price_ts_iso=" + this.endPriceTsIso + ", end_ts_iso=" + this.endTsIso + ", exit_price=" + this.exitPrice + ")";
        }
    }

    /**
     * Both constructors build the same empty object, and the DefaultConstructorMarker argument is ignored.
     */
    public static final class Document2 {
        public Document2(DefaultConstructorMarker marker) {
            this();
        }

        public Document2() {
        }

        /**
         * The same selection set as the class comment, flattened onto one line. This exact text is
         * what document() returns.
         */
        public final String getQuery() {
            return "subscription AllPositions { open_margin_position_update { margin_position_id instrument_id side leverage amount funding_fee_amount start_ask_price start_bid_price end_ask_price end_bid_price stop_loss take_profit close_reason cross_quote_price limit_price active on_limit max_profit max_loss realized_pnl entry_price pnl total_pnl value margin start_ts_iso updated_at_iso start_price_ts_iso end_price_ts_iso end_ts_iso exit_price } }";
        }
    }

    /**
     * One shared instance, so every call to document() reads the same query string.
     */
    public static final Document2 DOCUMENT = new Document2(null);

    @Override
    public String id() {
        // A fixed identifier for this operation. It never depends on instance state.
        return "9e2984031f2b8be03460b86e4c9990deef87a9323988000f8406a44737375bce";
    }

    @Override
    public String name() {
        // The operation name, matching the name declared in the query text.
        return "AllPositions";
    }

    @Override
    public String document() {
        // Delegates to the shared DOCUMENT, so the query text has only one definition.
        return DOCUMENT.getQuery();
    }

    @Override
    public boolean equals(Object o) {
        // There are no variables or fields, so any two instances of this exact class are equal,
        // and only null or another class compares unequal.
        return o != null && o.getClass() == AllPositionsSubscription.class;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to the Kotlin class object's hash, which keeps hashCode consistent
        // with the class-only equals above.
        return Reflection.getOrCreateKotlinClass(AllPositionsSubscription.class).hashCode();
    }

    /**
     * The query declares no variables, so nothing is written. Only the two arguments are checked
     * for null.
     */
    @Override
    public void serializeVariables(d12 writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public Adapter adapter() {
        // Builds the response adapter from OpenMarginUpdateAdapter.INSTANCE. That adapter is what
        // turns each payload into the Data type above.
        return Adapters.obj$default(OpenMarginUpdateAdapter.INSTANCE, false, 1, null);
    }
}
