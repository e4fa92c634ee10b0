/*
 * Defines one GraphQL query for the price bars of a margin instrument as an Apollo operation. It
 * holds the query variables and supplies the query text and an id. Serializing the variables and
 * parsing the response are handed to separate adapter objects. The optional variables are held as
 * Option values, so a variable that is left out can be told apart from one set to null. The
 * response is modelled by Data, a list of bars, each a MarginInstrumentPriceBar whose prices may
 * be null. Equality and hashing in all three types compare every field.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarginInstrumentPriceBarsQuery implements j24 {

    /**
     * Singleton that exposes the query text through getDocument.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Fills $instrument_id, the only variable the document marks as required (String!).
     */
    public final String instrumentId;

    /**
     * limit, dateRange and periodicity fill the optional $limit, $date_range and $periodicity
     * variables.
     */
    public final Option limit;

    public final Option dateRange;

    public final Option periodicity;

    /**
     * All four arguments must be non-null. An unset variable is passed as an absent Option,
     * never as null.
     */
    public MarginInstrumentPriceBarsQuery(String instrument_id, Option limit, Option date_range, Option periodicity) {
        Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
        Intrinsics.checkNotNullParameter(limit, "limit");
        Intrinsics.checkNotNullParameter(date_range, "date_range");
        Intrinsics.checkNotNullParameter(periodicity, "periodicity");
        this.instrumentId = instrument_id;
        this.limit = limit;
        dateRange = date_range;
        this.periodicity = periodicity;
    }

    @Override
    public String id() {
        // Returns a constant id next to the constant document text; neither is computed at
        // runtime.
        return "662ca666abad2db8021d54b7b1b27108b9d5600b9005ebcb981e094599ebba9a";
    }

    @Override
    public String name() {
        return "MarginInstrumentPriceBars";
    }

    @Override
    public String document() {
        return Companion.getDocument();
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        MarginInstrumentPriceBarsVariablesAdapter.INSTANCE.toJson(writer, customScalarAdapters, this);
    }

    @Override
    public Adapter adapter() {
        // obj$default is the Kotlin default-argument bridge: mask 1 marks the first optional
        // argument as defaulted, so the wrapper uses its own default for the buffered flag rather
        // than the false passed here.
        return Adapters.obj$default(MarginInstrumentPriceBarsAdapter.INSTANCE, false, 1, null);
    }

    public final Option getDateRange() {
        return dateRange;
    }

    public final String getInstrumentId() {
        return instrumentId;
    }

    public final Option getLimit() {
        return limit;
    }

    public final Option getPeriodicity() {
        return periodicity;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MarginInstrumentPriceBarsQuery)) return false;

        MarginInstrumentPriceBarsQuery o = (MarginInstrumentPriceBarsQuery) other;
        if (!Intrinsics.areEqual(instrumentId, o.instrumentId)) return false;
        if (!Intrinsics.areEqual(limit, o.limit)) return false;
        if (!Intrinsics.areEqual(dateRange, o.dateRange)) return false;
        if (!Intrinsics.areEqual(periodicity, o.periodicity)) return false;
        return true;
    }

    public int hashCode() {
        // Combines the four hashes with the usual multiplier of 31 in field order; no null checks
        // are needed because the constructor rejects null for all four fields.
        int result = instrumentId.hashCode();
        result = result * 31 + limit.hashCode();
        result = result * 31 + dateRange.hashCode();
        result = result * 31 + periodicity.hashCode();
        return result;
    }

    public String toString() {
        return "MarginInstrumentPriceBarsQuery(instrument_id=" + instrumentId + ", limit=" + limit + ", date_range=" + dateRange + ", periodicity=" + periodicity + ")";
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {

        }

        /**
         * Each bar selects six fields, which match the six constructor arguments of
         * MarginInstrumentPriceBar in the same order.
         */
        public final String getDocument() {
            return "query MarginInstrumentPriceBars($instrument_id: String!, $limit: Int, $date_range: DateRangeInput, $periodicity: MarginInstrumentHistoryPeriodicity) { margin_instrument_price_bars(instrument_id: $instrument_id, limit: $limit, date_range: $date_range, periodicity: $periodicity) { margin_instrument_id high low open close updated_at_iso } }";
        }
    }

    public static final class Data implements com.apollographql.apollo3.api.Query.Data {

        /**
         * Raw List of bars; the constructor rejects null but not an empty list.
         */
        public final List marginInstrumentPriceBars;

        public Data(List margin_instrument_price_bars) {
            Intrinsics.checkNotNullParameter(margin_instrument_price_bars, "margin_instrument_price_bars");
            marginInstrumentPriceBars = margin_instrument_price_bars;
        }

        public final List getMarginInstrumentPriceBars() {
            return marginInstrumentPriceBars;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Data)) return false;

            Data o = (Data) other;
            if (!Intrinsics.areEqual(marginInstrumentPriceBars, o.marginInstrumentPriceBars)) return false;
            return true;
        }

        public int hashCode() {
            return marginInstrumentPriceBars.hashCode();
        }

        public String toString() {
            return "Data(margin_instrument_price_bars=" + marginInstrumentPriceBars + ")";
        }
    }

    public static final class MarginInstrumentPriceBar {

        /**
         * Only the id and the timestamp string are required; any of the four prices may be null.
         */
        public final String marginInstrumentId;
        public final Double high;
        public final Double low;
        public final Double open;
        public final Double close;
        public final String updatedAtIso;

        public MarginInstrumentPriceBar(String margin_instrument_id, Double high, Double low, Double open, Double close, String updated_at_iso) {
            Intrinsics.checkNotNullParameter(margin_instrument_id, "margin_instrument_id");
            Intrinsics.checkNotNullParameter(updated_at_iso, "updated_at_iso");
            marginInstrumentId = margin_instrument_id;
            this.high = high;
            this.low = low;
            this.open = open;
            this.close = close;
            updatedAtIso = updated_at_iso;
        }

        public final Double getClose() {
            return close;
        }

        public final Double getHigh() {
            return high;
        }

        public final Double getLow() {
            return low;
        }

        public final String getMarginInstrumentId() {
            return marginInstrumentId;
        }

        public final Double getOpen() {
            return open;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MarginInstrumentPriceBar)) return false;

            MarginInstrumentPriceBar o = (MarginInstrumentPriceBar) other;
            if (!Intrinsics.areEqual(marginInstrumentId, o.marginInstrumentId)) return false;
            if (!Intrinsics.areEqual(high, o.high)) return false;
            if (!Intrinsics.areEqual(low, o.low)) return false;
            if (!Intrinsics.areEqual(open, o.open)) return false;
            if (!Intrinsics.areEqual(close, o.close)) return false;
            if (!Intrinsics.areEqual(updatedAtIso, o.updatedAtIso)) return false;
            return true;
        }

        public final String getUpdatedAtIso() {
            return updatedAtIso;
        }

        public int hashCode() {
            // A null price adds 0 before the next multiplication by 31, so a bar with all four
            // prices null hashes from its id and timestamp alone.
            int result = marginInstrumentId.hashCode();
            result = result * 31 + ((high == null ? 0 : high.hashCode()));
            result = result * 31 + ((low == null ? 0 : low.hashCode()));
            result = result * 31 + ((open == null ? 0 : open.hashCode()));
            result = result * 31 + ((close == null ? 0 : close.hashCode()));
            result = result * 31 + updatedAtIso.hashCode();
            return result;
        }

        public String toString() {
            return "Margin_instrument_price_bar(margin_instrument_id=" + marginInstrumentId + ", high=" + high + ", low=" + low + ", open=" + open + ", close=" + close + ", updated_at_iso=" + updatedAtIso + ")";
        }
    }
}
