/*
 * Reads and writes the data of AllOrdersSubscription, whose one field, all_orders, is an order
 * object handled by OrderAdapter2. The shared INSTANCE and RESPONSE_NAMES serve both directions.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of AllOrdersSubscription: { all_orders { ... } }.
 */
public final class AllOrdersDataAdapter implements ValueAdapter {
    public static final AllOrdersDataAdapter INSTANCE = new AllOrdersDataAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("all_orders");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The untyped write of ValueAdapter only casts the value and hands it to the typed write
        // below.
        write(writer, customScalarAdapters, (AllOrdersSubscription.Data) value);
    }

    @Override
    public AllOrdersSubscription.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        AllOrdersSubscription.AllOrder allOrders = null;
        while (true) {
            // selectName gives 0 for all_orders, and any other answer ends the loop and builds the
            // result.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    allOrders = (AllOrdersSubscription.AllOrder) Adapters.obj(OrderAdapter2.instance, false).read(reader, customScalarAdapters);
                    break;
                default:
                    // Throws when the response held no all_orders, so a missing order fails here
                    // rather than reaching Data as null.
                    Intrinsics.checkNotNull(allOrders);
                    return new AllOrdersSubscription.Data(allOrders);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, AllOrdersSubscription.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the field name and the order are written, so the writer must already be inside an
        // object.
        writer.name("all_orders");
        Adapters.obj(OrderAdapter2.instance, false).write(writer, customScalarAdapters, value.getAllOrders());
    }
}
