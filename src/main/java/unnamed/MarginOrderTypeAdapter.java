/*
 * Converts MarginOrderType values to and from their raw string form in JSON: read takes the next
 * string token and maps it through fromRawValue, and write emits getRawValue. INSTANCE is a shared
 * instance; the adapter holds no state.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.MarginOrderType;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginOrderTypeAdapter implements ValueAdapter {

    public static final MarginOrderTypeAdapter INSTANCE = new MarginOrderTypeAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value of any other type fails this cast with ClassCastException.
        writeValue(writer, customScalarAdapters, (MarginOrderType) value);
    }

    @Override
    public MarginOrderType read(JsonReader reader, CustomScalarAdapters
            customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String s = reader.nextString();
        // If nextString gives null, checkNotNull throws here before fromRawValue is reached.
        Intrinsics.checkNotNull(s);
        return MarginOrderType.Companion.fromRawValue(s);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters
            customScalarAdapters, MarginOrderType value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.value(value.getRawValue());
    }
}
