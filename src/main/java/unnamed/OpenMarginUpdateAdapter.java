/*
 * Converts a subscription payload holding one open margin position update between JSON and the
 * Data object, delegating the nested object to MarginPositionAdapter2.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the single "open_margin_position_update" field of the subscription data. It keeps
 * no state, so one shared INSTANCE serves all callers.
 */
public final class OpenMarginUpdateAdapter implements Adapter {
    public static final OpenMarginUpdateAdapter INSTANCE = new OpenMarginUpdateAdapter();
    public static final List<String> RESPONSE_NAMES = Lists.listOf("open_margin_position_update");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Unchecked cast, so value must be an AllPositionsSubscription.Data.
        writeUpdate(writer, customScalarAdapters, (AllPositionsSubscription.Data) value);
    }

    @Override
    public AllPositionsSubscription.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        AllPositionsSubscription.OpenMarginPositionUpdate openMarginPositionUpdate = null;
        // selectName returns the index of a known name, and the loop continues only while it is 0.
        // Any other name or the end of the object stops reading, and a repeated field keeps its
        // last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            openMarginPositionUpdate = (AllPositionsSubscription.OpenMarginPositionUpdate) Adapters.obj$default(MarginPositionAdapter2.instance, false, 1, null).fromJson(reader, customScalarAdapters);
        }
        // Throws if the field was absent or null, because Data requires an update.
        Intrinsics.checkNotNull(openMarginPositionUpdate);
        return new AllPositionsSubscription.Data(openMarginPositionUpdate);
    }

    public void writeUpdate(JsonWriter writer, CustomScalarAdapters customScalarAdapters, AllPositionsSubscription.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // The field name is written before the nested object, as JSON requires.
        writer.name("open_margin_position_update");
        Adapters.obj$default(MarginPositionAdapter2.instance, false, 1, null).toJson(writer, customScalarAdapters, value.getOpenMarginPositionUpdate());
    }
}
