/*
 * Describes one GraphQL query for an instrument's price bars. It carries the fixed document, name
 * and id, writes the variables, and names the adapter that reads the response into Data. All four
 * constructor values are non-null, and each optional argument is an Option. Only Present options
 * are written, so an absent option leaves its variable out of the request. equals and hashCode
 * cover all four values, so two queries with the same arguments compare equal.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The price bars of one spot instrument, the spot side of MarginInstrumentPriceBarsQuery: only
 * instrument_id is required; limit, date_range and periodicity are sent when present.
 */
public final class SpotHistoricalPricesQuery implements j24 {
    public final String instrumentId;
    public final Option limit;
    public final Option dateRange;
    public final Option periodicity;

    /**
     * Fails at once on any null argument, so an argument left unset has to be passed as an absent
     * Option, not as null.
     */
    public SpotHistoricalPricesQuery(String instrument_id, Option limit, Option date_range, Option periodicity) {
        Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
        Intrinsics.checkNotNullParameter(limit, "limit");
        Intrinsics.checkNotNullParameter(date_range, "date_range");
        Intrinsics.checkNotNullParameter(periodicity, "periodicity");
        this.instrumentId = instrument_id;
        this.limit = limit;
        this.dateRange = date_range;
        this.periodicity = periodicity;
    }

    @Override
    public String id() {
        // A fixed operation id string, returned as is; nothing here derives it from document().
        return "4e766517ff1ac8dcd75634352d6bd45a38478274cd4ac32e674c24d8711be4ed";
    }

    @Override
    public String name() {
        // Matches the operation name inside document().
        return "InstrumentPriceBars";
    }

    @Override
    public String document() {
        // The variable names declared here are the same keys serializeVariables writes, so the two
        // have to be renamed together.
        return "query InstrumentPriceBars($instrument_id: String!, $limit: Int, $date_range: DateRangeInput, $periodicity: InstrumentHistoryPeriodicity) { instrument_price_bars(instrument_id: $instrument_id, limit: $limit, date_range: $date_range, periodicity: $periodicity) { instrument_id high low open close volume_to price_24h_change ts_iso } }";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // instrument_id is always written, and it is written first, as a non-null string.
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, this.instrumentId);
        // Only a Present option puts the key in; any other Option leaves limit out entirely.
        if (this.limit instanceof Option.Present) {
            writer.name("limit");
            Adapters.present(Adapters.NullableIntAdapter).write(writer, customScalarAdapters, (Option.Present) this.limit);
        }
        if (this.dateRange instanceof Option.Present) {
            writer.name("date_range");
            // The range is written as an object through TimeRangeInputAdapter, wrapped to allow
            // null.
            Adapters.present(Adapters.nullable(Adapters.obj(TimeRangeInputAdapter.INSTANCE, false))).write(writer, customScalarAdapters, (Option.Present) this.dateRange);
        }
        if (this.periodicity instanceof Option.Present) {
            writer.name("periodicity");
            Adapters.present(Adapters.nullable(InstrumentHistoryPeriodicityAdapter.INSTANCE)).write(writer, customScalarAdapters, (Option.Present) this.periodicity);
        }
    }

    @Override
    public Adapter adapter() {
        // Responses are read as an object by InstrumentPriceBarsAdapter.
        return Adapters.obj$default(InstrumentPriceBarsAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpotHistoricalPricesQuery)) {
            return false;
        }
        SpotHistoricalPricesQuery o = (SpotHistoricalPricesQuery) other;
        // No null checks are needed here, because the constructor rejects null for every field.
        return this.instrumentId.equals(o.instrumentId) && this.limit.equals(o.limit) && this.dateRange.equals(o.dateRange) && this.periodicity.equals(o.periodicity);
    }

    @Override
    public int hashCode() {
        // Combines the four fields with the usual multiplier of 31, in constructor order.
        return ((this.instrumentId.hashCode() * 31 + this.limit.hashCode()) * 31 + this.dateRange.hashCode()) * 31 + this.periodicity.hashCode();
    }

    /** Response root: the bars, oldest first, as InstrumentPriceBarSubscription.InstrumentPriceBar. */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final List instrumentPriceBars;

        public Data(List instrument_price_bars) {
            // The bars list must be present, but an empty list is allowed.
            Intrinsics.checkNotNullParameter(instrument_price_bars, "instrument_price_bars");
            this.instrumentPriceBars = instrument_price_bars;
        }

        public final List getInstrument_price_bars() {
            return this.instrumentPriceBars;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof Data && this.instrumentPriceBars.equals(((Data) other).instrumentPriceBars));
        }

        @Override
        public int hashCode() {
            return this.instrumentPriceBars.hashCode();
        }

        @Override
        public String toString() {
            return "Data(instrument_price_bars=" + this.instrumentPriceBars + ")";
        }
    }
}
