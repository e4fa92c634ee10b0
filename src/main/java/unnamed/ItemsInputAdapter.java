/*
 * Serializes the items field of a GraphQL input as a JSON list, writing each element with
 * CustomPropertyInputAdapter. Reading is refused because the type is input-only.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

public final class ItemsInputAdapter implements Adapter {
    public static final ItemsInputAdapter INSTANCE = new ItemsInputAdapter();

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast means any value other than an UpdateCustomPropertiesMutation throws
        // ClassCastException.
        write(writer, customScalarAdapters, (UpdateCustomPropertiesMutation) value);
    }

    @Override
    public UpdateCustomPropertiesMutation fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Always throws after the null checks, because this adapter only writes.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, UpdateCustomPropertiesMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("items");
        // The list adapter writes the elements in order, so an empty list produces an empty JSON
        // array.
        Adapters.list(Adapters.obj$default(CustomPropertyInputAdapter.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getItems());
    }
}
