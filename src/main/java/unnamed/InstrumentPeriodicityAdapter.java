/*
 * Serializes an InstrumentPriceBarSubscription as an input value. write emits instrument_id and
 * then periodicity, the latter through InstrumentHistoryPeriodicityAdapter. read always throws, so
 * this adapter never parses the type from a response.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentPeriodicityAdapter implements ValueAdapter {
    public static final InstrumentPeriodicityAdapter instance = new InstrumentPeriodicityAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (InstrumentPriceBarSubscription) value);
    }

    @Override
    public InstrumentPriceBarSubscription read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Reached on every call after the null checks; nothing is consumed from reader.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, InstrumentPriceBarSubscription value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("instrument_id");
        // instrument_id goes through the nullable string adapter, so a null id is written as JSON
        // null.
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("periodicity");
        InstrumentHistoryPeriodicityAdapter.INSTANCE.write(writer, customScalarAdapters, value.getPeriodicity());
    }
}
