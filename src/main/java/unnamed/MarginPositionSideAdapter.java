/*
 * Converts MarginPositionSide values to and from their raw JSON string form. Reading takes the
 * next string and maps it through fromRawValue. Writing emits getRawValue, so the two directions
 * round-trip through the same raw text.
 */
package unnamed;

import com.apollographql.apollo3.api.f;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginPositionSideAdapter implements ValueAdapter {
    public static final MarginPositionSideAdapter INSTANCE = new MarginPositionSideAdapter();

    @Override
    public void write(JsonWriter writer, f customScalarAdapters, Object value) {
        toJson(writer, customScalarAdapters, (MarginPositionSide) value);
    }

    @Override
    public MarginPositionSide read(JsonReader reader, f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String rawValue = reader.nextString();
        // Throws if the reader yields no string, so a JSON null is rejected here instead of
        // becoming a null side.
        Intrinsics.checkNotNull(rawValue);
        return MarginPositionSide.Companion.fromRawValue(rawValue);
    }

    /**
     * Writes only the bare string value, with no field name, so the caller must already have
     * written the name.
     */
    public void toJson(JsonWriter writer, f customScalarAdapters, MarginPositionSide value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.value(value.getRawValue());
    }
}
