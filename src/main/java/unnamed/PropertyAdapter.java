/*
 * Converts UpdateCustomPropertiesMutation.ClientCustomProperty to and from JSON through a
 * stateless singleton. read collects the property and value keys and then builds the object, and
 * writeValue emits them in the same order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for a custom property object: its name under "property" and its value under "value".
 */
public final class PropertyAdapter implements ValueAdapter {
    public static final PropertyAdapter INSTANCE = new PropertyAdapter();
    /**
     * Order matters: in read, index 0 feeds property and index 1 feeds value.
     */
    public static final List PROPERTY_NAMES = ListUtils.listOf("property", "value");

    @Override // unnamed.ValueAdapter
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        writeValue(jsonWriter, customScalarAdapters, (UpdateCustomPropertiesMutation.ClientCustomProperty) obj);
    }

    @Override // unnamed.ValueAdapter
    public UpdateCustomPropertiesMutation.ClientCustomProperty read(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Both start null, but only property is required, so a missing value key leaves the value
        // null.
        String str = null;
        String value = null;
        // A repeated key keeps the last value. Other keys end the loop.
        while (true) {
            int index = jsonReader.selectName(PROPERTY_NAMES);
            if (index == 0) {
                str = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
            } else if (index == 1) {
                value = (String) Adapters.NullableStringAdapter.read(jsonReader, customScalarAdapters);
            } else {
                break;
            }
        }
        // Throws NullPointerException when no property key was read, for example for an object
        // that holds only value.
        Intrinsics.checkNotNull(str);
        return new UpdateCustomPropertiesMutation.ClientCustomProperty(str, value);
    }

    /**
     * Writes the pair into an object the caller opens and closes; a null value is still written
     * under its key through the nullable adapter.
     */
    public void writeValue(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, UpdateCustomPropertiesMutation.ClientCustomProperty clientCustomProperty) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(clientCustomProperty, "value");
        jsonWriter.name("property");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, clientCustomProperty.getProperty());
        jsonWriter.name("value");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, clientCustomProperty.getValue());
    }
}
