/*
 * Apollo JSON adapter for a mutation result whose only field is "create_margin_order". read scans
 * field names and hands that field's value to MarginOrderAdapter4 wrapped as an object adapter,
 * then builds CreateOrderMutation2.Data; writeValue emits the same name and uses the same wrapped
 * adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CreateMarginOrderAdapter implements Adapter {
    public static final CreateMarginOrderAdapter INSTANCE = new CreateMarginOrderAdapter();
    public static final List RESPONSE_NAMES = ListUtils.listOf("create_margin_order");

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        // The untyped entry point casts, so any other object type fails with ClassCastException.
        writeValue(jsonWriter, customScalarAdapters, (CreateOrderMutation2.Data) obj);
    }

    @Override
    public CreateOrderMutation2.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        CreateOrderMutation2.CreateMarginOrder createMarginOrder = null;
        // A result of 0 means the current name is "create_margin_order"; any other result ends the
        // loop, and a repeated field keeps the last value read.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            createMarginOrder = (CreateOrderMutation2.CreateMarginOrder) Adapters.obj$default(MarginOrderAdapter4.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
        }
        // Throws if the field never appeared.
        Intrinsics.checkNotNull(createMarginOrder);
        return new CreateOrderMutation2.Data(createMarginOrder);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateOrderMutation2.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("create_margin_order");
        Adapters.obj$default(MarginOrderAdapter4.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getCreateMarginOrder());
    }
}
