/*
 * Serializes the single currencyId variable of PaymentsRoutesQuery, and only in that direction.
 * The untyped write casts its value to the query and hands it to serializeVariables, which emits
 * the name and then the string through the project's StringAdapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the variables of PaymentsRoutesQuery: $currencyId.
 */
public final class PaymentsRoutesVariablesAdapter implements ValueAdapter {
    public static final PaymentsRoutesVariablesAdapter INSTANCE = new PaymentsRoutesVariablesAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        serializeVariables(writer, customScalarAdapters, (PaymentsRoutesQuery) value);
    }

    @Override
    public PaymentsRoutesQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Variables are only sent, never parsed, so every read ends in this exception.
        throw new IllegalStateException("Input type used in output position");
    }

    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentsRoutesQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Just this name/value pair is written; opening and closing the surrounding variables
        // object is the caller's job, and a value that is not a PaymentsRoutesQuery fails at the
        // cast in write.
        writer.name("currencyId");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
    }
}
