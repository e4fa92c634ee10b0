/*
 * Writes the variables of the open-order update mutation as JSON fields through a shared
 * singleton; reading always throws, so this adapter works in one direction only.
 */
package unnamed;

import com.apollographql.apollo3.api.f;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class OrderInputAdapter3 implements ValueAdapter {
    public static final OrderInputAdapter3 INSTANCE = new OrderInputAdapter3();

    @Override
    public void write(JsonWriter writer, f customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (UpdateOpenOrderMutation) value);
    }

    @Override
    public UpdateOpenOrderMutation read(JsonReader reader, f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        // Always throws, so wiring this adapter into response parsing fails on the first read
        // instead of returning a partial object.
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeValue(JsonWriter writer, f customScalarAdapters, UpdateOpenOrderMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");

        writer.name("order_id");
        // order_id goes through the nullable string adapter while quantity and price use the
        // double adapter, so only the id may be written as JSON null; the order of these calls is
        // the field order of the output.
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getOrderId());
        writer.name("quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getQuantity());
        writer.name("price");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getPrice());
    }
}
