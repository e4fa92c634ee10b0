/*
 * Writes CancelOrderMutation's variables. The typed write emits order_id as a string taken from
 * getOrderId, and the Object overload casts and forwards to it. Reading is not supported: read
 * checks its arguments and then always throws IllegalStateException.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the variables of CancelOrderMutation: $order_id.
 */
public final class CancelOrderMutationSerializer implements ValueAdapter {
    public static final CancelOrderMutationSerializer INSTANCE = new CancelOrderMutationSerializer();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (CancelOrderMutation) value);
    }

    @Override
    public CancelOrderMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every call reaches this throw after the null checks, so this adapter can only be used
        // for writing variables.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CancelOrderMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the name and value are written; no object is opened or closed here.
        writer.name("order_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getOrderId());
    }
}
