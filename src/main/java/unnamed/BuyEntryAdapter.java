/*
 * Converts one buy level of the order book between Apollo JSON and OrderbookSubscription2.Buy.
 * read loops over field names, matches each against RESPONSE_NAMES, reads both fields as doubles
 * and returns once no listed name is left; write emits the same two fields in the same order. The
 * Object overload of write casts and hands on to the typed one, and INSTANCE is one shared
 * instance that holds no state.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes one buy entry of the margin order book: { quantity price }.
 */
public final class BuyEntryAdapter implements ValueAdapter {
    public static final BuyEntryAdapter INSTANCE = new BuyEntryAdapter();
    /**
     * Order matters: selectName returns the index in this list, so case 0 is quantity and case 1
     * is price.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("quantity", "price");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (OrderbookSubscription2.Buy) value);
    }

    @Override
    public OrderbookSubscription2.Buy read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Double quantity = null;
        Double price = null;
        while (true) {
            // The default branch is taken once selectName yields no listed name, and it is the
            // only exit from the loop. For example, {"quantity":2.5,"price":100.0} goes through 0,
            // then 1, then default, and gives Buy(2.5, 100.0).
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    quantity = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    price = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                default:
                    // A field missing from the response leaves its local null, so these checks
                    // throw instead of building a Buy that holds a null.
                    Intrinsics.checkNotNull(quantity);
                    Intrinsics.checkNotNull(price);
                    return new OrderbookSubscription2.Buy(quantity, price);
            }
        }
    }

    /**
     * Writes only the field names and values; this method opens and closes no JSON object.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OrderbookSubscription2.Buy value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("quantity");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getQuantity());
        writer.name("price");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getPrice());
    }
}
