/*
 * Apollo adapter that writes the mutation's input as an "items" field holding a list of objects,
 * each written by BankInputAdapter. Reading always throws because the type is only used as input.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ItemsWriter implements ValueAdapter {
    public static final ItemsWriter INSTANCE = new ItemsWriter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast fails with ClassCastException for any value that is not an
        // UpdateFavFiatDestinationsMutation.
        writeValue(writer, customScalarAdapters, (UpdateFavFiatDestinationsMutation) value);
    }

    @Override
    public UpdateFavFiatDestinationsMutation read(JsonReader reader,
            CustomScalarAdapters customScalarAdapters) {
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
            UpdateFavFiatDestinationsMutation value) {
        // Only writes the field name and value, so the writer must already be inside an open JSON
        // object.
        writer.name("items");
        Adapters.list(Adapters.obj$default(BankInputAdapter.INSTANCE, false, 1, null))
                .toJson(writer, customScalarAdapters, value.getItems());
    }
}
