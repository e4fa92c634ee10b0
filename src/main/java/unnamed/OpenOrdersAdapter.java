/*
 * Reads and writes the open orders query result as a JSON object with one field, open_orders, a
 * list of objects handled by OrderDataAdapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OpenOrdersAdapter implements Adapter {

    public static final OpenOrdersAdapter INSTANCE = new OpenOrdersAdapter();

    /**
     * Names passed to selectName; index 0 is the only one fromJson acts on.
     */
    public static final List OPEN_ORDERS_NAMES = CollectionsKt.listOf("open_orders");

    @Override
    public void toJson(d12 writer, CustomScalarAdapters adapters, Object value) {
        writeValue(writer, adapters, (OpenOrdersQuery.OpenOrdersData) value);
    }

    @Override
    public OpenOrdersQuery.OpenOrdersData fromJson(JsonReader reader, CustomScalarAdapters adapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(adapters, "customScalarAdapters");
        List list = null;
        // Reads while selectName returns 0; any other result ends the loop, and a repeated field
        // keeps the last list read.
        while (reader.selectName(OPEN_ORDERS_NAMES) == 0) {
            list = Adapters.list(Adapters.obj$default(OrderDataAdapter.INSTANCE, false, 1, null)).fromJson(reader, adapters);
        }
        // Without open_orders the list stays null and this check throws instead of building data.
        Intrinsics.checkNotNull(list);
        return new OpenOrdersQuery.OpenOrdersData(list);
    }

    public void writeValue(d12 writer, CustomScalarAdapters adapters, OpenOrdersQuery.OpenOrdersData value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(adapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes the one field name before its list value; no object begin or end is written here.
        writer.name("open_orders");
        // Uses the same list adapter construction as fromJson, so the written form reads back into an
        // equal list.
        Adapters.list(Adapters.obj$default(OrderDataAdapter.INSTANCE, false, 1, null)).toJson(writer, adapters, value.getOpenOrders());
    }
}
