/*
 * Writes an EstimatePaymentFeeWithPreferenceMutation as four JSON fields: amount, payment type,
 * route id and network fee preference. INSTANCE is the shared instance. Reading is refused
 * outright, so the adapter works in one direction only.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentInputAdapter2 implements Adapter {

    public static final PaymentInputAdapter2 INSTANCE = new PaymentInputAdapter2();

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        toJson(writer, customScalarAdapters, (EstimatePaymentFeeWithPreferenceMutation) value);
    }

    @Override
    public EstimatePaymentFeeWithPreferenceMutation fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Always throws after the parameter checks, so any attempt to read this type from JSON
        // fails with IllegalStateException.
        throw new IllegalStateException("Input type used in output position");
    }

    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, EstimatePaymentFeeWithPreferenceMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes name/value pairs only; no object is opened or closed here.
        writer.name("amount");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getAmount());
        // The JSON key is "type", although the value comes from getPaymentType.
        writer.name("type");
        PaymentTypeAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getPaymentType());
        writer.name("paymentRouteId");
        // paymentRouteId goes through the non-null StringAdapter.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getPaymentRouteId());
        writer.name("networkFeePreference");
        FeePreferenceAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getNetworkFeePreference());
    }
}
