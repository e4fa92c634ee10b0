/*
 * Converts the weekly aggregated limit of a CalculatePaymentsLimitsMutation response to and from
 * JSON, with the same three fields as WeeklyLimitAdapter but building WeeklyLimitAlt. read keeps
 * the latest value of each listed name in a local, and write emits limit, filled and remaining in
 * that order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the weekly aggregated limit of CalculatePaymentsLimitsMutation: { limit filled remaining }.
 */
public final class WeeklyLimitAltAdapter implements ValueAdapter {
    public static final WeeklyLimitAltAdapter INSTANCE = new WeeklyLimitAltAdapter();
    /**
     * Name positions map to the switch in read: limit 0, filled 1, remaining 2.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("limit", "filled", "remaining");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (CalculatePaymentsLimitsMutation.WeeklyLimitAlt) value);
    }

    @Override
    public CalculatePaymentsLimitsMutation.WeeklyLimitAlt read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // No field is required; each stays null when the object lacks it or holds a JSON null.
        Double limit = null;
        Double filled = null;
        Double remaining = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    limit = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    filled = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    remaining = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                default:
                    // Reached when no listed names remain; {"limit": 1000.0, "remaining": 400.0}
                    // builds a WeeklyLimitAlt with filled null.
                    return new CalculatePaymentsLimitsMutation.WeeklyLimitAlt(limit, filled, remaining);
            }
        }
    }

    /**
     * Writes all three fields through the nullable adapter, so a null value is written too.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CalculatePaymentsLimitsMutation.WeeklyLimitAlt value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("limit");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getLimit());
        writer.name("filled");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getFilled());
        writer.name("remaining");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getRemaining());
    }
}
