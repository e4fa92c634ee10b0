/*
 * Maps the create-order mutation response between JSON and objects: its single create_order field
 * is read and written through OrderDataAdapter2 inside Adapters.obj, and the result is wrapped in
 * CreateOrderMutation.Data.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of CreateOrderMutation: { create_order { ... } }.
 */
public final class CreateOrderDataAdapter implements ValueAdapter {
    public static final CreateOrderDataAdapter INSTANCE = new CreateOrderDataAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("create_order");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Casts the untyped value, so anything but CreateOrderMutation.Data throws
        // ClassCastException.
        write(writer, customScalarAdapters, (CreateOrderMutation.Data) value);
    }

    @Override
    public CreateOrderMutation.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        CreateOrderMutation.CreateOrder createOrder = null;
        // Loops until selectName returns anything other than 0; if create_order appears more than
        // once, the last value read wins.
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    createOrder = (CreateOrderMutation.CreateOrder) Adapters.obj(OrderDataAdapter2.INSTANCE, false).read(reader, customScalarAdapters);
                    break;
                default:
                    // create_order is required: if it never appeared, this throws a
                    // NullPointerException rather than returning Data with a null order.
                    Intrinsics.checkNotNull(createOrder);
                    return new CreateOrderMutation.Data(createOrder);
            }
        }
    }

    /**
     * Mirrors read, writing the one field under the same create_order name that RESPONSE_NAMES
     * lists.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateOrderMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("create_order");
        Adapters.obj(OrderDataAdapter2.INSTANCE, false).write(writer, customScalarAdapters, value.getCreate_order());
    }
}
