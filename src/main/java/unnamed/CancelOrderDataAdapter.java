/*
 * Converts the cancel mutation's response between JSON and CancelOrderMutation2.Data. read loops
 * until selectName matches none of RESPONSE_NAMES, taking cancel_margin_order as a Boolean, and
 * write emits that one field. The Object overload of write casts to Data and forwards.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of CancelOrderMutation2: { cancel_margin_order }.
 */
public final class CancelOrderDataAdapter implements ValueAdapter {
    public static final CancelOrderDataAdapter INSTANCE = new CancelOrderDataAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("cancel_margin_order");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (CancelOrderMutation2.Data) value);
    }

    @Override
    public CancelOrderMutation2.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Boxed so that an absent field can be told apart from false; it stays null unless case 0
        // runs.
        Boolean cancelMarginOrder = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    cancelMarginOrder = Adapters.BooleanAdapter.read(reader, customScalarAdapters);
                    break;
                default:
                    // A response without cancel_margin_order fails here. For example,
                    // {"cancel_margin_order":true} reaches default after one match and gives
                    // Data(true).
                    Intrinsics.checkNotNull(cancelMarginOrder);
                    return new CancelOrderMutation2.Data(cancelMarginOrder);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CancelOrderMutation2.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("cancel_margin_order");
        Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.getCancelMarginOrder());
    }
}
