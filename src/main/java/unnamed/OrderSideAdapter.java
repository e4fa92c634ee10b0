/*
 * Converts OrderSide values for Apollo GraphQL to their raw string form and reads them back
 * through OrderSide.Companion.fromRawValue; INSTANCE is the shared adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.OrderSide;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class OrderSideAdapter implements ValueAdapter<OrderSide> {

    public static final OrderSideAdapter INSTANCE = new OrderSideAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OrderSide value) {
        writeOrderSide(writer, customScalarAdapters, value);
    }

    @Override
    public OrderSide read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        // Expects a JSON string; fromRawValue decides what an unknown raw value becomes.
        String nextString = reader.nextString();
        return OrderSide.Companion.fromRawValue(nextString);
    }

    public void writeOrderSide(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OrderSide value) {
        writer.value(value.getRawValue());
    }
}
