/*
 * Converts a payments-limits result object to and from JSON for an Apollo GraphQL response,
 * through one shared singleton. Reading walks the object's keys with selectName against
 * FIELD_NAMES and hands each matched value to a nested adapter. Writing emits the same two keys in
 * the same order. The payments object goes through FrequencyAdapter and is required, while the
 * aggregated object goes through RecurrenceAdapter wrapped as nullable.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AggregatedPaymentsAdapter implements ValueAdapter {
    public static final AggregatedPaymentsAdapter INSTANCE = new AggregatedPaymentsAdapter();
    /**
     * Order matters: selectName returns the position in this list, so index 0 means payments and
     * index 1 means aggregated.
     */
    public static final List<String> FIELD_NAMES = Lists.listOf(new String[]{"payments", "aggregated"});

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        // The generic entry point only casts and forwards, so a value of any other type throws
        // ClassCastException.
        writeValue(jsonWriter, customScalarAdapters, (CalculatePaymentsLimitsMutation.CalculatePaymentsLimits) value);
    }

    @Override
    public CalculatePaymentsLimitsMutation.CalculatePaymentsLimits read(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Both start null, so a key absent from the input leaves its field null.
        CalculatePaymentsLimitsMutation.Payments payments = null;
        CalculatePaymentsLimitsMutation.Aggregated aggregated = null;
        while (true) {
            int index = jsonReader.selectName(FIELD_NAMES);
            if (index == 0) {
                payments = (CalculatePaymentsLimitsMutation.Payments) Adapters.obj$default(FrequencyAdapter.INSTANCE, false, 1, null).read(jsonReader, customScalarAdapters);
            } else if (index != 1) {
                // Any index other than 0 or 1 ends the object; if payments was never read, this
                // check throws instead of building a result whose required field is null.
                Intrinsics.checkNotNull(payments);
                return new CalculatePaymentsLimitsMutation.CalculatePaymentsLimits(payments, aggregated);
            } else {
                // The nullable wrapper lets a JSON null for aggregated be read and stored as null.
                aggregated = (CalculatePaymentsLimitsMutation.Aggregated) Adapters.nullable(Adapters.obj$default(RecurrenceAdapter.INSTANCE, false, 1, null)).read(jsonReader, customScalarAdapters);
            }
        }
    }

    public void writeValue(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, CalculatePaymentsLimitsMutation.CalculatePaymentsLimits calculatePaymentsLimits) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(calculatePaymentsLimits, "value");
        // Keys are written in FIELD_NAMES order, and the nullable wrapper below writes a null
        // aggregated value as JSON null.
        jsonWriter.name("payments");
        Adapters.obj$default(FrequencyAdapter.INSTANCE, false, 1, null).write(jsonWriter, customScalarAdapters, calculatePaymentsLimits.getPayments());
        jsonWriter.name("aggregated");
        Adapters.nullable(Adapters.obj$default(RecurrenceAdapter.INSTANCE, false, 1, null)).write(jsonWriter, customScalarAdapters, calculatePaymentsLimits.getAggregated());
    }
}
