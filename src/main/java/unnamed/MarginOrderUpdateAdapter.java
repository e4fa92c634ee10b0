/*
 * Apollo JSON adapter for subscription data that holds a single margin_order_update object. In
 * both directions it hands the nested object to MarginOrderAdapter3, wrapped by Adapters.obj with
 * its default argument.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import java.util.Objects;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class MarginOrderUpdateAdapter implements ValueAdapter<AllOrdersSubscription2.AllOrdersData> {
    public static final MarginOrderUpdateAdapter INSTANCE = new MarginOrderUpdateAdapter();
    public static final List<String> MARGIN_ORDER_UPDATE_FIELDS = ListUtils.singletonList2("margin_order_update");

    @Override
    public AllOrdersSubscription2.AllOrdersData fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        AllOrdersSubscription2.MarginOrderUpdate marginOrderUpdate = null;
        // selectName returns 0 while the next name is margin_order_update; a repeated key
        // overwrites the earlier value, and any other result ends the loop.
        while (reader.selectName(MARGIN_ORDER_UPDATE_FIELDS) == 0) {
            marginOrderUpdate = (AllOrdersSubscription2.MarginOrderUpdate) Adapters.obj$default(MarginOrderAdapter3.INSTANCE, false, 1, null).fromJson(reader, customScalarAdapters);
        }
        // A response without the field fails here with NullPointerException, before any data
        // object is built.
        Objects.requireNonNull(marginOrderUpdate);
        return new AllOrdersSubscription2.AllOrdersData(marginOrderUpdate);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, AllOrdersSubscription2.AllOrdersData value) {
        // Writes the field name first, then the nested object as its value.
        writer.name("margin_order_update");
        Adapters.obj$default(MarginOrderAdapter3.INSTANCE, false, 1, null).toJson(writer, customScalarAdapters, value.getMarginOrderUpdate());
    }
}
