/*
 * Converts MarginInstrumentClass to and from its raw JSON string. read takes the next string token
 * and maps it with fromRawValue, and write emits getRawValue, so a value round-trips through its
 * raw form.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.MarginInstrumentClass;
import kotlin.jvm.internal.Intrinsics;

public final class MarginInstrumentClassAdapter implements ValueAdapter {
    public static final MarginInstrumentClassAdapter INSTANCE = new MarginInstrumentClassAdapter();

    @Override
    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        this.writeValue(writer, customScalarAdapters, (MarginInstrumentClass)value);
    }

    @Override
    public MarginInstrumentClass read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String rawValue = reader.nextString();
        // If nextString yields null, this throws before fromRawValue is reached.
        Intrinsics.checkNotNull(rawValue);
        return MarginInstrumentClass.Companion.fromRawValue(rawValue);
    }

    public void writeValue(d12 writer, CustomScalarAdapters customScalarAdapters, MarginInstrumentClass value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Written as a plain JSON string value, the same form read expects.
        writer.value(value.getRawValue());
    }
}
