/*
 * Converts the data of PaymentsLimitsQuery: an object whose one key, payments_limits, holds a list
 * of currency limit objects. read scans keys with selectName, reads the list with a list adapter
 * wrapped around CurrencyLimitsAdapter, and requires that the list be present. write emits that
 * one pair through the same adapter chain, so its output reads back the same way.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of PaymentsLimitsQuery: { payments_limits { ... } }.
 */
public final class PaymentsLimitsResponseAdapter implements ValueAdapter {
    public static final PaymentsLimitsResponseAdapter INSTANCE = new PaymentsLimitsResponseAdapter();
    /**
     * Index 0 is the only key that read recognizes.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("payments_limits");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (PaymentsLimitsQuery.Data) value);
    }

    @Override
    public PaymentsLimitsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // This local stays null unless payments_limits appears, and the default branch rejects
        // that case.
        List paymentsLimits = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // The list and its elements are not wrapped as nullable, so a JSON null in
                    // either place is not accepted as null.
                    paymentsLimits = Adapters.list(Adapters.obj(CurrencyLimitsAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                    break;
                default:
                    // A response with no payments_limits key fails here with a
                    // NullPointerException instead of producing empty data.
                    Intrinsics.checkNotNull(paymentsLimits);
                    return new PaymentsLimitsQuery.Data(paymentsLimits);
            }
        }
    }

    /**
     * Only the key and list are written; the outer object braces are not emitted here.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentsLimitsQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("payments_limits");
        // A new list adapter is built on each call, matching the chain used in read.
        Adapters.list(Adapters.obj(CurrencyLimitsAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getPayments_limits());
    }
}
