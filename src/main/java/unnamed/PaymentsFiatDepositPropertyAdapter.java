/*
 * Converts one fiat deposit property between JSON and PaymentsRoutesQuery.Fiat_deposit_property,
 * where both value and name are required strings. read takes keys in any order through selectName
 * and builds the object once the keys run out. write emits only the two name/value pairs, so the
 * enclosing object is opened and closed by whoever calls it. PaymentsRouteAdapter reaches it
 * through a nullable list of objects.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes one fiat_deposit_properties entry of PaymentsRoutesQuery: { value name }.
 */
public final class PaymentsFiatDepositPropertyAdapter implements ValueAdapter {
    /**
     * The adapter has no instance fields, so this single shared instance serves every call.
     */
    public static final PaymentsFiatDepositPropertyAdapter INSTANCE = new PaymentsFiatDepositPropertyAdapter();
    /**
     * The index of each key is the case number in read: 0 is value and 1 is name.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("value", "name");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // This is the untyped entry point; a value of any other type fails with a
        // ClassCastException at the cast.
        write(writer, customScalarAdapters, (PaymentsRoutesQuery.Fiat_deposit_property) value);
    }

    @Override
    public PaymentsRoutesQuery.Fiat_deposit_property read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String value = null;
        String name = null;
        // The loop ends only through the default branch or through an exception from the reader.
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    value = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    name = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                default:
                    // If a key was absent, its local is still null and checkNotNull throws a
                    // NullPointerException. If a key appears twice, the later value wins.
                    Intrinsics.checkNotNull(value);
                    Intrinsics.checkNotNull(name);
                    return new PaymentsRoutesQuery.Fiat_deposit_property(value, name);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentsRoutesQuery.Fiat_deposit_property value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // The keys are written in the same order as RESPONSE_NAMES, and the strings must not be
        // null because StringAdapter is not nullable.
        writer.name("value");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getValue());
        writer.name("name");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getName());
    }
}
