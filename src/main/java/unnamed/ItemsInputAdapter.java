package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

public final class ItemsInputAdapter implements q5 {
    public static final ItemsInputAdapter INSTANCE = new ItemsInputAdapter();

    @Override
    public void a(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (UpdateCustomPropertiesMutation) value);
    }

    @Override
    public UpdateCustomPropertiesMutation b(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        hy1.h(jsonReader, "reader");
        hy1.h(customScalarAdapters, "customScalarAdapters");
        // This adapter only writes. Any attempt to read throws.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, UpdateCustomPropertiesMutation value) {
        hy1.h(writer, "writer");
        hy1.h(customScalarAdapters, "customScalarAdapters");
        hy1.h(value, "value");
        // items is always written. Each element is written through CustomPropertyInputAdapter.
        writer.name("items");
        r5.a(r5.d(CustomPropertyInputAdapter.INSTANCE, false, 1, null)).d(writer, customScalarAdapters, value.getItems());
    }
}
