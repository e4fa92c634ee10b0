/*
 * Converts a TradingFee to and from a JSON object with one string field and four double fields.
 * read matches each field name against RESPONSE_NAMES and stores the value in the slot for the
 * returned index, then builds the result once no name matches. writeFee emits the same five names
 * in the same order. write is the untyped entry point: it casts its value and hands it to
 * writeFee.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class FeeScheduleAdapter implements ValueAdapter {
    public static final FeeScheduleAdapter INSTANCE = new FeeScheduleAdapter();

    /**
     * The position of each name is the index that read branches on, so reordering this list sends
     * values into the wrong fields; for example "taker_flat" is index 3 and lands in takerFlat.
     */
    public static final List<String> RESPONSE_NAMES = Lists.listOf("instrument_id", "maker_flat", "maker_progressive", "taker_flat", "taker_progressive");

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        // Any value that is not a TradingFee fails this cast with ClassCastException.
        writeFee(jsonWriter, customScalarAdapters, (TradingFeesQuery.TradingFee) value);
    }

    @Override
    public TradingFeesQuery.TradingFee read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Double makerProgressive = null;
        String instrumentId = null;
        Double makerFlat = null;
        Double takerFlat = null;
        Double takerProgressive = null;
        // If a name appears twice, the later value wins, because each branch simply reassigns its
        // local.
        while (true) {
            // Any index outside 0 to 4 ends the loop and builds the result. All five fields are
            // expected to have been read by then, and each is passed to Intrinsics.checkNotNull before use.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index == 4) {
                                takerProgressive = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                            } else {
                                // A field missing from the JSON leaves its local null, and
                                // Intrinsics.checkNotNull then throws NullPointerException instead
                                // of building a partial TradingFee.
                                Intrinsics.checkNotNull(instrumentId);
                                Intrinsics.checkNotNull(makerFlat);
                                Intrinsics.checkNotNull(makerProgressive);
                                Intrinsics.checkNotNull(takerFlat);
                                Intrinsics.checkNotNull(takerProgressive);
                                return new TradingFeesQuery.TradingFee(instrumentId, makerFlat, makerProgressive, takerFlat, takerProgressive);
                            }
                        } else {
                            takerFlat = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                        }
                    } else {
                        makerProgressive = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    }
                } else {
                    makerFlat = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                }
            } else {
                instrumentId = Adapters.StringAdapter.read(reader, customScalarAdapters);
            }
        }
    }

    public void writeFee(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TradingFeesQuery.TradingFee value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Each name is written directly before its value, so every name stays paired with its
        // value in the output.
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
        writer.name("maker_flat");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMakerFlat());
        writer.name("maker_progressive");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMakerProgressive());
        writer.name("taker_flat");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getTakerFlat());
        writer.name("taker_progressive");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getTakerProgressive());
    }
}
