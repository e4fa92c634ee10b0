/*
 * Reads and writes the root data of an orderbook subscription, whose one field is orderbook, and
 * delegates the snapshot itself to OrderbookSnapshotAdapter. The adapter holds no state, so the
 * single INSTANCE can be shared.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class OrderbookAdapter implements ValueAdapter {

    public static final OrderbookAdapter INSTANCE = new OrderbookAdapter();

    public static final List RESPONSE_NAMES = ListUtils.listOf("orderbook");

    @Override
    public OrderbookSubscription.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        OrderbookSubscription.OrderbookSnapshot orderbook = null;
        // reads fields until a name other than "orderbook" comes up
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // If the field occurs more than once, the last value read wins.
            orderbook = (OrderbookSubscription.OrderbookSnapshot) Adapters.obj$default(OrderbookSnapshotAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
        }

        // Throws when no orderbook field was read, so a response without it fails here rather than
        // producing Data with a null snapshot.
        Intrinsics.checkNotNull(orderbook);
        OrderbookSubscription.Data value = new OrderbookSubscription.Data(orderbook);
        return value;
    }

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast throws ClassCastException for any value that is not OrderbookSubscription.Data.
        writeData(writer, customScalarAdapters, (OrderbookSubscription.Data) value);
    }

    public void writeData(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
    OrderbookSubscription.Data value) {
        writer.name("orderbook");
        Adapters.obj$default(OrderbookSnapshotAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getOrderbook());
    }
}
