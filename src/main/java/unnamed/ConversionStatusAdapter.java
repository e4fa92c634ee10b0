package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.ConversionStatus;

/**
 * Maps ConversionStatus to and from its raw string value. Share the INSTANCE rather than creating
 * new adapters.
 */
public final class ConversionStatusAdapter implements ValueAdapter {
    public static final ConversionStatusAdapter INSTANCE = new ConversionStatusAdapter();

    @Override
    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (ConversionStatus) value);
    }

    @Override
    public ConversionStatus read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        hy1.h(reader, "reader");
        hy1.h(customScalarAdapters, "customScalarAdapters");
        String next = reader.nextString();
        hy1.e(next);
        // Expects the same raw string that writeValue emits through getRawValue, so a status
        // written here reads back the same.
        return ConversionStatus.Companion.fromRawValue(next);
    }

    public void writeValue(d12 writer, CustomScalarAdapters customScalarAdapters, ConversionStatus value) {
        hy1.h(writer, "writer");
        hy1.h(customScalarAdapters, "customScalarAdapters");
        hy1.h(value, "value");
        writer.value(value.getRawValue());
    }
}
