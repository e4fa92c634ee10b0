/*
 * Writes the variables of the open-order update into GraphQL variables JSON, and reading throws
 * because these values are only sent, never parsed. margin_order_id, leverage and quantity are
 * always written first, in that order, followed by each of the three optional price levels only
 * when its Option is Present.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the variables of UpdateOpenOrderMutation2: $margin_order_id, $leverage, $quantity and, when present, $price, $stop_loss and $take_profit.
 */
public final class UpdateOpenOrderVariablesAdapter implements ValueAdapter {
    public static final UpdateOpenOrderVariablesAdapter INSTANCE = new UpdateOpenOrderVariablesAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (UpdateOpenOrderMutation2) value);
    }

    @Override
    public UpdateOpenOrderMutation2 read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Input types have no reading path, so this always throws IllegalStateException.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateOpenOrderMutation2 value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // These three fields are written with non-null adapters, unlike the optional ones below.
        writer.name("margin_order_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getMarginOrderId());
        writer.name("leverage");
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getLeverage());
        writer.name("quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getQuantity());
        // An absent price is omitted, while a Present one that wraps null is written as JSON null
        // through NullableDoubleAdapter, so the two cases send different JSON.
        if (value.getPrice() instanceof Option.Present) {
            writer.name("price");
            Adapters.present(Adapters.NullableDoubleAdapter).write(writer, customScalarAdapters, (Option.Present) value.getPrice());
        }
        // Stop loss follows the same absent-or-present rule as price.
        if (value.getStopLoss() instanceof Option.Present) {
            writer.name("stop_loss");
            Adapters.present(Adapters.NullableDoubleAdapter).write(writer, customScalarAdapters, (Option.Present) value.getStopLoss());
        }
        // Take profit is the last optional level; when all three are absent, only the three
        // required fields are sent.
        if (value.getTakeProfit() instanceof Option.Present) {
            writer.name("take_profit");
            Adapters.present(Adapters.NullableDoubleAdapter).write(writer, customScalarAdapters, (Option.Present) value.getTakeProfit());
        }
    }
}
