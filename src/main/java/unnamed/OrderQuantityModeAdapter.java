/*
 * Reads and writes OrderQuantityMode as a plain JSON string holding its raw value, through the one
 * shared INSTANCE. Reading passes the next string token to fromRawValue; writing emits
 * getRawValue, so both directions use the same text.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.veldefen.ouinex.model.service1.type.OrderQuantityMode;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts OrderQuantityMode to and from its raw string form. It is a single shared instance.
 */
public final class OrderQuantityModeAdapter implements ValueAdapter<OrderQuantityMode> {
    public static final OrderQuantityModeAdapter INSTANCE = new OrderQuantityModeAdapter();

    @Override
    public OrderQuantityMode read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String nextString = reader.nextString();
        // A null token fails here instead of reaching fromRawValue.
        Intrinsics.checkNotNull(nextString);
        return OrderQuantityMode.Companion.fromRawValue(nextString);
    }

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OrderQuantityMode value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.value(value.getRawValue());
    }
}
