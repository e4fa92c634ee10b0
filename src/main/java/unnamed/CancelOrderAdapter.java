/*
 * Converts the result of the cancel-order mutation between JSON and
 * CancelOrderMutation.CancelOrderData. read takes the one Boolean field from the reader's current
 * object and insists it was present. write casts its Object argument and hands it to writeValue,
 * which emits only the field name and value, so the caller must already have opened the enclosing
 * JSON object.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the single-field object {"cancel_order": Boolean} as CancelOrderMutation.CancelOrderData.
 */
public final class CancelOrderAdapter implements ValueAdapter {
    public static final CancelOrderAdapter INSTANCE = new CancelOrderAdapter();
    /**
     * selectName returns a position in this list, so index 0 stands for cancel_order.
     */
    public static final List<String> FIELD_NAMES = ListUtils.singletonList2("cancel_order");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (CancelOrderMutation.CancelOrderData) value);
    }

    @Override
    public CancelOrderMutation.CancelOrderData read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Boolean cancel_order;
        // Each pass where selectName reports index 0 reads a Boolean and overwrites the previous
        // one, so with a repeated key the last value wins; any other result ends the loop.
        for(cancel_order = null; reader.selectName(FIELD_NAMES) == 0; cancel_order = Adapters.BooleanAdapter.read(reader, customScalarAdapters)) {
        }

        // An object without cancel_order leaves the value null, and this throws
        // NullPointerException instead of building data with a null flag.
        Intrinsics.checkNotNull(cancel_order);
        return new CancelOrderMutation.CancelOrderData(cancel_order);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CancelOrderMutation.CancelOrderData value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("cancel_order");
        Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.getCancel_order());
    }
}
