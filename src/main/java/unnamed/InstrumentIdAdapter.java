/*
 * Writes an OrderbookSubscription as a single "instrument_id" string field. Reading is refused:
 * fromJson always throws.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for [OrderbookSubscription].
 */
public final class InstrumentIdAdapter implements Adapter {
    public static final InstrumentIdAdapter INSTANCE = new InstrumentIdAdapter();

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast throws ClassCastException for any value that is not an OrderbookSubscription.
        writeInstrumentId(writer, customScalarAdapters, (OrderbookSubscription) value);
    }

    @Override
    public OrderbookSubscription fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Throws on every call, after the null checks pass.
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeInstrumentId(d12 writer, CustomScalarAdapters customScalarAdapters, OrderbookSubscription value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("instrument_id");
        // The id is written with the non-null StringAdapter.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getInstrumentId());
    }
}
