/*
 * Serializes the variables of ClosedOrdersQuery for Apollo. Each of five optional inputs is
 * written under its GraphQL name only when it holds Option.Present. The order is fixed:
 * instrument_id, status, side, pager, dateRange, each through a present-wrapped nullable adapter
 * for its type.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes an ClosedOrdersQuery input object as JSON. It is input-only: reading always throws.
 */
public final class OrderFilterAdapter2 implements ValueAdapter {
    /**
     * Single shared instance; the adapter keeps no state.
     */
    public static final  OrderFilterAdapter2 INSTANCE = new  OrderFilterAdapter2();

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        // Casts to ClosedOrdersQuery, so any other type throws ClassCastException.
        writeOrderFilter(jsonWriter, customScalarAdapters, (ClosedOrdersQuery)value);
    }
    @Override
    public ClosedOrdersQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The null checks run first, so a null argument fails before this exception is thrown.
        throw  new IllegalStateException("Input type used in output position");
    }



    public void writeOrderFilter(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ClosedOrdersQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");

        // only fields that were explicitly given are written
        if (value.getInstrumentId() instanceof Option.Present) {
            writer.name("instrument_id");
                      // If instrumentId is Present holding null and every other input is absent,
                      // the output has one key, instrument_id, with a JSON null, because the
                      // nullable string adapter accepts null.
                      Adapters.present(Adapters.NullableStringAdapter).writePresent(writer, customScalarAdapters, (Option.Present) value.getInstrumentId());

        }
        if (value.getStatus() instanceof Option.Present) {
            writer.name("status");
            // status is written as a nullable list, each entry through OrderStatusAdapter.
            Adapters.present(Adapters.nullable(Adapters.list(OrderStatusAdapter.INSTANCE))).writePresent(writer, customScalarAdapters, (Option.Present) value.getStatus());

        }
        if (value.getSide() instanceof Option.Present) {
            writer.name("side");
            Adapters.present(Adapters.nullable(OrderSideAdapter.INSTANCE)).writePresent(writer, customScalarAdapters, (Option.Present) value.getSide());

        }
        if (value.getPager() instanceof Option.Present) {
            writer.name("pager");
            // pager and dateRange are nested objects written by PagerInputAdapter and
            // TimeRangeInputAdapter.
            Adapters.present(Adapters.nullable(Adapters.obj$default(PagerInputAdapter.INSTANCE, false, 1, null))).writePresent(writer, customScalarAdapters, (Option.Present) value.getPager());

        }
        if (value.getDateRange() instanceof Option.Present) {
            writer.name("dateRange");
            Adapters.present(Adapters.nullable(Adapters.obj$default(TimeRangeInputAdapter.INSTANCE, false, 1, null))).writePresent(writer, customScalarAdapters, (Option.Present) value.getDateRange());

        }

    }
}
