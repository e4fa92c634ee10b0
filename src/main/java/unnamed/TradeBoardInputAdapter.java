/*
 * Serializes an OpenPositionsQuery as a GraphQL input object with Apollo's JSON writer; reading
 * always throws. Each of the four optional fields is written only when its Option is Present, so
 * absent fields are left out entirely, while a present null is still written through the nullable
 * adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class TradeBoardInputAdapter implements ValueAdapter {
    public static final TradeBoardInputAdapter INSTANCE = new TradeBoardInputAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object data)
    {
        // Casts without a check, so any other argument type raises ClassCastException.
        writeInput(writer, customScalarAdapters, ((OpenPositionsQuery) data));
    }

    @Override
    public OpenPositionsQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters)
    {
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeInput(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OpenPositionsQuery value)
    {
        if (value.getInstrumentId() instanceof Option.Present) {
            // The field name must be written before the adapter emits its value.
            writer.name("instrument_id");
            Adapters.present(Adapters.nullable(Adapters.StringAdapter)).write(writer, customScalarAdapters, value.getInstrumentId());
        }
        if (value.getSide() instanceof Option.Present) {
            writer.name("side");
            Adapters.present(Adapters.nullable(MarginPositionSideAdapter.INSTANCE)).write(writer, customScalarAdapters, value.getSide());
        }
        if (value.getPager() instanceof Option.Present) {
            writer.name("pager");
            // pager and dateRange nest their own input-object adapters inside the same present and
            // nullable wrappers.
            Adapters.present(Adapters.nullable(Adapters.obj$default(PagerInputAdapter.INSTANCE, false, 1, null))).write(writer, customScalarAdapters, value.getPager());
        }
        if (value.getDateRange() instanceof Option.Present) {
            writer.name("dateRange");
            Adapters.present(Adapters.nullable(Adapters.obj$default(TimeRangeInputAdapter.INSTANCE, false, 1, null))).write(writer, customScalarAdapters, value.getDateRange());
        }
    }
}
