/*
 * Serialises the variables of a MarginInstrumentPriceBarsQuery to JSON. Only write does any work;
 * read always throws, because this type is only written. The required instrument id is always
 * written, and each optional variable is written only when its Option is Present.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the variables of MarginInstrumentPriceBarsQuery: $instrument_id and, when present, $limit, $date_range and $periodicity.
 */
public final class MarginInstrumentPriceBarsVariablesAdapter implements ValueAdapter {
    public static final MarginInstrumentPriceBarsVariablesAdapter INSTANCE = new MarginInstrumentPriceBarsVariablesAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Untyped entry point; it casts to the query and hands off to the typed write below.
        write(writer, customScalarAdapters, (MarginInstrumentPriceBarsQuery) value);
    }

    @Override
    public MarginInstrumentPriceBarsQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Thrown on every call, since this type is only written and never read.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MarginInstrumentPriceBarsQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
        // An absent limit leaves the name out entirely, while a Present that holds null still
        // writes the name with a JSON null value.
        if (value.getLimit() instanceof Option.Present) {
            writer.name("limit");
            Adapters.present(Adapters.NullableIntAdapter).write(writer, customScalarAdapters, (Option.Present) value.getLimit());
        }
        if (value.getDateRange() instanceof Option.Present) {
            writer.name("date_range");
            // The range is written as a nested object through TimeRangeInputAdapter, wrapped so
            // that a Present null is allowed.
            Adapters.present(Adapters.nullable(Adapters.obj(TimeRangeInputAdapter.INSTANCE, false))).write(writer, customScalarAdapters, (Option.Present) value.getDateRange());
        }
        if (value.getPeriodicity() instanceof Option.Present) {
            writer.name("periodicity");
            Adapters.present(Adapters.nullable(MarginHistoryPeriodicityAdapter.INSTANCE)).write(writer, customScalarAdapters, (Option.Present) value.getPeriodicity());
        }
    }
}
