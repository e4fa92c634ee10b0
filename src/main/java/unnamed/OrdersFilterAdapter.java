/*
 * Writes an OpenOrdersQuery2 filter as a GraphQL input object in JSON. Each of the five fields is
 * an Option and is written only when Present, so absent fields are left out of the object
 * entirely. Reading throws, because this adapter only handles the type as input.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class OrdersFilterAdapter implements ValueAdapter {
    public static final OrdersFilterAdapter INSTANCE = new OrdersFilterAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The untyped entry point casts and delegates; a value of another type fails with
        // ClassCastException.
        writeValue(writer, customScalarAdapters, (OpenOrdersQuery2) value);
    }

    @Override
    public OpenOrdersQuery2 read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Always throws, whatever the reader holds.
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OpenOrdersQuery2 value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        if (value.getInstrumentId() instanceof Option.Present) {
            writer.name("instrument_id");
            // instrument_id goes through a non-null string adapter, so a Present value must hold a
            // string.
            Adapters.present(Adapters.StringAdapter).writeValue(writer, customScalarAdapters, (Option.Present)value.getInstrumentId());
        }

        if (value.getStatus() instanceof Option.Present) {
            writer.name("status");
            // The nullable wrapper lets a Present value hold null, which is written as an explicit
            // JSON null rather than left out.
            Adapters.present(Adapters.nullable(MarginOrderStatusAdapter.INSTANCE)).writeValue(writer, customScalarAdapters, (Option.Present)value.getStatus());
        }

        if (value.getSide() instanceof Option.Present) {
            writer.name("side");
            Adapters.present(Adapters.nullable(MarginPositionSideAdapter.INSTANCE)).writeValue(writer, customScalarAdapters, (Option.Present)value.getSide());
        }

        if (value.getPager() instanceof Option.Present) {
            writer.name("pager");
            // Nested inputs are written as objects through their own adapters, with the same
            // Present and nullable handling.
            Adapters.present(Adapters.nullable(Adapters.obj$default(PagerInputAdapter.INSTANCE, false, 1, (Object)null))).writeValue(writer, customScalarAdapters, (Option.Present)value.getPager());
        }

        if (value.getDateRange() instanceof Option.Present) {
            writer.name("dateRange");
            Adapters.present(Adapters.nullable(Adapters.obj$default(TimeRangeInputAdapter.INSTANCE, false, 1, (Object)null))).writeValue(writer, customScalarAdapters, (Option.Present)value.getDateRange());
        }

    }
}
