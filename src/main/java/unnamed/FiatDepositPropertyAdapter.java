/*
 * Converts one fiat deposit property of CurrenciesQuery, a value and a name, between JSON and
 * CurrenciesQuery.Fiat_deposit_property through the shared INSTANCE. read collects both fields by
 * their index in RESPONSE_NAMES, and the typed write emits them in that same order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes one fiat_deposit_properties entry of CurrenciesQuery: { value name }.
 */
public final class FiatDepositPropertyAdapter implements ValueAdapter {
    public static final FiatDepositPropertyAdapter INSTANCE = new FiatDepositPropertyAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("value", "name");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast makes this call pick the typed overload below; without it the call would
        // resolve back to this method.
        write(writer, customScalarAdapters, (CurrenciesQuery.Fiat_deposit_property) value);
    }

    @Override
    public CurrenciesQuery.Fiat_deposit_property read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String value = null;
        String name = null;
        while (true) {
            // selectName gives 0 for value and 1 for name; a key seen twice keeps its last value.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    value = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    name = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                // Any other result ends the object; both fields must have been read by then or the
                // check fails, so an entry without a name is rejected.
                default:
                    Intrinsics.checkNotNull(value);
                    Intrinsics.checkNotNull(name);
                    return new CurrenciesQuery.Fiat_deposit_property(value, name);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CurrenciesQuery.Fiat_deposit_property value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the two name and value pairs are written, with no enclosing braces.
        writer.name("value");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getValue());
        writer.name("name");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getName());
    }
}
