/*
 * Writes an EstimatePaymentFeeMutation as a JSON input object with amount, type and
 * paymentRouteId, always all three and in that order. Reading throws, since this adapter only
 * writes.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentInputAdapter implements ValueAdapter {
    public static final PaymentInputAdapter INSTANCE = new PaymentInputAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (EstimatePaymentFeeMutation) value);
    }

    @Override
    public EstimatePaymentFeeMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, EstimatePaymentFeeMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("amount");
        // Amount goes through the double adapter and type through PaymentTypeAdapter, neither of
        // which allows null here.
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getAmount());
        writer.name("type");
        PaymentTypeAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getType());
        writer.name("paymentRouteId");
        // Only paymentRouteId may be null; it is then written as a JSON null, not skipped.
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getPaymentRouteId());
    }
}
