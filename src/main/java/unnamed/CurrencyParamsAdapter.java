/*
 * Serializes a CalculatePaymentsLimitsMutation as a GraphQL input object for Apollo. write hands
 * off to writeValue, which emits three named fields in a fixed order. Reading always fails,
 * because the error message marks the type as input-only.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyParamsAdapter implements ValueAdapter<CalculatePaymentsLimitsMutation> {

    public static final CurrencyParamsAdapter INSTANCE = new CurrencyParamsAdapter();

    @Override
    public CalculatePaymentsLimitsMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        // Any attempt to parse this value from a response fails as soon as the null checks pass,
        // so the adapter must only be used for writing variables.
        throw new IllegalStateException("Input type used in output position");
    }


    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
                      CalculatePaymentsLimitsMutation value) {
        writeValue(writer, customScalarAdapters, value);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CalculatePaymentsLimitsMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");

        // No object is opened here, so the caller must already be inside one. Each name precedes
        // its value: currencyId and notionCurrency go through the string adapter, and type goes
        // through the payment type adapter.
        writer.name("currencyId");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("notionCurrency");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getNotionCurrency());
        writer.name("type");
        PaymentTypeAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getType());
    }
}
