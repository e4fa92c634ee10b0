/*
 * Converts the data of an EstimateMarginOrderQuery to and from JSON. The response holds one object
 * field, estimate_margin_user_position, whose contents PositionLimitsAdapter reads and writes. The
 * untyped write casts its value and forwards it to the typed one.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EstimateMarginUserPositionAdapter implements Adapter {
    public static final EstimateMarginUserPositionAdapter INSTANCE = new EstimateMarginUserPositionAdapter();
    public static final List RESPONSE_NAMES = ListUtils.singletonList2("estimate_margin_user_position");

    @Override
    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (EstimateMarginOrderQuery.Data) value);
    }

    @Override
    public EstimateMarginOrderQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        EstimateMarginOrderQuery.EstimateMarginUserPosition estimateMarginUserPosition = null;
        // selectName gives 0 while the next name is the expected field, and any other result ends
        // the loop. A repeated field overwrites the earlier value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            estimateMarginUserPosition = (EstimateMarginOrderQuery.EstimateMarginUserPosition) Adapters.obj$default(PositionLimitsAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
        }
        // A response without the field throws here instead of building Data around null.
        Intrinsics.checkNotNull(estimateMarginUserPosition);
        return new EstimateMarginOrderQuery.Data(estimateMarginUserPosition);
    }

    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, EstimateMarginOrderQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // The field name is written before the object value that follows it.
        writer.name("estimate_margin_user_position");
        Adapters.obj$default(PositionLimitsAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getEstimateMarginUserPosition());
    }
}
