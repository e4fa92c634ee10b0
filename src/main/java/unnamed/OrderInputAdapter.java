/*
 * Serializes a CreateOrderMutation2 order input into JSON name/value pairs and rejects any attempt
 * to read one back. The untyped write entry point casts the value and forwards it to writeValue.
 * writeValue always emits five fields, and six more only when their Option wrapper is Present,
 * handing each value to a per-type adapter. The single shared instance holds no state.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no fields, so the one static instance can be shared by every caller.
 */
public final class OrderInputAdapter implements ValueAdapter {
    public static final OrderInputAdapter instance = new OrderInputAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast throws ClassCastException if value is not a CreateOrderMutation2, before any
        // name is written.
        writeValue(writer, customScalarAdapters, (CreateOrderMutation2) value);
    }

    @Override
    public CreateOrderMutation2 read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Always throws once the null checks pass, so this adapter can never parse a response.
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * Writes only names and values and never begins or ends an object, so the caller must already
     * have opened the JSON object and must close it afterwards. Keys go out in the fixed order
     * shown.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateOrderMutation2 value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("instrument_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getQuantity());
        writer.name("type");
        MarginOrderTypeAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getType());
        writer.name("side");
        MarginPositionSideAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSide());
        writer.name("leverage");
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getLeverage());
        // Each optional field is skipped entirely unless it is Present, so an absent option leaves
        // its key out of the JSON rather than writing null. margin_position_id and expires_at use
        // the non-null string adapter, while price, stop_loss, take_profit and time_in_force use
        // nullable adapters.
        if (value.getMarginPositionId() instanceof Option.Present) {
            writer.name("margin_position_id");
            Adapters.present(Adapters.StringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getMarginPositionId());
        }
        if (value.getPrice() instanceof Option.Present) {
            writer.name("price");
            Adapters.present(Adapters.NullableDoubleAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getPrice());
        }
        if (value.getStopLoss() instanceof Option.Present) {
            writer.name("stop_loss");
            Adapters.present(Adapters.NullableDoubleAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getStopLoss());
        }
        if (value.getTakeProfit() instanceof Option.Present) {
            writer.name("take_profit");
            Adapters.present(Adapters.NullableDoubleAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getTakeProfit());
        }
        if (value.getTimeInForce() instanceof Option.Present) {
            writer.name("time_in_force");
            Adapters.present(Adapters.nullable(MarginOrderTimeInForceAdapter.INSTANCE)).writeValue(writer, customScalarAdapters, (Option.Present) value.getTimeInForce());
        }
        if (value.getExpiresAt() instanceof Option.Present) {
            writer.name("expires_at");
            Adapters.present(Adapters.StringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getExpiresAt());
        }
    }
}
