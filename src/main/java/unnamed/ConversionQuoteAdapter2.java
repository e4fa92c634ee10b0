/*
 * Apollo adapter that turns a CreateConversionQuote of CreateConversionForSourceMutation into JSON
 * fields and back. read pulls field names with selectName against FIELD_NAMES, stores each value
 * in a local picked by its list position, and builds the quote once selectName gives a result
 * outside the list. write casts the untyped value and hands it to writeValue, which emits the same
 * eight fields in list order. INSTANCE is the shared instance, and neither path keeps state
 * between calls.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ConversionQuoteAdapter2 implements ValueAdapter {
    public static final ConversionQuoteAdapter2 INSTANCE = new ConversionQuoteAdapter2();
    /**
     * read's case numbers are positions in this list, so 4 and 6 are the two amounts; reorder it
     * only together with the switch.
     */
    public static final List FIELD_NAMES = Lists.of("expires_at_iso", "current_time_iso", "conversion_quote_id", "target_currency_id", "target_currency_amount", "source_currency_id", "source_currency_amount", "instrument_id");

    @Override
    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (CreateConversionForSourceMutation.CreateConversionQuote) value);
    }

    @Override
    public CreateConversionForSourceMutation.CreateConversionQuote read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Locals follow type, not field order: str is expires_at_iso, str2 current_time_iso, str3
        // conversion_quote_id, str4 target_currency_id, str5 source_currency_id, str6
        // instrument_id, d target_currency_amount and d2 source_currency_amount.
        String str = null;
        Double d = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        Double d2 = null;
        // If a name appears twice, the later value overwrites the earlier one.
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    str = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    str2 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    str3 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    str4 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    // Amounts stay boxed so an absent one is still null when the default branch
                    // checks it.
                    d = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    str5 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 6:
                    d2 = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 7:
                    str6 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                // Any result outside 0 to 7 ends the read. Every field is passed to Intrinsics.checkNotNull first,
                // and both amounts are then unboxed, so a missing amount throws rather than
                // becoming zero.
                default:
                    Intrinsics.checkNotNull(str);
                    Intrinsics.checkNotNull(str2);
                    Intrinsics.checkNotNull(str3);
                    Intrinsics.checkNotNull(str4);
                    Intrinsics.checkNotNull(d);
                    double doubleValue = d.doubleValue();
                    Intrinsics.checkNotNull(str5);
                    Intrinsics.checkNotNull(d2);
                    double doubleValue2 = d2.doubleValue();
                    Intrinsics.checkNotNull(str6);
                    return new CreateConversionForSourceMutation.CreateConversionQuote(str, str2, str3, str4, doubleValue, str5, doubleValue2, str6);
            }
        }
    }

    /**
     * Neither this method nor read begins or ends a JSON object, so the caller wraps both in one.
     */
    public void writeValue(d12 writer, CustomScalarAdapters customScalarAdapters, CreateConversionForSourceMutation.CreateConversionQuote value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Names are written in FIELD_NAMES order, and each literal must match its entry there for
        // read to recognise output written here.
        writer.name("expires_at_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getExpiresAtIso());
        writer.name("current_time_iso");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrentTimeIso());
        writer.name("conversion_quote_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getConversionQuoteId());
        writer.name("target_currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getTargetCurrencyId());
        writer.name("target_currency_amount");
        // The getters return primitive doubles, so amounts are boxed with Double.valueOf for
        // DoubleAdapter.
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getTargetCurrencyAmount()));
        writer.name("source_currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getSourceCurrencyId());
        writer.name("source_currency_amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, Double.valueOf(value.getSourceCurrencyAmount()));
        writer.name("instrument_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getInstrumentId());
    }
}
