/*
 * Apollo adapter that reads and writes an OrderbookSubscription2.MarginOrderbook as a JSON object
 * with instrument_id, ts, buy and sell. read walks the object's names, storing each known field,
 * and builds the result when selectName returns anything other than 0 to 3; writeTick emits the
 * four fields in the same order. buy and sell entries go through BuyEntryAdapter and
 * SellEntryAdapter wrapped as lists of objects.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentTickAdapter implements ValueAdapter {
    public static final InstrumentTickAdapter INSTANCE = new InstrumentTickAdapter();
    /**
     * selectName returns an index into this list, so read's branches 0 to 3 depend on this order.
     */
    public static final List<String> RESPONSE_NAMES = ListUtils.listOf(new String[]{"instrument_id", "ts", "buy", "sell"});

    @Override
    public OrderbookSubscription2.MarginOrderbook read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String instrumentId = null;
        String ts = null;
        List buy = null;
        List sell = null;
        // The loop ends only through the return in the final branch.
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                instrumentId = Adapters.StringAdapter.read(reader, customScalarAdapters);
            } else if (index == 1) {
                ts = Adapters.StringAdapter.read(reader, customScalarAdapters);
            } else if (index == 2) {
                // Each list element is read as a nested object by BuyEntryAdapter; sell uses
                // SellEntryAdapter the same way.
                buy = (List) Adapters.list(Adapters.obj$default(BuyEntryAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
            } else if (index != 3) {
                // All four fields have to be present; a missing one makes checkNotNull throw
                // NullPointerException.
                Intrinsics.checkNotNull(instrumentId);
                Intrinsics.checkNotNull(ts);
                Intrinsics.checkNotNull(buy);
                Intrinsics.checkNotNull(sell);
                return new OrderbookSubscription2.MarginOrderbook(instrumentId, ts, buy, sell);
            } else {
                sell = (List) Adapters.list(Adapters.obj$default(SellEntryAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
            }
        }
    }

    /**
     * Writes only the names and values; the enclosing object is opened and closed by the caller.
     */
    public void writeTick(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OrderbookSubscription2.MarginOrderbook value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("ts");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getTs());
        writer.name("buy");
        Adapters.list(Adapters.obj$default(BuyEntryAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getBuy());
        writer.name("sell");
        Adapters.list(Adapters.obj$default(SellEntryAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getSell());
    }

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Casts and delegates, so a value of another type throws ClassCastException.
        writeTick(writer, customScalarAdapters, (OrderbookSubscription2.MarginOrderbook) value);
    }
}
