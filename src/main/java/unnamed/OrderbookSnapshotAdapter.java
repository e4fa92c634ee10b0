/*
 * Converts an orderbook snapshot between JSON and OrderbookSubscription.OrderbookSnapshot using
 * Apollo adapters. read maps each key's index in fieldNames to a local slot and builds the
 * snapshot once the keys run out, and write emits the same eight keys in the same order. Three
 * strings and the two level lists are required, while the three doubles are nullable.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class OrderbookSnapshotAdapter implements ValueAdapter {
    public static final OrderbookSnapshotAdapter INSTANCE;
    /**
     * The key order fixes the selectName index, the constructor argument order and the write
     * order, so all three must change together.
     */
    public static final List<String> fieldNames;

    static {
        OrderbookSnapshotAdapter orderbookSnapshotAdapter = new OrderbookSnapshotAdapter();
        INSTANCE = orderbookSnapshotAdapter;
        fieldNames = Lists.listOf("instrument_id", "ts_iso", "ts", "buy", "sell", "best_ask", "best_bid", "total_volume");
    }

    @Override
    public OrderbookSubscription.OrderbookSnapshot read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Slots start as null. A missing required key is caught by the checks in the default
        // branch, while missing doubles stay null.
        String str = null;
        String str2 = null;
        String str3 = null;
        List list = null;
        List list2 = null;
        Double d = null;
        Double d2 = null;
        Double d3 = null;
        while (true) {
            // Reading stops when selectName returns anything outside 0 to 7. A repeated key
            // overwrites the earlier value.
            switch (reader.selectName(fieldNames)) {
                case 0:
                    str = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 1:
                    str2 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 2:
                    str3 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 3:
                    // "buy" entries are each read as an object through QuantityPriceAdapter2
                    // inside a list adapter. write uses the same pairing, so the two must stay in
                    // sync.
                    list = (List) Adapters.list(Adapters.obj$default(QuantityPriceAdapter2.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
                    continue;
                case 4:
                    // "sell" uses QuantityPriceAdapter rather than the adapter used for "buy", and
                    // write mirrors this choice.
                    list2 = (List) Adapters.list(Adapters.obj$default(QuantityPriceAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
                    continue;
                case 5:
                    d = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 6:
                    d2 = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                case 7:
                    d3 = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    continue;
                // If any of instrument_id, ts_iso, ts, buy or sell was not read, its non-null
                // check throws before the snapshot is built.
                default:
                    Intrinsics.checkNotNull(str);
                    Intrinsics.checkNotNull(str2);
                    Intrinsics.checkNotNull(str3);
                    Intrinsics.checkNotNull(list);
                    Intrinsics.checkNotNull(list2);
                    return new OrderbookSubscription.OrderbookSnapshot(str, str2, str3, list, list2, d, d2, d3);
            }
        }
    }

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        writeOrderBookSnapshot(writer, customScalarAdapters, (OrderbookSubscription.OrderbookSnapshot) obj);
    }

    /**
     * Every key is written unconditionally, in fieldNames order, with each field using the same
     * adapter that read uses.
     */
    public void writeOrderBookSnapshot(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OrderbookSubscription.OrderbookSnapshot value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getInstrument_id());
        writer.name("ts_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getTs_iso());
        writer.name("ts");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getTs());
        writer.name("buy");
        Adapters.list(Adapters.obj$default(QuantityPriceAdapter2.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getBuy());
        writer.name("sell");
        Adapters.list(Adapters.obj$default(QuantityPriceAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getSell());
        writer.name("best_ask");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getBest_ask());
        writer.name("best_bid");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getBest_bid());
        writer.name("total_volume");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getTotal_volume());
    }
}
