/*
 * Writes an EstimateMarginOrderQuery's variables as JSON through Apollo's JsonWriter: write casts
 * the value and passes it to serializeVariables, which writes each field name and then its value
 * with the matching scalar adapter. The query type is input-only, so read always fails.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the variables of EstimateMarginOrderQuery: $instrument_id, $side, $leverage, $quantity and, when present, $limit_price.
 */
public final class EstimateMarginOrderVariablesAdapter implements ValueAdapter {
    /**
     * The adapter keeps no state, so this one instance serves every call.
     */
    public static final EstimateMarginOrderVariablesAdapter INSTANCE = new EstimateMarginOrderVariablesAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The value must be an EstimateMarginOrderQuery, otherwise the cast throws
        // ClassCastException.
        serializeVariables(writer, com.apollographql.apollo3.api.f.of(customScalarAdapters), (EstimateMarginOrderQuery) value);
    }

    @Override
    public EstimateMarginOrderQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Reached only after the two null checks pass, so reading a valid reader still throws.
        throw new IllegalStateException("Input type used in output position");
    }

    public void serializeVariables(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, EstimateMarginOrderQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // The fields are written in this fixed order, under the snake_case names the query's
        // variables use.
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getInstrument_id());
        writer.name("side");
        MarginPositionSideAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSide());
        writer.name("leverage");
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getLeverage());
        writer.name("quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getQuantity());
        // limit_price is written only when the option is Present; an absent option leaves the key
        // out. A Present holding null goes through the nullable adapter and is written as JSON
        // null.
        if (value.getLimitPrice() instanceof Option.Present) {
            writer.name("limit_price");
            Adapters.present(Adapters.NullableDoubleAdapter).write(writer, customScalarAdapters, (Option.Present) value.getLimitPrice());
        }
    }
}
