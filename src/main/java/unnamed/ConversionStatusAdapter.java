/*
 * Apollo adapter that carries the ConversionStatus enum as its raw string. read takes the next
 * JSON string and maps it with fromRawValue, while writeValue writes getRawValue, so a status is
 * written and read back by the same raw text.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.ConversionStatus;
import kotlin.jvm.internal.Intrinsics;

public final class ConversionStatusAdapter implements ValueAdapter {
    public static final ConversionStatusAdapter INSTANCE = new ConversionStatusAdapter();

    @Override
    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (ConversionStatus) value);
    }

    @Override
    public ConversionStatus read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String next = reader.nextString();
        // nextString can return null, as for a JSON null; this check then throws instead of
        // passing null to fromRawValue.
        Intrinsics.checkNotNull(next);
        return ConversionStatus.Companion.fromRawValue(next);
    }

    public void writeValue(d12 writer, CustomScalarAdapters customScalarAdapters, ConversionStatus value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.value(value.getRawValue());
    }
}
