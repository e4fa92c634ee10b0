/*
 * Apollo adapter that converts OpenPositionsQuery.Data to and from a JSON object whose single
 * field, open_margin_positions, is a list. Each element of that list is read and written by
 * OpenMarginPositionAdapter. All callers share the stateless INSTANCE.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class OpenMarginPositionsAdapter implements ValueAdapter {
    public static final OpenMarginPositionsAdapter INSTANCE = new OpenMarginPositionsAdapter();
    public static final List<String> FIELD_NAMES = ListUtils.listOf("open_margin_positions");
    
    @Override
    public OpenPositionsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List list = null;
        // selectName returns 0 only when the next name is open_margin_positions; any other result
        // ends the loop. A repeated field overwrites the earlier list.
        while (reader.selectName(FIELD_NAMES) == 0) {
            list = (List) Adapters.list(Adapters.obj$default(OpenMarginPositionAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
        }
        // If the field never appeared, list is still null here and the check throws instead of
        // building Data.
        Intrinsics.checkNotNull(list);
        return new OpenPositionsQuery.Data(list);
    }

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        // Bridge for the untyped interface; an argument that is not OpenPositionsQuery.Data throws
        // ClassCastException.
        write(writer, customScalarAdapters, (OpenPositionsQuery.Data) obj);
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OpenPositionsQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes only a name and a value, so the caller must already have opened the enclosing
        // JSON object.
        writer.name("open_margin_positions");
        Adapters.list(Adapters.obj$default(OpenMarginPositionAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getOpenMarginPositions());
    }
}
