/*
 * Write-only Apollo adapter that serializes an UpdateFavAddressesCryptoMutation as one items field
 * holding a list of address inputs.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class ItemsAdapter implements ValueAdapter {
    public static final ItemsAdapter INSTANCE = new ItemsAdapter();

    /**
     * This type is only ever sent, so after the null checks reading is refused with
     * IllegalStateException.
     */
    @Override
    public UpdateFavAddressesCryptoMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Throws ClassCastException when value is not an UpdateFavAddressesCryptoMutation.
        writeValue(writer, customScalarAdapters, (UpdateFavAddressesCryptoMutation) value);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateFavAddressesCryptoMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("items");
        // Each element of getItems() is written as a JSON object by AddressInputAdapter.INSTANCE,
        // wrapped by the list adapter.
        Adapters.list(Adapters.obj$default(AddressInputAdapter.INSTANCE, false, 1, null)).writeValue(writer, customScalarAdapters, value.getItems());
    }
}
