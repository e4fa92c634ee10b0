/*
 * Turns the JSON object of a target-side conversion quote into a
 * CreateConversionForTargetMutation.CreateConversionQuote and back, with the singleton INSTANCE
 * serving both directions. read walks the object's names against FIELD_NAMES, keeping six string
 * fields and two double amounts, and builds the quote once the names run out; writeValue emits the
 * eight fields back in that same order. write is the untyped entry point that casts and delegates
 * to writeValue.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes CreateConversionForTargetMutation.CreateConversionQuote; the same selection as
 * ConversionQuoteAdapter2 reads for the source mutation.
 */
public final class TargetConversionQuoteAdapter implements ValueAdapter {
    public static final TargetConversionQuoteAdapter INSTANCE = new TargetConversionQuoteAdapter();
    /**
     * The position of each name here is the case number read switches on and the slot it fills, so
     * reordering this list means changing both the switch and the constructor call.
     */
    public static final List FIELD_NAMES = Lists.of("expires_at_iso", "current_time_iso", "conversion_quote_id", "target_currency_id", "target_currency_amount", "source_currency_id", "source_currency_amount", "instrument_id");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Any value that is not a CreateConversionQuote throws ClassCastException here.
        writeValue(writer, customScalarAdapters, (CreateConversionForTargetMutation.CreateConversionQuote) value);
    }

    @Override
    public CreateConversionForTargetMutation.CreateConversionQuote read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Sized to the eight field positions so a string can be stored at its own index; slots 4
        // and 6 stay null because those fields are amounts.
        String[] strings = new String[8];
        Double targetAmount = null;
        Double sourceAmount = null;
        while (true) {
            // selectName gives the field's position in FIELD_NAMES, or an index outside 0 to 7
            // when no further listed name follows.
            int index = reader.selectName(FIELD_NAMES);
            switch (index) {
                case 0: case 1: case 2: case 3: case 5: case 7:
                    strings[index] = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    targetAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 6:
                    sourceAmount = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                // Only the two amounts are checked, so a missing amount throws while a missing
                // string field reaches the constructor as null.
                default:
                    // All fields are required; a missing one fails here.
                    Intrinsics.checkNotNull(targetAmount);
                    Intrinsics.checkNotNull(sourceAmount);
                    // Arguments follow FIELD_NAMES order, e.g. strings[3] is target_currency_id
                    // and sourceAmount sits between strings[5] and strings[7].
                    return new CreateConversionForTargetMutation.CreateConversionQuote(strings[0], strings[1], strings[2], strings[3], targetAmount.doubleValue(), strings[5], sourceAmount.doubleValue(), strings[7]);
            }
        }
    }

    /**
     * Fields are written in FIELD_NAMES order, so output read back by read fills the same slots.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateConversionForTargetMutation.CreateConversionQuote value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("expires_at_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getExpiresAtIso());
        writer.name("current_time_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrentTimeIso());
        writer.name("conversion_quote_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getConversionQuoteId());
        writer.name("target_currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getTargetCurrencyId());
        writer.name("target_currency_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getTargetCurrencyAmount());
        writer.name("source_currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getSourceCurrencyId());
        writer.name("source_currency_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getSourceCurrencyAmount());
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
    }
}
