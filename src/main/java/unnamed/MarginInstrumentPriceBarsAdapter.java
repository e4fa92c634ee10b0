/*
 * Converts a GraphQL response object to and from MarginInstrumentPriceBarsQuery.Data using one
 * key, margin_instrument_price_bars. The key's value is a JSON list, and each element is handled
 * by MarginPriceAdapter wrapped as an object adapter. A single shared INSTANCE serves every
 * caller.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class MarginInstrumentPriceBarsAdapter implements ValueAdapter {
    public static final MarginInstrumentPriceBarsAdapter INSTANCE = new MarginInstrumentPriceBarsAdapter();

    public static final List RESPONSE_NAMES = ListUtils.singletonList2("margin_instrument_price_bars");

    @Override
    public MarginInstrumentPriceBarsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List list = null;
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            list = Adapters.list(Adapters.obj$default(MarginPriceAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
        }
        Intrinsics.checkNotNull(list);
        return new MarginInstrumentPriceBarsQuery.Data(list);
    }

    /**
     * Writes the key and then the list, using the same element adapter as read so that output has
     * the same shape as input.
     */
    public void writeData(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MarginInstrumentPriceBarsQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("margin_instrument_price_bars");
        Adapters.list(Adapters.obj$default(MarginPriceAdapter.INSTANCE, false, 1, null)).writeValue(writer, customScalarAdapters, value.getMarginInstrumentPriceBars());
    }

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeData(writer, customScalarAdapters, (MarginInstrumentPriceBarsQuery.Data) value);
    }
}
