/*
 * Serializes the optional filter values of TradingFeesQuery as GraphQL input. write casts its
 * value and hands it to writeFilter, which emits each field whose Option is Present and leaves out
 * the others. Reading is refused, since the type only goes into a request.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the variables of TradingFeesQuery: $instrument_id and $fee_group_id, each only when present.
 */
public final class InstrumentFilterAdapter implements ValueAdapter {
    public static final InstrumentFilterAdapter INSTANCE = new InstrumentFilterAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value that is not a TradingFeesQuery fails here with a ClassCastException.
        writeFilter(writer, com.apollographql.apollo3.api.f.of(customScalarAdapters), (TradingFeesQuery) value);
    }

    @Override
    public TradingFeesQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeFilter(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, TradingFeesQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // An absent Option writes nothing at all, not a null, so the field goes out unset. For
        // example, with instrument_id present and fee_group_id absent, only "instrument_id" is
        // written.
        if (value.getInstrumentId() instanceof Option.Present) {
            writer.name("instrument_id");
            Adapters.present(Adapters.NullableStringAdapter).write(writer, customScalarAdapters, (Option.Present) value.getInstrumentId());
        }
        if (value.getFeeGroupId() instanceof Option.Present) {
            writer.name("fee_group_id");
            Adapters.present(Adapters.NullableStringAdapter).write(writer, customScalarAdapters, (Option.Present) value.getFeeGroupId());
        }
    }
}
