/*
 * Converts EstimatePaymentFeeWithPreferenceMutation.Data to and from a JSON object with one
 * numeric key, "estimate_payment_fee". fromJson reads keys through selectName against FIELD_NAMES
 * and builds Data once a name other than index 0 comes back. writeValue writes only the name and
 * value and leaves opening and closing the object to the caller.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class EstimatePaymentFeeAdapter2 implements Adapter {
    public static final EstimatePaymentFeeAdapter2 INSTANCE = new EstimatePaymentFeeAdapter2();
    public static final List FIELD_NAMES = ListUtils.singletonList2("estimate_payment_fee");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (EstimatePaymentFeeWithPreferenceMutation.Data) value);
    }

    @Override
    public EstimatePaymentFeeWithPreferenceMutation.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Double estimatedFee = null;
        // Loops while the next name matches index 0. A repeated key overwrites the earlier value,
        // so the last one wins, and any other result ends the loop.
        while (reader.selectName(FIELD_NAMES) == 0) {
            estimatedFee = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
        }
        // If the key never appeared, estimatedFee is still null and this check throws instead of
        // building Data.
        Intrinsics.checkNotNull(estimatedFee);
        return new EstimatePaymentFeeWithPreferenceMutation.Data(estimatedFee.doubleValue());
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, EstimatePaymentFeeWithPreferenceMutation.Data data) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        writer.name("estimate_payment_fee");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, data.getEstimate_payment_fee());
    }
}
