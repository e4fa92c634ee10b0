/*
 * Serializes the input fields of an UpdateOpenPositionMutation as JSON for Apollo. It always
 * writes margin_order_id and leverage, then up to four optional price fields. The adapter is
 * write-only: read throws, and write casts its argument and hands it to writeValue.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class OrderInputAdapter4 implements ValueAdapter {
    public static final OrderInputAdapter4 INSTANCE = new OrderInputAdapter4();

    /**
     * Input objects never appear in responses, so after the null checks reading is rejected with
     * IllegalStateException.
     */
    @Override
    public UpdateOpenPositionMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Throws ClassCastException when value is not an UpdateOpenPositionMutation.
        writeValue(writer, customScalarAdapters, (UpdateOpenPositionMutation) value);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateOpenPositionMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // margin_order_id and leverage are always written; the id goes through the nullable string
        // adapter, so a null id becomes JSON null.
        writer.name("margin_order_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getMargin_order_id());
        writer.name("leverage");
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getLeverage());
        // Each optional field is written only when its Option is Present. An absent value leaves
        // the key out entirely, while a Present value goes through the nullable double adapter.
        if (value.getStop_loss() instanceof Option.Present) {
            writer.name("stop_loss");
            Adapters.present(Adapters.NullableDoubleAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getStop_loss());
        }
        if (value.getTake_profit() instanceof Option.Present) {
            writer.name("take_profit");
            Adapters.present(Adapters.NullableDoubleAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getTake_profit());
        }
        if (value.getStart_ask_price() instanceof Option.Present) {
            writer.name("start_ask_price");
            Adapters.present(Adapters.NullableDoubleAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getStart_ask_price());
        }
        if (value.getStart_bid_price() instanceof Option.Present) {
            writer.name("start_bid_price");
            Adapters.present(Adapters.NullableDoubleAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getStart_bid_price());
        }
    }
}
