/*
 * Apollo adapter for UpdateOpenOrderMutation.Data, whose single field update_open_order is a
 * nested object. Both read and write handle it through OpenOrderAdapter, wrapped by
 * Adapters.obj$default.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateOpenOrderAdapter implements ValueAdapter {
    public static final UpdateOpenOrderAdapter INSTANCE = new UpdateOpenOrderAdapter();
    public static final List NAMES = ListUtils.singletonList("update_open_order");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (UpdateOpenOrderMutation.Data) value);
    }

    @Override
    public UpdateOpenOrderMutation.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        UpdateOpenOrderMutation.UpdateOpenOrder updateOpenOrder = null;
        // Each occurrence of update_open_order is read as a whole nested object. The loop stops at
        // the first other name, and a repeated key keeps the last object.
        while (reader.selectName(NAMES) == 0) {
            updateOpenOrder = (UpdateOpenOrderMutation.UpdateOpenOrder) Adapters.obj$default(OpenOrderAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
        }
        // A response without update_open_order leaves the value null, so checkNotNull throws
        // NullPointerException instead of building Data.
        Intrinsics.checkNotNull(updateOpenOrder);
        return new UpdateOpenOrderMutation.Data(updateOpenOrder);
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateOpenOrderMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("update_open_order");
        // The order is nested through the same wrapped adapter that read uses, so both sides share
        // one format.
        Adapters.obj$default(OpenOrderAdapter.INSTANCE, false, 1, null).toJson(writer, customScalarAdapters, value.getUpdateOpenOrder());
    }
}
