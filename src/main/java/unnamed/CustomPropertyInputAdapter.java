/*
 * Serializes a CustomPropertyInput as the fields property and value, for sending only; reading one
 * throws IllegalStateException. The shared INSTANCE is its only state.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes one item of UpdateCustomPropertiesMutation's items: { property }. Input only.
 */
public final class CustomPropertyInputAdapter implements ValueAdapter {
    public static final CustomPropertyInputAdapter INSTANCE = new CustomPropertyInputAdapter();

    @Override
    public CustomPropertyInput read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast comes first, so a value of another type fails with ClassCastException. A null
        // passes the cast and is stopped by the check below.
        CustomPropertyInput input = (CustomPropertyInput) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(input, "value");
        writer.name("property");
        Adapters.StringAdapter.write(writer, customScalarAdapters, input.getProperty());
        writer.name("value");
        // property goes through the non-null StringAdapter but value through
        // NullableStringAdapter, so a property may be sent with a null value.
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, input.getValue());
    }
}
