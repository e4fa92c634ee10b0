/*
 * Converts one margin instrument price between JSON and
 * MarginInstrumentsQuery.MarginInstrumentPrice. read walks the object's names through
 * RESPONSE_NAMES and builds the value once no listed name follows. write emits the same four
 * fields in the same order. Only the instrument id is required; ask, bid and the timestamp may be
 * null in either direction.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the price of a margin instrument: { margin_instrument_id ask bid updated_at_iso }.
 */
public final class MarginInstrumentPriceAdapter implements ValueAdapter {
    public static final MarginInstrumentPriceAdapter INSTANCE = new MarginInstrumentPriceAdapter();
    /**
     * The order matters: selectName returns an index into this list, and read's cases 0 to 3
     * follow it.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("margin_instrument_id", "ask", "bid", "updated_at_iso");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Entry point for untyped callers; a value of any other type fails the cast.
        write(writer, customScalarAdapters, (MarginInstrumentsQuery.MarginInstrumentPrice) value);
    }

    @Override
    public MarginInstrumentsQuery.MarginInstrumentPrice read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Each field starts as null, so any field the response leaves out stays null in the
        // result.
        String marginInstrumentId = null;
        Double ask = null;
        Double bid = null;
        String updatedAtIso = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    marginInstrumentId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    ask = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    bid = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    updatedAtIso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                // Reached when selectName returns no listed index, which ends the object.
                default:
                    // A response without margin_instrument_id throws here instead of producing a
                    // price with no id.
                    Intrinsics.checkNotNull(marginInstrumentId);
                    return new MarginInstrumentsQuery.MarginInstrumentPrice(marginInstrumentId, ask, bid, updatedAtIso);
            }
        }
    }

    /**
     * Each value follows its writer.name call. A null ask, bid or updated_at_iso is written as
     * JSON null rather than left out.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MarginInstrumentsQuery.MarginInstrumentPrice value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("margin_instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getMarginInstrumentId());
        writer.name("ask");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getAsk());
        writer.name("bid");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getBid());
        writer.name("updated_at_iso");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getUpdatedAtIso());
    }
}
