/*
 * Reads and writes the UpdateOpenMarginPosition object as JSON for Apollo, with margin_position_id
 * as its only field; INSTANCE is one shared adapter with no per-call state.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginPositionIdAdapter implements ValueAdapter {
    public static final MarginPositionIdAdapter INSTANCE = new MarginPositionIdAdapter();
    public static final List FIELD_NAMES;

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The untyped write casts and forwards, so a value of any other type throws
        // ClassCastException.
        write(writer, customScalarAdapters, (UpdateOpenPositionMutation.UpdateOpenMarginPosition) value);
    }

    static {
        List names;
        // FIELD_NAMES holds the one name that read matches against.
        names = ListUtils.singletonList2("margin_position_id");
        FIELD_NAMES = names;
    }

    @Override
    public UpdateOpenPositionMutation.UpdateOpenMarginPosition read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String marginPositionId = null;
        // selectName returns 0 only for margin_position_id, so the loop reads that field and stops
        // at any other result; a repeated field keeps the last value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            marginPositionId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
        }
        // Throws when the field was absent or null, so a position is never built without an id.
        Intrinsics.checkNotNull(marginPositionId);
        return new UpdateOpenPositionMutation.UpdateOpenMarginPosition(marginPositionId);
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateOpenPositionMutation.UpdateOpenMarginPosition value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes the name, then the string value through the nullable string adapter.
        writer.name("margin_position_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getMarginPositionId());
    }
}
