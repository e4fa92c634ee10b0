/*
 * Reads and writes a MonthlyLimitAlt as a JSON object with three nullable numbers: limit, filled
 * and remaining. fromJson matches field names against KEYS and decodes each value with the
 * nullable double adapter. writeRange emits the three names in a fixed order. The single INSTANCE
 * holds no state and is shared.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RangeAdapter implements Adapter {
    public static final RangeAdapter INSTANCE = new RangeAdapter();

    /**
     * Positions must match the selectName branches in fromJson: 0 is limit, 1 is filled, 2 is remaining.
     */
    public static final List KEYS = CollectionsKt.listOf(new String[]{"limit", "filled", "remaining"});

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast throws ClassCastException if value is not a MonthlyLimitAlt.
        writeRange(writer, customScalarAdapters, (CalculatePaymentsLimitsMutation.MonthlyLimitAlt) value);
    }

    @Override
    public CalculatePaymentsLimitsMutation.MonthlyLimitAlt fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Fields absent from the JSON stay null, and a field given twice keeps its last value.
        Double limit = null;
        Double filled = null;
        Double remaining = null;
        while (true) {
            // selectName reports the KEYS position of the next name. Any result other than 0, 1 or
            // 2 returns the object built from the values read so far.
            int selectName = reader.selectName(KEYS);
            if (selectName == 0) {
                limit = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 1) {
                filled = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 2) {
                remaining = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            } else {
                return new CalculatePaymentsLimitsMutation.MonthlyLimitAlt(limit, filled, remaining);
            }
        }
    }

    public void writeRange(d12 writer, CustomScalarAdapters customScalarAdapters, CalculatePaymentsLimitsMutation.MonthlyLimitAlt value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // All three names are always written, with a JSON null when a getter returns null, so the
        // output keeps a fixed shape.
        writer.name("limit");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getLimit());
        writer.name("filled");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getFilled());
        writer.name("remaining");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getRemaining());
    }
}
