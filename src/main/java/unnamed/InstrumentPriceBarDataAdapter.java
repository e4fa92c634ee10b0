/*
 * Reads and writes the data of InstrumentPriceBarSubscription, whose one field holds a price bar
 * object. read walks the field names, handing the nested object to TickerAdapter, and stops at the
 * first name it does not know. write emits the same field, so read can parse what write produced.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of InstrumentPriceBarSubscription: { instrument_price_bar { instrument_id high low open close volume_to price_24h_change ts_iso } }.
 */
public final class InstrumentPriceBarDataAdapter implements ValueAdapter {
    public static final InstrumentPriceBarDataAdapter INSTANCE = new InstrumentPriceBarDataAdapter();
    /**
     * selectName returns a name's index in this list, and the switch in read tests that index.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("instrument_price_bar");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The untyped entry point casts and delegates to the typed write below. Any other value
        // type fails with a ClassCastException.
        write(writer, customScalarAdapters, (InstrumentPriceBarSubscription.Data) value);
    }

    @Override
    public InstrumentPriceBarSubscription.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        InstrumentPriceBarSubscription.InstrumentPriceBar instrumentPriceBar = null;
        while (true) {
            // Any index other than 0 ends the loop and builds the result. A field given twice
            // keeps its last value.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    instrumentPriceBar = (InstrumentPriceBarSubscription.InstrumentPriceBar) Adapters.obj(TickerAdapter.INSTANCE, false).read(reader, customScalarAdapters);
                    break;
                default:
                    // Throws when the response had no instrument_price_bar field, so a bar is
                    // required.
                    Intrinsics.checkNotNull(instrumentPriceBar);
                    return new InstrumentPriceBarSubscription.Data(instrumentPriceBar);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, InstrumentPriceBarSubscription.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("instrument_price_bar");
        Adapters.obj(TickerAdapter.INSTANCE, false).write(writer, customScalarAdapters, value.getInstrumentPriceBar());
    }
}
