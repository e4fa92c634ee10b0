/*
 * Converts the response of the open-position update to and from its Data object through two nested
 * adapters: the top one handles update_open_margin_position, and UpdateOpenMarginPositionAdapter
 * handles the margin_position_id inside it. Reading fills the inner object first and then wraps
 * it, and writing emits the same two names in the same nesting. Each adapter has one shared
 * instance and a list of accepted names, and a name's position in that list is the case its read
 * switch tests.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of UpdateOpenPositionMutation: { update_open_margin_position { margin_position_id } }.
 */
public final class UpdateOpenPositionDataAdapter implements ValueAdapter {
    public static final UpdateOpenPositionDataAdapter INSTANCE = new UpdateOpenPositionDataAdapter();
    /**
     * The only accepted name sits at position 0, which is the case the read switch handles.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("update_open_margin_position");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Bridges the untyped interface call to the typed overload; any other value type fails
        // with ClassCastException.
        write(writer, customScalarAdapters, (UpdateOpenPositionMutation.Data) value);
    }

    @Override
    public UpdateOpenPositionMutation.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        UpdateOpenPositionMutation.UpdateOpenMarginPosition updateOpenMarginPosition = null;
        // Any selectName result other than 0 ends the loop and builds the result; a repeated key
        // leaves the last value read.
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // Reads the nested object with the inner adapter; the cast is needed because
                    // the generic adapter returns Object.
                    updateOpenMarginPosition = (UpdateOpenPositionMutation.UpdateOpenMarginPosition) Adapters.obj(UpdateOpenMarginPositionAdapter.INSTANCE, false).read(reader, customScalarAdapters);
                    break;
                default:
                    // The position object is required, so a response without it throws here
                    // instead of producing Data around null.
                    Intrinsics.checkNotNull(updateOpenMarginPosition);
                    return new UpdateOpenPositionMutation.Data(updateOpenMarginPosition);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateOpenPositionMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("update_open_margin_position");
        // Writes the nested object with the same adapter that reads it, keeping the written JSON
        // readable by read.
        Adapters.obj(UpdateOpenMarginPositionAdapter.INSTANCE, false).write(writer, customScalarAdapters, value.getUpdateOpenMarginPosition());
    }

    /**
     * Reads and writes update_open_margin_position: { margin_position_id }.
     */
    public static final class UpdateOpenMarginPositionAdapter implements ValueAdapter {
        public static final UpdateOpenMarginPositionAdapter INSTANCE = new UpdateOpenMarginPositionAdapter();
        public static final List<String> RESPONSE_NAMES = Arrays.asList("margin_position_id");

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            write(writer, customScalarAdapters, (UpdateOpenPositionMutation.UpdateOpenMarginPosition) value);
        }

        @Override
        public UpdateOpenPositionMutation.UpdateOpenMarginPosition read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String marginPositionId = null;
            // Same loop pattern as the outer adapter, collecting only margin_position_id.
            while (true) {
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        // StringAdapter reads a non-null string, so the id has to be a JSON
                        // string.
                        marginPositionId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    default:
                        // The id is mandatory; when it is missing, checkNotNull throws rather than
                        // returning a position with no id.
                        Intrinsics.checkNotNull(marginPositionId);
                        return new UpdateOpenPositionMutation.UpdateOpenMarginPosition(marginPositionId);
                }
            }
        }

        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateOpenPositionMutation.UpdateOpenMarginPosition value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("margin_position_id");
            // The id is written with the non-null string adapter, matching how it is read.
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getMarginPositionId());
        }
    }
}
