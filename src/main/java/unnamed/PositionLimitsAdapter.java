/*
 * Converts the margin estimate for a position to and from a flat JSON object of eight numbers, a
 * fee breakdown list and an optional data string. fromJson gathers fields in any order through
 * selectName and builds the result once selectName reports no further match; writeValue emits all
 * ten fields in the order of RESPONSE_NAMES. The shared INSTANCE serves both directions.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PositionLimitsAdapter implements Adapter {

    public static final PositionLimitsAdapter INSTANCE = new PositionLimitsAdapter();

    /**
     * selectName returns the position in this list, and that position is the case number in fromJson.
     * Reordering the names means renumbering the switch.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"min_position_size", "max_position_size", "max_position_size_base", "min_position_size_base", "fee", "order_value", "order_required_margin", "order_available_margin", "fees_breakdown", "data"});

    @Override
    public void toJson(d12 writer, CustomScalarAdapters adapters, Object value) {
        writeValue(writer, adapters, (EstimateMarginOrderQuery.EstimateMarginUserPosition) value);
    }

    @Override
    public EstimateMarginOrderQuery.EstimateMarginUserPosition fromJson(JsonReader reader, CustomScalarAdapters adapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(adapters, "customScalarAdapters");
        // Boxed and null at the start so the final step can tell a missing field from one that was
        // read.
        Double d = null; Double d2 = null; Double d3 = null; Double d4 = null;
        Double d5 = null; Double d6 = null; Double d7 = null; Double d8 = null;
        List list = null; String str = null;

        while (true) {
            // Each index from 0 to 9 stores one field and loops again; a field seen twice keeps
            // its last value.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0: d = Adapters.DoubleAdapter.fromJson(reader, adapters); break;
                case 1: d2 = Adapters.DoubleAdapter.fromJson(reader, adapters); break;
                case 2: d3 = Adapters.DoubleAdapter.fromJson(reader, adapters); break;
                case 3: d4 = Adapters.DoubleAdapter.fromJson(reader, adapters); break;
                case 4: d5 = Adapters.DoubleAdapter.fromJson(reader, adapters); break;
                case 5: d6 = Adapters.DoubleAdapter.fromJson(reader, adapters); break;
                case 6: d7 = Adapters.DoubleAdapter.fromJson(reader, adapters); break;
                case 7: d8 = Adapters.DoubleAdapter.fromJson(reader, adapters); break;
                // The fee breakdown is a list of objects read through FeeSourceAdapter.
                case 8: list = Adapters.list(Adapters.obj$default(FeeSourceAdapter.INSTANCE, false, 1, null)).fromJson(reader, adapters); break;
                // data goes through the nullable adapter, so a JSON null leaves str null.
                case 9: str = (String) Adapters.NullableStringAdapter.fromJson(reader, adapters); break;
                // Any other index ends reading. The eight numbers and the list are required:
                // checkNotNull throws if one was never read. data alone may stay null, so a
                // response holding only the nine required fields still builds.
                default:
                    Intrinsics.checkNotNull(d);
                    // Unboxed only after the check, so a missing number throws from checkNotNull
                    // rather than from unboxing.
                    double val1 = d;
                    Intrinsics.checkNotNull(d2);
                    double val2 = d2;
                    Intrinsics.checkNotNull(d3);
                    double val3 = d3;
                    Intrinsics.checkNotNull(d4);
                    double val4 = d4;
                    Intrinsics.checkNotNull(d5);
                    double val5 = d5;
                    Intrinsics.checkNotNull(d6);
                    double val6 = d6;
                    Intrinsics.checkNotNull(d7);
                    double val7 = d7;
                    Intrinsics.checkNotNull(d8);
                    double val8 = d8;
                    Intrinsics.checkNotNull(list);
                    // Arguments follow the RESPONSE_NAMES order, with data last.
                    return new EstimateMarginOrderQuery.EstimateMarginUserPosition(val1, val2, val3, val4, val5, val6, val7, val8, list, str);
            }
        }
    }

    /**
     * Every field is written, data included even when null, in the same order as RESPONSE_NAMES,
     * so fromJson reads each one back into its own slot.
     */
    public void writeValue(d12 writer, CustomScalarAdapters adapters, EstimateMarginOrderQuery.EstimateMarginUserPosition value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(adapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("min_position_size");
        Adapters.DoubleAdapter.toJson(writer, adapters, value.getMinPositionSize());
        writer.name("max_position_size");
        Adapters.DoubleAdapter.toJson(writer, adapters, value.getMaxPositionSize());
        writer.name("max_position_size_base");
        Adapters.DoubleAdapter.toJson(writer, adapters, value.getMaxPositionSizeBase());
        writer.name("min_position_size_base");
        Adapters.DoubleAdapter.toJson(writer, adapters, value.getMinPositionSizeBase());
        writer.name("fee");
        Adapters.DoubleAdapter.toJson(writer, adapters, value.getFee());
        writer.name("order_value");
        Adapters.DoubleAdapter.toJson(writer, adapters, value.getOrderValue());
        writer.name("order_required_margin");
        Adapters.DoubleAdapter.toJson(writer, adapters, value.getOrderRequiredMargin());
        writer.name("order_available_margin");
        Adapters.DoubleAdapter.toJson(writer, adapters, value.getOrderAvailableMargin());
        writer.name("fees_breakdown");
        // Uses the same list construction as fromJson so the breakdown reads back the same way.
        Adapters.list(Adapters.obj$default(FeeSourceAdapter.INSTANCE, false, 1, null)).toJson(writer, adapters, value.getFeesBreakdown());
        writer.name("data");
        Adapters.NullableStringAdapter.toJson(writer, adapters, value.getData());
    }
}
