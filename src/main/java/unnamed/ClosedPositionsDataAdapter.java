/*
 * Reads and writes the data of the closed positions query. read takes closed_margin_positions as a
 * list of position objects through MarginPositionAdapter, then returns Data at the next name or at
 * the end of the object. The typed write puts the list back under the same name, and the Object
 * overload casts its value and forwards to it.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of ClosedPositionsQuery: { closed_margin_positions { ... } }.
 */
public final class ClosedPositionsDataAdapter implements ValueAdapter {
    public static final ClosedPositionsDataAdapter INSTANCE = new ClosedPositionsDataAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("closed_margin_positions");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value of any other type fails here with a ClassCastException.
        write(writer, customScalarAdapters, (ClosedPositionsQuery.Data) value);
    }

    @Override
    public ClosedPositionsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List closedMarginPositions = null;
        while (true) {
            // Index 0 is closed_margin_positions. An unknown name or the end of the object gives
            // another result, goes to default and ends the read.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    closedMarginPositions = Adapters.list(Adapters.obj(MarginPositionAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                    break;
                default:
                    // A response without closed_margin_positions throws here. If the field appears
                    // more than once, only the last list read is kept.
                    Intrinsics.checkNotNull(closedMarginPositions);
                    return new ClosedPositionsQuery.Data(closedMarginPositions);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ClosedPositionsQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("closed_margin_positions");
        Adapters.list(Adapters.obj(MarginPositionAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getClosedMarginPositions());
    }
}
