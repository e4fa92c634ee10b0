/*
 * Converts one buy level of an order book subscription between a JSON object holding "quantity"
 * and "price" and OrderbookSubscription.BuyLevel. fromJson reads both numbers by their index in
 * RESPONSE_NAMES and builds the level once neither name follows. writeValue writes the two numbers
 * back in the same order, and toJson only casts and delegates to it.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class QuantityPriceAdapter2 implements Adapter {
    public static final QuantityPriceAdapter2 INSTANCE = new QuantityPriceAdapter2();
    /**
     * Positions matter: fromJson treats index 0 as quantity and index 1 as price.
     */
    public static final List RESPONSE_NAMES = Lists.of(new String[]{"quantity", "price"});

    @Override
    public void toJson(d12 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(jsonWriter, customScalarAdapters, (OrderbookSubscription.BuyLevel) value);
    }

    @Override
    public OrderbookSubscription.BuyLevel fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Double quantity = null;
        Double price = null;
        // Any index other than 0 or 1 ends the object, and both values must have been seen by
        // then. For example, {"quantity": 2.5, "price": 101.0} gives BuyLevel(2.5, 101.0), while
        // an object lacking price throws at the second null check. A repeated name overwrites the
        // earlier value.
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    Intrinsics.checkNotNull(quantity);
                    double doubleValue = quantity.doubleValue();
                    Intrinsics.checkNotNull(price);
                    return new OrderbookSubscription.BuyLevel(doubleValue, price.doubleValue());
                }
                price = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            } else {
                quantity = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    public void writeValue(d12 jsonWriter, CustomScalarAdapters customScalarAdapters, OrderbookSubscription.BuyLevel value) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        jsonWriter.name("quantity");
        // The primitive getters are boxed because DoubleAdapter works with Double.
        Adapters.DoubleAdapter.toJson(jsonWriter, customScalarAdapters, Double.valueOf(value.getQuantity()));
        jsonWriter.name("price");
        Adapters.DoubleAdapter.toJson(jsonWriter, customScalarAdapters, Double.valueOf(value.getPrice()));
    }
}
