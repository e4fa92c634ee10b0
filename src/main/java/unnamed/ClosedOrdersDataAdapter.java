/*
 * Reads and writes the data of the closed orders query. read walks the response object's names and
 * takes closed_orders as a list of order objects through OrderAdapter. It returns Data when any
 * other name or the end of the object comes up. The typed write puts the list back under the same
 * name, and the Object overload casts its value and forwards to it.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of ClosedOrdersQuery: { closed_orders { ... } }.
 */
public final class ClosedOrdersDataAdapter implements ValueAdapter {
    public static final ClosedOrdersDataAdapter INSTANCE = new ClosedOrdersDataAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("closed_orders");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Passing a value that is not ClosedOrdersQuery.Data fails here with a ClassCastException.
        write(writer, customScalarAdapters, (ClosedOrdersQuery.Data) value);
    }

    @Override
    public ClosedOrdersQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List closedOrders = null;
        while (true) {
            // Index 0 is closed_orders. Every other result, including an unknown name or the end
            // of the object, falls to default and ends the read.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    closedOrders = Adapters.list(Adapters.obj(OrderAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                    break;
                default:
                    // A response without closed_orders throws here. An empty list passes, and its
                    // Data then holds no orders.
                    Intrinsics.checkNotNull(closedOrders);
                    return new ClosedOrdersQuery.Data(closedOrders);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ClosedOrdersQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("closed_orders");
        Adapters.list(Adapters.obj(OrderAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getClosedOrders());
    }
}
