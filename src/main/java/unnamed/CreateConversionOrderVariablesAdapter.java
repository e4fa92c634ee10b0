/*
 * Serialises the single variable of the conversion-order mutation, the quote id, under the name
 * conversionQuoteId. Reading is not supported: the variables only go out, so read always throws.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the variables of CreateConversionOrderMutation: $conversionQuoteId.
 */
public final class CreateConversionOrderVariablesAdapter implements ValueAdapter {
    public static final CreateConversionOrderVariablesAdapter INSTANCE = new CreateConversionOrderVariablesAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Casts and delegates, so a value of another type throws ClassCastException.
        serializeVariables(writer, customScalarAdapters, (CreateConversionOrderMutation) value);
    }

    @Override
    public CreateConversionOrderMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Variables are only ever written; any attempt to read them as output fails with this
        // exception, after the null checks above.
        throw new IllegalStateException("Input type used in output position");
    }

    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateConversionOrderMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("conversionQuoteId");
        // Writes the name and then the value with no surrounding object, so the caller supplies
        // the enclosing object.
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getConversionQuoteId());
    }
}
