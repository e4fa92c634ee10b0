/*
 * Converts the data of an open margin orders query to and from JSON. It has one field,
 * open_margin_orders, holding a list whose elements MarginOrderAdapter reads and writes. The
 * untyped write casts its value and delegates to the typed one.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class OpenMarginOrdersAdapter implements Adapter {
    public static final OpenMarginOrdersAdapter INSTANCE = new OpenMarginOrdersAdapter();
    public static final List RESPONSE_NAMES = ListUtils.singletonList2("open_margin_orders");

    @Override
    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (OpenOrdersQuery2.OpenOrdersData) value);
    }

    @Override
    public OpenOrdersQuery2.OpenOrdersData read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List list = null;
        // Reads the list each time the expected name comes up at index 0, and stops at any other
        // name or at the end.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            list = Adapters.list(Adapters.obj$default(MarginOrderAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
        }
        // An absent field throws here, while an empty JSON array yields an empty list and passes.
        Intrinsics.checkNotNull(list);
        return new OpenOrdersQuery2.OpenOrdersData(list);
    }

    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, OpenOrdersQuery2.OpenOrdersData value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("open_margin_orders");
        Adapters.list(Adapters.obj$default(MarginOrderAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getOpenMarginOrders());
    }
}
