/*
 * Writes the variables of OpenOrdersQuery as a GraphQL input object. Only writing is supported,
 * and read always throws. writeFilter checks each of the five optional fields and writes a name
 * and value only when the field is Option.Present, handing the value to nested list, enum and
 * object adapters.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class OrderFilterAdapter implements ValueAdapter {
    public static final OrderFilterAdapter INSTANCE = new OrderFilterAdapter();

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        // Any value that is not an OpenOrdersQuery fails this cast with ClassCastException.
        writeFilter(jsonWriter, customScalarAdapters, (OpenOrdersQuery) value);
    }

    @Override
    public OpenOrdersQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Reaching this means an input-only type was requested as output, so the method fails at
        // once instead of returning partial data.
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeFilter(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OpenOrdersQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Absent fields are left out entirely, while a Present field holding null is written as an
        // explicit null through the nullable adapter. For example, an instrument id alone yields
        // just the instrument_id pair.
        if (value.getInstrumentId() instanceof Option.Present) {
            writer.name("instrument_id");
            Adapters.present(Adapters.NullableStringAdapter).write(writer, customScalarAdapters, (Option.Present) value.getInstrumentId());
        }
        if (value.getStatus() instanceof Option.Present) {
            writer.name("status");
            Adapters.present(Adapters.nullable(Adapters.list(OrderStatusAdapter.INSTANCE))).write(writer, customScalarAdapters, (Option.Present) value.getStatus());
        }
        if (value.getSide() instanceof Option.Present) {
            writer.name("side");
            Adapters.present(Adapters.nullable(OrderSideAdapter.INSTANCE)).write(writer, customScalarAdapters, (Option.Present) value.getSide());
        }
        if (value.getPager() instanceof Option.Present) {
            writer.name("pager");
            Adapters.present(Adapters.nullable(Adapters.obj$default(PagerInputAdapter.INSTANCE, false, 1, null))).write(writer, customScalarAdapters, (Option.Present) value.getPager());
        }
        if (value.getDateRange() instanceof Option.Present) {
            writer.name("dateRange");
            Adapters.present(Adapters.nullable(Adapters.obj$default(TimeRangeInputAdapter.INSTANCE, false, 1, null))).write(writer, customScalarAdapters, (Option.Present) value.getDateRange());
        }
    }
}
