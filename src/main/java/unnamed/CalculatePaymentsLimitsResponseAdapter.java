/*
 * Maps the mutation's JSON response to CalculatePaymentsLimitsMutation.Data and back. read takes
 * the single calculate_payments_limits field through Adapters.obj wrapped around
 * AggregatedPaymentsAdapter and puts the result in Data. write emits that field through the same
 * wrapper, and the Object overload of write casts and forwards to the typed one.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of CalculatePaymentsLimitsMutation: { calculate_payments_limits { payments aggregated } }.
 */
public final class CalculatePaymentsLimitsResponseAdapter implements ValueAdapter {
    public static final CalculatePaymentsLimitsResponseAdapter INSTANCE = new CalculatePaymentsLimitsResponseAdapter();
    /**
     * Index 0 of this list is what case 0 in read matches.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("calculate_payments_limits");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (CalculatePaymentsLimitsMutation.Data) value);
    }

    @Override
    public CalculatePaymentsLimitsMutation.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        CalculatePaymentsLimitsMutation.CalculatePaymentsLimits calculatePaymentsLimits = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // The nested object is read by AggregatedPaymentsAdapter through the obj
                    // wrapper. The cast narrows the wrapper's result to the mutation's limits
                    // type.
                    calculatePaymentsLimits = (CalculatePaymentsLimitsMutation.CalculatePaymentsLimits) Adapters.obj(AggregatedPaymentsAdapter.INSTANCE, false).read(reader, customScalarAdapters);
                    break;
                default:
                    // If calculate_payments_limits is absent, the local stays null and
                    // checkNotNull throws instead of returning Data with no limits.
                    Intrinsics.checkNotNull(calculatePaymentsLimits);
                    return new CalculatePaymentsLimitsMutation.Data(calculatePaymentsLimits);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CalculatePaymentsLimitsMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("calculate_payments_limits");
        // Mirrors read: the field name first, then the nested object through the same
        // AggregatedPaymentsAdapter wrapper.
        Adapters.obj(AggregatedPaymentsAdapter.INSTANCE, false).write(writer, customScalarAdapters, value.getCalculate_payments_limits());
    }
}
