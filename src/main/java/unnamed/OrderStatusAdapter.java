/*
 * Converts OrderStatus values to and from JSON strings for the GraphQL client. read takes the next
 * string token and maps it through OrderStatus.Companion.fromRawValue, and write emits the value's
 * raw string. One shared INSTANCE is enough because the adapter holds no state.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.OrderStatus;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusAdapter implements ValueAdapter {
    public static final OrderStatusAdapter INSTANCE = new OrderStatusAdapter();

    @Override
    public void write(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) {
        // The untyped write casts to OrderStatus, so a value of another type throws
        // ClassCastException before anything is written.
        writeValue(writer, customScalarAdapters, (OrderStatus) value);
    }

    @Override
    public OrderStatus read(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String nextString = reader.nextString();
        // If nextString returned null, checkNotNull throws here, and fromRawValue is not reached.
        Intrinsics.checkNotNull(nextString);
        return OrderStatus.Companion.fromRawValue(nextString);
    }

    public void writeValue(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, OrderStatus value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.value(value.getRawValue());
    }
}
