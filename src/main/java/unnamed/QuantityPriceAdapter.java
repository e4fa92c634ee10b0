/*
 * Converts an order book sell level to and from its JSON form, a quantity and a price written as
 * doubles through the double adapter. read loops over field names, stores each known one, and
 * builds the level once selectName returns anything other than 0 or 1. writeValue emits the two
 * fields in a fixed order. A single shared INSTANCE serves all callers, since the adapter keeps no
 * state.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class QuantityPriceAdapter implements ValueAdapter {

    public final static QuantityPriceAdapter INSTANCE = new QuantityPriceAdapter();

    /**
     * Positions in this list are the indices selectName returns, so they must match the switch
     * cases: 0 is quantity, 1 is price.
     */
    public final static List QUANTITY_PRICE_FIELDS = Lists.listOf(new String[]{
            "quantity", "price"});

    @Override
    public void write(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) {
        // A value that is not a SellLevel fails the cast with a ClassCastException.
        writeValue(writer, customScalarAdapters, (OrderbookSubscription.SellLevel) value);
    }

    @Override
    public OrderbookSubscription.SellLevel read(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Double quantity = null;
        Double price = null;
        while (true) {
            int index = reader.selectName(QUANTITY_PRICE_FIELDS);
            switch (index) {
                case 0:
                    quantity = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    price = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                default:
                    // Both fields are required: a missing one makes checkNotNull throw, and a
                    // repeated one keeps its last value.
                    Intrinsics.checkNotNull(quantity);
                    double doubleValue = quantity.doubleValue();
                    Intrinsics.checkNotNull(price);
                    return new OrderbookSubscription.SellLevel(doubleValue, price.doubleValue());
            }
        }
    }

    /**
     * Writes only the two name-value pairs; the caller opens and closes the enclosing object.
     */
    public void writeValue(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                            OrderbookSubscription.SellLevel value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getQuantity()));
        writer.name("price");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getPrice()));
    }
}
