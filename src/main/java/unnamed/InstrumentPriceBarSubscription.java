/*
 * Describes a GraphQL subscription that streams price bars for one instrument at a given
 * periodicity. Its two constructor values become the query variables. serializeVariables hands the
 * whole object to InstrumentPeriodicityAdapter, and adapter() supplies the parser that turns each
 * response into a Data. Data wraps a single InstrumentPriceBar: an immutable bar with required
 * open, high, low, close, id and timestamp, and an optional volume and 24-hour change. id, name
 * and document return constants, so equal subscriptions are identified by their instrument and
 * periodicity alone.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.InstrumentHistoryPeriodicity;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentPriceBarSubscription implements PortfolioHistoryOperation {
    public static final Companion Companion = new Companion(null);
    public final String instrumentId;
    public final InstrumentHistoryPeriodicity periodicity;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * The variable names here must match the keys that the variables adapter writes. The
         * selected fields must match what the data adapter reads.
         */
        public final String document() {
            return "subscription InstrumentPriceBar($instrument_id: String!, $periodicity: InstrumentHistoryPeriodicity!) { instrument_price_bar(instrument_id: $instrument_id, periodicity: $periodicity) { instrument_id high low open close volume_to price_24h_change ts_iso } }";
        }
    }

    /**
     * Wraps exactly one bar, which is never null, so hashCode can call it directly.
     */
    public static final class Data implements com.apollographql.apollo3.api.Subscription.Data {
        public final InstrumentPriceBar instrumentPriceBar;

        public Data(InstrumentPriceBar instrumentPriceBar) {
            Intrinsics.checkNotNullParameter(instrumentPriceBar, "instrument_price_bar");
            this.instrumentPriceBar = instrumentPriceBar;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                // Identity short-circuits. Otherwise the other object must be a Data whose bar is
                // equal.
                return obj instanceof Data && Intrinsics.areEqual(this.instrumentPriceBar, ((Data) obj).instrumentPriceBar);
            }
            return true;
        }

        public final InstrumentPriceBar getInstrumentPriceBar() {
            return this.instrumentPriceBar;
        }

        @Override
        public int hashCode() {
            return this.instrumentPriceBar.hashCode();
        }

        @Override
        public String toString() {
            return "Data(instrument_price_bar=" + this.instrumentPriceBar + ")";
        }
    }

    /**
     * The four prices are primitives and cannot be null. volumeTo and price24hChange are boxed
     * because the server may omit them.
     */
    public static final class InstrumentPriceBar {
        public final double close;
        public final double high;
        public final String instrumentId;
        public final double low;
        public final double open;
        public final Double price24hChange;
        public final String tsIso;
        public final Double volumeTo;

        /**
         * Only the id and the timestamp string are null-checked, because the four prices are
         * primitives and the two Double values may be null.
         */
        public InstrumentPriceBar(String instrumentId, double high, double low, double open, double close, Double volumeTo, Double price24hChange, String tsIso) {
            Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
            Intrinsics.checkNotNullParameter(tsIso, "ts_iso");
            this.instrumentId = instrumentId;
            this.high = high;
            this.low = low;
            this.open = open;
            this.close = close;
            this.volumeTo = volumeTo;
            this.price24hChange = price24hChange;
            this.tsIso = tsIso;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof InstrumentPriceBar) {
                    InstrumentPriceBar instrumentPriceBar = (InstrumentPriceBar) obj;
                    // Double.compare treats NaN as equal to NaN and separates 0.0 from -0.0. The
                    // nullable Doubles go through areEqual, so two nulls count as equal.
                    return Intrinsics.areEqual(this.instrumentId, instrumentPriceBar.instrumentId) && Double.compare(this.high, instrumentPriceBar.high) == 0 && Double.compare(this.low, instrumentPriceBar.low) == 0 && Double.compare(this.open, instrumentPriceBar.open) == 0 && Double.compare(this.close, instrumentPriceBar.close) == 0 && Intrinsics.areEqual((Object) this.volumeTo, (Object) instrumentPriceBar.volumeTo) && Intrinsics.areEqual((Object) this.price24hChange, (Object) instrumentPriceBar.price24hChange) && Intrinsics.areEqual(this.tsIso, instrumentPriceBar.tsIso);
                }
                return false;
            }
            return true;
        }

        public final double getClose() {
            return this.close;
        }

        public final double getHigh() {
            return this.high;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public final double getLow() {
            return this.low;
        }

        public final double getOpen() {
            return this.open;
        }

        public final Double getPrice24hChange() {
            return this.price24hChange;
        }

        public final String getTsIso() {
            return this.tsIso;
        }

        public final Double getVolumeTo() {
            return this.volumeTo;
        }

        @Override
        public int hashCode() {
            // Each field is folded in with multiplier 31 in declaration order, keeping the result
            // consistent with equals.
            int hashCode = ((((this.instrumentId.hashCode() * 31 + Double.hashCode(this.high)) * 31 + Double.hashCode(this.low)) * 31 + Double.hashCode(this.open)) * 31 + Double.hashCode(this.close)) * 31;
            Double volumeTo = this.volumeTo;
            // A null volume or change contributes 0, which matches equals treating two nulls as
            // equal.
            int hashCode2 = (hashCode + (volumeTo == null ? 0 : volumeTo.hashCode())) * 31;
            Double price24hChange = this.price24hChange;
            return ((hashCode2 + (price24hChange != null ? price24hChange.hashCode() : 0)) * 31) + this.tsIso.hashCode();
        }

        @Override
        public String toString() {
            return "Instrument_price_bar(instrument_id=" + this.instrumentId + ", high=" + this.high + ", low=" + this.low + ", open=" + this.open + ", close=" + this.close + ", volume_to=" + this.volumeTo + ", price_24h_change=" + this.price24hChange + ", ts_iso=" + this.tsIso + ")";
        }
    }

    /**
     * Both values are required: a null throws before any field is set.
     */
    public InstrumentPriceBarSubscription(String instrumentId, InstrumentHistoryPeriodicity periodicity) {
        Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
        Intrinsics.checkNotNullParameter(periodicity, "periodicity");
        this.instrumentId = instrumentId;
        this.periodicity = periodicity;
    }

    @Override
    public ValueAdapter adapter() {
        // Wraps the data adapter for object parsing. A new wrapper is built on every call.
        return Adapters.obj$default(InstrumentPriceBarDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InstrumentPriceBarSubscription) {
                InstrumentPriceBarSubscription instrumentPriceBarSubscription = (InstrumentPriceBarSubscription) obj;
                // Periodicity is compared by reference with ==, and the instrument id with
                // areEqual.
                return Intrinsics.areEqual(this.instrumentId, instrumentPriceBarSubscription.instrumentId) && this.periodicity == instrumentPriceBarSubscription.periodicity;
            }
            return false;
        }
        return true;
    }

    public final String getInstrumentId() {
        return this.instrumentId;
    }

    public final InstrumentHistoryPeriodicity getPeriodicity() {
        return this.periodicity;
    }

    @Override
    public int hashCode() {
        // Combines the two variables, for example id "A" (hash 65) contributes 65 * 31 = 2015
        // before the periodicity hash is added.
        return (this.instrumentId.hashCode() * 31) + this.periodicity.hashCode();
    }

    @Override
    public String id() {
        // Returns a fixed string that is the same for every instance.
        return "a653bd5866ca96638a15e3b2e212dfd5b509868b5aff2c3be2689ab1962aa53c";
    }

    @Override
    public String name() {
        return "InstrumentPriceBar";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The adapter receives this whole object and reads both variables from it.
        InstrumentPeriodicityAdapter.instance.write(writer, customScalarAdapters, this);
    }

    @Override
    public String toString() {
        return "InstrumentPriceBarSubscription(instrument_id=" + this.instrumentId + ", periodicity=" + this.periodicity + ")";
    }

    @Override
    public String document() {
        // Every instance returns the same document text, held by the companion.
        return Companion.document();
    }
}
