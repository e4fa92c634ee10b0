/*
 * Apollo adapter that converts MarginInstrumentHistoryPeriodicity to and from its raw string form.
 * Writing emits getRawValue and reading passes the JSON string to fromRawValue, so the two
 * directions stay symmetric.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.MarginInstrumentHistoryPeriodicity;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginHistoryPeriodicityAdapter implements ValueAdapter {
    public static final MarginHistoryPeriodicityAdapter INSTANCE = new MarginHistoryPeriodicityAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (MarginInstrumentHistoryPeriodicity) value);
    }

    @Override
    public MarginInstrumentHistoryPeriodicity read(JsonReader reader,
            CustomScalarAdapters customScalarAdapters) {
        String rawValue = reader.nextString();
        // Throws NullPointerException if the reader produced null, before any mapping is tried.
        Intrinsics.checkNotNull(rawValue);
        return MarginInstrumentHistoryPeriodicity.Companion.fromRawValue(rawValue);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
            MarginInstrumentHistoryPeriodicity value) {
        // Writes a bare string value, so it can appear as a field value or as a list element.
        writer.value(value.getRawValue());
    }
}
