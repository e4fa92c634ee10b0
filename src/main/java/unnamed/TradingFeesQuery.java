/*
 * Apollo GraphQL query that fetches trading fees, each with flat and progressive maker and taker
 * values for one instrument, filtered by an instrument id and a fee group id. The companion holds
 * the query text. document, id and name identify the operation, serializeVariables writes the two
 * filter values through InstrumentFilterAdapter, and adapter reads responses into Data, which
 * holds a list of TradingFee. The query object and both result types compare and hash field by
 * field.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TradingFeesQuery implements j24 {
    /**
     * Shared companion whose getDocument supplies the query text that document() returns.
     */
    public static final TradingFeesQuery.Companion companion = new TradingFeesQuery.Companion(null);

    public final Option instrumentId;
    public final Option feeGroupId;

    public static final class Companion {
        /**
         * Constructor taking a marker argument that it ignores and delegating to the no-argument
         * constructor; the static companion field is created through it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final String getDocument() {
            // Both variables are declared as nullable String, so either filter can be left out of
            // a request; each fee returns five fields, in the same order as TradingFee's
            // constructor arguments.
            return "query TradingFees($instrument_id: String, $fee_group_id: String) { trading_fees(instrument_id: $instrument_id, fee_group_id: $fee_group_id) { instrument_id maker_flat maker_progressive taker_flat taker_progressive } }";
        }
    }

    public TradingFeesQuery(Option instrument_id, Option fee_group_id) {
        // Both filter objects are required; a null argument is rejected with the parameter's name.
        Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
        Intrinsics.checkNotNullParameter(fee_group_id, "fee_group_id");
        this.instrumentId = instrument_id;
        this.feeGroupId = fee_group_id;
    }

    @Override
    public void serializeVariables(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Writing the variables is delegated to InstrumentFilterAdapter, which receives this query
        // object.
        InstrumentFilterAdapter.INSTANCE.writeFilter(writer, customScalarAdapters, this);
    }

    public final Option getInstrumentId() {
        return this.instrumentId;
    }

    public final Option getFeeGroupId() {
        return this.feeGroupId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TradingFeesQuery)) {
            return false;
        }

        var other = (TradingFeesQuery) obj;
        if (!Intrinsics.areEqual(this.instrumentId, other.instrumentId)) {
            return false;
        }

        return Intrinsics.areEqual(this.feeGroupId, other.feeGroupId);
    }

    @Override
    public int hashCode() {
        // Combines the two filter hashes with multiplier 31, which matches the fields that equals
        // compares.
        return (this.instrumentId.hashCode() * 31) + this.feeGroupId.hashCode();
    }

    @Override
    public String toString() {
        return "TradingFeesQuery(instrument_id=" + this.instrumentId + ", fee_group_id=" + this.feeGroupId + ")";
    }

    @Override
    public ValueAdapter adapter() {
        // Responses are read with TradingFeesAdapter, wrapped as an object adapter.
        return Adapters.obj$default(TradingFeesAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return companion.getDocument();
    }

    @Override
    public String id() {
        // Fixed operation id that Apollo is given alongside document() and name().
        return "bc0634579f7ef35e02135d12576d601eaab68a7888021e9793ff3308fe1a834d";
    }

    @Override
    public String name() {
        // Matches the operation name declared in the document text.
        return "TradingFees";
    }

    /**
     * Response payload holding the trading_fees list, which the constructor requires to be
     * non-null.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final List<TradingFee> tradingFees;

        public Data(List trading_fees) {
            Intrinsics.checkNotNullParameter(trading_fees, "trading_fees");
            this.tradingFees = trading_fees;
        }

        public final List<TradingFee> getTradingFees() {
            return this.tradingFees;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Data)) {
                return false;
            }

            var other = (Data) obj;
            if (!Intrinsics.areEqual(this.tradingFees, other.tradingFees)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.tradingFees.hashCode();
        }

        @Override
        public String toString() {
            return "Data(trading_fees=" + this.tradingFees + ")";
        }
    }

    /**
     * One fee row: the instrument id must be non-null, and the four fee values are plain doubles.
     */
    public static final class TradingFee {
        public final String instrumentId;
        public final double makerFlat;
        public final double makerProgressive;
        public final double takerFlat;
        public final double takerProgressive;

        public TradingFee(String instrument_id, double maker_flat, double maker_progressive, double taker_flat, double taker_progressive) {
            Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
            this.instrumentId = instrument_id;
            this.makerFlat = maker_flat;
            this.makerProgressive = maker_progressive;
            this.takerFlat = taker_flat;
            this.takerProgressive = taker_progressive;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public final double getMakerFlat() {
            return this.makerFlat;
        }

        public final double getMakerProgressive() {
            return this.makerProgressive;
        }

        public final double getTakerFlat() {
            return this.takerFlat;
        }

        public final double getTakerProgressive() {
            return this.takerProgressive;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof TradingFee)) {
                return false;
            }

            var other = (TradingFee) obj;
            if (!Intrinsics.areEqual(this.instrumentId, other.instrumentId)) {
                return false;
            }

            // Fee values are compared with Double.compare, so NaN equals NaN and 0.0 differs from
            // -0.0.
            if (Double.compare(this.makerFlat, other.makerFlat) != 0) {
                return false;
            }
            if (Double.compare(this.makerProgressive, other.makerProgressive) != 0) {
                return false;
            }

            if (Double.compare(this.takerFlat, other.takerFlat) != 0) {
                return false;
            }

            return Double.compare(this.takerProgressive, other.takerProgressive) == 0;
        }

        @Override
        public int hashCode() {
            // The same 31-multiplier combination runs over all five fields, using Double.hashCode
            // for each fee value.
            return (((((((this.instrumentId.hashCode() * 31) + Double.hashCode(this.makerFlat)) * 31) + Double.hashCode(this.makerProgressive)) * 31) + Double.hashCode(this.takerFlat)) * 31) + Double.hashCode(this.takerProgressive);
        }

        @Override
        public String toString() {
            // The text label is Trading_fee, following the GraphQL field name rather than the
            // class name.
            return "Trading_fee(instrument_id=" + this.instrumentId + ", maker_flat=" + this.makerFlat + ", maker_progressive=" + this.makerProgressive + ", taker_flat=" + this.takerFlat + ", taker_progressive=" + this.takerProgressive + ")";
        }
    }
}
